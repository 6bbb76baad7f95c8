/*
 * Shows a loading dialog built from the dialog_loading layout, optionally replacing the text of
 * its mTv view with a message given to a constructor. Constructors only store the message and
 * onCreate reads it, so the message has to be passed in before the dialog is first shown. Touches
 * are reported as unhandled, while key handling stays with ProgressDialog.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.StringUtils;

public class CommonProgressDialog extends ProgressDialog {
    private String progressText;
    public CommonProgressDialog(Context context) {super(context);}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        // When the message check fails, the text defined in the layout is kept.
        if (StringUtils.isNotEmpty(progressText)) {
            TextView progresstext=findViewById(R.id.mTv);
            progresstext.setText(progressText);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports the touch as unhandled, so the dialog does nothing in response
        // to it.
        return false;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        setOnDismissListener(dismissListener);
    }

    public CommonProgressDialog(Context context, int theme,String _progressText) {
        super(context, theme);
        this.progressText=_progressText;
    }

    public CommonProgressDialog(Context context, String progressText) {
        super(context);
        this.progressText = progressText;
    }

    public CommonProgressDialog(Context context, String _progressText, boolean indeterminate) {
        super(context);
        this.progressText=_progressText;
    }
}

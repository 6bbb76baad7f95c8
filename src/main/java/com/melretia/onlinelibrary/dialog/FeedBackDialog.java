/*
 * Shows a centred confirm/cancel dialog whose title, description and button labels are set through
 * chained setters on an instance from the static Builder method. The setters only store strings.
 * init, run from onCreate, inflates dialog_feedback_chat, copies each non-empty string onto its
 * view, wires both buttons to this class and sizes the window. Setters called after the dialog is
 * created therefore do not change what is shown. A click on either button dismisses the dialog
 * first and then notifies the optional ConfirmListener.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melretia.onlinelibrary.R;

public class FeedBackDialog extends Dialog implements View.OnClickListener{


    private String title;
    private String content;
    private String confirm;
    private String cancel;

    private ConfirmListener confirmListener;
    private Context mContext;
    private TextView tvConfirm,tvCancel,tvTitle,tvDescribe;

    /**
     * Private, so callers can get instances only through Builder, which always applies the
     * dialog_custom style.
     */
    private FeedBackDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
    }

    public static FeedBackDialog Builder(Context context){
        return new FeedBackDialog(context);
    }

    public FeedBackDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public FeedBackDialog setDescribe(String content){
        this.content = content;
        return this;
    }

    public FeedBackDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public FeedBackDialog setConfim(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public FeedBackDialog setCancle(String cancel) {
        this.cancel = cancel;
        return this;
    }

    private void init(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_feedback_chat, null);
        setContentView(view);

         tvTitle = view.findViewById(R.id.title);
         tvDescribe = view.findViewById(R.id.describe);
         tvConfirm = view.findViewById(R.id.confirm);
         tvCancel = view.findViewById(R.id.cancel);

        // Null or empty strings leave the text from the layout in place, so each setter is
        // optional.
        if (!TextUtils.isEmpty(title))tvTitle.setText(title);
        if (!TextUtils.isEmpty(content))tvDescribe.setText(content);
        if (!TextUtils.isEmpty(confirm))tvConfirm.setText(confirm);
        if (!TextUtils.isEmpty(cancel))tvCancel.setText(cancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // Width is 80% of the screen width. On a 1080-pixel-wide display, 1080 * 0.80 = 864 pixels
        // after the int cast.
        lp.width = (int) (d.widthPixels * 0.80);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirm){
            // dismiss runs before the callback, so the listener runs while the dialog is already
            // closing.
            dismiss();
            if (confirmListener != null) {
                confirmListener.doConfirm();
            }
        }else if (id == R.id.cancel){
            dismiss();
            if (confirmListener != null) {
                confirmListener.doCancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // init reads the stored strings at this point, so only values set before the first show
        // are used.
        init();
    }

    /**
     * Callbacks for the two buttons. Either one runs only after the dialog has been dismissed.
     */
    public interface ConfirmListener{
        void doCancel();
        void doConfirm();
    }
}

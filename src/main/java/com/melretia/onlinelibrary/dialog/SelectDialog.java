/*
 * Shows a full-width dialog from a layout chosen by the caller and forwards clicks on a
 * caller-given list of view ids to one OnCenterItemClickListener. onCreate, showDialog and
 * animation rely on the window, context, layout and ids, which only the three-argument constructor
 * stores. showDialog sets the window gravity before showing the dialog, and clicks go from the
 * listed views through onClick to the listener.
 */
package com.melretia.onlinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melretia.onlinelibrary.R;

public class SelectDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private int layoutResID;
    /**
     * Ids of views inside the layout whose clicks are forwarded. Each must exist in that layout,
     * because findViewById results are used without a null check.
     */
    private int[] listenedItems;
    private Context context;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(SelectDialog dialog, View view);
    }

    private OnCenterItemClickListener listener;

    public SelectDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.dialog_custom);
        window = this.getWindow();
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    public SelectDialog(@NonNull Context context) {
        super(context);
    }

    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void showDialog(int gravity) {
        window.setGravity(gravity);
        show();
    }

    public void animation(int animation) {
        window.setWindowAnimations(animation);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it must be set before any listed view
        // can be clicked. It receives this dialog so it can dismiss it.
        listener.OnCenterItemClick(this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window spans the full screen width in pixels.
        params.width = d.widthPixels;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        // Click listeners are attached only after setContentView, so the ids resolve against the
        // given layout.
        for (int item : listenedItems) {
            findViewById(item).setOnClickListener(this);
        }
    }
}

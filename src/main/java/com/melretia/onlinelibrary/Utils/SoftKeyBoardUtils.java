/*
 * closeKeybord hides the input method for an EditText's window. setListener compares the window's
 * visible height on every layout pass and calls back on show or hide.
 */
package com.melretia.onlinelibrary.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyBoardUtils {
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Reports the keyboard opening or closing, seen as the window's visible height shrinking or growing by more than 200 px. */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda update the last height; 0 means no pass has been
        // measured yet, so the first layout reports nothing.
        int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // E.g. 1900 px visible before and 1100 after is an 800 px drop, reported as
            // keyBoardShow(800); a 150 px change reports nothing.
            if (lastHeight[0] != 0 && lastHeight[0] - height > 200) {
                listener.keyBoardShow(lastHeight[0] - height);
            } else if (lastHeight[0] != 0 && height - lastHeight[0] > 200) {
                listener.keyBoardHide(height - lastHeight[0]);
            }
            lastHeight[0] = height;
        });
    }
}

/*
 * Chat title bar built in code rather than from XML. It has a fixed background colour, a 48dp back
 * arrow on the left that forwards taps to the listener, and a fixed white title centred in the
 * bar.
 */
package com.melretia.onlinelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melretia.onlinelibrary.R;

/** The chat's title bar: a back button on the left and the title in the middle. */
public class TitleBarChatView extends FrameLayout {
    /**
     * Only leftClick is ever called from this view; the bar has no right-hand view, so rightClick
     * never fires from it.
     */
    public interface TitleBarClickListener {
        void leftClick();

        void rightClick();
    }

    private TitleBarClickListener listener;

    public TitleBarChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_4E59FE));
        // 48dp converted to pixels for the back arrow's width; at density 3 that is 144 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.ic_back_white);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setOnClickListener(v -> {
            // Taps that come before a listener is set are dropped.
            if (listener != null) listener.leftClick();
        });
        addView(back, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
        TextView title = new TextView(context);
        title.setText("在线客服");
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(17);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleBarClickListener(TitleBarClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Binds a user-sent video to a chat row: the video path is loaded into the content image, the
 * sender's avatar as a circle, and the play length is filled in when PlayUtils reports it. A
 * progress icon spins while the item's time field reads "local". As in the photo binder, the
 * spinner's animator is kept in a tag on the progress view, so showAnim and stopAnim can reach it
 * across holder reuse. A tap hands the path to the player screen.
 */
package com.melretia.onlinelibrary.binders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.PlayUtils;
import com.melretia.onlinelibrary.Utils.TimeUtils;
import com.melretia.onlinelibrary.activity.PlayVideoActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

public class UserVideoItemBinder extends QuickItemBinder<UserChatVideoEntity> {
    private Activity activity;
    public UserVideoItemBinder(Activity activity) {
        this.activity = activity;
    }
    /**
     * Starts an endless linear spin of one turn per 2500 ms, after cancelling any animator left on
     * the view. It then tags the new animator on the view for stopAnim.
     */
    private void showAnim(View view) {
        stopAnim(view);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(2500);
        objectAnimator.start();
        view.setTag(R.id.iv_chat_progress, objectAnimator);
    }

    /** Cancels the spinner started by showAnim on this view, if any. */
    private void stopAnim(View view) {
        Object animator = view.getTag(R.id.iv_chat_progress);
        if (animator instanceof ObjectAnimator) {
            ((ObjectAnimator) animator).cancel();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.user_send_video_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserChatVideoEntity videoEntity) {
        ImageView videoView = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadVideo(getContext(), videoEntity.getPath(), videoView);
        ImageView headView = holder.getView(R.id.civ_customer_headline);
        GlideUtil.loadCircleImage(getContext(), videoEntity.getUsrAvartar(), headView);
        // The length arrives through a callback. An empty result leaves the time view untouched.
        PlayUtils.getPlayTime(videoEntity.getPath(), new PlayUtils.DurationCallback() {
            @Override
            public void duration(String duration) {
                if (!TextUtils.isEmpty(duration)) {
                    // The duration string must be a plain integer, or parseInt throws.
                    // TimeUtils.stringForTime formats the number for display.
                    int time = Integer.parseInt(duration);
                    holder.setText(R.id.tv_video_time, TimeUtils.stringForTime(time));
                }
            }
        });
        // The value "local" turns the spinner on. Any other value hides and stops it, because a
        // recycled holder may still carry a running spinner.
        if (videoEntity.getTime().equals("local")) {
            View view = holder.getView(R.id.iv_chat_progress);
            view.setVisibility(View.VISIBLE);
            showAnim(view);
        } else {
            holder.getView(R.id.iv_chat_progress).setVisibility(View.GONE);
            stopAnim(holder.getView(R.id.iv_chat_progress));
        }
    }
    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserChatVideoEntity data, int position) {
        // Unlike the photo binder, this does not call super.onClick before opening the player.
        PlayVideoActivity.actionStart(activity, data.getPath());
    }
    public static class Differ extends DiffUtil.ItemCallback<UserChatVideoEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull UserChatVideoEntity oldItem, @NonNull UserChatVideoEntity newItem) {
            // 推荐使用id唯一标识
            return oldItem.getId() == newItem.getId();
        }

        /**
         * Only the path is compared, so a change to the avatar alone does not rebind the row.
         */
        @Override
        public boolean areContentsTheSame(@NonNull UserChatVideoEntity oldItem, @NonNull UserChatVideoEntity newItem) {
            // 当JavaBean中的数据和UI显示有关时，重写此方法
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}

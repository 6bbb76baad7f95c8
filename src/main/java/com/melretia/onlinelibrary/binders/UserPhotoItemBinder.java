/*
 * Binds a user-sent photo to a chat row, loading a thumbnail and a circular avatar, and spins a
 * progress icon while the item's time field reads "local". The spinner's animator is stored as a
 * tag on the progress view, so showAnim and stopAnim can find it again when a recycled holder is
 * bound to another item. A tap opens the preview screen with this one photo. The nested Differ
 * matches entries and judges their contents by id and path together.
 */
package com.melretia.onlinelibrary.binders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.PhotoEntity;
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

public class UserPhotoItemBinder extends QuickItemBinder<UserChatPhotoEntity> {
    /**
     * Comes from the constructor and is used only in onClick to start the preview screen.
     */
    private Activity activity;

    public UserPhotoItemBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Spins the view one full turn every 2500 ms, linearly and without end, until stopAnim cancels
     * it when the view is bound again.
     */
    private void showAnim(View view) {
        // Cancelling any earlier spinner first keeps a recycled holder from running two rotation
        // animators on the same view.
        stopAnim(view);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(2500);
        objectAnimator.start();
        // The animator is kept under the progress view's id so that stopAnim can get it back from
        // the view alone, with no field in the binder.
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
        return R.layout.user_send_photo_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserChatPhotoEntity userChatPhotoEntity) {
        ImageView photoView = holder.getView(R.id.iv_chat_content);
        GlideUtil.loadThum(getContext(), userChatPhotoEntity.getPath(), photoView);
        ImageView headView = holder.getView(R.id.civ_customer_headline);
        GlideUtil.loadCircleImage(getContext(), userChatPhotoEntity.getUserAvartar(), headView);
        // The literal "local" in the time field turns the spinner on. Because equals is called on
        // getTime, the time must not be null.
        if (userChatPhotoEntity.getTime().equals("local")) {
            View view = holder.getView(R.id.iv_chat_progress);
            view.setVisibility(View.VISIBLE);
            showAnim(view);
        } else {
            // The spinner must be hidden explicitly, since a recycled holder may still show it
            // from an earlier local item; its spinner is stopped too.
            holder.getView(R.id.iv_chat_progress).setVisibility(View.GONE);
            stopAnim(holder.getView(R.id.iv_chat_progress));
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserChatPhotoEntity data, int position) {
        super.onClick(holder, view, data, position);
        ArrayList<PhotoEntity> arrayList = new ArrayList<>();
        // The preview screen takes a list, so the single photo is wrapped in a one-element list
        // with the constant 1 as its second argument and opened at index 0.
        PhotoEntity entity = new PhotoEntity(data.getPath(), 1);
        arrayList.add(entity);
        PhotoPreviewForOnlineActivity.actionStart(activity, arrayList, 0);
    }

    /**
     * Identity and content use the same test, so once two entries match, DiffUtil never rebinds
     * them. Because the path is part of identity, a changed path makes the entry count as a
     * removal plus an insertion.
     */
    public static class Differ extends DiffUtil.ItemCallback<UserChatPhotoEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull UserChatPhotoEntity oldItem, @NonNull UserChatPhotoEntity newItem) {
            // 推荐使用id唯一标识
            return oldItem.getId() == newItem.getId() && oldItem.getPath().equals(newItem.getPath());
        }

        @Override
        public boolean areContentsTheSame(@NonNull UserChatPhotoEntity oldItem, @NonNull UserChatPhotoEntity newItem) {
            // 当JavaBean中的数据和UI显示有关时，重写此方法
            return oldItem.getId() == newItem.getId() && oldItem.getPath().equals(newItem.getPath());
        }
    }
}

/*
 * Binds one user-sent text message to a chat row: the message text goes into the content view and
 * the sender's avatar is loaded as a circle. The nested Differ tells DiffUtil when two list
 * entries are the same message and whether the row must be bound again.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.UserRequestEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

public class UserItemBinder extends QuickItemBinder<UserRequestEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.user_request_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserRequestEntity data) {
        holder.setText(R.id.tv_customer_chat_content, data.getContent());
        ImageView headView = holder.getView(R.id.civ_customer_headline);
        GlideUtil.loadCircleImage(getContext(), data.getUsrAvartar(), headView);

    }

    @Override
    public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, UserRequestEntity data, int position) {

    }

    /**
     * DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs it has
     * already matched as the same item.
     */
    public static class Differ extends DiffUtil.ItemCallback<UserRequestEntity> {
        @Override
        public boolean areItemsTheSame(@NonNull UserRequestEntity oldItem, @NonNull UserRequestEntity newItem) {
            // 推荐使用id唯一标识
            return oldItem.getId() == newItem.getId();
        }

        /**
         * Only the text is compared, so an entry whose avatar alone changed counts as unchanged
         * and its row is not bound again.
         */
        @Override
        public boolean areContentsTheSame(@NonNull UserRequestEntity oldItem, @NonNull UserRequestEntity newItem) {
            // 当JavaBean中的数据和UI显示有关时，重写此方法
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

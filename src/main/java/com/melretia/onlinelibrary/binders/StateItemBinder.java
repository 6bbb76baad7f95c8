/*
 * Renders a status notice as plain text, a title and a time, with no click behaviour. Both click
 * hooks are overridden without adding any action, and getLayoutId registers no child ids. Differ
 * matches rows by id.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.StateChatEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/*
 * 状态提示布局绑定
 *
 */
public class StateItemBinder extends QuickItemBinder<StateChatEntity> {

    @Override
    public int getLayoutId() {
        return R.layout.state_show_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, StateChatEntity data) {
        // Both fields are set on every bind, so a recycled holder shows no leftover text.
        helper.setText(R.id.tv_chat_server, data.getTitle());
        helper.setText(R.id.tv_chat_time, data.getTime());
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, StateChatEntity data, int position) {
        // No child ids are registered in getLayoutId, so this only defers to the base class.
        super.onChildClick(helper, view, data, position);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, StateChatEntity data, int position) {

    }

    public static class Differ extends DiffUtil.ItemCallback<StateChatEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull StateChatEntity oldItem, @NonNull StateChatEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        /**
         * getTitle() on the old item must be non-null because equals is called on it, while
         * Objects.equals lets either time be null.
         */
        @Override
        public boolean areContentsTheSame(@NonNull StateChatEntity oldItem, @NonNull StateChatEntity newItem) {
            // A change to the title or the time rebinds the row.
            return oldItem.getTitle().equals(newItem.getTitle()) && java.util.Objects.equals(oldItem.getTime(), newItem.getTime());
        }
    }
}

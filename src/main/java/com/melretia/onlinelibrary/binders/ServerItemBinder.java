/*
 * Renders a text message in a human-agent chat: the content goes into one TextView, and the avatar
 * depends on who sent the message. A message whose user type equals Chatcontants.CHAT_SERVER gets
 * the server head icon; any other type gets the default head. Row taps do nothing. Differ matches
 * rows by id and rebinds when the content changes.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.ServerAnswerEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.chatmanager.Chatcontants;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/**
 * 人工接入聊天
 */

public class ServerItemBinder extends QuickItemBinder<ServerAnswerEntity> {


    @Override
    public int getLayoutId() {
        return R.layout.server_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ServerAnswerEntity data) {
        helper.setText(R.id.tv_user_chat_content, data.getContent());
        // Both branches set the same avatar view, so a recycled holder never keeps the other
        // sender's icon.
        if (data.getUserType() == Chatcontants.CHAT_SERVER) {
            helper.setImageResource(R.id.civ_user_headline, R.mipmap.server_head_icon);
        } else {
            helper.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ServerAnswerEntity data, int position) {

    }

    public static class Differ extends DiffUtil.ItemCallback<ServerAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerAnswerEntity oldItem, @NonNull ServerAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerAnswerEntity oldItem, @NonNull ServerAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

/*
 * Renders a video message in a human-agent chat. A frame from the video path is loaded into an
 * ImageView, and an avatar is set by sender type. The play length is fetched through PlayUtils and
 * written as text when the callback reports it. A tap on the row starts PlayVideoActivity for the
 * same path, using the Activity given at construction. Differ matches rows by id and rebinds when
 * the path changes.
 */
package com.melretia.onlinelibrary.binders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.ServerChatVideoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.chatmanager.Chatcontants;
import com.melretia.onlinelibrary.Utils.PlayUtils;
import com.melretia.onlinelibrary.Utils.TimeUtils;
import com.melretia.onlinelibrary.activity.PlayVideoActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/**
 * 接入客服视频聊天
 */

public class ServerVideoItemBinder extends QuickItemBinder<ServerChatVideoEntity> {
    /**
     * Used only to launch the player; the thumbnail load uses the binder's getContext().
     */
    private Activity activity;

    public ServerVideoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_send_video_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ServerChatVideoEntity data) {
        ImageView ivChatContent = helper.getView(R.id.iv_chat_content);
        GlideUtil.loadVideo(getContext(), data.getPath(), ivChatContent);
        // The duration arrives through a callback and is written onto the holder captured here; an
        // empty duration leaves tv_video_time as it was.
        PlayUtils.getPlayTime(data.getPath(), new PlayUtils.DurationCallback() {
            @Override
            public void duration(String duration) {
                if (!TextUtils.isEmpty(duration)) {
                    // duration must be a plain integer string; Integer.parseInt throws
                    // NumberFormatException on anything else, such as "12.5".
                    int time = Integer.parseInt(duration);
                    helper.setText(R.id.tv_video_time, TimeUtils.stringForTime(time));
                }
            }
        });
        // Server messages fill civ_customer_headline, and all others fill civ_user_headline.
        if (data.getUserType() == Chatcontants.CHAT_SERVER) {
            helper.setImageResource(R.id.civ_customer_headline, R.mipmap.server_head_icon);
        } else {
            helper.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }


    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ServerChatVideoEntity data, int position) {
        // Opens the player directly with the raw path, without calling super.onClick.
        PlayVideoActivity.actionStart(activity, data.getPath());
    }

    public static class Differ extends DiffUtil.ItemCallback<ServerChatVideoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerChatVideoEntity oldItem, @NonNull ServerChatVideoEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerChatVideoEntity oldItem, @NonNull ServerChatVideoEntity newItem) {
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}

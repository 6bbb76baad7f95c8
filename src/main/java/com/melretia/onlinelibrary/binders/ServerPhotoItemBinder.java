/*
 * Renders an image message in a human-agent chat and opens it in a preview screen on tap. convert
 * loads a thumbnail of the entity's path through GlideUtil and sets an avatar by sender type.
 * onClick wraps that single path in a one-item list and starts PhotoPreviewForOnlineActivity at
 * index 0, using the Activity given at construction. Differ matches rows by id and treats a row as
 * changed when its path differs.
 */
package com.melretia.onlinelibrary.binders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.PhotoEntity;
import com.melretia.onlinelibrary.Entities.ServerChatPhotoEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.chatmanager.Chatcontants;
import com.melretia.onlinelibrary.activity.PhotoPreviewForOnlineActivity;
import com.melretia.onlinelibrary.glide.GlideUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/**
 * 接入人工图片聊天
 */

public class ServerPhotoItemBinder extends QuickItemBinder<ServerChatPhotoEntity> {

    /**
     * Used only to start the preview screen; thumbnails load through the binder's own
     * getContext().
     */
    private Activity activity;

    public ServerPhotoItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {

        return R.layout.server_send_photo_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, ServerChatPhotoEntity data) {
        ImageView ivChatContent = helper.getView(R.id.iv_chat_content);
        GlideUtil.loadThum(getContext(), data.getPath(), ivChatContent);
        // The two branches write different avatar views: server messages fill
        // civ_customer_headline, and all others fill civ_user_headline.
        if (data.getUserType() == Chatcontants.CHAT_SERVER) {
            helper.setImageResource(R.id.civ_customer_headline, R.mipmap.server_head_icon);
        } else {
            helper.setImageResource(R.id.civ_user_headline, R.mipmap.defalut_head);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ServerChatPhotoEntity data, int position) {
        super.onClick(helper, view, data, position);
        ArrayList<PhotoEntity> entities = new ArrayList<>();
        // The preview receives a list of exactly one photo, so the index 0 passed below always
        // points at the tapped image.
        entities.add(new PhotoEntity(data.getPath(), 1));
        PhotoPreviewForOnlineActivity.actionStart(activity, entities, 0);

    }

    public static class Differ extends DiffUtil.ItemCallback<ServerChatPhotoEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull ServerChatPhotoEntity oldItem, @NonNull ServerChatPhotoEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ServerChatPhotoEntity oldItem, @NonNull ServerChatPhotoEntity newItem) {
            return oldItem.getPath().equals(newItem.getPath());
        }
    }
}

/*
 * Renders the robot's opening card: a title, a fixed WeChat label, the user's phone number, a time
 * and a fixed service line. Two child views are registered. A tap on the phone copy view puts the
 * bare phone number on the clipboard and shows a toast; a tap on the WeChat copy view goes to the
 * ZingCallback. The wechatServer string set at construction only decides whether the WeChat label
 * and its copy view are hidden. Differ matches rows by id and rebinds when the title changes.
 */
package com.melretia.onlinelibrary.binders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.DefaultChatEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/*
 * 机器人聊天布局
 *
 */
public class DefaultItemBinder extends QuickItemBinder<DefaultChatEntity> {

    private ZingCallback callback;
    /**
     * Only checked for emptiness; its text is never put on screen here.
     */
    private String wechatServer;

    public DefaultItemBinder(String wechatServer, ZingCallback callback) {
        this.callback = callback;
        this.wechatServer = wechatServer;
    }

    @Override
    public int getLayoutId() {
        addChildClickViewIds(R.id.tv_wechat_copy);
        addChildClickViewIds(R.id.tv_phone_copy);
        return R.layout.default_answer_layout;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, DefaultChatEntity data) {
        helper.setText(R.id.tv_user_chat_content, data.getTitle());
        helper.setText(R.id.tv_wechat, "微信客服二维码");

        // wechatServer is fixed for the binder's life, so every row takes the same branch; when it
        // is null or empty, both WeChat views are hidden on each bind.
        if (TextUtils.isEmpty(wechatServer)) {
            helper.setVisible(R.id.tv_wechat, false);
            helper.setVisible(R.id.tv_wechat_copy, false);
        }

        // The display text carries a label prefix, but copy() below receives the bare
        // getUserPhone() value.
        helper.setText(R.id.tv_phone_num, "手机号：" + data.getUserPhone());
        helper.setText(R.id.tv_chat_time, data.getTime());
        helper.setText(R.id.tv_chat_server, "机器人客服为您服务");

    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, DefaultChatEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // The only other registered child is tv_wechat_copy, so that tap goes to onZing, which
        // receives no data from the row.
        if (view.getId() == R.id.tv_phone_copy) {
            copy(data.getUserPhone());
            ToastUtils.toast("手机号已复制到剪切板", view.getContext());
        } else {
            if (callback != null) {
                callback.onZing();
            }
        }
    }


    private void copy(String cont) {
        // Uses the binder's getContext(), not the tapped view's context, to reach the system
        // clipboard service.
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", cont);
        // Replaces whatever was on the clipboard; "Label" is only the clip's description, not the
        // pasted text.
        cm.setPrimaryClip(mClipData);

    }


    /**
     * Left empty, so a tap on the row itself does nothing; only the registered children respond.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, DefaultChatEntity data, int position) {

    }


    public interface ZingCallback {

        void onZing();
    }

    public static class Differ extends DiffUtil.ItemCallback<DefaultChatEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull DefaultChatEntity oldItem, @NonNull DefaultChatEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull DefaultChatEntity oldItem, @NonNull DefaultChatEntity newItem) {
            return oldItem.getTitle().equals(newItem.getTitle());
        }
    }
}

/*
 * Renders a robot reply to a question it could not answer. The entity's content goes into one
 * TextView. A single registered child view, tv_humen, lets the user ask for a human. That tap
 * calls the HumenServer given at construction, when one is set, and passes no row data. Differ
 * matches rows by id and rebinds when the content changes.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.RobotUnknowAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/*
 * 机器人未知答案布局绑定
 *
 */
public class RobotItemBinder extends QuickItemBinder<RobotUnknowAnswerEntity> {
    /**
     * Null is allowed and makes the human-service tap do nothing.
     */
    private HumenServer humenServer;

    public RobotItemBinder(HumenServer humenServer) {
        this.humenServer = humenServer;
    }

    @Override
    public int getLayoutId() {
        // Without this registration, taps on tv_humen would not reach onChildClick.
        addChildClickViewIds(R.id.tv_humen);
        return R.layout.auto_answer_unknow_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RobotUnknowAnswerEntity data) {
        TextView tvUserChatContent = helper.getView(R.id.tv_user_chat_content);
        tvUserChatContent.setText(data.getContent());
    }


    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, RobotUnknowAnswerEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // Only a tap whose view id is tv_humen opens the human service; any other view id falls
        // through with no action.
        if (view.getId() == R.id.tv_humen) {
            if (humenServer != null) {
                humenServer.openHumenserver();
            }
        }
    }


    public interface HumenServer {


        void openHumenserver();
    }

    public static class Differ extends DiffUtil.ItemCallback<RobotUnknowAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull RobotUnknowAnswerEntity oldItem, @NonNull RobotUnknowAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull RobotUnknowAnswerEntity oldItem, @NonNull RobotUnknowAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

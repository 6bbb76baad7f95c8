/*
 * Renders a robot reply whose answer is known, showing the entity's content text and two tappable
 * child views. Taps on those views go to onChildClick, which passes them to the AutoCallback given
 * at construction. One view asks for a human agent; the other reports the answer as resolved,
 * along with the entity's reply id. Differ lets a list diff match rows by id and redraw a row when
 * its content text changes.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.AutoAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/*
 * 机器人已知猜的答案
 *
 */
public class AutoItemBinder extends QuickItemBinder<AutoAnswerEntity> {

    /**
     * May be null; each callback call is guarded, so a null callback makes both taps do nothing.
     */
    private AutoCallback autoCallback;

    public AutoItemBinder(AutoCallback autoCallback) {
        this.autoCallback = autoCallback;
    }

    @Override
    public int getLayoutId() {
        // Registering these child ids is what routes taps on them into onChildClick below.
        addChildClickViewIds(R.id.tv_humen);
        addChildClickViewIds(R.id.tv_solve);
        return R.layout.auto_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AutoAnswerEntity data) {
        TextView tvUserChatContent = helper.getView(R.id.tv_user_chat_content);
        tvUserChatContent.setText(data.getContent());

    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, AutoAnswerEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // Only tv_humen and tv_solve are registered, so any tap that is not tv_humen and reaches
        // here is the tv_solve tap.
        if (view.getId() == R.id.tv_humen) {
            if (autoCallback != null) {
                autoCallback.humenServer();
            }
        } else {
            //已解决
            if (autoCallback != null) {
                // Passes getAppProblemReplyId(), not the row's getId().
                autoCallback.resolved(data.getAppProblemReplyId());
            }
        }
    }

    public interface AutoCallback {

        void resolved(String id);

        void humenServer();

    }

    public static class Differ extends DiffUtil.ItemCallback<AutoAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull AutoAnswerEntity oldItem, @NonNull AutoAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull AutoAnswerEntity oldItem, @NonNull AutoAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

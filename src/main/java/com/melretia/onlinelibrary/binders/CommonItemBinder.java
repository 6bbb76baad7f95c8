/*
 * Renders common questions as one styled block of text. The entity's content is split on "&", and
 * each piece becomes a numbered, red, clickable line under a black header. A click on a line
 * passes that line's text to the TvItemClick given at construction. No child views are registered
 * and the row click is empty, so the spans are the only interactive part.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.CommonAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/**
 * 常见问题布局绑定
 */

public class CommonItemBinder extends QuickItemBinder<CommonAnswerEntity> {
    /**
     * May be null; the span checks it on each click rather than at bind time, so a null listener
     * only makes the lines inert.
     */
    private TvItemClick itemClick;


    public CommonItemBinder(TvItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_answer_layout;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, CommonAnswerEntity data) {
        // A null content skips the whole block, so the TextView keeps whatever a recycled holder
        // last showed.
        String content = data.getContent();
        // Content without "&" is a single question and is rendered as one line.
        if (content != null) {
            // Worked example: "A&B&C" gives three pieces, drawn as 1.A, 2.B, 3.C; split drops
            // trailing empty strings, so "A&B&" gives two lines, while "A&&B" keeps an empty
            // second line.
            String[] problemLists = content.split("&");
            TextView tvUserChatContent = helper.getView(R.id.tv_user_chat_content);
            SpanUtils spanUtils = SpanUtils.with(tvUserChatContent)
                    .append("【常见问题】\r\n\n").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.black));
            for (int i = 0; i < problemLists.length; i++) {
                // A local for each pass, so each span's listener reports its own question rather
                // than the last one.
                String problem = problemLists[i];
                // i + 1 + "." adds first and concatenates second, so i = 0 yields "1." rather than
                // "01.".
                spanUtils.append(i + 1 + ".").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red))
                        .append(problem).setClickSpan(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClick != null) {
                            itemClick.onTvClick(problem);
                        }
                    }
                });
                // The separator goes only between lines, so the block ends right after the last
                // question.
                if (i < problemLists.length - 1) {
                    spanUtils.append("\r\n\n");
                }
            }
            // create() builds the spannable and applies it to the TextView passed to with();
            // without it nothing from this loop is shown.
            spanUtils.create();
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, CommonAnswerEntity data, int position) {
    }


    public interface TvItemClick {

        void onTvClick(String title);
    }

    public static class Differ extends DiffUtil.ItemCallback<CommonAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull CommonAnswerEntity oldItem, @NonNull CommonAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull CommonAnswerEntity oldItem, @NonNull CommonAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

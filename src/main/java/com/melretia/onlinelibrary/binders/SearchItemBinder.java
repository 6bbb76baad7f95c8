/*
 * Renders search results as a header line followed by numbered, red, clickable candidate questions
 * taken from the entity's content, split on "&". Tapping a question passes its text to
 * TvItemClick.onTvClick. Tapping the registered tv_humen_sub child calls onServer instead. Both go
 * to the one listener given at construction, and nothing happens when that listener is null.
 * Differ matches rows by id and rebinds when the content text changes.
 */
package com.melretia.onlinelibrary.binders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melretia.onlinelibrary.Entities.SearchAnswerEntity;
import com.melretia.onlinelibrary.R;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;

/*
 * 搜索答案布局绑定
 *
 */
public class SearchItemBinder extends QuickItemBinder<SearchAnswerEntity> {
    /**
     * Shared by the span clicks in convert and the child click in onChildClick; each call site
     * checks it for null at click time.
     */
    private TvItemClick itemClick;


    public SearchItemBinder(TvItemClick itemClick) {
        this.itemClick = itemClick;
    }


    @Override
    public int getLayoutId() {
        // Registering tv_humen_sub routes its taps into onChildClick, where they become onServer
        // calls.
        addChildClickViewIds(R.id.tv_humen_sub);
        return R.layout.search_answer_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchAnswerEntity data) {
        // Precondition: content is non-null, since contains() is called on it before any check.
        String content = data.getContent();
        // Both branches draw the same header and numbering; split is used only when a separator is
        // present, so content "A" shows as "1.A" directly.
        if (content.contains("&")) {
            // Worked example: "A&B" gives 1.A and 2.B; "A&" contains the separator, but split
            // drops the trailing empty piece, so only 1.A is shown.
            String[] problemLists = content.split("&");

            TextView tvUserChatContent = helper.getView(R.id.tv_user_chat_content);
            SpanUtils spanUtils = SpanUtils.with(tvUserChatContent)
                    .append("如果以下没有您询问的问题，请点击人工服务：\r\n\n").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.black));
            for (int i = 0; i < problemLists.length; i++) {
                // A local for each pass, so each span's listener reports its own question rather
                // than the last one.
                String problem = problemLists[i];
                // i + 1 + "." adds before concatenating, so the first line is numbered "1.".
                spanUtils.append(i + 1 + ".").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red))
                        .append(problem).setClickSpan(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClick != null) {
                            itemClick.onTvClick(problem);
                        }
                    }
                });
                // Separators go between lines only, so no blank space follows the last question.
                if (i < problemLists.length - 1) {
                    spanUtils.append("\r\n\n");
                }
            }
            // Builds the spannable and applies it to tvUserChatContent; skipping this call leaves
            // the view without the text.
            spanUtils.create();
        } else {
            TextView tvUserChatContent = helper.getView(R.id.tv_user_chat_content);
            SpanUtils spanUtils = SpanUtils.with(tvUserChatContent)
                    .append("如果以下没有您询问的问题，请点击人工服务：\r\n\n").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.black));
            // The single question is numbered 1, and clicking it sends the whole content string.
            spanUtils.append(1 + ".").setForegroundColor(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red))
                    .append(content).setClickSpan(ContextCompat.getColor(tvUserChatContent.getContext(), R.color.color_red), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.onTvClick(content);
                    }
                }
            });
            spanUtils.create();
        }
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, SearchAnswerEntity data, int position) {
        super.onChildClick(helper, view, data, position);
        // The id check ties onServer to tv_humen_sub alone.
        if (view.getId() == R.id.tv_humen_sub) {
            if (itemClick != null) {
                itemClick.onServer();
            }
        }
    }

    /**
     * Empty, so the row itself ignores taps; only the spans and tv_humen_sub react.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, SearchAnswerEntity data, int position) {
    }


    public interface TvItemClick {

        void onServer();

        void onTvClick(String title);
    }

    public static class Differ extends DiffUtil.ItemCallback<SearchAnswerEntity> {

        @Override
        public boolean areItemsTheSame(@NonNull SearchAnswerEntity oldItem, @NonNull SearchAnswerEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull SearchAnswerEntity oldItem, @NonNull SearchAnswerEntity newItem) {
            return oldItem.getContent().equals(newItem.getContent());
        }
    }
}

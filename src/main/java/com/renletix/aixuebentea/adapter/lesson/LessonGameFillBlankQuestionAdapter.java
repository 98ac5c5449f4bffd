/*
 * Shows an editable, reorderable list of answer strings, one row per entry of the shared
 * mListData. getView binds each row's text field and four buttons to that row's position. Edits
 * flow back into mListData through MyTextWatcher. The add, up, down and remove buttons change
 * mListData directly and call notifyDataSetChanged, so the list runs getView again and every row
 * is rebound to its new position. The add and remove buttons keep the list between one entry and
 * maxItemCount entries.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.List;

public class LessonGameFillBlankQuestionAdapter extends BaseListAdapter<String> {
    /**
     * Upper bound on list size, checked by the add button and fixed at construction.
     */
    private int maxItemCount;

    public LessonGameFillBlankQuestionAdapter(Context context, List<String> listData, int maxItemCount) {
        super(context, listData);
        this.maxItemCount = maxItemCount;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view == null){
            view = mInflater.inflate(R.layout.lesson_game_fill_blank_question_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String lessonGameFillBlankQuestion = getItem(position);

        // Labels are 1-based, so position 0 shows "1.".
        viewHolder.tvNumber.setText((position+1) + ".");

        // Old watchers are removed first because a recycled row still holds a watcher for its
        // former position, and setText would then copy this row's text into that other entry. The
        // new watcher is added only after setText, so the programmatic fill does not write back.
        viewHolder.mleReplyContent.clearTextChangedListeners();
        viewHolder.mleReplyContent.setText(lessonGameFillBlankQuestion);
        viewHolder.mleReplyContent.addTextChangedListener(new MyTextWatcher(position));

        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With maxItemCount 5 and five entries, the add is refused. Otherwise an empty
                // entry goes right after the clicked row, so clicking index 2 inserts at index 3.
                if (mListData.size() >= maxItemCount){
                    CommonUtils.showToast("最多只能添加" + maxItemCount + "项");
                    return;
                }
                mListData.add(position + 1, "");
                notifyDataSetChanged();
            }
        });
        viewHolder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row has no row above it, so up does nothing there.
                if (position == 0){
                    return;
                }
                change(position - 1, position);
            }
        });
        viewHolder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mListData.size() - 1){
                    return;
                }
                change(position + 1, position);
            }
        });
        viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is refused when it would leave the list empty.
                if (mListData.size() <= 1){
                    CommonUtils.showToast("最少必须有1项，不能删除");
                    return;
                }
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Swaps the strings at the two indexes and refreshes. For example, ["a","b","c"] with
     * change(0, 1) becomes ["b","a","c"].
     */
    private void change(int position1, int position2) {
        String item = mListData.get(position1);
        mListData.set(position1, mListData.get(position2));
        mListData.set(position2, item);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.mleReplyContent)
        ExtendedEditText mleReplyContent;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
        @Bind(R.id.tvRemove)
        TextView tvRemove;
        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Each getView call creates a new watcher fixed to that call's position. Every edit replaces
     * the whole string at that index of mListData.
     */
    public class MyTextWatcher implements TextWatcher {

        private int position;

        public MyTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mListData.set(position, s.toString());
        }
    }
}

/*
 * Edits the answer options of a choice question in a lesson game, kept between two and four rows
 * labelled A to D. Each row binds one LessonGameChoiceOption, and its check box and text editor
 * write straight back into that option, so the shared list itself is the edited state. Add inserts
 * a blank option after the row and remove deletes the row. Up and down swap content and right flag
 * with the neighbouring row. Every change calls notifyDataSetChanged, so all rows are rebound with
 * their new positions and letters.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceOption;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.List;

public class LessonGameChoiceItemAdapter extends BaseListAdapter<LessonGameChoiceOption> {
    /**
     * Letters are picked by position and only four exist, which matches the four-item cap that the
     * add button enforces.
     */
    private String[] selectOptions = new String[]{"A", "B", "C", "D"};

    public LessonGameChoiceItemAdapter(Context context, List<LessonGameChoiceOption> mListData) {
        super(context, mListData);
    }

    /**
     * Writes every edit of a row's editor into the option the watcher was created for. A new
     * watcher is made on each bind, so it targets the row's current option.
     */
    public class MyTextWatcher implements TextWatcher {
        private LessonGameChoiceOption lessonGameChoiceOption;

        public MyTextWatcher(LessonGameChoiceOption lessonGameChoiceOption) {
            this.lessonGameChoiceOption = lessonGameChoiceOption;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the whole text on every change, so the option always holds what the editor
            // shows.
            lessonGameChoiceOption.setContent(s.toString());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_game_choice_option_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonGameChoiceOption info = getItem(position);
        // The old listener is removed before setChecked. Otherwise, restoring the check state of a
        // recycled row would fire that listener and write the state into the option the row showed
        // before.
        holder.cbRight.setOnCheckedChangeListener(null);
        holder.cbRight.setChecked(info.isRight());
        holder.cbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                info.setRight(isChecked);
            }
        });
        // Position 0 gives "A." and position 3 gives "D.".
        holder.tvNumber.setText(selectOptions[position] + ".");
        // Old watchers are cleared before setText so that filling a recycled editor does not
        // overwrite the previous option. The new watcher is added afterwards, so it only sees the
        // user's edits.
        holder.etContent.clearTextChangedListeners();
        holder.etContent.setText(info.getContent());
        holder.etContent.addTextChangedListener(new MyTextWatcher(info));
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With four rows already present, a tap only shows a toast.
                if (mListData.size() >= 4) {
                    CommonUtils.showToast("最多只能添加4项");
                    return;
                }
                LessonGameChoiceOption lessonGameChoiceOption = new LessonGameChoiceOption();
                // Inserts a default option right after this row. For example, tapping add on B of
                // A, B, C gives A, B, new, C, and the rebind relabels the rows.
                mListData.add(position + 1, lessonGameChoiceOption);
                LessonGameChoiceItemAdapter.this.notifyDataSetChanged();
            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first row has nothing above it.
                if (position == 0) {
                    return;
                }
                // Swaps content and right flag with the row above; the list entries themselves
                // keep their places.
                change(mListData.get(position - 1), mListData.get(position));
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last row has nothing below it.
                if (position == mListData.size() - 1) {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps at least two options; with two rows, remove only shows a toast.
                if (mListData.size() <= 2) {
                    CommonUtils.showToast("最少必须有2项，不能删除");
                    return;
                }
                mListData.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Exchanges the content and right flag of the two options in place, then refreshes. The
     * objects stay in their list slots and only their fields move.
     */
    private void change(LessonGameChoiceOption prveLessonGameChoiceOption, LessonGameChoiceOption lessonGameChoiceOption) {
        String content = prveLessonGameChoiceOption.getContent();
        boolean isRight = prveLessonGameChoiceOption.isRight();
        prveLessonGameChoiceOption.setContent(lessonGameChoiceOption.getContent());
        prveLessonGameChoiceOption.setRight(lessonGameChoiceOption.isRight());
        lessonGameChoiceOption.setContent(content);
        lessonGameChoiceOption.setRight(isRight);
        LessonGameChoiceItemAdapter.this.notifyDataSetChanged();
    }

    /**
     * Row views, found once per inflated row by ButterKnife.bind in the constructor and reused
     * through the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.cbRight)
        CheckBox cbRight;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etContent)
        ExtendedEditText etContent;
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
}

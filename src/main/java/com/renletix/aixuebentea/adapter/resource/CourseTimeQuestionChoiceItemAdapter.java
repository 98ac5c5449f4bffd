/*
 * Edits the answer options of a choice question in a list. Each row has a letter label, editable
 * text, a correct-answer check box and controls to add, move up, move down and remove. Rows write
 * directly into their CourseTimeQuestionItem objects through a text watcher and the check box
 * listener, so the backing list carries the entered values. Add refuses to grow the list past 10
 * items and remove refuses to shrink it below 2. Up and down swap contents between neighbouring
 * items instead of moving the objects.
 */
package com.renletix.aixuebentea.adapter.resource;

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
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.ui.widget.ExtendedEditText;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.util.List;

public class CourseTimeQuestionChoiceItemAdapter extends BaseListAdapter<CourseTimeQuestionItem> {

    /**
     * Row labels by index: position 0 is "A" and position 9 is "J". The index must stay below 26;
     * adding through tvAdd stops at 10 items.
     */
    private String[] selectOptions = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    public CourseTimeQuestionChoiceItemAdapter(Context context, List<CourseTimeQuestionItem> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.course_time_question_choice_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final CourseTimeQuestionItem info = getItem( position );
        holder.tvNumber.setText(selectOptions[position] + ".");
        // Called before setText so that the watcher a recycled row carried for an earlier item
        // does not receive the new item's text.
        holder.etContent.clearTextChangedListeners();
        holder.etContent.setText(info.getItemContent());
        holder.etContent.addTextChangedListener(new MyTextWatcher(info));
        // The listener is replaced before setChecked, so the programmatic check below updates this
        // row's item rather than the item a recycled row showed before.
        holder.cbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                info.setIsRight(isChecked);
            }
        });
        holder.cbRight.setChecked(info.isRight());
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts a blank item directly after this row; the insert is refused once the
                // list holds 10 items.
                if (mListData.size() >= 10)
                {
                    CommonUtils.showToast("最多只能添加10项");
                } else {
                    CourseTimeQuestionItem item = new CourseTimeQuestionItem();
                    mListData.add(position + 1, item);
                    notifyDataSetChanged();
                }
            }
        });
        holder.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top row cannot move up; any other row swaps its content and correct flag
                // with the row above.
                if (position ==0)
                {
                    return;
                }
                change(mListData.get(position - 1), mListData.get(position));
            }
        });
        holder.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row cannot move down; any other row swaps its content and correct flag
                // with the row below.
                if (position == mListData.size() - 1)
                {
                    return;
                }
                change(mListData.get(position + 1), mListData.get(position));
            }
        });
        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least two options are kept. With 3 items a tap removes this row; with 2 items
                // it only shows a toast.
                if (mListData.size() <= 2)
                {
                    CommonUtils.showToast("最少必须有2项，不能删除");
                } else {
                    mListData.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Swaps the content text and the correct flag between two items while each object stays at its
     * index, then redraws. For example, ("x", true) and ("y", false) become ("y", false) and ("x",
     * true).
     */
    private void change(CourseTimeQuestionItem item1, CourseTimeQuestionItem item2)
    {
        String temp = item1.getItemContent();
        boolean right = item1.isRight();
        item1.setItemContent(item2.getItemContent());
        item1.setIsRight(item2.isRight());
        item2.setItemContent(temp);
        item2.setIsRight(right);
        notifyDataSetChanged();
    }

    /**
     * Copies every edit into the item it was created for after the text changes.
     */
    public class MyTextWatcher implements TextWatcher {
        private CourseTimeQuestionItem courseTimeQuestionItem;

        public MyTextWatcher(CourseTimeQuestionItem courseTimeQuestionItem) {
            this.courseTimeQuestionItem = courseTimeQuestionItem;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            courseTimeQuestionItem.setItemContent(s.toString());
        }
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.etContent)
        ExtendedEditText etContent;
        @Bind(R.id.cbRight)
        CheckBox cbRight;
        @Bind(R.id.tvAdd)
        TextView tvAdd;
        @Bind(R.id.tvUp)
        TextView tvUp;
        @Bind(R.id.tvDown)
        TextView tvDown;
        @Bind(R.id.tvRemove)
        TextView tvRemove;

        public void setPosition(int position) {
            this.position = position;
        }

        private int position = 0;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

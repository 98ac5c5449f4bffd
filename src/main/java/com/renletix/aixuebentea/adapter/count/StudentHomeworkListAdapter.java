/*
 * Shows a student's homework list. getView inflates or reuses a row, binds a Homework into it and
 * wires up clicks. Tapping the name opens the homework detail screen. Tapping the question, note
 * or feedback area calls back into the hosting StudentHomeworkListActivity, but only when that
 * count is nonzero. The adapter's context must therefore be that activity, or those casts fail at
 * click time.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.count.StudentHomeworkListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class StudentHomeworkListAdapter extends BaseListAdapter<Homework> {
    public StudentHomeworkListAdapter(Context context, List<Homework> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_homework_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Final so the click listeners below can capture this row's item; each bind sets fresh
        // listeners that replace the ones a reused row held, so clicks act on the current item.
        final Homework info = getItem(position);

        holder.tvName.setText(info.getName());
        // Only the first character of the subject name is shown, e.g. a subject named Math shows
        // M; with no subject name the view is hidden instead.
        if (StringUtil.isNotEmpty(info.getSubjectName())){
            holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkDetailActivity.actionStart(mContext, info);
            }
        });
        // tvShow is hidden for every row in this list.
        holder.tvShow.setVisibility(View.GONE);
        // Prefixing an empty string turns each count into text, so setText does not treat a number
        // as a string resource id.
        holder.tvQuestionCount.setText("" + info.getQuestionCount());
        holder.tvNoteCount.setText("" + info.getNoteCount());
        holder.tvFeedbackCount.setText("" + info.getFeedbackCount());

        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero count means there is nothing to open, so the tap is ignored; the cast
                // below needs the adapter to have been built with a StudentHomeworkListActivity as
                // its context.
                if (info.getQuestionCount() == 0){
                    return;
                }
                ((StudentHomeworkListActivity)mContext).toQuestion(info);
            }
        });
        holder.llNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getNoteCount() == 0){
                    return;
                }
                ((StudentHomeworkListActivity)mContext).toNote(info);
            }
        });
        holder.llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getFeedbackCount() == 0){
                    return;
                }
                ((StudentHomeworkListActivity)mContext).toFeedback(info);
            }
        });
        return convertView;
    }

    /**
     * One holder per row view, kept in the row's tag so its ten view lookups happen only once.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvShow)
        TextView tvShow;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.llFeedback)
        LinearLayout llFeedback;
        @Bind(R.id.tvFeedbackCount)
        TextView tvFeedbackCount;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class CategoryViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

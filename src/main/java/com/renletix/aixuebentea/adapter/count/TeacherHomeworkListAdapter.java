/*
 * Shows a teacher's homework assignments as list rows, one Homework item per position. getView
 * inflates homework_list_item only when it is not given a recycled row. It stores a ViewHolder as
 * the row's tag, and on reuse reads that holder back, so the views are looked up once per row.
 * Each call then writes the name, the subject initial, the group's students, the deadline, the
 * completion, question and note counts, and the show label into the holder's views.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 老师作业列表适配器
 */
public class TeacherHomeworkListAdapter extends BaseListAdapter<Homework> {

    public TeacherHomeworkListAdapter(Context mContext, List<Homework> mList) {
        super(mContext, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag. A new row must get one here,
        // or a later reuse would read back no holder.
        if(convertView == null){
            convertView = mInflater
                    .inflate(R.layout.homework_list_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Homework info = getItem(position);

        viewHolder.tvName.setText(info.getName());
        // Shows only the first character of the subject name. For example, a two-character name
        // becomes a single-character badge. Both branches set visibility because a recycled row
        // may still show the previous item's state.
        if(StringUtil.isNotEmpty(info.getSubjectName())){
            viewHolder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            viewHolder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvSubjectName.setVisibility(View.GONE);
        }
        viewHolder.groupUser.setText(info.getGroupStuNames());
        // The deadline label is joined with whatever text StringUtil.dateToString returns for the
        // end time.
        viewHolder.endTime.setText("截止时间："+ StringUtil.dateToString(info.getEndTime()));

        // Each count is shown as done over total. For example, 3 finished out of 10 gives "3/10",
        // and the question line works the same way with replies over questions.
        viewHolder.tvFinishCount.setText(info.getFinishCount()+"/"+info.getTotalCount());
        viewHolder.tvQuestionCount.setText(info.getQuestionReplyCount()+"/"+info.getQuestionCount());
        // Concatenating with an empty string makes the count a String. Without it, setText could
        // pick its overload that treats an int as a resource id.
        viewHolder.tvNoteCount.setText(""+info.getNoteCount());

        // Both branches set the text, so a recycled row never keeps the previous item's label.
        if(info.isShow()){
            viewHolder.tvShow.setText(mContext.getString(R.string.homework_show));
        } else {
            viewHolder.tvShow.setText(mContext.getString(R.string.homework_not_show));
        }

        return convertView;
    }

    static class CategoryViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;

        CategoryViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the row's views so that getView can skip repeated lookups. Its constructor fills these
     * fields through ButterKnife from the given row view.
     */
    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.tvFinishCount)
        TextView tvFinishCount;
        @Bind(R.id.tvQuestionCount)
        TextView tvQuestionCount;
        @Bind(R.id.llQuestion)
        LinearLayout llQuestion;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;
        @Bind(R.id.llCourseQuestion)
        LinearLayout llCourseQuestion;
        @Bind(R.id.llNote)
        LinearLayout llNote;
        @Bind(R.id.tvNoteCount)
        TextView tvNoteCount;
        @Bind(R.id.tvShow)
        TextView tvShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

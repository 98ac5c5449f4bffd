/*
 * Fills the rows of a homework list and wires three tap targets per row. Each row shows the name,
 * subject initial, group students, end time, completion and question counts, and a shown or
 * not-shown label. getView reuses a recycled row's ViewHolder when given one and attaches fresh
 * listeners that capture the Homework at that position. The name opens the homework detail, the
 * finish area opens the student list and the question area opens the question list. The last two
 * first show a toast and stop when their count is zero.
 */
package com.renletix.aixuebentea.adapter.homework;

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
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentListActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class UnMarkHomeworkAdapter extends BaseListAdapter<Homework> {
    public UnMarkHomeworkAdapter(Context context, List<Homework> mData) {
        super(context, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.un_mark_homework_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Homework info = getItem(position);
        holder.tvName.setText(info.getName());
        if(StringUtil.isNotEmpty(info.getSubjectName())){
            // As in the student list, only the first character is shown, and the badge is hidden
            // when the subject name is empty.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.groupUser.setText(info.getGroupStuNames());
        holder.endTime.setText("截止时间："+ StringUtil.dateToString(info.getEndTime()));
        // Shown as finished over total, e.g. a finish count of 3 and a total of 10 give "3/10";
        // the next line builds replies over questions the same way.
        holder.tvFinishCount.setText(info.getFinishCount() +"/"+ info.getTotalCount());
        holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());
        // Both branches set the text, so a recycled row never keeps the previous item's label.
        if(info.isShow()){
            holder.tvShow.setText(mContext.getString(R.string.homework_show));
        }else {
            holder.tvShow.setText(mContext.getString(R.string.homework_not_show));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself is passed, since it is already a Homework.
                HomeworkDetailActivity.actionStart(mContext, info);
            }
        });

        holder.llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero finish count stops here with a toast instead of opening the student list.
                if(info.getFinishCount() == 0){
                    CommonUtils.showToast(R.string.tip_no_finish);
                    return;
                }
                HomeworkStudentListActivity.actionStart(mContext, info);
            }
        });
        holder.llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero question count stops here with a toast instead of opening the question
                // list.
                if(info.getQuestionCount() == 0){
                    CommonUtils.showToast(R.string.tip_no_question);
                    return;
                }
                // The homework id and name are copied into a Task, the type the question list
                // screen takes; this call passes no user.
                Task task = new Task();
                task.setId(info.getId());
                task.setName(info.getName());
                TaskQuestionListActivity.actionStart(mContext, task, true);
            }
        });

        return convertView;
    }

    /**
     * Caches the nine row views once per inflated row; ButterKnife.bind fills them through the
     * matching view binder.
     */
    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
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
        @Bind(R.id.tvShow)
        TextView tvShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

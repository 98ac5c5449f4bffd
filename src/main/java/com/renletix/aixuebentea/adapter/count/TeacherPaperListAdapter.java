/*
 * Shows each Paper as a row with its name, a one-letter subject badge, a deadline and the texts
 * from its question-type, group, mark-status and unfinished getters. Tapping the name opens
 * PaperDetailActivity with the whole Paper. Rows are recycled, with the ButterKnife holder kept in
 * the view's tag and every field rewritten on each call.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

/**
 * 功能说明：试卷列表数据适配器
 */
public class TeacherPaperListAdapter extends BaseListAdapter<Paper> {

    public TeacherPaperListAdapter(Context context, List<Paper> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Paper info = getItem(position);
        holder.paperName.setText(info.getName());
        if(StringUtil.isNotEmpty(info.getSubjectName())) {
            // Shows only the first character of the subject name; for a subject named Math the
            // badge reads M. The isNotEmpty check comes first because substring(0,1) throws on an
            // empty string.
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        }else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.paperQuestion.setText(info.getQuestionTypeAll());
        holder.groupUser.setText(info.getGroupStuNames());
        // The deadline is prefixed with the label 截止时间： and formatted by StringUtil.dateToString.
        holder.endTime.setText("截止时间："+StringUtil.dateToString(info.getEndTime()));
        holder.tvMarkCount.setText(info.getMarkStatus());
        holder.tvUnFinishCount.setText(info.getUnFinish());
        // tvHide is hidden on every row in this adapter.
        holder.tvHide.setVisibility(View.GONE);

        // info is final so the listener can capture it; the listener is replaced on each call, so
        // a recycled row opens the paper it now shows.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvHide)
        TextView tvHide;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.paperQuestion)
        TextView paperQuestion;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.groupUser)
        TextView groupUser;
        @Bind(R.id.tvMarkCount)
        TextView tvMarkCount;
        @Bind(R.id.tvUnFinishCount)
        TextView tvUnFinishCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Lists one student's papers, with a row showing the paper name, subject initial, deadline and
 * score message. Tapping the name opens the paper detail screen. A marking link is shown only when
 * the paper's status is above zero, and it opens PaperMarkNewActivity for the student held in the
 * user field. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class StudentPaperAdapter extends BaseListAdapter<Paper> {
    /**
     * The student whose papers are listed. The marking click reads this field at tap time, so a
     * setUser call after rendering affects later taps.
     */
    private User user;

    public void setUser(User user) {
        this.user = user;
    }

    public StudentPaperAdapter(Context context, List<Paper> list, User user) {
        super(context, list);
        this.user = user;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final Paper info = getItem(position);
        // Copies paperName into name on the shared Paper object. The Paper passed on by the click
        // handlers therefore carries the paper name as its name.
        info.setName(info.getPaperName());
        holder.paperName.setText(info.getName());
        // Shows only the first character of the subject. The row hides the subject view when the
        // name is empty, so a recycled row keeps no old value.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName().substring(0,1));
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }
        holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
        // Status 0 or below hides the marking link; for example, status 1 shows it.
        if (info.getStatus() > 0) {
            holder.tvQuestion.setVisibility(View.VISIBLE);
        } else {
            holder.tvQuestion.setVisibility(View.GONE);
        }
        holder.tvQuestionMsg.setText(info.getScoreMsg());
        // Listeners are replaced on each call, so a recycled row acts on its current item.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info);
            }
        });
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local MarkUser shadows the field, hence the qualified
                // StudentPaperAdapter.this.user for the adapter's student.
                MarkUser user = new MarkUser();
                user.setUserName(StudentPaperAdapter.this.user.getName());
                user.setUserId(StudentPaperAdapter.this.user.getId());
                PaperMarkNewActivity.actionStart(mContext, info,user, false, 0);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.paperName)
        TextView paperName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvQuestionMsg)
        TextView tvQuestionMsg;
        @Bind(R.id.endTime)
        TextView endTime;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills list rows with one sub-group each for a given paper, showing the group name, average score
 * and member names, and links two areas of the row to other screens. getView reuses a recycled row
 * and its ViewHolder through the view tag and binds the SubGroup at the position. It then sets
 * click listeners that start the member list screen or the error screen, passing both the paper
 * and that group. The paper given at construction is shared by every row.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperSubGroupErrorActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperSubGroupStudentListActivity;

import java.util.List;

public class SubGroupListAdapter extends BaseListAdapter<SubGroup> {
    private Paper paper;

    public SubGroupListAdapter(Context context, List<SubGroup> listData, Paper paper) {
        super(context, listData);
        this.paper = paper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled. The holder is stored as its tag so later
        // calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sub_group_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SubGroup info = mListData.get(position);
        viewHolder.tvGroup.setText(info.getName());
        // The average score is appended after a fixed label, so the row reads as the label
        // followed by the value.
        viewHolder.tvScore.setText("小组均分：" + info.getAvgScore());
        viewHolder.tvMemberName.setText(info.getMemberNames());
        // Both listeners are set again on every call, replacing those from the row's previous
        // position. This way a recycled row always opens the group now shown in it.
        viewHolder.llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperSubGroupStudentListActivity.actionStart(mContext, paper, info);
            }
        });
        viewHolder.llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperSubGroupErrorActivity.actionStart(mContext, paper, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvGroup)
        TextView tvGroup;
        @Bind(R.id.tvMemberName)
        TextView tvMemberName;
        @Bind(R.id.llMember)
        LinearLayout llMember;
        @Bind(R.id.llError)
        LinearLayout llError;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

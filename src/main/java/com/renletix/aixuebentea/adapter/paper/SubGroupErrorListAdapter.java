/*
 * Lists the questions a subgroup got wrong, one row each, with the error count over the total and
 * a strip of names, one for each student in the row's detail list. Each name is a tappable view
 * built for that row. Tapping a name opens PaperMarkNewActivity for the paper given at
 * construction, that student and that question. Rows are recycled through a ViewHolder kept in the
 * view tag.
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
import com.renletix.aixuebentea.model.group.SubGroupStu;
import com.renletix.aixuebentea.model.group.SubGroupUserError;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;

import java.util.List;

public class SubGroupErrorListAdapter extends BaseListAdapter<SubGroupUserError> {

    /**
     * The paper passed to every marking screen opened from a name tap.
     */
    private Paper paper;

    public SubGroupErrorListAdapter(Context context, List<SubGroupUserError> list, Paper paper) {
        super(context, list);
        this.paper = paper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sub_group_error_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Reads mListData directly by position.
        final SubGroupUserError info = mListData.get(position);
        holder.tvNumber.setText(info.getNumber());
        // Shows errors over total; 3 errors among 40 gives "3/40".
        holder.tvCount.setText(info.getErrorCount() + "/" + info.getTotalCount());
        // The container is emptied first so a recycled row does not keep adding names from its
        // previous item.
        holder.hsvContainer.removeAllViews();
        // A null detail list leaves the name strip empty.
        if (info.getDetailList() != null) {
            for (int i = 0; i < info.getDetailList().size(); i++) {
                final SubGroupStu subGroupStu = info.getDetailList().get(i);
                // One name view is inflated for each student and added to the container in list
                // order.
                View itemView = mInflater.inflate(R.layout.sub_group_error_tv, null);
                TextView name = (TextView)itemView.findViewById(R.id.name);
                name.setText(subGroupStu.getStuName());
                // Each listener captures its own student and this row's item, building a PaperItem
                // with the question and item numbers and a MarkUser with the student's id and
                // name.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaperItem item = new PaperItem();
                        item.setQuestionNumber(info.getQuestionNumber());
                        item.setQuestionItemNumber(info.getQuestionItemNumber());
                        MarkUser user = new MarkUser();
                        user.setUserId(subGroupStu.getStuId());
                        user.setUserName(subGroupStu.getStuName());
                        PaperMarkNewActivity.actionStart(mContext, paper, user,item);
                    }
                });
                holder.hsvContainer.addView(itemView);
            }
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.hsv_container)
        LinearLayout hsvContainer;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one row per subgroup feedback entry for a lesson item, with the subgroup and group names,
 * submit time, a detail button, a tag icon and the marker's name. The constructor's lessonItem,
 * together with each entry's status, decides the detail label and whether the marker line shows.
 * The detail button hands the entry to LessonSubGroupFeedbackActivity, so the adapter must be
 * created with that activity as its context.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.subgroup.LessonSubGroupFeedbackActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class LessonSubGroupFeedbackAdapter extends BaseListAdapter<LessonUserFeedback> {
    private LessonItem lessonItem;

    public LessonSubGroupFeedbackAdapter(Context context, List<LessonUserFeedback> list, LessonItem lessonItem) {
        super(context, list);
        this.lessonItem = lessonItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and tag a new holder only when no recycled row is passed in; otherwise reuse the
        // holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_sub_group_feedback_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonUserFeedback info = getItem(position);

        // Subgroup name first, then the group name in full-width brackets, for example subgroup A
        // in group 2 gives A（2）.
        holder.tvName.setText(info.getSubGroupName()  + "（" + info.getGroupName() + "）");

        // The time, detail button and hidden score are set the same way for every row, unlike the
        // self-mark list, which varies them by status.
        holder.tvTime.setText(info.getTimeStr());
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvDetail.setVisibility(View.VISIBLE);
        holder.tvScore.setVisibility(View.GONE);

        // Status 1 on a homework item gets the red 评分 label; any other status or type gets the
        // blue 详细 label. Both branches set text and colour because rows are recycled.
        if (lessonItem.getItemType() == LessonItemType.HOMEWORK && info.getStatus() == 1) {
            holder.tvDetail.setText("评分");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else {
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }

        // Set again on every call so that the click reports this row's entry; it casts mContext to
        // LessonSubGroupFeedbackActivity.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonSubGroupFeedbackActivity) mContext).toDetail(info);
            }
        });
        if (info.isTag()) {
            holder.imgTag.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgTag.setVisibility(View.GONE);
        }
        // The marker line shows only for homework items with a non-empty marker name; otherwise it
        // is hidden so a reused row drops the previous name.
        if (StringUtil.isNotEmpty(info.getMarkUserName()) && lessonItem.getItemType() == LessonItemType.HOMEWORK) {
            holder.tvMarkUser.setText("批阅人：" + info.getMarkUserName());
            holder.tvMarkUser.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvMarkUser.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvNotFinish)
        TextView tvNotFinish;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.imgTag)
        ImageView imgTag;
        @Bind(R.id.tvMarkUser)
        TextView tvMarkUser;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

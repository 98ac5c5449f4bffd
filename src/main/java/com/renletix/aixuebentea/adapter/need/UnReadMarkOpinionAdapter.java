/*
 * Lists unread lesson-evaluation opinions. Each row shows the evaluator name, and the week date
 * followed by the lesson type name. Rows are recycled through the tagged ViewHolder. Tapping
 * anywhere on a row removes that row from the list data and redraws the list. It then opens the
 * score detail screen with a Timetable whose code is the lesson type id and a new opinion holding
 * the creator id and evaluator name.
 */
package com.renletix.aixuebentea.adapter.need;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.evaluate.TeacherTimetableScoreDetailActivity;

import java.util.List;

public class UnReadMarkOpinionAdapter extends BaseListAdapter<TimetableTeaMarkOpinion> {

    public UnReadMarkOpinionAdapter(Context context, List<TimetableTeaMarkOpinion> timetableTeaMarkOpinions) {
        super(context, timetableTeaMarkOpinions);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.unread_mark_opinion_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TimetableTeaMarkOpinion info = getItem(position);
        holder.tvMarkUser.setText("评课人：" + info.getMarkUserName());
        holder.tvWeekDate.setText(info.getWeekDateStr() + " " + info.getLessonTypeName());
        // The click handler uses the position captured when the row was bound, so it removes the
        // entry at that index.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed and the list is refreshed before navigating. info still
                // holds the removed item, so the steps below can read from it after the removal.
                mListData.remove(position);
                notifyDataSetChanged();

                Timetable timetable = new Timetable();
                // The numeric lesson type id becomes the timetable code as text. For example, 3
                // becomes "3".
                timetable.setCode(info.getLessonTypeId() + "");
                // Only the creator id and evaluator name are copied into a fresh opinion. The week
                // date string goes to the detail screen as a separate argument.
                TimetableTeaMarkOpinion tteacherMarkOpition = new TimetableTeaMarkOpinion();
                tteacherMarkOpition.setCreateUserId(info.getCreateUserId());
                tteacherMarkOpition.setMarkUserName(info.getMarkUserName());
                TeacherTimetableScoreDetailActivity.actionStart(mContext, tteacherMarkOpition, timetable, info.getWeekDateStr());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvMarkUser)
        TextView tvMarkUser;
        @Bind(R.id.tvWeekDate)
        TextView tvWeekDate;
        @Bind(R.id.llRoot)
        LinearLayout llRoot;

        ViewHolder(View view) {
            // Fills tvMarkUser, tvWeekDate and llRoot from the row view through the matching
            // binder class. Each id must exist in unread_mark_opinion_list_item.
            ButterKnife.bind(this, view);
        }
    }
}

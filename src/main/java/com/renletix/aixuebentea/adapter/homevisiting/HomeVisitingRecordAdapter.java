/*
 * Renders home-visit records as list rows showing the student, visit number, school, class,
 * visiting teacher, time and pre-sign flag, plus an optional partner teacher line. getView reuses
 * a tagged ViewHolder when the list hands back a row, and it rewrites every field and visibility
 * for the current record. For records where isSelf is true, an edit link opens
 * HomeVisitingRecordActivity. The activity receives a HomeVisitingStudent built from the record's
 * ids together with the existing record.
 */
package com.renletix.aixuebentea.adapter.homevisiting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class HomeVisitingRecordAdapter extends BaseListAdapter<HomeVisitingRecord> {
    public HomeVisitingRecordAdapter(Context context, List<HomeVisitingRecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Only a null convertView is inflated and bound; a recycled row already holds its
        // ViewHolder in the tag set below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_visiting_record_item_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final HomeVisitingRecord info = getItem(position);
        vh.tvName.setText(info.getStudentName());
        // The visit number is wrapped in 第…次, so a number of 2 reads 第2次, meaning "the 2nd time".
        vh.tvNumber.setText("第" + info.getNumber() + "次");
        vh.tvSchool.setText("学校：" + info.getSchoolName());
        vh.tvClassName.setText("班级：" + info.getClassName());
        vh.tvVisitingTeacher.setText("家访老师：" + info.getVisitingTeacherName());
        vh.tvVisitingTime.setText("家访时间：" + info.getVisitingTimeStr());
        // The boolean isSign becomes 是 (yes) or 否 (no) after the label.
        vh.tvIsSign.setText("是否预签：" + (info.isSign() ? "是" : "否"));
        // Both branches set visibility because rows are recycled: a row reused from a record with
        // a partner would otherwise keep showing that partner's name.
        if (StringUtil.isNotEmpty(info.getPartnerName())) {
            vh.tvPartner.setText("同行老师：" + info.getPartnerName());
            vh.tvPartner.setVisibility(View.VISIBLE);
        } else {
            vh.tvPartner.setVisibility(View.GONE);
        }
        // Only records where isSelf is true show the edit link. The listener below is attached
        // either way, but a view that is GONE cannot be tapped.
        if (info.isSelf()) {
            vh.tvEditRecord.setVisibility(View.VISIBLE);
        } else {
            vh.tvEditRecord.setVisibility(View.GONE);
        }
        // A new listener on each call replaces the one from the row's previous record. The final
        // info captured here ties the click to this position's record.
        vh.tvEditRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a student that carries only three values: the name, the id taken from
                // homeVisitingStudentId, and the home-visit id. The student is then passed along
                // with the record.
                HomeVisitingStudent student = new HomeVisitingStudent();
                student.setStudentName(info.getStudentName());
                student.setId(info.getHomeVisitingStudentId());
                student.setHomeVisitingId(info.getHomeVisitingId());
                HomeVisitingRecordActivity.actionStart(mContext, student, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvSchool)
        TextView tvSchool;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvVisitingTeacher)
        TextView tvVisitingTeacher;
        @Bind(R.id.tvVisitingTime)
        TextView tvVisitingTime;
        @Bind(R.id.tvIsSign)
        TextView tvIsSign;
        @Bind(R.id.tvEditRecord)
        TextView tvEditRecord;
        @Bind(R.id.tvPartner)
        TextView tvPartner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

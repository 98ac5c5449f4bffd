/*
 * Shows each HomeVisitingStudent as a row with its home visit, school, class, total score, rank,
 * parent, phone numbers, visit count, pre-sign flag and address. getView inflates a row only when
 * no recycled view is offered and keeps the ViewHolder in the row's tag for reuse. It then
 * rewrites all text and listeners from the item at the given position. Two links pass the same
 * student object to different screens: one opens HomeVisitingRecordListActivity and the other
 * opens HomeVisitingRecordActivity.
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
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordActivity;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordListActivity;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class HomeVisitingStudentAdapter extends BaseListAdapter<HomeVisitingStudent> {
    public HomeVisitingStudentAdapter(Context context, List<HomeVisitingStudent> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Inflation and the id lookups in ButterKnife.bind happen only for a new row; a recycled
        // row returns its holder from the tag set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_visiting_student_item_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below refer to this row's student after getView
        // returns.
        final HomeVisitingStudent info = getItem(position);
        vh.tvName.setText(info.getStudentName());
        vh.tvVisitingName.setText(info.getHomeVisitingName());
        vh.tvSchool.setText("学校：" + info.getSchoolName());
        vh.tvClassName.setText("班级：" + info.getClassName());
        // Score and rank are concatenated as the model returns them, with no formatting.
        vh.tvScore.setText("总分：" + info.getTotalScore());
        vh.tvRank.setText("排名：" + info.getRank());
        // An empty parent name, parent phone, head-teacher phone or address each falls back to 未设置
        // (not set) via StringUtil.isEmpty; for example, an empty address shows 家庭住址：未设置.
        vh.tvParent.setText("家长：" + (StringUtil.isEmpty(info.getParentName())? "未设置": info.getParentName()));
        vh.tvParentNumber.setText("家长电话：" + (StringUtil.isEmpty(info.getParentPhoneNumber())? "未设置": info.getParentPhoneNumber()));
        vh.tvTeacherPhoneNumber.setText("班主任电话：" + (StringUtil.isEmpty(info.getTeacherPhoneNumber())? "未设置": info.getTeacherPhoneNumber()));
        // The visit count label takes its number from recordCount, with no fallback text.
        vh.tvVisitingCount.setText("家访次数：" + info.getRecordCount());
        vh.tvIsSign.setText("是否预签：" + (info.isSign() ? "是" : "否"));
        vh.tvAddress.setText("家庭住址：" + (StringUtil.isEmpty(info.getAddress1())? "未设置": info.getAddress1()));
        // Opens the record list for this row's student; setting the listener on every call
        // replaces the one left by the row's previous item.
        vh.tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeVisitingRecordListActivity.actionStart(mContext, info);
            }
        });
        // Opens the record screen with only the student, unlike the edit link in the record
        // adapter, which also passes an existing record.
        vh.tvAddRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeVisitingRecordActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    /**
     * Holds the fourteen views of a row, found once when the row is inflated and reused for every
     * later item shown in it.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvVisitingName)
        TextView tvVisitingName;
        @Bind(R.id.tvSchool)
        TextView tvSchool;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvRank)
        TextView tvRank;
        @Bind(R.id.tvParent)
        TextView tvParent;
        @Bind(R.id.tvParentNumber)
        TextView tvParentNumber;
        @Bind(R.id.tvTeacherPhoneNumber)
        TextView tvTeacherPhoneNumber;
        @Bind(R.id.tvVisitingCount)
        TextView tvVisitingCount;
        @Bind(R.id.tvIsSign)
        TextView tvIsSign;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.tvRecord)
        TextView tvRecord;
        @Bind(R.id.tvAddRecord)
        TextView tvAddRecord;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills each row of a teacher-help list from a ClassLesson. Recycled rows reuse the ViewHolder
 * stored in the row's tag. Each row gets a photo, the teacher, class and subject texts, and a
 * tvCourse label whose text, color and click action depend on whether the lesson's helpId is zero.
 * Clicking the label hands the lesson to the hosting TeacherHelperListActivity: createHelp is
 * called when helpId is zero and removeHelp otherwise.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.ui.evaluate.TeacherHelperListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TimetableTeaHelpAdapter extends BaseListAdapter<ClassLesson> {

    public TimetableTeaHelpAdapter(Context context, List<ClassLesson> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A row is inflated only when nothing is recycled. The holder is kept in the tag so that
        // later calls for this view skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.timetable_tea_help_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ClassLesson info = getItem(position);
        // The photo field holds a path relative to the resource root and is appended to
        // AppHttpClient.getResourceRootUrl(). The else branch is needed because a recycled row
        // would otherwise still show the previous teacher's photo.
        if (StringUtil.isNotEmpty(info.getTeacherPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getTeacherPhoto(), viewHolder.imgPhoto);
        } else {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        viewHolder.tvName.setText(info.getTeacherName());
        viewHolder.tvGradeName.setText(info.getClassName());
        viewHolder.tvSubjectName.setText(info.getSubjectName());
        viewHolder.tvName.setText(info.getTeacherName());
        if (info.getHelpId() == 0) {
            //代课
            viewHolder.tvCourse.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            viewHolder.tvCourse.setText("代课");
        } else {
            viewHolder.tvCourse.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
            viewHolder.tvCourse.setText("取消");
        }
        // A new listener is attached on every call so that a recycled row acts on its current
        // lesson. helpId is read again at click time. The cast throws ClassCastException unless
        // the adapter was built with a TeacherHelperListActivity as its context.
        viewHolder.tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getHelpId() == 0) {
                    ((TeacherHelperListActivity) mContext).createHelp(info);
                } else {
                    ((TeacherHelperListActivity) mContext).removeHelp(info);
                }
            }
        });


        return convertView;
    }



    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvCourse)
        TextView tvCourse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

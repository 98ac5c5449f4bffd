/*
 * Lists teachers as User rows showing a photo, the name with its code, grade, subject, class count
 * and evaluation count, plus a score link. getView recycles rows through the ViewHolder kept in
 * the view tag and inflates class_timetable_teacher_list_item only when no row is handed back. It
 * then resets every view for the current user, so recycled rows show nothing stale. Tapping the
 * score link opens TeacherTimetableActivity with that row's User. The link is hidden on the row
 * whose id equals the stored user id from PreferenceUtil.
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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.evaluate.TeacherTimetableActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class ClassTimetableTeacherAdapter extends BaseListAdapter<User> {

    public ClassTimetableTeacherAdapter(Context context, List<User> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_timetable_teacher_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final User info = getItem(position);

        // 设置照片
        if (StringUtil.isNotEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        // For example, name "N" with code "C" shows as "N（C）".
        holder.tvName.setText(info.getName() + "（" + info.getCode() + "）");
        // Empty grade or subject names are replaced with fixed placeholder text instead of being
        // shown blank.
        holder.tvGradeName.setText("" + (StringUtil.isEmpty(info.getGradeName()) ? "未设置年级" : info.getGradeName()));
        holder.tvSubjectName.setText("" + (StringUtil.isEmpty(info.getSubjectName()) ? "未设置学科" : info.getSubjectName()));
        holder.tvClass.setText("任教班级数：" + info.getSchoolClassCount());
        holder.tvCount.setText("评价次数：" + info.getTimetableScoreCount());
        // Both visibility states are set explicitly because a recycled row may come from the
        // current user's entry, where the link was hidden.
        if (info.getId() != PreferenceUtil.getUserId()) {
            holder.tvScoreMark.setVisibility(View.VISIBLE);
        } else {
            holder.tvScoreMark.setVisibility(View.GONE);
        }
        // The listener is replaced on every call so it captures this position's User, not the one
        // the recycled row last showed.
        holder.tvScoreMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherTimetableActivity.actionStart(mContext, info);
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
        @Bind(R.id.tvClass)
        TextView tvClass;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvScoreMark)
        TextView tvScoreMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

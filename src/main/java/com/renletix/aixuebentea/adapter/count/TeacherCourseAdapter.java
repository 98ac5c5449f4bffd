/*
 * Turns a list of Course items into rows showing a cover image, the course name, its subject, a
 * share marker, an optional node name, the uploader's name and photo, and a download button. Image
 * and file paths from each course are appended to AppHttpClient.getResourceRootUrl() to form full
 * addresses. getView reuses rows through a ViewHolder kept in the view's tag. Each optional part
 * is set in both branches, so recycled rows show nothing from their previous course.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.resource.CourseDetailActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.List;

public class TeacherCourseAdapter extends BaseListAdapter<Course> {

    public TeacherCourseAdapter(Context context, List<Course> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teacher_course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Course info = getItem(position);
        // The root address and the stored path are joined with no separator added, so the stored
        // path must fit directly after the root. A cover path that StringUtil reports as empty
        // falls back to default_course, which also replaces a cover left by a recycled row.
        if (StringUtil.isNotEmpty(info.getCoursePic())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getCoursePic(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_course);
        }
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // The share marker and the node name are shown or hidden in both branches because a
        // recycled row keeps the visibility set for its previous course.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every call and capture this row's course, so a recycled
        // row opens or downloads the course now at its position.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.actionStart(mContext, info.getId());
            }
        });

        // The file address is built the same way as the image addresses and passed, with the
        // adapter's context, to DownloadUtil.downloadOrOpen.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
            }
        });
        holder.tvTeacherName.setText(info.getUserName());
        // An empty user photo path shows admin_photo instead of loading an address.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgUserPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String imgUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, imgUrl, holder.imgUserPhoto);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvCourseName)
        AutoMoveTextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnDownload)
        SuperButton btnDownload;
        @Bind(R.id.imgUserPhoto)
        RadiusImageView imgUserPhoto;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

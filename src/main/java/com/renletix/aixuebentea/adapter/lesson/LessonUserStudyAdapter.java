/*
 * Shows each LessonUser of a list as a row with a photo and a name, reusing recycled rows through
 * a tagged ViewHolder.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonUserStudyAdapter extends BaseListAdapter<LessonUser> {
    public LessonUserStudyAdapter(Context context, List<LessonUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled one brings its holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_user_study_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LessonUser model = getItem(position);
        // A non-empty photo path is appended to the resource root and loaded; otherwise the
        // default drawable is set so a recycled row never keeps an earlier user's photo.
        if(StringUtil.isNotEmpty(model.getUserPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl()+model.getUserPhoto(), holder.imgPhoto);
        }else{
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(model.getUserName());

        return convertView;
    }

    /**
     * Its fields are set by ButterKnife.bind in the constructor, through
     * LessonUserStudyAdapter$ViewHolder$$ViewBinder, and stay set for as long as the row is
     * reused.
     */
    public class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

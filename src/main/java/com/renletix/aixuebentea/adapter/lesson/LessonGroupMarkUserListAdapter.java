/*
 * Shows the users a group member has marked as grid cells of photo and name. Cells are recycled
 * through a ButterKnife-bound ViewHolder stored in the view's tag. A user with a photo path has
 * the photo loaded from AppHttpClient's resource root URL; a user without one gets the admin_photo
 * drawable.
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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * Grid cell for one user a group member has marked: photo and name.
 */
public class LessonGroupMarkUserListAdapter extends BaseListAdapter<User> {

    public LessonGroupMarkUserListAdapter(Context context, List<User> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_group_mark_user_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        User user = getItem(position);
        if (!StringUtil.isEmpty(user.getPhoto())) {
            // The photo field is a relative path: the full address is the resource root followed
            // directly by that path, with no separator added here.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + user.getPhoto(), holder.imgPhoto);
        } else {
            // Setting the default explicitly keeps a recycled cell from showing the previous
            // user's photo.
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(user.getName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

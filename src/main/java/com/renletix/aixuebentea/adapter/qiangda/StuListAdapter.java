/*
 * Renders UserQiangDa rows with the student's photo, the name and code, and the answer time. The
 * photo is loaded from the resource server when a path is present, and a default picture is used
 * otherwise. The time line is hidden for negative times. Every field is set on each bind, so
 * recycled rows carry nothing over.
 */
package com.renletix.aixuebentea.adapter.qiangda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.UserQiangDa;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * Lists the students of a random pick or of a quick answer. A random pick has time -1 and shows
 * no time; an answer shows the seconds the student took.
 */
public class StuListAdapter extends BaseListAdapter<UserQiangDa> {

    public StuListAdapter(Context context, List<UserQiangDa> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.qiangda_stu_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserQiangDa info = getItem(position);
        // Name and code read as "Name（code）" with full-width brackets.
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        // Photo paths are relative, so the resource root URL is put in front. The default image
        // replaces any photo a recycled row showed.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // Any negative time hides the line, not only -1; zero still shows as "0 ″".
        if (info.getTime() < 0) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because the row may have been hidden for an
            // earlier random pick.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(info.getTime() + " ″");
        }
        return convertView;
    }

    static class ViewHolder {
        RadiusImageView imgPhoto;
        TextView tvName;
        TextView tvTime;

        ViewHolder(View view) {
            imgPhoto = (RadiusImageView) view.findViewById(R.id.imgPhoto);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}

/*
 * Shows who has read an OA notice as a list of rows, each with the reader's photo and name.
 * getView inflates a row only when no recycled view is passed in, and keeps the row's ViewHolder
 * in the view's tag. It then fills that holder from the item at the given position.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.oa.OANoticeReadUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

/**
 * OA通知公告阅读记录
 */

public class OANoticeReadUserAdapter extends BaseListAdapter<OANoticeReadUser> {
    public OANoticeReadUserAdapter(Context context, List<OANoticeReadUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder is stored as the tag that later calls read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.oa_notice_read_user_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OANoticeReadUser noticeReadUser = getItem(position);
        // An empty photo path falls back to the bundled admin_photo. Because one branch or the
        // other always runs, a recycled row never keeps the image it set for an earlier reader.
        if (StringUtil.isNotEmpty(noticeReadUser.getUserPhoto())) {
            // The stored photo path is appended to AppHttpClient's resource root URL to form the
            // address that is loaded.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + noticeReadUser.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        holder.tvUserName.setText(noticeReadUser.getUserName());

        return convertView;
    }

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

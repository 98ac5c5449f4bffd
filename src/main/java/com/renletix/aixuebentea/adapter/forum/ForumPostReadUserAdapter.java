/*
 * Fills the rows that list users who read a forum post, each with a photo and a name. Rows are
 * reused through the holder kept in the view tag, so only new rows are inflated and bound.
 */
package com.renletix.aixuebentea.adapter.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.forum.ForumPostReadUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class ForumPostReadUserAdapter extends BaseListAdapter<ForumPostReadUser> {
    public ForumPostReadUserAdapter(Context context, List<ForumPostReadUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries a holder in its tag, which spares the inflation and view
        // lookups.
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.forum_post_read_user_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForumPostReadUser info = getItem(position);
        // A non-empty photo path is appended to the resource root URL and loaded into the view. An
        // empty path sets the default drawable instead, which also replaces any photo left on a
        // recycled row.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(info.getUserName());
        return convertView;
    }

    /**
     * Keeps the two bound child views of one row.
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

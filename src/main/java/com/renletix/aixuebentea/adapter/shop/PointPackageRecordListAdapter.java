/*
 * Feeds a list view with point package records, one row per record, showing the user's photo,
 * name, creation time and point count. getView reuses a recycled row when it is given one. The
 * row's ViewHolder is kept in the view's tag, so the ButterKnife.bind lookups run only once for
 * each inflated row.
 */
package com.renletix.aixuebentea.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.shop.PointPackageRecord;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PointPackageRecordListAdapter extends BaseListAdapter<PointPackageRecord> {
    public PointPackageRecordListAdapter(Context mContext, List<PointPackageRecord> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available; storing the new holder as the tag lets
        // later calls for this row take the else branch.
        if (view == null) {
            view = mInflater.inflate(R.layout.point_package_record_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        PointPackageRecord info = getItem(i);
        // A relative photo path is joined to the resource root URL. An empty path falls back to
        // the bundled default image, which also replaces any picture left over from the row's
        // earlier use.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), viewHolder.imgUser);
        } else {
            viewHolder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvUser.setText(info.getUserName());
        // The creation time is formatted to minute precision, for example a value at 9:05 on 3
        // March reads as the year followed by -03-03 09:05.
        viewHolder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The point count is followed by a fixed suffix, so 20 points becomes 20 with that suffix
        // appended.
        viewHolder.tvPoint.setText(info.getPoint() + "分");
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.imgUser)
        RadiusImageView imgUser;
        @Bind(R.id.tvUser)
        TextView tvUser;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPoint)
        TextView tvPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

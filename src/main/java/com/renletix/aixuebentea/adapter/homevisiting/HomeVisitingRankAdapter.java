/*
 * Fills a list with home-visit rank rows, one per HomeVisitingRank, each showing the teacher's
 * photo, name, code and visit count. getView inflates the row layout only when the list offers no
 * recycled view. It then stores a ViewHolder in the view's tag, and on reuse takes the holder back
 * from that tag before rewriting every field for the new position. The backing list, mInflater and
 * mContext come from BaseListAdapter.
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRank;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class HomeVisitingRankAdapter extends BaseListAdapter<HomeVisitingRank> {
    public HomeVisitingRankAdapter(Context context, List<HomeVisitingRank> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A recycled convertView already carries a ViewHolder in its tag from an earlier call, so
        // only a null convertView pays for inflation and the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_visiting_rank_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HomeVisitingRank item = getItem(position);
        // Photo paths are relative, so a non-empty path is appended to the resource root URL
        // before loading. An empty path falls back to the default drawable, and resetting the
        // image keeps a recycled row from showing the previous teacher's photo.
        if (!StringUtil.isEmpty(item.getTeacherPhoto())) {
            ImageViewUtil.loadImage(mContext,
                    AppHttpClient.getResourceRootUrl() + item.getTeacherPhoto(),
                    vh.imgUser);
        } else {
            vh.imgUser.setImageResource(R.drawable.admin_photo);
        }
        vh.tvName.setText(item.getTeacherName());
        vh.tvCode.setText(item.getTeacherCode());
        // The count follows a fixed label meaning home-visit count; for example, a count of 3
        // shows as 家访次数：3.
        vh.tvCount.setText("家访次数：" + item.getCount());
        return convertView;
    }

    /**
     * Holds the four row views so they are looked up once per inflated row. The fields are
     * package-private because the binder in this package assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCode)
        TextView tvCode;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

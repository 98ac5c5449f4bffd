/*
 * Shows one row per UserCostTime entry with the user's photo, name and time spent. getView reuses
 * a recycled row when the list hands one back, and otherwise inflates cost_time_list_item and
 * stores a ViewHolder in its tag. It then refills every view from the item at that position.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.UserCostTime;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PaperCostTimeAdapter extends BaseListAdapter<UserCostTime> {

    public PaperCostTimeAdapter(Context context, List<UserCostTime> listData) {
        super(context, listData);
    }

    /**
     * Holds the row's views so a recycled row is not searched again; ButterKnife fills the fields
     * from the view passed to the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCostTime)
        TextView tvCostTime;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated and its holder is kept
        // in the tag for later reuse.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.cost_time_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        UserCostTime info = getItem(position);

        // The stored photo value is appended to the resource root URL before loading; an empty
        // value falls through to the default image.
        if(!StringUtil.isEmpty(info.getUserPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        }else {
            // The default is set explicitly because a reused row would otherwise keep the previous
            // user's photo.
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }

        holder.tvName.setText(info.getUserName());
        // The cost time is shown exactly as returned by getCostTime after the label prefix, with
        // no unit or formatting applied here.
        holder.tvCostTime.setText("耗时："+info.getCostTime());

        return convertView;
    }
}

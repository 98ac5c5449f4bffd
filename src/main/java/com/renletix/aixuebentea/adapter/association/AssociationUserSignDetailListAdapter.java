/*
 * Shows one sign-in record per row: the member's photo, the name with its class, a date text, and
 * a coloured status label chosen by the record's state. Rows are recycled through a ViewHolder
 * kept in the view's tag. Nothing here changes the data.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.association.AssociationSign;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class AssociationUserSignDetailListAdapter extends BaseListAdapter<AssociationSign> {

    public AssociationUserSignDetailListAdapter(Context context, List<AssociationSign> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_user_sign_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AssociationSign item = getItem(position);

        // An empty photo path falls back to the default drawable. Otherwise the relative path is
        // appended to the resource root URL.
        if (StringUtil.isEmpty(item.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + item.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgPhoto);
        }
        // The class name is added in parentheses only when it is present. User "A" with class "B"
        // gives "A(B)"; with an empty class the result is just "A".
        holder.tvName.setText(item.getUserName() + (StringUtil.isEmpty(item.getClassName()) ? "" : "(" + item.getClassName() + ")"));
        holder.tvTime.setText(item.getDateStr());

        // State 0 gets one label coloured holo red light, and state 1 gets another in the main
        // colour.
        if (item.getState() == 0) {
            holder.tvTip.setText("未签到");
            holder.tvTip.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        } else if (item.getState() == 1) {
            holder.tvTip.setText("已签到");
            holder.tvTip.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvTip)
        TextView tvTip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

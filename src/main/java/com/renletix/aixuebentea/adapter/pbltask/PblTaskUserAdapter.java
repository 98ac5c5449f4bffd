/*
 * Fills one list row per PblTaskUser with the user's photo and name, and wires the row's evaluate
 * button to the hosting report screen. Rows are recycled: a row is inflated only when none is
 * passed in, and its ViewHolder travels with it as the view tag.
 */
package com.renletix.aixuebentea.adapter.pbltask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.pbltask.PblTaskUser;
import com.renletix.aixuebentea.ui.pbltask.PblTaskReportActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PblTaskUserAdapter extends BaseListAdapter<PblTaskUser> {
    public PblTaskUserAdapter(Context context, List<PblTaskUser> mListData) {
        super(context, mListData);

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_user_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Relies on every row returned here carrying a ViewHolder tag; any other tag makes
            // this cast fail.
            holder = (ViewHolder) convertView.getTag();
        }
        final PblTaskUser info = getItem(position);

        // An empty photo path sets the bundled default image explicitly, so a recycled row never
        // keeps the previous user's photo. Otherwise the stored relative path is joined to the
        // resource root URL and loaded.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
        }
        holder.stuName.setText(info.getUserName());
        // A fresh listener is set on every call, so a recycled row opens the item it now shows and
        // not one captured earlier.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the adapter was built with a PblTaskReportActivity as its context; any
                // other context throws ClassCastException on tap.
                PblTaskReportActivity activity = (PblTaskReportActivity)mContext;
                activity.toDetail(info);
            }
        });

        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

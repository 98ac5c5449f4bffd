/*
 * Fills list rows for survey users, each showing a photo, name, code and time string. getView
 * reuses a row view and the ViewHolder stored in its tag when the list passes one back, and
 * inflates a new row only when it passes null. It then copies the item's fields into the held
 * widgets.
 */
package com.renletix.aixuebentea.adapter.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.survey.SurveyUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SurveyUserAdapter extends BaseListAdapter<SurveyUser> {

    public SurveyUserAdapter(Context context, List<SurveyUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.survey_user_list_item, null);
            holder = new ViewHolder(view);
            // Storing the holder in the tag is what lets the else branch below get it back without
            // new lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SurveyUser info = getItem(i);

        // A non-empty photo path is added to the resource root URL before loading. An empty one
        // shows the bundled default image, which also replaces any photo a recycled row still
        // shows from its previous item.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName());
        holder.tvCode.setText(info.getUserCode());
        holder.tvStartTime.setText(info.getTimeStr());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCode)
        TextView tvCode;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

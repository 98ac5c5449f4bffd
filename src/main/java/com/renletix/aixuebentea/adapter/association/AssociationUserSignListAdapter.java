/*
 * Lists association members, each with a switch marking whether they have signed in. The switch
 * only mirrors the member's isSign flag. Tapping the row flips that flag on the model and redraws,
 * so the selection lives in the AssociationUser objects the adapter was given and can be read from
 * them afterwards.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class AssociationUserSignListAdapter extends BaseListAdapter<AssociationUser> {
    public AssociationUserSignListAdapter(Context context, List<AssociationUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.association_user_sign_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AssociationUser info = getItem(position);

        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        } else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgPhoto);
        }

        holder.tvName.setText(info.getUserName());
        holder.tvJob.setText(info.getJobName());
        // Set from the model on every bind, so a recycled row shows this member's state rather
        // than the previous member's.
        holder.swSelect.setChecked(info.isSign());

        // The listener covers the whole row and is replaced on each bind so it captures the
        // current member. For example, a member with isSign false becomes true, and the redraw
        // turns the switch on.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setIsSign(!info.isSign());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.swSelect)
        Switch swSelect;
        @Bind(R.id.llRoot)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

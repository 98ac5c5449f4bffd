/*
 * Fills each row of a group-member list with a TimUser's photo, the name with its id, subject,
 * type and allow-type text, and either a group-leader label or a delete action. Rows are reused
 * through a ViewHolder kept in the view's tag. Every field is rewritten on each call, so no value
 * carries over from a recycled row. Tapping delete hands the row's user to the
 * IOnRemoveClickListener given to the constructor; the adapter itself does not change its list.
 */
package com.renletix.aixuebentea.adapter.schadmin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class TIMUserAdapter extends BaseListAdapter<TimUser> {

    /**
     * Called directly, with no null check, whenever a delete is tapped.
     */
    private IOnRemoveClickListener listener;
    public TIMUserAdapter(Context context, List<TimUser> data, IOnRemoveClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.tim_user_list_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final TimUser info = this.getItem(position);

        // The image is a path joined to the resource root URL; an empty path shows the default
        // drawable instead.
        if (StringUtil.isNotEmpty(info.getImage())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getImage(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getNick() + "（" + info.getId() + "）");
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName());
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }

        holder.tvTypeName.setText(info.getTypeStr());
        holder.tvAllowType.setText(info.getAllowTypeStr());

        // The owner's row shows the leader label in place of delete, so no remove action is
        // offered for the owner. Every other member gets delete and no label.
        if (info.isOwner()) {
            holder.tvGroupLeader.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);

        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvGroupLeader.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a recycled row reports its current user,
        // captured as the final info.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               listener.onRemove(info);
            }
        });
        return v;
    }

    public interface IOnRemoveClickListener {
        void onRemove(TimUser info);
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvAllowType)
        TextView tvAllowType;
        @Bind(R.id.tvGroupLeader)
        TextView tvGroupLeader;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills each row of a TimUser list with a photo, the name with its id, subject, type and
 * allow-type text, and makes the row's tvDelete view act as an add button. Rows are reused through
 * a ViewHolder kept in the view's tag. Tapping the button passes that row's user to the
 * IOnAddClickListener given to the constructor. The adapter neither changes its list nor tracks
 * which users were added.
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

public class TIMUserAddAdapter extends BaseListAdapter<TimUser> {

    private IOnAddClickListener onAddClickListener;
    public TIMUserAddAdapter(Context context, List<TimUser> data, IOnAddClickListener onAddClickListener) {
        super(context, data);
        this.onAddClickListener = onAddClickListener;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse; the tag holds the holder so later
        // calls skip the view lookups.
        if (v == null) {
            v = mInflater.inflate(R.layout.tim_user_add_list_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final TimUser info = this.getItem(position);

        if (StringUtil.isNotEmpty(info.getImage())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getImage(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getNick() + "（" + info.getId() + "）");
        // Subject text is hidden when empty and shown otherwise; both states must be set because a
        // reused row may arrive hidden.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubjectName.setText(info.getSubjectName());
            holder.tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubjectName.setVisibility(View.GONE);
        }


        holder.tvTypeName.setText(info.getTypeStr());
        holder.tvAllowType.setText(info.getAllowTypeStr());

        // In this row tvDelete is the add trigger; its listener is set on every bind so it
        // captures the current position's user.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddClickListener.onAdd(info);
            }
        });
        return v;
    }

    public interface IOnAddClickListener {
        void onAdd(TimUser info);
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


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

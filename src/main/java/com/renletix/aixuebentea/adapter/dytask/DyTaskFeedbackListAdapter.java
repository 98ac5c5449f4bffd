/*
 * Binds DyTaskFeedback entries to rows that show the student name, the creation date and a photo,
 * with a view that opens the feedback in a DyTaskFeedbackDialog. getView reuses a recycled row's
 * ViewHolder when given one. It fills that holder from the item at the position and sets a fresh
 * click listener bound to that item.
 */
package com.renletix.aixuebentea.adapter.dytask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.dytask.DyTaskFeedbackDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.dytask.DyTaskFeedback;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class DyTaskFeedbackListAdapter extends BaseListAdapter<DyTaskFeedback> {
    public DyTaskFeedbackListAdapter(Context context, List<DyTaskFeedback> arrayList) {
        super(context, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dytaskfeedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DyTaskFeedback info = getItem(position);

        holder.tvStuName.setText(info.getUserName());
        holder.tvDate.setText(StringUtil.dateToString(info.getCreateTime()));
        // With an empty photo path, the bundled admin_photo drawable is shown. Otherwise the
        // stored path is treated as relative to the resource root URL: the two are joined with no
        // separator added and loaded through ImageViewUtil. Both branches are needed because a
        // recycled row would otherwise keep the previous photo.
        if(StringUtil.isEmpty(info.getUserPhoto())){
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }else{
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgPhoto);
        }
        // The listener is set on every call, replacing the one from the row's previous item, so
        // the dialog always receives this row's feedback.
        holder.sbFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DyTaskFeedbackDialog(mContext, info).show();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvStuName)
        TextView tvStuName;
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.sbFeedback)
        TextView sbFeedback;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

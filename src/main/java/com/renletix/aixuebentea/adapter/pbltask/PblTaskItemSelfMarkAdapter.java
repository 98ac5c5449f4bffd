/*
 * Fills one row per StudentMarkUser with an avatar, a name, and either a not-marked label or an
 * evaluate button, chosen by the mark flag. Rows are recycled through a holder kept in the view's
 * tag. Each bind therefore sets both visibilities and replaces the click listener. Tapping
 * evaluate passes the row's student to the hosting self-mark activity's toDetail.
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
import com.renletix.aixuebentea.model.pbltask.StudentMarkUser;
import com.renletix.aixuebentea.ui.pbltask.PblTaskItemSelfMarkActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class PblTaskItemSelfMarkAdapter extends BaseListAdapter<StudentMarkUser> {
    public PblTaskItemSelfMarkAdapter(Context context, List<StudentMarkUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once. A recycled row takes its holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pbl_task_item_self_mark_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        final StudentMarkUser info = getItem(position);

        // An empty photo path uses the bundled default image. Otherwise the path is appended to
        // the resource root URL.
        if (StringUtil.isEmpty(info.getPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        }
        else {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
        }
        holder.stuName.setText(info.getName());
        // Each branch hides one view and shows the other, so a recycled row never shows both or
        // neither.
        if (info.isMark()) {
            holder.tvNotMark.setVisibility(View.GONE);
            holder.tvEvaluate.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvEvaluate.setVisibility(View.GONE);
            holder.tvNotMark.setVisibility(View.VISIBLE);
        }
        // The cast requires the adapter's context to be a PblTaskItemSelfMarkActivity; any other
        // context makes the click throw ClassCastException. The listener is replaced on every bind
        // so it captures the current student.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PblTaskItemSelfMarkActivity)mContext).toDetail(info);;
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.tvNotMark)
        TextView tvNotMark;
        @Bind(R.id.tvEvaluate)
        TextView tvEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

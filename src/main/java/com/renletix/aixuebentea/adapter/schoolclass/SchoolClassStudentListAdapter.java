/*
 * Builds each row of a school class's student list, showing the photo, name and code, plus an
 * association line when the student belongs to one. getView reuses a recycled row and its tagged
 * ViewHolder when the list passes one; otherwise it inflates a new row. The holder's fields are
 * filled by ButterKnife in its constructor. Tapping the association line opens
 * AssociationDetailActivity with an Association built from the student's association id and name.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.schoolclass.SchoolClassStudent;
import com.renletix.aixuebentea.ui.association.AssociationDetailActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SchoolClassStudentListAdapter extends BaseListAdapter<SchoolClassStudent> {
    public SchoolClassStudentListAdapter(Context context, List<SchoolClassStudent> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated and its holder
        // is stored as the tag. Later reuse of the same view then skips the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.school_class_student_list_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchoolClassStudent info = getItem(position);
        // An empty photo path shows the default drawable. Because rows are recycled, this branch
        // also overwrites any image left by a previous student.
        if (StringUtil.isEmpty(info.getUserPhoto())) {
            holder.photo.setImageResource(R.drawable.admin_photo);
        } else {
            // The stored path is appended to the resource root as is, with no separator added. For
            // example, a path "img/a.png" gives the root followed directly by "img/a.png".
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.photo);
        }
        holder.stuName.setText(info.getUserName());
        holder.txtCode.setText(info.getUserCode());
        // An association id of 0 is read as no association and hides the whole line. The
        // association name is set only in the other branch.
        if (info.getAssociationId() != 0) {
            holder.tvAssociation.setText(info.getAssociationName());
            holder.llAssociation.setVisibility(View.VISIBLE);
        } else {
            holder.llAssociation.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so the info it captures belongs to the current
        // row. It is attached even while the line is hidden.
        holder.llAssociation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Association association = new Association();
                association.setId(info.getAssociationId());
                association.setName(info.getAssociationName());
                AssociationDetailActivity.actionStart(mContext, association, false);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView photo;
        @Bind(R.id.txtStuName)
        TextView stuName;
        @Bind(R.id.txtCode)
        TextView txtCode;
        @Bind(R.id.llAssociation)
        LinearLayout llAssociation;
        @Bind(R.id.tvAssociation)
        TextView tvAssociation;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

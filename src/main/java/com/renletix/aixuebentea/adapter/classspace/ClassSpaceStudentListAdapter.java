/*
 * Fills the rows of a list of StudentLeader entries with each one's name, code and photo, and
 * gives each row a delete control. Rows are recycled: a new row is inflated and given a ViewHolder
 * stored as its tag only when no old row is passed in. Tapping the delete area opens a yes/no
 * confirmation dialog. On yes, the work goes to the hosting ClassSpaceStudentListActivity's delete
 * method with the row's item and position.
 */
package com.renletix.aixuebentea.adapter.classspace;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.group.StudentLeader;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceStudentListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class ClassSpaceStudentListAdapter extends BaseListAdapter<StudentLeader> {

    public ClassSpaceStudentListAdapter(Context mContext, List<StudentLeader> models) {
        super(mContext, models);
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        if (v == null) {
            // Inflated without a parent, so the root layout parameters of the row layout are not
            // resolved against the list.
            v = mInflater.inflate(R.layout.class_space_student_list_item, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        StudentLeader info = getItem(position);
        holder.tvName.setText(info.getUserName());
        // tvSubject shows the student's user code.
        holder.tvSubject.setText(info.getUserCode());
        // A non-empty photo path is taken as relative and appended to the resource root URL, so a
        // path "img/a.jpg" loads from root plus "img/a.jpg". Otherwise the default drawable is
        // set, which also replaces a photo left behind by a recycled row.
        if(!StringUtil.isEmpty(info.getUserPhoto())) {
            String imgUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, imgUrl, holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // A new listener is set on every bind and replaces the one from the row's earlier item, so
        // it holds this call's info and position.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_class_space_publisher),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before delete is called. mContext must be a
                        // ClassSpaceStudentListActivity, or the cast throws ClassCastException.
                        dialog.dismiss();
                        // 调用删除接口
                        ((ClassSpaceStudentListActivity) mContext).delete(info, position);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing no only closes the dialog and leaves the list unchanged.
                        dialog.dismiss();
                    }
                });
            }
        });
        return v;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

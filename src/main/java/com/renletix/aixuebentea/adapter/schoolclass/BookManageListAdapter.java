/*
 * Shows one StudentLeader per row with its name, user code and photo, plus a delete control.
 * Delete first asks for confirmation, and only a yes passes the item and its position to the host.
 * The host must be a SchoolClassBookManageListActivity. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.renletix.aixuebentea.adapter.schoolclass;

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
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassBookManageListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class BookManageListAdapter extends BaseListAdapter<StudentLeader> {
    public BookManageListAdapter(Context context, List<StudentLeader> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.student_leader_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final StudentLeader info = getItem(position);

        holder.tvName.setText(info.getUserName());
        // tvSubject shows the user code.
        holder.tvSubject.setText(info.getUserCode());
        // A non-empty photo path is appended to the resource root URL and loaded. An empty path
        // falls back to the bundled default image, which also replaces any photo left over from a
        // recycled row.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        // A new listener is set on every bind so that a recycled row's delete control acts on the
        // current item and position, not on the ones it showed before.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "是否删除图书管理员？",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before delete is called, and the same
                                // cast to the host activity applies.
                                dialog.dismiss();
                                ((SchoolClassBookManageListActivity) mContext).delete(info, position);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });

        return view;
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

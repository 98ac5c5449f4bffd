/*
 * Builds rows of a student leader list in one of two modes, set by the isMaster flag given at
 * construction. The flag picks whether the second line shows the user code or the subject name,
 * and which delete prompt is used. getView recycles rows through a tagged ViewHolder and loads the
 * photo from the resource root, or shows a default. The delete action, after confirmation, calls
 * delete on the hosting SchoolClassStudentLeaderListActivity, so the adapter's context must be
 * that activity.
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
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentLeaderListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class StudentLeaderListAdapter extends BaseListAdapter<StudentLeader> {
    /**
     * Fixed for the adapter's life. It applies to every row and is also read inside the delete
     * click handler.
     */
    private boolean isMaster = false;

    public StudentLeaderListAdapter(Context context, List<StudentLeader> listData, boolean isMaster) {
        super(context, listData);
        this.isMaster = isMaster;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a recycled view, a row is inflated and its holder kept in the tag. A recycled
        // view brings its holder back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_leader_list_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StudentLeader info = getItem(position);
        holder.tvName.setText(info.getUserName());
        // The same TextView serves both modes; only the source of its text changes with isMaster.
        if (isMaster) {
            holder.tvSubject.setText(info.getUserCode());
        } else {
            holder.tvSubject.setText(info.getSubjectName());
        }
        // A non-empty photo path is appended to the resource root with no separator added. An
        // empty one resets the image to the default, which also clears any image left on a
        // recycled row.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(),
                    holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The listener is replaced on each bind, so it holds this row's item and position. Only
        // the yes button of the confirm dialog dismisses it and calls the activity's delete; no
        // just dismisses it.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(isMaster ? R.string.tip_delete_student_master : R.string.tip_delete_student_leader), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((SchoolClassStudentLeaderListActivity) mContext).delete(info, position);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });

        return convertView;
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

/*
 * Shows department files as list rows with the file name, uploader and creation time, reusing row
 * views through a ViewHolder kept in each view's tag. Tapping the name downloads or opens the file
 * at the resource root URL joined with the file's path. Tapping delete asks for confirmation, then
 * passes the file and its row position to DeptFileListActivity.delete. The adapter's context must
 * therefore be that activity, because the delete handler casts it.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.dept.DeptFile;
import com.renletix.aixuebentea.ui.dept.DeptFileListActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class DeptFileListAdapter extends BaseListAdapter<DeptFile> {

    public DeptFileListAdapter(Context context, List<DeptFile> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when the list offers no recycled view. The holder is stored
        // as the view's tag, so a later call with that recycled view can fetch it instead of
        // looking the child views up again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_file_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeptFile info = this.getItem(position);
        holder.tvFileName.setText(info.getName());
        holder.tvUserName.setText(info.getUserName());
        holder.tvTime.setText(info.getCreateTimeStr());
        // Both listeners are set again on every call, because a recycled row still carries the
        // listeners of the item it showed before. They capture this call's info and position, so a
        // tap acts on the item the row currently shows.
        holder.tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is plain string concatenation with no separator added, so any slash
                // between the root and the path must come from one of the two values.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getPath());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_dept_file),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed first, so it is gone whatever delete then
                                // does. The position passed is the one captured when this row was
                                // last bound.
                                dialog.dismiss();
                                ((DeptFileListActivity)mContext).delete(info, position);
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
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvFileName)
        TextView tvFileName;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view){
            // View注解框架
            ButterKnife.bind(this, view);
        }
    }
}

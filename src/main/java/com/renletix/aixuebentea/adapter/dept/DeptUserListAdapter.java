/*
 * Shows department users, one DeptUser per row, with edit and delete actions that call back into
 * the hosting DeptUserListActivity. The click handlers cast the adapter's context to that
 * activity, so the adapter must be created with that activity as its context. Delete first asks
 * for confirmation in a dialog, and only on yes hands the user and its row position to the
 * activity. The adapter never removes the item itself.
 */
package com.renletix.aixuebentea.adapter.dept;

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
import com.renletix.aixuebentea.model.dept.DeptUser;
import com.renletix.aixuebentea.ui.dept.DeptUserListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class DeptUserListAdapter extends BaseListAdapter<DeptUser> {

    public DeptUserListAdapter(Context mContext, List<DeptUser> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_user_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeptUser info = getItem(position);

        // The name is followed by the code in parentheses; for example, name A and code 7 give
        // A(7).
        holder.tvName.setText(info.getUserName() + "(" + info.getUserCode() + ")");
        holder.tvClassName.setText(info.getClassName());
        holder.tvJob.setText(info.getJobName());
        // Listeners are set again on every bind, so a recycled row acts on the item it now shows.
        // info and position are captured as final for this.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeptUserListActivity) mContext).toEdit(info);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_dept_user),
                        mContext.getString(com.renletix.aixuebentea.R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before the activity's delete runs.
                                // position is the row index at bind time, so the activity receives
                                // where the item stood when the row was drawn.
                                dialog.dismiss();
                                ((DeptUserListActivity) mContext).delete(info, position);
                            }
                        },
                        mContext.getString(com.renletix.aixuebentea.R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining only closes the dialog and leaves the list unchanged.
                                dialog.dismiss();
                            }
                        }
                );
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows department notices as list rows with content, author and creation time, reusing rows
 * through a ViewHolder kept in the view's tag. The delete text asks for confirmation, then passes
 * the notice and its position to DeptNoticeListActivity.delete. That handler casts the adapter's
 * context, so the adapter has to be created by that activity.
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
import com.renletix.aixuebentea.model.dept.DeptNotice;
import com.renletix.aixuebentea.ui.dept.DeptNoticeListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class DeptNoticeListAdapter extends BaseListAdapter<DeptNotice> {

    public DeptNoticeListAdapter(Context context, List<DeptNotice> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation happens only when no recycled row is given. The holder is saved as the tag so
        // recycled rows reuse their looked-up views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_notice_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeptNotice info = this.getItem(position);
        holder.tvContent.setText(info.getContent());
        holder.tvUserName.setText(info.getUserName());
        holder.tvTime.setText(info.getCreateTimeStr());
        // The listener is set again on every bind, so a recycled row deletes the notice it now
        // shows, not the earlier one.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_dept_notice),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closing the dialog first means it is dismissed before the
                                // activity acts. The position is the row index captured when this
                                // row was bound.
                                dialog.dismiss();
                                ((DeptNoticeListActivity)mContext).delete(info, position);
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
        @Bind(R.id.tvContent)
        TextView tvContent;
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

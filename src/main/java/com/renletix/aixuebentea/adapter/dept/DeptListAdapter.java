/*
 * Shows departments as list rows with the name and a code line, and shows a manage area only for
 * departments where isManage is true. A more icon opens a popup with edit and delete: edit goes to
 * DeptListActivity.toEdit, and delete goes to DeptListActivity.delete after a confirmation dialog.
 * Three row areas open the notice, file and item list screens for that department. Edit and delete
 * cast the adapter's context to DeptListActivity, so the adapter depends on being created by it.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.dept.DeptFileListActivity;
import com.renletix.aixuebentea.ui.dept.DeptItemListActivity;
import com.renletix.aixuebentea.ui.dept.DeptListActivity;
import com.renletix.aixuebentea.ui.dept.DeptNoticeListActivity;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class DeptListAdapter extends BaseListAdapter<Dept> {

    public DeptListAdapter(Context context, List<Dept> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only without a recycled view. The holder travels in the view's
        // tag, so reused rows skip the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Dept info = this.getItem(position);
        holder.tvName.setText(info.getName());
        holder.tvCode.setText("部门编码：" + info.getCode());
        // Visibility is set in both branches because a recycled row keeps whatever visibility the
        // previous department left. GONE also frees the area's space in the row.
        if (info.isManage()) {
            holder.tvManage.setVisibility(View.VISIBLE);
        } else {
            holder.tvManage.setVisibility(View.GONE);
        }

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's entries are built from string resources on each tap. The click
                // handler below tells them apart by these same strings, not by position.
                List<String> itemList = new ArrayList<>();
                itemList.add(mContext.getString(R.string.edit));
                itemList.add(mContext.getString(R.string.delete));
                XUISimplePopup popup = new XUISimplePopup<>(mContext, itemList.toArray(new String[itemList.size()])).create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int i) {
                        // The tapped entry's title is compared with the edit and delete strings. A
                        // title matching neither does nothing. Edit passes the department and its
                        // bind-time position without any confirmation.
                        if (item.getTitle().equals(mContext.getString(R.string.edit))) {
                            ((DeptListActivity)mContext).toEdit(info, position);
                        } else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
                            // Delete goes through a confirmation dialog first. Only the yes button
                            // reaches DeptListActivity.delete; no just closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(mContext,
                                    mContext.getString(R.string.tip_delete_dept),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dialog is closed before the activity deletes the
                                            // department at the position captured for this row.
                                            dialog.dismiss();
                                            ((DeptListActivity)mContext).delete(info, position);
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
                    }
                });
                // The popup is shown anchored to the tapped more icon, with dividers between its
                // entries.
                popup.setHasDivider(true);
                popup.show(v);
            }
        });
        // The notice, file and item areas each start their own list screen through that activity's
        // actionStart, with the context and this row's department. Unlike edit and delete, these
        // calls do not cast the context.
        holder.llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeptNoticeListActivity.actionStart(mContext, info);
            }
        });
        holder.llFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeptFileListActivity.actionStart(mContext, info);
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeptItemListActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCode)
        TextView tvCode;
        @Bind(R.id.tvManage)
        LinearLayout tvManage;
        @Bind(R.id.ivMore)
        ImageView ivMore;
        @Bind(R.id.llNotice)
        LinearLayout llNotice;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view){
            // View注解框架
            ButterKnife.bind(this, view);
        }
    }
}

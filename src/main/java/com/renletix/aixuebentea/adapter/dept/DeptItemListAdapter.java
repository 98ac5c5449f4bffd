/*
 * Shows department items as list rows with the name, sub-item count and total score, reusing rows
 * through a tagged ViewHolder. The edit area sends the item to DeptItemListActivity.toEdit. The
 * delete area asks for confirmation, then passes the item and its position to
 * DeptItemListActivity.delete. Both handlers cast the adapter's context to that activity, so the
 * adapter only works inside it.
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
import com.renletix.aixuebentea.model.dept.DeptItem;
import com.renletix.aixuebentea.ui.dept.DeptItemListActivity;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class DeptItemListAdapter extends BaseListAdapter<DeptItem> {

    public DeptItemListAdapter(Context context, List<DeptItem> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflating only when convertView is null, and storing the holder as the tag, lets
        // recycled rows skip inflation and view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dept_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeptItem info = this.getItem(position);
        holder.tvName.setText(info.getName());
        // The count and score are appended to fixed label prefixes. For example, a sub-item count
        // of 3 is shown as the prefix followed by "3".
        holder.tvItemCount.setText("细则数：" + info.getSubItemCount());
        holder.tvScore.setText("总分：" + info.getTotalScore());
        // The listeners are replaced on each bind, so a recycled row never acts on the item it
        // showed before.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DeptItemListActivity)mContext).toEdit(info);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_dept_item),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismissing first closes the dialog before the activity handles
                                // the delete. The position is the row index captured at bind time.
                                dialog.dismiss();
                                ((DeptItemListActivity)mContext).delete(info, position);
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
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;

        ViewHolder(View view){
            // View注解框架
            ButterKnife.bind(this, view);
        }
    }
}

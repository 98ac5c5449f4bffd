/*
 * Builds each row of a sub-group list: the sub-group's photo or a default image, its name, leader
 * and member names, plus edit and delete actions. getView recycles rows through a tagged
 * ViewHolder and reads the item at the given position from mListData. The group passed at
 * construction decides whether the action area is shown. Edit calls toEdit, and a confirmed delete
 * calls delete, both on the hosting SchoolClassSubGroupListActivity, so the adapter must be
 * created with that activity as its context.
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
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupListActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SchoolClassSubGroupListAdapter extends BaseListAdapter<SubGroup> {
    /**
     * Shared by every row. Only isSchoolClass() is read, to decide whether the edit and delete
     * area is hidden.
     */
    private Group group;

    public SchoolClassSubGroupListAdapter(Context context, List<SubGroup> listData, Group group) {
        super(context, listData);
        this.group = group;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is taken from a recycled row's tag, or a fresh row is inflated and tagged.
        // Either way, the id lookups happen once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_sub_group_list_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubGroup info = mListData.get(position);
        if (!StringUtil.isEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(),
                    holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.evaluate_subgroup);
        }
        holder.tvGroup.setText(info.getName());
        // A missing leader name gives a fixed "not yet set" text instead of the label followed by
        // an empty name. Member names get no such check and always follow their label.
        if (StringUtil.isNotEmpty(info.getLeaderName())) {
            holder.tvLeader.setText("组长：" + info.getLeaderName());
        } else {
            holder.tvLeader.setText("暂未设置组长");
        }
        holder.tvMemberName.setText("组员：" + info.getMemberNames());

        // For a school class the action area is hidden, but the listeners below are still
        // attached.
        if (group.isSchoolClass()) {
            holder.llOperate.setVisibility(View.GONE);
        } else {
            holder.llOperate.setVisibility(View.VISIBLE);
        }
        // The listeners capture both the item and the position of this bind. Re-binding a recycled
        // row replaces them with the new row's values.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SchoolClassSubGroupListActivity) mContext).toEdit(info, position);
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete goes through a yes/no confirm dialog. Only the yes button calls the
                // activity's delete, after dismissing the dialog; no just dismisses it.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_sub_group), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((SchoolClassSubGroupListActivity) mContext).delete(info, position);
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
        @Bind(R.id.tvGroup)
        TextView tvGroup;
        @Bind(R.id.tvMemberName)
        TextView tvMemberName;
        @Bind(R.id.tvLeader)
        TextView tvLeader;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills one list row per StudentCount. getView reuses a recycled row when one is given, or else
 * inflates the row layout and keeps a ViewHolder in its tag. It then sets the name and styles the
 * row from the item's selected and ok flags. The holder's four view fields are filled by
 * ButterKnife when the holder is constructed.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.count.StudentCount;

import java.util.List;

/**
 * 学生统计列表适配器
 */

public class StudentCountNewAdapter extends BaseListAdapter {
    public StudentCountNewAdapter(Context context, List<StudentCount> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only a freshly inflated row
        // needs a new ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_count_new_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudentCount info = (StudentCount) getItem(position);
        holder.txtName.setText(info.getName());
        // Both branches set the background, the selection marker and the text color, so a recycled
        // row never keeps a previous item's look.
        if (info.isSelected()){
            holder.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }else {
            holder.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.newv_student_count_left));
            holder.ivSelected.setVisibility(View.GONE);
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.color_60));
        }
        // The ok marker is also set in both branches, so its visibility does not carry over
        // between reused rows.
        if (info.isOkFlag()){
            holder.ivOk.setVisibility(View.VISIBLE);
        }else {
            holder.ivOk.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivOk)
        ImageView ivOk;
        @Bind(R.id.ivSelected)
        ImageView ivSelected;
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.llItem)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

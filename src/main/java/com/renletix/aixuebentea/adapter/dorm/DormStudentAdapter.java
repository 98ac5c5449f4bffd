/*
 * Displays the members of a dorm as a read-only list with no click handling. getView recycles rows
 * through the ViewHolder stored in the row's tag and fills name and code, grade and class. It
 * shows the leader marker only for users flagged as leader.
 */
package com.renletix.aixuebentea.adapter.dorm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.dorm.DormUser;

import java.util.List;

public class DormStudentAdapter extends BaseListAdapter<DormUser> {
    public DormStudentAdapter(Context context, List<DormUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dorm_student_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DormUser item = getItem(position);
        // The name and code are combined as name(code), so a user A with code 12 shows as A(12).
        viewHolder.tvName.setText(item.getUserName() + "(" + item.getUserCode() + ")");
        viewHolder.tvGradeName.setText(item.getGradeName());
        viewHolder.tvClassName.setText(item.getClassName());
        // Both branches set visibility so a recycled row never keeps a previous leader's marker.
        if (item.isLeader()) {
            viewHolder.tvLeader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLeader.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvLeader)
        TextView tvLeader;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

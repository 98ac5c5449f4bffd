/*
 * Shows one row per award-winning student, with only the student's name, in a list built on
 * BaseListAdapter's inflater and data list. Rows are reused: a new row is inflated only when
 * Android passes no convertView, and its ViewHolder is stored in the view's tag so later binds
 * skip findViewById.
 */
package com.renletix.aixuebentea.timchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.timchat.model.CertificateOfMeritUser;

import java.util.List;

/**
 * 奖状获奖学生列表adapter
 */
public class CertificateOfMeritStudentListAdapter extends BaseListAdapter<CertificateOfMeritUser> {

    public CertificateOfMeritStudentListAdapter(Context context, List<CertificateOfMeritUser> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.certificate_of_merit_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row for each position shows that position's user name from the shared data list;
        // nothing else in the row changes.
        holder.tvName.setText(mListData.get(position).getUserName());
        return convertView;
    }

    /**
     * Caches the name TextView so a recycled row can be rebound without searching the layout
     * again.
     */
    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}

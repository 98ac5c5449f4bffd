/*
 * Shows a teacher's learning packages as list rows, one Resource per position. getView reuses
 * recycled rows through a ViewHolder stored as the row tag. It writes the name, subject, shared
 * marker and node name into the row, and wires two click targets that open
 * LearnPackageDetailActivity. Each target passes the id of the item currently shown.
 */
package com.renletix.aixuebentea.adapter.count;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LearnPackageDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.List;

/**
 * 老师学习包适配器
 */
public class TeacherLearnPackageAdapter extends BaseListAdapter<Resource> {

    public TeacherLearnPackageAdapter(Context mContext, List<Resource> mList) {
        super(mContext, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and given a holder. A recycled row returns its holder through
        // getTag, so it must have been tagged when it was created.
        if(convertView == null){
            convertView = mInflater
                    .inflate(R.layout.teacher_learn_package_list_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Declared final so the click listeners below can capture this row's item.
        final Resource info = getItem(position);

        viewHolder.tvCourseName.setText(info.getName());
        viewHolder.tvSubjectName.setText(info.getSubjectName());
        // The shared marker is only shown or hidden, and its text comes from the layout. Both
        // branches run so a recycled row cannot keep the previous item's visibility.
        if(info.isShare()){
            viewHolder.tvIsShare.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvIsShare.setVisibility(View.GONE);
        }

        // An empty node name hides the view instead of showing blank text. The old text stays in
        // the hidden view until the next non-empty value.
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            viewHolder.tvNodeName.setText(info.getNodeName());
            viewHolder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNodeName.setVisibility(View.GONE);
        }

        // A new listener is set on every call and replaces the one from the row's previous item.
        // This way, a tap on a recycled row opens the resource now bound to it.
        viewHolder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPackageDetailActivity.actionStart(mContext, info.getId());
            }
        });

        // The detail button leads to the same screen as tapping the course name.
        viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPackageDetailActivity.actionStart(mContext, info.getId());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.btnDetail)
        SuperButton btnDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists students for picking; each row shows either a select or an unselect control, depending on
 * whether the student's id is in selectUserIdList. That list is the reference the caller passed
 * in, so ids added or removed here change the caller's list too. Each change is also reported to
 * SelectStudentActivity through the context. getPosition searches the list linearly, and unSelect
 * lets the activity drop a selection from outside and redraw.
 */
package com.renletix.aixuebentea.adapter.dept;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.dept.SelectStudentActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentAdapter extends BaseListAdapter<User> {

    /**
     * Holds the ids of chosen students in the order they were picked. The constructor replaces
     * this empty list with its argument.
     */
    private List<Long> selectUserIdList = new ArrayList<>();

    public SelectStudentAdapter(Context mContext, List<User> mListData, List<Long> selectUserIdList) {
        super(mContext, mListData);
        this.selectUserIdList = selectUserIdList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.select_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final User info = mListData.get(position);
        // A photo path is appended to the resource root URL. Without a path the default drawable
        // is set, which also overwrites any image a recycled row still shows.
        if (!StringUtil.isEmpty(info.getPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getName() + "(" + info.getCode() + ")");
        holder.tvClassName.setText(info.getClassName());
        // Exactly one of the two controls is visible: unselect when the id is already chosen,
        // select otherwise.
        if (getPosition(info.getId()) != -1) {
            holder.tvSelect.setVisibility(View.GONE);
            holder.tvUnSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvUnSelect.setVisibility(View.GONE);
            holder.tvSelect.setVisibility(View.VISIBLE);
        }
        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check keeps an id from being added twice if select is tapped again before
                // the list redraws.
                if (getPosition(info.getId()) != -1) {
                    return;
                }
                selectUserIdList.add(info.getId());
                ((SelectStudentActivity) mContext).selectUser(info);
                notifyDataSetChanged();
            }
        });
        holder.tvUnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the getView parameter and is an index into selectUserIdList,
                // not a row position. Passing an int makes remove drop by index rather than search
                // for a matching Long.
                int position = getPosition(info.getId());
                if (position != -1) {
                    selectUserIdList.remove(position);
                }
                ((SelectStudentActivity) mContext).unSelectUser(info);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Returns the index of id in selectUserIdList, or -1 if it is absent. Each stored Long is
     * unboxed for the == comparison, so values are compared, not references.
     */
    private int getPosition(long id) {
        for (int i = 0; i < selectUserIdList.size(); i++) {
            if (selectUserIdList.get(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes id if present and redraws; an unknown id only triggers the redraw.
     */
    public void unSelect(long id) {
        int idx = getPosition(id);
        if (idx != -1) {
            selectUserIdList.remove(idx);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.imgUser)
        RadiusImageView imgUser;
        @Bind(R.id.tvSelect)
        TextView tvSelect;
        @Bind(R.id.tvUnSelect)
        TextView tvUnSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

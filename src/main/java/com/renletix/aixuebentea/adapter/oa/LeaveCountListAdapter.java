/*
 * Shows per-user leave totals as recycled list rows. Each row takes one UserOALeave and displays
 * subject, grade, user name with code, leave count and accumulated leave duration, with
 * ButterKnife binding the holder once per inflated row.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.UserOALeave;

import java.util.List;

public class LeaveCountListAdapter extends BaseListAdapter<UserOALeave> {

	public LeaveCountListAdapter(Context context, List<UserOALeave> listData) {
		super(context, listData);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.leave_count_list_item, null); 
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Read straight from mListData by position; every field below is set on each call, so a
		// recycled row shows no stale text.
		UserOALeave info = mListData.get(position);
		holder.tvSubjectName.setText(info.getSubjectName());
		holder.tvGradeName.setText(info.getGradeName());
		// Name "Wang" with code "T01" shows as "Wang（T01）", using full-width parentheses.
		holder.tvUserName.setText(info.getUserName()+"（"+info.getUserCode()+"）");
		holder.tvLeaveCount.setText("请假次数："+info.getLeaveCount());
		// The duration comes as a preformatted string from the model and is only prefixed with its
		// label here.
		holder.tvLeaveTime.setText("累积请假时长："+info.getLeaveTimeStr());
		
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvSubjectName)TextView tvSubjectName;
		@Bind(R.id.tvGradeName)TextView tvGradeName;
		@Bind(R.id.tvUserName)TextView tvUserName;
		@Bind(R.id.tvLeaveCount)TextView tvLeaveCount;
		@Bind(R.id.tvLeaveTime)TextView tvLeaveTime;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

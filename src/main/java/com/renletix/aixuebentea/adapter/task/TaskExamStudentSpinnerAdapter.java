/*
 * Backs a spinner of User rows that shows each user's name, painting the row at selectedPosition
 * orange and the others white. Each row's holder is wired by ButterKnife and kept in the row tag.
 */
package com.renletix.aixuebentea.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.user.User;

import java.util.List;

/**
 * 任务测试中已提交的学生，用于下拉选择；选中的学生以橙色背景标出。
 */
public class TaskExamStudentSpinnerAdapter extends BaseListAdapter<User> {
	/**
	 * -1 表示没有选中的学生。改变它不会刷新列表。
	 */
	private int selectedPosition = -1;

	public TaskExamStudentSpinnerAdapter(Context context, List<User> listData) {
		super(context, listData);
	}

	/**
	 * Any int is accepted. A value outside 0 to count-1, such as the initial -1, leaves every row
	 * white.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.question_spinner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		User user = mListData.get(position);
		// The spinner row shows the user's name in the field named tvNumber.
		holder.tvNumber.setText(user.getName());
		// Both branches set a color, so a recycled row does not keep the highlight of the row it
		// last showed.
		if (selectedPosition == position) {
			holder.tvNumber.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
		} else {
			holder.tvNumber.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

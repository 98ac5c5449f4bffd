/*
 * Shows the teacher's lessons as list rows with name, content and interaction counts, description
 * and last-edit time. getView reuses a recycled row when the list supplies one and reads its
 * ViewHolder from the view's tag. Otherwise it inflates a new row and binds a holder to it through
 * ButterKnife.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.lesson.Lesson;

import java.util.List;

/**
 * 我的课程列表适配器
 *
 */
public class LessonListShowAdapter extends BaseListAdapter<Lesson> {

	public LessonListShowAdapter(Context context, List<Lesson> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available for reuse; storing the holder as the tag
		// lets the else branch skip a second binding.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.lesson_list_show_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Lesson info = getItem(position);
		holder.tvName.setText(info.getName());
		// Counts are joined with fixed suffixes, so a count of 3 is shown as "3节内容".
		holder.tvContentCount.setText(info.getLessonItemContentCount() + "节内容");
		holder.tvActiveCount.setText(info.getLessonItemActiveCount() + "节互动");

		holder.tvDesc.setText(info.getDescribe());
		holder.tvTime.setText("最后编辑：" + info.getModifyTimeStr());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvContentCount)
		TextView tvContentCount;
		@Bind(R.id.tvActiveCount)
		TextView tvActiveCount;
		@Bind(R.id.tvDesc)
		TextView tvDesc;
		@Bind(R.id.tvTime)
		TextView tvTime;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

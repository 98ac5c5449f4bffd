/*
 * Lists per-question summaries of a test, one TaskExamSummaryItem per row. Each row shows the
 * question number with the correct answer where the type allows it, plus the error rate and a
 * detail button. The detail button casts mContext to LessonTestDetailActivity and passes it the
 * row's item through toDetail, so the adapter requires that activity as its context.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.ui.lesson.LessonTestDetailActivity;

import java.util.List;

public class LessonTestSummaryItemListAdapter extends BaseListAdapter<TaskExamSummaryItem> {

	public LessonTestSummaryItemListAdapter(Context context, List<TaskExamSummaryItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.exam_summary_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TaskExamSummaryItem info = getItem(position);
		// The number comes from the item rather than the position. For example, a type 1 item with
		// number 2 and right result "B" reads "2. 正确答案 B"; any type other than 1 or 3 shows just
		// "2.".
		if (info.getType() == 1) {
			holder.tvRight.setText(info.getNumber() + ". 正确答案 "
					+ info.getRightResult());
		} else if (info.getType() == 3) {
			// For type 3, "T" is shown as a tick and anything else as a cross; getRightResult must
			// not be null.
			holder.tvRight.setText(info.getNumber() + ". 正确答案 "
					+ (info.getRightResult().equals("T") ? "✔" : "✘"));
		} else {
			holder.tvRight.setText(info.getNumber() + ".");
		}
		Log.i("LessonTestSummary", " info.getType:" + info.getType());
		// The error rate is appended to the label exactly as the item returns it, with no
		// formatting here.
		holder.tvErrorRate.setText("错误率：" + info.getErrorRate());
		// The listener is replaced on each bind and captures the final info, so the detail opened
		// always matches the row's current item.
		holder.tvDetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((LessonTestDetailActivity) mContext).toDetail(info);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvErrorRate)
		TextView tvErrorRate;
		@Bind(R.id.tvDetail)
		TextView tvDetail;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

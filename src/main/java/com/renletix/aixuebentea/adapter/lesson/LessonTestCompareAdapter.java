/*
 * Renders TaskExam answers with the same row layout and type rules as LessonTestAdapter, but for
 * every question type it hides the manual grading buttons. Both file links go straight to
 * downloadOrOpen, with no image preview. getView reuses the ViewHolder stored in the row tag,
 * fills the number, answer and grade, and attaches click listeners that capture the current item.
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.lesson.LessonTestUserDetailActivity;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class LessonTestCompareAdapter extends BaseListAdapter<TaskExam> {

	public LessonTestCompareAdapter(Context context, List<TaskExam> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The row is inflated and its holder created only for a fresh view; recycled views
			// return their holder from the tag.
			convertView = mInflater.inflate(R.layout.lesson_test_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TaskExam item = getItem(position);
		// The shown number is position + 1, so the first row reads "1.".
		holder.tvNo.setText(String.valueOf(position + 1) + ".");
		// Type 1 shows answers as plain text and type 3 shows them as tick or cross. Every type,
		// including the final branch, hides tvSetRight and tvSetError.
		if (item.getType() == 1) {
			holder.tvAnswer.setText(item.getResult());
			holder.tvAnswer.setVisibility(View.VISIBLE);

			holder.tvRight.setText("正确答案：" + item.getRightResult());
			holder.tvRight.setVisibility(View.VISIBLE);

			holder.tvSetRight.setVisibility(View.GONE);
			holder.tvSetError.setVisibility(View.GONE);

		} else if (item.getType() == 3) {
			// "T" maps to a tick and anything else to a cross, so both result strings must be
			// non-null for equals to be called.
			holder.tvAnswer.setText(item.getResult().equals("T") ? "✔" : "✘");
			holder.tvAnswer.setVisibility(View.VISIBLE);

			holder.tvRight.setText("正确答案："
					+ (item.getRightResult().equals("T") ? "✔" : "✘"));
			holder.tvRight.setVisibility(View.VISIBLE);

			holder.tvSetRight.setVisibility(View.GONE);
			holder.tvSetError.setVisibility(View.GONE);

		} else {
			holder.tvAnswer.setVisibility(View.GONE);
			holder.tvRight.setVisibility(View.GONE);

			holder.tvSetRight.setVisibility(View.GONE);
			holder.tvSetError.setVisibility(View.GONE);
		}
		// The grade text and button selection follow isRight, compared case-insensitively with
		// "TRUE"; for example, "TRUE" shows "√" and "no" shows "×".
		if (StringUtil.isNotEmpty(item.getIsRight())) {
			if ("TRUE".equals(item.getIsRight().toUpperCase())) {
				holder.tvResult.setText("√");
				holder.tvSetError.setSelected(false);
				holder.tvSetRight.setSelected(true);
			} else {
				holder.tvResult.setText("×");
				holder.tvSetRight.setSelected(false);
				holder.tvSetError.setSelected(true);
			}
			holder.tvResult.setVisibility(View.VISIBLE);
		} else {
			holder.tvResult.setVisibility(View.GONE);
		}

		// Both file links prefix the stored path with the resource root URL and hand it to
		// downloadOrOpen, whatever the file type.
		if (StringUtil.isNotEmpty(item.getRightResultFile())) {
			holder.tvResultFile.setVisibility(View.VISIBLE);
			holder.tvResultFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(
							mContext,
							AppHttpClient.getResourceRootUrl()
									+ item.getRightResultFile());
				}
			});
		} else {
			holder.tvResultFile.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(item.getResultFile())) {
			holder.tvStuResultFile.setVisibility(View.VISIBLE);
			holder.tvStuResultFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DownloadUtil.downloadOrOpen(
							mContext,
							AppHttpClient.getResourceRootUrl()
									+ item.getResultFile());
				}
			});
		} else {
			holder.tvStuResultFile.setVisibility(View.GONE);
		}
		holder.tvSetRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((LessonTestUserDetailActivity) mContext).mark(item, true);
			}
		});
		holder.tvSetError.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((LessonTestUserDetailActivity) mContext).mark(item, false);
			}
		});
		return convertView;
	}

	/**
	 * Caches the eight row TextViews, which ButterKnife.bind fills from the inflated layout
	 * through the matching ViewBinder.
	 */
	static class ViewHolder {
		@Bind(R.id.tvNo)
		TextView tvNo;
		@Bind(R.id.tvResult)
		TextView tvResult;
		@Bind(R.id.tvAnswer)
		TextView tvAnswer;
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvResultFile)
		TextView tvResultFile;
		@Bind(R.id.tvStuResultFile)
		TextView tvStuResultFile;
		@Bind(R.id.tvSetError)
		TextView tvSetError;
		@Bind(R.id.tvSetRight)
		TextView tvSetRight;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

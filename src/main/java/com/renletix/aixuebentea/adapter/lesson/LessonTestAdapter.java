/*
 * Renders one row per TaskExam in a list of a student's test answers, and lets the user open
 * answer files and grade questions by hand. getView reuses each row's ViewHolder through the view
 * tag. It then decides which views show from the question type (1, 3 or any other) and from the
 * isRight string. Its click listeners either download an image and show it in the activity or pass
 * other files to downloadOrOpen. The grading and image callbacks cast mContext to
 * LessonTestUserDetailActivity, so the adapter only works when it is built with that activity as
 * its context.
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
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class LessonTestAdapter extends BaseListAdapter<TaskExam> {

	public LessonTestAdapter(Context context, List<TaskExam> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered. The holder is stored as the tag
		// so that a recycled row gets its bound views back without another lookup.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lesson_test_list_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TaskExam item = getItem(position);
		// Numbering is 1-based from the list position: position 0 shows "1.", position 4 shows
		// "5.".
		holder.tvNo.setText(String.valueOf(position + 1) + ".");
		// Types 1 and 3 show the student's answer beside the correct answer and hide both grading
		// buttons. Any other type hides the answers and shows the right/wrong buttons for manual
		// grading. Each branch sets every affected view's visibility because a recycled row still
		// carries the previous item's state.
		if (item.getType() == 1) {
			holder.tvAnswer.setText(item.getResult());
			holder.tvAnswer.setVisibility(View.VISIBLE);

			holder.tvRight.setText("正确答案：" + item.getRightResult());
			holder.tvRight.setVisibility(View.VISIBLE);

			holder.tvSetRight.setVisibility(View.GONE);
			holder.tvSetError.setVisibility(View.GONE);

		} else if (item.getType() == 3) {
			// Type 3 answers are compared against "T": "T" shows a tick and any other value shows
			// a cross. getResult and getRightResult must be non-null here, because equals is
			// called on them.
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

			holder.tvSetRight.setVisibility(View.VISIBLE);
			holder.tvSetError.setVisibility(View.VISIBLE);
		}
		// isRight is upper-cased before it is compared with "TRUE", so "true" and "True" both
		// count as right. Any other non-empty value, such as "false", shows "×" and selects
		// tvSetError instead of tvSetRight.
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
			// With no grade, both buttons are deselected so that a recycled row does not keep
			// showing the last item's grade.
			holder.tvResult.setVisibility(View.GONE);
			holder.tvSetRight.setSelected(false);
			holder.tvSetError.setSelected(false);
		}

		// The listener captures the final item, so a click always refers to the item bound in this
		// call, even after the row is recycled and rebound.
		if (StringUtil.isNotEmpty(item.getRightResultFile())) {
			holder.tvResultFile.setVisibility(View.VISIBLE);
			holder.tvResultFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An image is downloaded first and shown once the download succeeds. Its local
					// path is built from the download directory plus the file name taken from the
					// stored path. Non-image files go to downloadOrOpen with the full URL.
					if(CommonUtils.isImg(item.getRightResultFile())){
						DownloadUtil.download(mContext, AppHttpClient.getResourceRootUrl() + item.getRightResultFile(),
								new DownloadUtil.OnDownloadSuccess() {

							@Override
							public void onSuccess() {
								String filePath = CommonUtils.getDownloadPath() + "/" + DownloadUtil.getFileName(item.getRightResultFile());
								((LessonTestUserDetailActivity)mContext).showImage(filePath);
							}
						});
					}else{
						DownloadUtil.downloadOrOpen(
								mContext,
								AppHttpClient.getResourceRootUrl()
										+ item.getRightResultFile());
					}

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
					// This follows the same image/non-image split as the correct-answer file, but
					// showStudentFile also receives the item so the activity knows which answer
					// the file belongs to.
					if(CommonUtils.isImg(item.getResultFile())){
						DownloadUtil.download(mContext, AppHttpClient.getResourceRootUrl() + item.getResultFile(),
								new DownloadUtil.OnDownloadSuccess() {

									@Override
									public void onSuccess() {
										String filePath = CommonUtils.getDownloadPath() + "/" + DownloadUtil.getFileName(item.getResultFile());
										((LessonTestUserDetailActivity)mContext).showStudentFile(item, filePath);
									}
								});
					}else{
						DownloadUtil.downloadOrOpen(
								mContext,
								AppHttpClient.getResourceRootUrl()
										+ item.getResultFile());
					}
				}
			});
		} else {
			holder.tvStuResultFile.setVisibility(View.GONE);
		}
		// Both grading listeners are reset on every bind, replacing the ones left from an earlier
		// item. mark receives true for right and false for wrong.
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
	 * Holds the row's eight TextViews, filled by ButterKnife.bind through the matching ViewBinder
	 * when the row is first inflated.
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

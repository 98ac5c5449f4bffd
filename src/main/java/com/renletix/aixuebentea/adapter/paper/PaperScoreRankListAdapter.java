/*
 * Fills each row of a list of marked students with photo, name, answer status, score and rank, and
 * lets a teacher pick students for evaluation. getView reuses rows through a ViewHolder stored as
 * the row's tag, and rebinds every view and click handler for the row's MarkUser. Evaluate and
 * evaluate-detail taps are forwarded to the hosting activity. In edit mode, a tick on each row
 * toggles an entry in selectStudentMaps keyed by user id. Every selection change redraws the list
 * and reports the number of selected students to the listener passed in the constructor.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.ui.lesson.LessonExamScoreRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperScoreRankListAdapter extends BaseListAdapter<MarkUser> {
	private MarkStudentListAdapter.IOnEvaluateStudentItemClickListener mListener;
	/**
	 * Maps a user id to its selection flag. A false entry stays in the map after deselecting, so
	 * the selected count comes from the true values, not from the map size.
	 */
	private Map<Long, Boolean> selectStudentMaps = new HashMap<>();
	private boolean isEdit = false;
	private boolean showImageMark = false;
	
	public PaperScoreRankListAdapter(Context context, List<MarkUser> list, MarkStudentListAdapter.IOnEvaluateStudentItemClickListener l) {
		super(context, list);
		mListener = l;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.paper_score_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		final MarkUser info= mListData.get(position);

		if (!StringUtil.isEmpty(info.getUserPhoto())) {
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
		}else{
			holder.imgUser.setImageResource(R.drawable.admin_photo);
		}
		holder.tvName.setText(info.getUserName());
		holder.tvDetail.setVisibility(View.VISIBLE);
		// Status 0 shows "not answered" and status 1 shows "not marked", both in red. Any other
		// status shows right and wrong counts; for example, 10 questions with 3 wrong gives 正确:7道
		// and 错题:3道.
		if (info.getStatus() == 0) {
			holder.tvDetail.setText("未答题");
			holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
		}else if (info.getStatus() == 1) {
			holder.tvDetail.setText("未批阅");
			holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
		}else{
			holder.tvDetail.setText("正确:" + (info.getQuestionCount() - info.getTotalCountError()) + "道" + "    " + "错题:" + info.getTotalCountError() + "道");
			holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.correct_color));
		}
		// Only status 2 shows a score. A zero total shows 0分 without a rank; otherwise, for
		// example, 85 with rank 3 reads 85分(排名:3).
		if (info.getStatus() == 2) {
			if (info.getUserTotalScore() != 0) {
				holder.tvScore.setText(info.getUserTotalScore() + "分(排名:" + info.getScoreRank() + ")");
			}else{
				holder.tvScore.setText("0分");
			}
		}else{
			holder.tvScore.setText("");
		}
		if (info.hasEvaluate()) {
			holder.tvEvaluateDetail.setVisibility(View.VISIBLE);
		}else{
			holder.tvEvaluateDetail.setVisibility(View.GONE);
		}
		if (isEdit) {
			holder.imgChoose.setVisibility(View.VISIBLE);
			// containsKey is checked first because get returns null for an unknown id, and
			// unboxing null would throw.
			if (selectStudentMaps.containsKey(info.getUserId()) && selectStudentMaps.get(info.getUserId())) {
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
			}else{
				holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
			}
		}else{
			holder.imgChoose.setVisibility(View.GONE);
		}

		// Handlers are set again on every call because a recycled row holds a different MarkUser.
		// Contexts other than the two activities ignore the tap.
		holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mContext instanceof PaperScoreRankActivity) {
					((PaperScoreRankActivity) mContext).evaluate(info);
				}else if (mContext instanceof LessonExamScoreRankActivity) {
					((LessonExamScoreRankActivity) mContext).evaluate(info);
				}
			}
		});

		holder.tvEvaluateDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mContext instanceof PaperScoreRankActivity) {
					((PaperScoreRankActivity) mContext).evaluateDetail(info);
				}else if (mContext instanceof LessonExamScoreRankActivity) {
					((LessonExamScoreRankActivity) mContext).evaluateDetail(info);
				}
			}
		});
		holder.imgChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit) {
					// Selecting an unseen id adds true, and each later tap flips it, so two taps
					// leave the entry present but false.
					if (selectStudentMaps.containsKey(info.getUserId())) {
						selectStudentMaps.put(info.getUserId(), !selectStudentMaps.get(info.getUserId()));
					}else{
						selectStudentMaps.put(info.getUserId(), true);
					}
					notifyDataSetChanged();
					mListener.onEvaluateStudentEditItemClick(getSelectCount());
				}
			}
		});
		return view;
	}

	public boolean isEdit() {
		return isEdit;
	}

	/**
	 * Only changes the flag; rows show or hide the tick the next time getView runs for them.
	 */
	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	static class ViewHolder {
		@Bind(R.id.imgUser)
		ImageView imgUser;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvDetail)
		TextView tvDetail;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.llEvaluate)
		LinearLayout llEvaluate;
		@Bind(R.id.tvEvaluate)
		TextView tvEvaluate;
		@Bind(R.id.tvEvaluateDetail)
		TextView tvEvaluateDetail;
		@Bind(R.id.imgChoose)
		ImageView imgChoose;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Counts the ids whose flag is true; for example, {1:true, 2:false, 3:true} gives 2.
	 */
	private int getSelectCount() {
		int count = 0;
		for (long key : selectStudentMaps.keySet()) {
			if (selectStudentMaps.get(key)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the adapter's own map, so changes made through it alter the selection directly.
	 */
	public Map<Long, Boolean> getSelectStudentMaps() {
		return selectStudentMaps;
	}

	/**
	 * Marks every user now in the list as selected, without removing entries for users not in it,
	 * then redraws and reports the count.
	 */
	public void selectAll() {
		for (MarkUser info : mListData) {
			selectStudentMaps.put(info.getUserId(), true);
		}
		notifyDataSetChanged();
		mListener.onEvaluateStudentEditItemClick(getSelectCount());
	}

	/**
	 * Empties the map, so the listener is told 0.
	 */
	public void clearSelectAll() {
		selectStudentMaps.clear();
		notifyDataSetChanged();
		mListener.onEvaluateStudentEditItemClick(getSelectCount());
	}
}

/*
 * Fills each row of the per-question marking list from a QuestionMarkItem and sends taps to
 * QuestionMarkListActivity. getView reuses a recycled row through the holder kept in its tag and
 * writes the number, score, average and correct rate. It then picks the marking controls from the
 * marked and unmarked counts and the question type. Every click handler casts the adapter's
 * context to QuestionMarkListActivity, so the adapter has to be built with that activity as its
 * context.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.ui.paper.QuestionMarkListActivity;

import java.util.List;

public class QuestionMarkListAdapter extends BaseListAdapter<QuestionMarkItem>{
	
	public QuestionMarkListAdapter(Context context, List<QuestionMarkItem> listData) {
		super(context, listData);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder stored as the tag only once; later calls find the
		// holder again through getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.question_mark_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QuestionMarkItem info = mListData.get(position);
		
		holder.tvNumber.setText("题号：" + info.getQuestionNumber());
		holder.tvScore.setText(info.getScore() + "分");
		holder.tvScoreMsg.setText("均分：" + info.getAvgScore() + " 正确率：" + info.getCorrectRate());
		// Only types 2 and 3 with work still unmarked split the counts into two lines and show the
		// tappable unmarked line. For example, 5 marked and 3 unmarked show "已批阅：5" and "待批阅：3".
		// Every other case shows both counts on one line and hides the second view.
		if(info.getUnMarkCount() > 0 && (info.getQuestionType() == 2 || info.getQuestionType() == 3)) {
			holder.tvMarkMsg.setText("已批阅：" + info.getMarkCount());
			holder.tvUnMarkMsg.setText("待批阅：" + info.getUnMarkCount());
			holder.tvUnMarkMsg.setVisibility(View.VISIBLE);
		}else{
			holder.tvMarkMsg.setText("已批阅：" + info.getMarkCount() + " 待批阅：" + info.getUnMarkCount());
			holder.tvUnMarkMsg.setVisibility(View.GONE);
		}
		
		
		// The mark button appears only when the question has at least one answer, marked or not.
		// With all answers marked, the button reads as remark and the item itself is flagged; the
		// flag is set true here but never cleared.
		if(info.getMarkCount() + info.getUnMarkCount() > 0) {
			if(info.getUnMarkCount() == 0) {
				info.setIsRemark(true);
				holder.tvMark.setText(R.string.remark);
				holder.tvMark.setVisibility(View.VISIBLE);
			}else{
				holder.tvMark.setText(R.string.mark);
				holder.tvMark.setVisibility(View.VISIBLE);
				// The visibility set here for tvImageMark is decided again by the check below,
				// which has the last word.
				holder.tvImageMark.setVisibility(View.VISIBLE);
			}
		}else{
			holder.tvMark.setVisibility(View.GONE);
		}
		
		// The image-mark button needs answers and type 2 or 3. For example, type 1 with 2 marked
		// and 0 unmarked hides it.
		if(info.getMarkCount() + info.getUnMarkCount() > 0 && (info.getQuestionType() == 2 || info.getQuestionType() == 3)) {
			holder.tvImageMark.setVisibility(View.VISIBLE);
		}else{
			holder.tvImageMark.setVisibility(View.GONE);
		}
		
		// Listeners are set again on each bind so that a recycled row's handlers capture this
		// row's item rather than an earlier one.
		holder.tvMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((QuestionMarkListActivity)mContext).toMark(info);
			}
		});
		
		// The image-mark button passes false, while tapping the unmarked count below passes true
		// for the same item.
		holder.tvImageMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((QuestionMarkListActivity)mContext).toImageMark(info, false);
			}
		});
		
		holder.tvUnMarkMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((QuestionMarkListActivity)mContext).toImageMark(info, true);
			}
		});
		
		holder.tvNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((QuestionMarkListActivity)mContext).toQuestion(info);
			}
		});
		
		return convertView;
	}

	
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.tvScoreMsg)
		TextView tvScoreMsg;
		@Bind(R.id.tvMarkMsg)
		TextView tvMarkMsg;
		@Bind(R.id.tvUnMarkMsg)
		TextView tvUnMarkMsg;
		@Bind(R.id.tvMark)
		TextView tvMark;
		@Bind(R.id.tvImageMark)
		TextView tvImageMark;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

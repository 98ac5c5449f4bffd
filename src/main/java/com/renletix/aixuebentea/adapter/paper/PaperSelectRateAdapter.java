/*
 * Shows, for each choice question, its number and how students' answers were spread across the
 * options. getView reuses rows through a ViewHolder tag. It then builds one child row per
 * UserChooseDetail inside llError, or shows the empty text when there are no details. Tapping the
 * number opens that question's detail in the hosting activity.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.SelectRate;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class PaperSelectRateAdapter extends BaseListAdapter<SelectRate> {
	
	
	public PaperSelectRateAdapter(Context context, List<SelectRate> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		final ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.paper_select_rate_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		final SelectRate info= getItem(position);

		holder.stvNumber.setRightString(info.getNumber());
		if (info.getDetailList() != null && info.getDetailList().size() != 0) {
			holder.tvEmpty.setVisibility(View.GONE);
			// Old child rows are removed first because a recycled row still holds the rows of the
			// item it showed before.
			holder.llError.removeAllViews();
			for (UserChooseDetail detail : info.getDetailList()) {
				View vError = mInflater.inflate(R.layout.paper_select_rate_error_item, null);
				TextView tvResult = (TextView) vError.findViewById(R.id.tvResult);
				TextView tvRate = (TextView) vError.findViewById(R.id.tvRate);
				// The answer equal to the right answer gets a "(correct answer)" suffix and its
				// own colour. equals is called on getRightAnswer, so that value must not be null.
				if (info.getRightAnswer().equals(detail.getResult())) {
					tvResult.setText(detail.getResult() + "(正确答案)");
					tvResult.setTextColor(mContext.getResources().getColor(R.color.close_group));
				}else{
					tvResult.setText(detail.getResult());
					tvResult.setTextColor(mContext.getResources().getColor(R.color.choose_item_text));
				}
				// Shows the rate followed by count over total; for example, 4 of 10 students
				// choosing this answer ends in (4/10).
				tvRate.setText(detail.getRate() + "(" + detail.getCount() + "/"+ info.getTotalCount() + ")");
				holder.llError.addView(vError);
			}
			holder.llError.setVisibility(View.VISIBLE);
		}else{
			holder.tvEmpty.setVisibility(View.VISIBLE);
			holder.llError.setVisibility(View.GONE);
		}
		// The cast assumes the adapter's context is a PaperChoiceQuestionRateActivity; any other
		// context throws ClassCastException on tap.
		holder.stvNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((PaperChoiceQuestionRateActivity)mContext).toDetail(info);
			}
		});

		return view;
	}
	
	static class ViewHolder {

		@Bind(R.id.stvNumber)
		SuperTextView stvNumber;
		@Bind(R.id.tvEmpty)
		TextView tvEmpty;
		@Bind(R.id.llError)
		LinearLayout llError;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

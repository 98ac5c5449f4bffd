/*
 * Lists MarkUser students for a spinner, reusing the question_spinner row layout. The inflater,
 * list and context come from BaseListAdapter. The row at selectedPosition gets an orange
 * background.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.paper.MarkUser;

import java.util.List;

public class QuestionStudentSpinnerAdapter extends BaseListAdapter<MarkUser> {
	/**
	 * -1 leaves every row white, as no position matches it.
	 */
	private int selectedPosition = -1;

	public QuestionStudentSpinnerAdapter(Context context, List<MarkUser> listData) {
		super(context, listData);
	}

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

		MarkUser info = mListData.get(position);
		// Status 2 prefixes the name with a check mark; for example, a status-2 user "Li" shows "✔
		// Li". Any other status shows the plain name.
		if(info.getStatus() == 2){
			holder.tvNumber.setText("✔ " + info.getUserName());
		}else{
			holder.tvNumber.setText(info.getUserName());
		}
		// A white background is set in the other case so that a recycled row loses an earlier
		// orange highlight.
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

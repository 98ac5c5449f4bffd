/*
 * Lists question numbers for a spinner. Each row shows the number, optionally the question count,
 * and the type name, with unanswered questions in red and the row at selectedPosition on gray. The
 * selection lives only in this adapter, and rows show a changed selection only when they are next
 * bound.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionSpinnerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<QuestionNumber> data = new ArrayList<>();
	/**
	 * -1 means no row is highlighted, since no position ever equals it.
	 */
	private int selectedPosition = -1;
	private boolean showTotalCount = true;//是否显示题号总数量

	public QuestionSpinnerAdapter(Context context, List<QuestionNumber> data, boolean showTotalCount) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.showTotalCount = showTotalCount;
	}

	public QuestionSpinnerAdapter(Context context, List<QuestionNumber> data) {
		this(context, data, true);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return this.selectedPosition;
	}

	@Override
	public int getCount() {
		// Returns the list size; the empty check yields the same 0 that size would.
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise the position must lie within the list.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.question_spinner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		QuestionNumber info = data.get(position);
        // For example, show number "3", question count 10 and type name "Choice" give "3/10
        // [Choice]", or "3 [Choice]" when showTotalCount is false. An empty type name adds
        // nothing.
        String number = info.getShowNumber();
        if(showTotalCount){
            number += "/" + info.getQuestionCount();
        }
		if(StringUtil.isNotEmpty(info.getQuestionTypeName())){
			number += " [" + info.getQuestionTypeName() + "]";
		}
		holder.tvNumber.setText(number);
		if (!info.isAnswered()) {
			holder.tvNumber.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			holder.tvNumber.setTextColor(context.getResources().getColor(R.color.black));
		}
		// Both branches set a background because a recycled row keeps the color from its previous
		// position.
		if (selectedPosition == position) {
			holder.tvNumber.setBackgroundColor(context.getResources().getColor(R.color.gray));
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

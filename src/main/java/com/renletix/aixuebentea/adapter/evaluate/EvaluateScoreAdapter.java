/*
 * Shows score strings in a grid in which one value at a time is highlighted. Each click stores
 * that cell's score in selectScore and redraws all cells. getView then marks as selected every
 * cell whose text equals the stored value.
 */
package com.renletix.aixuebentea.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

public class EvaluateScoreAdapter extends BaseListAdapter<String> {

	static class ViewHolder {
		@Bind(R.id.tvScore)
		TextView tvScore;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Stays null until it is set or a cell is clicked, and while null no cell is selected.
	 */
	private String selectScore;

	public EvaluateScoreAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evaluate_score_grid_item,
					null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String score = mListData.get(position);
		holder.tvScore.setText(score);
		if (selectScore != null && selectScore.equals(score)) {
			holder.tvScore.setSelected(true);
		} else {
			holder.tvScore.setSelected(false);
		}
		// The listener is attached again on every bind, so a recycled cell always reports the
		// score it currently shows.
		holder.tvScore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				selectScore = score;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public String getSelectScore() {
		return selectScore;
	}

	/**
	 * Does not redraw the grid, so either set it before the grid is shown or refresh afterwards.
	 */
	public void setSelectScore(String selectScore) {
		this.selectScore = selectScore;
	}
}

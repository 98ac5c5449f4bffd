/*
 * Shows the yes/no checks of one score item, each row with a name line and two selectable choices.
 * The choice is kept as the string "true" or "false" in each ScoreSubItemCheck. Tapping a choice
 * writes that string and calls notifyDataSetChanged, so getView redraws the selection from the
 * data. When showDetail is set, no click handlers are attached.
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
import com.renletix.aixuebentea.model.evaluate.ScoreSubItemCheck;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class OpenClassScoreCheckAdapter extends BaseListAdapter<ScoreSubItemCheck> {
	private boolean showDetail = false;

	public OpenClassScoreCheckAdapter(Context context, List<ScoreSubItemCheck> listData, boolean showDetail) {
		super(context, listData);
		this.showDetail = showDetail;
	}

	public OpenClassScoreCheckAdapter(Context context, List<ScoreSubItemCheck> listData) {
		this(context, listData,false);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.open_class_score_item_check, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ScoreSubItemCheck info = getItem(position);
		holder.tvName.setText(info.getName().replace("</br>","\n").replace("<br/>","\n"));
		// Both choices are cleared first because a recycled row still carries the previous item's
		// selection.
		holder.tvYes.setSelected(false);
		holder.tvNo.setSelected(false);
		// Only the exact strings "false" and "true" select a choice; any other value, including
		// empty, leaves both unselected.
		if(StringUtil.isNotEmpty(info.getCheckResult())) {
			if (info.getCheckResult().equals("false")) {
				holder.tvNo.setSelected(true);
			} else if (info.getCheckResult().equals("true")) {
				holder.tvYes.setSelected(true);
			}
		}
		// In detail mode the rows stay display-only because no listener is set here.
		if(!showDetail) {
			holder.tvYes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row changes only through the data: notifyDataSetChanged re-runs getView,
					// which then selects this choice and clears the other.
					info.setCheckResult("true");
					notifyDataSetChanged();
				}
			});
			holder.tvNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					info.setCheckResult("false");
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}
	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvYes)
		TextView tvYes;
		@Bind(R.id.tvNo)
		TextView tvNo;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

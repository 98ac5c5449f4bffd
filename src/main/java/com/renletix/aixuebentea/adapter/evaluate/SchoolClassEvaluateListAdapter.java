/*
 * Lists evaluated school classes, showing each class name with its positive and negative score
 * totals. getView recycles rows via the holder tag and decides which of the three score labels to
 * show from the two totals alone.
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
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;

import java.util.List;

public class SchoolClassEvaluateListAdapter extends BaseListAdapter<EvaluateSchoolClass> {

	public SchoolClassEvaluateListAdapter(Context context, List<EvaluateSchoolClass> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.school_class_evaluate_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		EvaluateSchoolClass info = getItem(position);
		holder.tvName.setText(info.getName());
		// A non-zero positive total gets a "+" before it, e.g. 5 shows "+5分"; zero hides the
		// label.
		if(info.getPositiveScore() != 0) {
			holder.tvPositiveScore.setText("+"+info.getPositiveScore()+"分");
			holder.tvPositiveScore.setVisibility(View.VISIBLE);
		}else{
			holder.tvPositiveScore.setVisibility(View.GONE);
		}
		if(info.getNegativeScore() != 0) {
			// No sign is added here, so the label shows the value as stored, e.g. -3 shows "-3分".
			holder.tvNegativeScore.setText(info.getNegativeScore()+"分");
			holder.tvNegativeScore.setVisibility(View.VISIBLE);
		}else{
			holder.tvNegativeScore.setVisibility(View.GONE);
		}
		// The not-scored label appears only when both totals are zero. For example, 0 and 0 shows
		// it, while 0 and -2 shows only the negative label.
		if(info.getPositiveScore() ==0 && info.getNegativeScore() ==0){
			holder.tvNotScore.setVisibility(View.VISIBLE);
		}else{
			holder.tvNotScore.setVisibility(View.GONE);
		}
		return convertView;
	}
	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvPositiveScore)
		TextView tvPositiveScore;
		@Bind(R.id.tvNegativeScore)
		TextView tvNegativeScore;
		@Bind(R.id.tvNotScore)
		TextView tvNotScore;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

/*
 * Lists TaskVideoItem entries as numbered rows, each with a name and three star images whose
 * drawables follow the item's finish rate. getView reuses a recycled row through the ViewHolder in
 * its tag and sets all three stars on every call, so a reused row never keeps a previous item's
 * stars.
 */
package com.renletix.aixuebentea.adapter.taskvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoItem;

import java.util.List;

public class TaskVideoStudentFeedbackAdapter extends BaseListAdapter<TaskVideoItem> {
	public TaskVideoStudentFeedbackAdapter(Context context, List<TaskVideoItem> mListData) {
		super(context, mListData);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.taskvideo_student_feedback_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		TaskVideoItem entity = mListData.get(position);
		holder.tvName.setText(entity.getCourseName());
		// Numbering is 1-based, e.g. position 0 shows "1、".
		holder.tvNumber.setText(position + 1 + "、");
		// A rate of 1, 2 or 3 gives that many p_18 stars counted from the left, with the rest as
		// tip_3; e.g. a rate of 2 sets ivStar1 and ivStar2 to p_18 and ivStar3 to tip_3. Any other
		// value, including 0 or anything above 3, shows three tip_3 stars.
		if (entity.getFinishRate() == 1) {
			holder.ivStar1.setImageResource(R.drawable.p_18);
			holder.ivStar2.setImageResource(R.drawable.tip_3);
			holder.ivStar3.setImageResource(R.drawable.tip_3);
		} else if(entity.getFinishRate() == 2) {
			holder.ivStar1.setImageResource(R.drawable.p_18);
			holder.ivStar2.setImageResource(R.drawable.p_18);
			holder.ivStar3.setImageResource(R.drawable.tip_3);
		} else if(entity.getFinishRate() == 3) {
			holder.ivStar1.setImageResource(R.drawable.p_18);
			holder.ivStar2.setImageResource(R.drawable.p_18);
			holder.ivStar3.setImageResource(R.drawable.p_18);
		} else {
			holder.ivStar1.setImageResource(R.drawable.tip_3);
			holder.ivStar2.setImageResource(R.drawable.tip_3);
			holder.ivStar3.setImageResource(R.drawable.tip_3);
		}

		return view;
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.ivStar1)
		ImageView ivStar1;
		@Bind(R.id.ivStar2)
		ImageView ivStar2;
		@Bind(R.id.ivStar3)
		ImageView ivStar3;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

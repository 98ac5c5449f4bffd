/*
 * Renders a list of Paper items that still await marking, one row per paper, reusing row views
 * through a ViewHolder stored in the view's tag. Each getView call fills the texts from the Paper
 * at that position and wires three click targets. The name opens the paper's detail screen, and
 * the marked-count area opens the student marking list. The unfinished-count area opens that same
 * list with an extra true flag. Each count area shows a tip toast instead when its count is zero.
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
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.MarkStudentListActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class UnMarkPaperAdapter extends BaseListAdapter<Paper> {

	public UnMarkPaperAdapter(Context context, List<Paper> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and given a holder only when no recycled view arrives; otherwise
		// the holder kept in the tag is reused, so recycled rows skip inflation and view lookup.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.un_mark_paper_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Paper info = getItem(position);
		holder.paperName.setText(info.getName());
		holder.paperQuestion.setText(info.getQuestionTypeAll());
		holder.groupUser.setText(info.getGroupStuNames());
		holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
		holder.tvMarkCount.setText(info.getMarkStatus());
		holder.tvUnFinishCount.setText(info.getUnFinish());
		// Visibility is set in both branches because a recycled row keeps whatever state the
		// previous paper left on it.
		if(info.isHide()) {
			holder.tvHide.setVisibility(View.VISIBLE);
		} else {
			holder.tvHide.setVisibility(View.GONE);
		}
		// Listeners are replaced on every call so a recycled row always acts on the Paper it now
		// shows, captured as the final info.
		holder.paperName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaperDetailActivity.actionStart(mContext, info);
			}
		});
		holder.llMarkCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When getFinishCount is 0, only the tip toast appears and no screen opens.
				if(info.getFinishCount() == 0) {
					CommonUtils.showToast(R.string.tip_no_finish);
					return;
				}
				MarkStudentListActivity.actionStart(mContext, info);
			}
		});
		holder.llUnFinishCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getUnFinish is shown as text above yet parsed as an int here, so it must hold a
				// decimal integer such as "0" or "12". A value of "0" shows the tip and stops.
				if(Integer.parseInt(info.getUnFinish()) == 0) {
					CommonUtils.showToast(R.string.tip_no_not_finish);
					return;
				}
				MarkStudentListActivity.actionStart(mContext, info, true);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvHide)
		TextView tvHide;
		@Bind(R.id.paperName)
		TextView paperName;
		@Bind(R.id.paperQuestion)
		TextView paperQuestion;
		@Bind(R.id.endTime)
		TextView endTime;
		@Bind(R.id.groupUser)
		TextView groupUser;
		@Bind(R.id.tvMarkCount)
		TextView tvMarkCount;
		@Bind(R.id.tvUnFinishCount)
		TextView tvUnFinishCount;
		@Bind(R.id.llMarkCount)
		LinearLayout llMarkCount;
		@Bind(R.id.llUnFinishCount)
		LinearLayout llUnFinishCount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

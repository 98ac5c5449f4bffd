/*
 * Shows each student's redo-mark state for one paper: photo, name, number message, answer date and
 * a result line that depends on status. For a status-2 row, a re-mark button hands the paper, the
 * student and the row position to PaperRedoMarkNewActivity. Rows are recycled through the holder
 * kept in the view's tag.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.paper.PaperRedoMarkNewActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class RedoMarkStudentListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<RedoMarkUser> data = new ArrayList<RedoMarkUser>();
	/**
	 * The paper given at construction is passed unchanged to every re-mark launch.
	 */
	private Paper paperInfo;

	public RedoMarkStudentListAdapter(Context context, List<RedoMarkUser> data, Paper paperInfo) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.paperInfo = paperInfo;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.redomark_student_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RedoMarkUser info = data.get(position);
		// A non-empty photo path is appended to the resource root URL. Otherwise the default image
		// is set, which also replaces a photo left in a recycled row.
		if (!StringUtil.isEmpty(info.getUserPhoto())) {
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
		} else {
			holder.imgUser.setImageResource(R.drawable.admin_photo);
		}

		holder.tvName.setText(info.getUserName());
		holder.tvMsg.setText(info.getNumberMsg());
		// Status 1 means unmarked; for example, 8 answers give "未批阅（答8）" and show the mark icon.
		// Any other status shows the right rate with counts, such as 8 answered and 6 right giving
		// "（答8/对6）" after the rate, and hides the icon.
		if (info.getStatus() == 1) {
			holder.tvRight.setText("未批阅（答" + info.getTotalCount() + "）");
			holder.imgMark.setVisibility(View.VISIBLE);
		} else {
			holder.tvRight.setText("正确率：" + info.getRightRate() + "（答" + info.getTotalCount() + "/对" + info.getRightCount() + "）");
			holder.imgMark.setVisibility(View.GONE);
		}

		// Only status 2 shows the re-mark button, so a status-1 row shows only the mark icon.
		if (info.getStatus() == 2) {
			holder.tvReMark.setVisibility(View.VISIBLE);
		} else {
			holder.tvReMark.setVisibility(View.GONE);
		}

		holder.tvAnswerDate.setText("答题日期:" + info.getEndTimeMsg());

		// The listener is replaced on each bind so it always refers to this row's student and
		// position.
		holder.tvReMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PaperRedoMarkNewActivity.actionStartForResult(context, paperInfo, info, position);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgUser;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvAnswerDate)
		TextView tvAnswerDate;
		@Bind(R.id.imgMark)
		ImageView imgMark;
		@Bind(R.id.tvReMark)
		TextView tvReMark;
		@Bind(R.id.tvRight)
		TextView tvRight;
		@Bind(R.id.tvMsg)
		TextView tvMsg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

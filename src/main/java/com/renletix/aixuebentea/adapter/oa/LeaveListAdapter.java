/*
 * Renders OALeave records as rows showing review state, type, time range, applicant and reviewer.
 * getView fills a recycled row through its ViewHolder. On the user's own unreviewed entries, an
 * overflow icon opens a popup: edit hands the record to LeaveListActivity, and delete, after
 * confirmation, goes to deleteLeave, which removes the record from mListData once the server
 * succeeds. The isManage flag, fixed at construction, switches between the reviewer view and the
 * owner view.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.oa.LeaveListActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LeaveListAdapter extends BaseListAdapter<OALeave> {
	/**
	 * When true, rows show the applicant's name and never the overflow menu; the two-argument
	 * constructor leaves it false.
	 */
	private boolean isManage = false;

	public LeaveListAdapter(Context context, List<OALeave> listData) {
		super(context, listData);
	}

	public LeaveListAdapter(Context context, List<OALeave> listData, boolean isManage) {
		super(context, listData);
		this.isManage = isManage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated once and its holder is stored as the view tag, so a recycled
		// convertView reuses that holder instead of looking up its views again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.leave_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OALeave info = mListData.get(position);

		if (info.getState() == 0) {
			holder.tvState.setText("未审核");
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_gray));
		} else if (info.getState() == 1) {
			holder.tvState.setText("审核通过");
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_blue));
		} else if (info.getState() == 2) {
			holder.tvState.setText("不通过");
			holder.tvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange));
		}

		holder.tvLeaveType.setText(info.getTypeName() + "（" + info.getTimeStr() + "）");
		holder.tvTime.setText("请假时间：" + info.getStartTimeStr() + "~" + info.getEndTimeStr());
		// The edit/delete menu shows only in the owner view and only while the leave is still in
		// state 0.
		if (!isManage && info.getState() == 0) {
			holder.ivMore.setVisibility(View.VISIBLE);
		} else {
			holder.ivMore.setVisibility(View.GONE);
		}

		if (isManage) {
			holder.tvUserName.setVisibility(View.VISIBLE);
			holder.tvUserName.setText(info.getUserName());
		} else {
			holder.tvUserName.setVisibility(View.GONE);
		}

		// The reviewer line appears only when a reviewer name is present, as that name followed by
		// the review time.
		if (StringUtil.isNotEmpty(info.getCheckUserName())) {
			holder.tvCheck.setVisibility(View.VISIBLE);
			holder.tvCheck.setText("审核：" + info.getCheckUserName() + " " + info.getCheckTimeStr());
		} else {
			holder.tvCheck.setVisibility(View.GONE);
		}

		// A listener is set on every bind, replacing the one from the row's previous item, so the
		// menu acts on the current info.
		holder.ivMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 要显示的数据
				List<String> dataSource = new ArrayList<>();
				dataSource.add("编辑");
				dataSource.add("删除");
				// 构建
				new XUISimplePopup<>(mContext, dataSource.toArray(new String[dataSource.size()]))
						.create(0, new XUISimplePopup.OnPopupItemClickListener() {
							@Override
							public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int i) {
								// Choices are matched by title text, so these strings must equal
								// the ones added to dataSource above.
								if (item.getTitle().equals("编辑")) {
									((LeaveListActivity) mContext).editLeave(info);
								} else if (item.getTitle().equals("删除")) {
									DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_delete_oa_leave), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// The leave's current position is looked up when the user confirms,
											// since rows may have shifted while the dialog was open.
											int current = mListData.indexOf(info);
											if (current >= 0) {
												deleteLeave(current);
											}
										}
									}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
								}
							}
						}).setHasDivider(true)
						.show(v);
			}
		});

		return convertView;
	}

	/**
	 * Sends the leave's id as ids to /oa/DeleteLeave; position must be a valid index when called,
	 * which the confirm handler ensures through indexOf.
	 */
	private void deleteLeave(final int position) {
		RequestParams params = new RequestParams();
		final OALeave info = mListData.get(position);
		params.put("ids", info.getId());

		AppHttpClient.getHttpClient(mContext).post("/oa/DeleteLeave", params, new HttpBaseHandler<Boolean>(mContext) {
			@Override
			public BaseResult<Boolean> getBaseResult(String content) {
				// Parses the response body into a BaseResult wrapping a Boolean for
				// HttpBaseHandler.
				return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
				});
			}

			@Override
			public void onSuccess(Boolean result, Header[] headerArray) {
				super.onSuccess(result, headerArray);
				// Removes by object rather than by index, so rows that shift during the request
				// don't cause the wrong item to be dropped.
				mListData.remove(info);
				notifyDataSetChanged();
			}
		});
	}

	static class ViewHolder {
		@Bind(R.id.tvState)
		TextView tvState;
		@Bind(R.id.tvLeaveType)
		TextView tvLeaveType;
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvCheck)
		TextView tvCheck;
		@Bind(R.id.ivMore)
		ImageView ivMore;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}

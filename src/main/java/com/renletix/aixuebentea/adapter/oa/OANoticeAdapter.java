/*
 * Shows OANotice items as rows with title, content, author, time, view and comment counts, and
 * read and today markers. getView binds a recycled row through its ViewHolder and attaches an
 * overflow menu whose entries depend on the current user. Edit opens NoticeAddActivity with the
 * notice id. Delete and pinning call back into the hosting NoticeListActivity, so the adapter must
 * be created with that activity as its context.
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

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.ui.oa.NoticeAddActivity;
import com.renletix.aixuebentea.ui.oa.NoticeListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.util.ArrayList;
import java.util.List;

public class OANoticeAdapter extends BaseListAdapter<OANotice> {
	public OANoticeAdapter(Context context, List<OANotice> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.oa_notice_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final OANotice info = getItem(position);

		holder.tvTitle.setText(info.getTitle());
		holder.tvContent.setText(info.getContent());
		holder.tvName.setText(info.getUserName());
		holder.tvCreateTime.setText(info.getTimeStr());
		// The counts are numbers, so each is joined with an empty string to be set as text rather
		// than read as a resource id.
		holder.tvWatchCount.setText(info.getWatchCount() + "");
		holder.tvCommentCount.setText(info.getCommentCount() + "");

		if (info.isRead()) {
			holder.tvRead.setVisibility(View.VISIBLE);
		} else {
			holder.tvRead.setVisibility(View.GONE);
		}

		if (info.isToday()) {
			holder.tvToday.setVisibility(View.VISIBLE);
		} else {
			holder.tvToday.setVisibility(View.GONE);
		}

		holder.ivMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 要显示的数据
				List<String> dataSource = new ArrayList<>();
				// The menu is rebuilt on each click: edit only when the current user wrote the
				// notice, delete always, and one of cancel-top or to-top depending on isTop,
				// giving two or three entries.
				if (PreferenceUtil.getUserId() == info.getUserId()) {
					dataSource.add(mContext.getString(R.string.edit));
				}
				dataSource.add(mContext.getString(R.string.delete));
				if (info.isTop()) {
					dataSource.add(mContext.getString(R.string.news_cancel_top));
				} else {
					dataSource.add(mContext.getString(R.string.news_to_top));
				}
				// 构建
				new XUISimplePopup<>(mContext, dataSource.toArray(new String[dataSource.size()]))
						.create(0, new XUISimplePopup.OnPopupItemClickListener() {
							@Override
							public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int i) {
								// Titles are compared against the same string resources used to
								// build the menu, so a choice maps back to its action whatever its
								// position.
								if (item.getTitle().equals(mContext.getString(R.string.edit))) {
									NoticeAddActivity.actionStart(mContext, info.getId());
								} else if (item.getTitle().equals(mContext.getString(R.string.delete))) {
									DialogLoader.getInstance().showConfirmDialog(mContext, "是否删除通知公告？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											((NoticeListActivity) mContext).deletePost(info, position);
										}
									}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
								} else if (item.getTitle().equals(mContext.getString(R.string.news_cancel_top))) {
									((NoticeListActivity) mContext).toTop(info);
								} else if (item.getTitle().equals(mContext.getString(R.string.news_to_top))) {
									((NoticeListActivity) mContext).toTop(info);
								}
							}
						}).setHasDivider(true)
						.show(v);
			}
		});

		// Managers see the menu on every notice and authors on their own; a manager who isn't the
		// author gets delete and the pin choice but no edit.
		if (PreferenceUtil.isOAManageUser() || PreferenceUtil.getUserId() == info.getUserId()) {
			holder.ivMore.setVisibility(View.VISIBLE);
		} else {
			holder.ivMore.setVisibility(View.GONE);
		}

		return convertView;
	}


	public class ViewHolder {
		@Bind(R.id.tvTitle)
		TextView tvTitle;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvCreateTime)
		TextView tvCreateTime;
		@Bind(R.id.ivMore)
		ImageView ivMore;
		@Bind(R.id.tvWatchCount)
		TextView tvWatchCount;
		@Bind(R.id.tvCommentCount)
		TextView tvCommentCount;
		@Bind(R.id.tvRead)
		TextView tvRead;
		@Bind(R.id.tvToday)
		TextView tvToday;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}

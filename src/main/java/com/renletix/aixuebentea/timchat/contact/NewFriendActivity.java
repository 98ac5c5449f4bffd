/*
 * Shows pending friend requests fetched page by page from the IM friendship manager, with
 * pull-to-refresh and load-more. onResume and pull-to-refresh reset the cursor fields and call
 * initPendency, while load-more calls it with the stored cursor. Its success callback clears the
 * shared mList on the first page, appends the returned items and switches between the list and the
 * empty text. It then stores the response timestamp as the next cursor. The title bar action opens
 * the friend search screen.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的联系人页面
 */
public class NewFriendActivity extends BaseTitleBarActivity {
	private static final String TAG = NewFriendActivity.class.getSimpleName();

	@Bind(value = R.id.new_friend_list)
	ListView mNewFriendLv;
	@Bind(value = R.id.empty_text)
	TextView  mEmptyView;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private NewFriendListAdapter mAdapter;
	private List<TIMFriendPendencyItem> mList = new ArrayList<>();

	/**
	 * Counts successful loads since the last reset; only the value 1 matters, because it makes the
	 * next success replace the list instead of appending.
	 */
	private int page = 1;
	private long seq = 0;
	/**
	 * Paging cursor: 0 starts from the beginning, and each page with more data stores the response
	 * timestamp here for the next load-more.
	 */
	private long timestamp = 0;
	private int numPerPage = 10;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, NewFriendActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected String getPageTitle() {
		return getString(R.string.new_friend);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contact_new_friend_activity;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		hidePopChatLayout();
		initRefreshLayout();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.removeAllActions();
		mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_friend)) {
			@Override
			public void performAction(View view) {
				SearchFriendsActivity.actionStart(NewFriendActivity.this);
			}
		});
	}

	private void initRefreshLayout(){
		// The adapter is built on mList itself, so changing mList and calling notifyDataSetChanged
		// is how the callback updates the rows.
		mAdapter = new NewFriendListAdapter(this, R.layout.contact_new_friend_item, mList);
		mNewFriendLv.setAdapter(mAdapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				initPendency();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Resetting all three cursor fields makes the request start over and the success
				// callback replace the list.
				page = 1;
				seq = 0;
				timestamp = 0;
				initPendency();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
	}

	private void initPendency(){
		TIMFriendPendencyRequest req = new TIMFriendPendencyRequest();
		req.setTimPendencyGetType(1);
		req.setSeq(seq);
		req.setTimestamp(timestamp);
		req.setNumPerPage(numPerPage);
		TIMFriendshipManager.getInstance().getPendencyList(req, new TIMValueCallBack<TIMFriendPendencyResponse>() {
			@Override
			public void onError(int code, String desc){
				// On failure only the spinners stop; the list, page and timestamp are kept, so the
				// next load-more repeats the same request.
				finishRefresh();
			}

			@Override
			public void onSuccess(TIMFriendPendencyResponse timFriendPendencyResponse) {
				DemoLog.i(TAG, "getPendencyList success result = " + timFriendPendencyResponse.toString());
				// Without this clear, a refresh would append the first page again after the old
				// items.
				if(page == 1){
					mList.clear();
					mAdapter.notifyDataSetChanged();
				}
				if (timFriendPendencyResponse.getItems() != null){
					mList.addAll(timFriendPendencyResponse.getItems());
					mAdapter.notifyDataSetChanged();
					// Reached when the list is still empty after appending. The early return skips
					// the cursor update and page++, so page stays 1 and the next success still
					// replaces the list.
					if(mList.size() == 0){
						mEmptyView.setText(getResources().getString(R.string.no_friend_apply));
						refreshLayout.setVisibility(View.GONE);
						mEmptyView.setVisibility(View.VISIBLE);
						return;
					}
				}
				mEmptyView.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
				// A timestamp of 0 in the response means there is nothing further, so load-more is
				// turned off; any other value becomes the cursor.
				if(timFriendPendencyResponse.getTimestamp() == 0){
					CommonUtils.showToast("数据加载完毕");
					refreshLayout.setEnableLoadMore(false);
				}else {
					refreshLayout.setEnableLoadMore(true);
					timestamp = timFriendPendencyResponse.getTimestamp();
				}
				finishRefresh();
				page++;
			}
		});
	}

	private void finishRefresh(){
		// refreshLayout is null before binding and after unbind clears it, so the callback checks
		// it first.
		if(refreshLayout != null){
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen always rebuilds the list from the first page.
		page = 1;
		seq = 0;
		timestamp = 0;
		initPendency();
		// Paired with removeActivity in onDestroy; both come from the superclass.
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(this);
	}
}

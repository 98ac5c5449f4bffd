/*
 * Lists the evaluation items of one type so the user can tick several and delete them in a single
 * request. The type arrives as an intent extra read in initView, which then wires the list,
 * adapter and refresh layout before the first fetch. Taps toggle each item's selected flag, and
 * the title bar's delete action asks for confirmation, joins the selected ids and posts them. On
 * success it broadcasts a refresh for that type and closes, so other screens reload instead of
 * this list being redrawn.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateItemListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateItemRefreshReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemDeleteActivity extends BaseTitleBarActivity implements
		AdapterView.OnItemClickListener {
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;

	private EvaluateItemListAdapter mAdapter;

	int evaluateType = 0;  // 0表扬类型，其他为待改进类型

	/**
	 * The type put here is what initView reads back under the same key, falling back to 0 when the
	 * extra is absent.
	 */
	public static void actionStart(Context context,int evaluateType) {
		Intent intent = new Intent(context, EvaluateItemDeleteActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE, evaluateType);
		context.startActivity(intent);
	}

	private List<EvaluateItem> evaluateItemList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_evaluate_item_delete;
	}

	@Override
	protected String getPageTitle() {
		if(evaluateType == EvaluateType.POSITIVE)
		{
			return "删除表扬类型";
		}
		else
		{
			return "删除待改进类型";
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Must be set before getData runs, because getData sends this value as the type filter.
		evaluateType = getIntent().getIntExtra(ConstantsUtil.BUNDLE_EVALUATE_TYPE,0);
		initRefreshLayout();
		getData();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Drops whatever actions the base setup added, so the delete text action stands alone.
		mTitleBar.removeAllActions();
		mTitleBar.addAction(new TitleBar.TextAction("删除") {
			@Override
			public void performAction(View view) {
				DialogLoader.getInstance().showConfirmDialog(
						mContext,
						"确定删除选择的项吗",
						mContext.getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								delete();
							}
						},
						mContext.getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
			}
		});
	}

	private void initRefreshLayout() {
		// The adapter is built over evaluateItemList, and later fetches clear and refill that same
		// list instead of replacing it, so a notifyDataSetChanged call is enough to redraw.
		mAdapter = new EvaluateItemListAdapter(this, evaluateItemList);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(this);

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				getData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
		// With load-more turned off, pull-to-refresh is the only trigger after the first fetch,
		// and it refetches the full list because there is no paging.
		refreshLayout.setEnableLoadMore(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The flag is flipped on the model itself, so the selection survives notifyDataSetChanged
		// and is what delete later scans for.
		EvaluateItem evaluateItem = evaluateItemList.get(position);
		evaluateItem.setIsSelected(!evaluateItem.isSelected());
		mAdapter.notifyDataSetChanged();
	}

	private void getData()
	{
		RequestParams params = new RequestParams();
		params.put("type",evaluateType);
		httpClient.post("/evaluate/GetEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(this) {
			@Override
			public BaseResult<List<EvaluateItem>> getBaseResult(String json) {
				return JSON.parseObject(json, new TypeReference<BaseResult<List<EvaluateItem>>>() {
				});
			}

			@Override
			public void onSuccess(List<EvaluateItem> evaluateClassList, Header[] headers) {
				// The previous items are replaced, so any ticks made before a refresh are lost.
				evaluateItemList.clear();
				evaluateItemList.addAll(evaluateClassList);
				mAdapter.notifyDataSetChanged();
				// An empty response switches the stateful layout to its empty view, and any items
				// switch it back to content.
				if (evaluateItemList.size() == 0) {
					mLlStateful.showEmpty();
				} else {
					mLlStateful.showContent();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Stopping the refresh in onFinish rather than in onSuccess also ends the spinner
				// on the failure path.
				finishRefresh(refreshLayout);
			}
		});
	}


	private void delete()
	{
		RequestParams params = new RequestParams();
		String evaluateIds = "";
		final List<EvaluateItem> removeItems = new ArrayList<>();
		for (EvaluateItem evaluateItem : evaluateItemList) {
			if(evaluateItem.isSelected())
			{
				// This builds a comma list. For example, selected ids 3 and 7 give "3,7,", which
				// becomes "3,7" once the trailing comma is cut below.
				evaluateIds += evaluateItem.getId() + ",";
				removeItems.add(evaluateItem);
			}
		}
		// This check must come before the substring: with no selection evaluateIds is empty, and
		// cutting its last character would throw.
		if(removeItems.size() == 0)
		{
			CommonUtils.showToast("请选择要删除的项");
			return;
		}
		evaluateIds = evaluateIds.substring(0,evaluateIds.length() - 1);
		params.put("evaluateIds", evaluateIds);
		httpClient.post("/evaluate/DeleteEvaluate", params, new HttpBaseHandler<List<EvaluateTag>>(this) {
			@Override
			public BaseResult<List<EvaluateTag>> getBaseResult(String json) {
				return JSON.parseObject(json, new TypeReference<BaseResult<List<EvaluateTag>>>() {
				});
			}

			@Override
			public void onSuccess(List<EvaluateTag> evaluateClassList, Header[] headers) {
				// The local removal is followed at once by finish. The broadcast is what makes the
				// screens that own the list reload for this type.
				evaluateItemList.removeAll(removeItems);
				CommonUtils.showToast("删除成功");
				EvaluateItemRefreshReceiver.sendBroadcast(EvaluateItemDeleteActivity.this,evaluateType);
				finish();
			}

		});
	}
}

/*
 * Shows one department's items as a paged list with pull-to-refresh and load-more, fetched from
 * the server ten at a time by department id. initView reads the Dept from the launching intent and
 * then sets up the adapter and refresh layout, whose auto refresh loads the first page. A
 * broadcast receiver reloads from page one when items change elsewhere. toEdit and delete are
 * public, so other code can open an item in the editor or remove it from the server and the list.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.DeptItemListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptItemRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 教研制度列表
 */
public class DeptItemListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;

    private DeptItemListAdapter mAdapter;

	/**
	 * The adapter uses this list, which is changed in place and followed by notifyDataSetChanged,
	 * so the same instance must stay.
	 */
	List<DeptItem> deptItemList = new ArrayList<>();
	/**
	 * One-based index of the next page to request; it is reset to 1 for a full reload.
	 */
	private int page = 1;
	private Dept dept;
	DeptItemRefreshReceiver deptItemRefreshReceiver;

    /**
     * The Dept is passed as a Serializable extra under ConstantsUtil.BUNDLE; initView reads it
     * back, and getData and getPageTitle need it to be non-null.
     */
    public static void actionStart(Context context, Dept dept) {
        Intent intent = new Intent(context, DeptItemListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dept);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_item_list;
    }

    @Override
    protected String getPageTitle() {
        return dept.getName() + " - " + getString(R.string.dept_item_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
		// Must run before getData, which reads dept.getId(); a launch without the extra leaves
		// dept null.
		dept = (Dept)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        initRefreshLayout();

		// Any refresh broadcast restarts at page one; onDestroy unregisters this receiver.
		deptItemRefreshReceiver = DeptItemRefreshReceiver.register(this, new DeptItemRefreshReceiver.IOnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
    }

	@Override
	protected void initTitleBar() {
    	super.initTitleBar();
		mTitleBar.removeAllActions();
		mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dept_add_item)) {
			@Override
			public void performAction(View view) {
				DeptItemEditActivity.actionStart(DeptItemListActivity.this, dept);
			}
		});
	}

	private void initRefreshLayout() {
		mAdapter = new DeptItemListAdapter(this, deptItemList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts a refresh at once, which calls onRefresh and so loads the first page.
        refreshLayout.autoRefresh();
    }

	/**
	 * Resetting page before the fetch makes onSuccess clear the list instead of appending to it.
	 */
	private void loadData() {
		page = 1;
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		params.put("deptId", dept.getId());
		httpClient.post("/Dept/GetDeptItemList", params, new HttpBaseHandler<PageList<DeptItem>>(this) {
			@Override
			public BaseResult<PageList<DeptItem>> getBaseResult(String resultJson) {
				return JSON.parseObject(resultJson, new TypeReference<BaseResult<PageList<DeptItem>>>(){});
			}

			@Override
			public void onSuccess(PageList<DeptItem> data, Header[] headers) {
				// Page 1 replaces the list and later pages append to it. For example, after pages
				// 1 and 2 return ten items each, the list holds 20 and page is 3.
				if (page == 1) {
					deptItemList.clear();
				}
				deptItemList.addAll(data.getList());
				mAdapter.notifyDataSetChanged();
				// page only advances when the response had items, so a load-more after an empty
				// page asks for the same index again. The toast appears only when earlier items
				// exist, so an empty first page just shows the empty state.
				if (!data.getList().isEmpty() ) {
					page++;
				} else if (!deptItemList.isEmpty()) {
					CommonUtils.showToast("数据加载完毕");
				}
				if (deptItemList.size() == 0) {
					mLlStateful.showEmpty();
				} else {
					mLlStateful.showContent();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Stops the refresh or load-more animation that the gesture or autoRefresh
				// started.
				finishRefresh(refreshLayout);
			}
		});
	}

	public void toEdit(DeptItem deptItem) {
		DeptItemEditActivity.actionStart(this, dept, deptItem);
	}

	/**
	 * Removes the item on the server by id. Only after success does it drop index position from
	 * the local list and show the empty state if nothing is left.
	 */
	public void delete(final DeptItem deptItem, final int position) {
		RequestParams params = new RequestParams();
		params.put("ids", deptItem.getId());
		httpClient.post("/Dept/DeleteDeptItem", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String resultJson) {
				return JSON.parseObject(resultJson, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				deptItemList.remove(position);
				mAdapter.notifyDataSetChanged();
				if (deptItemList.size() == 0) {
					mLlStateful.showEmpty();
				} else {
					mLlStateful.showContent();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// addActivity runs on every resume and pairs with removeActivity in onDestroy.
		addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(this);
		DeptItemRefreshReceiver.unregister(this, deptItemRefreshReceiver);
	}
}

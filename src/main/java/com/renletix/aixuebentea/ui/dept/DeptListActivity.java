/*
 * Lists departments ten per page with pull-to-refresh and load-more, and opens a department's user
 * list when one is tapped. Auto refresh at start loads page one, and onSuccess either replaces or
 * appends depending on the page number. A broadcast receiver reloads the list after an add and
 * patches a matching entry in place after an edit, with no network call. Title bar and count view
 * actions open the add and count screens, and delete removes an entry on the server and then from
 * the list.
 */
package com.renletix.aixuebentea.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dept.DeptListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.dept.broadcast.DeptRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 教研组列表
 */
public class DeptListActivity extends BaseTitleBarActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;

    private DeptListAdapter mAdapter;

    /**
     * The adapter uses this list, which is changed in place, so the same instance must stay.
     */
    private List<Dept> deptList = new ArrayList<>();
    private int page = 1;
	private DeptRefreshReceiver deptRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DeptListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dept_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();

		// Registered here and unregistered in onDestroy, so edits made while this screen is in the
		// back stack still reach it.
		deptRefreshReceiver = DeptRefreshReceiver.register(this, new DeptRefreshReceiver.IOnRefreshListener() {
			@Override
			public void onAddRefresh() {
				loadData();
			}

			@Override
			public void onEditRefresh(Dept dept) {
				// Finds the entry with the edited id and copies the name, code and manage flag
				// into it. Only the first match is updated, and nothing changes when no entry
				// matches, for example one that has not been loaded yet.
				for (Dept d : deptList) {
					if (d.getId() == dept.getId()) {
						d.setName(dept.getName());
						d.setCode(dept.getCode());
						d.setIsManage(dept.isManage());
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
    }

	private void initRefreshLayout() {
		mAdapter = new DeptListAdapter(this, deptList);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the Dept from the adapter at the clicked position.
				Dept dept = (Dept) parent.getAdapter().getItem(position);
				DeptUserListActivity.actionStart(DeptListActivity.this, dept);
			}
		});

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Same effect as loadData: page one, so onSuccess clears the list before adding.
				page = 1;
				getData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
		refreshLayout.autoRefresh();
	}

	@Override
	protected void initTitleBar() {
    	super.initTitleBar();
    	mTitleBar.removeAllActions();
		mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dept_add)) {
			@Override
			public void performAction(View view) {
				DeptEditActivity.actionStart(DeptListActivity.this);
			}
		});
	}

	@OnClick({R.id.tvCount})
	public void onClick(View view) {
		// Only tvCount is bound to this handler; other ids fall through.
		switch (view.getId()) {
			case R.id.tvCount:
				DeptCountActivity.actionStart(this);
				break;
		}
	}

    private void loadData() {
        page =1;
        getData();
    }

    private void getData() {
		RequestParams params = new RequestParams();
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		httpClient.post("/Dept/GetDeptList", params, new HttpBaseHandler<PageList<Dept>>(this) {
			@Override
			public BaseResult<PageList<Dept>> getBaseResult(String resultJson) {
				return JSON.parseObject(resultJson, new TypeReference<BaseResult<PageList<Dept>>>(){});
			}

			@Override
			public void onSuccess(PageList<Dept> data, Header[] headers) {
				// Example: the first refresh gets 10 departments, so the list holds 10 and page
				// becomes 2. A load-more returning 3 gives 13 and page 3, and one returning none
				// leaves page at 3 and shows a toast.
				if (page == 1) {
					deptList.clear();
				}
				deptList.addAll(data.getList());
				mAdapter.notifyDataSetChanged();
				if (!data.getList().isEmpty() ) {
					page++;
				} else if (!deptList.isEmpty()) {
					CommonUtils.showToast("数据加载完毕");
				}
				// The empty state appears only when no departments at all are loaded.
				if (deptList.size() == 0) {
					mLlStateful.showEmpty();
				} else {
					mLlStateful.showContent();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				finishRefresh(refreshLayout);
			}
		});
    }

	public void toEdit(Dept dept, int position) {
		DeptEditActivity.actionStart(this, dept);
	}

	/**
	 * Deletes by id on the server and, after success, removes the entry at position and refreshes
	 * the adapter.
	 */
	public void delete(final Dept dept, final int position) {
		RequestParams params = new RequestParams();
		params.put("ids", dept.getId());
		httpClient.post("/dept/DeleteDept", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String resultJson) {
				return JSON.parseObject(resultJson, new TypeReference<BaseResult<String>>(){});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				// The superclass success handling runs before the local removal.
				super.onSuccess(data, headers);
				deptList.remove(position);
				mAdapter.notifyDataSetChanged();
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
		DeptRefreshReceiver.unregister(this, deptRefreshReceiver);
	}
}

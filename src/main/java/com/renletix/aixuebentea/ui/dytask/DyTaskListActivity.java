/*
 * Lists DyTasks from the server page by page, filtered by a title search and an optional send
 * date. Pull-to-refresh, the search key, choosing or clearing a date, and every onResume all reset
 * page to 1 and call getData; load-more calls getData with the current page. A reply for a page
 * other than the one now expected is dropped. Page 1 replaces the list, later pages are appended,
 * and page only advances when a page comes back non-empty. Users with both leader grade and leader
 * subject entries get a title-bar action that opens the manager list.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.dytask.DyTaskListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DyTaskListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etDate)
    EditText etDate;
    @Bind(R.id.imgClearDate)
    ImageView imgClearDate;
    @Bind(R.id.etSearch)
    EditText etSearch;

    /**
     * The 1-based index of the next page to request. For example, page 1 returns 10 items and page
     * becomes 2; if page 2 then comes back empty, page stays at 2 and the end-of-data toast is
     * shown.
     */
    private int page = 1;
    /**
     * The adapter shares this list, so getData changes it in place instead of replacing it.
     */
    private List<DyTask> dyTaskList = new ArrayList<>();
    private DyTaskListAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DyTaskListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dy_task);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The action is added only when both preference lists are non-empty; removeAllActions
        // first drops whatever actions the base title bar added.
        if(PreferenceUtil.getLeaderGrade().size() > 0 && PreferenceUtil.getLeaderSubject().size() > 0) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.dytask_manager)) {
                @Override
                public void performAction(View view) {
                    DyTaskManagerListActivity.actionStart(DyTaskListActivity.this);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new DyTaskListAdapter(this, dyTaskList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This keeps the current page value, so it requests the page after the last
                // non-empty one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // 搜索框事件
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared and then requested again inside showKeyBoard, so the keyboard
                // opens on every tap.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search key reloads the list; other actions return false and are left to
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The view must have focus before showSoftInput will show the keyboard for it.
     */
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden through the window token of the given view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }


    @OnClick({R.id.etDate, R.id.imgClearDate, R.id.imgShowDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etDate:
            case R.id.imgShowDate:
                // When a date is already set, a midnight time is appended before parsing so the
                // dialog opens on that day; when the field is empty, the dialog opens on today.
                DateTimeDialog.showDateDialog(this, etDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The chosen date is stored as yyyy-MM-dd, which is the same text getData
                        // sends as SendDate.
                        String dateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etDate.setText(dateStr);
                        imgClearDate.setVisibility(View.VISIBLE);
                        page = 1;
                        getData();
                    }
                });
                break;
            case R.id.imgClearDate: {
                etDate.setText("");
                // INVISIBLE hides the clear icon but keeps its space in the layout.
                imgClearDate.setVisibility(View.INVISIBLE);
                page = 1;
                getData();
                break;
            }
        }

    }

    private void getData() {
        // This is captured so onSuccess can tell which page the reply answers, because page may
        // change while the request is in flight.
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("title", etSearch.getText().toString());
        // With no date chosen, SendDate is sent as an empty string.
        params.put("SendDate", etDate.getText().toString());
        httpClient.post("/dytask/", params, new HttpBaseHandler<PageList<DyTask>>(this) {
            @Override
            public BaseResult<PageList<DyTask>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<DyTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DyTask> result, Header[] headers) {
                // A response for a page other than the one now expected is out of date.
                if (requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    dyTaskList.clear();
                }
                dyTaskList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page after earlier results means there is no more data; an empty first
                // page shows the empty state instead of the toast.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!dyTaskList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }

                if (dyTaskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This closes whichever refresh or load-more animation started the request.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Every resume, including the first, reloads from page 1, and initView does not load
        // anything itself.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dy_task_list;
    }
}

package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.homework.UnMarkHomeworkAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 待批作业
 */

public class UnMarkHomeworkListActivity extends BaseTitleBarActivity {
    /**
     * 1-based index of the next page to request. Reset to 1 before any reload; advanced after a
     * non-empty page arrives.
     */
    private int page = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    private List<Homework> homeworkList = new ArrayList<>();
    private UnMarkHomeworkAdapter mAdapter;

    /**
     * Starts the list with no extras; nothing is read from the intent.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, UnMarkHomeworkListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_mark_homework_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.offline_task) + " - 待批";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Clearing focus first means showKeyBoard's requestFocus is a fresh focus change, so the
        // soft keyboard opens even if the field was already focused.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action triggers a query. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search must replace the list, and page 1 is what makes onSuccess clear
                    // the old rows.
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // First load happens here, not in onResume, so returning to this screen keeps the current
        // list and scroll position.
        getData();
    }

    @Override
    public void showKeyBoard(final View view) {
        // The keyboard is opened only when the input service is available; otherwise nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        etSearch.clearFocus();
    }


    private void initRefreshLayout() {
        mAdapter = new UnMarkHomeworkAdapter(this, homeworkList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which is the next unfetched one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page so onSuccess replaces the list
                // instead of appending.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the list are blocked while a request runs, so rows are not tapped while the
        // backing list is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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

    private void getData() {
        RequestParams params = new RequestParams();
        // The search text is trimmed, so whitespace-only input is sent the same as an empty field.
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/homework/GetUnMarkHomeworkList", params, new HttpBaseHandler<PageList<Homework>>(this) {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> pageList, Header[] headers) {
                // The list is cleared only on page 1, when a response arrives. Until then the old
                // rows stay visible.
                if (page == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // After a fresh query or refresh, jump back to the top.
                if (page == 1) {
                    listview.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. Example: pages 1–2 return 10 rows each and page 3 is empty; page
                // stays 3 and the toast shows.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!homeworkList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view depends on the total accumulated rows, not on the last page.
                if (homeworkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the refresh/load-more indicator always stops.
                finishRefresh(refreshLayout);
            }
        });
    }
}

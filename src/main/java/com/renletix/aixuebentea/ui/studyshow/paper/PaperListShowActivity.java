/*
 * Shows a searchable, date-filtered list of published papers, loaded four at a time from the
 * server. Every filter change, whether a search key action, picking or clearing a start or end
 * date, or a pull to refresh, resets page to 1 and calls getData; load-more calls it with the
 * current page. The success handler replaces or extends paperList, which the adapter displays,
 * then advances page and switches the stateful layout between empty and content. requestSeq ties
 * each reply to its request. Footer links switch to the task, homework or lesson lists.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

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
import com.renletix.aixuebentea.adapter.paper.PaperListShowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.lesson.LessonListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperListShowActivity extends BaseActivity {
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    private PaperListShowAdapter mAdapter;
    /**
     * Next page to request, counted from 1. getData sends it, and success advances it only when
     * the reply had rows, so an empty page is asked for again on the next load-more.
     */
    private int page = 1;
    private String state = "0";
    /**
     * Backing list shared with mAdapter. It is changed in place and each change is followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<Paper> paperList = new ArrayList<>();
    /**
     * Incremented for every request; only the reply to the latest request updates the list.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PaperListShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        initRefreshLayout();
    }

    /**
     * The adapter must be set before autoRefresh, because the refresh runs getData and its reply
     * writes through mAdapter. autoRefresh starts onRefresh, so the first page loads with no user
     * action.
     */
    private void initRefreshLayout() {
        mAdapter = new PaperListShowAdapter(this, paperList);
        listview.setAdapter(mAdapter);
        // Load-more reuses page as the last success left it; refresh resets it to 1 first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list stops taking touches while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.autoRefresh();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
     * 显示键盘
     */
    @Override
    public void showKeyBoard(View view) {
        // Looks up the input service through the view's context. If that service is unavailable
        // nothing happens, not even the focus request.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared even when the input service is missing.
        etSearch.clearFocus();
    }

    @OnClick({R.id.ivLeft, R.id.ivHome, R.id.tvTask, R.id.tvHomework, R.id.tvLesson, R.id.imgShowEndDate, R.id.etEndDate, R.id.imgShowStartDate, R.id.etStartDate, R.id.imgClearEndDate, R.id.imgClearStartDate})
    public void onClick(View v) {
        // One handler serves every view wired by the binder. Ids not listed here fall through
        // silently.
        switch (v.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.imgShowStartDate:
            case R.id.etStartDate:
                // The dialog opens on the date already in the field, or today when the field is
                // empty. Field text is kept as yyyy-MM-dd, so a midnight time is appended before
                // it is parsed. Picking a date writes it back in that form, shows the clear icon
                // and reloads from page 1.
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String dateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(dateStr);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            case R.id.imgShowEndDate:
            case R.id.etEndDate:
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String dateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(dateStr);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            // Clearing empties the field, so the next getData sends an empty EndTime. It also
            // hides the icon and reloads.
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            // Each tab opens its list and finishes this one, so the back stack does not grow when
            // switching between lists.
            case R.id.tvTask:
                TaskListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvHomework:
                HomeworkListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvLesson:
                LessonListShowActivity.actionStart(this);
                finish();
                break;
        }
    }

    /**
     * Restarts from page 1, like a pull to refresh, but without triggering the refresh header.
     */
    private void loadData() {
        page = 1;
        getData();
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


    /**
     * Reads all three filters from the fields when the request is sent, so empty fields go out as
     * empty strings. IsPublished is always true, and each page holds up to 4 papers.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("NameOrTag", etSearch.getText().toString());
        params.put("StartTime", etStartDate.getText().toString());
        params.put("EndTime", etEndDate.getText().toString());
        params.put("IsPublished", true);
        params.put("pageIndex", page);
        params.put("pageSize", 4);
        // The number is taken before posting so the callback can later compare it against the
        // newest value.
        final int seq = ++requestSeq;
        httpClient.post("/paper/GetPaperList", params, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<Paper>>>(){});
            }

            @Override
            public void onSuccess(PageList<Paper> result, Header[] headers) {
                // Example: a refresh goes out as seq 5, then the user picks a date, sending seq 6.
                // If seq 5 answers last it is ignored, so its rows never mix with those for the
                // new date.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it. Trace: the first reply
                // has 4 rows, so the list size is 4 and page becomes 2. A load-more that returns 0
                // rows leaves page at 2 and, since the list is not empty, shows the toast.
                if (page == 1) {
                    paperList.clear();
                }
                paperList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!paperList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // An empty first page, such as a search that matches nothing, leaves the list
                // empty with no toast and shows the empty state.
                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh or load-more indicator. The stale check in onSuccess
                // does not skip this step.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_list_show;
    }
}

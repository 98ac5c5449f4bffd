/*
 * Shows a paged homework list that can be filtered by search text and by optional start and end
 * dates, fetched by POST from /homework/GetHomeworkList. Every reload (the first autoRefresh, pull
 * to refresh, the keyboard's search action, or picking or clearing a date) sets page to 1 and
 * calls getData; load-more calls getData with the page already advanced. getData reads the three
 * filter fields at send time, and its handler either replaces or extends homeworkList, which backs
 * the adapter, then advances page and switches the stateful layout between empty and content.
 * requestSeq is the shared counter that lets only the newest response apply. The paper, task and
 * lesson tabs replace this screen with the matching list.
 */
package com.renletix.aixuebentea.ui.studyshow.homework;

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
import com.renletix.aixuebentea.adapter.homework.HomeworkListShowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.studyshow.lesson.LessonListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkListShowActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;

    private HomeworkListShowAdapter mAdapter;
    /**
     * Next page index to request, starting at 1; it is reset to 1 before any reload and
     * incremented only after a non-empty page arrives, so three non-empty pages leave it at 4 and
     * the next load-more asks for page 4.
     */
    private int page = 1;
    /**
     * Incremented for every request so that only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    private String state = "0";
    /**
     * This same instance is passed to the adapter in initRefreshLayout and is only cleared or
     * appended to, never reassigned; onSuccess edits it and then calls notifyDataSetChanged.
     */
    private List<Homework> homeworkList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeworkListShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Search listeners are set up before initRefreshLayout, whose autoRefresh sends the first
        // getData.
        initSearch();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeworkListShowAdapter(this, homeworkList);
        listview.setAdapter(mAdapter);
        // Load-more keeps the current page, which onSuccess has already moved past the last page
        // received; refresh resets it to 1 so the response replaces the list instead of extending
        // it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while a refresh or load-more runs, so rows cannot be tapped or
        // scrolled while homeworkList is about to be cleared or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh above, which is how the first page is fetched when the
        // screen opens.
        refreshLayout.autoRefresh();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, from page 1 with the current
                // text and dates; returning false for other actions leaves them to the default
                // handling.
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

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The search field loses focus whichever view was passed in.
        etSearch.clearFocus();
    }

    @OnClick({R.id.etStartDate, R.id.imgClearStartDate, R.id.etEndDate, R.id.imgClearEndDate,
            R.id.ivLeft, R.id.ivHome, R.id.tvPaper, R.id.tvTask, R.id.tvLesson, R.id.imgShowStartDate,
            R.id.imgShowEndDate})
    public void onClick(View view) {
        // The tapped view's id picks the action; both date fields share their logic with their
        // show icons through the fall-through cases.
        switch (view.getId()) {
            case R.id.ivLeft:
                onLeftClicked();
                break;
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.imgShowStartDate:
            case R.id.etStartDate:
                // The dialog opens on the date already in the field, rebuilt by appending midnight
                // to its yyyy-MM-dd text, or on the current date when the field is empty; the
                // chosen date is written back as yyyy-MM-dd and triggers a reload from page 1.
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ?
                                StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date selectTime) {
                                String strCurr = StringUtil.dateToString(selectTime, "yyyy-MM-dd");
                                etStartDate.setText(strCurr);
                                imgClearStartDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.imgClearStartDate:
                // After clearing, the next request sends an empty StartDate, and the clear icon
                // stays hidden until a date is picked again.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgShowEndDate:
            case R.id.etEndDate:
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ?
                                StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(),
                        new DateTimeDialog.OnSelectDateTimeListener() {
                            @Override
                            public void onSelectDateTime(Date date) {
                                String endPickDateShow = StringUtil.dateToString(date, "yyyy-MM-dd");
                                etEndDate.setText(endPickDateShow);
                                imgClearEndDate.setVisibility(View.VISIBLE);
                                loadData();
                            }
                        });
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.tvPaper:
                PaperListShowActivity.actionStart(this);
                // finish() closes this list after starting the other one, so switching tabs
                // replaces the screen instead of stacking it.
                finish();
                break;
            case R.id.tvTask:
                TaskListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvLesson:
                LessonListShowActivity.actionStart(this);
                finish();
                break;
        }
    }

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

    private void getData() {
        // The number is taken before the request is sent, so any later getData, even one started
        // while this request is still in flight, makes this response stale.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        // Filters are read from the fields when the request is sent; empty fields go out as empty
        // strings.
        params.put("NameOrTag", etSearch.getText().toString());
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        params.put("pageIndex", page);
        // A short final page still advances page, because only an empty page stops it: with 23
        // rows, pages 1 to 3 return 10, 10 and 3 rows, and the load-more for page 4 gets an empty
        // list.
        params.put("pageSize", 10);
        httpClient.post("/homework/GetHomeworkList", params, new HttpBaseHandler<PageList<Homework>>(this) {

            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> pageList, Header[] headers) {
                // A newer request has been sent since this one, so its rows are out of date.
                if (seq != requestSeq) {
                    return;
                }
                // A stale response has already returned above, so page still holds the index this
                // request sent; 1 means a fresh load whose rows replace the old ones.
                if (page == 1) {
                    homeworkList.clear();
                }

                homeworkList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so later load-mores ask for the same index
                // again. The toast shows only when earlier rows exist, so an empty first load
                // shows the empty state with no toast.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!homeworkList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (homeworkList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh is called here rather than in onSuccess, so it still runs when
                // onSuccess returns early for a stale response.
                finishRefresh(refreshLayout);
            }
        });
    }
}

/*
 * Shows a paged, filterable list of published lessons and navigates from it. The filters are the
 * search box, fired by the keyboard's search action, and two date fields that are set through a
 * picker dialog or cleared by an icon. Each filter change, each pull-to-refresh and the automatic
 * refresh on start resets page to 1 and calls getData, while load-more calls getData with the
 * current page. getData posts the filters and page to the lesson endpoint; its success callback
 * replaces or extends lessonList, advances page and switches the stateful layout between empty and
 * content. requestSeq lets only the newest response touch that shared state.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.lesson.LessonListShowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.studyshow.homework.HomeworkListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonListShowActivity extends BaseActivity {
    /**
     * The bound fields below are filled by the generated ViewBinder; they stay null until bind has
     * run and again after unbind.
     */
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

    private LessonListShowAdapter mAdapter;
    /**
     * Next page to request, counting from 1. It is reset to 1 before a fresh load and advanced
     * only after a non-empty page arrives.
     */
    private int page = 1;//分页索引
    private String state = "0";
    /**
     * Counts getData calls. Each response compares the number it captured with this one to tell
     * whether a newer request has been sent since.
     */
    private int requestSeq = 0;
    /**
     * Backing list shared with mAdapter. It is changed in place, never replaced, so the adapter
     * keeps seeing the same instance.
     */
    private List<Lesson> lessonList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_list_show;
    }

    /**
     * Starts this screen with no extras.
     */
    public static void actionStart(Context context){
       Intent intent = new Intent(context, LessonListShowActivity.class);
       context.startActivity(intent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        initRefreshLayout();
    }


    private void initRefreshLayout() {
        // The adapter is built on lessonList itself, which is why getData edits the list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new LessonListShowAdapter(this, lessonList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the list's own adapter at the tapped position and opens its
                // detail screen.
                Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
                LessonItemShowActivity.actionStart(LessonListShowActivity.this,lesson);
            }
        });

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
        //下拉是否同时移动Content
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新时禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        //加载更多时禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);
        // Triggers the refresh listener once on start, so the first page loads through the same
        // path as a pull-down.
        refreshLayout.autoRefresh();
    }


    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared here and requested again in showKeyBoard, so a tap on an
                // already focused field still brings the keyboard up.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1. Returning
                // true consumes that action, while other actions return false and keep their
                // default handling.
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
     * 显示虚拟键盘
     */
    @Override
    public void showKeyBoard(View view) {
        // Does nothing when the input method service is unavailable; otherwise it focuses the view
        // before asking the input method to show.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }

    }

    /**
     * 关闭虚拟键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0);

        }
        // Clears the search field's focus whatever view was passed in.
        etSearch.clearFocus();
    }

    @OnClick({R.id.etStartDate, R.id.imgShowStartDate, R.id.imgClearStartDate, R.id.etEndDate,
            R.id.imgShowEndDate, R.id.imgClearEndDate, R.id.tvTask, R.id.tvHomework, R.id.tvPaper,R.id.ivLeft,R.id.ivHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The picker opens on the day already in the field, with a midnight time appended
                // to the stored yyyy-MM-dd text. When the field is empty it opens on the current
                // moment.
                Date startDate = etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date();
                DateTimeDialog.showDateDialog(LessonListShowActivity.this, startDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The chosen date is written back as yyyy-MM-dd, the form the request
                        // sends and the picker parses again. The clear icon is then shown and the
                        // list reloads from page 1.
                        String dateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(dateStr);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            // Clearing empties the field, hides its icon and reloads, so an empty StartDate is
            // sent.
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // Same handling as the start date, applied to the end date field and its clear
                // icon.
                Date endDate = etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date();
                DateTimeDialog.showDateDialog(LessonListShowActivity.this, endDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String dateStr = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(dateStr);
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
            case R.id.ivHome:
                onToHomeClicked();
                break;
            case R.id.ivLeft:
                onLeftClicked();
                break;
            // Switching to a sibling list starts it and finishes this one, so these tabs replace
            // each other instead of stacking on the back stack.
            case R.id.tvTask:
               TaskListShowActivity.actionStart(this);
               finish();
                break;
            case R.id.tvHomework:
                HomeworkListShowActivity.actionStart(this);
                finish();
                break;
            case R.id.tvPaper:
                PaperListShowActivity.actionStart(this);
                finish();
                break;
        }
    }

    /**
     * Restarts paging from the first page with the current filters.
     */
    private void loadData() {
        page = 1;
        getData();
    }


    /**
     * Registers with the base activity on each resume; onDestroy removes it again.
     */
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
        // Empty filter fields are sent as empty strings. Only published lessons are requested, ten
        // per page.
        params.put("NameOrTag", etSearch.getText().toString());
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        params.put("IsPublished",true);

        params.put("pageIndex", page);
        // Taken before the post so the callback below holds this request's number. Example: a
        // refresh sends seq 1 and a date pick then sends seq 2; if response 1 arrives last it is
        // dropped, because requestSeq is 2.
        final int seq = ++requestSeq;
        params.put("pageSize", 10);
        httpClient.post("/Lesson/GetLesson", params, new HttpBaseHandler<PageList<Lesson>>(this) {
            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String responseBody) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // BaseResult<PageList<Lesson>> rather than raw maps.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Lesson> tPageList, Header[] headers) {
                // Only the latest request may change the list and the page index.
                if (seq != requestSeq) {
                    return;
                }
                // page is still 1 only for a fresh load, so the old rows are dropped; on load-more
                // the new page is appended.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(tPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: the first page returns 10 rows, so page becomes 2. Load-more returns 3
                // rows and page becomes 3. The next load returns none, page stays 3, and a toast
                // reports that loading is finished.
                if (!tPageList.getList().isEmpty()) {
                    page++;
                } else {
                    // The end-of-data toast is skipped when there are no rows at all; the empty
                    // view below covers that case.
                    if (!lessonList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }

                }

                // Decided from the whole accumulated list, not the last page, so an empty
                // load-more page keeps the content visible.
                if (lessonList.size() == 0) {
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
}

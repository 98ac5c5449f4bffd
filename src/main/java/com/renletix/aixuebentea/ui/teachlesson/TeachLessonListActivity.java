/*
 * Shows a teacher's lessons as a paged, searchable list split into an unfinished tab and a
 * finished tab. A full reload runs getCount, which fetches both tab counts, rebuilds the tab bar
 * and then calls getData. Tab switches, pull-to-refresh and load-more call getData directly. Every
 * request shares the fields page and isFinish and the search text, and page is reset to 1 before
 * any reload so that getData replaces lessonList instead of appending to it.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.teachlesson.TeachLessonListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.BadgesCount;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddActivity;
import com.renletix.aixuebentea.ui.teachlesson.receiver.TeachLessonRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 */

public class TeachLessonListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    /**
     * Request code checked in onActivityResult, where only a RESULT_OK result with this code
     * reloads the counts and the list.
     */
    private static final int REQUEST_LIST = 1;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etKey;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * Replaced with a new instance on each successful count request, so its labels show the latest
     * counts.
     */
    TabView tabView;
    /**
     * Null until the first count request succeeds. initTabView reads it without a check and is
     * called only from getCount's success handler.
     */
    BadgesCount badgesCount;
    /**
     * Selected tab: false for the unfinished tab (value "0") and true for the finished tab (value
     * "1"). It is sent as IsFinish and also preselects the tab when the bar is rebuilt.
     */
    private boolean isFinish = false;
    private TeachLessonListAdapter adapter;
    /**
     * Backing list shared with the adapter. getData clears it for page 1, appends later pages to
     * it, then notifies the adapter.
     */
    private List<Lesson> lessonList = new ArrayList<Lesson>();
    /**
     * Next page index to request. It advances only when a page comes back non-empty, so after an
     * empty page a later load-more asks for that same page again.
     */
    private int page = 1;
    private TeachLessonRefreshReceiver lessonRefreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeachLessonListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Subject subject) {
        Intent intent = new Intent(context, TeachLessonListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, subject);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRefreshLayout();

        // Kept so that onDestroy can unregister it. Each broadcast restarts from page 1 and
        // refreshes the counts before the list.
        lessonRefreshReceiver = TeachLessonRefreshReceiver.register(this, new TeachLessonRefreshReceiver.IOnLessonRefreshListener() {
            @Override
            public void onLessonRefresh() {
                page = 1;
                getCount();
            }
        });

        etKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etKey.clearFocus();
                showKeyBoard(v);
            }
        });

        //搜索框的键盘搜索键点击回调
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
                    page = 1;
                    getCount();
                    //隐藏键盘
                    hideKeyBoard(etKey);
                    return true;
                }
                return false;
            }
        });

        getCount();
    }


    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Clearing the actions before adding one keeps a single add button if this method runs
        // again.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                LessonAddActivity.actionStart(TeachLessonListActivity.this, true);
            }
        });
    }

    private void initTabView() {
        llTab.removeAllViews();
        List<SelectListItem> listItems = new ArrayList<>();
        // Each tab label embeds its current count, so an unfinished count of 3 gives "未完成（3）". The
        // second argument is the value that the click handler compares against "1".
        listItems.add(new SelectListItem("未完成（" + badgesCount.getUnFinishCount() + "）", "0"));
        listItems.add(new SelectListItem("已完成（" + badgesCount.getFinishCount() + "）", "1"));
        // Preselects the tab that matches isFinish, so a reload keeps the user on the same tab.
        tabView = new TabView(mContext, listItems, isFinish ? "1" : "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs reloads only the list from page 1. The counts stay as they were
                // last fetched.
                isFinish = item.getValue().equals("1");
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * 显示软键盘
     *
     * @param view 依附的view，建议使用焦点view
     */
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view 任意view
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etKey.clearFocus();
    }

    private void initRefreshLayout() {
        adapter = new TeachLessonListAdapter(this, lessonList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as the last success left it, so it fetches the next page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the current tab from page 1 without fetching the counts again.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks the content while a refresh or load is running, so taps and scrolls don't act on
        // a list that is about to change.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the adapter at the clicked position and opens its detail list.
        Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
        TeachLessonItemListActivity.actionStart(this, lesson);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LIST:
                    page = 1;
                    getCount();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the activity to the app-wide list on every resume. onDestroy removes it and also
        // unregisters the refresh receiver.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        TeachLessonRefreshReceiver.unregister(this, lessonRefreshReceiver);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        // The search text is sent as Name only when it is non-empty, so a blank field requests
        // counts over all lessons.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        // Uses fastjson to parse the response into BaseResult<BadgesCount>. On success the tabs
        // are rebuilt before the list is loaded, so the list request sees the current page and
        // isFinish.
        httpClient.post("/lessonTeacher/GetLessonCount", params, new HttpBaseHandler<BadgesCount>(this) {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount model, Header[] headers) {
                badgesCount = model;
                initTabView();
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Sends the tab choice as IsFinish and the page as pageIndex, with a fixed page size of
        // 10.
        params.put("IsFinish",isFinish);
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("Name", etKey.getText().toString());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/lessonTeacher/GetTeacherLessonList", params, new HttpBaseHandler<PageList<Lesson>>(this) {
            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Lesson> model, Header[] headers) {
                // Page 1 replaces the list and later pages append to it. For example, two full
                // pages followed by an empty one give 20 items, with page moving from 1 to 2 to 3
                // and then staying at 3.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(model.getList());
                if (!model.getList().isEmpty()) {
                    page++;
                } else {
                    // An empty page on an empty list means there are no lessons at all. Otherwise
                    // it means everything has already been loaded.
                    if (lessonList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (lessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Stops both the refresh and the load-more animations, whichever one started the
                // request. The null check covers the field after the view binder's unbind has
                // cleared it.
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_list;
    }
}

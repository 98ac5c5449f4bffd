/*
 * Shows a searchable, paged list of cooperative lessons loaded from the server. initView sets up
 * the adapter and refresh listeners, then loads the first page. getData posts the trimmed search
 * text, the page index and a fixed page size of 10, and its success handler replaces or extends
 * lessonList. The page field is shared state: refresh and search reset it to 1, while load-more
 * reuses whatever value the last non-empty response left. Tapping a row passes that lesson to
 * LessonActivity, and toItem opens the item chooser and closes this screen.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.lesson.ChooseCooperateLessonAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 选择协同备课课程列表
 */
public class ChooseCooperateLessonListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * Built over lessonList in initRefreshLayout. getData changes that list and then calls
     * notifyDataSetChanged, so both must stay the same objects.
     */
    private ChooseCooperateLessonAdapter mAdapter;
    /**
     * A 1-based index of the next page to request. It grows only after a non-empty response, so
     * after an empty page a further load-more asks for the same page again.
     */
    private int page = 1;
    private List<Lesson> lessonList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChooseCooperateLessonListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cooperate_lesson_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.lesson_insert_cooperate_lesson_item);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Clearing focus before requesting it again makes each tap bring the soft keyboard back
        // up.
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
                // Only the keyboard's search action starts a new query from page 1. Any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        getData();
    }

    @Override
    public void showKeyBoard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    /**
     * Must run before the first getData, because the success handler uses mAdapter and the
     * listview.
     */
    private void initRefreshLayout(){
        mAdapter = new ChooseCooperateLessonAdapter(this, lessonList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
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
        // Both triggers call getData. Refresh restarts at page 1, while load-more requests the
        // current page value. Content is disabled during either, so rows can't be tapped while the
        // list is being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the clicked list's adapter at the given position.
        Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
        LessonActivity.actionStart(this, lesson);
    }

    //选择
    public void toItem(final Lesson lesson) {
        // This screen is closed after the chooser is started, so going back from the chooser skips
        // it.
        ChooseCooperateLessonItemActivity.actionStart(this, lesson);
        finish();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        // An empty search box sends an empty NameOrTag.
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/Lesson/GetCooperateLesson", params, new HttpBaseHandler<PageList<Lesson>>(this) {
            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String content) {
                // Parses the JSON body with fastjson into a BaseResult wrapping a PageList of
                // Lesson.
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Lesson>>>(){});
            }

            @Override
            public void onSuccess(PageList<Lesson> remoteResult, Header[] headers) {
                // Page 1 replaces the list, for example after a refresh or a new search. Any later
                // page, such as 3, is appended.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(remoteResult.getList());
                mAdapter.notifyDataSetChanged();
                // On a first page the list scrolls back to the top so new results start in view.
                if (page == 1) {
                    listview.setSelection(0);
                }
                // If page 2 returns items, page becomes 3. An empty page leaves page unchanged,
                // and the completion toast appears only when some lessons are already shown.
                if (!remoteResult.getList().isEmpty()) {
                    page ++;
                } else {
                    if (!lessonList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state appears only when no lessons are held at all, not merely when
                // the last page came back empty.
                if (lessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // After the base handling, the layout goes to finishRefresh to end the refresh or
                // load-more state.
                finishRefresh(refreshLayout);
            }
        });
    }
}

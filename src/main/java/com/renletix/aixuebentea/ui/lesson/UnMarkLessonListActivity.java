/*
 * Lists lessons fetched ten at a time from /Lesson/GetUnMarkLessonList, filtered by the search
 * box, and opens a lesson when its row is tapped. initView wires the adapter and listeners, then
 * loads the first page. Pull-to-refresh and the keyboard search action set page back to 1 before
 * calling getData, while load-more keeps the current page. getData's success handler replaces or
 * extends lessonList, the list the adapter shows, and requestSeq ensures that only the newest
 * response is applied.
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
import com.renletix.aixuebentea.adapter.lesson.UnMarkLessonAdapter;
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

public class UnMarkLessonListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    private UnMarkLessonAdapter mAdapter;
    /**
     * Index of the next page to request, starting at 1. It advances only after a response brings
     * back rows, so an empty page is asked for again on the next load-more.
     */
    private int page = 1;
    private List<Lesson> lessonList = new ArrayList<>();
    /**
     * Incremented on each getData call. A response is applied only if its captured number still
     * equals this value, which drops replies to older requests.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, UnMarkLessonListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.my_lesson) + " - 待批";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_mark_lesson_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // Clears focus, then lets showKeyBoard request it again before showing the soft keyboard.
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
                // Only the search key starts a search, and returning false for other actions
                // leaves them to the default handling. A new search restarts at page 1 with the
                // current text.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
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
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new UnMarkLessonAdapter(this, lessonList);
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or load-more is running, that is, while
        // lessonList may be replaced.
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
        // The row is read through the adapter rather than from lessonList, so the lesson matches
        // what the adapter reports at that position.
        Lesson lesson = (Lesson)parent.getAdapter().getItem(position);
        LessonActivity.actionStart(this, lesson);
    }

    private void getData(){
        final int thisRequest = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("pageIndex",page);
        params.put("pageSize", 10);
        httpClient.post("/Lesson/GetUnMarkLessonList", params, new HttpBaseHandler<PageList<Lesson>>(UnMarkLessonListActivity.this) {

            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<Lesson>>>(){});
            }

            @Override
            public void onSuccess(PageList<Lesson> datas, Header[] headers) {
                // Every change to page before a request is followed by a getData call that bumps
                // requestSeq. Once a stale reply is dropped here, the page read below is the one
                // this request sent.
                if(thisRequest != requestSeq){
                    return;
                }
                // Page 1 means a fresh search or refresh, so old rows are discarded and the list
                // scrolls back to the top after the adapter is notified.
                if(page == 1){
                    lessonList.clear();
                }
                lessonList.addAll(datas.getList());
                mAdapter.notifyDataSetChanged();
                if(page == 1){
                    listview.setSelection(0);
                }
                // Example: page 1 returns 10 rows and page becomes 2. A later load-more that
                // returns none leaves page at 2 and shows the end-of-data toast, unless the list
                // is empty.
                if(!datas.getList().isEmpty()){
                    page++;
                }else{
                    if(!lessonList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // An empty list after a page-1 reply shows the stateful layout's empty view
                // instead of the list.
                if(lessonList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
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

/*
 * Shows a searchable list of class lessons for one timetable entry and week date, and lets the
 * teacher add or remove a help entry on each lesson. actionStart packs the timetable and date into
 * the intent, and initView reads them back, wires the adapter and search box, then fetches the
 * list. getData queries by search text, lesson type code and date, refills the shared list in
 * place and switches between the empty and content states. Pull-to-refresh and the keyboard search
 * action both reach getData through loadData. createHelp reloads the whole list after posting,
 * while removeHelp only clears the lesson's help id locally after the delete succeeds.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.renletix.aixuebentea.adapter.evaluate.TimetableTeaHelpAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherHelperListActivity extends BaseTitleBarActivity {

    /**
     * The extra keys used here must match the ones read in initView. The timetable is read back
     * with getSerializableExtra.
     */
    public static void actionStart(Context context, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherHelperListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TimetableTeaHelpAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so it is always cleared and refilled in
     * place rather than replaced.
     */
    private List<ClassLesson> classLessonList = new ArrayList<>();
    private String date;
    private Timetable timetable;

    @Override
    protected String getPageTitle() {
        return getString(R.string.timetable_help_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_helper_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras are read before the first getData call, because getData and createHelp read
        // timetable.getCode() and date on every request.
        this.date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        this.timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        initRefreshLayout();
        // A tap clears focus and then shows the keyboard, which requests focus again on the tapped
        // view.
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
                // Only the keyboard's search action reloads; returning false for any other action
                // leaves it to default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // Initial load with the search box still empty, so the name parameter is sent as an empty
        // string.
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TimetableTeaHelpAdapter(this, classLessonList);
        listview.setAdapter(mAdapter);
        // onLoadMore also calls getData, which reloads the full list rather than a next page. It
        // never fires while load-more stays disabled below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or load is running, so rows cannot be tapped
        // mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested before showSoftInput, because the keyboard is shown for the
            // focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Focus is cleared even when no input manager was found.
        etSearch.clearFocus();
    }
    private void loadData() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onDestroy, so the two calls stay paired.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Sends the lesson's teacher and class ids together with this screen's lesson type code and
     * week date. The returned ClassLesson is not used; the list is fetched again so the new help
     * state comes from the server.
     */
    public void createHelp(final ClassLesson classLesson) {
        RequestParams pm = new RequestParams();
        pm.put("TeacherId", classLesson.getTeacherId());
        pm.put("lessonTypeId", timetable.getCode());
        pm.put("ClassId", classLesson.getClassId());
        pm.put("weekDate", date);
        httpClient.post("/OpenClass/CreateTimetableTeaHelp", pm, new HttpBaseHandler<ClassLesson>(this) {
            @Override
            public BaseResult<ClassLesson> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<ClassLesson>>() {});
            }

            @Override
            public void onSuccess(ClassLesson result, Header[] headers) {
                getData();
            }
        });
    }

    /**
     * Identifies the entry only by its help id. On success the same object inside classLessonList
     * gets help id 0 and the rows redraw, without fetching the list again.
     */
    public void removeHelp(final ClassLesson classLesson) {
        RequestParams pm = new RequestParams();
        pm.put("id", classLesson.getHelpId());
        httpClient.get("/OpenClass/DeleteTimetableTeaHelp", pm, new HttpBaseHandler<PageList<ClassLesson>>(this) {
            @Override
            public BaseResult<PageList<ClassLesson>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<PageList<ClassLesson>>>() {});
            }

            @Override
            public void onSuccess(PageList<ClassLesson> result, Header[] headers) {
                classLesson.setHelpId(0L);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        RequestParams pm = new RequestParams();
        // The current search text is always sent; for example, "" queries with no name filter.
        pm.put("name", etSearch.getText().toString());
        pm.put("lessonTypeId", timetable.getCode());
        pm.put("weekDate", date);
        httpClient.get("/OpenClass/GetClassHelpList", pm, new HttpBaseHandler<List<ClassLesson>>(this) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<List<ClassLesson>>>() {});
            }

            @Override
            public void onSuccess(List<ClassLesson> result, Header[] headers) {
                classLessonList.clear();
                classLessonList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // After refilling, 0 lessons shows the empty state, and any other count, for
                // example 3, shows the list.
                if (classLessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // The refresh indicator is stopped in onFinish, not in onSuccess.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}

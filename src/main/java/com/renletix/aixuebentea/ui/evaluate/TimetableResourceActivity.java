/*
 * Shows the resources linked to one timetable entry, split across five tabs, and opens the detail
 * screen of a tapped item. The caller passes user, timetable, date and starting tab through
 * actionStart; initView reads them back and clicks the starting tab, which marks it selected and
 * requests the list. Every load, whether from a tab, the search key or pull-to-refresh, goes
 * through getData, which sends the search text, the current tab code and the timetable data, then
 * replaces the rows the adapter shows. The tab code in state is shared by the request and by
 * toDetail, which picks the detail screen from it.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TimetableResourceAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TimetableResource;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.resource.DdCourseDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 开课关联资源列表Activity
 *
 */
public class TimetableResourceActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.tvTask)
    TextView tvTask;
    @Bind(R.id.tvPaper)
    TextView tvPaper;
    @Bind(R.id.tvHomework)
    TextView tvHomework;
    @Bind(R.id.tvLesson)
    TextView tvLesson;
    @Bind(R.id.tvCourse)
    TextView tvCourse;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Starting tab index taken from the intent; its string form seeds state.
     */
    private int selectState = 0;
    private User user;
    private String date;
    private Timetable timetable;
    /**
     * Current tab code "0" to "4" for task, paper, homework, lesson and course, in the order of
     * the tabs; it is sent as the state parameter and read by toDetail, so switching tabs changes
     * both what is requested and which detail screen opens.
     */
    private String state = "0";
    /**
     * Passed to the adapter in initRefreshLayout; getData clears and refills this list, then calls
     * notifyDataSetChanged.
     */
    private List<TimetableResource> timetableResourceList = new ArrayList<>();
    private TimetableResourceAdapter mAdapter;

    /**
     * Packs the values read back in initView; selectState should be 0 to 4, since any other value
     * matches no case in initTabView and the screen loads nothing until a tab is tapped.
     */
    public static void actionStart(Context context, User user, Timetable timetable, String date, int selectState) {
        Intent intent = new Intent(context, TimetableResourceActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        intent.putExtra(ConstantsUtil.BUNDLE_STATE, selectState);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.timetable_relative_resource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable_resource;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra keys must match those written in actionStart; a missing int extra falls back
        // to 0, the task tab.
        user = (User)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        selectState = getIntent().getIntExtra(ConstantsUtil.BUNDLE_STATE, 0);
        // For example, selectState 2 becomes state "2", so initTabView clicks tvHomework.
        state = String.valueOf(selectState);
        initTabView();
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showKeyBoard requests focus again before showing the soft keyboard, so the field
                // ends up focused with the keyboard open.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads with the typed text; returning true
                // consumes it, while other actions return false and keep their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是 我们需要的动作
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRefreshLayout() {
        // Item clicks read from the adapter, so positions map to whatever rows the last successful
        // load put there.
        mAdapter = new TimetableResourceAdapter(this, timetableResourceList, true);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TimetableResource timetableResource = (TimetableResource) adapterView.getAdapter().getItem(position);
                toDetail(timetableResource);
            }
        });
        // Only pull-to-refresh does anything: load-more is switched off below and its callback is
        // empty, so the whole list comes back in one request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // While a refresh or load runs, the content ignores touches, so an item cannot be opened
        // mid-reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showKeyBoard(View view) {// 显示输入法
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View view) {// 隐藏输入法
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // 隐藏输入法并把焦点从 etSearch 上移除
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Focus is always taken from etSearch, whichever view was passed in.
        etSearch.clearFocus();
    }

    private void initTabView() {
        // performClick runs the same onClick as a tap, so the chosen tab is highlighted and its
        // data loaded; a state outside "0" to "4" matches no case and loads nothing.
        switch (state) {
            case "0":
                tvTask.performClick();
                break;
            case "1":
                tvPaper.performClick();
                break;
            case "2":
                tvHomework.performClick();
                break;
            case "3":
                tvLesson.performClick();
                break;
            case "4":
                tvCourse.performClick();
                break;
        }
    }

    @OnClick({R.id.tvTask, R.id.tvPaper, R.id.tvHomework, R.id.tvLesson, R.id.tvCourse})
    public void onClick(View view) {
        // Each branch sets the tab code, clears the selected flag on the other four labels and
        // sets it on the tapped one, so only one tab looks selected, then reloads with the current
        // search text. For example, tapping tvLesson sets state "3", the request sends state=3 and
        // tapped items open LessonDetailActivity.
        switch (view.getId()) {
            case R.id.tvTask:
                state = "0";
                tvPaper.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(false);
                tvCourse.setSelected(false);
                tvTask.setSelected(true);
                loadData();
                break;
            case R.id.tvPaper:
                state = "1";
                tvTask.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(false);
                tvCourse.setSelected(false);
                tvPaper.setSelected(true);
                loadData();
                break;
            case R.id.tvHomework:
                state = "2";
                tvTask.setSelected(false);
                tvPaper.setSelected(false);
                tvLesson.setSelected(false);
                tvCourse.setSelected(false);
                tvHomework.setSelected(true);
                loadData();
                break;
            case R.id.tvLesson:
                state = "3";
                tvTask.setSelected(false);
                tvPaper.setSelected(false);
                tvHomework.setSelected(false);
                tvCourse.setSelected(false);
                tvLesson.setSelected(true);
                loadData();
                break;
            case R.id.tvCourse:
                state = "4";
                tvTask.setSelected(false);
                tvPaper.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(false);
                tvCourse.setSelected(true);
                loadData();
                break;
        }
    }

    private void loadData() {
        getData();
    }

    /**
     * Registers with addActivity on every resume, not only on creation; onDestroy undoes it with
     * removeActivity.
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

    private void toDetail(TimetableResource timetableResource) {
        // The screen is chosen from the current tab code, not from anything in the item; each of
        // the first four cases builds a model carrying only the id and name, and the course case
        // passes just the id.
        switch (state) {
            case "0":
                Task task = new Task();
                task.setId(timetableResource.getId());
                task.setName(timetableResource.getName());
                TaskDetailActivity.actionStart(this, task);
                break;
            case "1":
                Paper paper = new Paper();
                paper.setId(timetableResource.getId());
                paper.setName(timetableResource.getName());
                PaperDetailActivity.actionStart(this, paper);
                break;
            case "2":
                Homework homework = new Homework();
                homework.setId(timetableResource.getId());
                homework.setName(timetableResource.getName());
                HomeworkDetailActivity.actionStart(this, homework);
                break;
            case "3":
                Lesson lesson = new Lesson();
                lesson.setId(timetableResource.getId());
                lesson.setName(timetableResource.getName());
                LessonDetailActivity.actionStart(this, lesson);
                break;
            case "4":
                DdCourseDetailActivity.actionStart(this, timetableResource.getId());
                break;
        }
    }

    private void getData() {
        // Five query parameters: the search text (empty when nothing is typed), the timetable's
        // code as lessonTypeId, the date string as weekDate, the user id and the tab code.
        RequestParams params = new RequestParams();
        params.put("name", etSearch.getText().toString());
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        params.put("userId", user.getId());
        params.put("state", state);
        httpClient.get("/OpenClass/GetSourceList", params, new HttpBaseHandler<List<TimetableResource>>(this) {
            @Override
            public BaseResult<List<TimetableResource>> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
                // a list of TimetableResource rather than plain maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TimetableResource>>>() {});
            }

            @Override
            public void onSuccess(List<TimetableResource> data, Header[] headers) {
                // The result replaces the old rows instead of being appended, which fits the
                // disabled load-more.
                timetableResourceList.clear();
                timetableResourceList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // Scrolls back to the top, so a new tab or search does not open partway down the
                // list.
                listview.setSelection(0);
                // An empty result shows the stateful layout's empty view; any rows show the
                // content again, undoing an earlier empty state.
                if (timetableResourceList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh sits in onFinish rather than onSuccess, so it is not tied
                // to a successful response.
                finishRefresh(refreshLayout);
            }
        });
    }
}

/*
 * Shows a paged, searchable list of lessons under three tabs, with a toggle between published and
 * unpublished. Pull-to-refresh, the search action, a tab click, the publish toggle, a new intent
 * and the refresh broadcast all set page to 1 and call getData. Load-more calls getData without
 * resetting page. getData builds its endpoint and filters from the shared fields state, published,
 * page and the search text. On success it replaces or extends lessonList, advances page, and
 * switches between the empty and content views. agent opens a teacher-group picker; its result
 * reaches publishAgent through onActivityResult.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renletix.aixuebentea.adapter.lesson.LessonAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SelectTeacherGroupActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    TabView tabView;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    private LessonAdapter mAdapter;
    /**
     * This is the next 1-based page to request. It goes up only after a page with items arrives.
     */
    private int page = 1;
    /**
     * The tab values "0", "1" and "2" map to this field. State 1 sends IsTeacher=true, and state 2
     * uses the cooperate endpoint and shows no add action.
     */
    private int state = 0;
    /**
     * This is sent as IsPublished. Every reload path except the toggle sets it back to true.
     */
    private boolean published = true;
    private final int REQ_TEA = 1;
    private LessonListRefreshReceiver refreshReceiver;
    /**
     * Holds the lesson between agent and the picker result, because publishAgent needs its id.
     */
    private Lesson agentLesson;

    private List<Lesson> lessonList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LessonListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int state) {
        Intent intent = new Intent(context, LessonListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, state);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A start without the extra defaults to tab 0.
        state = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        initTitleBar();
        initTabView();
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus first and then requesting it again in showKeyBoard makes every
                // tap reopen the soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Only the search action reloads, from page 1. Other actions return false so the
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // The receiver is kept so onDestroy can unregister it.
        refreshReceiver = LessonListRefreshReceiver.register(this, new LessonListRefreshReceiver.OnLessonListRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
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
        mAdapter = new LessonAdapter(LessonListActivity.this, lessonList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        // Load-more keeps page, which already points past the last loaded page, so the next page
        // is appended. Refresh goes back to page 1 and replaces the list.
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load through the refresh listener, so initView makes no direct call to
        // getData.
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        setTitleBarAction();
    }

    private void setTitleBarAction() {
        // All actions are removed first so repeated calls from tab changes do not stack buttons.
        // States other than 2 get an add button that passes whether the teacher tab is active.
        if (state == 2) {
            mTitleBar.removeAllActions();
        } else {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
                @Override
                public void performAction(View view) {
                    LessonAddActivity.actionStart(LessonListActivity.this, state == 1);
                }
            });
        }
    }

    private void initTabView() {
        // Old tabs are cleared because onNewIntent rebuilds the tab view.
        llTab.removeAllViews();
        List<SelectListItem> tabs = new ArrayList<>();
        tabs.add(new SelectListItem(getResources().getString(R.string.my_lesson), "0"));
        tabs.add(new SelectListItem(getResources().getString(R.string.teacher_lesson), "1"));
        tabs.add(new SelectListItem(getResources().getString(R.string.lesson_cooperate), "2"));
        tabView = new TabView(mContext, tabs, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Switching tabs also resets the toggle to published and reloads from page 1.
                state = Integer.parseInt(selectListItem.getValue());
                setTitleBarAction();
                tvPublish.setText(getString(R.string.published));
                published = true;
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra falls back to tab 0, and the screen reloads as if freshly
        // opened.
        state = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
        initTabView();
        setTitleBarAction();
        tvPublish.setText(getString(R.string.published));
        published = true;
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
        LessonListRefreshReceiver.unregister(this, refreshReceiver);
    }

    @OnClick(R.id.llPublish)
    public void onClick(View v) {
        if (v.getId() == R.id.llPublish) {
            // The label is set to the new filter before the flag flips. While published is true, a
            // tap shows un_publish and switches to unpublished lessons.
            if (published) {
                tvPublish.setText(getString(R.string.un_publish));
            } else {
                tvPublish.setText(getString(R.string.published));
            }
            published = !published;
            page = 1;
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the lesson from the list's adapter at the tapped position and opens it.
        Lesson lesson = (Lesson) parent.getAdapter().getItem(position);
        LessonActivity.actionStart(this, lesson);
    }

    /**
     * Pages hold 10 lessons. State 0 or 1 calls /Lesson/GetLesson with IsTeacher set to state ==
     * 1. State 2 calls /Lesson/GetCooperateLesson without IsTeacher.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("NameOrTag", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("IsPublished", published);
        String url = "/Lesson/GetLesson";
        if (state == 0 || state == 1) {
            params.put("IsTeacher", state == 1);
        } else if (state == 2) {
            url = "/Lesson/GetCooperateLesson";
        }
        httpClient.post(url, params, new HttpBaseHandler<PageList<Lesson>>(LessonListActivity.this) {

            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Lesson>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Lesson> content, Header[] headers) {
                // A first page replaces the list and scrolls back to the top, while later pages
                // are appended.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(content.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // For example, pages of 10, 10 and 3 lessons move page from 1 to 4. The fourth
                // request comes back empty, so page stays at 4 and the toast says all data is
                // loaded.
                if (!content.getList().isEmpty()) {
                    page++;
                } else if (!lessonList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view appears only when nothing at all is loaded.
                if (lessonList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after success or failure, so the refresh or load-more indicator always
                // stops.
                finishRefresh(refreshLayout);
            }
        });
    }

    public void agent(Lesson lesson) {
        agentLesson = lesson;
        // The picker starts with no preselected groups and uses the lesson's subject code. REQ_TEA
        // matches its result in onActivityResult.
        SelectTeacherGroupActivity.actionStartForResult(this, new ArrayList<TeacherGroup>(), lesson.getSubjectCode(), REQ_TEA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_TEA) {
                // The chosen groups come back as a serializable list under the same BUNDLE key.
                List<TeacherGroup> teacherGroupList = (List<TeacherGroup>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                publishAgent(teacherGroupList);
            }
        }
    }

    private void publishAgent(List<TeacherGroup> teacherGroupList) {
        // Nothing is posted when no lesson was stored or no group was chosen.
        if (agentLesson == null || teacherGroupList == null || teacherGroupList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", agentLesson.getId());

        // Group ids per teacher, joined with commas
        Map<Object, String> teachGroupMap = new HashMap<>();
        // For example, (t1, g1), (t2, g2) and (t1, g3) become t1 → "g1,g3" and t2 → "g2".
        for (TeacherGroup teacherGroup : teacherGroupList) {
            if (teachGroupMap.containsKey(teacherGroup.getTeacherId())) {
                String groupIds = teachGroupMap.get(teacherGroup.getTeacherId()) + ",";
                groupIds += teacherGroup.getGroupId();
                teachGroupMap.put(teacherGroup.getTeacherId(), groupIds);
            } else {
                teachGroupMap.put(teacherGroup.getTeacherId(), teacherGroup.getGroupId() + "");
            }
        }
        int index = 0;
        // Each TeacherId[i] is paired with TeacherGroupId[i] at the same index. The order follows
        // HashMap iteration, not the order of the chosen groups.
        for (Map.Entry<Object, String> entry : teachGroupMap.entrySet()) {
            params.put("TeacherId[" + index + "]", entry.getKey());
            params.put("TeacherGroupId[" + index + "]", entry.getValue());
            index++;
        }
        httpClient.post("/lesson/PublishAgent", params, new HttpBaseHandler<String>(LessonListActivity.this) {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // Success only shows a toast and does not reload the list.
                CommonUtils.showToast("代发成功");
            }
        });
    }
}

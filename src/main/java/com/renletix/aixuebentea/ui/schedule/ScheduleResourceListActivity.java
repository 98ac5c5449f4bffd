/*
 * Shows the resources linked to one schedule for one user, split into task, paper, homework and
 * lesson categories, each with a tab showing its count. initView reads the intent extras, sets up
 * the title bar and list, then getCount fetches the counts. Only after that reply are the tabs
 * built and getData called to load the list for the current type. The type field is shared state:
 * it starts from the intent, changes on a tab click, and is sent with both requests. Pulling to
 * refresh reloads the current type, and tapping a row opens the detail screen for that row's
 * category.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schedule.ScheduleResourceAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.model.schedule.ScheduleResource;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScheduleResourceListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Rebuilt on every successful getCount reply.
     */
    TabView tabView;
    private long id;
    private User user;
    /**
     * Category code 1 to 4, matching both the tab values and the row types handled in onItemClick;
     * defaults to 1 when the extra is absent.
     */
    private int type;
    /**
     * Zero means no chapter filter; when it is nonzero, both chapterId and lesson are added to
     * each request.
     */
    private long chapterId;
    private int lesson;
    private ScheduleResourceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so replies refill it in place instead of
     * replacing the reference.
     */
    private List<ScheduleResource> resourceList = new ArrayList<>();

    /**
     * Without chapterId and lesson extras, initView reads 0 for both, and the requests leave them
     * out.
     */
    public static void actionStart(Context context, long id, User user, int type) {
        Intent intent = new Intent(context, ScheduleResourceListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, type);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long id, User user, int type, long chapterId, int lesson) {
        Intent intent = new Intent(context, ScheduleResourceListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, type);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("lesson", lesson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_resource_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        // Must be present: initTitleBar and both requests call methods on user without a null
        // check.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        type = getIntent().getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 1);
        chapterId = getIntent().getLongExtra("chapterId", 0);
        lesson = getIntent().getIntExtra("lesson", 0);
        initTitleBar();
        initRefreshLayout();
        // Runs after initRefreshLayout because its success path calls getData, which needs the
        // adapter to exist.
        getCount();
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(user.getName() + " - 关联资源");
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initTabView(Schedule schedule) {
        // Clearing first keeps repeated getCount replies from stacking several tab rows.
        llTab.removeAllViews();
        List<SelectListItem> tabItemList = new ArrayList<>();
        tabItemList.add(new SelectListItem("任务", "1", schedule.getTaskCount()));
        tabItemList.add(new SelectListItem("卷子", "2", schedule.getPaperCount()));
        tabItemList.add(new SelectListItem("作业", "3", schedule.getHomeworkCount()));
        tabItemList.add(new SelectListItem("学程", "4", schedule.getLessonCount()));
        // String.valueOf(type) selects the tab whose value equals the incoming type, for example
        // type 3 highlights the homework tab.
        tabView = new TabView(mContext, tabItemList, String.valueOf(type), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Switching tabs changes the shared type and reloads only the list; the counts
                // shown on the tabs are not fetched again.
                type = Integer.parseInt(item.getValue());
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        adapter = new ScheduleResourceAdapter(this, resourceList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        //监听刷新事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging, since one getData reply carries the whole list, so load-more
                // only closes its indicator.
                refreshLayout.finishLoadMore();
            }
        });
        //下拉过程中内容跟随移动
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a reload is in flight, because the reply clears and
        // refills the backing list.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Taken from the parent's adapter, which returns entries of resourceList.
        ScheduleResource resource = (ScheduleResource) parent.getAdapter().getItem(position);
        // Only the id and name are copied into a fresh model for the detail screen. A type outside
        // 1 to 4 does nothing.
        if (resource.getType() == 1) {
            Task task = new Task();
            task.setId(resource.getId());
            task.setName(resource.getName());
            TaskDetailActivity.actionStart(mContext, task);
        } else if (resource.getType() == 2) {
            Paper paper = new Paper();
            paper.setId(resource.getId());
            paper.setName(resource.getName());
            PaperDetailActivity.actionStart(mContext, paper);
        } else if (resource.getType() == 3) {
            Homework homework = new Homework();
            homework.setId(resource.getId());
            homework.setName(resource.getName());
            HomeworkDetailActivity.actionStart(mContext, homework);
        } else if (resource.getType() == 4) {
            Lesson lesson = new Lesson();
            lesson.setId(resource.getId());
            lesson.setName(resource.getName());
            LessonDetailActivity.actionStart(mContext, lesson);
        }
    }

    //获取数量
    private void getCount() {
        // getData builds the same parameter set, so counts and list always describe the same
        // filter.
        RequestParams rp = new RequestParams();
        rp.put("id", id);
        rp.put("userId", user.getId());
        rp.put("type", type);
        // For example, chapterId 12 with lesson 3 sends both, while chapterId 0 sends neither,
        // even if lesson is nonzero.
        if (chapterId != 0) {
            rp.put("chapterId", chapterId);
            rp.put("lesson", lesson);
        }
        httpClient.post("/schedule/ResourceDetail", rp, new HttpBaseHandler<Schedule>(this) {
            @Override
            public BaseResult getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Schedule>>() {
                });
            }

            @Override
            public void onSuccess(Schedule schedule, Header[] headers) {
                // The tabs are built before the list loads, so the first getData uses the type
                // from the intent.
                initTabView(schedule);
                getData();
            }
        });
    }

    //获取数据
    private void getData() {
        RequestParams rp = new RequestParams();
        rp.put("id", id);
        rp.put("userId", user.getId());
        rp.put("type", type);
        if (chapterId != 0) {
            rp.put("chapterId", chapterId);
            rp.put("lesson", lesson);
        }
        httpClient.post("/schedule/GetScheduleResourceList", rp, new HttpBaseHandler<List<ScheduleResource>>(this) {
            @Override
            public BaseResult getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<ScheduleResource>>>() {
                });
            }

            @Override
            public void onSuccess(List<ScheduleResource> resources, Header[] headers) {
                // Clearing before adding replaces the earlier tab's or refresh's rows instead of
                // appending to them.
                resourceList.clear();
                resourceList.addAll(resources);
                adapter.notifyDataSetChanged();
                // An empty reply switches the stateful layout to its empty view, and a later
                // non-empty reply switches it back to the content.
                if (resourceList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish also runs after a failed request. The null check covers the field
                // having been cleared by unbind, and both indicators are finished because either
                // one may be running.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume and is undone only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

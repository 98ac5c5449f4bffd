/*
 * Shows one schedule's detail. The screen is started with a Schedule and a user flag, which it
 * posts to the schedule detail endpoint. From the returned Schedule it fills a list, four resource
 * count labels, and either a teacher picker or a fixed teacher name. Pull-to-refresh and choosing
 * another teacher both rerun getData, which replaces schedule and refills scheduleDetailList in
 * place so the adapter bound once in initRefreshLayout sees the new rows. Tapping a count label
 * opens the resource list of that type for the teacher stored on the latest schedule.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.schedule.TeacherScheduleDetailAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.model.schedule.ScheduleDetail;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherScheduleDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTeacher)
    SuperTextView stvTeacher;
    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTaskCount)
    TextView tvTaskCount;
    @Bind(R.id.tvPaperCount)
    TextView tvPaperCount;
    @Bind(R.id.tvHomeworkCount)
    TextView tvHomeworkCount;
    @Bind(R.id.tvLessonCount)
    TextView tvLessonCount;
    /**
     * Teachers offered by the picker; each response that is not in user mode replaces the whole
     * list.
     */
    private List<User> teacherList = new ArrayList<>();
    private TeacherScheduleDetailAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; it is only cleared and refilled, never reassigned, because
     * the adapter keeps this instance.
     */
    private List<ScheduleDetail> scheduleDetailList = new ArrayList<>();
    /**
     * Teacher whose detail is requested; null until the first non-user response picks the first
     * teacher or the user picks one.
     */
    private User selectTeacher;
    /**
     * When true the screen is in user mode: the server is told so, the teacher picker is hidden
     * and its clicks are ignored.
     */
    private boolean isUser = false;
    /**
     * Starts as the Schedule passed in the intent and is replaced by each successful response, so
     * ids and teacher fields read later come from the server's copy.
     */
    Schedule schedule;
    /**
     * The schedule travels as a serializable extra and isUser as a boolean extra; initView reads
     * both back under the same keys, with a missing flag meaning false.
     */
    public static void actionStart(Context context, Schedule schedule, boolean isUser) {
        Intent intent = new Intent(context, TeacherScheduleDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, schedule);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isUser);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_schedule_detail;
    }

    @Override
    protected String getPageTitle() {
        return schedule.getName();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.schedule = (Schedule) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isUser = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        // The adapter and refresh listener must exist before getData, whose success callback
        // notifies mAdapter.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TeacherScheduleDetailAdapter(this, scheduleDetailList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging, so a load-more gesture is closed at once without fetching
                // anything.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.stvTeacher, R.id.tvLessonCount, R.id.tvHomeworkCount, R.id.tvPaperCount, R.id.tvTaskCount})
    public void onClick(View view) {
        // resource types: 1 task, 2 paper, 3 homework, 4 lesson
        switch (view.getId()) {
            case R.id.tvLessonCount:
                toResource(4);
                break;
            case R.id.tvHomeworkCount:
                toResource(3);
                break;
            case R.id.tvPaperCount:
                toResource(2);
                break;
            case R.id.tvTaskCount:
                toResource(1);
                break;
            case R.id.stvTeacher:
                if (isUser) {
                    return;
                }
                // Builds the dialog's labels in list order and finds the current teacher's
                // position by id. index stays 0 when nothing is selected or no id matches; for
                // example, with ids 5, 8 and 9 and selection 8, the dialog opens on index 1.
                String[] teacherNameList = new String[teacherList.size()];
                int index = 0;
                for (int i = 0; i < teacherList.size(); i++) {
                    teacherNameList[i] = teacherList.get(i).getName();
                    if (selectTeacher != null && selectTeacher.getId() == teacherList.get(i).getId()) {
                        index = i;
                    }

                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_teacher), teacherNameList, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= teacherList.size()) {
                            return;
                        }
                        // Reloads only when the choice differs by id from the current one, so
                        // picking the same teacher again sends no request.
                        if (selectTeacher == null || selectTeacher.getId() != teacherList.get(which).getId()) {
                            selectTeacher = teacherList.get(which);
                            stvTeacher.setRightString(selectTeacher.getName());
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    private void toResource(int resourceType) {
        // A teacher id of 0 is treated as no teacher, and then nothing opens. The teacher passed
        // on is built from the schedule's own fields, not from selectTeacher.
        if (schedule.getTeacherId() != 0) {
            User teacher = new User();
            teacher.setName(schedule.getTeacherName());
            teacher.setId(schedule.getTeacherId());
            ScheduleResourceListActivity.actionStart(mContext, schedule.getId(), teacher, resourceType);
        }
    }
    /**
     * Same as toResource, but also passes a chapter id and a resource id to narrow the opened
     * list.
     */
    public void toChapterResource(int resourceType, long chapterId, int resourceId) {
        if (schedule.getTeacherId() != 0) {
            User teacher = new User();
            teacher.setName(schedule.getTeacherName());
            teacher.setId(schedule.getTeacherId());
            ScheduleResourceListActivity.actionStart(mContext, schedule.getId(), teacher, resourceType, chapterId, resourceId);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", schedule.getId());
        // teacherId is null until a teacher has been chosen, which is the case on the first
        // request.
        params.put("teacherId", selectTeacher != null ? selectTeacher.getId() : null);
        params.put("isUser", isUser);
        httpClient.post("/schedule/GetTeacherScheduleDetail", params, new HttpBaseHandler<Schedule>(this) {
            @Override
            public BaseResult<Schedule> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Schedule>>() {
                });
            }

            @Override
            public void onSuccess(Schedule result, Header[] headers) {
                // The whole schedule is replaced, so getPageTitle, toResource and
                // toChapterResource use the returned values from then on.
                schedule = result;
                if (isUser) {
                    stvUser.setRightString(result.getTeacherName());
                    stvUser.setVisibility(View.VISIBLE);
                    stvTeacher.setVisibility(View.GONE);
                } else {
                    stvUser.setVisibility(View.GONE);
                    stvTeacher.setVisibility(View.VISIBLE);
                    teacherList = result.getTeacherList();
                    // Selects the first teacher only on the first load; later responses keep the
                    // current choice. This selection sends no new request, so the rows shown are
                    // those returned for the request made without a teacherId.
                    if (teacherList.size() > 0 && selectTeacher == null) {
                        selectTeacher = teacherList.get(0);
                        stvTeacher.setRightString(selectTeacher.getName());
                    }
                }
                tvTaskCount.setText("任务：" + result.getTaskCount());
                tvPaperCount.setText("卷子：" + result.getPaperCount());
                tvHomeworkCount.setText("作业：" + result.getHomeworkCount());
                tvLessonCount.setText("学程：" + result.getLessonCount());
                scheduleDetailList.clear();
                scheduleDetailList.addAll(result.getDetailList());
                mAdapter.notifyDataSetChanged();
                // An empty detail list shows the empty state of mLlStateful in place of the list.
                if (scheduleDetailList.size() == 0) {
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

    @Override
    protected void onResume() {
        super.onResume();
       // Registers this activity through the base class helper on every resume; onDestroy removes
       // it once.
       addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       removeActivity(this);
    }
}

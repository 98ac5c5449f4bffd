/*
 * Shows per-student activity statistics for one group or class over an optional date range and
 * lets the user drill into details. initView reads the type extra and sets up the list and refresh
 * layout; getGroup then loads the selectable groups, makes the first one current and calls
 * getData, which posts the filters to an endpoint that depends on type. The returned StudentCount
 * list fills the adapter, and the selected entry, kept in info, drives setData, which fills four
 * summary sections of progress rings and labels. Date picks, date clears, group changes,
 * pull-to-refresh and list taps all re-enter this path, and the section rows open detail screens
 * with the same filters.
 */
package com.renletix.aixuebentea.ui.count;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.count.StudentCountNewAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.count.StudentCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the list's item click listener. Every other click arrives through onClick
 * via the view binder.
 */
public class StudentDataCountActivity extends BaseTitleBarActivity implements
        AdapterView.OnItemClickListener {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    @Bind(R.id.pvLesson1)
    CircleProgressView pvLesson1;
    @Bind(R.id.pvLesson2)
    CircleProgressView pvLesson2;
    @Bind(R.id.llLesson)
    LinearLayout llLesson;
    @Bind(R.id.txtLessonCount)
    TextView txtLessonCount;
    @Bind(R.id.txtLessonFinishCount)
    TextView txtLessonFinishCount;
    @Bind(R.id.txtLessonFinishRate)
    TextView txtLessonFinishRate;
    @Bind(R.id.txtLessonItemCount)
    TextView txtLessonItemCount;
    @Bind(R.id.txtLessonFinishItemCount)
    TextView txtLessonFinishItemCount;
    @Bind(R.id.txtLessonFinishItemRate)
    TextView txtLessonFinishItemRate;
    @Bind(R.id.pvTask1)
    CircleProgressView pvTask1;
    @Bind(R.id.pvTask2)
    CircleProgressView pvTask2;
    @Bind(R.id.llTask)
    LinearLayout llTask;
    @Bind(R.id.txtTaskCount)
    TextView txtTaskCount;
    @Bind(R.id.txtTaskFinishCount)
    TextView txtTaskFinishCount;
    @Bind(R.id.txtTaskFinishRate)
    TextView txtTaskFinishRate;
    @Bind(R.id.pvPaper1)
    CircleProgressView pvPaper1;
    @Bind(R.id.pvPaper2)
    CircleProgressView pvPaper2;
    @Bind(R.id.llPaper)
    LinearLayout llPaper;
    @Bind(R.id.txtPaperCount)
    TextView txtPaperCount;
    @Bind(R.id.txtPaperFinishCount)
    TextView txtPaperFinishCount;
    @Bind(R.id.txtPaperFinishRate)
    TextView txtPaperFinishRate;
    @Bind(R.id.txtPaperQuestionCount)
    TextView txtPaperQuestionCount;
    @Bind(R.id.txtPaperQuestionFinishCount)
    TextView txtPaperQuestionFinishCount;
    @Bind(R.id.txtPaperQuestionFinishRate)
    TextView txtPaperQuestionFinishRate;
    @Bind(R.id.txtPaperQuestionMarkCount)
    TextView txtPaperQuestionMarkCount;
    @Bind(R.id.txtPaperQuestionUnMarkCount)
    TextView txtPaperQuestionUnMarkCount;
    @Bind(R.id.txtPaperQuestionRightCount)
    TextView txtPaperQuestionRightCount;
    @Bind(R.id.txtPaperQuestionRightRate)
    TextView txtPaperQuestionRightRate;
    @Bind(R.id.pvHomework1)
    CircleProgressView pvHomework1;
    @Bind(R.id.pvHomework2)
    CircleProgressView pvHomework2;
    @Bind(R.id.llHomework)
    LinearLayout llHomework;
    @Bind(R.id.txtHomeworkCount)
    TextView txtHomeworkCount;
    @Bind(R.id.txtHomeworkFinishCount)
    TextView txtHomeworkFinishCount;
    @Bind(R.id.txtHomeworkFinishRate)
    TextView txtHomeworkFinishRate;
    @Bind(R.id.txtHomeworkMarkCount)
    TextView txtHomeworkMarkCount;
    @Bind(R.id.txtHomeworkMarkRate)
    TextView txtHomeworkMarkRate;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never reassigned,
     * so the adapter always sees the same instance.
     */
    private List<StudentCount> studentCountList = new ArrayList<>();
    private StudentCountNewAdapter adapter;
    /**
     * The student whose numbers setData shows and whom the section rows open. It stays null until
     * the first non-empty data load.
     */
    private StudentCount info;
    // Role type passed by the caller; selects which group list and count endpoint are used
    private int type = 59;
    /**
     * Groups from the last getGroup response. The picker dialog uses positions in this list.
     */
    private List<Group> groupList = new ArrayList<>();
    /**
     * The currently selected group. It stays null until getGroup returns at least one entry, and
     * comparisons use its code, not the reference.
     */
    private Group group;

    /**
     * The int extra becomes type when the screen opens; initView uses 59 when the extra is absent.
     */
    public static void actionStart(Context context, int type) {
        Intent starter = new Intent(context, StudentDataCountActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, type);
        context.startActivity(starter);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.student_data_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_data_count;
    }

    /**
     * Order matters here. The adapter and refresh listener must exist before getGroup, because its
     * success path calls getData, which notifies the adapter and finishes the refresh.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 59);
        initRefreshLayout();
        listview.setOnItemClickListener(this);
        getGroup();
    }


    /**
     * Pull-to-refresh reloads with the current filters. Load-more is disabled and its callback is
     * empty, so all results arrive in one request.
     */
    private void initRefreshLayout() {
        adapter = new StudentCountNewAdapter(this, studentCountList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Content moves with the header and ignores touches during a pull refresh, so list taps
        // cannot change the selection mid-request.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Sends no parameters; only the endpoint depends on type.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        String url = "/Group/GetGroup";
        // Types 61, 62 and 60 each pick their own list endpoint. Type 59 and any other value keep
        // /Group/GetGroup.
        if (type == 61) {
            url = "/Group/GetGradeLeaderSchoolClassList";
        } else if (type == 62) {
            url = "/Group/GetAllSchoolClassList";
        } else if (type == 60) {
            url = "/Group/GetSchoolClassList";
        }
        httpClient.post(url, params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            // The response replaces groupList. With at least one group, the first is selected,
            // which triggers the first data load. Otherwise the empty state is shown and no data
            // request is made.
            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                groupList.clear();
                groupList.addAll(groups);

                if (groupList.size() > 0) {
                    changeGroup(groupList.get(0));
                } else {
                    mLlStateful.showEmpty();
                }
            }
        });
    }


    /**
     * Sets the field before calling getData, because getData reads group for the id or code it
     * sends. The label shows the new name straight away.
     */
    private void changeGroup(Group group) {
        this.group = group;
        stvGroup.setRightString(this.group.getName());
        getData();
    }

    /**
     * Start and end dates are read from the text fields on every call. Refresh, date pick, date
     * clear and group change all use the current filters. A cleared field is sent as an empty
     * string. With no group selected yet, it only ends the refresh.
     */
    private void getData() {
        if (group == null) {
            finishRefresh(refreshLayout);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("startDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        String url = "/count/GetStudentCountData";
        // Only type 59 sends the numeric group id, to the group endpoint. Every other type sends
        // the group's code as classCode, to the general endpoint.
        if (type == 59) {
            params.put("groupId", group.getId());
            url = "/count/GetGroupStudentCountData";
        } else {
            params.put("classCode", group.getCode());
        }
        httpClient.post(url, params, new HttpBaseHandler<List<StudentCount>>(this) {
            @Override
            public BaseResult<List<StudentCount>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<StudentCount>>>() {
                });
            }


            // The first student is selected both in the list and as info, so the summary matches a
            // highlighted row. On an empty result, info and the summary keep their previous values
            // while the state layout switches to empty.
            @Override
            public void onSuccess(List<StudentCount> data, Header[] headers) {
                studentCountList.clear();
                studentCountList.addAll(data);

                if (studentCountList.size() > 0) {
                    studentCountList.get(0).setSelected(true);
                    info = studentCountList.get(0);
                    setData();
                }
                adapter.notifyDataSetChanged();

                if (studentCountList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // Ends the refresh indicator when the handler reports the request finished, after the
            // base handler's own onFinish.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Single dispatcher for all eleven bound click ids. Section rows pass info. Every date or
     * group change ends in getData, so the list and summary follow the new filter.
     */
    @OnClick({R.id.stvGroup, R.id.llLesson, R.id.llTask, R.id.llPaper, R.id.llHomework,
            R.id.etEndDate, R.id.etStartDate, R.id.imgClearEndDate, R.id.imgClearStartDate,
            R.id.imgShowEndDate, R.id.imgShowStartDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLesson:
                toLessonDetail(info);
                break;
            case R.id.llTask:
                toTaskDetail(info);
                break;
            case R.id.llPaper:
                toPaperDetail(info);
                break;
            case R.id.llHomework:
                toHomeworkDetail(info);
                break;
            case R.id.imgClearStartDate:
                // Clearing the text makes getData send an empty startDate. Hiding the icon keeps
                // it visible only while a date is set.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                getData();
                break;
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The picker opens on the field's current date, parsed from the field text plus "
                // 00:00:00", or on today when the field is empty. The chosen date is written back
                // as yyyy-MM-dd, so the next open can parse it again.
                DateTimeDialog.showDateDialog(this,
                        etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") :
                                new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        etStartDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        getData();
                    }
                });
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                getData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // The end date follows the same open, write-back and reload steps as the start
                // date, on its own field and clear icon.
                DateTimeDialog.showDateDialog(this,
                        etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") :
                                new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        etEndDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        getData();
                    }
                });
                break;
            case R.id.stvGroup:
                // Builds the dialog choices from groupList in order. currentIndex marks the
                // selected group by matching code and stays 0 when none matches. If several groups
                // share a code, the last one wins, because the loop does not stop early.
                String[] groupNames = new String[groupList.size()];
                int currentIndex = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupNames[i] = groupList.get(i).getName();
                    if (group != null && group.getCode().equals(groupList.get(i).getCode())) {
                        currentIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_group),
                        groupNames,
                        currentIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Ignores any index outside groupList.
                                if (i >= groupList.size()) {
                                    return;
                                }
                                // Picking the group already shown does nothing, so no reload is
                                // sent. Groups are matched by code, as when currentIndex is set.
                                if (group == null || !group.getCode().equals(groupList.get(i).getCode())) {
                                    changeGroup(groupList.get(i));
                                }
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;

            default:
                break;
        }
    }

    /**
     * Clears every selection flag before setting the tapped one, so exactly one row is
     * highlighted. It then makes that row info and redraws the summary; position is used directly
     * as the list index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (StudentCount item : studentCountList) {
            item.setSelected(false);
        }
        studentCountList.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
        info = studentCountList.get(position);
        setData();
    }

    /**
     * addActivity runs on every resume, not only once, so any handling of repeats is left to
     * ProjectApp; onDestroy removes the entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * The four detail launchers differ only in the screen they open. Each passes the student, the
     * raw date field text (which may be empty) and a teacher id: the logged-in user's id for type
     * 59, otherwise 0.
     */
    public void toLessonDetail(StudentCount count) {
        long teacherId = 0;
        if (type == 59) {
            teacherId = PreferenceUtil.getUserId();
        }
        StudentLessonListActivity.actionStart(StudentDataCountActivity.this, count,
                etStartDate.getText().toString(), etEndDate.getText().toString(), teacherId);
    }

    public void toTaskDetail(StudentCount count) {
        long teacherId = 0;
        if (type == 59) {
            teacherId = PreferenceUtil.getUserId();
        }
        StudentTaskListActivity.actionStart(StudentDataCountActivity.this, count,
                etStartDate.getText().toString(), etEndDate.getText().toString(), teacherId);
    }

    public void toPaperDetail(StudentCount count) {
        long teacherId = 0;
        if (type == 59) {
            teacherId = PreferenceUtil.getUserId();
        }
        StudentPaperListActivity.actionStart(StudentDataCountActivity.this, count,
                etStartDate.getText().toString(), etEndDate.getText().toString(), teacherId);
    }

    public void toHomeworkDetail(StudentCount count) {
        long teacherId = 0;
        if (type == 59) {
            teacherId = PreferenceUtil.getUserId();
        }
        StudentHomeworkListActivity.actionStart(StudentDataCountActivity.this, count,
                etStartDate.getText().toString(), etEndDate.getText().toString(), teacherId);
    }


    /**
     * Fills the four sections from info, so callers must set info first. In each section the first
     * ring is computed here from counts and the second comes from the server's rate string.
     */
    private void setData() {
        // Integer percent, truncated; a zero total gives 0, which avoids division by zero. For
        // example, 3 finished of 8 gives 300 / 8 = 37.
        pvLesson1.setEndProgress(info.getLessonCount() == 0 ? 0 : info.getLessonFinishCount() * 100 / info.getLessonCount());
        // The rate arrives as text and StringUtil.percentToInt turns it into the ring value. The
        // same text is shown unchanged in the rate label.
        pvLesson2.setEndProgress(StringUtil.percentToInt(info.getLessonFinishRate()));
        pvLesson1.startProgressAnimation();
        pvLesson2.startProgressAnimation();
        // Appending "" turns the count into text for setText.
        txtLessonCount.setText(info.getLessonCount() + "");
        txtLessonFinishCount.setText(info.getLessonFinishCount() + "");
        txtLessonFinishRate.setText(info.getLessonFinishRate());
        // Detail lines join a fixed label prefix with the value as returned.
        txtLessonItemCount.setText("小节总数：" + info.getLessonItemCount());
        txtLessonFinishItemCount.setText("小节完成数：" + info.getLessonFinishItemCount());
        txtLessonFinishItemRate.setText("小节完成率：" + info.getLessonFinishItemRate());

        // Same count-based percent and zero guard as the lesson ring, here for tasks.
        pvTask1.setEndProgress(info.getTaskCount() == 0 ? 0 : info.getTaskFinishCount() * 100 / info.getTaskCount());
        pvTask2.setEndProgress(StringUtil.percentToInt(info.getTaskFinishRate()));
        pvTask1.startProgressAnimation();
        pvTask2.startProgressAnimation();
        txtTaskCount.setText(info.getTaskCount() + "");
        txtTaskFinishCount.setText(info.getTaskFinishCount() + "");
        txtTaskFinishRate.setText(info.getTaskFinishRate());

        // Same count-based percent for papers; the question-level lines below come only from
        // server values.
        pvPaper1.setEndProgress(info.getPaperCount() == 0 ? 0 : info.getPaperFinishCount() * 100 / info.getPaperCount());
        pvPaper2.setEndProgress(StringUtil.percentToInt(info.getPaperFinishRate()));
        pvPaper1.startProgressAnimation();
        pvPaper2.startProgressAnimation();
        txtPaperCount.setText(info.getPaperCount() + "");
        txtPaperFinishCount.setText(info.getPaperFinishCount() + "");
        txtPaperFinishRate.setText(info.getPaperFinishRate());
        txtPaperQuestionCount.setText("总题数：" + info.getPaperQuestionCount());
        txtPaperQuestionFinishCount.setText("答题总数：" + info.getPaperFinishQuestionCount());
        txtPaperQuestionFinishRate.setText("答题完成率：" + info.getPaperFinishQuestionRate());
        txtPaperQuestionMarkCount.setText("已批阅题数：" + info.getPaperQuestionMarkCount());
        txtPaperQuestionUnMarkCount.setText("未批改题数：" + info.getPaperQuestionUnMarkCount());
        txtPaperQuestionRightCount.setText("对题总数：" + info.getPaperQuestionRightCount());
        txtPaperQuestionRightRate.setText("答题正确率：" + info.getPaperQuestionRightRate());

        // Same count-based percent for homework, followed by the marking count and rate lines.
        pvHomework1.setEndProgress(info.getHomeworkCount() == 0 ? 0 : info.getHomeworkFinishCount() * 100 / info.getHomeworkCount());
        pvHomework2.setEndProgress(StringUtil.percentToInt(info.getHomeworkFinishRate()));
        pvHomework1.startProgressAnimation();
        pvHomework2.startProgressAnimation();
        txtHomeworkCount.setText(info.getHomeworkCount() + "");
        txtHomeworkFinishCount.setText(info.getHomeworkFinishCount() + "");
        txtHomeworkFinishRate.setText(info.getHomeworkFinishRate());
        txtHomeworkMarkCount.setText("批阅数：" + info.getHomeworkMarkCount());
        txtHomeworkMarkRate.setText("批阅率：" + info.getHomeworkMarkRate());
    }
}

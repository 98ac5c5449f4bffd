/*
 * Shows a teacher's timetable one week at a time. Seven day cells along the top each carry their
 * yyyy-MM-dd date as a tag, and the list below shows the lessons the server returns for the
 * selected day. The nowDate field holds the single piece of selection state. setWeekDate derives
 * the week range and cell labels from it, the arrows shift it by seven days, a cell click replaces
 * it with that cell's tag, and getData sends it to the server and refills the list in place. The
 * public per-lesson methods such as toResource, note and file pass nowDate on to other screens.
 * The title bar offers a class picker that fetches the class list and a classroom id before
 * starting a lesson.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.MyTimetableAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaRemark;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.evaluate.broadcast.MyTimeTableRefreshRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * getLayoutId and initView override BaseActivity members. The activity also registers itself with
 * addActivity on every resume and removes itself on destroy.
 */
public class MyTimetableActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.llTimetable1)
    LinearLayout llTimetable1;
    @Bind(R.id.tvWeek1)
    TextView tvWeek1;
    @Bind(R.id.tvDate1)
    TextView tvDate1;
    @Bind(R.id.llTimetable2)
    LinearLayout llTimetable2;
    @Bind(R.id.tvWeek2)
    TextView tvWeek2;
    @Bind(R.id.tvDate2)
    TextView tvDate2;
    @Bind(R.id.llTimetable3)
    LinearLayout llTimetable3;
    @Bind(R.id.tvWeek3)
    TextView tvWeek3;
    @Bind(R.id.tvDate3)
    TextView tvDate3;
    @Bind(R.id.llTimetable4)
    LinearLayout llTimetable4;
    @Bind(R.id.tvWeek4)
    TextView tvWeek4;
    @Bind(R.id.tvDate4)
    TextView tvDate4;
    @Bind(R.id.llTimetable5)
    LinearLayout llTimetable5;
    @Bind(R.id.tvWeek5)
    TextView tvWeek5;
    @Bind(R.id.tvDate5)
    TextView tvDate5;
    @Bind(R.id.llTimetable6)
    LinearLayout llTimetable6;
    @Bind(R.id.tvWeek6)
    TextView tvWeek6;
    @Bind(R.id.tvDate6)
    TextView tvDate6;
    @Bind(R.id.llTimetable7)
    LinearLayout llTimetable7;
    @Bind(R.id.tvWeek7)
    TextView tvWeek7;
    @Bind(R.id.tvDate7)
    TextView tvDate7;
    @Bind(R.id.lvList)
    ListView lvList;

    private User teacher;

    /**
     * Starts the screen with no extras. When this entry point is used, the teacher value read from
     * ConstantsUtil.BUNDLE in initView is null.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyTimetableActivity.class);
        context.startActivity(intent);
    }

    /**
     * adapter and timetableList share one list instance. getData changes that list in place and
     * then notifies the adapter, so timetableList must not be reassigned.
     */
    MyTimetableAdapter adapter;
    List<Timetable> timetableList = new ArrayList<>();

    /**
     * Holds the classes the teacher teaches, filled by getSchoolClassList and kept for later taps
     * on the direct-lesson action. An empty list means either not fetched yet or nothing returned.
     */
    List<Group> schoolClassList = new ArrayList<>();

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1. Sunday is 1, so index 0 is 星期日; Monday is 2, so index 1
     * is 星期一; Saturday is 7, at index 6. The order must stay Sunday first.
     */
    String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Bounds of the displayed week, recomputed from nowDate by setWeekDate. weekStartDate is the
     * value the note-review action sends.
     */
    Date weekStartDate;
    Date weekEndDate;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_timetable;
    }

    /**
     * The note-review action passes the start of the displayed week, not the selected day. The
     * direct-lesson action only goes to the network when no classes are cached. After a successful
     * fetch, the dialog opens from the callback instead of from here.
     */
    protected void initTitleBar() {
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        this.mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        this.mTitleBar.addAction(new TitleBar.TextAction("笔记审核") {
            @Override
            public void performAction(View view) {
                LessonNoteListActivity.actionStart(MyTimetableActivity.this, StringUtil.dateToString(weekStartDate, "yyyy-MM-dd"));
            }
        });
        this.mTitleBar.addAction(new TitleBar.TextAction("直接上课") {
            @Override
            public void performAction(View view) {
                if (schoolClassList.size() > 0) {
                    showClassDialog();
                } else {
                    getSchoolClassList();
                }
            }
        });
    }

    /**
     * Order matters here. setWeekDate needs the bound day cells and nowDate, and the adapter must
     * be attached before any getData callback notifies it. The refresh receiver registered here is
     * unregistered in onDestroy, and each refresh broadcast reloads the currently selected day.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        teacher = (User) this.getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initTitleBar();
        setWeekDate();
        adapter = new MyTimetableAdapter(this, timetableList);
        lvList.setAdapter(adapter);
        myTimeTableRefreshRefreshReceiver = MyTimeTableRefreshRefreshReceiver.register(this, new MyTimeTableRefreshRefreshReceiver.IOnRefreshListener
                () {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Parses nowDate and asks CommonUtils for the start and end of its week, then writes the range
     * into tvTime as yyyy/MM/dd-yyyy/MM/dd. It then walks seven days from the start with one
     * Calendar, adding a day before each later cell. Each cell gets its full date as the tag that
     * onViewClick reads back, its weekday name from weeks, and an MM-dd label. Only the cell whose
     * date equals nowDate gets the selected background and blue text; cells that do not match are
     * not restyled here.
     */
    private void setWeekDate() {
        Date now = StringUtil.stringToDate(nowDate, "yyyy-MM-dd");
        weekStartDate = CommonUtils.getWeekStart(now);
        weekEndDate = CommonUtils.getWeekEnd(now);
        tvTime.setText(StringUtil.dateToString(weekStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(weekEndDate, "yyyy/MM/dd"));

        Date weekStart = weekStartDate;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(weekStart);
        // DAY_OF_WEEK counts from 1 for Sunday, hence the -1. A week starting on Monday gives 2 -
        // 1 = 1, which is 星期一.
        String week1 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        String date1 = StringUtil.dateToString(weekStart, "MM-dd");
        llTimetable1.setTag(StringUtil.dateToString(weekStart, "yyyy-MM-dd"));
        tvWeek1.setText(week1);
        tvDate1.setText(date1);
        // Comparing the two yyyy-MM-dd strings tests for the same calendar day, because both sides
        // use the same pattern.
        if (StringUtil.dateToString(weekStart, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable1.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek1.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate1.setTextColor(getResources().getColor(R.color.blue_light));
        }

        // Calendar.add rolls over into the next month and year. A week starting on the 30th of a
        // 30-day month therefore labels this next cell as the 1st of the following month.
        calendar.add(Calendar.DATE, 1);
        Date weekStart2 = calendar.getTime();

        String date2 = StringUtil.dateToString(weekStart2, "MM-dd");
        String week2 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable2.setTag(StringUtil.dateToString(weekStart2, "yyyy-MM-dd"));
        tvWeek2.setText(week2);
        tvDate2.setText(date2);
        if (StringUtil.dateToString(weekStart2, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable2.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek2.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate2.setTextColor(getResources().getColor(R.color.blue_light));
        }

        calendar.add(Calendar.DATE, 1);
        Date weekStart3 = calendar.getTime();
        String date3 = StringUtil.dateToString(weekStart3, "MM-dd");
        String week3 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable3.setTag(StringUtil.dateToString(weekStart3, "yyyy-MM-dd"));
        tvWeek3.setText(week3);
        tvDate3.setText(date3);
        if (StringUtil.dateToString(weekStart3, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable3.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek3.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate3.setTextColor(getResources().getColor(R.color.blue_light));
        }

        calendar.add(Calendar.DATE, 1);
        Date weekStart4 = calendar.getTime();
        String date4 = StringUtil.dateToString(weekStart4, "MM-dd");
        String week4 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable4.setTag(StringUtil.dateToString(weekStart4, "yyyy-MM-dd"));
        tvWeek4.setText(week4);
        tvDate4.setText(date4);
        if (StringUtil.dateToString(weekStart4, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable4.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek4.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate4.setTextColor(getResources().getColor(R.color.blue_light));
        }

        calendar.add(Calendar.DATE, 1);
        Date weekStart5 = calendar.getTime();
        String date5 = StringUtil.dateToString(weekStart5, "MM-dd");
        String week5 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable5.setTag(StringUtil.dateToString(weekStart5, "yyyy-MM-dd"));
        tvWeek5.setText(week5);
        tvDate5.setText(date5);
        if (StringUtil.dateToString(weekStart5, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable5.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek5.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate5.setTextColor(getResources().getColor(R.color.blue_light));
        }

        calendar.add(Calendar.DATE, 1);
        Date weekStart6 = calendar.getTime();
        String date6 = StringUtil.dateToString(weekStart6, "MM-dd");
        String week6 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable6.setTag(StringUtil.dateToString(weekStart6, "yyyy-MM-dd"));
        tvWeek6.setText(week6);
        tvDate6.setText(date6);
        if (StringUtil.dateToString(weekStart6, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable6.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek6.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate6.setTextColor(getResources().getColor(R.color.blue_light));
        }

        calendar.add(Calendar.DATE, 1);
        Date weekStart7 = calendar.getTime();
        String date7 = StringUtil.dateToString(weekStart7, "MM-dd");
        String week7 = weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable7.setTag(StringUtil.dateToString(weekStart7, "yyyy-MM-dd"));
        tvWeek7.setText(week7);
        tvDate7.setText(date7);
        if (StringUtil.dateToString(weekStart7, "yyyy-MM-dd").equals(nowDate)) {
            llTimetable7.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek7.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate7.setTextColor(getResources().getColor(R.color.blue_light));
        }
    }

    @OnClick({R.id.imgPre, R.id.imgNext, R.id.llTimetable1, R.id.llTimetable2, R.id.llTimetable3, R.id.llTimetable4, R.id.llTimetable5, R.id
            .llTimetable6, R.id.llTimetable7})
    public void onViewClick(View view) {
        // The arrows move by a whole week. A day cell first resets all seven backgrounds,
        // highlights the clicked cell, and recolours the texts through setSelectedBg. It then
        // makes the cell's tag the new nowDate and reloads. The week is not recomputed here,
        // because each tag lies inside the displayed week.
        switch (view.getId()) {
            case R.id.imgPre:
                changeTime(false);
                break;
            case R.id.imgNext:
                changeTime(true);
                break;
            case R.id.llTimetable1:
            case R.id.llTimetable2:
            case R.id.llTimetable3:
            case R.id.llTimetable4:
            case R.id.llTimetable5:
            case R.id.llTimetable6:
            case R.id.llTimetable7:
                llTimetable1.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable2.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable3.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable4.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable5.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable6.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable7.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                view.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
                setSelectedBg((LinearLayout) view);
                // The tag is the yyyy-MM-dd string written by setWeekDate, so nowDate keeps the
                // format every parser in this class expects.
                nowDate = view.getTag().toString();
                getData();
                break;
        }
    }

    /**
     * Sets every child of all seven cells to white, then the children of the given cell to
     * blue_light. Every child of a cell must be a TextView, or the cast throws ClassCastException.
     * The final loop only gives one highlight if the argument is one of the seven cells.
     */
    private void setSelectedBg(LinearLayout view) {
        for (int i = 0; i < llTimetable1.getChildCount(); i++) {
            ((TextView) llTimetable1.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable2.getChildCount(); i++) {
            ((TextView) llTimetable2.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable3.getChildCount(); i++) {
            ((TextView) llTimetable3.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable4.getChildCount(); i++) {
            ((TextView) llTimetable4.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable5.getChildCount(); i++) {
            ((TextView) llTimetable5.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable6.getChildCount(); i++) {
            ((TextView) llTimetable6.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < llTimetable7.getChildCount(); i++) {
            ((TextView) llTimetable7.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            ((TextView) view.getChildAt(i)).setTextColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Shifts nowDate by exactly seven days while keeping the weekday, so a selected Wednesday
     * becomes the Wednesday of the next or previous week. setWeekDate then rebuilds the labels and
     * highlight for the new week, and getData loads that day.
     */
    private void changeTime(boolean isNext) {
        String format = "yyyy-MM-dd";
        Date now = StringUtil.stringToDate(nowDate, format);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        if (isNext) {
            calendar.add(Calendar.DATE, 7);
        } else {
            calendar.add(Calendar.DATE, -7);
        }
        now = calendar.getTime();
        nowDate = StringUtil.dateToString(now, format);
        setWeekDate();
        getData();
    }


    /**
     * Holds today's date in yyyy-MM-dd, taken when the activity object is constructed. Every parse
     * and comparison in this class uses this pattern, so any new code that writes nowDate must
     * keep it.
     */
    private String nowDate = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
    /**
     * Kept so that onDestroy can unregister the same instance that initView registered.
     */
    MyTimeTableRefreshRefreshReceiver myTimeTableRefreshRefreshReceiver;


    /**
     * Sends the selected day together with the stored user id, not the teacher extra. On success
     * it clears and refills the shared timetableList and notifies the adapter. timetableList
     * changes only in onSuccess, so a failed request leaves the previous lessons on screen.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("date", nowDate);
        params.put("userId", PreferenceUtil.getUserId());

        AppHttpClient.getHttpClient(this).get("/openClass/GetMyTimeTableTea", params, new HttpBaseHandler<List<Timetable>>(this) {
            @Override
            public BaseResult<List<Timetable>> getBaseResult(String result) {
                // The anonymous TypeReference subclass keeps the generic List<Timetable> type, so
                // fastjson builds Timetable objects instead of plain maps.
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Timetable>>>() {
                });
            }

            @Override
            public void onSuccess(List<Timetable> data, Header[] headers) {
                // An empty result from the server empties the list on screen.
                timetableList.clear();
                timetableList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Reloads on every resume, so returning from any of the screens opened below shows fresh data
     * for the same nowDate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.addActivity(this);
        getData();
    }

    /**
     * Pairs with the register call in initView, using the stored receiver instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
        MyTimeTableRefreshRefreshReceiver.unregister(this, myTimeTableRefreshRefreshReceiver);
    }

    public void mark(Timetable timetable) {
    }

    /**
     * Does nothing when the timetable has no entries, and only the first entry is consulted. If
     * its canSet() is true, MyTimetableResourceActivity opens with the timetable, day and
     * position. Otherwise a User holding the stored id and name is built and
     * TimetableResourceActivity opens with it.
     */
    public void toResource(Timetable timetable, int position) {
        if (timetable.getTimeTableList() == null || timetable.getTimeTableList().size() == 0) {
            return;
        }
        if (timetable.getTimeTableList().get(0).canSet()) {
            MyTimetableResourceActivity.actionStart(this, timetable, nowDate, position);
        } else {
            User user = new User();
            user.setId(PreferenceUtil.getUserId());
            user.setName(PreferenceUtil.getUserName());
            TimetableResourceActivity.actionStart(this, user, timetable, nowDate, position);
        }
    }

    //代理授权
    public void agent(Timetable timetable) {
        TeacherHelperListActivity.actionStart(this, timetable, nowDate);
    }

    //巡课详情
    public void toScoreDetail(Timetable timetable) {
        TeacherTimetableScoreDetailListActivity.actionStart(this, timetable, nowDate);
    }

    //常规得分
    public void toScoreNormalDetail(Timetable timetable) {
        TeacherTimetableScoreNormalDetailListActivity.actionStart(this, timetable, nowDate);
    }

    /**
     * Like the score-detail methods above, this only passes the timetable and nowDate on to the
     * next screen.
     */
    public void toStuScoreDetail(Timetable timetable) {
        TeacherTimetableStudentScoreDetailListActivity.actionStart(this, timetable, nowDate);
    }

    /**
     * Returns early when the entry list is empty. The remark screen learns from its last argument
     * whether the first entry's canSet() is true.
     */
    public void note(Timetable timetable) {
        if (timetable.getTimeTableList() == null || timetable.getTimeTableList().size() == 0) {
            return;
        }
        TimetableTeaRemark timetableTeaRemark = timetable.getTimeTableList().get(0).getTimetableTeaRemark();
        String remark = "";
        if (timetableTeaRemark != null) {
            remark = timetableTeaRemark.getRemark();
        }
        MyTimetableRemarkActivity.actionStart(this, timetable, nowDate, timetable.getTimeTableList().get(0).canSet());
    }

    /**
     * The first entry gives three outcomes. When canSet() is false and a learn plan with a
     * non-empty file path exists, the file at the resource root URL plus that path is downloaded
     * or opened. When canSet() is true, the learn-plan screen opens. In any other case nothing
     * happens.
     */
    public void file(Timetable timetable) {
        if (timetable.getTimeTableList() == null || timetable.getTimeTableList().size() == 0) {
            return;
        }
        if (!timetable.getTimeTableList().get(0).canSet() && timetable.getTimeTableList().get(0).getTimetableTeaLearnPlan() != null && StringUtil
                .isNotEmpty(timetable.getTimeTableList().get(0).getTimetableTeaLearnPlan().getFilePath())) {
            DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl() + timetable.getTimeTableList().get(0)
                    .getTimetableTeaLearnPlan().getFilePath());
        } else if (timetable.getTimeTableList().get(0).canSet()) {
            MyTimetableLearnPlanActivity.actionStart(this, timetable, nowDate);
        }
    }

    /**
     * Passes nowDate for both date arguments, whereas the title-bar action passes the week start.
     */
    public void toLessonNote(Timetable timetable) {
        LessonNoteListActivity.actionStart(this, nowDate, nowDate, timetable);
    }

    /**
     * Posts the remark for the first entry. Id is the existing remark's id, or 0 when the entry
     * has none; LessonTypeId is the timetable code and WeekDate is nowDate. userId is added only
     * when the first entry has a help record and its own id is 0, and then it carries the helper's
     * teacher id. On success it shows a toast and reloads the day.
     */
    private void saveRemark(Timetable timetable, String remark) {
        if (timetable.getTimeTableList() == null || timetable.getTimeTableList().size() == 0) {
            return;
        }
        TimetableTeaRemark timetableTeaRemark = timetable.getTimeTableList().get(0).getTimetableTeaRemark();
        RequestParams params = new RequestParams();
        params.put("Id", timetableTeaRemark == null ? 0L : timetableTeaRemark.getId());
        params.put("LessonTypeId", timetable.getCode());
        params.put("WeekDate", nowDate);
        params.put("Remark", remark);
        if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null && timetable.getTimeTableList().get(0)
                .getTimetableTeaHelp() != null) {
            if (timetable.getTimeTableList().get(0).getId() == 0) {
                params.put("userId", timetable.getTimeTableList().get(0).getTimetableTeaHelp().getTeacherId());
            }
        }
        AppHttpClient.getHttpClient(this).post("/openClass/CreateTimetableTeaRemark", params, new HttpBaseHandler<List<Timetable>>(this) {
            @Override
            public BaseResult<List<Timetable>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Timetable>>>() {
                });
            }

            @Override
            public void onSuccess(List<Timetable> data, Header[] headers) {
                CommonUtils.showToast("操作成功");
                getData();
            }
        });
    }

    /**
     * Posts with no parameters and appends the result to schoolClassList before opening the
     * dialog. It is only called while the list is empty, so classes are not duplicated. If the
     * server returns no classes, the list stays empty, the dialog shows a toast, and the next tap
     * fetches again.
     */
    private void getSchoolClassList() {
        AppHttpClient.getHttpClient(this).post("/user/GetTeachClassList", null, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                schoolClassList.addAll(data);
                showClassDialog();
            }
        });
    }

    /**
     * Builds the labels in list order, so the dialog's which index maps straight back to
     * schoolClassList, with item 0 preselected. An empty list ends with a toast instead of a
     * dialog.
     */
    private void showClassDialog() {
        if (schoolClassList.size() == 0) {
            CommonUtils.showToast("暂无任课班级");
            return;
        }
        String[] items = new String[schoolClassList.size()];
        for (int i = 0; i < schoolClassList.size(); i++) {
            items[i] = schoolClassList.get(i).getName();
        }

        DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ignores any index at or beyond the list size before reading the class id.
                if (which >= schoolClassList.size()) {
                    return;
                }
                getSchoolClassRoomId(schoolClassList.get(which).getId());
            }
        }, getString(R.string.yes), getString(R.string.no));
    }

    /**
     * 获取所选班级对应的教室id，然后进入上课
     */
    private void getSchoolClassRoomId(long schoolClassId) {
        // The room id comes back as an Integer and goes, with the chosen class id and the stored
        // user id, to GoToClassActivity. Nothing is cached, so each choice asks the server again.
        RequestParams params = new RequestParams();
        params.put("schoolClassId", schoolClassId);
        AppHttpClient.getHttpClient(this).post("/user/GetTeachClassRoomId", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer data, Header[] headers) {
                GoToClassActivity.actionStart(MyTimetableActivity.this, data.intValue(), schoolClassId, PreferenceUtil.getUserId());
            }
        });
    }
}

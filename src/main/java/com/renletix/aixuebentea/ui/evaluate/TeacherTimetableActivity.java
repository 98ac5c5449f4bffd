/*
 * Shows one teacher's lessons for a chosen day inside a seven-day strip. The selected day is kept
 * as a yyyy-MM-dd string in nowDate, starting at today. setWeekDate derives the week around it
 * through CommonUtils, labels the seven columns, and tags each column with its own yyyy-MM-dd
 * string. Clicking a column copies its tag into nowDate, while the arrows shift nowDate by seven
 * days and redraw the strip; both paths then call getData, which fetches that teacher's lessons
 * for nowDate and refills the adapter's list.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.evaluate.TeacherTimetableAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Fields marked with Bind are filled by the matching binder, which writes them directly. They are
 * null before binding and again after unbind.
 */
public class TeacherTimetableActivity extends BaseActivity {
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
    /**
     * Created in initView over timetableList. The success callback in getData notifies it, so a
     * reply must not arrive before initView has run.
     */
    TeacherTimetableAdapter adapter;
    private User teacher;
    /**
     * Bounds of the shown week, recomputed from nowDate on every setWeekDate call. In this class
     * they only build the tvTime range label.
     */
    Date weekStartDate, weekEndDate;
    /**
     * Shared as the same instance with the adapter. getData clears and refills it in place rather
     * than replacing it, so the adapter always sees the current contents.
     */
    List<Timetable> timetableList = new ArrayList<>();
    /**
     * Weekday names indexed from Sunday to match Calendar.DAY_OF_WEEK minus one. For example,
     * SUNDAY is 1 and maps to index 0, and SATURDAY is 7 and maps to index 6.
     */
    String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private int type;
    // 现在的日期
    private String nowDate = StringUtil.dateToString(new Date(), "yyyy-MM-dd");

    /**
     * The teacher travels as a Serializable extra under ConstantsUtil.BUNDLE, and initView reads
     * it back. Callers must pass a non-null teacher, because the title and every request
     * dereference it.
     */
    public static void actionStart(Context context, User teacher) {
        Intent intent = new Intent(context, TeacherTimetableActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, teacher);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable;
    }

    /**
     * Needs teacher to be set already, because the title is built from its name. The back button
     * and the home action delegate to inherited handlers.
     */
    protected void initTitleBar() {
        mTitleBar.setTitle(teacher.getName() + " - " + getString(R.string.timetable_tea_mark));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initTitleBar and getData, since both dereference teacher.
        teacher = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initTitleBar();
        setWeekDate();
        adapter = new TeacherTimetableAdapter(this, timetableList);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Timetable timetable = (Timetable) adapterView.getAdapter().getItem(i);
            }
        });
    }

    /**
     * Rebuilds the whole strip from nowDate. It parses the string, takes the week's first and last
     * dates from CommonUtils, then walks a calendar forward one day per column from weekStartDate.
     * As a result, column k always shows weekStartDate plus k-1 days, whatever weekday the week
     * starts on.
     */
    private void setWeekDate() {
        Date date = StringUtil.stringToDate(nowDate, "yyyy-MM-dd");
        weekStartDate = CommonUtils.getWeekStart(date);
        weekEndDate = CommonUtils.getWeekEnd(date);
        tvTime.setText(StringUtil.dateToString(weekStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(weekEndDate, "yyyy/MM/dd"));
        // This local shadows the field. The selected day string is still read as this.nowDate for
        // the highlight checks.
        Date nowDate = weekStartDate;
        Calendar c = new GregorianCalendar();
        c.setTime(nowDate);
        // Example: if weekStartDate falls on a Monday, DAY_OF_WEEK is 2, so weeks[1] labels the
        // first column, and the later columns continue from there one weekday at a time.
        String week = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        String day = StringUtil.dateToString(nowDate, "MM-dd");
        // The tag holds the full yyyy-MM-dd date so a click can hand it straight to nowDate, while
        // the visible label keeps only MM-dd.
        llTimetable1.setTag(StringUtil.dateToString(nowDate, "yyyy-MM-dd"));
        tvWeek1.setText(week);
        tvDate1.setText(day);
        // Only the column whose date string equals the selected day gets the selected background
        // and blue text. The other columns are not touched here.
        if (StringUtil.dateToString(nowDate, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable1.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek1.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate1.setTextColor(getResources().getColor(R.color.blue_light));
        }
        // Adding one day at a time lets Calendar carry across month and year ends. For example,
        // the 31st of a 31-day month plus one becomes the 1st of the next month.
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date2 = c.getTime();
        String day2 = StringUtil.dateToString(date2, "MM-dd");
        String week2 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable2.setTag(StringUtil.dateToString(date2, "yyyy-MM-dd"));
        tvWeek2.setText(week2);
        tvDate2.setText(day2);
        if (StringUtil.dateToString(date2, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable2.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek2.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate2.setTextColor(getResources().getColor(R.color.blue_light));
        }
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date3 = c.getTime();
        String day3 = StringUtil.dateToString(date3, "MM-dd");
        String week3 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable3.setTag(StringUtil.dateToString(date3, "yyyy-MM-dd"));
        tvWeek3.setText(week3);
        tvDate3.setText(day3);
        if (StringUtil.dateToString(date3, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable3.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek3.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate3.setTextColor(getResources().getColor(R.color.blue_light));
        }
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date4 = c.getTime();
        String day4 = StringUtil.dateToString(date4, "MM-dd");
        String week4 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable4.setTag(StringUtil.dateToString(date4, "yyyy-MM-dd"));
        tvWeek4.setText(week4);
        tvDate4.setText(day4);
        if (StringUtil.dateToString(date4, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable4.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek4.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate4.setTextColor(getResources().getColor(R.color.blue_light));
        }
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date5 = c.getTime();
        String day5 = StringUtil.dateToString(date5, "MM-dd");
        String week5 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable5.setTag(StringUtil.dateToString(date5, "yyyy-MM-dd"));
        tvWeek5.setText(week5);
        tvDate5.setText(day5);
        if (StringUtil.dateToString(date5, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable5.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek5.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate5.setTextColor(getResources().getColor(R.color.blue_light));
        }
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date6 = c.getTime();
        String day6 = StringUtil.dateToString(date6, "MM-dd");
        String week6 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable6.setTag(StringUtil.dateToString(date6, "yyyy-MM-dd"));
        tvWeek6.setText(week6);
        tvDate6.setText(day6);
        if (StringUtil.dateToString(date6, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable6.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek6.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate6.setTextColor(getResources().getColor(R.color.blue_light));
        }
        c.add(Calendar.DAY_OF_MONTH, 1);
        Date date7 = c.getTime();
        String day7 = StringUtil.dateToString(date7, "MM-dd");
        String week7 = weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
        llTimetable7.setTag(StringUtil.dateToString(date7, "yyyy-MM-dd"));
        tvWeek7.setText(week7);
        tvDate7.setText(day7);
        if (StringUtil.dateToString(date7, "yyyy-MM-dd").equals(this.nowDate)) {
            llTimetable7.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
            tvWeek7.setTextColor(getResources().getColor(R.color.blue_light));
            tvDate7.setTextColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Handles the two arrows and all seven day columns. The binder passes the clicked view, and
     * the switch picks the action from its id.
     */
    @OnClick({R.id.imgNext, R.id.imgPre, R.id.llTimetable1, R.id.llTimetable2, R.id.llTimetable3,
            R.id.llTimetable4, R.id.llTimetable5, R.id.llTimetable6, R.id.llTimetable7})
    public void onViewClick(final View v) {
        switch (v.getId()) {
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
                // All seven backgrounds are reset first so that only the clicked column ends up
                // highlighted, including any column that setWeekDate highlighted earlier.
                llTimetable1.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable2.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable3.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable4.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable5.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable6.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                llTimetable7.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_bg));
                v.setBackground(getResources().getDrawable(R.drawable.shape_timetable_week_selected_bg));
                // Text colours are reset and reapplied separately, because the background reset
                // above does not change them.
                setSelectedBg((LinearLayout) v);
                // Requires the tag set by setWeekDate, or toString throws. The tag is already in
                // yyyy-MM-dd form, so it serves directly as the request date.
                nowDate = v.getTag().toString();
                getData();
                break;
        }
    }

    /**
     * Sets every child of all seven columns to white, then sets the chosen column's children to
     * blue. Every child of these layouts must be a TextView, or the cast throws
     * ClassCastException.
     */
    private void setSelectedBg(LinearLayout layout) {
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
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((TextView) layout.getChildAt(i)).setTextColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Moves the selected day by a whole week, so its weekday stays the same. Example: if the
     * selected day is the 28th of a 30-day month, next gives the 5th of the following month and
     * previous gives the 21st.
     */
    private void changeTime(boolean next) {
        Date nowDate = StringUtil.stringToDate(this.nowDate, "yyyy-MM-dd");
        Calendar c = new GregorianCalendar();
        c.setTime(nowDate);
        if (next) {
            c.add(Calendar.DAY_OF_MONTH, 7);
        } else {
            c.add(Calendar.DAY_OF_MONTH, -7);
        }
        // The field must be updated before setWeekDate and getData, because both read this.nowDate
        // instead of taking the date as an argument.
        this.nowDate = StringUtil.dateToString(c.getTime(), "yyyy-MM-dd");
        setWeekDate();
        getData();
    }

    /**
     * Sends a GET with the selected date and the teacher's id. The parsing callback turns the
     * response body into a BaseResult wrapping a list of Timetable, and onSuccess receives that
     * list.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("date", nowDate);
        requestParams.put("userId", teacher.getId());
        AppHttpClient.getHttpClient(this).get("/openClass/GetTimeTableTea", requestParams, new HttpBaseHandler<List<Timetable>>(this) {
            @Override
            public BaseResult<List<Timetable>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Timetable>>>() {
                });
            }

            @Override
            public void onSuccess(List<Timetable> data, Header[] headers) {
                // Clearing, adding into the same list, and then notifying refreshes the list view
                // in place. A reply with an empty list leaves the view empty.
                timetableList.clear();
                timetableList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Refetches on every return to this screen, so changes made on a follow-up screen show up
        // once the user comes back.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * These navigation methods are public so code holding this activity can call them. Each one
     * hands on the current nowDate, so the next screen works on the selected day.
     */
    public void mark(Timetable timetable) {
        TeacherTimetableScoreActivity.actionStart(TeacherTimetableActivity.this, teacher, timetable, nowDate);
    }

    public void markNormal(Timetable timetable) {
        TeacherTimetableScoreNormalActivity.actionStart(TeacherTimetableActivity.this, teacher, timetable, nowDate);
    }

    /**
     * The type argument is passed through unchanged and is unrelated to the type field.
     */
    public void toResource(Timetable timetable, int type) {
        TimetableResourceActivity.actionStart(TeacherTimetableActivity.this, teacher, timetable, nowDate, type);
    }

    /**
     * Unlike the other navigation methods, this one does not pass the teacher. The trailing false
     * is forwarded as it is.
     */
    public void toRemark(Timetable timetable) {
        MyTimetableRemarkActivity.actionStart(TeacherTimetableActivity.this, timetable, nowDate, false);
    }
}

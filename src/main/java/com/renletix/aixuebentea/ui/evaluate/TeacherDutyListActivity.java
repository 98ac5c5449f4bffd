/*
 * Lists the teachers on duty for a chosen day and opens a scoring screen for the one that is
 * tapped. The chosen day exists only as the yyyy-MM-dd text of tvTime. The arrows and the date
 * dialog rewrite that text, getData reads it, and each change calls getData. getData posts the
 * date to /teacherscore/GetDutyTeacherList and refills teacherDutyList, which backs the adapter.
 * currDate holds the day the screen was built and keeps the next arrow hidden while that day is
 * shown. Data is reloaded in every onResume, so coming back from a scoring screen refreshes the
 * list.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.TeacherDutyListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TeacherDuty;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TeacherDutyListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, TeacherDutyListActivity.class);
        mContext.startActivity(intent);
    }

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgNext)
    ImageView imgNext;

    /**
     * This same list instance is given to the adapter, and getData refills it in place instead of
     * replacing it, so the adapter always shows the latest rows.
     */
    private List<TeacherDuty> teacherDutyList = new ArrayList<TeacherDuty>();
    private TeacherDutyListAdapter mAdapter;
    /**
     * Today's date, set once in initView. Both the arrows and the dialog compare against it to
     * decide whether the next arrow is shown.
     */
    private String currDate;

    @Override
    protected String getPageTitle() {
        return getString(R.string.teacher_score);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_duty_list;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new TeacherDutyListAdapter(TeacherDutyListActivity.this, teacherDutyList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        currDate = StringUtil.dateToString(new Date(), "yyyy-MM-dd");
        tvTime.setText(currDate);
        // The screen opens on today, which leaves no later day to step to. The next arrow is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        imgNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeacherDuty teacherDuty = (TeacherDuty) parent.getAdapter().getItem(position);
        // Passes the date currently shown in tvTime, not currDate, so scores are filed under the
        // day the user browsed to.
        TeacherDutyScoreActivity.actionStart(TeacherDutyListActivity.this, teacherDuty, tvTime.getText().toString());
    }

    @OnClick({R.id.tvTime, R.id.imgPre, R.id.imgNext})
    public void onClick(View v) {
        Date date;
        switch (v.getId()) {
            case R.id.imgPre:
                setDate(-1);
                break;
            case R.id.imgNext:
                setDate(1);
                break;
            case R.id.tvTime:
                // Adds a midnight time to the shown date so StringUtil.stringToDate receives a
                // full date-time string.
                date = StringUtil.stringToDate(tvTime.getText().toString() + " 00:00:00");
                DateTimeDialog.showDateDialog(mContext, date,
                        new Date().getTime(), new DateTimeDialog.OnSelectDateTimeListener() {

                            @Override
                            public void onSelectDateTime(Date date) {
                                String d = StringUtil.dateToString(date, "yyyy-MM-dd");
                                // Uses the same rule as setDate: the next arrow appears only when
                                // the picked day differs from currDate.
                                imgNext.setVisibility(d.equals(currDate) ? View.INVISIBLE : View.VISIBLE);
                                tvTime.setText(d);
                                getData();
                            }
                        });
                break;
        }
    }

    /**
     * Moves the shown day by value days, where -1 means back and 1 means forward. The arithmetic
     * goes through GregorianCalendar.add, which carries across month and year boundaries. For
     * example, the 1st of a month with value -1 becomes the last day of the previous month.
     */
    private void setDate(int value) {
        Date date = StringUtil.stringToDate(tvTime.getText().toString() + " 00:00:00");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(GregorianCalendar.DATE, value);
        String d = StringUtil.dateToString(gc.getTime(), "yyyy-MM-dd");
        // Landing on today hides the next arrow again, so stepping forward with the arrows stops
        // at today.
        if (d.equals(currDate)) {
            imgNext.setVisibility(View.INVISIBLE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        tvTime.setText(d);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The only parameter sent is the text of tvTime, so the list always matches the date on
        // screen when the request was made.
        params.put("date", tvTime.getText().toString());
        httpClient.post("/teacherscore/GetDutyTeacherList", params, new HttpBaseHandler<List<TeacherDuty>>(TeacherDutyListActivity.this) {

            @Override
            public BaseResult<List<TeacherDuty>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TeacherDuty>>>() {
                });
            }

            @Override
            public void onSuccess(List<TeacherDuty> teacherDuties, Header[] headers) {
                // Clearing and then refilling keeps the adapter's list reference valid. An empty
                // response switches the stateful layout to its empty view instead of showing a
                // blank list.
                teacherDutyList.clear();
                teacherDutyList.addAll(teacherDuties);
                mAdapter.notifyDataSetChanged();
                if (teacherDutyList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Reloading here covers the first display and every return to this screen, so scores saved
        // on TeacherDutyScoreActivity appear without a manual refresh.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

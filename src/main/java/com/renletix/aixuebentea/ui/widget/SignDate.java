/*
 * Shows a month of work-clock records as a day grid driven by DateAdapter, with arrows that step
 * the month back or forward. Each constructor inflates the layout and calls getData, which posts
 * currDate to /oa/GetWorkClockList. Only a successful response refills the shared
 * monthWorkClockList and runs setData to update the title and the grid. currDate is the state
 * shared by the arrow handlers, getData and setData, so the shown month changes only after its
 * records arrive.
 */
package com.renletix.aixuebentea.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.oa.DateAdapter;
import com.renletix.aixuebentea.adapter.oa.WeekAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OAMonthWorkClock;
import com.renletix.aixuebentea.ui.oa.OnSignedSuccess;
import com.renletix.aixuebentea.utils.DateUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignDate extends LinearLayout {
    private ImageView ivPre;
    private ImageView ivNext;
    private TextView tvYear;
    private InnerGridView gvWeek;
    private InnerGridView gvDate;
    private Date currDate;
    private DateAdapter adapterDate;
    /**
     * Handed to DateAdapter at construction and never reassigned; the success handler clears and
     * refills this same instance.
     */
    private List<OAMonthWorkClock> monthWorkClockList = new ArrayList<>();

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so adapterDate and the click handlers exist before
     * setOnSignedSuccess can be called. The adapter starts with today's date and the still empty
     * list, and the first request goes out at once.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        ivPre = (ImageView)view.findViewById(R.id.ivPre);
        ivNext = (ImageView)view.findViewById(R.id.ivNext);
        tvYear = (TextView)view.findViewById(R.id.tvYear);
        gvWeek = (InnerGridView)view.findViewById(R.id.gvWeek);
        gvDate = (InnerGridView)view.findViewById(R.id.gvDate);
        WeekAdapter weekAdapter = new WeekAdapter(getContext());
        gvWeek.setAdapter(weekAdapter);
        currDate = new Date();
        adapterDate = new DateAdapter(getContext(), currDate, monthWorkClockList);
        gvDate.setAdapter(adapterDate);
        getData();
        ivPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only currDate moves here; the title and the grid keep the old month until the
                // response reaches setData.
                currDate = DateUtil.getPreMonth(currDate);
                getData();
            }
        });

        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currDate = DateUtil.getNextMonth(currDate);
                getData();
            }
        });
    }

    /**
     * Called only from the success handler, after monthWorkClockList holds the records for
     * currDate.
     */
    private void setData() {
        tvYear.setText(DateUtil.getCurrentYearAndMonth(currDate));
        adapterDate.setData(currDate);
        adapterDate.notifyDataSetChanged();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("date", StringUtil.dateToString(currDate));
        AppHttpClient.getHttpClient(getContext()).post("/oa/GetWorkClockList", params, new HttpBaseHandler<List<OAMonthWorkClock>>(getContext()) {
            @Override
            public BaseResult<List<OAMonthWorkClock>> getBaseResult(String content) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // each element as an OAMonthWorkClock.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<OAMonthWorkClock>>>(){});
            }

            @Override
            public void onSuccess(List<OAMonthWorkClock> data, Header[] headers) {
                super.onSuccess(data, headers);
                // Clearing first keeps the previous month's records from mixing with the new ones.
                monthWorkClockList.clear();
                monthWorkClockList.addAll(data);
                setData();
            }
        });
    }

    public void setOnSignedSuccess(OnSignedSuccess listener) {
        adapterDate.setOnSignedSuccess(listener);
    }
}

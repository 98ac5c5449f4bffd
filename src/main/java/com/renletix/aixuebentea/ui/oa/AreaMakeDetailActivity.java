/*
 * Shows one area booking in read-only form, refreshed from the server after the screen opens. A
 * caller passes the booking through `actionStart`, and `initView` reads it back from the intent.
 * `initView` then sends only its id to the detail endpoint. On success the stored booking is
 * replaced by the server copy and `setDetail` fills the rows. The state value decides the layout.
 * State 2 shows the old booking in the main rows and the new one in the extra rows. State 0 adds a
 * back-reason section. Tapping a header row expands or collapses the text under it.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.model.oa.AreaMakeTime;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

/**
 * Layout, title and the shared HTTP client come from the base activity; this class supplies the
 * layout id, title and data handling.
 */
public class AreaMakeDetailActivity extends BaseTitleBarActivity {

    /**
     * Each field is filled by the view binder by matching id; all are non-null only between
     * binding and unbinding.
     */
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvNumber)
    SuperTextView stvNumber;
    @Bind(R.id.stvPlace)
    SuperTextView stvPlace;
    @Bind(R.id.stvPlaceUser)
    SuperTextView stvPlaceUser;
    @Bind(R.id.stvMakeDate)
    SuperTextView stvMakeDate;
    @Bind(R.id.stvTimes)
    SuperTextView stvTimes;
    @Bind(R.id.tvTimes)
    TextView tvTimes;
    @Bind(R.id.stvReason)
    SuperTextView stvReason;
    @Bind(R.id.tvReason)
    TextView tvReason;
    @Bind(R.id.stvNeed)
    SuperTextView stvNeed;
    @Bind(R.id.tvNeed)
    TextView tvNeed;
    @Bind(R.id.stvState)
    SuperTextView stvState;
    /**
     * "Up" rows hold the replacement booking and are made visible only when the state is 2.
     */
    @Bind(R.id.stvUpNumber)
    SuperTextView stvUpNumber;
    @Bind(R.id.stvUpPlace)
    SuperTextView stvUpPlace;
    @Bind(R.id.stvUpPlaceUser)
    SuperTextView stvUpPlaceUser;
    @Bind(R.id.stvUpMakeDate)
    SuperTextView stvUpMakeDate;
    @Bind(R.id.stvUpTimes)
    SuperTextView stvUpTimes;
    @Bind(R.id.tvUpTimes)
    TextView tvUpTimes;
    @Bind(R.id.stvUpReason)
    SuperTextView stvUpReason;
    @Bind(R.id.tvUpReason)
    TextView tvUpReason;
    /**
     * Back-reason rows are made visible only when the state is 0.
     */
    @Bind(R.id.stvBackReason)
    SuperTextView stvBackReason;
    @Bind(R.id.tvBackReason)
    TextView tvBackReason;

    /**
     * Starts as the intent's copy, which needs only a valid id, and is then overwritten by the
     * fuller server response.
     */
    private AreaMake areaMake;

    /**
     * The booking must be serializable to travel as an intent extra; it is read back under the
     * same key in `initView`.
     */
    public static void actionStart(Context context, AreaMake areaMake) {
        Intent intent = new Intent(context, AreaMakeDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, areaMake);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_make_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assumes the activity was started through `actionStart`; without the extra this is null
        // and the id lookup in `getData` fails.
        areaMake = (AreaMake) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The request is asynchronous, so every row stays at its layout default until the response
        // arrives.
        getData();

    }

    /**
     * Runs only from the success callback, after `areaMake` holds the server copy. State 2 also
     * requires a non-null old booking.
     */
    private void setDetail() {
        // For state 2 the main rows show the old booking from `getOldMake()`, and the current
        // fields move into the "Up" rows alongside the update reason.
        if (areaMake.getState() == 2) {
            stvNumber.setRightString(areaMake.getOldMake().getNumberName());
            stvPlace.setRightString(areaMake.getOldMake().getName());
            stvPlaceUser.setRightString(areaMake.getOldMake().getPlaceUserNames());
            stvMakeDate.setRightString(areaMake.getOldMake().getMakeDateStr() + " - " + areaMake.getOldMake().getMakeWeek());
            // Joins slots into one line using a full-width comma. For example, slots named A at
            // 08:00–09:00 and B at 10:00–11:00 become "A(08:00-09:00)，B(10:00-11:00)". An empty
            // list gives an empty string.
            String times = "";
            for (AreaMakeTime time: areaMake.getOldMake().getMakeTimeList()) {
                // Each appended piece contains "(", so the string is empty only before the first
                // slot, and no leading separator is written.
                if (times.equals("")) {
                    times += time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                } else {
                    times += "，" + time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                }
            }
            tvTimes.setText(times);
            stvUpNumber.setRightString(areaMake.getNumberName());
            stvUpPlace.setRightString(areaMake.getName());
            stvUpPlaceUser.setRightString(areaMake.getPlaceUserNames());
            stvUpMakeDate.setRightString(areaMake.getMakeDateStr() + " - " + areaMake.getMakeWeek());
            String upTimes = "";
            for (AreaMakeTime time: areaMake.getMakeTimeList()) {
                if (upTimes.equals("")) {
                    upTimes += time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                } else {
                    upTimes += "，" + time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                }
            }
            tvUpTimes.setText(upTimes);
            tvUpReason.setText(areaMake.getUpdateReason());
            // Nothing else in the shown code makes these rows visible, so bookings in other states
            // never show them.
            stvUpNumber.setVisibility(View.VISIBLE);
            stvUpPlace.setVisibility(View.VISIBLE);
            stvUpPlaceUser.setVisibility(View.VISIBLE);
            stvUpMakeDate.setVisibility(View.VISIBLE);
            stvUpTimes.setVisibility(View.VISIBLE);
            tvUpTimes.setVisibility(View.VISIBLE);
            tvUpTimes.setVisibility(View.VISIBLE);
            stvUpReason.setVisibility(View.VISIBLE);
            tvUpReason.setVisibility(View.VISIBLE);
        } else {
            // In any state other than 2, the current booking fills the main rows and the "Up" rows
            // are not touched.
            stvNumber.setRightString(areaMake.getNumberName());
            stvPlace.setRightString(areaMake.getName());
            stvPlaceUser.setRightString(areaMake.getPlaceUserNames());
            stvMakeDate.setRightString(areaMake.getMakeDateStr() + " - " + areaMake.getMakeWeek());
            String times = "";
            for (AreaMakeTime time: areaMake.getMakeTimeList()) {
                if (times.equals("")) {
                    times += time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                } else {
                    times += "，" + time.getTimeName() + "(" + time.getStartTime() + "-" + time.getEndTime() + ")";
                }
            }
            tvTimes.setText(times);
        }
        // Fields outside the state branch are shown for every state and come from the current
        // booking even when it is state 2.
        stvUserName.setRightString(areaMake.getUserName());
        tvReason.setText(areaMake.getReason());
        // An empty need hides both the header and its text, so the header cannot be tapped to
        // reveal a blank section.
        if (StringUtil.isNotEmpty(areaMake.getNeed())) {
            tvNeed.setText(areaMake.getNeed());
        } else {
            stvNeed.setVisibility(View.GONE);
            tvNeed.setVisibility(View.GONE);
        }
        // Only state 0 shows a back reason. Other states leave these rows at their layout
        // visibility.
        if (areaMake.getState() == 0) {
            tvBackReason.setText(areaMake.getBackReason());
            stvBackReason.setVisibility(View.VISIBLE);
            tvBackReason.setVisibility(View.VISIBLE);
        }
        stvState.setRightString(areaMake.getStateStr());
    }

    @Override
    protected String getPageTitle() {
        return "预约详细";
    }

    /**
     * Each header toggles the text view directly under it. Collapsing sets a right arrow and hides
     * the text; expanding sets a down arrow and shows it.
     */
    @OnClick({R.id.stvTimes, R.id.stvReason, R.id.stvNeed, R.id.stvUpTimes, R.id.stvUpReason, R.id.stvBackReason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvTimes:
                // The current visibility is the only toggle state. A section hidden by `setDetail`
                // therefore expands on its first tap.
                if (tvTimes.getVisibility() == View.VISIBLE) {
                    stvTimes.setRightIcon(R.drawable.arrow_right);
                    tvTimes.setVisibility(View.GONE);
                } else {
                    stvTimes.setRightIcon(R.drawable.arrow_down);
                    tvTimes.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReason:
                if (tvReason.getVisibility() == View.VISIBLE) {
                    stvReason.setRightIcon(R.drawable.arrow_right);
                    tvReason.setVisibility(View.GONE);
                } else {
                    stvReason.setRightIcon(R.drawable.arrow_down);
                    tvReason.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvNeed:
                if (tvNeed.getVisibility() == View.VISIBLE) {
                    stvNeed.setRightIcon(R.drawable.arrow_right);
                    tvNeed.setVisibility(View.GONE);
                } else {
                    stvNeed.setRightIcon(R.drawable.arrow_down);
                    tvNeed.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvUpTimes:
                if (tvUpTimes.getVisibility() == View.VISIBLE) {
                    stvUpTimes.setRightIcon(R.drawable.arrow_right);
                    tvUpTimes.setVisibility(View.GONE);
                } else {
                    stvUpTimes.setRightIcon(R.drawable.arrow_down);
                    tvUpTimes.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvUpReason:
                if (tvUpReason.getVisibility() == View.VISIBLE) {
                    stvUpReason.setRightIcon(R.drawable.arrow_right);
                    tvUpReason.setVisibility(View.GONE);
                } else {
                    stvUpReason.setRightIcon(R.drawable.arrow_down);
                    tvUpReason.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvBackReason:
                if (tvBackReason.getVisibility() == View.VISIBLE) {
                    stvBackReason.setRightIcon(R.drawable.arrow_right);
                    tvBackReason.setVisibility(View.GONE);
                } else {
                    stvBackReason.setRightIcon(R.drawable.arrow_down);
                    tvBackReason.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The page registers with the base class on every resume and unregisters only in `onDestroy`.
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

    /**
     * Posts only the booking id; the response, not the intent's copy, supplies everything
     * `setDetail` displays.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", areaMake.getId());
        httpClient.post("/area/Detail", params, new HttpBaseHandler<AreaMake>(mContext) {

            @Override
            public BaseResult<AreaMake> getBaseResult(String json) {
                // The anonymous `TypeReference` keeps the generic type, so fastjson builds an
                // `AreaMake` inside the result instead of a plain map.
                return JSON.parseObject(json, new TypeReference<BaseResult<AreaMake>>() {});
            }

            @Override
            public void onSuccess(AreaMake data, Header[] headers) {
                // The base handler's success work runs first. The view update follows only after
                // the field has been replaced, because `setDetail` reads `areaMake`.
                super.onSuccess(data, headers);
                areaMake = data;
                setDetail();
            }
        });

    }
}

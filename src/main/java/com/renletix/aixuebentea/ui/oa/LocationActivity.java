/*
 * Lets the user clock in or out by position. initView asks for fine location permission if needed
 * and loads the school's work settings. Once the settings arrive, the labels are filled and
 * showLocation compares the device's last known fix with the set location. Tapping btnClock
 * refreshes the fix and stops if the settings, the fix or the range check fail; otherwise it posts
 * the clock. Success reloads the settings so the labels and the next clock type update.
 */
package com.renletix.aixuebentea.ui.oa;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.oa.OAWorkClock;
import com.renletix.aixuebentea.model.oa.OAWorkSet;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

/**
 * 坐标打卡：读取学校的考勤设置（地点、范围、上下班时间），用当前位置判断是否在考勤范围内，
 * 在范围内才能打卡。还没有到岗记录时打到岗卡（type 1），否则打离岗卡（type 2）。
 */
public class LocationActivity extends BaseTitleBarActivity {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;
    private TextView tvAddress;
    private TextView tvWorkTime;
    private TextView tvStartClock;
    private TextView tvEndClock;
    private TextView tvLocation;
    private Button btnClock;
    /**
     * Null until GetWorkSet answers; clock does nothing while it is null.
     */
    private OAWorkSet workSet;
    /**
     * Reset on every showLocation call, so it only holds a fix read while the permission is
     * granted.
     */
    private Location location;

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, LocationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.oa_work_clock);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title bar action opens the list of past clocks.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.oa_work_clock_list)) {
            @Override
            public void performAction(View view) {
                WorkClockListActivity.actionStart(mContext);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvWorkTime = (TextView) findViewById(R.id.tvWorkTime);
        tvStartClock = (TextView) findViewById(R.id.tvStartClock);
        tvEndClock = (TextView) findViewById(R.id.tvEndClock);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        btnClock = (Button) findViewById(R.id.btnClock);
        btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clock();
            }
        });
        // The permission prompt is asynchronous. getWorkSet runs at once regardless, and
        // showLocation is called again when the answer comes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
        getWorkSet();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Called whether or not permission was granted; showLocation checks again and shows
            // the no-location text if it was denied.
            showLocation();
        }
    }

    private void getWorkSet() {
        httpClient.post("/oa/GetWorkSet", new RequestParams(), new HttpBaseHandler<OAWorkSet>(this) {
            @Override
            public BaseResult<OAWorkSet> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<OAWorkSet>>() {
                });
            }

            @Override
            public void onSuccess(OAWorkSet obj, Header[] headers) {
                workSet = obj;
                // A null alias shows an empty place name rather than the word null.
                tvAddress.setText("考勤地点：" + (workSet.getAlias() == null ? "" : workSet.getAlias()));
                tvWorkTime.setText("上班时间：" + workSet.getWorkStart() + " - " + workSet.getWorkEnd());
                tvStartClock.setText("到岗：" + clockText(workSet.getWorkClockStart()));
                tvEndClock.setText("离岗：" + clockText(workSet.getWorkClockEnd()));
                // Called here because the distance needs workSet; a fix read before this reply
                // shows no distance.
                showLocation();
            }
        });
    }

    private String clockText(OAWorkClock clock) {
        // A missing clock record shows as not clocked.
        return clock == null ? "未打卡" : clock.getClockTimeStr();
    }

    /**
     * 取系统最近一次的定位（GPS 优先，其次网络），显示与考勤地点的距离。
     */
    private void showLocation() {
        // Clearing first keeps an old fix from surviving a revoked permission or a provider that
        // now returns null.
        location = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        // With a fix but no workSet yet, the label is left unchanged until the getWorkSet reply
        // calls this again.
        if (location == null) {
            tvLocation.setText("未获取到位置信息");
        } else if (workSet != null) {
            float distance = getDistance();
            // For example, a distance of 120.4 m with a range of 200 gives the in-range text with
            // 120 m. The check uses the unrounded value.
            tvLocation.setText((distance <= workSet.getRange() ? "已进入考勤范围" : "不在考勤范围内")
                    + "（距离" + Math.round(distance) + "米）");
        }
    }

    /**
     * Needs both location and workSet to be non-null; distanceBetween writes the distance in
     * metres into results[0].
     */
    private float getDistance() {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                workSet.getLatitude(), workSet.getLongitude(), results);
        return results[0];
    }

    private void clock() {
        // Refreshes the fix first, so the range check uses the newest last known location.
        showLocation();
        if (workSet == null) {
            return;
        }
        if (location == null) {
            CommonUtils.showToast("未获取到位置信息");
            return;
        }
        // Same range test as showLocation, so the button and the label agree.
        if (getDistance() > workSet.getRange()) {
            CommonUtils.showToast("不在考勤范围内，无法打卡");
            return;
        }
        RequestParams params = new RequestParams();
        // Type 1 (arrive) while the settings hold no start clock, otherwise type 2 (leave).
        params.put("type", workSet.getWorkClockStart() == null ? 1 : 2);
        params.put("longitude", location.getLongitude());
        params.put("latitude", location.getLatitude());
        // The place alias is sent as the address, not one looked up from the coordinates.
        params.put("address", workSet.getAlias());
        httpClient.post("/oa/SaveWorkClock", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                CommonUtils.showToast("打卡成功");
                // Reloading the settings refreshes the clock labels and the start clock that
                // decides the next type.
                getWorkSet();
            }
        });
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
    }
}

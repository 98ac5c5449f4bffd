/*
 * Shows the details of one area booking record and submits a typed reason for it back to the
 * server. A caller passes the record through actionStart. initView takes only its id from it and
 * fetches the full record from the detail endpoint, and setData then fills the rows from the
 * server's copy. Tapping the times or reason row expands or collapses that row's text. The save
 * button posts the id and the entered reason, and on success it sends a refresh broadcast and
 * closes the screen.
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
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class AreaMakeBackActivity extends BaseTitleBarActivity {

    /**
     * The record travels as a Serializable extra under ConstantsUtil.BUNDLE, and initView reads it
     * back with the same key.
     */
    public static void actionStart(Context context, AreaMake areaMake) {
        Intent intent = new Intent(context, AreaMakeBackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, areaMake);
        context.startActivity(intent);
    }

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
    @Bind(R.id.mletBackReason)
    MultiLineEditText mletBackReason;

    /**
     * Holds the object from the intent until getData succeeds, then the server's copy. Before that
     * point only its id is read, both by getData and by save.
     */
    AreaMake areaMake;

    @Override
    protected String getPageTitle() {
        return getString(R.string.area_make_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_make_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The record must be assigned before getData runs, because getData reads its id.
        areaMake = (AreaMake) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        getData();
    }

    private void setData() {
        stvNumber.setRightString(areaMake.getNumberName());
        stvPlace.setRightString(areaMake.getName());
        stvPlaceUser.setRightString(areaMake.getPlaceUserNames());
        // The date and the weekday share one row, joined by " - ".
        stvMakeDate.setRightString(areaMake.getMakeDateStr() + " - " + areaMake.getMakeWeek());
        // Joins every time slot as name(start-end), separated by a full-width comma. For example,
        // slots A 08:00-09:00 and B 09:00-10:00 give A(08:00-09:00)，B(09:00-10:00). An empty list
        // leaves the text empty.
        String timesText = "";
        for (AreaMakeTime areaMakeTime : areaMake.getMakeTimeList()) {
            // An empty accumulator marks the first slot, which gets no leading separator. Later
            // slots never hit this branch, because every formatted slot adds parentheses.
            if (timesText.equals("")) {
                timesText += areaMakeTime.getTimeName() + "(" + areaMakeTime.getStartTime() + "-" + areaMakeTime.getEndTime() + ")";
            } else {
                timesText += "，" + areaMakeTime.getTimeName() + "(" + areaMakeTime.getStartTime() + "-" + areaMakeTime.getEndTime() + ")";
            }
        }
        tvTimes.setText(timesText);
        stvUserName.setRightString(areaMake.getUserName());
        tvReason.setText(areaMake.getReason());
    }

    @OnClick({R.id.llSave, R.id.stvReason, R.id.stvTimes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvTimes:
                // Each header row switches its detail text between VISIBLE and GONE and changes
                // the arrow to match: right when collapsed, down when expanded. Any state other
                // than VISIBLE counts as collapsed.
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
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * Posts the record id to the detail endpoint. The handler parses the JSON reply into
     * BaseResult<AreaMake>, and on success it replaces the stored record and fills the screen from
     * it.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", areaMake.getId());
        httpClient.post("/area/Detail", requestParams, new HttpBaseHandler<AreaMake>(this) {

            @Override
            public BaseResult<AreaMake> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AreaMake>>() {
                });
            }

            @Override
            public void onSuccess(AreaMake result, Header[] headerArray) {
                super.onSuccess(result, headerArray);
                AreaMakeBackActivity.this.areaMake = result;
                AreaMakeBackActivity.this.setData();
            }
        });
    }

    private void save() {
        // When StringUtil reports the reason as empty, the method shows a toast and returns
        // without sending any request.
        if (StringUtil.isEmpty(mletBackReason.getContentText())) {
            CommonUtils.showToast("请填写取消理由");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", areaMake.getId());
        requestParams.put("backReason", mletBackReason.getContentText());
        // The reply is parsed as BaseResult<Long>, but onSuccess never reads the returned number.
        httpClient.post("/area/SaveBack", requestParams, new HttpBaseHandler<Long>(this) {

            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headerArray) {
                super.onSuccess(result, headerArray);
                CommonUtils.showToast("取消成功");
                // The broadcast goes out before finish, so any screens listening for it learn of
                // the change while this one closes.
                OALeaveRefreshReceiver.sendBroadcast(AreaMakeBackActivity.this);
                AreaMakeBackActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity is paired with removeActivity in onDestroy. Registration happens on every
        // resume, while removal happens once when the activity is destroyed.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

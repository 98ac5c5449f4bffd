/*
 * Shows a single leave request. actionStart passes an OALeave as a serializable extra, initView
 * reads it back, and getData posts its id to /oa/GetLeaveDetail. The parsed response replaces
 * oaLeave, and setDetail fills the rows, hiding the review rows when there is no review time. The
 * content and review-remark headers work as collapsible sections through onClick. The activity
 * registers itself with addActivity on each resume and removes itself on destroy.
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
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class LeaveDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvLeaveType)
    SuperTextView stvLeaveType;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.stvState)
    SuperTextView stvState;
    @Bind(R.id.stvCheck)
    SuperTextView stvCheck;
    @Bind(R.id.stvCheckRemark)
    SuperTextView stvCheckRemark;
    @Bind(R.id.tvCheckRemark)
    TextView tvCheckRemark;
    /**
     * Starts as the object from the launching intent, of which getData uses only the id; it is
     * replaced by the server copy after a successful detail request.
     */
    private OALeave oaLeave;

    public static void actionStart(Context context, OALeave oaLeave) {
        Intent intent = new Intent(context, LeaveDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, oaLeave);
        context.startActivity(intent);
    }

    /**
     * Reads whatever oaLeave holds when the title is built; a type name of "Sick" gives "Sick -
     * 请假详细".
     */
    @Override
    protected String getPageTitle() {
        return oaLeave.getTypeName() + " - 请假详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast requires the extra under ConstantsUtil.BUNDLE to be an OALeave, which is what
        // actionStart puts there.
        oaLeave = (OALeave) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The rows stay unfilled until the request succeeds; if it fails, they keep the values
        // from the layout.
        getData();
    }

    /**
     * Treats a non-empty check time as the sign of a review. When it is present, the reviewer row
     * shows the name and time, and the remark rows appear only if a remark exists. When it is
     * absent, all three review rows are hidden.
     */
    private void setDetail() {
        stvLeaveType.setRightString(oaLeave.getTypeName());
        stvStartTime.setRightString(oaLeave.getStartTimeStr());
        stvEndTime.setRightString(oaLeave.getEndTimeStr());
        tvContent.setText(oaLeave.getContent());
        stvTime.setRightString(oaLeave.getTimeStr());
        stvState.setRightString(oaLeave.getStateStr());
        if (StringUtil.isNotEmpty(oaLeave.getCheckTimeStr())) {
            // For example, reviewer "A" with check time "T" shows "A T".
            stvCheck.setRightString(oaLeave.getCheckUserName() + " " + oaLeave.getCheckTimeStr());
            if (StringUtil.isNotEmpty(oaLeave.getCheckRemark())) {
                tvCheckRemark.setText(oaLeave.getCheckRemark());
            } else {
                stvCheckRemark.setVisibility(View.GONE);
                tvCheckRemark.setVisibility(View.GONE);
            }
        } else {
            stvCheck.setVisibility(View.GONE);
            stvCheckRemark.setVisibility(View.GONE);
            tvCheckRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch toggles a body text between shown and hidden and swaps the header's right icon
     * to match: arrow_right when collapsed, arrow_down when expanded.
     */
    @OnClick({R.id.stvCheckRemark, R.id.stvContent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvCheckRemark:
                // The view's current visibility is the only toggle state, so the first click's
                // effect depends on the visibility the layout or setDetail left.
                if (tvCheckRemark.getVisibility() == View.VISIBLE) {
                    stvCheckRemark.setRightIcon(R.drawable.arrow_right);
                    tvCheckRemark.setVisibility(View.GONE);
                } else {
                    stvCheckRemark.setRightIcon(R.drawable.arrow_down);
                    tvCheckRemark.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvContent:
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; how repeated adds are handled is up to addActivity. It pairs with
        // removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Sends only the id. The handler parses the response into a BaseResult of OALeave, and
     * onSuccess receives the OALeave.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", oaLeave.getId());
        httpClient.post("/oa/GetLeaveDetail", params, new HttpBaseHandler<OALeave>(mContext) {
            @Override
            public BaseResult<OALeave> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<OALeave>>() {
                });
            }

            @Override
            public void onSuccess(OALeave result, Header[] headers) {
                super.onSuccess(result, headers);
                // Must come before setDetail, because setDetail reads every displayed value from
                // oaLeave.
                oaLeave = result;
                setDetail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_detail;
    }
}

/*
 * Shows one leave request for review and lets the reviewer pass or reject it with a remark. The
 * leave arrives as a serializable Intent extra put there by actionStart. initView reads it, fills
 * the two review choices with pass as the default, and calls getData, which posts the leave's id
 * and, on success, replaces oaLeave with the fetched detail and fills the views through setDetail.
 * onClick toggles the request text, opens the pass/reject chooser, or calls checkLeave, which
 * posts the decision, broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LeaveCheckActivity extends BaseTitleBarActivity {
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
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    /**
     * Starts as the leave from the Intent, whose id drives the detail request, and is replaced by
     * the server's copy once that arrives.
     */
    private OALeave oaLeave;
    /**
     * The chosen review result; its value, "1" for pass or "2" for reject, is sent as state by
     * checkLeave.
     */
    private SelectListItem selectState;
    List<SelectListItem> stateList = new ArrayList<SelectListItem>();

    /**
     * initView casts this extra back to OALeave and getData calls getId on it, so callers must
     * pass a non-null leave.
     */
    public static void actionStart(Context context, OALeave leave) {
        Intent intent = new Intent(context, LeaveCheckActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, leave);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_check;
    }

    @Override
    protected String getPageTitle() {
        // Uses oaLeave's user name, so oaLeave must already be set when the title is requested.
        return oaLeave.getUserName() + " - 请假审核";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        oaLeave = (OALeave) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stateList.add(new SelectListItem("通过", "1"));
        stateList.add(new SelectListItem("不通过", "2"));
        // Defaults to the first choice, pass, so saving without opening the chooser submits a
        // pass.
        selectState = stateList.get(0);
        // The views stay empty until this request succeeds; setDetail is only called from its
        // success callback.
        getData();
    }

    private void setDetail() {
        stvLeaveType.setRightString(oaLeave.getTypeName());
        stvStartTime.setRightString(oaLeave.getStartTimeStr());
        stvEndTime.setRightString(oaLeave.getEndTimeStr());
        tvContent.setText(oaLeave.getContent());
        stvTime.setRightString(oaLeave.getTimeStr());
        stvState.setRightString(oaLeave.getStateStr());
        // The check label shows the local choice, not server data, so the reviewer's pick survives
        // the reload.
        stvCheck.setRightString(selectState.getText());
    }

    @OnClick({R.id.stvContent, R.id.stvCheck, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                // Collapses or expands the request text and swaps the arrow icon to match the new
                // state.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvCheck:
                // Builds the dialog labels in list order and finds which one to pre-select;
                // rangeSelectIndex stays 0 when nothing matches.
                String[] rangeList = new String[stateList.size()];
                int rangeSelectIndex = 0;
                for (int i = 0; i < stateList.size(); i++) {
                    rangeList[i] = stateList.get(i).getText();
                    if (selectState != null && selectState.getValue() == stateList.get(i).getValue()) {
                        rangeSelectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, "审核", rangeList, rangeSelectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ignores an index outside the two choices.
                        if (i >= stateList.size()) {
                            return;
                        }
                        // Picking the result that is already selected changes nothing.
                        if (selectState != null && selectState.getValue().equals(stateList.get(i).getValue())) {
                            return;
                        }
                        selectState = stateList.get(i);
                        stvCheck.setRightString(selectState.getText());
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llSave:
                checkLeave();
                break;
        }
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", oaLeave.getId());
        httpClient.post("/oa/GetLeaveDetail", params, new HttpBaseHandler<OALeave>(mContext) {

            @Override
            public BaseResult<OALeave> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<OALeave>>() {
                });
            }

            @Override
            public void onSuccess(OALeave result, Header[] headers) {
                super.onSuccess(result, headers);
                oaLeave = result;
                setDetail();
            }
        });
    }

    private void checkLeave() {
        if (selectState == null) {
            // Shows "please choose a review result" and sends nothing.
            CommonUtils.showToast("请选择审核结果");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends the leave's id as Id, the chosen value as state and the typed remark as
        // checkremark.
        params.put("Id", oaLeave.getId());
        params.put("state", selectState.getValue());
        params.put("checkremark", mletDescription.getContentText());
        httpClient.post("/oa/CheckLeave", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                // Broadcasts before finishing so an OALeaveRefreshReceiver can refresh its data
                // with the new review state.
                OALeaveRefreshReceiver.sendBroadcast(LeaveCheckActivity.this);
                LeaveCheckActivity.this.finish();
            }
        });
    }
}

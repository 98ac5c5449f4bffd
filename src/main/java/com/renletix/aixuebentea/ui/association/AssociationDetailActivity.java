/*
 * Shows one association's full record, lets an auditor pass or reject a pending one, and opens the
 * edit screen when allowed. actionStart puts the Association and an audit flag in the intent;
 * initView reads them, attaches two attachment adapters, registers a refresh receiver and calls
 * getData, which posts the id and, on success, replaces association and redraws through setData.
 * audit posts a new state, redraws from the returned record and broadcasts the change. The
 * association field is the state every method reads, so the intent must carry it; the receiver is
 * unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationStateRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名： AssociationDetailActivity
 * @desc： 社团报名详情.
 */
public class AssociationDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTeacher)
    TextView tvTeacher;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.tvApplyUserName)
    TextView tvApplyUserName;
    @Bind(R.id.tvApplyTime)
    TextView tvApplyTime;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    @Bind(R.id.llAudit)
    LinearLayout llAudit;
    @Bind(R.id.tvAuditMessage)
    TextView tvAuditMessage;
    @Bind(R.id.tvPass)
    TextView tvPass;
    @Bind(R.id.tvNotPass)
    TextView tvNotPass;
    @Bind(R.id.llEdit)
    LinearLayout llEdit;
    @Bind(R.id.llAuditMessage)
    LinearLayout llAuditMessage;
    @Bind(R.id.tvUserCount)
    TextView tvUserCount;
    @Bind(R.id.tfPlan)
    TagFlowLayout tfPlan;
    @Bind(R.id.tvPlace)
    TextView tvPlace;
    @Bind(R.id.tvDevice)
    TextView tvDevice;
    @Bind(R.id.tvConvention)
    TextView tvConvention;
    @Bind(R.id.tvIsAudit)
    TextView tvIsAudit;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;

    /**
     * Starts as the copy from the intent and is replaced by each server response, so the title,
     * requests and visibility rules read the latest record.
     */
    private Association association;
    /**
     * Backing list for the tagFlow adapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private AttachFlowAdapter adapter;

    /**
     * Backing list for the tfPlan adapter, refreshed the same way as fileInfoList.
     */
    private List<FileInfo> planList = new ArrayList<>();
    private AttachFlowAdapter planAdapter;

    /**
     * Read from the intent; the pass and not-pass bar shows only when this is true and the
     * record's state is 0.
     */
    private boolean isAudit = false;
    /**
     * Kept so onDestroy can unregister the same receiver that initView registered.
     */
    AssociationRefreshReceiver associationRefreshReceiver;

    public static void actionStart(Context context, Association association, boolean isAudit) {
        Intent intent = new Intent(context, AssociationDetailActivity.class);
        // Read back with getSerializableExtra, so the screen works on its own copy of the
        // Association, not the caller's object.
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_AUDIT, isAudit);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // For example, a name of "Chess" gives the title "Chess - 详细".
        return association.getName() + " - 详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isAudit = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_AUDIT, false);
        // Both adapters start on empty lists; setData fills them after the server answers.
        adapter = new AttachFlowAdapter(this, fileInfoList, false);
        tagFlow.setAdapter(adapter);
        planAdapter = new AttachFlowAdapter(this, planList, false);
        tfPlan.setAdapter(planAdapter);
        // Any refresh broadcast refetches the record, so changes made elsewhere, such as in the
        // edit screen, show up here.
        associationRefreshReceiver = AssociationRefreshReceiver.register(this, new AssociationRefreshReceiver.IOnAssociationRefreshListener() {
            @Override
            public void onAssociationRefresh() {
                getData();
            }
        });
        // Until this request succeeds the views show only what the layout defines.
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Actions are cleared first so only the one below can appear, and only for a record whose
        // state is 1.
        mTitleBar.removeAllActions();
        if (association.getState() == 1) {
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.association_activity)) {
                @Override
                public void performAction(View view) {
                    AssociationActivityListActivity.actionStart(AssociationDetailActivity.this, association, true);
                }
            });
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the id is sent; the server supplies every other field.
        params.put("id", association.getId());
        httpClient.post("/Association/GetAssociationDetail", params, new HttpBaseHandler<Association>(this) {

            @Override
            public BaseResult<Association> getBaseResult(String content) {
                // The TypeReference keeps the generic Association type so the result's payload is
                // parsed as an Association and not a plain map.
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association entity, Header[] headers) {
                // The local record is replaced before redrawing, so later audit or edit calls use
                // the server's copy.
                association = entity;
                setData();
            }
        });
    }

    private void setData() {
        // A null record leaves every view as it was.
        if (association != null) {
            tvName.setText(association.getName());
            tvDescribe.setText(association.getDescribe());
            tvTeacher.setText(association.getTeacherName());
            tvPlace.setText(association.getPlace());
            tvDevice.setText(association.getDevice());
            tvConvention.setText(association.getConvention());
            tvIsAudit.setText(association.isAudit() ? "是" : "否");
            // Start and end are shown to the minute, e.g. "2020-05-01 14:30".
            tvStartTime.setText(StringUtil.dateToString(association.getStartTime(), "yyyy-MM-dd HH:mm"));
            tvEndTime.setText(StringUtil.dateToString(association.getEndTime(), "yyyy-MM-dd HH:mm"));
            // Clear then addAll on the same list, followed by notifyDataChanged, redraws the flow
            // layout without swapping its adapter.
            fileInfoList.clear();
            fileInfoList.addAll(association.getFileList());
            adapter.notifyDataChanged();
            planList.clear();
            planList.addAll(association.getPlanList());
            planAdapter.notifyDataChanged();
            // With a class name the text reads "ClassA - UserB"; without one, only the user name.
            if (StringUtil.isNotEmpty(association.getClassName())) {
                tvApplyUserName.setText(association.getClassName() + " - " + association.getUserName());
            } else {
                tvApplyUserName.setText(association.getUserName());
            }
            tvApplyTime.setText(association.getCreateTimeStr());
            tvStatus.setText(association.getStateStr());
            // A reviewer id of 0 is treated as not reviewed yet, so the review line is hidden.
            if (association.getReviewUserId() != 0) {
                tvAuditMessage.setText(association.getReviewUserName() + " " + association.getReviewTimeStr());
                llAuditMessage.setVisibility(View.VISIBLE);
            } else {
                llAuditMessage.setVisibility(View.GONE);
            }
            // Audit buttons need both audit mode and state 0; once audit moves the state on, this
            // hides them.
            if (isAudit && association.getState() == 0) {
                llAudit.setVisibility(View.VISIBLE);
            } else {
                llAudit.setVisibility(View.GONE);
            }
            // Editing is offered only when state is 1 and jobCode is 4; any other pair hides the
            // row.
            if (association.getState() == 1 && association.getJobCode() == 4) {
                llEdit.setVisibility(View.VISIBLE);
            } else {
                llEdit.setVisibility(View.GONE);
            }
            // A count of 0 shows "不限制"; 30 shows "30人".
            tvUserCount.setText(association.getUserCount() == 0 ? "不限制" : association.getUserCount() + "人");
        }
    }

    @OnClick({R.id.tvPass, R.id.tvNotPass, R.id.llEdit})
    public void onClick(View view) {
        // Shared by the three bound views; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tvPass:
                // Nothing is sent until the user confirms; only the yes button calls audit.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_audit_pass_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                audit(true);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.tvNotPass:
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_audit_fail_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                audit(false);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.llEdit:
                // Opens the editor with the current record; this screen stays open underneath.
                AssociationEditActivity.actionStart(this, association);
                break;
        }
    }

    private void audit(boolean isPass) {
        RequestParams params = new RequestParams();
        params.put("id", association.getId());
        // Passing sends state 1 and rejecting sends 2, so the returned record no longer has state
        // 0.
        params.put("state", isPass ? 1 : 2);
        httpClient.post("/Association/Check", params, new HttpBaseHandler<Association>(this) {

            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association entity, Header[] headers) {
                // Redrawing from the returned record hides the audit bar and may show the edit
                // row.
                association = entity;
                setData();
                // Sent after the local redraw so other screens listening for state changes get the
                // updated record.
                AssociationStateRefreshReceiver.sendBroadcast(AssociationDetailActivity.this, association);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the receiver from initView so a destroyed screen no longer refetches on
        // broadcasts.
        AssociationRefreshReceiver.unregister(this, associationRefreshReceiver);
    }
}

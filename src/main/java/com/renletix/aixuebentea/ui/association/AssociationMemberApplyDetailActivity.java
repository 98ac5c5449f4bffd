/*
 * Shows a single join application for an association and lets the reviewer approve or reject it.
 * initView reads the association and the application from the intent, and setData fills the views.
 * The pass and reject row is shown only while the application's state is 0; otherwise a review
 * summary is shown. Approval posts straight away, while rejection first asks for confirmation. In
 * both cases checkApply sends state 1 or 2, and on success it broadcasts a member refresh for the
 * association and closes the screen.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationApply;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationMemberRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class AssociationMemberApplyDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.etSelf)
    EditText etSelf;
    @Bind(R.id.etReason)
    EditText etReason;
    @Bind(R.id.tvPass)
    TextView tvPass;
    @Bind(R.id.tvNotPass)
    TextView tvNotPass;
    @Bind(R.id.stvAuditMsg)
    SuperTextView stvAuditMsg;
    @Bind(R.id.llAudit)
    LinearLayout llAudit;

    /**
     * Both this field and associationApply are read from the intent in initView before setData
     * runs. getPageTitle, setData and checkApply all dereference them.
     */
    private Association association;
    private AssociationApply associationApply;

    /**
     * The association goes under BUNDLE and the application under BUNDLE_AUDIT, the same keys
     * initView reads back.
     */
    public static void actionStart(Context context, Association association, AssociationApply associationApply) {
        Intent intent = new Intent(context, AssociationMemberApplyDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_AUDIT, associationApply);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Unlike the member screen, the title suffix here is a literal string rather than a string
        // resource.
        return association.getName() + " - 申请";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_member_apply_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationApply = (AssociationApply) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_AUDIT);
        setData();
    }

    private void setData() {
        // The user line combines the name and the class; a user "U" in class "C" shows as "U(C)".
        stvUser.setRightString(associationApply.getUserName() + "(" + associationApply.getClassName() + ")");
        stvTime.setRightString(associationApply.getCreateTimeStr());
        etSelf.setText(associationApply.getUserProfile());
        etReason.setText(associationApply.getDescribe());
        // State 0 is the only state that shows the pass and reject row and hides the review
        // summary.
        if (associationApply.getState() == 0) {
            llAudit.setVisibility(View.VISIBLE);
            stvAuditMsg.setVisibility(View.GONE);
        } else {
            // States 1 and 2 are the codes checkApply sends for pass and reject. The summary is
            // the agree or disagree text followed by the reviewer name and review time in
            // parentheses. Any other non-zero state still shows the summary line but leaves its
            // text unset.
            if (associationApply.getState() == 1) {
                stvAuditMsg.setRightString(mContext.getString(R.string.association_agree) + "(" + associationApply.getReviewUserName() + " " + associationApply.getReviewTimeStr() + ")");
            } else if (associationApply.getState() == 2) {
                stvAuditMsg.setRightString(mContext.getString(R.string.association_disagree) + "(" + associationApply.getReviewUserName() + " " + associationApply.getReviewTimeStr() + ")");
            }
            stvAuditMsg.setVisibility(View.VISIBLE);
            llAudit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvPass, R.id.tvNotPass})
    public void onClick(View view) {
        // Both buttons share this handler, which branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tvPass:
                // Approval goes to the server with no confirmation step.
                checkApply(true);
                break;
            case R.id.tvNotPass:
                // Rejection needs confirmation. "Yes" dismisses the dialog and calls
                // checkApply(false), while "no" only dismisses it.
                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.association_not_pass_tip),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                checkApply(false);
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
                break;
        }
    }

    public void checkApply(boolean pass) {
        RequestParams params = new RequestParams();
        params.put("id", associationApply.getId());
        // pass is sent as state 1 and reject as state 2, the same values setData reads back into
        // the summary.
        params.put("state", pass ? 1 : 2);
        httpClient.post("/Association/checkApply", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The response data is parsed as a String, which onSuccess ignores; only the
                // success callback matters here.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // The broadcast carries this association, so an AssociationMemberActivity showing
                // the same id reloads its lists. The broadcast is sent before finish closes this
                // screen.
                AssociationMemberRefreshReceiver.sendBroadcast(AssociationMemberApplyDetailActivity.this, association);
                finish();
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
    }
}

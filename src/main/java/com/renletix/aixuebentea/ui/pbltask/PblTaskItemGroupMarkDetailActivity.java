/*
 * Shows one user's group mark for a PBL task item, loaded from the server, with six sections whose
 * body text can be collapsed. actionStart packs the task item and the user into the intent, and
 * initView reads them back and calls getData. getData posts both ids; on success it stores the
 * parsed PblTaskItemGroupMark in groupMark, and setFeedback copies its values into the bound
 * views. Taps on the section headers go to onClick, which flips a body's visibility together with
 * its header's arrow icon.
 */
package com.renletix.aixuebentea.ui.pbltask;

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
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemGroupMark;
import com.renletix.aixuebentea.model.pbltask.StudentMarkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

/**
 * PBL任务明细评分详情
 */
public class PblTaskItemGroupMarkDetailActivity extends BaseTitleBarActivity {
    /**
     * These fields stay non-private because the view binder assigns them directly; tv fields hold
     * names and section bodies, stv rows show a label with a right-hand value or arrow icon.
     */
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvMarkUserName)
    TextView tvMarkUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvTeacher)
    SuperTextView stvTeacher;
    @Bind(R.id.stvSelfMarkBrief)
    SuperTextView stvSelfMarkBrief;
    @Bind(R.id.tvSelfMarkBrief)
    TextView tvSelfMarkBrief;
    @Bind(R.id.stvKnowledge)
    SuperTextView stvKnowledge;
    @Bind(R.id.tvKnowledge)
    TextView tvKnowledge;
    @Bind(R.id.stvSkill)
    SuperTextView stvSkill;
    @Bind(R.id.stvDetail)
    SuperTextView stvDetail;
    @Bind(R.id.tvDetail)
    TextView tvDetail;
    @Bind(R.id.stvStudyMethod)
    SuperTextView stvStudyMethod;
    @Bind(R.id.tvStudyMethod)
    TextView tvStudyMethod;
    @Bind(R.id.stvGood)
    SuperTextView stvGood;
    @Bind(R.id.tvGood)
    TextView tvGood;
    @Bind(R.id.stvImprove)
    SuperTextView stvImprove;
    @Bind(R.id.tvImprove)
    TextView tvImprove;

    /**
     * pblTaskItem and user come from the launching intent and supply the two ids for the request;
     * groupMark stays null until a successful response arrives.
     */
    private PblTaskItem pblTaskItem;
    private StudentMarkUser user;
    private PblTaskItemGroupMark groupMark;

    /**
     * Neither argument may be null, because getData calls getId on both; they are read back with
     * getSerializableExtra under the same ConstantsUtil keys.
     */
    public static void actionStart(Context context, PblTaskItem pblTaskItem, StudentMarkUser user) {
        Intent intent = new Intent(context, PblTaskItemGroupMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pbl_task_group_evaluate_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_group_mark_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pblTaskItem = (PblTaskItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (StudentMarkUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        getData();
    }

    /**
     * Sends taskItemId and userId as request parameters; this code handles only success, so if the
     * request fails, groupMark stays null and the views keep their layout contents.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("taskItemId", pblTaskItem.getId());
        requestParams.put("userId", user.getId());
        httpClient.post("/pblTask/GetGroupMarkDetail", requestParams, new HttpBaseHandler<PblTaskItemGroupMark>(this) {
            @Override
            public BaseResult<PblTaskItemGroupMark> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PblTaskItemGroupMark>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemGroupMark data, Header[] headers) {
                // groupMark is assigned before setFeedback, which reads the field rather than the
                // argument; a null data therefore leaves the views untouched.
                super.onSuccess(data, headers);
                groupMark = data;
                setFeedback();
            }
        });
    }

    /**
     * Each call overwrites the texts with the current mark's values, while each body keeps the
     * visibility onClick last gave it; stvSkill is filled here but has no collapsible body.
     */
    private void setFeedback() {
        if (null == groupMark) return;
        tvUserName.setText(groupMark.getUserName());
        tvMarkUserName.setText(groupMark.getMarkUserName());
        stvTime.setRightString(groupMark.getCreateTimeStr());
        stvTeacher.setRightString(groupMark.getTeacherNames());
        tvSelfMarkBrief.setText(groupMark.getDescribe());
        tvKnowledge.setText(groupMark.getKnowledge());
        stvSkill.setRightString(groupMark.getSkillName());
        tvDetail.setText(groupMark.getDetail());
        tvImprove.setText(groupMark.getImprove());
        tvGood.setText(groupMark.getGood());
        tvStudyMethod.setText(groupMark.getStudyMethod());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so one instance may be passed to addActivity several times,
        // while removeActivity is called for it once, in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * The ids in this annotation must match the six rows the binder wires to this method. For each
     * row, the icon follows the body's current state: a VISIBLE body becomes GONE with
     * arrow_right, and any other state becomes VISIBLE with arrow_down. Example: the knowledge
     * body is visible, so one tap hides it and shows the right arrow, and a second tap restores it
     * with the down arrow.
     */
    @OnClick({R.id.stvSelfMarkBrief, R.id.stvKnowledge, R.id.stvDetail, R.id.stvStudyMethod, R.id.stvGood, R.id.stvImprove})
    public void onClick(View view) {
        // There is no default branch, so a view id outside these six cases changes nothing.
        switch (view.getId()) {
            case R.id.stvSelfMarkBrief:
                if (tvSelfMarkBrief.getVisibility() == View.VISIBLE) {
                    stvSelfMarkBrief.setRightIcon(R.drawable.arrow_right);
                    tvSelfMarkBrief.setVisibility(View.GONE);
                } else {
                    stvSelfMarkBrief.setRightIcon(R.drawable.arrow_down);
                    tvSelfMarkBrief.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvKnowledge:
                if (tvKnowledge.getVisibility() == View.VISIBLE) {
                    stvKnowledge.setRightIcon(R.drawable.arrow_right);
                    tvKnowledge.setVisibility(View.GONE);
                } else {
                    stvKnowledge.setRightIcon(R.drawable.arrow_down);
                    tvKnowledge.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvDetail:
                if (tvDetail.getVisibility() == View.VISIBLE) {
                    stvDetail.setRightIcon(R.drawable.arrow_right);
                    tvDetail.setVisibility(View.GONE);
                } else {
                    stvDetail.setRightIcon(R.drawable.arrow_down);
                    tvDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvStudyMethod:
                if (tvStudyMethod.getVisibility() == View.VISIBLE) {
                    stvStudyMethod.setRightIcon(R.drawable.arrow_right);
                    tvStudyMethod.setVisibility(View.GONE);
                } else {
                    stvStudyMethod.setRightIcon(R.drawable.arrow_down);
                    tvStudyMethod.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvGood:
                if (tvGood.getVisibility() == View.VISIBLE) {
                    stvGood.setRightIcon(R.drawable.arrow_right);
                    tvGood.setVisibility(View.GONE);
                } else {
                    stvGood.setRightIcon(R.drawable.arrow_down);
                    tvGood.setVisibility(View.VISIBLE);
                }
                break;
            // Improve is the last collapsible section and follows the same toggle as the five
            // above it.
            case R.id.stvImprove:
                if (tvImprove.getVisibility() == View.VISIBLE) {
                    stvImprove.setRightIcon(R.drawable.arrow_right);
                    tvImprove.setVisibility(View.GONE);
                } else {
                    stvImprove.setRightIcon(R.drawable.arrow_down);
                    tvImprove.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

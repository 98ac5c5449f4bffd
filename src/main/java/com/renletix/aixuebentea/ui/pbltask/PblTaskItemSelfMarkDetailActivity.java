/*
 * Shows one student's self-assessment of a task item, fetched from the server and laid out as rows
 * with collapsible text sections. actionStart puts the task item and the user into the intent.
 * initView reads them back and calls getData, which posts their ids to the detail endpoint and
 * parses the reply into a PblTaskItemSelfMark. onSuccess stores that object in selfMark, and
 * setFeedback copies its fields into the bound views. Tapping one of three header rows switches
 * its text section between shown and hidden and swaps the arrow icon to match.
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
import com.renletix.aixuebentea.model.pbltask.PblTaskItemSelfMark;
import com.renletix.aixuebentea.model.pbltask.StudentMarkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

public class PblTaskItemSelfMarkDetailActivity extends BaseTitleBarActivity{

    @Bind(R.id.tvUserName)
    TextView tvUserName;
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

    private PblTaskItem pblTaskItem;
    private StudentMarkUser user;
    private PblTaskItemSelfMark selfMark;

    /**
     * Both extras are read back in initView under the same keys, and both must be present because
     * getData calls getId on each of them.
     */
    public static void actionStart(Context context, PblTaskItem pblTaskItem, StudentMarkUser user) {
        Intent intent = new Intent(context, PblTaskItemSelfMarkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pbl_task_self_evaluate_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // These are Serializable extras, so the cast must match the type that was put; if an extra
        // is absent the field is null.
        pblTaskItem = (PblTaskItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (StudentMarkUser)intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // The request goes out at once, and the views stay at their layout defaults until the
        // reply is handled.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", pblTaskItem.getId());
        params.put("userId", user.getId());
        httpClient.post("/pblTask/GetSelfMarkDetail", params, new HttpBaseHandler<PblTaskItemSelfMark>(this) {
            @Override
            public BaseResult<PblTaskItemSelfMark> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds the
                // data as a PblTaskItemSelfMark instead of a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PblTaskItemSelfMark>>(){});
            }

            @Override
            public void onSuccess(PblTaskItemSelfMark selfMark, Header[] headers) {
                // The base handler runs first; the result is then stored and shown.
                super.onSuccess(selfMark, headers);
                // The qualified this is needed because the parameter has the same name as the
                // field.
                PblTaskItemSelfMarkDetailActivity.this.selfMark = selfMark;
                setFeedback();
            }
        });
    }

    private void setFeedback() {
        // A null result leaves every view as it was instead of filling it with empty values.
        if (selfMark == null) {
            return;
        }
        tvUserName.setText(selfMark.getUserName());
        // On the SuperTextView rows the value goes into the right-hand text, next to the row's
        // label.
        stvTime.setRightString(selfMark.getCreateTimeStr());
        stvTeacher.setRightString(selfMark.getTeacherNames());
        tvSelfMarkBrief.setText(selfMark.getSelfDescribe());
        tvKnowledge.setText(selfMark.getKnowledge());
        stvSkill.setRightString(selfMark.getSkillName());
        tvDetail.setText(selfMark.getDetail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy; the activity is added again on every resume.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Only these three header rows toggle; stvSkill shows its value on the row itself and has no
     * section to expand.
     */
    @OnClick({R.id.stvSelfMarkBrief, R.id.stvKnowledge, R.id.stvDetail})
    public void onClick(View view) {
        // Each case uses the same rule: a visible section is hidden and its arrow points right,
        // and any other visibility makes it visible with the arrow pointing down. For example, the
        // first tap on a section that starts hidden shows it, and the next tap hides it again.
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_self_mark_detail;
    }
}

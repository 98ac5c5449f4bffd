/*
 * Shows the details of one association activity and its attached files. actionStart passes the
 * association and the activity through the intent. initView reads them back, attaches an
 * AttachFlowAdapter backed by fileInfoList to the tag flow, and requests
 * /Association/GetActivityDetail with the activity's id. On success the server's copy replaces the
 * held activity and setData fills the views, showing the file section only when attachments exist.
 * The page title is built from the held activity's title.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会活动——详情
 */
public class AssociationActivityDetailActivity extends BaseTitleBarActivity {
    private Association association;
    private AssociationActivity associationActivity;
    /**
     * Shared with the adapter; setData refills it in place so that the adapter keeps the same
     * list.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private AttachFlowAdapter adapter;

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvPlace)
    SuperTextView stvPlace;
    @Bind(R.id.stvTargetUser)
    SuperTextView stvTargetUser;
    @Bind(R.id.etActivityPlan)
    EditText etActivityPlan;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFile)
    LinearLayout llFile;


    public static void actionStart(Context context, Association association, AssociationActivity associationActivity) {
        Intent intent = new Intent(context, AssociationActivityDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY, associationActivity);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return associationActivity.getTitle() + " - 详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_activity_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationActivity = (AssociationActivity) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY);
        adapter = new AttachFlowAdapter(this, fileInfoList, false);
        tagFlow.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the id of the activity from the intent is sent; the rest of the details come from
        // the response.
        params.put("id", associationActivity.getId());
        httpClient.post("/Association/GetActivityDetail", params, new HttpBaseHandler<AssociationActivity>(this) {
            @Override
            public BaseResult<AssociationActivity> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<AssociationActivity>>() {
                });
            }

            @Override
            public void onSuccess(AssociationActivity associationActivity, Header[] headers) {
                // The parameter shadows the field, so the field is set through the qualified this;
                // setData then reads the server's copy.
                AssociationActivityDetailActivity.this.associationActivity = associationActivity;
                setData();
            }
        });
    }

    private void setData() {
        // If the response holds no activity, the field becomes null and the views keep whatever
        // text they had.
        if (associationActivity != null) {
            stvTitle.setRightString(associationActivity.getTitle());
            stvUserName.setRightString(associationActivity.getUserName());
            stvTime.setRightString(associationActivity.getActivityTimeStr());
            stvPlace.setRightString(associationActivity.getPlace());
            stvTargetUser.setRightString(associationActivity.getTargetUser());
            etActivityPlan.setText(associationActivity.getActivityPlan());
            etDescribe.setText(associationActivity.getDescribe());
            // An absent or empty file list hides the whole attachment section instead of showing
            // an empty tag flow.
            if (associationActivity.getFileList() != null && associationActivity.getFileList().size() > 0) {
                // Clearing first means that a repeated load replaces the attachments instead of
                // duplicating them.
                fileInfoList.clear();
                fileInfoList.addAll(associationActivity.getFileList());
                // notifyDataChanged is the tag flow adapter's own refresh call, which redraws the
                // tags from fileInfoList.
                adapter.notifyDataChanged();
                llFile.setVisibility(View.VISIBLE);
            } else {
                llFile.setVisibility(View.GONE);
            }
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

}

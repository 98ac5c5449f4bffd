/*
 * Shows one user's feedback on a teaching-research item as read-only. It has collapsible sections
 * for the text and the attachments, and a button that requests a download from the server.
 * actionStart passes the research item and the feedback in the intent, and initView reads both.
 * getData then refetches the feedback by research id and user id, and setData fills the views from
 * that fresh copy. zipDownload asks the server for a path and hands the full URL to
 * DownloadUtil.downloadOrOpen.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.content.Context;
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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

public class TeachResearchFeedbackDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvFeedbackContent)
    SuperTextView stvFeedbackContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvFeedbackFile;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;

    private TeachResearch teachResearch;
    /**
     * Starts as the copy from the intent, which getData and zipDownload need for researchId and
     * userId. getData replaces it with the server's version on success.
     */
    private TeachResearchFeedback feedback;

    public static void actionStart(Context context, TeachResearch teachResearch, TeachResearchFeedback feedback) {
        Intent intent = new Intent(context, TeachResearchFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, teachResearch);
        intent.putExtra(ConstantsUtil.BUNDLE_TEACH_RESEARCH_FEEDBACK, feedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds "<user name> - <research title> - <feedback label>" from the two intent objects.
        return feedback.getUserName() + " - " + teachResearch.getTitle() + " - " + getString(R.string.feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_feedback_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        teachResearch = (TeachResearch) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        feedback = (TeachResearchFeedback) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TEACH_RESEARCH_FEEDBACK);
        getData();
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

    @OnClick({R.id.tvDownload, R.id.stvFeedbackContent, R.id.stvFeedbackFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDownload:
                zipDownload();
                break;
            case R.id.stvFeedbackContent:
                // Each header toggles its section. A visible section becomes gone and shows a
                // right arrow; any other state becomes visible and shows a down arrow.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFeedbackFile:
                if (tfFeedbackFile.getVisibility() == View.VISIBLE) {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_right);
                    tfFeedbackFile.setVisibility(View.GONE);
                } else {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_down);
                    tfFeedbackFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("researchId", feedback.getResearchId());
        params.put("userId", feedback.getUserId());
        httpClient.post("/TeachResearch/GetFeedbackDetail", params, new HttpBaseHandler<TeachResearchFeedback>(this) {
            @Override
            public BaseResult<TeachResearchFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TeachResearchFeedback>>() {
                });
            }

            @Override
            public void onSuccess(final TeachResearchFeedback feedback, Header[] headers) {
                // The qualified this is needed because the parameter shadows the field.
                TeachResearchFeedbackDetailActivity.this.feedback = feedback;
                setData();
            }
        });
    }

    private void setData() {
        // A null body leaves every view unfilled.
        if (feedback == null) {
            return;
        }

        stvTitle.setRightString(teachResearch.getTitle());
        stvUserName.setRightString(feedback.getUserName());
        stvTime.setRightString(feedback.getModifyTimeStr());
        tvContent.setText(feedback.getContent());
        // The file row is shown only when the list has items. Its adapter gets false where the
        // editing screen passes true.
        if (feedback.getTeachResearchFeedbackFileList().size() > 0) {
            AttachFlowAdapter feedbackFileAdapter = new AttachFlowAdapter(this, feedback.getTeachResearchFeedbackFileList(), false);
            tfFeedbackFile.setAdapter(feedbackFileAdapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }
    }

    private void zipDownload() {
        RequestParams params = new RequestParams();
        // Uses the same researchId and userId pair as getData. The server's reply string is then
        // treated as a path under the resource root.
        params.put("researchId", feedback.getResearchId());
        params.put("userId", feedback.getUserId());
        httpClient.post("/TeachResearch/Download", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                // The URL is AppHttpClient.getResourceRootUrl() followed directly by the returned
                // string, with no separator added.
                DownloadUtil.downloadOrOpen(TeachResearchFeedbackDetailActivity.this, AppHttpClient.getResourceRootUrl() + str);
            }
        });
    }
}

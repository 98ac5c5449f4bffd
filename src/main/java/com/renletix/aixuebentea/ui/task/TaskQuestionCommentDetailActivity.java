/*
 * Shows one task question with its reply, its attachments and the comments posted on it.
 * actionStart packs the question into the launching Intent. initView reads it back, attaches the
 * comment adapter, fills the question and reply sections, and then posts the question id to the
 * server. When the response arrives, the shared comment list is refilled and the empty-state text
 * is shown or hidden. Tapping a header row toggles the content or attachment panel under it.
 */
package com.renletix.aixuebentea.ui.task;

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
import com.renletix.aixuebentea.adapter.task.TaskQuestionCommentAdpater;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.model.task.TaskQuestionComment;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionCommentDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvAskUser)
    SuperTextView stvAskUser;
    @Bind(R.id.stvAskTime)
    SuperTextView stvAskTime;
    @Bind(R.id.stvQuestionContent)
    SuperTextView stvQuestionContent;
    @Bind(R.id.tvQuestionContent)
    TextView tvQuestionContent;
    @Bind(R.id.stvQuestionFile)
    SuperTextView stvQuestionFile;
    @Bind(R.id.tfQuestionFile)
    TagFlowLayout tfQuestionFile;
    @Bind(R.id.llQuestionFile)
    LinearLayout llQuestionFile;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.tvReplyContent)
    TextView tvReplyContent;
    @Bind(R.id.stvReplyFile)
    SuperTextView stvReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.llReply)
    LinearLayout llReply;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Set from the Intent in initView and dereferenced without a null check by the title and fill
     * methods, so the launching Intent must carry it.
     */
    private TaskQuestion taskQuestion;
    /**
     * The adapter receives this same list object. onSuccess changes its contents in place rather
     * than assigning a new list, so the adapter keeps seeing the current comments.
     */
    private List<TaskQuestionComment> taskQuestionCommentList = new ArrayList<>();
    private TaskQuestionCommentAdpater taskQuestionCommentAdpater;

    public static void actionStart(Context context, TaskQuestion taskQuestion) {
        Intent intent = new Intent(context, TaskQuestionCommentDetailActivity.class);
        // getSerializableExtra reads the question back under the same ConstantsUtil.BUNDLE key, so
        // both sides must keep using that key.
        intent.putExtra(ConstantsUtil.BUNDLE, taskQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_question_comment;
    }

    @Override
    protected String getPageTitle() {
        // Joins the string resource and the task name with " - ". For a task named "Unit 3" the
        // title ends in " - Unit 3", and a null name would appear as "null".
        return getString(R.string.group_question_comment) + " - " + taskQuestion.getTaskName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskQuestion = (TaskQuestion) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter is attached before getData so that onSuccess can notify it, and after
        // taskQuestion is read because setTaskQuestion and getData both use it.
        initAdapter();
        setTaskQuestion();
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

    @OnClick({R.id.stvQuestionContent, R.id.stvQuestionFile, R.id.stvReplyContent, R.id.stvReplyFile})
    public void onClick(View view) {
        // Each case follows the same rule. A VISIBLE panel becomes GONE and its header shows
        // arrow_right; any other state becomes VISIBLE with arrow_down, so the arrow always tracks
        // whether the panel is open.
        switch (view.getId()) {
            case R.id.stvQuestionContent:
                if (tvQuestionContent.getVisibility() == View.VISIBLE) {
                    tvQuestionContent.setVisibility(View.GONE);
                    stvQuestionContent.setRightIcon(R.drawable.arrow_right);
                }
                else {
                    tvQuestionContent.setVisibility(View.VISIBLE);
                    stvQuestionContent.setRightIcon(R.drawable.arrow_down);
                }
                break;
            // Only the tag flow is toggled, so the surrounding llQuestionFile and its header row
            // stay on screen. The same applies to the reply files below.
            case R.id.stvQuestionFile:
                if (tfQuestionFile.getVisibility() == View.VISIBLE) {
                    tfQuestionFile.setVisibility(View.GONE);
                    stvQuestionFile.setRightIcon(R.drawable.arrow_right);
                }
                else {
                    tfQuestionFile.setVisibility(View.VISIBLE);
                    stvQuestionFile.setRightIcon(R.drawable.arrow_down);
                }
                break;
            case R.id.stvReplyContent:
                if (tvReplyContent.getVisibility() == View.VISIBLE) {
                    tvReplyContent.setVisibility(View.GONE);
                    stvReplyContent.setRightIcon(R.drawable.arrow_right);
                }
                else {
                    tvReplyContent.setVisibility(View.VISIBLE);
                    stvReplyContent.setRightIcon(R.drawable.arrow_down);
                }
                break;
            case R.id.stvReplyFile:
                if (tfReplyFile.getVisibility() == View.VISIBLE) {
                    tfReplyFile.setVisibility(View.GONE);
                    stvReplyFile.setRightIcon(R.drawable.arrow_right);
                }
                else {
                    tfReplyFile.setVisibility(View.VISIBLE);
                    stvReplyFile.setRightIcon(R.drawable.arrow_down);
                }
                break;
        }
    }

    private void initAdapter() {
        taskQuestionCommentAdpater = new TaskQuestionCommentAdpater(this, taskQuestionCommentList);
        listView.setAdapter(taskQuestionCommentAdpater);
    }
    
    private void setTaskQuestion() {
        stvAskUser.setRightString(taskQuestion.getAskUsers());
        stvAskTime.setRightString(StringUtil.dateToString(taskQuestion.getCreateTime()));
        tvQuestionContent.setText(taskQuestion.getAskContent());
        List<FileInfo> askFileList = taskQuestion.getAskFileList();
        // getAskFileList must return a list, not null, since size() is called on it. With zero
        // files the whole attachment block, header included, is hidden.
        if (askFileList.size() > 0) {
            AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, askFileList, false);
            tfQuestionFile.setAdapter(attachFlowAdapter);
            llQuestionFile.setVisibility(View.VISIBLE);
        }
        else {
            llQuestionFile.setVisibility(View.GONE);
        }

        List<FileInfo> answerFileList = taskQuestion.getAnswerFileList();
        // The reply block is hidden only when the answer text is empty and there are no answer
        // files. With two files and blank text, the block still shows, with empty text and the
        // file list.
        if (StringUtil.isEmpty(taskQuestion.getAnswerContent()) && answerFileList.size() == 0) {
            llReply.setVisibility(View.GONE);
        }
        else {
            tvReplyContent.setText(taskQuestion.getAnswerContent());
            // Attachments get their own visibility inside the reply block, so a text-only reply
            // hides just llReplyFile.
            if (answerFileList.size() > 0) {
                AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(this, answerFileList, false);
                tfReplyFile.setAdapter(attachFlowAdapter);
                llReplyFile.setVisibility(View.VISIBLE);
            }
            else {
                llReplyFile.setVisibility(View.GONE);
            }
            llReply.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The question id is the only parameter, so the server decides which comments come back.
        requestParams.put("id", taskQuestion.getId());
        httpClient.post("/task/GetQuestionComment", requestParams, new HttpBaseHandler<List<TaskQuestionComment>>(this) {
            @Override
            public void onSuccess(List<TaskQuestionComment> taskQuestionCommentList, Header[] headers) {
                // The callback parameter has the same name as the field, so the qualified this is
                // needed to reach the field. Inside this method, the unqualified name means the
                // response list.
                TaskQuestionCommentDetailActivity.this.taskQuestionCommentList.clear();
                TaskQuestionCommentDetailActivity.this.taskQuestionCommentList.addAll(taskQuestionCommentList);
                // The adapter is told about the new contents only after clear and addAll have both
                // run, so it never redraws from a half-filled list.
                taskQuestionCommentAdpater.notifyDataSetChanged();

                // This checks the response list, which has the same size as the field list after
                // addAll. An empty response shows tvEmpty.
                if (taskQuestionCommentList.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                }
                else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public BaseResult<List<TaskQuestionComment>> getBaseResult(String responseString) {
                // The TypeReference subclass carries the full generic type, so fastjson builds
                // each element as a TaskQuestionComment rather than as a generic JSON object.
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<List<TaskQuestionComment>>>() {
                        });
            }
        });
    }

}

/*
 * Shows a task feedback entry read from the fragment arguments: sender name, time, feedback text
 * and feedback attachments, plus the reply text and reply attachments when present. initView fills
 * all of this once through setFeedback. After that, onClick only toggles the body under each of
 * four header rows and swaps its arrow icon between right (collapsed) and down (expanded).
 */
package com.renletix.aixuebentea.ui.task.fregment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskFeedbackFragment extends BaseFragment {
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvFeedbackContent)
    SuperTextView stvFeedbackContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llReplyContent)
    LinearLayout llReplyContent;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.tvReplyContent)
    TextView tvReplyContent;
    @Bind(R.id.llFeedbackFile)
    LinearLayout llFeedbackFile;
    @Bind(R.id.stvFeedbackFile)
    SuperTextView stvFeedbackFile;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.stvReplyFile)
    SuperTextView stvReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    /**
     * Set once in initView, and it must be non-null before setFeedback runs.
     */
    private TaskFeedback taskFeedback;
    /**
     * Kept as a field because setReplyFileVisibility reads its count after setFeedback creates it.
     */
    private AttachFlowAdapter replyFileAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_feedback;
    }

    @Override
    protected void initView(Bundle state) {
        taskFeedback = (TaskFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        setFeedback();
    }

    private void setFeedback() {
        stvUserName.setRightString(taskFeedback.getUserName());
        stvTime.setRightString(StringUtil.dateToString(taskFeedback.getCreateTime()));
        tvContent.setText(taskFeedback.getFeedbackContent());
        // getFeedbackFileList must return a non-null list. An empty list hides the whole
        // attachment section, and no adapter is set.
        if (taskFeedback.getFeedbackFileList().size() > 0) {
            AttachFlowAdapter feedbackFileAdapter = new AttachFlowAdapter(getContext(), taskFeedback.getFeedbackFileList(), false);
            tfFeedbackFile.setAdapter(feedbackFileAdapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }
        // The reply text section is shown only when StringUtil.isNotEmpty judges the answer
        // content non-empty.
        if (StringUtil.isNotEmpty(taskFeedback.getAnswerContent())) {
            tvReplyContent.setText(taskFeedback.getAnswerContent());
            llReplyContent.setVisibility(View.VISIBLE);
        } else {
            llReplyContent.setVisibility(View.GONE);
        }
        List<FileInfo> replyFileList = taskFeedback.getAnswerFileList();
        // Unlike the feedback files, the reply adapter is always created, even for an empty list.
        // Visibility is decided afterwards from its count.
        replyFileAdapter = new AttachFlowAdapter(getContext(), replyFileList, false);
        // setMaxCount(5) is applied only to reply attachments; the feedback attachment adapter
        // gets no such call.
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // Judges the section by the adapter's reported count, not by the raw list size.
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.stvFeedbackContent, R.id.stvReplyContent, R.id.stvFeedbackFile, R.id.stvReplyFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFeedbackContent:
                // Each case reads the body's current visibility to pick the new state, so a body
                // starts in whatever state the layout gives it. A body that is GONE or INVISIBLE
                // counts as collapsed and becomes VISIBLE.
                if (tvContent.getVisibility() == View.VISIBLE) {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                } else {
                    stvFeedbackContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReplyContent:
                if (tvReplyContent.getVisibility() == View.VISIBLE) {
                    stvReplyContent.setRightIcon(R.drawable.arrow_right);
                    tvReplyContent.setVisibility(View.GONE);
                } else {
                    stvReplyContent.setRightIcon(R.drawable.arrow_down);
                    tvReplyContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvFeedbackFile:
                // Toggling the flow layout hides only the tags inside the section. The outer
                // llFeedbackFile container set by setFeedback keeps its visibility.
                if (tfFeedbackFile.getVisibility() == View.VISIBLE) {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_right);
                    tfFeedbackFile.setVisibility(View.GONE);
                } else {
                    stvFeedbackFile.setRightIcon(R.drawable.arrow_down);
                    tfFeedbackFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReplyFile:
                if (tfReplyFile.getVisibility() == View.VISIBLE) {
                    stvReplyFile.setRightIcon(R.drawable.arrow_right);
                    tfReplyFile.setVisibility(View.GONE);
                } else {
                    stvReplyFile.setRightIcon(R.drawable.arrow_down);
                    tfReplyFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}

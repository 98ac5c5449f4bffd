/*
 * Shows one task question read from the fragment arguments: who asked and when, the question text
 * and its attachments, and the reply text and reply attachments when present. initView
 * deserializes the TaskQuestion and fills every section once, hiding any section with nothing to
 * show through its outer LinearLayout. After that, the only changes come from onClick, which
 * expands or collapses the inner content of whichever header was tapped and swaps its arrow icon.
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
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskQuestionFragment extends BaseFragment {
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
    @Bind(R.id.llReplyContent)
    LinearLayout llReplyContent;
    @Bind(R.id.stvReplyContent)
    SuperTextView stvReplyContent;
    @Bind(R.id.tvReplyContent)
    TextView tvReplyContent;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.stvReplyFile)
    SuperTextView stvReplyFile;

    /**
     * Set once in initView and only read afterwards.
     */
    private TaskQuestion taskQuestion;
    /**
     * Kept as a field because reply-file visibility is decided from this adapter's item count
     * rather than from the raw list.
     */
    private AttachFlowAdapter replyFileAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must hold a TaskQuestion stored under ConstantsUtil.BUNDLE.
        Bundle bundle = getArguments();
        taskQuestion = (TaskQuestion) bundle.getSerializable(ConstantsUtil.BUNDLE);
        setTaskQuestion();
    }

    private void setTaskQuestion(){
        stvAskUser.setRightString(taskQuestion.getAskUsers());
        stvAskTime.setRightString(StringUtil.dateToString(taskQuestion.getCreateTime()));
        tvQuestionContent.setText(taskQuestion.getAskContent());
        List<FileInfo> fileInfoList = taskQuestion.getAskFileList();
        // The ask file list is read without a null check, so it must be non-null; an empty list
        // hides the whole question-file block instead of showing an empty flow layout.
        if(fileInfoList.size() > 0) {
            AttachFlowAdapter flowAdapter = new AttachFlowAdapter(getContext(), fileInfoList, false);
            tfQuestionFile.setAdapter(flowAdapter);
            llQuestionFile.setVisibility(View.VISIBLE);
        }
        else{
            llQuestionFile.setVisibility(View.GONE);
        }

        // Reply text and reply files are checked separately, and each controls its own container.
        if(StringUtil.isNotEmpty(taskQuestion.getAnswerContent())){
            tvReplyContent.setText(taskQuestion.getAnswerContent());
            llReplyContent.setVisibility(View.VISIBLE);
        }
        else{
            llReplyContent.setVisibility(View.GONE);
        }

        List<FileInfo> ansFileList = taskQuestion.getAnswerFileList();
        // The adapter is built even for an empty list, so tfReplyFile always has one;
        // setReplyFileVisibility then hides the block when the adapter holds zero items.
        replyFileAdapter = new AttachFlowAdapter(getContext(), ansFileList, false);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();

    }

    /**
     * Visible with one or more attachments, gone with zero.
     */
    private void setReplyFileVisibility(){
        if(replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        }
        else{
            llReplyFile.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tapped header's inner view: a visible view becomes GONE and its arrow points
     * right, otherwise it becomes VISIBLE and its arrow points down. For example, if the question
     * text is showing, one tap hides it with arrow_right and the next shows it again with
     * arrow_down. Only the inner view changes; the outer LinearLayouts set by setTaskQuestion are
     * left as they are.
     */
    @OnClick({R.id.stvQuestionContent, R.id.stvQuestionFile, R.id.stvReplyContent, R.id.stvReplyFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvQuestionContent:
                if(tvQuestionContent.getVisibility() == View.VISIBLE){
                    stvQuestionContent.setRightIcon(R.drawable.arrow_right);
                    tvQuestionContent.setVisibility(View.GONE);
                }
                else{
                    stvQuestionContent.setRightIcon(R.drawable.arrow_down);
                    tvQuestionContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvQuestionFile:
                if(tfQuestionFile.getVisibility() == View.VISIBLE){
                    stvQuestionFile.setRightIcon(R.drawable.arrow_right);
                    tfQuestionFile.setVisibility(View.GONE);
                }
                else{
                    stvQuestionFile.setRightIcon(R.drawable.arrow_down);
                    tfQuestionFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReplyContent:
                if(tvReplyContent.getVisibility() == View.VISIBLE){
                    stvReplyContent.setRightIcon(R.drawable.arrow_right);
                    tvReplyContent.setVisibility(View.GONE);
                }
                else{
                    stvReplyContent.setRightIcon(R.drawable.arrow_down);
                    tvReplyContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvReplyFile:
                if(tfReplyFile.getVisibility() == View.VISIBLE){
                    stvReplyFile.setRightIcon(R.drawable.arrow_right);
                    tfReplyFile.setVisibility(View.GONE);
                }
                else{
                    stvReplyFile.setRightIcon(R.drawable.arrow_down);
                    tfReplyFile.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * This layout must contain every id the binder looks up, since those lookups are required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_question;
    }

}

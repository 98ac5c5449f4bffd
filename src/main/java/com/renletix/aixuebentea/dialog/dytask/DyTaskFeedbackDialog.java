/*
 * Shows one person's feedback on a task: the user's name as the title, the feedback text, and its
 * attached files as a flow of tags. The constructor merges the five feedback file fields into one
 * file list. initView then fills the views from the feedback and that list.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.dytask.DyTaskFeedback;
import com.renletix.aixuebentea.utils.FileUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DyTaskFeedbackDialog extends BaseDialog {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tfFeedbackFile)
    TagFlowLayout tfFeedbackFile;
    @Bind(R.id.llTaskFile)
    LinearLayout llTaskFile;
    @Bind(R.id.tvContent)
    TextView tvContent;
    AttachFlowAdapter adapter;
    private DyTaskFeedback dyTaskFeedback;
    private List<FileInfo> fileList;

    public DyTaskFeedbackDialog(Context context, DyTaskFeedback dyTaskFeedback) {
        super(context, true);
        this.dyTaskFeedback = dyTaskFeedback;

        // The resulting list must be non-null, because initView reads its size.
        this.fileList = FileUtils.convertFileToList(dyTaskFeedback.getFeedbackFile1(),
                dyTaskFeedback.getFeedbackFile2(), dyTaskFeedback.getFeedbackFile3(),
                dyTaskFeedback.getFeedbackFile4(), dyTaskFeedback.getFeedbackFile5());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dytask_feedback_content;
    }

    @Override
    public void initView() {
        tvTitle.setText(dyTaskFeedback.getUserName());

        tvContent.setText(dyTaskFeedback.getContent());

        adapter = new AttachFlowAdapter(context, fileList, false);
        tfFeedbackFile.setAdapter(adapter);

        // The section is revealed when at least one file is present and is never hidden here. With
        // no files, it keeps the visibility the layout gives it.
        if (fileList.size() > 0) {
            llTaskFile.setVisibility(View.VISIBLE);
        }
    }
}

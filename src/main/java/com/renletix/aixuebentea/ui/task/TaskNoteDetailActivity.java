/*
 * Shows one note written on a task: the task name, the note's author, its creation time, its text
 * and any attached feedback files. actionStart puts the Task and TaskNote into the intent as
 * serializable extras. initView reads them back, and setNote fills the views. onClick then opens
 * or closes the text section and the attachment list.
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

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskNote;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskNoteDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvNoteContent)
    SuperTextView stvNoteContent;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llNoteFile)
    LinearLayout llNoteFile;
    @Bind(R.id.stvNoteFile)
    SuperTextView stvNoteFile;
    @Bind(R.id.tfNoteFile)
    TagFlowLayout tfNoteFile;

    /**
     * Both fields come from the intent in initView. getPageTitle and setNote use them without a
     * null check, so the screen must be started through actionStart with non-null values.
     */
    private Task task;
    private TaskNote taskNote;

    public static void actionStart(Context context, Task task, TaskNote taskNote) {
        Intent intent = new Intent(context, TaskNoteDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_NOTE, taskNote);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_note_detail;
    }

    @Override
    protected String getPageTitle() {
        // The title joins the task name, " - ", the author and the note-detail string, with no
        // separator before that string.
        return task.getName() + " - " + taskNote.getUserName() + getString(R.string.note_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        task = (Task) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        taskNote = (TaskNote) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_NOTE);
        setNote();
    }

    private void setNote() {
        stvTitle.setRightString(task.getName());
        stvUserName.setRightString(taskNote.getUserName());
        stvTime.setRightString(StringUtil.dateToString(taskNote.getCreateTime()));

        tvContent.setText(taskNote.getContent());
        // The attachment section is shown only when the note has at least one feedback file. With
        // an empty list it is set to GONE, so no empty flow layout appears. getFeedbackFileList
        // must not return null here.
        if (taskNote.getFeedbackFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, taskNote.getFeedbackFileList(), false);
            tfNoteFile.setAdapter(adapter);
            llNoteFile.setVisibility(View.VISIBLE);
        } else {
            llNoteFile.setVisibility(View.GONE);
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

    @OnClick({R.id.stvNoteContent, R.id.stvNoteFile})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stvNoteContent:
                // Each row toggles its own section. A visible section is hidden and its arrow
                // points right; a hidden one is shown with a down arrow.
                if(tvContent.getVisibility() == View.VISIBLE){
                    stvNoteContent.setRightIcon(R.drawable.arrow_right);
                    tvContent.setVisibility(View.GONE);
                }else{
                    stvNoteContent.setRightIcon(R.drawable.arrow_down);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvNoteFile:
                if(tfNoteFile.getVisibility() == View.VISIBLE){
                    stvNoteFile.setRightIcon(R.drawable.arrow_right);
                    tfNoteFile.setVisibility(View.GONE);
                }else{
                    stvNoteFile.setRightIcon(R.drawable.arrow_down);
                    tfNoteFile.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }
}

/*
 * Shows one feedback entry for a PBL task item and lets the user pick a comment and a mark status,
 * fill in two texts and submit them. actionStart passes the item and feedback through the Intent.
 * initView reads them back and calls getData, which posts the feedback id, replaces taskFeedback
 * with the server copy and fills the views through setFeedback. Taps either fold sections open and
 * shut or open single-choice dialogs that write the choice into taskFeedback. reply checks the two
 * texts, posts the id, choices and texts, then broadcasts a list refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

public class PblTaskItemFeedbackDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvUserName)
    TextView tvUserName;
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
    @Bind(R.id.mleStudentAnswerInfo)
    MultiLineEditText mleStudentAnswerInfo;
    @Bind(R.id.tvStudentComment)
    TextView tvStudentComment;
    @Bind(R.id.mleStudentAnswerDetail)
    MultiLineEditText mleStudentAnswerDetail;
    @Bind(R.id.stvMarkStatus)
    SuperTextView stvMarkStatus;
    private PblTaskItem pblTaskItem;
    /**
     * Starts as the copy from the Intent, of which getData only uses the id. It is then replaced
     * by the server copy, changed by the two dialogs and read by reply, so it carries the user's
     * choices until they are submitted.
     */
    private PblTaskItemFeedback taskFeedback;

    /**
     * Entry i matches a stored studentComment of i + 1; 0 means no comment has been chosen yet.
     */
    private String[] teacherComments = {"积极高效完成自己任务并帮助同伴完成", "积极高效完成自己任务效果良好", "不能完成自己任务，态度消极"};
    /**
     * Unlike teacherComments, entry i matches a stored markStatus of exactly i.
     */
    private String[] markStatusNames = {"合格", "优秀", "不合格"};

    /**
     * Both objects are read back in initView with getSerializableExtra under the same two keys, so
     * the keys here and there must stay paired.
     */
    public static void actionStart(Context context, PblTaskItem taskItem, PblTaskItemFeedback taskItemFeedback) {
        Intent intent = new Intent(context, PblTaskItemFeedbackDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskItem);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK, taskItemFeedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pbl_task_item_feedback_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pblTaskItem = (PblTaskItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        taskFeedback = (PblTaskItemFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_FEEDBACK);
        // getData needs taskFeedback from the Intent to be non-null, since it reads its id at
        // once.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskFeedback.getId());
        // The handler turns the response body into a BaseResult through getBaseResult before
        // onSuccess receives the PblTaskItemFeedback.
        httpClient.post("/pblTask/GetTaskItemFeedbackDetail", params, new HttpBaseHandler<PblTaskItemFeedback>(this) {
            @Override
            public BaseResult<PblTaskItemFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PblTaskItemFeedback>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemFeedback taskFeedback, Header[] headers) {
                super.onSuccess(taskFeedback, headers);
                // On a null result the views are not filled and the copy from the Intent is kept.
                if (taskFeedback != null) {
                    PblTaskItemFeedbackDetailActivity.this.taskFeedback = taskFeedback;
                    mTitleBar.setTitle(getString(R.string.pbl_task_item_feedback_detail));
                    setFeedback();
                }
            }
        });
    }

    private void setFeedback() {
        tvUserName.setText(taskFeedback.getUserTitle());
        stvTime.setRightString(taskFeedback.getCreateTimeStr());
        tvContent.setText(taskFeedback.getContent());
        // A feedback with no attachments hides the whole attachment block rather than showing an
        // empty flow layout.
        if (taskFeedback.getFeedbackFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(this, taskFeedback.getFeedbackFileList(), false);
            tfFeedbackFile.setAdapter(adapter);
            llFeedbackFile.setVisibility(View.VISIBLE);
        } else {
            llFeedbackFile.setVisibility(View.GONE);
        }
        // A 0 from the server is replaced by 1 and the first entry is shown, so reply sends 1 even
        // if the comment dialog is never opened.
        if (taskFeedback.getStudentComment() == 0) {
            taskFeedback.setStudentComment(1);
            tvStudentComment.setText(teacherComments[0]);
        } else {
            tvStudentComment.setText(taskFeedback.getStudentCommentStr());
        }
        mleStudentAnswerInfo.setContentText(taskFeedback.getStudentAnswerInfo());
        mleStudentAnswerDetail.setContentText(taskFeedback.getStudentAnswerDetail());
        // The shown status is the server's own text; markStatusNames is only used once the user
        // picks from the dialog.
        stvMarkStatus.setRightString(taskFeedback.getMarkStatusStr());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, so the screen stays in the base class's list
        // from its first resume until it is destroyed.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvFeedbackContent, R.id.stvFeedbackFile, R.id.llTeacherComment, R.id.stvMarkStatus, R.id.llReply})
    public void onClick(View view) {
        // The first two cases fold a section open or shut and swap the arrow icon to match.
        switch (view.getId()) {
            case R.id.stvFeedbackContent:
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
            case R.id.llTeacherComment:
                // studentComment is 1-based, the dialog index 0-based
                int checkedIndex = taskFeedback.getStudentComment();
                // Keeps an unset 0 at index 0 rather than -1; a stored 3 preselects index 2.
                if (checkedIndex > 0) {
                    checkedIndex--;
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.pbl_task_item_student_feedback_teacher_comment), teacherComments, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any which past the end of the array so the lookup below cannot
                        // go out of bounds.
                        if (which >= teacherComments.length) {
                            return;
                        }
                        tvStudentComment.setText(teacherComments[which]);
                        // Converts back to the 1-based form; picking index 2 stores 3.
                        taskFeedback.setStudentComment(which + 1);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvMarkStatus:
                // markStatus is used as the dialog index as is; a stored 1 preselects
                // markStatusNames[1].
                checkedIndex = taskFeedback.getMarkStatus();
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.pbl_task_item_student_feedback_comment), markStatusNames, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= markStatusNames.length) {
                            return;
                        }
                        stvMarkStatus.setRightString(markStatusNames[which]);
                        // Stored as the 0-based index, matching the direct lookup used to open the
                        // dialog.
                        taskFeedback.setMarkStatus(which);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llReply:
                reply();
                break;
        }
    }

    private void reply() {
        // Both texts are required; if either is empty a toast is shown and nothing is sent.
        if (StringUtil.isEmpty(mleStudentAnswerInfo.getContentText())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_item_student_feedback_finish_info);
            return;
        }
        if (StringUtil.isEmpty(mleStudentAnswerDetail.getContentText())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_item_student_feedback_finish_detail);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", taskFeedback.getId());
        // Comment and status come from taskFeedback, so they are the server values unless a dialog
        // changed them, with the 0 comment already turned into 1 by setFeedback.
        params.put("StudentComment", taskFeedback.getStudentComment());
        params.put("MarkStatus", taskFeedback.getMarkStatus());
        params.put("StudentAnswerInfo", mleStudentAnswerInfo.getContentText());
        params.put("StudentAnswerDetail", mleStudentAnswerDetail.getContentText());
        // The response body is parsed but not used. Success alone triggers the list refresh
        // broadcast and closes this screen.
        httpClient.post("/pblTask/MarkTaskItemFeedback", params, new HttpBaseHandler<TaskFeedback>(this) {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback taskFeedback, Header[] headers) {
                super.onSuccess(taskFeedback, headers);
                PblTaskFeedbackListRefreshReceiver.sendBroadcast(PblTaskItemFeedbackDetailActivity.this);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_feedback_detail;
    }
}

/*
 * Shows one in-class question, posts the user's answer to the server, then swaps in a read-only
 * view of the answer. initView picks the answering view by question type (0 for choice, any other
 * value for true/false) and places it in llQuestion. A save click checks that an answer was chosen
 * and posts it. On success the result view replaces the answering view, save is hidden and go is
 * shown. A go click hands the server's verdict to the listener and closes the dialog. The field
 * view is shared: it holds the answering view first and the result view after a successful save.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionAnswer;
import com.renletix.aixuebentea.ui.widget.course.ChoiceCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.ui.widget.course.ChoiceCourseTimeQuestionView;
import com.renletix.aixuebentea.ui.widget.course.CourseTimeQuestionItemView;
import com.renletix.aixuebentea.ui.widget.course.TrueFalseCourseTimeQuestionDetailView;
import com.renletix.aixuebentea.ui.widget.course.TrueFalseCourseTimeQuestionView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class CourseTimeQuestionDialog extends BaseDialog {
    /**
     * Holds the server's verdict from the last successful save and stays false until a save
     * succeeds, so a go click before that reports false.
     */
    private boolean isAllRight = false;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvGo)
    TextView tvGo;
    CourseTimeQuestion question;
    private long sourceId;
    private int sourceType;
    private OnSaveAnswerListener listener;
    CourseTimeQuestionItemView view;

    public CourseTimeQuestionDialog(Context context, CourseTimeQuestion question, long sourceId, int sourceType, OnSaveAnswerListener listener) {
        super(context, true);
        this.question = question;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.listener = listener;
    }

    @Override
    public void initView() {
        if (question.getQuestionType() == 0) {
            view = new ChoiceCourseTimeQuestionView(context, question);
        } else {
            view = new TrueFalseCourseTimeQuestionView(context, question);
        }
        llQuestion.addView(view);
    }

    @OnClick({R.id.tvSave, R.id.tvGo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // An empty result blocks the request and shows a prompt asking the user to pick an
                // answer, so nothing is sent.
                if (StringUtil.isEmpty(this.view.getResult())) {
                    CommonUtils.showToast("请选择答案");
                    return;
                }
                saveCourseTimeQuestionAnswer();
                break;
            case R.id.tvGo:
                listener.onSave(isAllRight);
                dismiss();
                break;
        }
    }

    private void saveCourseTimeQuestionAnswer() {
        RequestParams params = new RequestParams();
        params.put("sourceId", sourceId);
        params.put("sourceType", sourceType);
        params.put("questionId", question.getId());
        params.put("result", view.getResult());
        // The local verdict is an exact, case-sensitive string comparison with the right key:
        // result "A" against key "A" gives true, "a" against "A" gives false.
        params.put("isRight", view.getResult().equals(question.getRightKey()));
        AppHttpClient.getHttpClient(getContext()).post("/course/SaveCourseTimeQuestionAnswer", params,
                new HttpBaseHandler<Boolean>(getContext()) {
                    @Override
                    public BaseResult<Boolean> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<Boolean>>() {
                        });
                    }

                    @Override
                    public void onSuccess(Boolean isRight, Header[] headers) {
                        // The stored verdict comes from the server's Boolean, while the result
                        // view built below uses the local comparison again.
                        isAllRight = isRight;
                        CourseTimeQuestionAnswer answer = new CourseTimeQuestionAnswer();
                        answer.setRightKey(question.getRightKey());
                        answer.setQuestionContent(question.getQuestionContent());
                        answer.setFilePath(question.getFilePath());
                        answer.setResult(view.getResult());
                        answer.setIsRight(view.getResult().equals(question.getRightKey()));
                        answer.setItemList(question.getItemList());
                        setResultView(answer);
                    }
                });
    }

    private void setResultView(CourseTimeQuestionAnswer answer) {
        // Hiding save once the answer is stored means the result view offers no way to post the
        // same answer again.
        tvSave.setVisibility(View.GONE);
        // Removing the answering view first keeps llQuestion holding a single question view.
        llQuestion.removeAllViews();
        if (question.getQuestionType() == 0) {
            view = new ChoiceCourseTimeQuestionDetailView(getContext(), answer, 0);
        } else {
            view = new TrueFalseCourseTimeQuestionDetailView(getContext(), answer, 0);
        }
        // Go becomes visible only here, after a successful save.
        tvGo.setVisibility(View.VISIBLE);
        llQuestion.addView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_time_question;
    }

    public interface OnSaveAnswerListener {
        void onSave(boolean isRight);
    }
}

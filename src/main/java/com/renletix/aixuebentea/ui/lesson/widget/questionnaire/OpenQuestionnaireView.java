/*
 * Shows an open question for a free-text answer. initView fills the question label, the question
 * text and an optional picture that downloads or opens on tap. It uses the question's first option
 * text as the answer field's hint and preloads any stored answer. getResult returns the field's
 * current text, so the user's edits are what callers read.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class OpenQuestionnaireView extends QuestionnaireItemView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etContent)
    protected EditText etContent;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;
    /**
     * questionNumber is used only for the Q label. question and feedback must be stored before
     * initView, which reads both, and feedback may be null.
     */
    public OpenQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        // The option text is set only as a hint, so it never becomes part of getResult.
        etContent.setHint(question.getOptionTxt1());
        // A null feedback, or one with empty content, leaves the field blank so the hint shows.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setText(feedback.getContent());
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_open_view;
    }

    @Override
    public String getResult() {
        return etContent.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }
}

/*
 * Shows one free-text questionnaire item: a numbered title, the question text, an optional picture
 * and an edit box for the answer. The constructor stores the question, the feedback and the
 * number, then calls initView, which inflates and binds the layout and fills the views from them.
 * Any saved feedback text is put back into the box. getResult returns the box's current text.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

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
    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etContent)
    protected EditText etContent;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    /**
     * The label shown before the question, used as "Q" + questionNumber + ".".
     */
    private String questionNumber;

    /**
     * initView reads question and feedback, so they must be assigned before it is called.
     */
    public OpenQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected int provideLayoutResId() {
        return R.layout.widget_questionnaire_open_view;
    }

    protected void initView() {
        // Binding must come before any view access; the layout is attached to this view.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        // The picture is only shown for a non-empty file path; both loading and tap-to-open use
        // the resource root URL followed by that path.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        // The first option text becomes the hint shown while the box is empty.
        etContent.setHint(question.getOptionTxt1());
        // Only non-empty saved content is restored; otherwise the box stays empty and the hint
        // shows.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            etContent.setText(feedback.getContent());
        }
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

/*
 * Edits one open-answer question in place. It fills the question text, a single option text and an
 * optional attached-file preview from the given LessonQuestionnaire. It copies the two text fields
 * back into that object only when updateData is called. The photo button hands the question to the
 * listener's onChooseImage.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class OpenQuestionnaireAddView extends QuestionnaireItemAddView {

    @Bind(R.id.etOptionTxt1)
    EditText etOptionTxt1;

    protected LessonQuestionnaire question;

    private String questionNumber;
    public OpenQuestionnaireAddView(Context context, LessonQuestionnaire question, IQuestionnaireItemAddViewListener listener) {
        super(context, listener);
        this.question = question;
        // initView runs after question is stored because it reads the number, content, option text
        // and file path from it.
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + question.getNumber() + ".");
        etContent.setText(question.getContent());
        etOptionTxt1.setText(question.getOptionTxt1());
        // The file frame is made visible only when a path is present. Tapping the preview
        // downloads or opens the same URL used to load it.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            fmFile.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_open_add_view;
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    @OnClick({R.id.imgPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                // Only imgPhoto is handled, and choosing the image is left entirely to the
                // listener.
                listener.onChooseImage(question, null);
                break;
        }
    }

    @Override
    public void updateData() {
        // Without this call, text typed into etContent or etOptionTxt1 never reaches the question
        // returned by getQuestionnaire.
        question.setContent(etContent.getText().toString());
        question.setOptionTxt1(etOptionTxt1.getText().toString());
    }
}

/*
 * Edits one number-scale question in place by reading from and writing back to the
 * LessonQuestionnaire it was given. It fills the question text, start and end numbers, two end
 * labels and an optional attached-file preview. Start and end numbers change at once through
 * single-choice dialogs over the digits 0 to 9. Typed text is copied back only in updateData, so
 * callers must call updateData before reading getQuestionnaire. The photo button passes the
 * question to the listener's onChooseImage.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

public class NumberQuestionnaireAddView extends QuestionnaireItemAddView {
    @Bind(R.id.tvStartNumber)
    TextView tvStartNumber;
    @Bind(R.id.tvEndNumber)
    TextView tvEndNumber;

    @Bind(R.id.etOptionTxt1)
    EditText etOptionTxt1;
    @Bind(R.id.etOptionTxt2)
    EditText etOptionTxt2;

    /**
     * Dialog choices; the chosen index is stored as the number, so index 3 means value 3 and the
     * selectable range is 0 through 9.
     */
    private String[] numbers = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    protected LessonQuestionnaire question;

    public NumberQuestionnaireAddView(Context context, LessonQuestionnaire question, IQuestionnaireItemAddViewListener listener) {
        super(context, listener);
        this.question = question;
        // initView must run after question is assigned, because it reads every displayed value
        // from it.
        initView();
    }

    protected void initView() {
        // Inflating into this view and binding fills the annotated fields; tvNumber, etContent,
        // fmFile and ivPicture are inherited from the parent class.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + question.getNumber() + ".");
        etContent.setText(question.getContent());
        // Appending to an empty string turns the number into text; passing an int to setText would
        // be read as a string resource id.
        tvStartNumber.setText(question.getStartNumber() + "");
        tvEndNumber.setText(question.getEndNumber() + "");
        etOptionTxt1.setText(question.getOptionTxt1());
        etOptionTxt2.setText(question.getOptionTxt2());
        // The preview is shown only when the question has a file path. The same root URL plus path
        // loads the thumbnail and is downloaded or opened on tap.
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
        return R.layout.widget_number_add_view;
    }

    @OnClick({R.id.imgPhoto, R.id.llEndNumber, R.id.llStartNumber})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llStartNumber:
                // The current start number is passed as the preselected index, which works because
                // each entry of numbers equals its own index.
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), "设置数值", numbers, question.getStartNumber(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choices at or beyond numbers.length are ignored, so they never
                                // reach the question.
                                if (which >= numbers.length)
                                    return;
                                // The choice is written straight into the question, so unlike the
                                // text fields it does not wait for updateData.
                                question.setStartNumber(which);
                                tvStartNumber.setText(which + "");
                            }
                        }, getContext().getString(R.string.yes), getContext().getString(R.string.no));
                break;
            case R.id.llEndNumber:
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), "设置数值", numbers, question.getEndNumber(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= numbers.length)
                                    return;
                                // Mirrors the start branch: the chosen index becomes the end
                                // number and the label shows it.
                                question.setEndNumber(which);
                                tvEndNumber.setText(which + "");
                            }
                        }, getContext().getString(R.string.yes), getContext().getString(R.string.no));
                break;
            case R.id.imgPhoto:
                // Image picking is handed to the listener with the question and a null second
                // argument; this view changes no picture itself.
                listener.onChooseImage(question, null);
                break;
        }
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    @Override
    public void updateData() {
        // Copies the three text fields into the question; the numbers are left alone because the
        // dialogs already stored them.
        question.setContent(etContent.getText().toString());
        question.setOptionTxt1(etOptionTxt1.getText().toString());
        question.setOptionTxt2(etOptionTxt2.getText().toString());
    }
}

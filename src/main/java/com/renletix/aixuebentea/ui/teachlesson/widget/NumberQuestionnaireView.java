/*
 * Shows one questionnaire item whose answer is a whole number chosen on a seek bar between the
 * question's start and end numbers. An edit text mirrors the chosen value, an optional picture
 * opens its file when tapped, and up to two option labels can be shown. The constructor stores the
 * question, feedback and number before calling initView, which inflates, binds and fills every
 * view from them. The seek bar's progress is an offset from the start number, so the value is
 * minNum + progress. getResult reads the edit text, not the seek bar.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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

public class NumberQuestionnaireView extends QuestionnaireItemView implements SeekBar.OnSeekBarChangeListener {
    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvStartNumber)
    protected TextView tvStartNumber;
    @Bind(R.id.tvEndNumber)
    protected TextView tvEndNumber;
    @Bind(R.id.llOptionTxt)
    protected LinearLayout llOptionTxt;
    @Bind(R.id.tvOptionTxt1)
    protected TextView tvOptionTxt1;
    @Bind(R.id.tvOptionTxt2)
    protected TextView tvOptionTxt2;
    @Bind(R.id.seek_bar)
    protected SeekBar seekBar;
    @Bind(R.id.etNumber)
    protected EditText etNumber;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    private String questionNumber;
    /**
     * The initial 1 is overwritten in initView by the question's start number, so the initializer
     * only holds during construction.
     */
    private int minNum = 1;

    /**
     * The fields must be assigned before initView runs, because it reads question, feedback and
     * questionNumber; super(context) also sets the context used for image loading and downloads.
     */
    public NumberQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected int provideLayoutResId() {
        return R.layout.widget_questionnaire_number_view;
    }

    protected void initView() {
        // inflate attaches the layout to this view and bind assigns the @Bind fields, so every
        // view access below depends on this line running first.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        // For example, questionNumber "3" gives "Q3.".
        tvNumber.setText("Q" + questionNumber + ".");
        tvName.setText(question.getContent());
        // The picture is only made visible when a file path is present; the image URL and the
        // click target are both the resource root followed by that path.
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
        // The edit text starts at the start number, which matches progress 0.
        minNum = question.getStartNumber();
        etNumber.setText(minNum + "");
        tvStartNumber.setText(question.getStartNumber() + "");
        tvEndNumber.setText(question.getEndNumber() + "");
        // The listener is attached before setMax and setProgress, so progress changes made below
        // also pass through onProgressChanged and rewrite etNumber.
        seekBar.setOnSeekBarChangeListener(this);
        // The label row is shown if either label text is non-empty; a missing label keeps whatever
        // text the layout gives it.
        if (StringUtil.isNotEmpty(question.getOptionTxt1()) || StringUtil.isNotEmpty(question.getOptionTxt2())) {
            llOptionTxt.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(question.getOptionTxt1())) {
                tvOptionTxt1.setText(question.getOptionTxt1());
            }
            if (StringUtil.isNotEmpty(question.getOptionTxt2())) {
                tvOptionTxt2.setText(question.getOptionTxt2());
            }
        } else {
            llOptionTxt.setVisibility(View.GONE);
        }
        // Progress runs from 0 to end minus start; with start 1 and end 10 the max is 9, and
        // progress 0 to 9 maps to values 1 to 10.
        seekBar.setMax(question.getEndNumber() - question.startNumber);
        seekBar.setProgress(0);
        // Saved content is parsed as an int, so non-numeric content throws NumberFormatException;
        // for example, start 1 and saved "7" gives progress 6.
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // progress is relative to the start number
            seekBar.setProgress(Integer.parseInt(feedback.getContent()) - minNum);
            // The saved string is written as it stands, after setProgress, so it is the text left
            // showing.
            etNumber.setText(feedback.getContent());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        etNumber.setText((minNum + progress) + "");
    }

    /**
     * Required by the listener interface; there is no extra handling when touch starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns whatever the edit text holds, including typed text, because nothing feeds edits back
     * into the seek bar.
     */
    @Override
    public String getResult() {
        return etNumber.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }
}

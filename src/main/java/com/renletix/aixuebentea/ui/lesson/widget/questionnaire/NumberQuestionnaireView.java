/*
 * Shows a number-scale question for answering and reports the chosen value as text. initView fills
 * the question label and text, an optional picture, the start and end bounds and the optional end
 * labels. It then maps the answer onto a seek bar whose progress is the offset from the start
 * number, and onProgressChanged shows start plus progress in the number field. initView disables
 * the bar, so the shown value comes from stored feedback or falls back to the start number.
 * getResult returns whatever the number field holds.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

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

public class NumberQuestionnaireView extends QuestionnaireItemView implements SeekBar.OnSeekBarChangeListener{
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

    /**
     * Start of the scale, replaced from the question in initView; progress is added to it to get
     * the displayed number.
     */
    private int minNum = 1;

    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;
    /**
     * questionNumber supplies the displayed label instead of the question's own number.
     */
    public NumberQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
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

        // minNum must be set before the listener is attached and before any setProgress call,
        // because onProgressChanged adds progress to it.
        minNum = question.getStartNumber();
        etNumber.setText(minNum + "");
        tvStartNumber.setText(question.getStartNumber() + "");
        tvEndNumber.setText(question.getEndNumber() + "");
        // The listener is attached before setMax and setProgress, so progress changes later in
        // initView rewrite etNumber through onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
        // Together these calls keep the user from dragging the bar, so it only displays the value.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);
        // The label row is hidden only when both labels are empty. When just one is set, the other
        // keeps whatever text the layout gives it.
        if (!StringUtil.isNotEmpty(question.getOptionTxt1()) && !StringUtil.isNotEmpty(question.getOptionTxt2())) {
            llOptionTxt.setVisibility(View.GONE);
        } else {
            llOptionTxt.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(question.getOptionTxt1())) {
                tvOptionTxt1.setText(question.getOptionTxt1());
            }
            if (StringUtil.isNotEmpty(question.getOptionTxt2())) {
                tvOptionTxt2.setText(question.getOptionTxt2());
            }
        }
        // Seek bar progress is the offset from the start number
        seekBar.setMax(question.getEndNumber() - question.startNumber);
        seekBar.setProgress(0);
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // Stored feedback is parsed as an integer and shifted by minNum: with start 2 and
            // answer "5" the progress is 3. Content that is not an integer makes parseInt throw
            // NumberFormatException.
            seekBar.setProgress(Integer.parseInt(feedback.getContent()) - minNum);
            // The stored text is written last, replacing what onProgressChanged produced, so the
            // field shows the answer exactly as stored.
            etNumber.setText(feedback.getContent());
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_number_view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts progress back to a value: progress 0 shows the start number, and progress 3
        // with start 2 shows 5.
        etNumber.setText((minNum + progress) + "");
    }

    /**
     * Touch tracking needs no handling; only the progress value matters here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public String getResult() {
        // The answer is read from the number field's text, not from the seek bar position.
        return etNumber.getText().toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }
}

/*
 * Shows one fill-in-the-blank question in a teaching-lesson exam and collects the typed answer
 * together with any attached files. The constructor stores the question, the saved answer, the
 * number and the listener. initView then inflates and binds the layout, shows the question's image
 * or media file, pre-fills up to eight answer boxes and re-adds the saved attachments.
 * initListener connects the three buttons to the listener. getResult returns the answer text
 * joined with "|", and getResultFile returns the attachment paths joined with commas; both are
 * read back from the child views at call time.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.ui.widget.question.AttachFileView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

/**
 * 填空题视图
 */
public class TeachLessonExamBlankFillingView extends TeachLessonExamQuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.etResult)
    protected EditText etResult;
    @Bind(R.id.etResult2)
    protected EditText etResult2;
    @Bind(R.id.etResult3)
    protected EditText etResult3;
    @Bind(R.id.etResult4)
    protected EditText etResult4;
    @Bind(R.id.etResult5)
    protected EditText etResult5;
    @Bind(R.id.etResult6)
    protected EditText etResult6;
    @Bind(R.id.etResult7)
    protected EditText etResult7;
    @Bind(R.id.etResult8)
    protected EditText etResult8;
    @Bind(R.id.llEdit)
    protected LinearLayout llEdit;
    @Bind(R.id.llAnswer)
    protected LinearLayout llAnswer;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.btnBrowser)
    protected Button btnBrowser;
    @Bind(R.id.btnPicture)
    protected Button btnPicture;

    @Bind(R.id.btnSpeak)
    protected Button btnSpeak;
    private boolean isSpeak = false;

    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;

    /**
     * The question definition. Its content paths, scoring flag, expected result string and answer
     * type decide which views setQuestion and setAnswer show.
     */
    protected QuestionItem questionItem;
    /**
     * The previously saved answer, used to pre-fill the boxes and the attachment list. It must be
     * non-null when the view is built, because setAnswer calls answer.getResult() directly.
     */
    protected Answer answer;
    protected String questionNumber;

    /**
     * Receives button clicks and attachment removals. It can be replaced through setListener, and
     * each handler uses whichever instance is current at the time.
     */
    private ITeachLessonExamQuestionItemListener listener;

    /**
     * Fields are assigned before initView because it reads questionItem and answer straight away.
     * initListener runs last because the buttons are non-null only after binding.
     */
    public TeachLessonExamBlankFillingView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, ITeachLessonExamQuestionItemListener listener){
        super(context);
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.listener = listener;
        initView();
        initListener();
    }

    protected void initView(){
        // Inflates the layout from provideLayoutResId into this view and binds the annotated
        // fields. This must happen before any bound field is touched.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        llEdit.setVisibility(VISIBLE);
        setQuestion();
        setAnswer();
        // Answer type 0 shows the browse button and type 1 hides it. Any other value leaves the
        // button as the layout defines it.
        if(questionItem.getAnswerType() == 0){
            btnBrowser.setVisibility(VISIBLE);
        }else if(questionItem.getAnswerType() == 1){
            btnBrowser.setVisibility(View.GONE);
        }
    }

    private void setQuestion(){
        tvNumber.setText(questionNumber + ".");
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // Content paths are relative, so the resource root is prefixed to build the full URL.
            // Tapping the image downloads or opens that same URL.
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The file appears as an icon chosen by its kind: audio, video, or anything else. Both
            // branches make llContent visible, so it shows when the question has an image, a file,
            // or both.
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    private void setAnswer(){
        etResult.setVisibility(VISIBLE);
        etResult.setSingleLine(true);
        llAnswer.setVisibility(VISIBLE);
        // Multiple boxes are used only for scored questions that have an expected result. The
        // number of "|"-separated parts in that result decides how many boxes appear, up to eight.
        // In every other case the whole saved answer goes into the first box.
        if (questionItem.getIsScore() && StringUtil.isNotEmpty(questionItem.getResult())) {
            String[] arrResult = questionItem.getResult().split("\\|");
            String[] arrLastResult = new String[0];
            if (!StringUtil.isEmpty(answer.getResult())) {
                arrLastResult = answer.getResult().split("\\|");

                // An answer wrapped in $$ is split on "$$|" instead, so a "|" inside a $$ span
                // does not start a new box. That split strips the closing $$ from every part
                // except the last, and the loop puts it back. For example, "$$a$$|$$b$$" splits
                // into "$$a" and "$$b$$", which become "$$a$$" and "$$b$$".
                if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                    arrLastResult = answer.getResult().split("\\$\\$\\|");
                    for (int i = 0; i < arrLastResult.length; i++) {
                        if (!arrLastResult[i].endsWith("$$")) {
                            arrLastResult[i] = arrLastResult[i] + "$$";
                        }
                    }
                }

            }
            // Visibility follows the expected parts, and text follows the saved parts. With
            // expected "x|y|z" and saved "p|q", boxes 1 to 3 are shown and only the first two are
            // filled. Expected parts beyond the eighth have no box.
            if (arrResult.length >= 1) {
                if (arrLastResult.length >= 1) {
                    etResult.setText(arrLastResult[0]);
                }
                etResult.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 2) {
                if (arrLastResult.length >= 2) {
                    etResult2.setText(arrLastResult[1]);
                }
                etResult2.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 3) {
                if (arrLastResult.length >= 3) {
                    etResult3.setText(arrLastResult[2]);
                }
                etResult3.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 4) {
                if (arrLastResult.length >= 4) {
                    etResult4.setText(arrLastResult[3]);
                }
                etResult4.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 5) {
                if (arrLastResult.length >= 5) {
                    etResult5.setText(arrLastResult[4]);
                }
                etResult5.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 6) {
                if (arrLastResult.length >= 6) {
                    etResult6.setText(arrLastResult[5]);
                }
                etResult6.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 7) {
                if (arrLastResult.length >= 7) {
                    etResult7.setText(arrLastResult[6]);
                }
                etResult7.setVisibility(VISIBLE);
            }
            if (arrResult.length >= 8) {
                if (arrLastResult.length >= 8) {
                    etResult8.setText(arrLastResult[7]);
                }
                etResult8.setVisibility(VISIBLE);
            }
        } else {
            etResult.setText(answer.getResult());
            etResult.setVisibility(VISIBLE);
        }
        setResultFile();
    }

    private void initListener(){
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button only forwards to the listener, which must be non-null when a click arrives.
        switch (v.getId()){
            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnSpeak:
                listener.onSpeakClicked();
                break;
        }
    }

    private void setResultFile(){
        // Up to five saved file paths are re-added in order. Each one goes through addResultFile,
        // so empty paths are skipped and the attachment limit still applies.
        if(answer != null){
            if(StringUtil.isNotEmpty(answer.getResultFile())){
                addResultFile(answer.getResultFile());
            }
            if(StringUtil.isNotEmpty(answer.getResultFile2())){
                addResultFile(answer.getResultFile2());
            }
            if(StringUtil.isNotEmpty(answer.getResultFile3())){
                addResultFile(answer.getResultFile3());
            }
            if(StringUtil.isNotEmpty(answer.getResultFile4())){
                addResultFile(answer.getResultFile4());
            }
            if(StringUtil.isNotEmpty(answer.getResultFile5())){
                addResultFile(answer.getResultFile5());
            }
        }

    }

    @Override
    public String getResult() {
        // The first box is always included as typed, even when it is empty.
        String result = getEditText(etResult);
        // For scored questions, each further visible box is appended after a "|". If any visible
        // extra box is empty, the whole result is "" rather than a partial answer. For example,
        // boxes "a" and "b" give "a|b", while "a" and "" give "". Because visibility decides which
        // boxes count, the result has as many parts as setAnswer showed boxes.
        if (questionItem.getIsScore()) {
            if (etResult2.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult2))) {
                    return "";
                }
                result += "|" + getEditText(etResult2);
            }
            if (etResult3.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult3))) {
                    return "";
                }
                result += "|" + getEditText(etResult3);
            }
            if (etResult4.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult4))) {
                    return "";
                }
                result += "|" + getEditText(etResult4);
            }
            if (etResult5.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult5))) {
                    return "";
                }
                result += "|" + getEditText(etResult5);
            }
            if (etResult6.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult6))) {
                    return "";
                }
                result += "|" + getEditText(etResult6);
            }
            if (etResult7.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult7))) {
                    return "";
                }
                result += "|" + getEditText(etResult7);
            }
            if (etResult8.getVisibility() == VISIBLE) {
                if (StringUtil.isEmpty(getEditText(etResult8))) {
                    return "";
                }
                result += "|" + getEditText(etResult8);
            }
        }
        return result;
    }

    private String getEditText(EditText editText) {
        return editText.getText().toString();
    }

    @Override
    public String getResultFile() {
        // Paths are read from the attachment views in their on-screen order and joined with
        // commas, and the trailing comma is then removed. Two files p1 and p2 give "p1,p2", and no
        // attachments give "". The cast expects every child of llAttachFile to be an
        // AttachFileView, as added by addResultFile.
        StringBuilder sbPath = new StringBuilder();
        int count = getResultFileCount();
        for (int i = 0; i < count; i++) {
            AttachFileView attachFileView = (AttachFileView) llAttachFile.getChildAt(i);
            sbPath.append(attachFileView.getFilePath());
            sbPath.append(",");
        }
        if (sbPath.length() > 0) {
            sbPath.deleteCharAt(sbPath.length() - 1);
        }
        return sbPath.toString();
    }

    @Override
    public void addResultFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // The limit is MAX_RESULT_FILE_COUNT, measured against the children of llAttachFile. At
        // the limit a toast is shown and the path is dropped.
        if (getResultFileCount() >= MAX_RESULT_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_answer_file_text));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), path, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 16dp top margin is converted to pixels for the device's density, so attachments are
        // spaced the same on every screen.
        layoutParams.setMargins(0, CommonUtils.dip2px(getContext(), 16), 0, 0);
        attachFileView.setLayoutParams(layoutParams);
        llAttachFile.addView(attachFileView);
    }

    @Override
    public int getResultFileCount() {
        // The attachment container's children are the only record of attached files, so adding or
        // removing views changes this count directly.
        return llAttachFile.getChildCount();
    }

    @Override
    public String getNumber() {
        return this.questionNumber;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return this.questionItem;
    }

    @Override
    public ITeachLessonExamQuestionItemListener getListener() {
        return this.listener;
    }

    @Override
    public void setListener(ITeachLessonExamQuestionItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.e("onDetachedFromWindow", "onDetachedFromWindow");
        // stopVoice is called after the superclass has handled detaching, so it runs each time
        // this view leaves the window.
        super.onDetachedFromWindow();
        stopVoice();
    }

    @Override
    public void onShowAttachFile(AttachFileView view) {
        // Empty paths are ignored. Otherwise the relative path gets the resource root prefix, as
        // in setQuestion, and the file is downloaded or opened.
        String path = view.getFilePath();
        if (StringUtil.isEmpty(path)) {
            return;
        }
        String url = AppHttpClient.getResourceRootUrl() + path;
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public void onRemoveAttachFile(AttachFileView view) {
        // Removing the view updates getResultFileCount and getResultFile immediately. The listener
        // is told afterwards, so it sees the new state.
        llAttachFile.removeView(view);
        listener.onAttachFileRemoved();
    }

    /**
     * A subclass may return a different layout, but that layout must still contain every id bound
     * in this class, or binding fails.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_teach_lesson_exam_blank_fill;
    }
}

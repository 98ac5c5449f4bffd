/*
 * Shows one multiple-choice exam question with up to eight selectable options, an optional
 * question image or media file, and a list of attached answer files. The constructor stores the
 * question, the saved answer and the listener, then initView builds and fills the layout and
 * initListener wires the clicks. initView must run first because initListener needs the option
 * list that setChooseView fills. A selected option is marked by a tag of "1" on its TextView,
 * which onSelectClick toggles and getResult reads back. Attached answer files live as
 * AttachFileView children of llAttachFile; getResultFile, getResultFileCount and removal all read
 * those children directly. The browser, picture and speak buttons only forward their clicks to the
 * listener.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;

public class TeachLessonExamChoiceQuestionView extends TeachLessonExamQuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {
    @Bind(R.id.tvA)
    protected TextView tvA;
    @Bind(R.id.tvB)
    protected TextView tvB;
    @Bind(R.id.tvC)
    protected TextView tvC;
    @Bind(R.id.tvD)
    protected TextView tvD;
    @Bind(R.id.tvE)
    protected TextView tvE;
    @Bind(R.id.tvF)
    protected TextView tvF;
    @Bind(R.id.tvG)
    protected TextView tvG;
    @Bind(R.id.tvH)
    protected TextView tvH;
    @Bind(R.id.tvMsg)
    protected TextView tvMsg;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.llFile)
    protected LinearLayout llFile;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.btnBrowser)
    protected Button btnBrowser;
    @Bind(R.id.btnPicture)
    protected Button btnPicture;
    @Bind(R.id.btnSpeak)
    protected Button btnSpeak;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;

    protected Answer answer;
    private String questionNumber;
    protected QuestionItem questionItem;
    private ITeachLessonExamQuestionItemListener listener;
    /**
     * Holds the option views in the fixed order A to H, so position i maps to the i-th option.
     * setChooseView fills this list, and initListener and getResult both rely on it.
     */
    protected List<TextView> tvList = new ArrayList<>();
    private boolean isSpeak = false;

    /**
     * The fields are assigned before initView because setQuestion, setAnswer and the answer-type
     * check all read questionItem, answer and questionNumber.
     */
    public TeachLessonExamChoiceQuestionView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, ITeachLessonExamQuestionItemListener listener) {
        super(context);
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.listener = listener;
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        // Inflates the layout into this view and then binds the @Bind fields, so every view field
        // is usable only after this line. provideLayoutResId lets a subclass supply a different
        // layout, as long as that layout has the same ids.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        setQuestion();
        setAnswer();
        // An answer type of 0 shows the browser button and 1 hides it. Any other value leaves the
        // visibility the layout declares.
        if (questionItem.getAnswerType() == 0) {
            btnBrowser.setVisibility(VISIBLE);
        } else if (questionItem.getAnswerType() == 1) {
            btnBrowser.setVisibility(GONE);
        }
    }

    /**
     * 设置题目
     */
    private void setQuestion() {
        // Shows the question number followed by a dot, so a number of "3" displays as "3.".
        tvNumber.setText(questionNumber + ".");
        setQuestionContent();
        setChooseView();
    }

    /**
     * Fills the question content, which can be an image, a file, or both. Each path is relative
     * and gets the resource root URL prefixed before it is used. llContent becomes visible if
     * either part is present and otherwise keeps its layout visibility.
     */
    private void setQuestionContent() {
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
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
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // Picks the file icon by the type of the path: audio, then video, then a generic icon
            // for anything else.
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

    /**
     * Shows the first itemCount option views; for example, an itemCount of 4 shows A to D and
     * leaves E to H as the layout defines them. The list holds eight views, so itemCount is
     * expected to be between 0 and 8.
     */
    protected void setChooseView() {
        Log.i("setChooseView", "questionItem.itemCount:" + questionItem.itemCount);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tvItem = tvList.get(i);
            tvItem.setVisibility(VISIBLE);
            // Preselects an option when the saved result text contains the option's displayed
            // text. For example, a saved result of "AC" marks the options whose text is "A" and
            // "C" with the green background and the tag "1".
            if (answer != null && !StringUtil.isEmpty(answer.getResult()) && answer.getResult().contains(tvItem.getText())) {
                tvItem.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvItem.setTag("1");
            }
        }
        // The message view appears only for a question that is scored and of type 1, and is hidden
        // in every other case.
        if (questionItem.getIsScore() && questionItem.getType() == 1) {
            tvMsg.setVisibility(VISIBLE);
        } else {
            tvMsg.setVisibility(GONE);
        }
    }

    /**
     * Restores up to five saved answer files through addResultFile, which skips empty paths and
     * stops at MAX_RESULT_FILE_COUNT. With a null answer nothing is added.
     */
    private void setAnswer() {
        if (answer == null) {
            return;
        }
        if (StringUtil.isNotEmpty(answer.getResultFile())) {
            addResultFile(answer.getResultFile());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile2())) {
            addResultFile(answer.getResultFile2());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile3())) {
            addResultFile(answer.getResultFile3());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile4())) {
            addResultFile(answer.getResultFile4());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile5())) {
            addResultFile(answer.getResultFile5());
        }
    }

    /**
     * Attaches click handling only to the visible options (the first itemCount in tvList), so
     * hidden options never react to clicks.
     */
    private void initListener() {
        for (int i = 0; i < questionItem.itemCount; i++) {
            tvList.get(i).setOnClickListener(this);
        }
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every option id goes to onSelectClick. The three buttons call the listener, which must
        // not be null at that point.
        switch (view.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(view);
                break;
            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnSpeak:
                listener.onSpeakClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
        }
    }

    /**
     * Toggles the selection. A view tagged "1" becomes "0" with the gray background; any other
     * tag, including none, becomes "1" with the green one.
     */
    protected void onSelectClick(View view) {
        if (view.getTag() != null && view.getTag().toString().equals("1")) {
            view.setTag("0");
            view.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            view.setTag("1");
            view.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    @Override
    public String getResult() {
        // Joins the texts of the selected options in list order rather than in the order they were
        // clicked. For example, picking C and then A gives "AC". With nothing selected the result
        // is an empty string.
        String result = "";
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView textView = tvList.get(i);
            if (textView.getTag() != null && textView.getTag().toString().equals("1")) {
                result += textView.getText().toString();
            }
        }
        return result;
    }

    @Override
    public String getResultFile() {
        // Joins the paths of all attached files with commas and then drops the trailing comma. For
        // example, two files give "a,b"; no files give an empty string.
        StringBuilder sbResultFiles = new StringBuilder();
        int count = getResultFileCount();
        for (int i = 0; i < count; i++) {
            sbResultFiles.append(((AttachFileView) llAttachFile.getChildAt(i)).getFilePath());
            sbResultFiles.append(",");
        }
        if (sbResultFiles.length() > 0) {
            sbResultFiles.deleteCharAt(sbResultFiles.length() - 1);
        }
        return sbResultFiles.toString();
    }

    @Override
    public void addResultFile(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (getResultFileCount() >= MAX_RESULT_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_answer_file_text));
            return;
        }

        AttachFileView attachFileView = new AttachFileView(getContext(), url, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, CommonUtils.dip2px(getContext(), 16), 0, 0);
        attachFileView.setLayoutParams(params);
        llAttachFile.addView(attachFileView);
    }

    @Override
    public int getResultFileCount() {
        // The number of attached files is exactly the number of children of llAttachFile, so this
        // count stays correct after views are removed.
        return llAttachFile.getChildCount();
    }

    @Override
    public String getNumber() {
        return questionNumber;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public ITeachLessonExamQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void setListener(ITeachLessonExamQuestionItemListener listener) {
        this.listener = listener;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_teach_lesson_exam_choice_question;
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.e("onDetachedFromWindow", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        // The stored path is relative, so it gets the resource root URL prefixed before it is
        // downloaded or opened. An empty path does nothing.
        String url = attachFileView.getFilePath();
        if (StringUtil.isEmpty(url)) {
            return;
        }
        url = AppHttpClient.getResourceRootUrl() + url;
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        // Removing the child lowers getResultFileCount, which makes room for another file under
        // the limit; the listener is then told about the removal.
        llAttachFile.removeView(attachFileView);
        listener.onAttachFileRemoved();
    }
}

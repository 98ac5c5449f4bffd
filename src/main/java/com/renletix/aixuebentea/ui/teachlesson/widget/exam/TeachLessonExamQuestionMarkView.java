/*
 * Builds the panel where a teacher grades one exam question. It shows the question image or file,
 * the student's answer (as text, a check mark, LaTeX, or tabs of attached files), the teacher's
 * comment and marking files, and the score. The constructor stores its inputs and collects the
 * answer's non-empty file paths into resultFileList. initView then inflates and binds the layout
 * and fills each section in a fixed order. initListener passes the three marking buttons' clicks
 * on to the listener. The getters read back the teacher's work: the comment text, the marking
 * files joined by commas, the chosen or computed score, and the answer file on the selected tab.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.ScoreSpinnerAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.ui.widget.question.AttachFileView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Handles clicks on the three marking buttons and receives preview and remove requests from the
 * AttachFileView children in llMarkAttachFile.
 */
public class TeachLessonExamQuestionMarkView extends TeachLessonExamQuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener{
    /**
     * Upper limit on marking files; addMarkFile compares it with the current number of child views
     * in llMarkAttachFile.
     */
    private static final int MAX_MARK_FILE_COUNT = 5;

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.llResult)
    protected LinearLayout llResult;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.latexResult)
    protected JLatexMathView latexResult;
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    @Bind(R.id.etMarkResult)
    protected EditText etMarkResult;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.btnMarkBrowser)
    protected Button btnMarkBrowser;
    @Bind(R.id.btnMarkPicture)
    protected Button btnMarkPicture;
    @Bind(R.id.btnMarkSpeak)
    protected Button btnMarkSpeak;
    @Bind(R.id.llScore)
    protected LinearLayout llScore;
    @Bind(R.id.spinnerScore)
    protected Spinner spinnerScore;
    @Bind(R.id.tvScore)
    protected TextView tvScore;

    /**
     * Holds the non-empty answer file paths in slot order, so it has zero to five entries; each
     * tab's index points into this list.
     */
    private List<String> resultFileList = new ArrayList<>();
    /**
     * Index of the selected answer tab. It starts at 0 to match the first tab, changes on tab
     * clicks, and getResultFile reads it.
     */
    private int currentIndex = 0;
    private boolean isMathSubject = false;
    private String questionNumber;
    /**
     * Score found by setScore; getScore returns it for question types 4 and 1, which have no
     * spinner.
     */
    private double score;

    private QuestionItem questionItem;
    private Answer answer;
    private ITeachLessonExamQuestionItemListener listener;

    /**
     * A null answer is replaced by an empty Answer, so the many answer getters below never run on
     * null. initResultFileList must run before initView, because setAnswer reads resultFileList to
     * build the tabs.
     */
    public TeachLessonExamQuestionMarkView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, ITeachLessonExamQuestionItemListener listener) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        if (this.answer == null) {
            this.answer = new Answer();
        }
        initResultFileList();
        this.listener = listener;
        initView();
        initListener();
    }

    /**
     * Empty slots are skipped rather than kept as gaps. For example, if only file and file3 are
     * set, the list is [file, file3] and the tabs read 1 and 2.
     */
    private void initResultFileList() {
        if (StringUtil.isNotEmpty(answer.getResultFile())) {
            resultFileList.add(answer.getResultFile());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile2())) {
            resultFileList.add(answer.getResultFile2());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile3())) {
            resultFileList.add(answer.getResultFile3());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile4())) {
            resultFileList.add(answer.getResultFile4());
        }
        if (StringUtil.isNotEmpty(answer.getResultFile5())) {
            resultFileList.add(answer.getResultFile5());
        }
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    /**
     * Binding comes first because every setter below uses the bound fields. setScore must run
     * before setSpinnerScore, because it may write a computed score into answer, and the spinner
     * then preselects that value.
     */
    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        setQuestion();
        setAnswer();
        setMark();
        setScore();
        setSpinnerScore();
    }

    /**
     * Both question paths are relative and get the resource root URL added in front. llContent
     * becomes visible if either the image or the file is present.
     */
    private void setQuestion() {
        tvNumber.setText(questionNumber + ".");
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The file's extension decides the icon: an audio icon, a video icon, or a generic
            // icon for anything else.
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The question type decides how the answer is shown. For type 4, "T" shows as a check mark and
     * any other value as a cross. Type 1 shows the raw text. Type 2 with scoring on is split into
     * numbered blanks. Any other case is shown as LaTeX when the answer is wrapped in $$.
     */
    private void setAnswer() {
        if (!StringUtil.isEmpty(answer.getResult())) {
            if (questionItem.getType() == 4) {
                tvResult.setText(answer.getResult().equals("T") ? "✔" : "✘");
                latexResult.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
            } else if (questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(View.GONE);
                tvResult.setVisibility(View.VISIBLE);
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    String[] answerArray = answer.getResult().split("\\|");
                    // When the whole answer is wrapped in $$, it is split on "$$|" instead of "|",
                    // so a '|' inside a formula does not split it. The split drops the closing $$
                    // from every part but the last, so it is added back. For example,
                    // "$$a$$|$$b$$" gives "$$a" and "$$b$$", which become "$$a$$" and "$$b$$".
                    if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        answerArray = answer.getResult().split("\\$\\$\\|");
                        for (int k = 0; k < answerArray.length; k++) {
                            if (!answerArray[k].endsWith("$$")) {
                                answerArray[k] += "$$";
                            }
                        }
                    }
                    StringBuilder sbBuilder = new StringBuilder();
                    for (int j = 0; j < answerArray.length; j++) {
                        // Numbers each blank and ends it with a LaTeX line break; for example, two
                        // blanks give "(1). \ $$a$$ \\ (2). \ $$b$$ \\ ".
                        sbBuilder.append("(" + (j + 1) + "). \\ " + answerArray[j] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, sbBuilder.toString());
                    tvResult.setVisibility(View.GONE);
                    latexResult.setVisibility(View.VISIBLE);
                } else {
                    // For example, "x|y" becomes "(1).  x", a blank line, "(2).  y".
                    String[] answerArray = answer.getResult().split("\\|");
                    StringBuilder sbBuilder = new StringBuilder();
                    for (int i = 0; i < answerArray.length; i++) {
                        sbBuilder.append("(" + (i + 1) + ").  " + answerArray[i] + "\n\n");
                    }
                    tvResult.setText(sbBuilder.toString());
                    latexResult.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                }
            } else {
                if (isMathSubject || (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$"))) {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(View.GONE);
                    latexResult.setVisibility(View.VISIBLE);
                } else {
                    tvResult.setText(answer.getResult());
                    latexResult.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                }
            }
            llResult.setVisibility(View.VISIBLE);
        }

        int fileCount = getResultFileCount();
        // The tab header appears only when there are at least two files; a single file is shown
        // directly without tabs.
        if(fileCount > 1) {
            final int paddingVertical = CommonUtils.dip2px(getContext(), 8);
            final int paddingHorizontal = CommonUtils.dip2px(getContext(), 16);
            for(int i = 0; i < fileCount; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("答案附件" + (i + 1) );
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                // The first tab starts selected, which matches currentIndex 0 and the first file
                // shown below.
                if(i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the selection on every tab and then selects the clicked one, so
                        // exactly one tab stays highlighted. It also records the index and swaps
                        // the content to that file.
                        for(int j=0;j<llAttachFileHeader.getChildCount();j++) {
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        setCurrentIndex(index);
                        view.setSelected(true);
                        // 点击 文件显示
                        addResultFile(resultFileList.get(index), true);
                    }
                });
                llAttachFileHeader.addView(textView);
            }
            llAttachFileHeader.setVisibility(View.VISIBLE);
        }

        if (fileCount > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(View.VISIBLE);
            llAttachFile.setVisibility(View.VISIBLE);
            llResultFile.setVisibility(View.VISIBLE);
        }

    }

    public void setCurrentIndex(int index) {
        currentIndex  = index;
    }

    @Override
    public void addResultFile(String file) {
        this.addResultFile(file, false);
    }

    /**
     * Replaces the content area with a single view for the file: an inline image for image files,
     * or a tappable label for anything else. An empty path returns early and leaves the previous
     * content in place.
     */
    public void addResultFile(final String file, boolean isFromTabRemove) {
        if(StringUtil.isEmpty(file)) {
            return;
        }
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(file)) {
            ImageView imgView = getImageView(file);
            llAttachFileContent.addView(imgView);
        } else {
            TextView txtView = getTextView(file);
            llAttachFileContent.addView(txtView);
        }
    }

    @NonNull
    private ImageView getImageView(String file) {
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imgView.setAdjustViewBounds(true);
        ImageViewUtil.loadImage(getContext(), file.toLowerCase().startsWith("http") ? file : AppHttpClient.getResourceRootUrl() + file, imgView);
        return imgView;
    }

    @NonNull
    private TextView getTextView(final String file) {
        TextView txtView = new TextView(getContext());
        txtView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int paddingVertical = CommonUtils.dip2px(getContext(), 8);
        int paddingHorizontal = CommonUtils.dip2px(getContext(), 16);
        txtView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        TextViewUtil.setCompoundDrawable(getContext(), txtView, file);
        txtView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFile(file);
            }
        });
        return txtView;
    }

    @Override
    public int getResultFileCount() {
        return resultFileList.size();
    }

    /**
     * Restores the saved comment and up to five saved marking files; addMarkFile ignores empty
     * slots.
     */
    private void setMark() {
        if(!StringUtil.isEmpty(answer.getMark())) {
            etMarkResult.setText(answer.getMark());
        }
        addMarkFile(answer.getMarkFile());
        addMarkFile(answer.getMarkFile2());
        addMarkFile(answer.getMarkFile3());
        addMarkFile(answer.getMarkFile4());
        addMarkFile(answer.getMarkFile5());
    }

    @Override
    public void addMarkFile(String file) {
        if(StringUtil.isEmpty(file)) {
            return;
        }
        if(getMarkFileCount() >= MAX_MARK_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_mark_file_text));
            return;
        }

        AttachFileView attachFileView = new AttachFileView(getContext(), file, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommonUtils.dip2px(getContext(), 16), 0,0);
        attachFileView.setLayoutParams(layoutParams);
        llMarkAttachFile.addView(attachFileView);
    }

    @Override
    public int getMarkFileCount() {
        return llMarkAttachFile.getChildCount();
    }

    @Override
    public String getMarkFile() {
        StringBuilder sb = new StringBuilder();
        int markFileCount = getMarkFileCount();
        for (int i = 0; i < markFileCount; i++) {
            AttachFileView attachFileView = (AttachFileView) llMarkAttachFile.getChildAt(i);
            sb.append(attachFileView.getFilePath());
            sb.append(",");
        }
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * For types 1, 2 and 4, a stored score of 0 means the answer is graded automatically, while a
     * non-zero stored score is kept. An exact match earns full marks. Type 4 gets no partial
     * credit.
     */
    private void setScore() {
        if (questionItem.getType() == 1 || questionItem.getType() == 4 || questionItem.getType() == 2) {
            score = answer.getScore();
            if (score == 0) {
                if (StringUtil.isNotEmpty(answer.getResult()) && StringUtil.isNotEmpty(questionItem.getResult())) {
                    if (answer.getResult().equals(questionItem.getResult())) {
                        score = questionItem.getScore();
                    }  else {
                        if (questionItem.getType() == 2) {
                            // For type 2, whitespace is removed before comparing, so "a | b"
                            // matches "a|b".
                            String origincalResult = questionItem.result.replaceAll("\\s", "");
                            String answerResult = answer.getResult().replaceAll("\\s", "");
                            if (origincalResult.equals(answerResult)) {
                                score = questionItem.getScore();
                            } else if (questionItem.getIsScore()) {
                                // A limit of -1 keeps trailing empty blanks, so both sides are
                                // counted by every blank. Credit goes only to answers with the
                                // same number of blanks, in proportion to the blanks that match,
                                // rounded down. For example, with a full score of 5 and 2 of 3
                                // blanks right, 5*2/3 = 3.33, which gives 3.
                                String[] originalResultList = origincalResult.split("\\|", -1);
                                String[] answerResultList = answerResult.split("\\|", -1);
                                if (originalResultList.length == answerResultList.length) {
                                    int trueCount = 0;
                                    for (int i = 0; i < originalResultList.length; i++) {
                                        if (originalResultList[i].equals(answerResultList[i])) {
                                            trueCount++;
                                        }
                                    }
                                    double avgScore = questionItem.getScore() * trueCount * 1.0 / originalResultList.length;
                                    score = Math.floor(avgScore);
                                }
                            }
                        } else if (questionItem.getType() == 1 && questionItem.getIsScore()) {
                            // For type 1, half marks are given if every character of the answer
                            // appears in the correct answer, and 0 otherwise. For example, with
                            // the correct answer "ABC", "AB" earns half marks and "AD" earns 0.
                            score = questionItem.getScore() / 2.0;
                            for (char char1 : answer.getResult().toCharArray()) {
                                if (!questionItem.getResult().contains(Character.toString(char1))) {
                                    score = 0;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Writes the score back into answer, so setSpinnerScore and any later reader see the
            // computed value. The check mark appears only for full marks.
            answer.setScore(score);
            String result = (score == questionItem.getScore() ? "✔" : "✘");
            tvScore.setText("得分:" + score + "分 (" + result + ")");
            if (questionItem.getType() == 2 && !questionItem.getIsScore()) {
                tvScore.setVisibility(GONE);
            } else {
                tvScore.setVisibility(VISIBLE);
            }
        } else {
            // For other types, the stored score is shown only when the answer has a non-zero total
            // score; nothing is computed here.
            this.score = answer.getScore();
            if (answer != null && answer.getTotalScore() != 0) {
                String result = (answer.getScore() == questionItem.getScore() ? "✔" : "✘");
                tvScore.setText("得分:" + score + "分 (" + result + ")");
                tvScore.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * For every type except 4 and 1, builds choices in steps of 0.5 from 0 up to and including the
     * full score. For example, a full score of 2 gives "0.0", "0.5", "1.0", "1.5", "2.0", and a
     * saved score of 1.5 selects index 3. A score that is not on this grid leaves the selection at
     * index 0. The == comparison is exact here because multiples of 0.5 are exact in binary.
     */
    protected void setSpinnerScore() {
        if (questionItem.getType() != 4 && questionItem.getType() != 1) {
            List<String> scoreList = new ArrayList<>();
            int selectIndex = 0;
            int i = 0;
            double j = 0;
            while (j <= questionItem.getScore()) {
                scoreList.add(Double.toString(j));
                if (j == answer.getScore()) {
                    selectIndex = i;
                }
                i++;
                j += 0.5;
            }
            ScoreSpinnerAdapter spinnerAdapter = new ScoreSpinnerAdapter(getContext(), scoreList, answer.getScore() + "");
            spinnerScore.setAdapter(spinnerAdapter);
            spinnerScore.setSelection(selectIndex, true);
            llScore.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        btnMarkBrowser.setOnClickListener(this);
        btnMarkPicture.setOnClickListener(this);
        btnMarkSpeak.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btnMarkBrowser) {
            listener.onMarkBrowserClicked();
        } else if (i == R.id.btnMarkPicture) {
            listener.onMarkPictureClicked();
        } else if (i == R.id.btnMarkSpeak) {
            listener.onMarkSpeakClicked();
        }
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        String file = attachFileView.getFilePath();
        showFile(file);
    }

    /**
     * Paths that do not start with "http" get the resource root URL in front before they are
     * downloaded or opened.
     */
    private void showFile(String file) {
        if(StringUtil.isEmpty(file)) {
            return;
        }
        String url;
        if (!file.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + file;
        } else {
            url = file;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llMarkAttachFile.removeView(attachFileView);
        listener.onAttachFileRemoved();
    }


    @Override
    public String getResultFile() {
        if (currentIndex < 0 || currentIndex > getResultFileCount() - 1) {
            return "";
        }
        return resultFileList.get(currentIndex);
    }

    @Override
    public String getAnswerFile() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resultFileList.size(); i++) {
            sb.append(resultFileList.get(i)).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public String getScore() {
        if (questionItem.getType() != 4 && questionItem.getType() != 1) {
            return spinnerScore.getSelectedItem().toString();
        }
        return "" + score;
    }

    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    @Override
    public void showScore() {
        try {
            String score = getScore();
            double scoreValue = Double.parseDouble(score);
            String result = scoreValue == questionItem.getScore() ? "✔" : "✘";
            tvScore.setText("得分:" + scoreValue + "分 (" + result + ")");
            tvScore.setVisibility(VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * initView inflates this layout; a subclass can override it to supply another layout that has
     * the same view IDs.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_teach_leeson_exam_question_mark;
    }
}

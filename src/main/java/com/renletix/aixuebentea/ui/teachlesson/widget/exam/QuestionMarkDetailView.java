/*
 * Builds one read-only card that shows how a student answered a question and how that answer was
 * marked. The constructor stores the question, the answer and a math flag, collects up to five
 * answer files and five mark files, then inflates and binds the layout and fills four sections in
 * order: question content, answer, teacher mark and score. Each section starts hidden in the
 * layout and is made visible only when it has data. Attachments open as tabs when there is more
 * than one, and each tab swaps in one content view; any tap on content goes to DownloadUtil with a
 * full URL.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class QuestionMarkDetailView extends QuestionDetailView {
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
    @Bind(R.id.llMark)
    protected LinearLayout llMark;
    @Bind(R.id.tvMark)
    protected TextView tvMark;
    @Bind(R.id.llMarkFile)
    protected LinearLayout llMarkFile;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    @Bind(R.id.tvScore)
    protected TextView tvScore;
    /**
     * Non-empty answer file paths in slot order, filled once by initResultFileList; tab i in
     * llAttachFileHeader shows element i.
     */
    private List<String> resultFileList = new ArrayList<String>();
    /**
     * Non-empty mark file paths in slot order, filled once by initMarkFileList; tab i in
     * llMarkAttachFileHeader shows element i.
     */
    private List<String> markFileList = new ArrayList<String>();
    private String questionNumber;
    private QuestionItem questionItem;
    private Answer answer;
    private boolean isMathSubject;//是否是math科

    /**
     * Order matters: answer must be non-null before the file lists are built, and both lists must
     * be filled before initView, because setAttachFiles and setMark read them while building their
     * tabs.
     */
    public QuestionMarkDetailView(Context context, String questionNumber, QuestionItem questionItem, Answer answer, boolean isMathSubject) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        this.answer = answer;
        // Later code calls answer getters with no null checks, so a missing answer is replaced by
        // a new Answer object.
        if (this.answer == null) {
            this.answer = new Answer();
        }
        this.isMathSubject = isMathSubject;
        initResultFileList();
        initMarkFileList();
        initView();
    }

    /**
     * Slots are read from 1 to 5 and blank ones are skipped, so the list is packed. For example,
     * if only slots 2 and 4 are set, the list holds two paths and their tabs read 1 and 2.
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

    /**
     * Same packing as initResultFileList, but over the five mark file slots.
     */
    private void initMarkFileList() {
        if (StringUtil.isNotEmpty(answer.getMarkFile())) {
            markFileList.add(answer.getMarkFile());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile2())) {
            markFileList.add(answer.getMarkFile2());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile3())) {
            markFileList.add(answer.getMarkFile3());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile4())) {
            markFileList.add(answer.getMarkFile4());
        }
        if (StringUtil.isNotEmpty(answer.getMarkFile5())) {
            markFileList.add(answer.getMarkFile5());
        }
    }

    /**
     * Inflating with this as the parent adds the layout as children of this view, and the returned
     * root is what ButterKnife searches.
     */
    protected void initView() {
        View rootView = inflate(getContext(), R.layout.widget_question_mark_detail, this);
        ButterKnife.bind(this, rootView);
        setQuestion();
        setAnswer();
        setMark();
        // The score row appears only when the answer's total score is non-zero; otherwise tvScore
        // keeps the visibility it has in the layout.
        if (answer.getTotalScore() != 0) {
            setScore();
        }
    }

    private void setQuestion() {
        // The number is shown with a trailing dot, so "3" displays as "3.".
        tvNumber.setText(questionNumber + ".");
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // The stored content path is relative and is always prefixed with the resource root
            // here, with no check for an absolute http path.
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
        // The content file row and the content image can both show; either one makes llContent
        // visible.
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The icon is chosen from the file name: audio, then video, then a generic icon for
            // anything else.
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
     * The branch depends on the question type, and each branch shows exactly one of tvResult or
     * latexResult and hides the other. Attachments are set up even when the text result is empty.
     */
    private void setAnswer() {
        if (!StringUtil.isEmpty(answer.getResult())) {
            if (questionItem.getType() == 4) {
                // For type 4 only the exact string "T" gives a tick; any other non-empty value
                // gives a cross.
                tvResult.setText(answer.getResult().equals("T") ? "✔" : "✘");
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 1) {
                tvResult.setText(answer.getResult());
                latexResult.setVisibility(GONE);
                tvResult.setVisibility(VISIBLE);
            } else if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                if (isMathSubject && answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                    String[] results = answer.getResult().split("\\|");
                    if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                        // The split is on the separator "$$|", which removes the closing $$ from
                        // every part but the last. For example, "$$a$$|$$b$$" yields "$$a" and
                        // "$$b$$", and the loop restores these to "$$a$$" and "$$b$$".
                        results = answer.getResult().split("\\$\\$\\|");
                        for (int k = 0; k < results.length; k++) {
                            if (!results[k].endsWith("$$")) {
                                results[k] = results[k] + "$$";
                            }
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < results.length; i++) {
                        // Each part is numbered and ends with a LaTeX line break. The two parts
                        // above become "(1). \ $$a$$ \\ (2). \ $$b$$ \\ ".
                        builder.append("(" + (i + 1) + "). \\ " + results[i] + " \\\\ ");
                    }
                    JLatexMathViewUtil.setLatex(latexResult, builder.toString());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                } else {
                    // The plain text path splits on "|" and puts a blank line between parts, so
                    // "A|B" becomes "(1).  A", a blank line, "(2).  B".
                    String[] results = answer.getResult().split("\\|");
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < results.length; i++) {
                        builder.append("(" + (i + 1) + ").  " + results[i] + "\n\n");
                    }
                    tvResult.setText(builder.toString());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }
            } else {
                // For other types a math result is rendered as LaTeX only when the whole string is
                // wrapped in $$; otherwise the raw text is shown.
                if (isMathSubject && answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")) {
                    JLatexMathViewUtil.setLatex(latexResult, answer.getResult());
                    tvResult.setVisibility(GONE);
                    latexResult.setVisibility(VISIBLE);
                } else {
                    tvResult.setText(answer.getResult());
                    latexResult.setVisibility(GONE);
                    tvResult.setVisibility(VISIBLE);
                }
            }
            // The result block is shown only for a non-empty result, and attachments have their
            // own containers.
            llResult.setVisibility(VISIBLE);
        }
        setAttachFiles();
    }

    private void setAttachFiles() {
        int count = resultFileList.size();
        // Tabs are built only for two or more files. A single file is shown directly with no
        // header.
        if (count > 1) {
            int padding = CommonUtils.dip2px(getContext(), 8);
            int rightPadding = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("答案附件" + (i + 1));
                textView.setPadding(rightPadding, padding, rightPadding, padding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                // The loop index is copied into a final local so each click listener keeps its own
                // position.
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every header tab is cleared and then the clicked one is selected, so
                        // exactly one tab looks selected.
                        for (int j = 0; j < llAttachFileHeader.getChildCount(); j++) {
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(textView);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        // The first file is loaded by default, which matches tab 0 being preselected above.
        if (count > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * The previous content is removed first, so only one attachment is shown at a time. An empty
     * path returns early and leaves the current content in place.
     */
    public void addResultFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        llAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(resultFile)) {
            ImageView imageView = getImageView(resultFile);
            llAttachFileContent.addView(imageView);
        } else {
            TextView textView = getTextView(resultFile);
            llAttachFileContent.addView(textView);
        }
    }

    /**
     * Shared by answer and mark attachments. The image fills the width and its height follows its
     * aspect ratio, because of WRAP_CONTENT together with adjustViewBounds.
     */
    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        // A path that starts with "http" in any letter case is used as given; any other path is
        // prefixed with the resource root, the same rule as showFile.
        ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return imageView;
    }

    /**
     * Non-image attachments get a padded text view, 16dp left and right and 8dp top and bottom.
     * Tapping it opens the file through showFile.
     */
    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int padding = CommonUtils.dip2px(getContext(), 8);
        int rightPadding = CommonUtils.dip2px(getContext(), 16);
        textView.setPadding(rightPadding, padding, rightPadding, padding);
        TextViewUtil.setCompoundDrawable(getContext(), textView, resultFile);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    /**
     * The mark text and the mark attachments are independent: either one can show without the
     * other.
     */
    private void setMark() {
        if (StringUtil.isNotEmpty(answer.getMark())) {
            tvMark.setText(answer.getMark());
            tvMark.setVisibility(VISIBLE);
            llMark.setVisibility(VISIBLE);
        }
        // Uses the same tab mechanism as setAttachFiles, but with the mark containers and the
        // "批注附件" label.
        int count = markFileList.size();
        if (count > 1) {
            int padding = CommonUtils.dip2px(getContext(), 8);
            int rightPadding = CommonUtils.dip2px(getContext(), 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(getContext());
                textView.setText("批注附件" + (i + 1));
                textView.setPadding(rightPadding, padding, rightPadding, padding);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int j = 0; j < llMarkAttachFileHeader.getChildCount(); j++) {
                            llMarkAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(textView);
            }
            llMarkAttachFileHeader.setVisibility(VISIBLE);
        }
        if (count > 0) {
            addMarkFile(markFileList.get(0));
            llMarkAttachFileContent.setVisibility(VISIBLE);
            llMarkAttachFile.setVisibility(VISIBLE);
            llMarkFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors addResultFile for llMarkAttachFileContent and reuses getImageView and getTextView,
     * so a tap opens the file the same way.
     */
    public void addMarkFile(String markFile) {
        if (StringUtil.isEmpty(markFile)) {
            return;
        }
        llMarkAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(markFile)) {
            ImageView imageView = getImageView(markFile);
            llMarkAttachFileContent.addView(imageView);
        } else {
            TextView textView = getTextView(markFile);
            llMarkAttachFileContent.addView(textView);
        }
    }

    private void setScore() {
        String scoreMark = "";
        // A tick requires the answer's score to equal the question's full score exactly, so
        // partial credit shows a cross.
        if (answer.getScore() == questionItem.getScore()) {
            scoreMark = "✔";
        } else {
            scoreMark = "✘";
        }
        tvScore.setText("得分:" + answer.getScore() + "分" + " (" + scoreMark + ")");
        tvScore.setVisibility(VISIBLE);
    }

    /**
     * Turns a relative path into a full URL before handing it to DownloadUtil. An empty path does
     * nothing.
     */
    private void showFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        String url = "";
        if (!resultFile.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + resultFile;
        } else {
            url = resultFile;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    /**
     * Returns the question given to the constructor; it never changes afterward.
     */
    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    /**
     * Returns the display number given to the constructor, without the dot that setQuestion adds.
     */
    @Override
    public String getQuestionNumber() {
        return questionNumber;
    }
}

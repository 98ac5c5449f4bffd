/*
 * Shows one choice question with up to eight options, and depending on a mode flag lets the user
 * pick options, view the submitted answer, mark it or see the correct answer. setData stores the
 * question, the answer and the mode. It gathers the answer's up-to-five result and mark files into
 * lists, then setViewData shows the sections for that mode. Option selection lives in each option
 * view's tag ("1" selected), shared by onSelectClick, setChooseView and getResult. The view is
 * driven through QuestionItemView getters such as getResult, getResultFile, getMarkFile and
 * getScore, which read current view state or values computed while setting data. Button clicks are
 * passed on to the IQuestionItemListener.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for options and buttons, and as the callback for the
 * AttachFileView items in the mark-file row. The constructors inflate and bind; setData must run
 * before any getter that reads questionItem or answer.
 */
public class ChoiceQuestionView extends QuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    /**
     * These eight options are the only choice slots, so a question with itemCount above eight
     * would overrun tvList in setChooseView.
     */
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
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected ImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.llFile)
    protected LinearLayout llFile;
    @Bind(R.id.etFile)
    protected EditText etFile;
    @Bind(R.id.imgClear)
    protected ImageView imgClear;
    @Bind(R.id.btnBrowser)
    protected Button btnBrowser;
    @Bind(R.id.btnPicture)
    protected Button btnPicture;
    @Bind(R.id.btnPen)
    protected Button btnPen;
    @Bind(R.id.btnOldPen)
    protected Button btnOldPen;
    @Bind(R.id.llMark)
    protected LinearLayout llMark;
    @Bind(R.id.btnMarkBrowser)
    protected Button btnMarkBrowser;
    @Bind(R.id.btnMarkPicture)
    protected Button btnMarkPicture;
    @Bind(R.id.btnMarkPen)
    protected Button btnMarkPen;
    @Bind(R.id.btnMarkOldPen)
    protected Button btnMarkOldPen;
    @Bind(R.id.btnMarkSpeak)
    protected Button btnMarkSpeak;
    @Bind(R.id.etMarkResult)
    protected EditText etMarkResult;
    @Bind(R.id.llAddMarkFile)
    protected LinearLayout llAddMarkFile;
    @Bind(R.id.llRight)
    protected LinearLayout llRight;
    @Bind(R.id.llRightResult)
    protected LinearLayout llRightResult;
    @Bind(R.id.tvRightResult)
    protected TextView tvRightResult;
    @Bind(R.id.imgRightFile)
    protected ImageView imgRightFile;
    @Bind(R.id.llRightResultFile)
    protected LinearLayout llRightResultFile;
    @Bind(R.id.tvRightFile)
    protected TextView tvRightFile;
    @Bind(R.id.llMarkDetail)
    protected LinearLayout llMarkDetail;
    @Bind(R.id.llMarkResult)
    protected LinearLayout llMarkResult;
    @Bind(R.id.tvMark)
    protected TextView tvMark;
    @Bind(R.id.tvScoreDetail)
    protected TextView tvScoreDetail;
    @Bind(R.id.llMarkFile)
    protected LinearLayout llMarkFile;

    /**
     * Holds tvA to tvH in order, so index i maps to the i-th option for the loops bounded by
     * itemCount.
     */
    private List<TextView> tvList = new ArrayList<>();
    protected QuestionItem questionItem;
    protected Answer answer;
    private String questionNumber;
    private double score;
    private IQuestionItemListener listener;
    /**
     * Mode chosen in setData: 1 answer entry, 2 marking, 3 answer detail, 4 mark detail, 5 correct
     * answer only. Click handlers built in setViewData and setRight also read it later.
     */
    private int flag;

    /**
     * Non-empty result files of the answer, in field order. setAttachFiles builds tabs from it,
     * the image click handler filters it, and getResultFile joins it.
     */
    private List<String> resultFileList = new ArrayList<>();
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    /**
     * Non-empty mark files of the answer, in field order, used only to show existing marks in
     * setMarkAttachFile.
     */
    private List<String> markFileList = new ArrayList<>();
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    @Bind(R.id.tvScore)
    protected TextView tvScore;
    private View root;

    /**
     * Inflation and binding happen here, so every bound field is set before setData runs.
     */
    public ChoiceQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChoiceQuestionView(Context context) {
        this(context, null);
    }

    /**
     * Binding must come before the tvList adds; otherwise the list would hold nulls. Inflating
     * with this as root attaches the layout to the view.
     */
    protected void initView() {
        root=inflate(getContext(), R.layout.widget_choice_question, this);
        ButterKnife.bind(this, root);
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);
    }

    /**
     * Option ids toggle selection locally; the other buttons go straight to the listener, which
     * must be set before any of them can be clicked. Only setAnswer and setMark attach this
     * listener, so clicks arrive only in flags 1 and 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                onSelectClick(v);
                break;
            case R.id.imgClear:
                etFile.setText("");
                break;
            case R.id.btnPen:
                listener.onPenClicked();
                break;
            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnMarkBrowser:
                listener.onMarkBrowserClicked();
                break;
            case R.id.btnMarkPen:
                listener.onMarkPenClicked();
                break;
            case R.id.btnMarkPicture:
                listener.onMarkPictureClicked();
                break;
            case R.id.btnMarkSpeak:
                listener.onMarkSpeakClicked();
                break;
        }
    }

    /**
     * Flips the tag between "1" and "0" and swaps the background to match. A view with no tag
     * counts as unselected, so its first click selects it.
     */
    protected void onSelectClick(View v) {
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    /**
     * Both file lists are filled before setViewData, because the attachment sections it calls read
     * them. answer is used without a null check in the init methods, so it must not be null.
     */
    @Override
    public void setData(QuestionItem questionItem, Answer answer, String questionNumber, int flag) {
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.flag = flag;
        initResultFileList();
        initMarkFileList();
        setViewData();
    }

    /**
     * Collects the five result file fields in order and skips empty ones. For example, if only the
     * first and third are set, the list is [file, file3] and setAttachFiles makes two tabs.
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
     * Same collection as for result files, applied to the five mark file fields.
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
     * Options are always laid out first, so any stored answer is marked in every mode. The flag
     * then picks the sections, and question content is added last for all modes.
     */
    private void setViewData() {
        tvNumber.setText(questionNumber + ".");
        setChooseView();
        if (flag == 1) {
            setAnswer();
        } else if (flag == 2) {
            // Flags 2 and 4 both call setMsg, which shows the partial-credit notice only for
            // scored type-1 questions.
            setMsg();
            setMark();
        } else if (flag == 3) {
            setAnswerDetail();
        } else if (flag == 4) {
            setMsg();
            setMarkDetail();
        } else if (flag == 5) {
            setRight();
        }

        // Question content is a path under the resource root. In marking mode (flag 2), tapping it
        // hands a one-item list to the listener for editing; in other modes it downloads or opens
        // the URL.
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(flag==2) {
                        List<String> list = new ArrayList<>();
                        list.add(questionItem.getQuestionContent());
                        listener.onImageEditClick(list, 0);
                    }else {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        // A content file such as audio or video is shown as an icon chosen by its extension check;
        // tapping downloads or opens it.
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }else if(CommonUtils.isVedio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.video_ext);
            }else{
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the first itemCount options and marks those whose own text appears in the answer's
     * result string. For example, result "AC" marks the views reading A and C and sets their tag
     * to "1" so getResult sees them.
     */
    protected void setChooseView() {
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            tv.setVisibility(View.VISIBLE);
            if (answer != null && !StringUtil.isEmpty(answer.getResult()) && answer.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tv.setTag("1");
            }
        }
    }

    /**
     * Answer-entry mode shows the file row, prefills etFile with the first result file if there is
     * one, and makes options and file buttons clickable.
     */
    private void setAnswer() {
        llFile.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getResultFile())) {
            etFile.setText(answer.getResultFile());
        }
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            tv.setOnClickListener(this);
        }
        imgClear.setOnClickListener(this);
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnPen.setOnClickListener(this);
        btnOldPen.setOnClickListener(this);
    }

    /**
     * Marking mode shows the submitted attachments and the correct answer, preloads any existing
     * mark text and mark files, computes the score, then enables the marking buttons.
     */
    private void setMark() {
        setAnswerDetail();
        setRight();
        llMark.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getMark())) {
            etMarkResult.setText(answer.getMark());
        }
        // setMarkFile does not read its argument; it adds each of the answer's five mark file
        // fields as an AttachFileView.
        setMarkFile(answer.getMarkFile());
        setScore();
        btnMarkBrowser.setOnClickListener(this);
        btnMarkPicture.setOnClickListener(this);
        btnMarkPen.setOnClickListener(this);
        btnMarkOldPen.setOnClickListener(this);
        btnMarkSpeak.setOnClickListener(this);
    }

    private void setAnswerDetail() {
        setAttachFiles();
    }

    /**
     * With two or more files, a tab strip labelled 附件1, 附件2 and so on is built, with the first tab
     * selected. With one file there is no strip, only content. With none, nothing is shown.
     */
    private void setAttachFiles() {
        int fileCount = resultFileList.size();
        if(fileCount>1){
            final int verticalPadding=CommonUtils.dip2px(getContext(), 8);
            final int horizontalPadding=CommonUtils.dip2px(getContext(), 10);
            for (int i = 0; i < fileCount; i++) {
                TextView tv=new TextView(getContext());
                tv.setText("附件" + (i + 1));
                tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                tv.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                tv.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i==0){
                    tv.setSelected(true);
                }
                // index is copied into a final local so the click handler picks the file for this
                // tab, not the loop variable's final value.
                final int index=i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every header tab is deselected before the clicked one is selected, so
                        // only one tab looks active.
                        for (int i = 0; i < llAttachFileHeader.getChildCount(); i++) {
                            TextView tvHeader=(TextView)llAttachFileHeader.getChildAt(i);
                            tvHeader.setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(tv);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        // The first file is always shown to begin with, which matches the first tab being
        // preselected.
        if(fileCount>0){
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces whatever the content area holds with a single view for this file. Empty paths are
     * ignored, so the previous content stays.
     */
    public void addResultFile(final String resultFile) {
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)) {
            ImageView imagView = getImageView(resultFile);
            llAttachFileContent.addView(imagView);
        }else {
            TextView tv = getTextView(resultFile);
            llAttachFileContent.addView(tv);
        }
    }

    /**
     * Builds a full-width image that keeps its aspect ratio. Both result and mark files use it.
     */
    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imgFile=new ImageView(getContext());
        imgFile.setScaleType(ImageView.ScaleType.FIT_XY);
        imgFile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imgFile.setAdjustViewBounds(true);
        // Paths starting with http in any letter case are used as is; all others are prefixed with
        // the resource root.
        ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, imgFile);
        imgFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In marking mode, only the image files are passed to the editor, with the index
                // of the tapped one in that filtered list. For example, [a.jpg, b.pdf, c.png] with
                // c.png tapped gives [a.jpg, c.png] and index 1. For a mark file no entry matches,
                // so index stays 0.
                if(flag==2) {
                    List<String> list = new ArrayList<>();
                    int index=0;
                    for (int i = 0; i < resultFileList.size(); i++) {
                        if (CommonUtils.isImg(resultFileList.get(i))) {
                            list.add(resultFileList.get(i));
                            if (resultFile.equals(resultFileList.get(i))) {
                                index = list.size() - 1;
                            }
                        }
                    }
                    listener.onImageEditClick(list, index);
                }else{
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + resultFile);
                }
            }
        });
        return imgFile;
    }

    /**
     * Non-image files show as a padded text view whose icon comes from TextViewUtil based on the
     * file name. Tapping it opens the file through showFile.
     */
    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView tv=new TextView(getContext());
        tv.setBackgroundResource(R.drawable.shape_rect_bluelight);
        final int verticalPadding=CommonUtils.dip2px(getContext(), 8);
        final int horizontalPadding=CommonUtils.dip2px(getContext(), 16);
        tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        TextViewUtil.setCompoundDrawable(getContext(), tv, resultFile);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return tv;
    }

    /**
     * Turns a relative path into a full URL under the resource root. An http path is passed
     * through unchanged.
     */
    private void showFile(String resultFile) {
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        final String url;
        if(!resultFile.toLowerCase().startsWith("http")){
            url = AppHttpClient.getResourceRootUrl() + resultFile;
        }else{
            url = resultFile;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    /**
     * Mark-detail mode shows the submitted files, the computed score, any mark text and mark
     * files, plus the correct answer.
     */
    private void setMarkDetail() {
        setAnswerDetail();
        setScore();
        llMarkDetail.setVisibility(VISIBLE);
        setRight();

        if (!StringUtil.isEmpty(answer.getMark())) {
            llMarkResult.setVisibility(VISIBLE);
            tvMark.setText(answer.getMark());
        }

        setMarkAttachFile();
        // The full score comes from the question, but the earned score here is the answer's stored
        // value. It is not the score computed by setScore, so the two can differ.
        tvScoreDetail.setText("满分：" + questionItem.getScore() + "分  得分：" + answer.getScore());

    }

    /**
     * Mirrors setAttachFiles, with mark files and the mark header and content views.
     */
    private void setMarkAttachFile() {
        int fileCount = markFileList.size();
        if(fileCount>1){
            final int verticalPadding=CommonUtils.dip2px(getContext(), 8);
            final int horizontalPadding=CommonUtils.dip2px(getContext(), 10);
            for (int i = 0; i < fileCount; i++) {
                TextView tv=new TextView(getContext());
                tv.setText("附件" + (i + 1));
                tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                tv.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                tv.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i==0){
                    tv.setSelected(true);
                }
                final int index=i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < llMarkAttachFileHeader.getChildCount(); i++) {
                            TextView tvHeader=(TextView)llMarkAttachFileHeader.getChildAt(i);
                            tvHeader.setSelected(false);
                        }
                        v.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(tv);
            }
            llMarkAttachFileHeader.setVisibility(VISIBLE);
        }
        if(fileCount>0){
            addMarkFile(markFileList.get(0));
            llMarkAttachFileContent.setVisibility(VISIBLE);
            llMarkAttachFile.setVisibility(VISIBLE);
            llMarkFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors addResultFile for the mark-file content area.
     */
    public void addMarkFile(final String markFile) {
        if(StringUtil.isEmpty(markFile)){
            return;
        }
        llMarkAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(markFile)) {
            ImageView imagView = getImageView(markFile);
            llMarkAttachFileContent.addView(imagView);
        }else {
            TextView tv = getTextView(markFile);
            llMarkAttachFileContent.addView(tv);
        }
    }

    /**
     * Text and file parts of the correct answer each appear only when present, but the section
     * itself is always made visible.
     */
    protected void setRight() {
        if (!StringUtil.isEmpty(questionItem.getResult())) {
            llRightResult.setVisibility(VISIBLE);
            tvRightResult.setText(questionItem.getResult());
        }
        if (!StringUtil.isEmpty(questionItem.getResultFile())) {
            // An image answer uses imgRightFile and in marking mode opens the editor with that one
            // path. Any other file shows as an icon link in tvRightFile.
            if(CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(flag==2) {
                            List<String> list = new ArrayList<>();
                            list.add(questionItem.getResultFile());
                            listener.onImageEditClick(list, 0);
                        }else{
                            DownloadUtil.downloadOrOpen(getContext(), url);
                        }
                    }
                });
            }else{
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
                tvRightFile.setVisibility(VISIBLE);
            }
            llRightResultFile.setVisibility(VISIBLE);
        }
        llRight.setVisibility(VISIBLE);
    }

    /**
     * A non-zero stored score is kept as is. Only a zero score with a non-null result is worked
     * out again from the answer.
     */
    private void setScore() {
        score = answer.getScore();
        if (score==0 && answer.getResult() != null) {
            // An exact match with the correct string earns full marks. For example, correct "ABC"
            // and answer "ABC" gives the question's full score.
            if (answer.getResult().equals(questionItem.getResult())) {
                score = questionItem.getScore();
            } else if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()) {
                // Partial credit for a multi-choice answer only if every chosen option is correct
                score = questionItem.getScore() / 2.0;
                for (char c :
                        answer.getResult().toCharArray()) {
                    // With correct "ABC" and a score of 4, answer "AB" keeps 2.0, while answer
                    // "AD" drops to 0 at D.
                    if (!questionItem.getResult().contains(Character.toString(c))) {
                        score = 0;
                        break;
                    }
                }
            }
        }
        // The tick shows only when the score equals the full score; partial credit shows a cross.
        String suffix=(score==questionItem.getScore())?"\u2714":"\u2718";
        tvScore.setText("得分:" + score + "分" + " (" + suffix + ")");
        tvScore.setVisibility(VISIBLE);
    }

    private void setMsg(){
        if(questionItem.getIsScore() && questionItem.getType()==1){
            tvMsg.setVisibility(VISIBLE);
        }else{
            tvMsg.setVisibility(GONE);
        }
    }

    /**
     * Concatenates the text of the selected options in display order, for example "AC". It returns
     * "" when none are selected.
     */
    @Override
    public String getResult() {
        String str = "";
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                str += tv.getText().toString();
            }
        }
        return str;
    }

    @Override
    public String getResultFile() {
        StringBuilder builder=new StringBuilder();
        // In answer-entry mode the list also takes the stored file and the edit text through
        // withFieldFile. Other modes join the collected result files as they are.
        List<String> files = flag == 1
                ? withFieldFile(resultFileList, answer.getResultFile(), etFile.getText().toString())
                : resultFileList;
        for (int i = 0; i <files.size() ; i++) {
            builder.append(files.get(i));
            builder.append(",");
        }
        // The trailing comma is removed, so [a, b] gives "a,b" and an empty list gives "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    /**
     * The mark files come from the AttachFileView items in llAddMarkFile rather than from the
     * answer, so it reflects adds and removals made while marking.
     */
    @Override
    public String getMarkFile() {
        StringBuilder markFile = new StringBuilder();
        int count = getMarkFileCount();
        for (int i = 0; i < count; i++) {
            // The cast holds because only addMarkAttachFile adds children to llAddMarkFile.
            AttachFileView attachFileView = (AttachFileView) llAddMarkFile.getChildAt(i);
            markFile.append(attachFileView.getFilePath());
            markFile.append(",");
        }
        if (markFile.length() > 0) {
            markFile.deleteCharAt(markFile.length() - 1);
        }
        return markFile.toString();
    }

    @Override
    public String getNumber() {
        return questionNumber;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    /**
     * score is set only by setScore, in flags 2 and 4, so other modes report "0.0".
     */
    @Override
    public String getScore() {
        return Double.toString(score);
    }

    @Override
    public IQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Puts a chosen file path into etFile. getResultFile reads that text back in flag 1.
     */
    @Override
    public void setResultFile(String resultFile) {
        etFile.setText(resultFile);
    }

    @Override
    public void setMarkFile(String markFile) {
        addMarkAttachFile(answer.getMarkFile());
        addMarkAttachFile(answer.getMarkFile2());
        addMarkAttachFile(answer.getMarkFile3());
        addMarkAttachFile(answer.getMarkFile4());
        addMarkAttachFile(answer.getMarkFile5());
    }

    @Override
    public void showScore() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Empty paths are skipped. Once the row holds MAX_MARK_FILE_COUNT items, a toast is shown
     * instead of adding more, and the same limit applies to the five fields loaded by setMarkFile.
     */
    @Override
    public void addMarkAttachFile(String filePath){
        if(StringUtil.isEmpty(filePath)){
            return;
        }
        if (getMarkFileCount() >= MAX_MARK_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.tip_max_upload_file));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 16dp left margin spaces each item from the one before it in the row.
        layoutParams.setMargins(CommonUtils.dip2px(getContext(), 16), 0, 0, 0);
        attachFileView.setLayoutParams(layoutParams);
        llAddMarkFile.addView(attachFileView);
    }

    /**
     * The row's child count is the only record of how many mark files are attached.
     */
    @Override
    public int getMarkFileCount() {
        return llAddMarkFile.getChildCount();
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        showFile(attachFileView.getFilePath());
    }

    /**
     * Removing an item lowers getMarkFileCount, so another file can be added under the limit.
     */
    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llAddMarkFile.removeView(attachFileView);
    }
}

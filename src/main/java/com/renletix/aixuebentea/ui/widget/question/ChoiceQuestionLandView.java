/*
 * Renders one multiple-choice question in landscape with up to eight option labels, then shows a
 * different set of panels depending on the mode number given to setData: 1 answer, 2 mark, 3 view
 * details, 4 view marking, 5 view correct answer. setData stores the question and answer, gathers
 * the answer's files, and then setViewData turns on the panels for that mode. Each option view
 * records whether it is selected in its tag, and getResult reads those tags back. Button clicks go
 * to the IQuestionItemListener, so setListener must be called before any interactive mode is used.
 * Marking attachments are AttachFileView children of llAddMarkFile, and getMarkFile and
 * getMarkFileCount read that container directly.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 横版选择题View
 */
public class ChoiceQuestionLandView extends QuestionItemView implements View.OnClickListener, AttachFileView.IOnAttachFileClickListener {
    protected LinearLayout llFile;
    protected EditText etFile;
    protected ImageView imgClear;
    protected Button btnBrowser;
    protected Button btnPictrue;
    protected Button btnPen;
    protected Button btnOldPen;
    protected LinearLayout llMark;
    protected EditText etMarkResult;
    protected LinearLayout llAddMarkFile;
    protected Button btnMarkBrowser;
    protected Button btnMarkPicture;
    protected Button btnMarkPen;
    protected Button btnMarkOldPen;
    protected Button btnMarkSpeak;
    protected TextView tvScore;
    protected LinearLayout llRight;
    protected LinearLayout llRightResult;
    protected TextView tvRightResult;
    protected ImageView imgRightFile;
    protected LinearLayout llRightResultFile;
    protected TextView tvRightFile;
    protected LinearLayout llMarkDetail;
    protected LinearLayout llMarkResult;
    protected TextView tvMark;
    protected TextView tvScoreDetail;
    protected ImageView imgMarkFile;
    protected LinearLayout llMarkFile;
    protected TextView tvMarkFile;
    protected TextView tvShowContent;
    protected TextView tvShowRight;
    protected LinearLayout llContentArea;
    protected ImageView closeContentArea;
    protected LinearLayout llRightArea;
    protected ImageView closeRightArea;
    protected LinearLayout llResultFile;
    protected LinearLayout llAttachFile;
    protected LinearLayout llAttachFileHeader;
    protected LinearLayout llAttachFileContent;
    protected LinearLayout llContent;
    protected ImageView imgContent;
    protected LinearLayout llContentFile;
    protected ImageView imgContentFile;
    protected TextView tvMsg;

    protected TextView tvNumber;
    protected TextView tvA;
    protected TextView tvB;
    protected TextView tvC;
    protected TextView tvD;
    protected TextView tvE;
    protected TextView tvF;
    protected TextView tvG;
    protected TextView tvH;

    /**
     * The mode from setData: 1 answer, 2 mark, 3 view details, 4 view marking, 5 correct answer.
     * The click handlers created in setViewData, getImageView and setRight read it when the click
     * happens, not when the handler is made.
     */
    private int flag;
    protected QuestionItem questionItem;
    protected Answer answer;
    private String questionNumber;
    private double score;

    /**
     * Option views in order A to H, filled once in initView. Index i belongs to the i-th option,
     * so questionItem.itemCount must be at most 8 or the loops over it throw
     * IndexOutOfBoundsException.
     */
    private List<TextView> tvList = new ArrayList<>();
    private int width;
    private int height;
    private int barHeight = 0;
    private IQuestionItemListener listener;
    private View root;
    private boolean isSpeak = false;

    /**
     * Non-empty answer file paths, collected from the five result-file fields of answer in field
     * order. setAttachFiles, getImageView and getResultFile all read this list.
     */
    private List<String> resultFileList = new ArrayList<>();

    public ChoiceQuestionLandView(Context context) {
        this(context, null);
    }

    public ChoiceQuestionLandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs from the constructor, so every view field is bound before setData is called. It
     * inflates the layout into this view, binds the widgets, registers the show and close toggles
     * for the two floating panels, and sizes those panels from the screen metrics.
     */
    protected void initView(){
        root = inflate(getContext(), R.layout.widget_choice_question_land, this);
        tvNumber=root.findViewById(R.id.tvNumber);
        tvA=root.findViewById(R.id.tvA);
        tvB=root.findViewById(R.id.tvB);
        tvC=root.findViewById(R.id.tvC);
        tvD=root.findViewById(R.id.tvD);
        tvE=root.findViewById(R.id.tvE);
        tvF=root.findViewById(R.id.tvF);
        tvG=root.findViewById(R.id.tvG);
        tvH=root.findViewById(R.id.tvH);
        tvMsg=root.findViewById(R.id.tvMsg);
        // The order of insertion sets the index-to-option mapping that setChooseView, setAnswer
        // and getResult depend on.
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);
        llResultFile=root.findViewById(R.id.llResultFile);
        llContent=root.findViewById(R.id.llContent);
        imgContent=root.findViewById(R.id.imgContent);
        llContentFile=root.findViewById(R.id.llContentFile);
        imgContentFile=root.findViewById(R.id.imgContentFile);

        //答题
        llFile=root.findViewById(R.id.llFile);
        etFile=root.findViewById(R.id.etFile);
        imgClear=root.findViewById(R.id.imgClear);
        btnBrowser=root.findViewById(R.id.btnBrowser);
        btnPictrue=root.findViewById(R.id.btnPicture);
        btnPen=root.findViewById(R.id.btnPen);
        btnOldPen=root.findViewById(R.id.btnOldPen);

        //批阅
        llMark=root.findViewById(R.id.llMark);
        etMarkResult=root.findViewById(R.id.etMarkResult);
        llAddMarkFile=root.findViewById(R.id.llAddMarkFile);
        btnMarkBrowser=root.findViewById(R.id.btnMarkBrowser);
        btnMarkPicture=root.findViewById(R.id.btnMarkPicture);
        btnMarkPen=root.findViewById(R.id.btnMarkPen);
        btnMarkOldPen=root.findViewById(R.id.btnMarkOldPen);
        btnMarkSpeak=root.findViewById(R.id.btnMarkSpeak);
        tvScore=root.findViewById(R.id.tvScore);

        //查看正确答案
        llRight=root.findViewById(R.id.llRight);
        llRightResult=root.findViewById(R.id.llRightResult);
        tvRightResult=root.findViewById(R.id.tvRightResult);
        imgRightFile=root.findViewById(R.id.imgRightFile);
        llRightResultFile=root.findViewById(R.id.llRightResultFile);
        tvRightFile=root.findViewById(R.id.tvRightFile);

        //查看批阅详情
        llMarkDetail=root.findViewById(R.id.llMarkDetail);
        llMarkResult=root.findViewById(R.id.llMarkResult);
        tvMark=root.findViewById(R.id.tvMark);
        tvScoreDetail=root.findViewById(R.id.tvScoreDetail);
        imgMarkFile=root.findViewById(R.id.imgMarkFile);
        llMarkFile=root.findViewById(R.id.llMarkFile);
        tvMarkFile=root.findViewById(R.id.tvMarkFile);

        //查看附件
        tvShowContent=root.findViewById(R.id.tvShowContent);
        tvShowRight=root.findViewById(R.id.tvShowRight);
        llContentArea=root.findViewById(R.id.llContentArea);
        closeContentArea=root.findViewById(R.id.closeContentArea);
        llRightArea=root.findViewById(R.id.llRightArea);
        closeRightArea=root.findViewById(R.id.closeRightArea);
        llAttachFile=root.findViewById(R.id.llAttachFile);
        llAttachFileHeader=root.findViewById(R.id.llAttachFileHeader);
        llAttachFileContent=root.findViewById(R.id.llAttachFileContent);

        // These four toggles are wired in every mode. The option and answer buttons are wired only
        // by setAnswer, and the marking buttons only by setMark, so in other modes those views
        // ignore clicks.
        tvShowContent.setOnClickListener(this);
        tvShowRight.setOnClickListener(this);
        closeContentArea.setOnClickListener(this);
        closeRightArea.setOnClickListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;

        height = metrics.heightPixels;

        // Looks up the platform status_bar_height dimension by name. If the resource is not found
        // the id is 0 and barHeight keeps its value of 0.
        int resourceId=getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId>0){
             barHeight=getResources().getDimensionPixelSize(resourceId);
        }

        // Both floating panels get two thirds of the screen in each direction, offset 100 px from
        // the top-left. For example, a 1920x1200 screen gives 1280x800 panels. A single
        // LayoutParams object is shared by both panels.
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(width*2/3, height*2/3);
        llp.leftMargin=100;
        llp.topMargin=100;
        llContentArea.setLayoutParams(llp);
        llRightArea.setLayoutParams(llp);
    }

    /**
     * Routes clicks from every view that was given this listener. Option labels toggle selection,
     * the clear icon empties the file field, the answer and marking buttons go to the listener,
     * and the show and close views change the visibility of the content and right-answer panels.
     */
    public void onClick(View view){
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
            case R.id.imgClear:
                etFile.setText("");
                break;
            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnPen:
                listener.onPenClicked();
                break;
            case R.id.btnMarkBrowser:
                listener.onMarkBrowserClicked();
                break;
            case R.id.btnMarkPicture:
                listener.onMarkPictureClicked();
                break;
            case R.id.btnMarkPen:
                listener.onMarkPenClicked();
                break;
            case R.id.btnMarkSpeak:
                // isSpeak is flipped before the listener is told, so each press alternates the
                // flag whatever the listener does.
                isSpeak = !isSpeak;
                listener.onMarkSpeakClicked();
                break;
            case R.id.tvShowContent :
                llContentArea.setVisibility(VISIBLE);
                break;
            case R.id.tvShowRight :
                llRightArea.setVisibility(VISIBLE);
                break;
            case R.id.closeContentArea :
                llContentArea.setVisibility(GONE);
                break;
            case R.id.closeRightArea :
                llRightArea.setVisibility(GONE);
                break;
        }
    }

    /**
     * The tag "1" marks an option as selected. Any other tag, or null, means not selected. A click
     * flips the tag and swaps the background, and getResult later reads only the tag.
     */
    protected void onSelectClick(View view){
        if (view.getTag() != null && view.getTag().toString().equals("1")) {
            view.setTag("0");
            view.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            view.setTag("1");
            view.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    /**
     * Must be called once the views are bound. answer must be non-null, because initResultFileList
     * calls methods on it right away. The file list is filled before setViewData because the
     * attachment panels read it.
     */
    @Override
    public void setData(QuestionItem questionItem,Answer asnwer,String number,int flag) {
        this.questionItem = questionItem;
        this.answer=asnwer;
        this.questionNumber = number;
        this.flag=flag;
        initResultFileList();
        setViewData();
    }

    /**
     * Adds each result-file field only if it is non-empty, so an answer that has only its first
     * and third files filled gives a two-element list.
     */
    private void initResultFileList() {
        if(StringUtil.isNotEmpty(answer.getResultFile())){
            resultFileList.add(answer.getResultFile());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile2())){
            resultFileList.add(answer.getResultFile2());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile3())){
            resultFileList.add(answer.getResultFile3());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile4())){
            resultFileList.add(answer.getResultFile4());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile5())){
            resultFileList.add(answer.getResultFile5());
        }
    }

    /**
     * Sets the number label and preselects options for every mode, then turns on the panels for
     * the current mode. Mode 2 uses setMark, which in turn calls setAnswerDetail and setRight, and
     * mode 4 uses setMarkDetail, which does the same. An unknown flag shows only the stem and
     * options.
     */
    private void setViewData(){
        tvNumber.setText(questionNumber + ".");
        setChooseView();

        if(flag == 1){//答题
            setAnswer();
        }
        else if(flag == 2){//批阅
            setMsg();
            setMark();
        }else if(flag == 3){//查看详情
            setAnswerDetail();
        }
        else if(flag == 4){//查看批阅
            setMsg();
            setMarkDetail();
        }
        else if(flag == 5){//查看正确答案
            setRight();
        }

        //题干
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // The stem is stored as a path relative to the resource root, so the full URL is built
            // here. The stem image is shown only when this field is present.
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In marking mode the stem image goes to the listener's image editor as a
                    // one-item list. The raw relative path is passed, with index 0. In every other
                    // mode the full URL is downloaded or opened.
                    if(flag == 2){
                        List<String> imageUrlList=new ArrayList<>();
                        imageUrlList.add(questionItem.getQuestionContent());
                        listener.onImageEditClick(imageUrlList,0);
                    }else{
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }

                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();

            llContentFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });

            // The icon is picked by file type: audio first, then video, and anything else gets the
            // generic icon.
            if(CommonUtils.isAudio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }else if(CommonUtils.isVedio(questionItem.getQuestionContentFile())){
                imgContentFile.setImageResource(R.drawable.video_ext);
            }else{
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
        }
        // The show-content toggle is hidden only when the question has neither a stem image nor a
        // stem file.
        if (StringUtil.isEmpty(questionItem.getQuestionContent()) && StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            tvShowContent.setVisibility(GONE);
        }
    }

    /**
     * Highlights, and tags as selected, every visible option whose label text appears in the
     * stored result. For example, a result of "AC" preselects A and C. The check is a substring
     * match on the label text.
     */
    protected void setChooseView() {
        for (int i = 0; i < questionItem.itemCount; i++) {
            final TextView tv = tvList.get(i);
            tv.setVisibility(VISIBLE);
            if (answer != null && !StringUtil.isEmpty(answer.getResult()) && answer.getResult().contains(tv.getText())) {
                tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tv.setTag("1");
            }
        }
    }

    /**
     * Answer mode only. It shows the file-entry row, puts the first stored file into the edit
     * field, and makes the options and answer buttons clickable through onClick.
     */
    private void setAnswer() {
        llFile.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getResultFile())) {
            etFile.setText(answer.getResultFile());
        }
        // Only the first itemCount options get a click listener, so hidden options cannot be
        // selected.
        for (int i = 0; i < questionItem.itemCount; i++) {
            final TextView tv = tvList.get(i);
            tv.setOnClickListener(this);
        }

        imgClear.setOnClickListener(this);
        btnBrowser.setOnClickListener(this);
        btnPictrue.setOnClickListener(this);
        btnPen.setOnClickListener(this);
        btnOldPen.setOnClickListener(this);
    }

    /**
     * Marking mode shows the student's attachments and the correct answer first. It then fills the
     * marking panel with the existing comment, the existing mark attachments and the computed
     * score.
     */
    private void setMark() {
        setAnswerDetail();
        setRight();
        llMark.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getMark())) {
            etMarkResult.setText(answer.getMark());
        }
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
     * 设置 附件
     */
    private void setAttachFiles() {

        // The number of attachments decides the layout. With two or more, a tab header is built.
        // With exactly one, only the content area is shown. With none, every attachment panel
        // stays hidden.
        int i=resultFileList.size();
        if (i>1){
            int paddingV = CommonUtils.dip2px(getContext(), 8);
            int paddingH = CommonUtils.dip2px(getContext(), 10);
            for (int j = 0; j < i; j++) {
                TextView tv=new TextView(getContext());
                // Tabs are labelled with a 1-based number, so the first file becomes tab "附件1".
                tv.setText("附件"+(j+1));
                tv.setPadding(paddingH, paddingV, paddingH, paddingV);
                tv.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                tv.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                // The first tab starts selected, which matches the file shown by the call to
                // addResultFile below.
                if(j == 0){
                    tv.setSelected(true);
                }
                final int resultFileIndex=j;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the selection on every header child before selecting the clicked
                        // tab, so only one tab looks active. Then the tab's file replaces the
                        // content.
                        for(int ii=0;ii<llAttachFileHeader.getChildCount();ii++){
                            View view=llAttachFileHeader.getChildAt(ii);
                            view.setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(resultFileIndex));
                    }
                });

                llAttachFileHeader.addView(tv);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        if(i > 0){
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces whatever the attachment content area shows with a single view for the file: an
     * image view for image paths, or a clickable text row for anything else. An empty path returns
     * early and leaves the current content in place.
     */
    public void addResultFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        llAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(resultFile)) {
            ImageView view = getImageView(resultFile);
            llAttachFileContent.addView(view);
        } else {
            TextView view = getTextView(resultFile);
            llAttachFileContent.addView(view);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(llp);
        view.setAdjustViewBounds(true);
        // Full http or https URLs (checked case-insensitively) are loaded as they are, and any
        // other path is prefixed with the resource root.
        ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In marking mode the editor gets only the image entries of resultFileList, plus
                // the position of this file among them. For example, with the list [a.doc, b.png,
                // c.jpg], clicking c.jpg sends [b.png, c.jpg] and index 1. If the same path
                // appears twice, the later position wins.
                if(flag == 2){
                    List<String> imageUrlList=new ArrayList<>();
                    int currentIndex = 0;
                    for (int i = 0; i < resultFileList.size(); i++) {
                        if (CommonUtils.isImg(resultFileList.get(i))) {
                            imageUrlList.add(resultFileList.get(i));
                            if(resultFile.equals(resultFileList.get(i))){
                                currentIndex = imageUrlList.size()-1;
                            }
                        }
                    }
                    listener.onImageEditClick(imageUrlList,currentIndex);
                }else {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + resultFile);
                }
            }
        });
        return view;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView view = new TextView(getContext());
        view.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int vPadding = CommonUtils.dip2px(getContext(), 8);
        int hPadding = CommonUtils.dip2px(getContext(), 16);
        view.setPadding(hPadding, vPadding, hPadding, vPadding);

        TextViewUtil.setCompoundDrawable(getContext(), view, resultFile);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return view;
    }

    /**
     * Turns a stored path into a URL and opens it. Paths that already start with http, in any
     * letter case, are used as they are, and other paths get the resource root prefix. An empty
     * path does nothing.
     */
    private void showFile(String resultFile) {
        if (StringUtil.isEmpty(resultFile)) {
            return;
        }
        String url;
        if (!resultFile.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + resultFile;
        } else {
            url = resultFile;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    /**
     * View-marking mode shows the student's attachments, the computed score, the marking panel and
     * the correct answer. The comment row and the marker's file appear only when the answer has
     * them.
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

        if (!StringUtil.isEmpty(answer.getMarkFile())) {
            // An image mark file is shown as a thumbnail. Any other mark file becomes a text row
            // with a type icon. Both open the full URL when clicked.
            if (CommonUtils.isImg(answer.getMarkFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() +answer.getMarkFile(), imgMarkFile);
                imgMarkFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + answer.getMarkFile();
                imgMarkFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
            } else {
                final String url = AppHttpClient.getResourceRootUrl() +answer.getMarkFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvMarkFile, answer.getMarkFile());
                tvMarkFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
                tvMarkFile.setVisibility(VISIBLE);
            }

            llMarkFile.setVisibility(VISIBLE);
        }

        // The score line shows the question's full score and the answer's stored score as they
        // are. It does not use the score value computed by setScore.
        tvScoreDetail.setText("满分：" + questionItem.getScore() + "分  得分：" + answer.getScore());
    }

    /**
     * Fills the correct-answer panel with the answer text and file when each one exists. The panel
     * itself is always made visible, but its show toggle is hidden when the question has neither
     * the text nor the file.
     */
    protected void setRight(){
        if (!StringUtil.isEmpty(questionItem.getResult())) {
            llRightResult.setVisibility(VISIBLE);
            tvRightResult.setText(questionItem.getResult());
        }
        if (!StringUtil.isEmpty(questionItem.getResultFile())) {
            if (CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In marking mode an image answer key goes to the listener's editor as a
                        // one-item list using the raw relative path. Otherwise the full URL is
                        // downloaded or opened.
                        if(flag == 2){
                            List<String> imageUrlList=new ArrayList<>();
                            imageUrlList.add(questionItem.getResultFile());
                            listener.onImageEditClick(imageUrlList,0);
                        }else {
                            DownloadUtil.downloadOrOpen(getContext(), url);
                        }
                    }
                });
            } else {
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new View.OnClickListener() {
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

        if (StringUtil.isEmpty(questionItem.getResult()) && StringUtil.isEmpty(questionItem.getResultFile())) {
            tvShowRight.setVisibility(GONE);
        }
    }

    /**
     * Uses the stored score unless it is 0 and a result exists. In that case an exact match earns
     * full marks. For a type-1 question with scoring on, a non-empty wrong answer earns half marks
     * if every chosen letter is in the key. For example, with a full score of 4 and key "ABC":
     * "AB" gives 2.0, and "AD" gives 0 because D is not in the key.
     */
    private void setScore() {
        score = answer.getScore();
        if(score == 0 && answer.getResult() != null){
            if (answer.getResult().equals(questionItem.getResult())) {
                score = questionItem.getScore();
            } else if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()) {
                score = questionItem.getScore() / 2.0;
                char[] charSet=answer.getResult().toCharArray();
                // Checks each chosen character separately, so one letter outside the key drops the
                // partial score back to 0.
                for(char c : charSet){
                    if(!questionItem.getResult().contains(Character.toString(c))){
                        score=0;
                        break;
                    }
                }
            }
        }

        // The tick appears only when the computed score equals the full score, so a partial 2.0
        // out of 4 shows the cross.
        String msg = score == questionItem.getScore() ? "✔" : "✘";
        tvScore.setText("得分:" + score + "分 (" + msg + ")");
        tvScore.setVisibility(VISIBLE);
    }

    /**
     * The message row is shown only for type-1 questions that have scoring turned on, which are
     * the same questions that can earn half marks in setScore.
     */
    private void setMsg(){
        if(questionItem.getIsScore() && questionItem.getType()==1)
        tvMsg.setVisibility(VISIBLE);
        else
        tvMsg.setVisibility(GONE);
    }

    /**
     * Builds the answer from the option tags, not from the stored answer. The labels are joined in
     * A to H order, so if the user selects D and then B, the result is "BD". If nothing is
     * selected, it returns "".
     */
    @Override
    public String getResult() {
        String result="";
        for (int i = 0; i < questionItem.itemCount; i++) {
            final TextView tv = tvList.get(i);
            final String answer = tv.getText().toString();
            if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                result += answer;
            }
        }

        return result;
    }

    @Override
    public String getResultFile() {
        // Paths are joined with commas and the trailing comma is removed. An empty list gives "".
        // In answer mode the first file comes from the editable field.
        List<String> files = flag == 1
                ? withFieldFile(resultFileList, answer.getResultFile(), etFile.getText().toString())
                : resultFileList;
        // Each path is followed by a comma. The last comma is removed only when something was
        // written, so an empty list gives "" and not ",".
        StringBuilder resultFiles=new StringBuilder();
        for(int i=0;i<files.size();i++){
            resultFiles.append(files.get(i));
            resultFiles.append(",");
        }
        if(resultFiles.length()>0){
            resultFiles.deleteCharAt(resultFiles.length()-1);
        }
        return resultFiles.toString();
    }


    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    /**
     * Joins the paths of the marking attachments in the order they appear on screen, separated by
     * commas. For example, two files give "x.png,y.mp3". Every child of llAddMarkFile is an
     * AttachFileView, because addMarkAttachFile adds only that type.
     */
    @Override
    public String getMarkFile() {
        StringBuilder markFiles=new StringBuilder();
        for(int i = 0; i < getMarkFileCount(); i++){
            markFiles.append(((AttachFileView)llAddMarkFile.getChildAt(i)).getFilePath());
            markFiles.append(",");
        }
        if(markFiles.length()>0){
            markFiles.deleteCharAt(markFiles.length()-1);
        }
        return markFiles.toString();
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
     * Returns the value set by setScore. That value is set only in modes 2 and 4, and otherwise
     * stays at the default 0.0, which is returned as "0.0".
     */
    @Override
    public String getScore() {
        return Double.toString(score);
    }

    @Override
    public void showScore() {

    }

    public IQuestionItemListener getListener() {
        return listener;
    }

    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the path in the answer-mode edit field. In answer mode, getResultFile reads this field
     * to get the first file.
     */
    @Override
    public void setResultFile(String resultFile) {
        etFile.setText(resultFile);
    }

    /**
     * Builds the marking attachment row from the five mark-file fields of answer, in order. Each
     * field goes through addMarkAttachFile, so empty fields are skipped and the count limit
     * applies.
     */
    @Override
    public void setMarkFile(String markFiles) {
        addMarkAttachFile(answer.getMarkFile());
        addMarkAttachFile(answer.getMarkFile2());
        addMarkAttachFile(answer.getMarkFile3());
        addMarkAttachFile(answer.getMarkFile4());
        addMarkAttachFile(answer.getMarkFile5());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Adds one removable attachment chip to the marking row, spaced 16 dp from the previous one.
     * Empty paths are ignored. Once the row holds MAX_MARK_FILE_COUNT chips, a toast is shown and
     * nothing is added.
     */
    @Override
    public void addMarkAttachFile(String markFile) {
        if(StringUtil.isEmpty(markFile)){
            return;
        }
        if(getMarkFileCount()>=MAX_MARK_FILE_COUNT){
            CommonUtils.showToast(getContext().getString(R.string.tip_max_upload_file));
        }else{
            AttachFileView attachFileView = new AttachFileView(getContext(), markFile, this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.setMargins(CommonUtils.dip2px(getContext(), 16), 0, 0, 0);
            attachFileView.setLayoutParams(llp);
            llAddMarkFile.addView(attachFileView);
        }
    }

    /**
     * The attachment count is the child count of the marking row, so adding and removing chips is
     * the only thing that changes it.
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
     * Removing the chip from its container also removes its path from getMarkFile and lowers
     * getMarkFileCount.
     */
    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llAddMarkFile.removeView(attachFileView);
    }
}

/*
 * Shows one fill-in-the-blank question in one of five modes chosen by flag, and in marking mode
 * collects the teacher's comment, mark files and score. setData stores the question, the student's
 * answer, the number and the flag, copies the answer's up to five result and mark files into
 * lists, and then setViewData shows only the views that mode needs. Marking ties three controls
 * together: the score spinner, the etScore field checked by a text watcher, and the integer
 * checkbox that rebuilds the spinner's steps. The caller reads results back through getResult,
 * getResultFile, getMark, getMarkFile and getScore, and receives button events through the
 * IQuestionItemListener given to setListener.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.ScoreSpinnerAdapter;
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
 * Listens to its own buttons, to the score spinner and to AttachFileView show and remove events,
 * so every callback below runs on this one object.
 */
public class BlankFillingView extends QuestionItemView implements View.OnClickListener, AdapterView.OnItemSelectedListener, AttachFileView.IOnAttachFileClickListener{
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvResult)
    protected TextView tvResult;
    @Bind(R.id.llResult)
    protected LinearLayout llResult;
    @Bind(R.id.llResultFile)
    protected LinearLayout llResultFile;
    @Bind(R.id.etResult)
    protected EditText etResult;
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
    @Bind(R.id.etMarkResult)
    protected EditText etMarkResult;
    @Bind(R.id.llAddMarkFile)
    protected LinearLayout llAddMarkFile;
    @Bind(R.id.btnMarkPen)
    protected Button btnMarkPen;
    @Bind(R.id.btnMarkOldPen)
    protected Button btnMarkOldPen;
    @Bind(R.id.btnMarkSpeak)
    protected Button btnMarkSpeak;
    @Bind(R.id.llScore)
    protected LinearLayout llScore;
    @Bind(R.id.spinnerScore)
    protected Spinner spinnerScore;
    @Bind(R.id.etScore)
    protected EditText etScore;
    @Bind(R.id.cbInteger)
    protected CheckBox cbInteger;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected ImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.tvScore)
    protected TextView tvScore;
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
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    protected Answer answer;
    protected String questionNumber;
    protected QuestionItem questionItem;
    /**
     * Display mode from setData: 1 answering, 2 marking, 3 answer detail, 4 mark detail, 5 showing
     * the reference answer. Other values show only the number and the question content. Click
     * handlers built later also read this value, so in mode 2 an image tap goes to
     * listener.onImageEditClick instead of opening the file.
     */
    private int flag;
    private IQuestionItemListener listener;
    /**
     * Working score. calScore computes it and writes it into answer, and setScore and
     * setMarkDetailScore reload it from answer.
     */
    private double score;
    /**
     * Non-empty result file paths of answer in slot order, filled by initResultFileList. The
     * attachment tabs index into this list, so tab i shows entry i.
     */
    private List<String> resultFileList = new ArrayList<>();
    /**
     * Works like resultFileList but holds the mark file slots, and setMarkAttachFile reads it.
     */
    private List<String> markFileList = new ArrayList<>();

    private View root;

    public BlankFillingView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated in the constructor, so the bound views exist before setData, but the
     * view shows no question data until setData runs.
     */
    public BlankFillingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Score choices shown by the spinner, as Double.toString strings such as "0.0" and "0.5".
     * setSpinnerScore rebuilds the list, and the spinner position indexes into it.
     */
    List<String> scoreList = new ArrayList<>();

    protected void initView(){
        // inflate with this as parent attaches the layout as a child of this view and returns this
        // view, so ButterKnife binds against the whole view tree.
        root =  inflate(getContext(), R.layout.widget_blank_fill, this);
        ButterKnife.bind(this, root);

        etScore = (EditText) root.findViewById(R.id.etScore);
        // Keeps etScore to a valid score: 0, or a whole number from 1 to 999, with an optional .0
        // or .5, and no larger than the question's full score. Valid input moves the spinner to
        // the same value, and anything else is erased.
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String scoreString=s.toString();
                if(StringUtil.isNotEmpty(scoreString)){
                    // Lets a number still being typed, such as "12.", stay in the field without
                    // checking. A lone "." goes on to the pattern check and is cleared.
                    if(scoreString.length()>1&&scoreString.endsWith(".")){
                        return;
                    }else if(scoreString.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")){
                        double inputScore=Double.parseDouble(scoreString);
                        // Requires questionItem to be set, which setData does first. With a full
                        // score of 5, "5.5" is cleared, while "4.5" selects the spinner entry
                        // "4.5" when the list has one.
                        if(inputScore<=questionItem.getScore()){//输入的分数不超过满分
                            setSpinnerPosition(inputScore);
                            return;
                        }
                    }
                    // Clearing the editable runs this watcher again with empty text, which the
                    // isNotEmpty check passes over without further change.
                    s.clear();
                }
            }
        });

        cbInteger = (CheckBox) root.findViewById(R.id.cbInteger);
        // Ticking the box switches the spinner to whole-point steps, and unticking it returns to
        // half-point steps.
        cbInteger.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each listener call assumes setListener has already supplied a listener, since none is
        // checked for null. Button handlers are attached only in setAnswer and setMark, so the
        // answer buttons react only in mode 1 and the mark buttons only in mode 2.
        switch (v.getId()){
            case R.id.imgClear://清除文件路径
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
            case R.id.btnOldPen:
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
            case R.id.btnMarkOldPen:
                break;
            case R.id.btnMarkSpeak:
                listener.onMarkSpeakClicked();
                break;
            case R.id.cbInteger:
                // Rebuilding the list presets the spinner to the entry equal to answer's stored
                // score, not to the value currently typed in etScore.
                if (cbInteger.isChecked()){
                    setSpinnerScore(true);
                }else {
                    setSpinnerScore(false);
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Writes the chosen entry into etScore, so getScore returns it and the etScore watcher
        // runs on it, and tells the adapter which value is now chosen.
        etScore.setText(scoreList.get(position));
        ((ScoreSpinnerAdapter)parent.getAdapter()).setScore(scoreList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void setData(QuestionItem questionItem, Answer answer, String number, int flag) {
        // The fields are stored before the file lists are built and before setViewData, which
        // reads all of them. answer and questionItem must both be non-null.
        this.flag = flag;
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = number;
        initResultFileList();
        initMarkFileList();
        setViewData();
    }

    /**
     * Copies the five result file slots in order and skips the empty ones, so an answer with only
     * slots 1 and 3 set gives a two-entry list, and tab "附件2" shows slot 3. The list is only
     * appended to, so calling setData again adds the same paths again.
     */
    private void initResultFileList(){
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

    private void initMarkFileList(){
        if(StringUtil.isNotEmpty(answer.getMarkFile())){
            markFileList.add(answer.getMarkFile());
        }
        if(StringUtil.isNotEmpty(answer.getMarkFile2())){
            markFileList.add(answer.getMarkFile2());
        }
        if(StringUtil.isNotEmpty(answer.getMarkFile3())){
            markFileList.add(answer.getMarkFile3());
        }
        if(StringUtil.isNotEmpty(answer.getMarkFile4())){
            markFileList.add(answer.getMarkFile4());
        }
        if(StringUtil.isNotEmpty(answer.getMarkFile5())){
            markFileList.add(answer.getMarkFile5());
        }
    }

    private void setViewData(){
        // A number of "3" gives the label "3.".
        tvNumber.setText(questionNumber + ".");
        if (flag == 1) {//答题
            setAnswer();
        } else if (flag == 2) {//批改
            setMark();
        } else if (flag == 3) {//答题详情
            setAnswerDetail();
        } else if (flag == 4) {//批改详情
            setMarkDetail();
        } else if (flag == 5) {//查看答案
            setRight();
        }

        // The question content image loads from the resource root plus its relative path. In
        // marking mode a tap hands the relative path to onImageEditClick; otherwise it downloads
        // or opens the full URL.
        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(flag==2){
                        List<String> imgList=new ArrayList<String>();
                        imgList.add(questionItem.getQuestionContent());
                        listener.onImageEditClick(imgList, 0);
                        return;
                    }
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            llContent.setVisibility(VISIBLE);
            imgContent.setVisibility(VISIBLE);
        }

        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The icon depends on the file's type: audio, video, or a generic icon for anything
            // else.
            if(CommonUtils.isAudio(questionItem.getQuestionContentFile())){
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
     * 答题
     */
    private void setAnswer() {
        // Answer mode shows editable fields. The student's text goes into a single-line etResult
        // and the first result file path into etFile, and getResult and getResultFile read them
        // back.
        etResult.setVisibility(VISIBLE);
        llResult.setVisibility(VISIBLE);
        etResult.setSingleLine(true);
        llFile.setVisibility(VISIBLE);

        if(!StringUtil.isEmpty(answer.getResult())){
            etResult.setText(answer.getResult());
        }

        if (!StringUtil.isEmpty(answer.getResultFile())) {
            etFile.setText(answer.getResultFile());
        }

        imgClear.setOnClickListener(this);
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnPen.setOnClickListener(this);
        btnOldPen.setOnClickListener(this);
    }

    /**
     * 批改
     */
    private void setMark() {
        // Marking mode first shows the student's answer and the reference answer, then the
        // editable marking controls.
        setAnswerDetail();
        setRight();
        llMark.setVisibility(VISIBLE);

        if(!StringUtil.isEmpty(answer.getMark())){
            etMarkResult.setText(answer.getMark());
        }

        // setMarkFile does not read its argument. It adds the mark files stored in answer as
        // AttachFileViews.
        setMarkFile(answer.getMarkFile());

        // calScore must run before setScore and setSpinnerScore, since both read answer.getScore()
        // and calScore is what stores the computed score there. On first setup setScore writes
        // etScore while scoreList is still empty, so only the later setSpinnerScore call sets the
        // spinner position.
        calScore();
        setScore();

        setSpinnerScore(false);
        llScore.setVisibility(VISIBLE);

        btnMarkBrowser.setOnClickListener(this);
        btnMarkPicture.setOnClickListener(this);
        btnMarkPen.setOnClickListener(this);
        btnMarkOldPen.setOnClickListener(this);
        btnMarkSpeak.setOnClickListener(this);
    }

    /**
     * 答题详情
     */
    private void setAnswerDetail() {
        if (!StringUtil.isEmpty(answer.getResult())) {
            if(questionItem.getIsScore()){
                // When the question is scored per blank, an answer "a|b" shows as "(1).  a" and
                // "(2).  b", each followed by a blank line.
                String[] results=answer.getResult().split("\\|");
                StringBuilder resultBuilder=new StringBuilder();
                for(int i=0;i<results.length;i++){
                    resultBuilder.append("("+ (i + 1)+ ").  " + results[i] + "\n\n");
                }
                tvResult.setText(resultBuilder.toString());
            }else{
                tvResult.setText(answer.getResult());
            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }

        // Only the first result file goes into etFile here, and setAttachFiles below shows all of
        // them.
        if (!StringUtil.isEmpty(answer.getResultFile())) {
            etFile.setText(answer.getResultFile());
            llResultFile.setVisibility(VISIBLE);
        }

        setAttachFiles();
    }

    private void setAttachFiles(){
        // Tabs appear only for two or more files. A single file is shown without a header, and an
        // empty list shows nothing. Tab padding is 10dp horizontally and 8dp vertically, converted
        // to pixels.
        int fileSize =resultFileList.size();
        if(fileSize >1){
            int vertical= CommonUtils.dip2px(getContext(),8);
            int horizontal=CommonUtils.dip2px(getContext(),10);
            for(int i = 0; i< fileSize; i++){
                TextView tvAttachFile=new TextView(getContext());
                tvAttachFile.setText("附件"+(i+1));
                tvAttachFile.setPadding(horizontal,vertical,horizontal,vertical);
                tvAttachFile.setTextColor(getContext().getResources().getColorStateList(R.color.selector_tab_attach_color));
                tvAttachFile.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i == 0){
                    tvAttachFile.setSelected(true);
                }
                final int index = i;
                // A tab click deselects every header tab, selects the tapped one and swaps the
                // content row to the file at index, so only one tab looks selected.
                tvAttachFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<llAttachFileHeader.getChildCount();j++){
                            llAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addResultFile(resultFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(tvAttachFile);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }

        // The first file is shown at once, to match the first tab being preselected.
        if(fileSize >0){
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces whatever the content row holds with one view for the file: an image view for image
     * types, otherwise a text link. An empty path leaves the current content in place.
     */
    public void addResultFile(String resultFile){
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)){
            ImageView imgAttachFile = getImageView(resultFile);
            llAttachFileContent.addView(imgAttachFile);
        }else{
            TextView tvAttachFile= getTextView(resultFile);
            llAttachFileContent.addView(tvAttachFile);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imgAttachFile=new ImageView(getContext());
        imgAttachFile.setScaleType(ImageView.ScaleType.FIT_XY);
        imgAttachFile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        imgAttachFile.setAdjustViewBounds(true);
        // Paths that already start with http, in any letter case, are loaded as given, and all
        // others are taken as relative to the resource root.
        ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, imgAttachFile);
        imgAttachFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In marking mode only image files go to the editor, and the start index is the
                // tapped file's place among them. For [a.doc, b.jpg, c.png], a tap on c.png sends
                // [b.jpg, c.png] with index 1.
                if(flag == 2){//批改模式
                    List<String> imgList=new ArrayList<>();
                    int defaultIndex=0;
                    for(int i = 0; i< resultFileList.size(); i++){
                        if(CommonUtils.isImg(resultFileList.get(i))){
                            imgList.add(resultFileList.get(i));
                            if(resultFile.equals(resultFileList.get(i))){
                                defaultIndex=imgList.size()-1;
                            }
                        }
                    }
                    listener.onImageEditClick(imgList, defaultIndex);
                }else{
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + resultFile);
                }
            }
        });
        return imgAttachFile;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        // Non-image files show as a box with 16dp by 8dp padding whose icon TextViewUtil picks
        // from the path. A tap goes through showFile.
        TextView tvAttachFile=new TextView(getContext());
        tvAttachFile.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int vertical= CommonUtils.dip2px(getContext(),8);
        int horizontal=CommonUtils.dip2px(getContext(),16);
        tvAttachFile.setPadding(horizontal,vertical,horizontal,vertical);
        TextViewUtil.setCompoundDrawable(getContext(), tvAttachFile, resultFile);
        tvAttachFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return tvAttachFile;
    }

    /**
     * Turns a relative path into a full URL under the resource root before it is downloaded or
     * opened. Paths starting with http are used as given, and an empty path does nothing.
     */
    private void showFile(String filePath){
        if(StringUtil.isEmpty(filePath)){
            return;
        }
        if(!filePath.toLowerCase().startsWith("http")){
            filePath=AppHttpClient.getResourceRootUrl() + filePath;
        }
        DownloadUtil.downloadOrOpen(getContext(), filePath);
    }

    /**
     * 批改详情
     */
    private void setMarkDetail() {
        // Mark detail mode is read-only. It reuses the answer detail views and shows the stored
        // score, the reference answer, the teacher's comment and the mark files.
        setAnswerDetail();
        setMarkDetailScore();
        setRight();

        llMarkDetail.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getMark())) {
            llMarkResult.setVisibility(VISIBLE);
            tvMark.setText(answer.getMark());
        }

        setMarkAttachFile();

        // The obtained score appears beside the full score only when the answer has a positive
        // total score. Otherwise only the full score is shown.
        if(answer.getTotalScore()>0){
            tvScoreDetail.setText("满分："+questionItem.getScore() +"分"+ "  得分："+ answer.getScore());
        }else{
            tvScoreDetail.setText("满分："+questionItem.getScore() +"分");
        }
    }

    /**
     * Builds the mark attachment header and content rows from markFileList in the same way
     * setAttachFiles builds the result rows.
     */
    private void setMarkAttachFile(){
        int fileSize =markFileList.size();
        if(fileSize >1){
            int vertical= CommonUtils.dip2px(getContext(),8);
            int horizontal=CommonUtils.dip2px(getContext(),10);
            for(int i = 0; i< fileSize; i++){
                TextView tvAttachFile=new TextView(getContext());
                tvAttachFile.setText("附件"+(i+1));
                tvAttachFile.setPadding(horizontal,vertical,horizontal,vertical);
                tvAttachFile.setTextColor(getContext().getResources().getColorStateList(R.color.selector_tab_attach_color));
                tvAttachFile.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i == 0){
                    tvAttachFile.setSelected(true);
                }
                final int index = i;
                tvAttachFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int j=0;j<llMarkAttachFileHeader.getChildCount();j++){
                            llMarkAttachFileHeader.getChildAt(j).setSelected(false);
                        }
                        v.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(tvAttachFile);
            }
            llMarkAttachFileHeader.setVisibility(VISIBLE);
        }

        if(fileSize >0){
            addMarkFile(markFileList.get(0));
            llMarkAttachFileContent.setVisibility(VISIBLE);
            llMarkAttachFile.setVisibility(VISIBLE);
            llMarkFile.setVisibility(VISIBLE);
        }
    }

    /**
     * Works like addResultFile but fills the mark attachment content row. The image view's
     * marking-mode tap still searches resultFileList.
     */
    public void addMarkFile(String resultFile){
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llMarkAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)){
            ImageView imgAttachFile = getImageView(resultFile);
            llMarkAttachFileContent.addView(imgAttachFile);
        }else{
            TextView tvAttachFile= getTextView(resultFile);
            llMarkAttachFileContent.addView(tvAttachFile);
        }
    }

    /**
     * Shows the reference answer: the text, split per blank as in setAnswerDetail when the
     * question is scored per blank, then the reference file as an inline image or, for other
     * types, a file link. llRight becomes visible even when both parts are empty.
     */
    private void setRight() {
        if (!StringUtil.isEmpty(questionItem.getResult())) {
            if(questionItem.getIsScore()){
                String[] results=questionItem.getResult().split("\\|");
                StringBuilder resultBuilder=new StringBuilder();
                for(int i=0;i<results.length;i++){
                    resultBuilder.append("("+ (i + 1)+ ").  " + results[i] + "\n\n");
                }
                tvRightResult.setText(resultBuilder.toString());
            }else{
                tvRightResult.setText(questionItem.getResult());
            }
            llRightResult.setVisibility(VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getResultFile())) {
            if (CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In marking mode a tap sends the relative reference path to the editor
                        // rather than opening the URL.
                        if (flag == 2) {//批改模式
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(questionItem.getResultFile());
                            listener.onImageEditClick(imgList, 0);
                            return;
                        }
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
            } else {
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
     * 计算机得分
     */
    private void calScore() {
        // Auto-scores only question types 1, 2 and 4, and only when the stored score is 0, so a
        // score already given is kept. Any other type leaves answer's score unchanged.
        if (questionItem.getType() == 1 || questionItem.getType() == 4 || questionItem.getType() == 2) {
            score = answer.getScore();
            if (score == 0) {
                if (StringUtil.isNotEmpty(answer.getResult()) && StringUtil.isNotEmpty(questionItem.getResult())) {
                    // An exact text match gives full marks for all three types, and type 4 gets
                    // nothing beyond this check.
                    if (answer.getResult().equals(questionItem.getResult())) {//完全匹配时满分
                        score = questionItem.getScore();
                    } else {
                        if (questionItem.getType() == 2) {//填空题
                            // Whitespace is removed from both sides before comparing, so "a | b"
                            // matches "a|b".
                            String dbResult = questionItem.result.replaceAll("\\s", "");
                            String stuResult = answer.getResult().replaceAll("\\s", "");
                            if (dbResult.equals(stuResult)) {
                                score = questionItem.getScore();
                            } else if (questionItem.getIsScore()) {
                                // The -1 limit keeps trailing empty parts, so "a|b|" splits into
                                // three parts and an unanswered last blank still counts toward the
                                // total.
                                String[] dbResults = dbResult.split("\\|", -1);//保留空格
                                String[] stuResults = stuResult.split("\\|", -1);
                                if (dbResults.length == stuResults.length) {//根据空格数判断，如果空格数相等则计算得分
                                    int correctCount = 0;
                                    for (int i = 0; i < dbResults.length; i++) {
                                        if (dbResults[i].equals(stuResults[i])) {
                                            correctCount++;
                                        }
                                    }
                                    // Partial credit is rounded down: a full score of 5 with 2 of
                                    // 3 blanks right gives 5*2/3, which becomes 3. If the blank
                                    // counts differ, the score stays 0.
                                    score = Math.floor(questionItem.getScore() * correctCount / dbResults.length);
                                }
                            }
                        } else if (questionItem.getType() == 1) {
                            if (questionItem.getIsScore()) {//有分步
                                // For type 1 scored in steps, half marks are given when every
                                // character of the answer appears in the reference. With reference
                                // "ABD", the answer "AB" gets half marks and "AC" gets 0.
                                // Characters are checked one at a time, so order and repeats don't
                                // matter.
                                score = questionItem.getScore()/2;
                                for (char ascii : answer.getResult().toCharArray()) {
                                    if (questionItem.getResult().contains(Character.toString(ascii)) == false) {//其中一个答错则0分
                                        score = 0;
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // The score is written back even when it stays 0, and setScore then reads it from
            // answer.
            answer.setScore(score);
        }
    }

    private void setScore() {
        // Reads answer before anything else, so answer must be non-null here.
        score = answer.getScore();
        if (answer != null) {
            // The tick or cross line appears only when the answer has a non-zero total score, and
            // a tick needs the score to equal the full score exactly.
            if (answer.getTotalScore() != 0) {
                String mark;
                if (answer.getScore() == questionItem.getScore()) {//打对勾
                    mark = "\u2714";
                } else {//打叉
                    mark = "\u2718";
                }
                tvScore.setText("得分:" + score + "分 (" + mark + ")");
                tvScore.setVisibility(VISIBLE);
            }
        }
        // etScore receives the score text, such as "3.0", whether or not the line above was shown.
        etScore.setText("" + score);
    }

    /**
     * Shows the same tick or cross line as setScore, only for a positive total score, and leaves
     * etScore alone.
     */
    private void setMarkDetailScore() {
        if (answer.getTotalScore() > 0) {
            score = answer.getScore();

            String mark;
            if (score == questionItem.getScore()) {
                mark = "\u2714";
            } else {
                mark = "\u2718";
            }
            tvScore.setText("得分:" + score + "分 (" + mark + ")");
            tvScore.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds choices from 0 up to the full score in steps of 0.5, or 1 when isInteger is set. A
     * full score of 2 gives 0.0, 0.5, 1.0, 1.5, 2.0, or 0.0, 1.0, 2.0 with integer steps. The
     * preselected entry is the one equal to answer's score, or 0 if none matches, as with a stored
     * 1.5 and integer steps.
     */
    protected void setSpinnerScore(boolean isInteger) {
        scoreList.clear();
        double stepScore = 0.5;
        int selection = 0;
        int index = 0;//position
        if (isInteger) {
            stepScore = 1;
        }
        for (double i = 0; i <= questionItem.getScore(); i += stepScore) {
            scoreList.add(Double.toString(i));
            if(i ==answer.getScore()){
                selection = index;
            }
            index ++;
        }

        ScoreSpinnerAdapter spinnerAdapter = new ScoreSpinnerAdapter(getContext(), scoreList,Double.toString(answer.getScore()));
        spinnerScore.setAdapter(spinnerAdapter);
        spinnerScore.setSelection(selection, true);
        spinnerScore.setOnItemSelectedListener(this);
    }

    /**
     * Matches by numeric value, so "4" typed in etScore finds the entry "4.0". When nothing
     * matches, the spinner stays where it was.
     */
    protected void setSpinnerPosition(double score){
        for (int i=0;i<scoreList.size() ;i++){
            if(score==Double.parseDouble(scoreList.get(i))){
                spinnerScore.setSelection(i,true);
                return;
            }
        }
    }

    @Override
    public String getResult() {
        return etResult.getText().toString();
    }
    @Override
    public String getResultFile() {
        // Joins the files loaded from answer with commas and drops the final comma. An empty list
        // gives "". In answer mode the first file comes from the file path field.
        List<String> files = flag == 1
                ? withFieldFile(resultFileList, answer.getResultFile(), etFile.getText().toString())
                : resultFileList;
        StringBuilder stringBuilder=new StringBuilder();
        for(int i=0;i<files.size();i++){
            stringBuilder.append(files.get(i));
            stringBuilder.append(",");
        }
        if(stringBuilder.length()>0){
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        return stringBuilder.toString();
    }

    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    @Override
    public String getMarkFile() {
        // Reads the paths back from the AttachFileView children of llAddMarkFile in display order
        // and joins them with commas, e.g. "m1.jpg,m2.pdf"; with no children it returns "". Every
        // child of llAddMarkFile must be an AttachFileView, which holds as long as only
        // addMarkAttachFile adds children.
        StringBuilder markAttachBuilder=new StringBuilder();
        int attachCount=getMarkFileCount();
        for(int i=0;i<attachCount;i++){
            AttachFileView attachFileView=(AttachFileView)llAddMarkFile.getChildAt(i);
            markAttachBuilder.append(attachFileView.getFilePath());
            markAttachBuilder.append(",");
        }
        if(markAttachBuilder.length()>0){
            markAttachBuilder.deleteCharAt(markAttachBuilder.length()-1);
        }
        return markAttachBuilder.toString();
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
    public String getScore() {
        // Returns the raw etScore text, which is empty after the watcher clears invalid input, so
        // callers that parse it must allow for that.
        return etScore.getText().toString();
    }

    @Override
    public IQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void showScore() {
        String mark;
        // An empty etScore, which the watcher can leave, is shown with a cross.
        if (StringUtil.isNotEmpty(getScore()) && Double.parseDouble(getScore()) == questionItem.getScore()) {//打对勾
            mark = "\u2714";
        } else {//打叉
            mark = "\u2718";
        }
        tvScore.setText("得分:" + getScore() + "分 (" + mark + ")");
        tvScore.setVisibility(VISIBLE);
    }

    @Override
    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setResultFile(String resultFilePath) {
        etFile.setText(resultFilePath);
    }

    @Override
    public void setMarkFile(String markFilePath) {
        // Adds up to five mark files from answer in slot order. addMarkAttachFile skips the empty
        // slots, and its file limit still applies.
        addMarkAttachFile(answer.getMarkFile());//用answer里的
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
     * Once llAddMarkFile holds MAX_MARK_FILE_COUNT children, further paths only show a toast. Each
     * new AttachFileView reports show and remove taps back to this view and sits 16dp from the
     * view before it.
     */
    @Override
    public void addMarkAttachFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        int fileCount =getMarkFileCount();
        if (fileCount >= MAX_MARK_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.tip_max_upload_file));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(CommonUtils.dip2px(getContext(), 16), 0, 0, 0);
        attachFileView.setLayoutParams(layoutParams);
        llAddMarkFile.addView(attachFileView);
    }

    @Override
    public int getMarkFileCount() {
        // The mark file count is the number of AttachFileViews on screen, so a removal in
        // onRemoveAttachFile frees a place at once.
        return llAddMarkFile.getChildCount();
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        // Tapping an attached mark file opens it through showFile, which adds the resource root to
        // a relative path.
        showFile(attachFileView.getFilePath());
    }

    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        llAddMarkFile.removeView(attachFileView);
    }
}

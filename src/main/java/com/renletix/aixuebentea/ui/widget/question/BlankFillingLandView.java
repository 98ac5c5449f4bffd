/*
 * Shows one blank-filling question in a landscape layout. Depending on the mode number passed to
 * setData, the user can enter an answer, mark and score one, or review the answer, the marking and
 * the reference answer. setData stores the question, answer, number and mode, collects the
 * answer's result files, and then setViewData runs the setup method for that mode before it loads
 * the question image and question file. In marking mode, calScore may derive a score and write it
 * into the answer, setScore fills the score field, and setSpinnerScore builds the choices that the
 * spinner and the list share. A text watcher keeps typed scores on the allowed steps. Getters read
 * the text fields and the attached mark-file views back for the caller, and button clicks are
 * forwarded to the listener, which must be set before the user interacts.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
 * Acts as its own click, item-selection and attach-file listener, so one onClick switch and two
 * near-identical item handlers serve every control, and each AttachFileView reports back through
 * the last two methods.
 */
public class BlankFillingLandView extends QuestionItemView implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, AttachFileView.IOnAttachFileClickListener {
    protected ImageView closeContentArea;
    protected ImageView closeRightArea;
    protected Spinner spinnerScore;
    protected ListView lvScore;
    protected LinearLayout llContentArea;
    protected LinearLayout llAttachFileHeader;
    protected LinearLayout llAttachFileContent;
    protected LinearLayout llRightArea;
    protected ImageView imgContent;
    protected LinearLayout llContentFile;
    protected TextView tvShowContent;
    protected TextView tvShowRight;
    /**
     * Screen size in pixels, captured once in initView and used only to size the two pop-up areas.
     */
    private int width, height;
    protected TextView tvNumber;
    protected LinearLayout llContent;
    protected LinearLayout llResult;
    protected LinearLayout llResultFile;
    protected LinearLayout llMark;
    protected LinearLayout llScore;
    protected LinearLayout llFile;
    protected LinearLayout llAddMarkFile;
    protected LinearLayout llRight;
    protected LinearLayout llMarkDetail;
    protected LinearLayout llMarkResult;
    protected LinearLayout llMarkFile;
    protected LinearLayout llRightResult;
    protected LinearLayout llRightResultFile;
    protected LinearLayout llAttachFile;
    protected CheckBox cbInteger;
    protected Button btnBrowser;
    protected Button btnPictrue;
    protected Button btnPen;
    protected Button btnOldPen;
    protected Button btnMarkBrowser;
    protected Button btnMarkPictrue;
    protected Button btnMarkPen;
    protected Button btnMarkOldPen;
    protected Button btnMarkSpeak;
    protected TextView tvScore;
    protected TextView tvMark;
    protected TextView tvScoreDetail;
    protected TextView tvResult;
    protected TextView tvRightResult;
    protected TextView tvRightFile;
    //标准文件，标准图片
    protected ImageView imgRightFile;
    protected TextView tvMarkFile;
    protected ImageView imgMarkFile;
    protected ImageView imgContentFile;
    protected ImageView imgClear;
    protected EditText etResult;
    protected EditText etFile;
    protected EditText etMarkResult;
    protected EditText etScore;
    /**
     * Receives forwarded button clicks and image-edit requests. It is dereferenced without a
     * check, so setListener must be called before any of those clicks can happen.
     */
    private IQuestionItemListener listener;
    protected QuestionItem questionItem;
    protected Answer answer;
    protected String questionNumber;
    /**
     * Display mode chosen in setData. Values 1 to 5 each pick a setup path in setViewData, and the
     * click handlers test for 2 to choose between image editing and plain opening.
     */
    private int flag;
    /**
     * Score choices as strings such as "0.0" and "0.5". The spinner, the list and the score
     * watcher all index into this one list, so its order must match the shared adapter.
     */
    List<String> scoreList = new ArrayList<>();
    private int barHeight = 0;
    /**
     * Non-empty answer file paths in slot order. Attachment tabs, image-edit lists and
     * getResultFile all read from this list.
     */
    private List<String> resultFileList = new ArrayList<>();

    /**
     * Delegates to the two-argument constructor so that both creation paths inflate and wire the
     * layout.
     */
    public BlankFillingLandView(Context context) {
        this(context, null);
    }

    public BlankFillingLandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private View root;
    /**
     * Inflates the layout into this view, looks up every child, and wires the listeners that do
     * not depend on mode. The buttons that depend on mode are wired later, in setAnswer and
     * setMark.
     */
    protected void initView() {
        root = inflate(getContext(), R.layout.widget_blank_fill_land, this);
        tvNumber = root.findViewById(R.id.tvNumber);
        tvResult = root.findViewById(R.id.tvResult);
        llResult = root.findViewById(R.id.llResult);
        llResultFile = root.findViewById(R.id.llResultFile);
        llContent = root.findViewById(R.id.llContent);
        imgContent = root.findViewById(R.id.imgContent);
        llContentFile = root.findViewById(R.id.llContentFile);
        imgContentFile = root.findViewById(R.id.imgContentFile);
        etResult = root.findViewById(R.id.etResult);
        llFile = root.findViewById(R.id.llFile);
        etFile = root.findViewById(R.id.etFile);
        imgClear = root.findViewById(R.id.imgClear);
        btnBrowser = root.findViewById(R.id.btnBrowser);
        btnPictrue = root.findViewById(R.id.btnPicture);
        btnPen = root.findViewById(R.id.btnPen);
        btnOldPen = root.findViewById(R.id.btnOldPen);

        llMark = root.findViewById(R.id.llMark);
        etMarkResult = root.findViewById(R.id.etMarkResult);
        llAddMarkFile = root.findViewById(R.id.llAddMarkFile);
        btnMarkBrowser = root.findViewById(R.id.btnMarkBrowser);
        btnMarkPictrue = root.findViewById(R.id.btnMarkPicture);
        btnMarkPen = root.findViewById(R.id.btnMarkPen);
        btnMarkOldPen = root.findViewById(R.id.btnMarkOldPen);
        btnMarkSpeak = root.findViewById(R.id.btnMarkSpeak);

        tvScore = root.findViewById(R.id.tvScore);
        llScore = root.findViewById(R.id.llScore);
        spinnerScore = root.findViewById(R.id.spinnerScore);
        spinnerScore.setOnItemSelectedListener(this);
        lvScore = root.findViewById(R.id.lvScore);
        lvScore.setOnItemClickListener(this);
        llRight = root.findViewById(R.id.llRight);
        llRightResult = root.findViewById(R.id.llRightResult);
        tvRightResult = root.findViewById(R.id.tvRightResult);
        imgRightFile = root.findViewById(R.id.imgRightFile);
        llRightResultFile = root.findViewById(R.id.llRightResultFile);
        tvRightFile = root.findViewById(R.id.tvRightFile);

        llMarkDetail = root.findViewById(R.id.llMarkDetail);
        llMarkResult = root.findViewById(R.id.llMarkResult);
        tvMark = root.findViewById(R.id.tvMark);
        tvScoreDetail = root.findViewById(R.id.tvScoreDetail);
        imgMarkFile = root.findViewById(R.id.imgMarkFile);
        llMarkFile = root.findViewById(R.id.llMarkFile);
        tvMarkFile = root.findViewById(R.id.tvMarkFile);

        llAttachFile = root.findViewById(R.id.llAttachFile);
        llAttachFileHeader = root.findViewById(R.id.llAttachFileHeader);
        llAttachFileContent = root.findViewById(R.id.llAttachFileContent);
        etScore = root.findViewById(R.id.etScore);
        // Validates typed scores as they change. Valid values move the spinner to the matching
        // entry, and invalid ones wipe the field. This also runs for text set by code, such as in
        // setScore and onItemSelected.
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                String score = editable.toString();
                if(StringUtil.isNotEmpty(score)) {
                    // A trailing point such as "12." is left alone for now so the user can go on
                    // typing a decimal. A lone "." is longer than nothing but not longer than one
                    // character, so it falls through to the regex and gets cleared.
                    if (score.length() > 1 && score.endsWith(".")){
                        return;
                    }
                    // Accepts 0 or a whole number of one to three digits with no leading zero,
                    // optionally followed by a point and 0 or 5, as in "12.5" or "7.0". Anything
                    // else, or a value above the question's full score, falls through to the
                    // clear below.
                    if (score.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")){
                        double dScore = Double.parseDouble(score);
                        // The comparison reads questionItem, so the watcher relies on setData
                        // having run before any text reaches this field.
                        if(dScore <= questionItem.getScore()) {
                            setSpinnerPosition(dScore);
                            return;
                        }
                    }
                    editable.clear();
                }
            }
        });
        // The checkbox switches the score steps between whole numbers and halves, and onClick
        // rebuilds the score list to match.
        cbInteger = root.findViewById(R.id.cbInteger);
        cbInteger.setOnClickListener(this);

        tvShowContent = root.findViewById(R.id.tvShowContent);
        tvShowRight = root.findViewById(R.id.tvShowRight);
        llContentArea = root.findViewById(R.id.llContentArea);
        closeContentArea = root.findViewById(R.id.closeContentArea);
        llRightArea = root.findViewById(R.id.llRightArea);
        closeRightArea = root.findViewById(R.id.closeRightArea);

        tvShowContent.setOnClickListener(this);
        tvShowRight.setOnClickListener(this);
        closeContentArea.setOnClickListener(this);
        closeRightArea.setOnClickListener(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The status bar height is looked up by name from the platform resources. If that name is
        // not found, the identifier is 0 and barHeight stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Both pop-up areas get two thirds of the screen in each direction. On a 1920 by 1200
        // screen that is 1280 by 800, offset 100 pixels from the left and top. The same params
        // object is assigned to both areas.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 2 / 3, height
                * 2 / 3);
        params.leftMargin = 100;
        params.topMargin = 100;
        llContentArea.setLayoutParams(params);
        llRightArea.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case handles the ids registered as click targets. An id with no case does
            // nothing when clicked.
            case R.id.imgClear: {
                etFile.setText("");
                break;
            }
            case R.id.btnBrowser: {
                listener.onBrowserClicked();
                break;
            }
            case R.id.btnPicture: {
                listener.onPictureClicked();
                break;
            }
            case R.id.btnPen: {
                listener.onPenClicked();
                break;
            }
            case R.id.btnMarkBrowser: {
                listener.onMarkBrowserClicked();
                break;
            }
            case R.id.btnMarkPicture: {
                listener.onMarkPictureClicked();
                break;
            }
            case R.id.btnMarkPen: {
                listener.onMarkPenClicked();
                break;
            }
            case R.id.btnMarkSpeak: {
                listener.onMarkSpeakClicked();
                break;
            }
            // Rebuilding the list with a new step resets the spinner, which selects the answer's
            // stored score if that score lies on the new grid and the first entry otherwise.
            case R.id.cbInteger: {
                if (cbInteger.isChecked()) {
                    setSpinnerScore(true);
                } else {
                    setSpinnerScore(false);
                }
                break;
            }
            case R.id.tvShowContent: {
                llContentArea.setVisibility(VISIBLE);
                break;
            }
            case R.id.tvShowRight: {
                llRightArea.setVisibility(VISIBLE);
                break;
            }
            case R.id.closeContentArea: {
                llContentArea.setVisibility(GONE);
                break;
            }
            case R.id.closeRightArea: {
                llRightArea.setVisibility(GONE);
                break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Copies the chosen entry into the score field, which runs the watcher, and tells the
        // shared adapter which score is now current. Position i indexes scoreList, so the adapter
        // must have been built from that same list.
        etScore.setText(scoreList.get(i));
        (((ScoreSpinnerAdapter) adapterView.getAdapter())).setScore(scoreList.get(i));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Same handling as onItemSelected, for taps in the list form of the score choices.
        etScore.setText(scoreList.get(i));
        (((ScoreSpinnerAdapter) adapterView.getAdapter())).setScore(scoreList.get(i));
    }

    @Override
    public void setData(QuestionItem questionItem, Answer answer, String number, int flag) {
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = number;
        this.flag = flag;
        initResultFileList();
        setViewData();
    }

    /**
     * Five file slots are read in order and empty ones are skipped. An answer with only the first
     * and third slots set gives a two-entry list. The list is appended to without being cleared.
     */
    private void initResultFileList() {
        if(StringUtil.isNotEmpty(answer.getResultFile())) {
            resultFileList.add(answer.getResultFile());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile2())) {
            resultFileList.add(answer.getResultFile2());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile3())) {
            resultFileList.add(answer.getResultFile3());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile4())) {
            resultFileList.add(answer.getResultFile4());
        }
        if(StringUtil.isNotEmpty(answer.getResultFile5())) {
            resultFileList.add(answer.getResultFile5());
        }
    }

    /**
     * Flags 2 and 4 reuse the answer-detail and right-answer setup, flag 3 shows only the answer
     * detail, and any value outside 1 to 5 shows just the number and the question content.
     */
    private void setViewData() {
        tvNumber.setText(questionNumber + ".");
        if (flag == 1) {
            setAnswer();
        } else if (flag == 2) {
            setMark();
        } else if (flag == 3) {
            setAnswerDetail();
        } else if (flag == 4) {
            setMarkDetail();
        } else if (flag == 5) {
            setRight();
        }
        //设置题目
        if(!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            // In marking mode, a tap on the question image hands its relative path to the listener
            // for editing. Otherwise the full URL is downloaded or opened.
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(flag == 2) {
                        List<String> urls = new ArrayList<>();
                        urls.add(questionItem.getQuestionContent());
                        listener.onImageEditClick(urls, 0);
                    } else {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                }
            });
            llContent.setVisibility(VISIBLE);
            imgContent.setVisibility(VISIBLE);
        }
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            // The file's extension type picks the icon. Anything neither audio nor video gets the
            // generic icon.
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
        }
        // The show-content link is hidden only when the question has neither an image nor a file,
        // because otherwise the pop-up would be empty.
        if(StringUtil.isEmpty(questionItem.getQuestionContent()) && StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            tvShowContent.setVisibility(GONE);
        }
    }

    /**
     * Answer-entry mode. It prefills the text and the first result file, and registers the file
     * buttons only here, so those buttons are inert in other modes.
     */
    private void setAnswer() {
        etResult.setVisibility(VISIBLE);
        llResult.setVisibility(VISIBLE);
        etResult.setSingleLine(true);
        llFile.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getResult())) {
            etResult.setText(answer.getResult());
        }
        if(!StringUtil.isEmpty(answer.getResultFile())) {
            etFile.setText(answer.getResultFile());
        }
        imgClear.setOnClickListener(this);
        btnBrowser.setOnClickListener(this);
        btnPictrue.setOnClickListener(this);
        btnPen.setOnClickListener(this);
        btnOldPen.setOnClickListener(this);
    }

    /**
     * Marking mode. calScore must run before setScore so that a derived score is shown, and
     * setSpinnerScore runs last so that its selection uses the score now stored in the answer.
     */
    private void setMark() {
        setAnswerDetail();
        setRight();
        llMark.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getMark())) {
            etMarkResult.setText(answer.getMark());
        }
        setMarkFile(answer.getMarkFile());
        calScore();
        setScore();
        setSpinnerScore(false);
        llScore.setVisibility(VISIBLE);
        btnMarkBrowser.setOnClickListener(this);
        btnMarkPictrue.setOnClickListener(this);
        btnMarkPen.setOnClickListener(this);
        btnMarkOldPen.setOnClickListener(this);
        btnMarkSpeak.setOnClickListener(this);

    }

    private void setAnswerDetail() {
        if (!StringUtil.isEmpty(answer.getResult())) {
            // For scored questions the answer is split on "|" into numbered blanks. "red|blue"
            // becomes "(1).  red" and "(2).  blue", each followed by a blank line.
            if(questionItem.getIsScore()) {
                String[] answers = answer.getResult().split("\\|");
                StringBuilder sb =  new StringBuilder();
                for(int i=0; i<answers.length; i++) {
                    sb.append("(" + (i+1) + ").  " + answers[i] + "\n\n");
                }
                tvResult.setText(sb.toString());
            } else {
                tvResult.setText(answer.getResult());
            }
            tvResult.setVisibility(VISIBLE);
            llResult.setVisibility(VISIBLE);
        }
        setAttachFiles();
        // "无答案" is shown only when both the text answer and every result file slot are empty.
        if(StringUtil.isEmpty(answer.getResult()) && resultFileList.isEmpty()) {
            tvResult.setText("无答案");
            tvResult.setVisibility(VISIBLE);
        }
    }

    /**
     * Tabs are built only when there are two or more files. With a single file, the content area
     * shows it directly with no header.
     */
    private void setAttachFiles() {
        int count = resultFileList.size();
        if(count > 1) {
            int tPadding = CommonUtils.dip2px(getContext(),8);
            int lrPadding = CommonUtils.dip2px(getContext(),10);
            for(int i = 0; i < count; i++) {
                TextView tvAttach = new TextView(getContext());
                tvAttach.setText("附件" + (i+1));
                tvAttach.setPadding(lrPadding, tPadding, lrPadding,tPadding);
                tvAttach.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                tvAttach.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if(i==0) {
                    tvAttach.setSelected(true);
                }
                final int finalI = i;
                // A tab click clears the selection from every header child before selecting the
                // clicked one, so exactly one tab looks active, and then swaps the content to that
                // tab's file.
                tvAttach.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for(int i = 0; i < llAttachFileHeader.getChildCount(); i++) {
                            llAttachFileHeader.getChildAt(i).setSelected(false);
                        }

                        view.setSelected(true);
                        addResultFile(resultFileList.get(finalI));
                    }
                });
                llAttachFileHeader.addView(tvAttach);
            }
            llAttachFileHeader.setVisibility(VISIBLE);
        }
        if(count > 0) {
            addResultFile(resultFileList.get(0));
            llAttachFileContent.setVisibility(VISIBLE);
            llAttachFile.setVisibility(VISIBLE);
            llResultFile.setVisibility(VISIBLE);
        }
    }

    /**
     * The content area holds one file at a time, so previous views are removed first. Image paths
     * get an inline image, and anything else gets a tappable file chip.
     */
    public void addResultFile(String resultFile) {
        if(StringUtil.isEmpty(resultFile)) return;
        llAttachFileContent.removeAllViews();
        if(CommonUtils.isImg(resultFile)) {
            ImageView imgAttach = getImageView(resultFile);
            llAttachFileContent.addView(imgAttach);
        } else {
            TextView tvAttach = getTextView(resultFile);
            llAttachFileContent.addView(tvAttach);
        }
    }

    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imgAttach = new ImageView(getContext());
        imgAttach.setScaleType(ImageView.ScaleType.FIT_XY);
        imgAttach.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        imgAttach.setAdjustViewBounds(true);
        // Paths that already start with "http", in any case, are used as they are. Others are
        // prefixed with the resource root.
        ImageViewUtil.loadImage(getContext(), resultFile.toLowerCase().startsWith("http") ? resultFile : AppHttpClient.getResourceRootUrl() + resultFile, imgAttach);

        imgAttach.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In marking mode, only image files are passed for editing, and position is this
                // file's index among them. For files [a.pdf, b.jpg, c.png], tapping c.png sends
                // [b.jpg, c.png] with position 1.
                if(flag == 2) {
                    List<String> urls = new ArrayList<>();
                    int position = 0;
                    for(int i = 0; i< resultFileList.size(); i++) {
                        if(CommonUtils.isImg(resultFileList.get(i))) {
                            urls.add(resultFileList.get(i));
                            if(resultFile.equals(resultFileList.get(i))) {
                                position = urls.size() - 1;
                            }
                        }
                    }
                    listener.onImageEditClick(urls, position);
                } else {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + resultFile);
                }
            }
        });
        return imgAttach;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView tvAttach = new TextView(getContext());
        tvAttach.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int pixel = CommonUtils.dip2px(getContext(),8);
        int pixel2 = CommonUtils.dip2px(getContext(),16);
        tvAttach.setPadding(pixel2,pixel,pixel2,pixel);
        // The file name decides the chip's icon through TextViewUtil, and a tap opens the file
        // through showFile.
        TextViewUtil.setCompoundDrawable(getContext(), tvAttach, resultFile);
        tvAttach.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return tvAttach;
    }

    /**
     * Resolves relative paths against the resource root the same way getImageView does, then hands
     * the URL to the download-or-open helper. Empty paths are ignored.
     */
    private void showFile(String picFile) {
        if(StringUtil.isEmpty(picFile)) return;
        String url;
        if(!picFile.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + picFile;
        } else {
            url = picFile;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    /**
     * Review mode for a marked answer. It shows the answer, the score with a tick or cross, the
     * reference answer, and the marker's text and first mark file, and finishes with a line of
     * full score and earned score.
     */
    private void setMarkDetail() {
        setAnswerDetail();
        setMarkDetailScore();
        setRight();
        llMarkDetail.setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(answer.getMark())) {
            llMarkResult.setVisibility(VISIBLE);
            tvMark.setText(answer.getMark());
        }
        if (!StringUtil.isEmpty(answer.getMarkFile())) {
            if (CommonUtils.isImg(answer.getMarkFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + answer.getMarkFile(), imgMarkFile);
                imgMarkFile.setVisibility(VISIBLE);
                final String editFileUrl = AppHttpClient.getResourceRootUrl() + answer.getMarkFile();
                imgMarkFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), editFileUrl);
                    }
                });
            } else {
                final String editFileUrl = AppHttpClient.getResourceRootUrl() + answer.getMarkFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvMarkFile, answer.getMarkFile());
                tvMarkFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), editFileUrl);
                    }
                });
                tvMarkFile.setVisibility(VISIBLE);
            }
            llMarkFile.setVisibility(VISIBLE);
        }
        tvScoreDetail.setText("满分：" + questionItem.getScore() + "分  得分：" + answer.getScore());
    }

    /**
     * Fills the reference-answer area with the same "|" numbering as setAnswerDetail when the
     * question is scored. The area itself is always made visible, but its pop-up link is hidden
     * when there is nothing to show.
     */
    private void setRight() {
        if (!StringUtil.isEmpty(questionItem.getResult())) {
            llRightResult.setVisibility(VISIBLE);
            if(questionItem.getIsScore()) {
                String[] results = questionItem.getResult().split("\\|");
                StringBuilder sb =  new StringBuilder();
                for(int i=0; i<results.length; i++) {
                    sb.append("(" + (i+1) + ").  " + results[i] + "\n\n");
                }
                tvRightResult.setText(sb.toString());
            } else {
                tvRightResult.setText(questionItem.getResult());
            }
        }
        if (!StringUtil.isEmpty(questionItem.getResultFile())) {
            if (CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String editFileUrl = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In marking mode, the reference image can be sent for editing as a
                        // one-item list. In other modes it is opened by URL.
                        if(flag == 2) {
                            List<String> urls = new ArrayList<>();
                            urls.add(questionItem.getResultFile());
                            listener.onImageEditClick(urls, 0);
                        } else {
                            DownloadUtil.downloadOrOpen(getContext(), editFileUrl);
                        }
                    }
                });
            } else {
                final String editFileUrl = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), editFileUrl);
                    }
                });
                tvRightFile.setVisibility(VISIBLE);
            }
            llRightResultFile.setVisibility(VISIBLE);
        }
        llRight.setVisibility(VISIBLE);
        if(StringUtil.isEmpty(questionItem.getResult()) && StringUtil.isEmpty(questionItem.getResultFile())) {
            tvShowRight.setVisibility(GONE);
        }
    }

    /**
     * Shared working value. calScore computes into it, and setScore and setMarkDetailScore reload
     * it from the answer before use.
     */
    private double score;
    /**
     * Only question types 1, 2 and 4 are scored here, and only when the stored score is 0 and both
     * results are non-empty. An exact text match earns full marks. Other types keep the stored
     * score.
     */
    private void calScore() {
        if(questionItem.getType() == 1
                || questionItem.getType() == 4
                || questionItem.getType() == 2) {
            score = answer.getScore();
            if(score == 0 && StringUtil.isNotEmpty(answer.getResult()) && StringUtil.isNotEmpty(questionItem.getResult())) {
                if(answer.getResult().equals(questionItem.getResult())) {
                    score = questionItem.getScore();
                } else {
                    if(questionItem.getType() == 2) {
                        // Type 2 retries the comparison with all whitespace removed, so "a | b"
                        // and "a|b" count as equal.
                        String result = questionItem.result.replaceAll("\\s", "");
                        String aResult = answer.getResult().replaceAll("\\s", "");
                        if(result.equals(aResult)) {
                            score = questionItem.getScore();
                        } else {
                            if(questionItem.getIsScore()) {
                                // The -1 limit keeps trailing empty blanks, so "a|b|" has three
                                // parts. With full score 5, right "a|b|c" and answer "a|x|c", two
                                // of three match and floor(5 * 2 / 3.0) gives 3. If the blank
                                // counts differ, the score stays 0.
                                String[] contentArr = result.split("\\|", -1);
                                String[] resultArr = aResult.split("\\|", -1);
                                if(contentArr.length == resultArr.length) {
                                    int itemRight = 0;
                                    for(int i =0; i < contentArr.length; i++) {
                                        if(contentArr[i].equals(resultArr[i])) {
                                            itemRight++;
                                        }
                                    }
                                    score = Math.floor(questionItem.getScore() * itemRight / (double)contentArr.length);
                                }
                            }
                        }
                    } else {
                        if(questionItem.getType() == 1
                                && questionItem.getIsScore()) {
                            // Type 1 with scoring earns half the full score when every character
                            // of the answer appears somewhere in the right result. With right
                            // "ABD", answer "AB" earns half of 4, which is 2, and "AC" earns 0.
                            score = questionItem.getScore() / 2;
                            char[] chars = answer.getResult().toCharArray();
                            boolean allMatch = true;
                            for(char item : chars) {
                                if (!questionItem.getResult().contains(Character.toString(item))) {
                                    allMatch = false;
                                    break;
                                }
                            }
                            if(!allMatch) {
                                score = 0;
                            }
                        }
                    }
                }
            }
            // The derived score is written back into the answer, and setScore and setSpinnerScore
            // then read it from there.
            answer.setScore(score);
        }
    }

    private void setScore() {
        score = answer.getScore();
        // The score line appears only when the answer's total score is non-zero. The tick means
        // the answer's score equals the question's full score.
        if(answer != null && answer.getTotalScore() != 0) {
            String markImg = (answer.getScore() == questionItem.getScore() ? "✔" : "✘");
            tvScore.setText("得分:" + score + "分 (" + markImg + ")");
            tvScore.setVisibility(VISIBLE);
        }
        // Setting the field runs the watcher. Because setMark calls this before setSpinnerScore,
        // scoreList still holds no entries at this point, so no spinner entry is selected here. A
        // value of 3.0 becomes the text "3.0", which passes the regex.
        etScore.setText("" + score);
    }

    private void setMarkDetailScore() {
        score = answer.getScore();
        String markImg = (score == questionItem.getScore() ? "✔" : "✘");
        tvScore.setText("得分:" + score + "分 (" + markImg + ")");
        tvScore.setVisibility(VISIBLE);
    }

    /**
     * Builds every score from 0 up to the full score in the chosen step. With full score 3 and
     * half steps, that is "0.0" to "3.0", seven entries, and a stored score of 1.5 selects index
     * 3. The spinner and the list share one adapter.
     */
    protected void setSpinnerScore(boolean isInteger) {
        scoreList.clear();
        double step = isInteger ? 1 : 0.5;
        double sum = 0;
        int selectPos = 0;
        int index = 0;
        // The loop includes the full score itself when the step lands on it exactly. A full score
        // of 2.5 with whole steps stops at "2.0".
        while (sum <= questionItem.getScore()) {
            scoreList.add(Double.toString(sum));
            if(sum == answer.getScore()) {
                selectPos = index;
            }
            sum += step;
            index++;
        }
        ScoreSpinnerAdapter scoreSpinnerAdapter = new ScoreSpinnerAdapter(getContext(), scoreList, Double.toString(answer.getScore()));
        spinnerScore.setAdapter(scoreSpinnerAdapter);
        spinnerScore.setSelection(selectPos, true);
        lvScore.setAdapter(scoreSpinnerAdapter);
    }

    /**
     * Finds the entry equal to the typed score and selects it. If nothing matches, for example a
     * half score while whole steps are active, the selection is left unchanged.
     */
    protected void setSpinnerPosition(double score) {
        for(int i = 0; i < scoreList.size(); i++) {
            if(score == Double.parseDouble(scoreList.get(i))) {
                spinnerScore.setSelection(i, true);
                break;
            }
        }
    }
    @Override
    public String getResult() {
        return etResult.getText().toString();
    }

    @Override
    public String getResultFile() {
        // Joined from the loaded answer files with commas. ["a.jpg", "b.pdf"] gives "a.jpg,b.pdf",
        // and no files give "". In answer mode the first file comes from etFile.
        List<String> files = flag == 1
                ? withFieldFile(resultFileList, answer.getResultFile(), etFile.getText().toString())
                : resultFileList;
        // Each path is followed by a comma, and the last comma is removed afterwards, so a single
        // file gives no separator at all.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            stringBuilder.append(files.get(i));
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    @Override
    public String getMark() {
        return etMarkResult.getText().toString();
    }

    /**
     * Reads the paths back from the AttachFileView children in display order and joins them with
     * commas. It assumes every child of llAddMarkFile is an AttachFileView.
     */
    @Override
    public String getMarkFile() {
        StringBuilder stringBuilder = new StringBuilder();
        int count = getMarkFileCount();
        for (int i = 0; i < count; i++) {
            stringBuilder.append(((AttachFileView)llAddMarkFile.getChildAt(i)).getFilePath());
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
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
        // Returns whatever the field holds, which may be empty if the watcher cleared invalid
        // input.
        return etScore.getText().toString();
    }

    @Override
    public IQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void showScore() {
        // Empty text, for example after the watcher cleared it, is shown with a cross.
        String markImg = (StringUtil.isNotEmpty(getScore()) && Double.parseDouble(getScore()) == questionItem.getScore() ? "✔" : "✘");
        tvScore.setText("得分:" + getScore() + "分 (" + markImg + ")");
        tvScore.setVisibility(VISIBLE);
    }

    @Override
    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setResultFile(String filePath) {
        // Only the field is updated. In answer mode, getResultFile reads this field back.
        etFile.setText(filePath);
    }

    /**
     * Loads all five mark-file slots from the answer. Each goes through addMarkAttachFile, so
     * empty slots are skipped and the count limit applies.
     */
    @Override
    public void setMarkFile(String filePath) {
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

    @Override
    public void addMarkAttachFile(String filePath) {
        if(StringUtil.isEmpty(filePath)) return;
        if(getMarkFileCount() >= QuestionItemView.MAX_MARK_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.tip_max_upload_file));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(CommonUtils.dip2px(getContext(), 16), 0, 0, 0);
        attachFileView.setLayoutParams(layoutParams);
        llAddMarkFile.addView(attachFileView);
    }

    @Override
    public int getMarkFileCount() {
        // The views themselves serve as the store, so adding or removing children is what changes
        // the count and the getMarkFile output.
        return llAddMarkFile.getChildCount();
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        showFile(attachFileView.getFilePath());
    }

    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        // Removing the view also drops its path from getMarkFile and frees a slot under the count
        // limit.
        llAddMarkFile.removeView(attachFileView);
    }
}

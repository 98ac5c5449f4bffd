/*
 * Edits one choice question as a form row with between two and eight lettered options, a score and
 * three attached resource paths (content, content file, result file). Click handling is wired only
 * in setData, and onClick, setChooseView and getResult all read questionItem, so setData must run
 * first. Selected options are marked by a tag of "1" on each option view, and each resource path
 * is stored in its label's tag; the getters read those tags back. Picture, browse and combine
 * buttons are forwarded to the IQuestionItemAddListener given to setListener, which must be set
 * before those buttons are pressed.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.CashierInputFilter;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionAddView extends QuestionItemAddView implements View.OnClickListener {

    protected TextView tvNumber;
    protected ImageView ivAdd;
    protected ImageView ivDel;
    protected TextView tvA;
    protected TextView tvB;

    protected TextView tvC;

    protected TextView tvD;

    protected TextView tvE;

    protected TextView tvF;

    protected TextView tvG;

    protected TextView tvH;
    protected CheckBox cbScore;
    protected EditText etScore;

    protected Button btnCombine;
    protected Button btnCombineContentFile;

    protected Button btnCombineResultFile;

    /**
     * Option views in A to H order. Index i is the i-th option, and setChooseView and getResult
     * rely on this order and on there being eight entries.
     */
    private List<TextView> tvList = new ArrayList<>();

    protected TextView etContent;

    protected TextView etContentFile;

    protected TextView etResultFile;

    protected ImageView imgContentClear;

    protected ImageView imgContentFileClear;

    protected ImageView imgResultFileClear;

    protected Button btnContentPicture;

    protected Button btnContentBrowser;

    protected Button btnContentFilePicture;

    protected Button btnContentFileBrowser;

    protected Button btnResultFilePicture;

    protected Button btnResultFileBrowser;

    protected QuestionItem questionItem;
    private View root;
    private IQuestionItemAddListener listener;
    /**
     * Defaults to true. Only the boolean constructors can set it to false, and it only decides
     * whether setChooseView shows cbScore; it never hides it.
     */
    private boolean isScore = true;
    private String questionNumber;

    /**
     * Delegates to the attrs constructor, so isScore stays true.
     */
    public ChoiceQuestionAddView(Context context) {
        this(context, null);
    }

    public ChoiceQuestionAddView(Context context, boolean isScore) {
        this(context, isScore, null);
    }

    public ChoiceQuestionAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChoiceQuestionAddView(Context context, boolean isScore, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.isScore = isScore;
        initView();
    }

    /**
     * Runs from the constructors before any data exists, so it only binds child views and must not
     * touch questionItem. The layout is inflated into this view itself, and the options are added
     * to tvList in A to H order.
     */
    protected void initView() {
        root = inflate(getContext(), R.layout.widget_choice_question_add, this);
        tvNumber = root.findViewById(R.id.tvNumber);
        tvA = root.findViewById(R.id.tvA);
        tvB = root.findViewById(R.id.tvB);
        tvC = root.findViewById(R.id.tvC);
        tvD = root.findViewById(R.id.tvD);
        tvE = root.findViewById(R.id.tvE);
        tvF = root.findViewById(R.id.tvF);
        tvG = root.findViewById(R.id.tvG);
        tvH = root.findViewById(R.id.tvH);
        ivAdd = root.findViewById(R.id.ivAdd);
        ivDel = root.findViewById(R.id.ivDel);
        cbScore = root.findViewById(R.id.cbScore);
        etScore = root.findViewById(R.id.etScore);
        btnCombine = root.findViewById(R.id.btnCombineUpload);
        btnCombineContentFile = root.findViewById(R.id.btnCombineContentFile);
        btnCombineResultFile = root.findViewById(R.id.btnCombineResultFile);

        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

        etContent = root.findViewById(R.id.etContent);
        imgContentClear = root.findViewById(R.id.imgContentClear);
        btnContentPicture = root.findViewById(R.id.btnContentPicture);
        btnContentBrowser = root.findViewById(R.id.btnContentBrowser);

        etContentFile = root.findViewById(R.id.etContentFile);
        imgContentFileClear = root.findViewById(R.id.imgContentFileClear);
        btnContentFilePicture = root.findViewById(R.id.btnContentFilePicture);
        btnContentFileBrowser = root.findViewById(R.id.btnContentFileBrowser);

        etResultFile = root.findViewById(R.id.etResultFile);
        imgResultFileClear = root.findViewById(R.id.imgResultFileClear);
        btnResultFilePicture = root.findViewById(R.id.btnResultFilePicture);
        btnResultFileBrowser = root.findViewById(R.id.btnResultFileBrowser);

        // The score field's input goes through CashierInputFilter; getScore later trims a trailing
        // dot.
        InputFilter[] filters = {new CashierInputFilter()};
        etScore.setFilters(filters);
    }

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
            case R.id.ivAdd:
                // The option count rises one at a time, up to the eight views in tvList. Passing
                // false keeps existing tags: if F was selected and then removed, it keeps tag "1"
                // but getResult ignores it because it lies beyond itemCount. Adding F back
                // restores its selection.
                if (questionItem.getItemCount() < 8) {
                    questionItem.setItemCount(questionItem.getItemCount() + 1);
                    setChooseView(false);
                } else {
                    Toast.makeText(getContext(), "最多添加8项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivDel:
                // Two options is the floor, so a question always has at least A and B.
                if (questionItem.getItemCount() > 2) {
                    questionItem.setItemCount(questionItem.getItemCount() - 1);
                    setChooseView(false);
                } else {
                    Toast.makeText(getContext(), "最少必须有2项", Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping a resource label opens its stored relative path joined to the resource root
            // URL; for example, a content path "x.png" becomes root + "x.png". An empty path does
            // nothing.
            case R.id.etContent:
                String content = getContent();
                if (StringUtil.isNotEmpty(content)) {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + content);
                }
                break;
            case R.id.imgContentClear:
                // Clearing stores "" in the tag and hides the label, the clear icon and the
                // matching combine button.
                setContent("");
                break;
            case R.id.etContentFile:
                String contentFile = getContentFile();
                if (StringUtil.isNotEmpty(contentFile)) {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + contentFile);
                }
                break;
            case R.id.imgContentFileClear:
                setContentFile("");
                break;
            case R.id.etResultFile:
                String resultFile = getResultFile();
                if (StringUtil.isNotEmpty(resultFile)) {
                    DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + resultFile);
                }
                break;
            case R.id.imgResultFileClear:
                setResultFile("");
                break;
            // All three combine buttons call the same callback with the pressed view, so the
            // listener tells them apart by the view's id.
            case R.id.btnCombineUpload:
                listener.onCombineUploadClicked(v);
                break;
            case R.id.btnContentPicture:
                listener.onContentPictureClicked();
                break;
            case R.id.btnContentBrowser:
                listener.onContentBrowserClicked();
                break;
            case R.id.btnCombineContentFile:
                listener.onCombineUploadClicked(v);
                break;
            case R.id.btnContentFilePicture:
                listener.onContentFilePictureClicked();
                break;
            case R.id.btnContentFileBrowser:
                listener.onContentFileBrowserClicked();
                break;
            case R.id.btnCombineResultFile:
                listener.onCombineUploadClicked(v);
                break;
            case R.id.btnResultFilePicture:
                listener.onResultFilePictureClicked();
                break;
            case R.id.btnResultFileBrowser:
                listener.onResultFileBrowserClicked();
                break;
        }
    }

    // A tag of "1" marks the option as selected
    protected void onSelectClick(View v) {
        // A null tag or any value other than "1" counts as unselected, so the first tap selects
        // the option and the next tap deselects it.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
    }

    @Override
    public void setData(QuestionItem questionItem, String questionNumber) {
        this.questionItem = questionItem;
        this.questionNumber = questionNumber;
        setViewData();
    }

    /**
     * Fills the row from questionItem, then attaches this view as the click listener on every
     * interactive child.
     */
    private void setViewData() {
        tvNumber.setText(questionNumber + ".");
        setChooseView(true);
        // A score of 0 is shown as an empty field; any other value is shown as its string form.
        etScore.setText(questionItem.score == 0 ? "" : String.valueOf(questionItem.score));
        cbScore.setChecked(questionItem.getIsScore());
        setContent(questionItem.getQuestionContent());
        setContentFile(questionItem.getQuestionContentFile());
        setResultFile(questionItem.getResultFile());
        for (int i = 0; i < tvList.size(); i++) {
            tvList.get(i).setOnClickListener(this);
        }
        ivAdd.setOnClickListener(this);
        ivDel.setOnClickListener(this);

        etContent.setOnClickListener(this);
        imgContentClear.setOnClickListener(this);
        btnContentPicture.setOnClickListener(this);
        btnContentBrowser.setOnClickListener(this);
        etContentFile.setOnClickListener(this);
        imgContentFileClear.setOnClickListener(this);
        btnContentFilePicture.setOnClickListener(this);
        btnContentFileBrowser.setOnClickListener(this);
        etResultFile.setOnClickListener(this);
        imgResultFileClear.setOnClickListener(this);
        btnResultFilePicture.setOnClickListener(this);
        btnResultFileBrowser.setOnClickListener(this);
        btnCombine.setOnClickListener(this);
        btnCombineContentFile.setOnClickListener(this);
        btnCombineResultFile.setOnClickListener(this);
    }

    /**
     * With showResult true (only on the first fill), each visible option whose label text appears
     * in the stored result is marked selected. For example, a result "AC" marks A and C. Tags are
     * only ever set to "1" here, never cleared. With false, only visibility changes.
     */
    protected void setChooseView(boolean showResult) {
        for (int i = 0; i < 8; i++) {
            TextView tv = tvList.get(i);
            if (i < questionItem.itemCount) {
                tv.setVisibility(VISIBLE);
                if (showResult && !StringUtil.isEmpty(questionItem.getResult()) && questionItem.getResult().contains(tv.getText())) {
                    tv.setBackgroundResource(R.drawable.shape_rect_green_gray);
                    tv.setTag("1");
                }
            } else {
                tv.setVisibility(GONE);
            }
        }
        // The add and delete icons are always shown. cbScore is made visible only when isScore is
        // true.
        ivAdd.setVisibility(VISIBLE);
        ivDel.setVisibility(VISIBLE);
        if (isScore) {
            cbScore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the labels of the selected visible options in A to H order, whatever order they were
     * tapped in; for example, tapping C then A gives "AC". Returns "" when no option is selected.
     */
    @Override
    public String getResult() {
        String result = "";
        for (int i = 0; i < questionItem.itemCount; i++) {
            TextView tv = tvList.get(i);
            if (tv.getTag() != null && tv.getTag().toString().equals("1")) {
                result += tv.getText().toString();
            }
        }
        return result;
    }

    @Override
    public String getResultFile() {
        // Returns the path held in the label's tag, or "" if no tag was ever set.
        if (etResultFile.getTag() != null) {
            return etResultFile.getTag().toString();
        }
        return "";
    }

    @Override
    public void setResultFile(String resultFile) {
        // For a non-empty path, this stores it, sets the label's drawable from the file name and
        // shows the clear icon. The combine button appears only when CommonUtils.isImg accepts the
        // path.
        if (StringUtil.isNotEmpty(resultFile)) {
            etResultFile.setTag(resultFile);
            TextViewUtil.setCompoundDrawable(getContext(), etResultFile, resultFile);
            etResultFile.setVisibility(View.VISIBLE);
            imgResultFileClear.setVisibility(View.VISIBLE);
            if (CommonUtils.isImg(resultFile)) {
                btnCombineResultFile.setVisibility(VISIBLE);
            } else {
                btnCombineResultFile.setVisibility(GONE);
            }
        } else {
            etResultFile.setTag("");
            etResultFile.setVisibility(View.GONE);
            imgResultFileClear.setVisibility(View.GONE);
            btnCombineResultFile.setVisibility(View.GONE);
        }
    }

    @Override
    public String getContent() {
        if (etContent.getTag() != null) {
            return etContent.getTag().toString();
        }
        return "";
    }

    @Override
    public void setContent(String content) {
        // Unlike the two file fields, content shows its combine button for any non-empty path, not
        // only for images.
        if (StringUtil.isNotEmpty(content)) {
            etContent.setTag(content);
            TextViewUtil.setCompoundDrawable(getContext(), etContent, content);
            etContent.setVisibility(View.VISIBLE);
            imgContentClear.setVisibility(View.VISIBLE);
            btnCombine.setVisibility(VISIBLE);
        } else {
            etContent.setTag("");
            etContent.setVisibility(View.GONE);
            imgContentClear.setVisibility(View.GONE);
            btnCombine.setVisibility(GONE);
        }
    }

    @Override
    public String getContentFile() {
        if (etContentFile.getTag() != null) {
            return etContentFile.getTag().toString();
        }
        return "";
    }

    @Override
    public void setContentFile(String contentFile) {
        // Works like setResultFile: the combine button is shown only for image paths.
        if (StringUtil.isNotEmpty(contentFile)) {
            etContentFile.setTag(contentFile);
            TextViewUtil.setCompoundDrawable(getContext(), etContentFile, contentFile);
            etContentFile.setVisibility(View.VISIBLE);
            imgContentFileClear.setVisibility(View.VISIBLE);
            if (CommonUtils.isImg(contentFile)) {
                btnCombineContentFile.setVisibility(VISIBLE);
            } else {
                btnCombineContentFile.setVisibility(GONE);
            }
        } else {
            etContentFile.setTag("");
            etContentFile.setVisibility(View.GONE);
            imgContentFileClear.setVisibility(View.GONE);
            btnCombineContentFile.setVisibility(View.GONE);
        }
    }

    /**
     * A trailing dot is removed, so "12." is returned as "12"; a value with no trailing dot is
     * returned as typed.
     */
    @Override
    public String getScore() {
        String sScore = etScore.getText().toString();
        if (sScore.length() > 0 && sScore.charAt(sScore.length() - 1) == '.') {
            return sScore.replace(".", "");
        }
        return sScore;
    }

    @Override
    public boolean getIsScore() {
        return cbScore.isChecked();
    }

    @Override
    public QuestionItem getQuestionItem() {
        // Returns the item passed to setData. Of its fields, only itemCount is changed directly by
        // this view, through the add and delete icons.
        return questionItem;
    }

    @Override
    public IQuestionItemAddListener getListener() {
        return listener;
    }

    @Override
    public void setListener(IQuestionItemAddListener listener) {
        this.listener = listener;
    }

    /**
     * Applies only when the view's layout params support margins; otherwise nothing happens.
     * requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

}

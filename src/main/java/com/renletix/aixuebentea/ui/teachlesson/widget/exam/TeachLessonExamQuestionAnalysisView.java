/*
 * Shows the correct answer of a question: the answer text and, if there is one, an answer file
 * shown as an image or as a file link. The view inflates and binds its layout when it is
 * constructed; setData then fills it from a QuestionItem, showing only the parts that have data.
 * getResult turns the raw answer into display text.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.TextViewUtil;

public class TeachLessonExamQuestionAnalysisView extends RelativeLayout {
    @Bind(R.id.llRight)
    protected LinearLayout llRight;
    @Bind(R.id.llRightResult)
    protected LinearLayout llRightResult;
    @Bind(R.id.tvRightResult)
    protected TextView tvRightResult;
    @Bind(R.id.imgRightFile)
    protected SubsamplingScaleImageView imgRightFile;
    @Bind(R.id.llRightResultFile)
    protected LinearLayout llRightResultFile;
    @Bind(R.id.tvRightFile)
    protected TextView tvRightFile;

    public TeachLessonExamQuestionAnalysisView(Context context) {
        this(context, null);
    }

    /**
     * Passes a default style of 0 and inflates at once, so the bound fields are ready before
     * setData is called.
     */
    public TeachLessonExamQuestionAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
    }

    /**
     * For a scored type-2 question, the answer is split on "|" into numbered lines. For example,
     * "x|y" becomes "(1).  x", then "(2).  y", each followed by a blank line. The whole analysis
     * block becomes visible even when there is neither answer text nor a file.
     */
    public void setData(QuestionItem questionItem) {
        String result = getResult(questionItem);
        if (!StringUtil.isEmpty(result)) {
            if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                String[] resultInfos = result.split("\\|");
                StringBuilder sbResult = new StringBuilder();
                for (int i = 0; i < resultInfos.length; i++) {
                    sbResult.append("(" + (i + 1) + ").  " + resultInfos[i] + "\n\n");
                }
                tvRightResult.setText(sbResult.toString());
            } else {
                tvRightResult.setText(result);
            }
            llRightResult.setVisibility(VISIBLE);
        }

        if (!StringUtil.isEmpty(questionItem.getResultFile())) {
            // An image answer file is loaded into the zoomable image view. Any other file is shown
            // as a text link with an icon chosen from its path. Tapping either one downloads or
            // opens the full URL.
            if (CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
            } else {
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
     * For type 4, "T" becomes a check mark and any other value, including null, becomes a cross.
     * Other types return the raw answer unchanged.
     */
    public String getResult(QuestionItem questionItem) {
        String result = questionItem.getResult();
        if (questionItem.getType() == 4) {
            result = "T".equals(questionItem.getResult()) ? "✔" : "✘";
        }
        return result;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_teach_lesson_question_analyze;
    }
}

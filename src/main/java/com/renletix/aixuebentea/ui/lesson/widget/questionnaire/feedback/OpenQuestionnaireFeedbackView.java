/*
 * Builds a read-only summary row for one open-ended questionnaire question. The constructor stores
 * the question, its number and its feedback list, then initView inflates the layout, binds the
 * views and fills them. The title, optional picture and optional hint all come from the
 * LessonQuestionnaire; the feedback list contributes only its size.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class OpenQuestionnaireFeedbackView extends LinearLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvHint)
    protected TextView tvHint;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    private Context context;
    protected LessonQuestionnaire question;
    protected List<LessonQuestionnaireFeedback> feedbackList;
    private int questionNumber;

    public OpenQuestionnaireFeedbackView(Context context, int questionNumber, LessonQuestionnaire question, List<LessonQuestionnaireFeedback> feedbackList) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedbackList = feedbackList;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        // provideLayoutResId runs while the constructor is still executing, so an override must
        // not depend on its own subclass fields.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber +".");
        // With questionNumber 3 and five feedback entries, this shows "Q3." and the content
        // followed by the open-ended marker with 5 submissions.
        tvName.setText(question.getContent() +"（开放式 " + feedbackList.size() + "次提交）");

        // With no file path, the picture keeps its layout visibility. Otherwise the same
        // root-prefixed URL serves both the image load and the tap to download or open.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            this.ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            this.ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }

        if (StringUtil.isNotEmpty(question.getOptionTxt1())) {
            tvHint.setText(question.getOptionTxt1());
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_open_feedback_view;
    }
}

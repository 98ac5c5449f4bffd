/*
 * Renders the tally for one single- or multiple-choice question: a header with the question
 * number, text and submission count, an optional picture, then one row per option. Each row shows
 * how many feedbacks chose that option, the floored percentage and the chooser names. The
 * constructor stores the question and feedback list before calling initView, which inflates and
 * binds the layout and then has setChooseView fill llItem, so the fields must be set first. A
 * feedback's content is a '|'-separated list of chosen ids. An extra row counts the token "0" when
 * question.showOther is set.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionnaireFeedbackView extends LinearLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    private Context context;
    protected LessonQuestionnaire question;
    protected List<LessonQuestionnaireFeedback> feedbackList;
    /**
     * Shown in the header as "Q<n>."; for example, 2 gives "Q2.".
     */
    private int questionNumber;

    public ChoiceQuestionnaireFeedbackView(Context context, int questionNumber, LessonQuestionnaire question, List<LessonQuestionnaireFeedback> feedbackList) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedbackList = feedbackList;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        // Inflates provideLayoutResId into this view and binds the fields. This has to run before
        // any bound field is touched below.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        // Both labels use the total feedback count, so 5 feedbacks reports 5 submissions. The
        // CHOICE type gets the single-choice label, and every other type gets the multiple-choice
        // one.
        String singleTxt = "（单选题 " + feedbackList.size() + "次提交）";
        String txt = "";
        if (question.getType() == QuestionnaireType.CHOICE) {
            txt = singleTxt;
        } else {
            txt = "（多选题 " + feedbackList.size() + "次提交）";
        }
        tvName.setText(question.getContent() + txt);
        // ivPicture is only made visible here; with an empty path its visibility stays as the
        // layout set it.
        if (StringUtil.isNotEmpty(question.getFilePath())){
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        setChooseView();
    }

    /**
     * Builds the extra row. A feedback counts once if any of its '|'-separated tokens equals "0",
     * and the percentage is again taken out of all feedbacks.
     */
    private void addOther() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_choice_feedback_item, null, false);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        ImageView ivContent = (ImageView)itemView.findViewById(R.id.ivContent);
        tvContent.setText("其它");
        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
        TextView tvProgress = itemView.findViewById(R.id.tvProgress);
        TextView tvCount = itemView.findViewById(R.id.tvCount);
        final TextView tvUserName = itemView.findViewById(R.id.tvUserName);
        double totalCount = feedbackList.size();
        int count = 0;
        String userNames = "";
        List<LessonQuestionnaireFeedback> itemFeedbackList = new ArrayList<>();
        for (LessonQuestionnaireFeedback feedback : feedbackList) {
            String[] aContent = feedback.getContent().split("\\|");
            for (String content : aContent) {
                if (content.equals("0")) {
                    itemFeedbackList.add(feedback);
                    count++;
                    if (StringUtil.isEmpty(userNames)) {
                        userNames = feedback.getUserName();
                    } else {
                        userNames += ", " + feedback.getUserName();
                    }
                    // break stops at the first match, so a feedback listing "0" twice is counted
                    // and named only once.
                    break;
                }
            }
        }
        double percent = 0;
        // The guard avoids dividing by zero when there are no feedbacks. For example, 1 of 3 gives
        // 33.33, floored to 33.
        if (totalCount != 0 && count != 0) {
            percent = (double) count / totalCount * 100;
            percent = Math.floor(percent);
        }
        progressBar.setProgress((int) percent);
        tvProgress.setText((int) percent + "%");
        tvCount.setText(count + "次");
        if (StringUtil.isNotEmpty(userNames)){
            tvUserName.setText(userNames);
            tvUserName.setVisibility(View.VISIBLE);
        }else{
            tvUserName.setVisibility(View.GONE);
        }
        llItem.addView(itemView);
    }

    /**
     * Clears llItem first so a repeat call rebuilds the rows instead of appending to them. Rows
     * follow the order of getLessonQuestionnaireItemList, with the "0" row added last.
     */
    protected void setChooseView() {
        llItem.removeAllViews();
        for (int i = 0; i < question.getLessonQuestionnaireItemList().size(); i++) {
            final LessonQuestionnaireItem item = question.getLessonQuestionnaireItemList().get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_choice_feedback_item, null, false);
            TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            ImageView ivContent = (ImageView)itemView.findViewById(R.id.ivContent);
            tvContent.setText(item.content);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
            TextView tvProgress = itemView.findViewById(R.id.tvProgress);
            TextView tvCount = itemView.findViewById(R.id.tvCount);
            TextView tvUserName = itemView.findViewById(R.id.tvUserName);
            // The listener captures the final item, so each row's picture opens that option's own
            // file.
            if (StringUtil.isNotEmpty(item.filePath)){
                ivContent.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + item.filePath, ivContent);
                ivContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + item.filePath);
                    }
                });
            }
            double totalCount = feedbackList.size();
            int count = 0;
            String userNames = "";
            List<LessonQuestionnaireFeedback> itemFeedbackList = new ArrayList<>();
            for (LessonQuestionnaireFeedback feedback : feedbackList) {
                // Content "3|7" splits into tokens 3 and 7, so that feedback counts toward both
                // options. This is why multiple-choice percentages across rows can add up to more
                // than 100.
                String[] aContent = feedback.getContent().split("\\|");
                for (String content : aContent) {
                    // Each token is parsed as a long and compared with the option id. A token that
                    // is not a number, including one from empty content, makes Long.parseLong
                    // throw NumberFormatException, which stops the whole view from being built.
                    if (Long.parseLong(content) == item.getId()) {
                        itemFeedbackList.add(feedback);
                        count++;
                        if (StringUtil.isEmpty(userNames)) {
                            userNames = feedback.getUserName();
                        } else {
                            userNames += ", " + feedback.getUserName();
                        }
                        // Counting once per feedback keeps a repeated id from inflating the
                        // option's count.
                        break;
                    }
                }
            }
            double percent = 0;
            if (totalCount != 0 && count != 0) {
                percent = (double) count / totalCount * 100;
                percent = Math.floor(percent);
            }
            progressBar.setProgress((int) percent);
            tvProgress.setText((int) percent + "%");
            tvCount.setText(count + "次");
            if (StringUtil.isNotEmpty(userNames)){
                tvUserName.setText(userNames);
                tvUserName.setVisibility(View.VISIBLE);
            }else{
                tvUserName.setVisibility(View.GONE);
            }
            llItem.addView(itemView);
        }
        if (question.showOther){
            addOther();
        }
    }

    /**
     * Layout for the whole view. It is read from initView during construction.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_feedback_view;
    }
}

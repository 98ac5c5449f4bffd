/*
 * Renders the tally for one numeric-scale question: a header with the number, text, submission
 * count and optional picture, then one row for each integer from getStartNumber to getEndNumber
 * inclusive. Each row counts the feedbacks whose whole content string equals that integer, shows
 * their floored share of all feedbacks and joins their user names. The constructor stores its
 * arguments and calls initView, which does all the work.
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
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NumberQuestionnaireFeedbackView extends LinearLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    private Context context;
    protected LessonQuestionnaire question;
    protected List<LessonQuestionnaireFeedback> feedbackList;
    private int questionNumber;
    /**
     * Replaced by question.getStartNumber() in initView before the loop reads it.
     */
    private int minNum = 1;

    public NumberQuestionnaireFeedbackView(Context context, int questionNumber, LessonQuestionnaire question, List<LessonQuestionnaireFeedback> feedbackList) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedbackList = feedbackList;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        // Binding has to come before any use of the fields. The header uses the total feedback
        // count, so 4 feedbacks reports 4 submissions.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        String txt = "（数值型 " + feedbackList.size() + "次提交" + "）";
        tvName.setText(question.getContent() + txt);
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }

        // A range of 1 to 5 gives five rows. If the end number is below the start, the loop runs
        // zero times and llItem gets no rows.
        minNum = question.getStartNumber();
        for (int i = minNum; i <= question.getEndNumber(); i++) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.questionnaire_number_feedback_item, null, false);
            final TextView tvItemNumber = itemView.findViewById(R.id.tvItemNumber);
            ProgressBar progressBar = itemView.findViewById(R.id.progressBar);
            TextView tvProgress = itemView.findViewById(R.id.tvProgress);
            TextView tvCount = itemView.findViewById(R.id.tvCount);
            TextView tvUserName = itemView.findViewById(R.id.tvUserName);
            tvItemNumber.setText(i + "");
            double totalCount = feedbackList.size();
            int count = 0;
            String userNames = "";
            List<LessonQuestionnaireFeedback> itemFeedbackList = new ArrayList<>();
            for (LessonQuestionnaireFeedback feedback : feedbackList) {
                // This is an exact string match: content "3" counts for row 3, but "03" or " 3"
                // counts for no row. Since the content is compared whole, each feedback matches at
                // most one row.
                if (feedback.getContent().equals(i + "")){
                    itemFeedbackList.add(feedback);
                    count++;
                    if (StringUtil.isEmpty(userNames)) {
                        userNames = feedback.getUserName();
                    } else {
                        userNames += ", " + feedback.getUserName();
                    }
                }
            }
            double percent = 0;
            // For example, 2 of 7 feedbacks gives 28.57, floored to 28. With no feedbacks or no
            // matches, the row shows 0%.
            if (totalCount != 0 && count != 0) {
                percent = (double) count / totalCount * 100;
                percent = Math.floor(percent);
            }
            progressBar.setProgress((int) percent);
            tvProgress.setText((int) percent + "%");
            tvCount.setText(count + "次");
            // tvUserName is only filled when there are names; its visibility is left as the layout
            // set it.
            if (StringUtil.isNotEmpty(userNames)){
                tvUserName.setText(userNames);
            }
            llItem.addView(itemView);
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_number_feedback_view;
    }
}

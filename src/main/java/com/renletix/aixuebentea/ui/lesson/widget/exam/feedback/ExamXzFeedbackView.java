/*
 * Builds the answer-feedback card for one question: its number, its type label with the score, an
 * optional question image, one row per distinct answer given, and a summary line. The constructor
 * stores its inputs and calls initView, which inflates and binds the layout, fills the header and
 * image, then hands off to setChooseView. setChooseView counts correct answers by comparing each
 * answer's result with the question's result. It then inflates one item row per distinct result,
 * showing that result's share, its head count and the names of those who chose it.
 */
package com.renletix.aixuebentea.ui.lesson.widget.exam.feedback;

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
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

//选择题、判断题答题反馈
public class ExamXzFeedbackView extends LinearLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    @Bind(R.id.tvRight)
    protected TextView tvRight;

    protected QuestionItem question;
    protected List<Answer> feedbackList;
    private Context context;
    private int questionNumber;

    public ExamXzFeedbackView(Context context, int questionNumber, QuestionItem question, List<Answer> feedbackList) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedbackList = feedbackList;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        View rootView = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, rootView);
        tvNumber.setText(question.getNumberMsg() + ".");
        // Type 1 shows "选择题"; every other type, not only 4, shows "判断题".
        String typeText = question.getType() == 1 ? "选择题" : "判断题";
        tvName.setText(typeText + "（" + question.getScore() + "分）");
        if (StringUtil.isNotEmpty(question.getQuestionContent())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.getQuestionContent(), ivPicture);
            ivPicture.setVisibility(View.VISIBLE);
        } else {
            ivPicture.setVisibility(View.GONE);
        }
        //图片查看
        ivPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppHttpClient.getResourceRootUrl() + question.getQuestionContent();
                DownloadUtil.downloadOrOpen(context, url);
            }
        });
        setChooseView();
    }

    /**
     * Removing all rows first means a second call rebuilds the list instead of appending
     * duplicates. Every percentage divides by the full answer count. For answers A, A, B with
     * correct result A, correctCount is 2 and the rate floors 66.7 to 66%. Row A shows 66% and row
     * B 33%, so the floored rows can sum to less than 100.
     */
    protected void setChooseView() {
        llItem.removeAllViews();
        double totalCount = feedbackList.size();
        // The set keeps each distinct result once. Copying it into a list and sorting puts rows in
        // natural String order, "A" before "B", whatever the set's iteration order.
        HashSet<String> resultMap = new HashSet<String>();
        int correctCount = 0;
        for (Answer answer : feedbackList) {
            // Matching is exact String equality, so a result that differs in any character counts
            // as not correct.
            if (question.getResult().equals(answer.getResult())) {
                correctCount++;
            }
            resultMap.add(answer.getResult());
        }
        ArrayList<String> resultList = new ArrayList<String>();
        Iterator<String> resultMapIterator = resultMap.iterator();
        while (resultMapIterator.hasNext()) {
            resultList.add(resultMapIterator.next());
        }
        Collections.sort(resultList);
        //正确率
        int correctRate = 0;
        String correctRateMsg = "0%";
        // With no answers or no correct ones, the message stays "0%", which also avoids dividing
        // by a zero total.
        if (totalCount != 0 && correctCount != 0) {
            correctRate = (int) Math.floor((correctCount * 1.0) / totalCount * 100);
            correctRateMsg = correctRate + "%";
        }
        String rightAnswer = question.getResult();
        // For type 4, a stored "T" is shown as a check mark and any other value as a cross, both
        // here in the summary and in each row label below.
        if (question.getType() == 4) {
            rightAnswer = question.getResult().equals("T") ? "✔" : "✘";
        }
        for (int i = 0; i < resultList.size(); i++) {
            String result = resultList.get(i);
            String resultMsg = result;
            if (question.getType() == 4) {
                resultMsg = result.equals("T") ? "✔" : "✘";
            }
            String nameMsg = "";
            int count = 0;
            // Each row rescans the whole list, so the work grows with distinct results times
            // answers. Names are joined by a comma and a full-width space.
            for (Answer answer : feedbackList) {
                if (answer.getResult().equals(result)) {
                    count++;
                    if (StringUtil.isEmpty(nameMsg)) {
                        nameMsg = answer.getUserName();
                    } else {
                        nameMsg = nameMsg + ", 　" + answer.getUserName();
                    }
                }
            }
            int rate = 0;
            if (totalCount != 0 && count!= 0) {
                rate = (int) Math.floor((count * 1.0) / totalCount * 100);
            }
            // Each row is inflated detached and added to llItem at the end of the loop. Its
            // ProgressBar receives the same floored percent that tvProgress shows.
            View subView = LayoutInflater.from(context).inflate(R.layout.exam_xz_feedback_item, null, false);
            TextView tvItemContent = (TextView) subView.findViewById(R.id.tvItemContent);
            final ProgressBar progressBar = (ProgressBar) subView.findViewById(R.id.progressBar);
            TextView tvProgress = (TextView) subView.findViewById(R.id.tvProgress);
            final TextView tvCount = (TextView) subView.findViewById(R.id.tvCount);
            final TextView tvUser = (TextView) subView.findViewById(R.id.tvUser);
            tvItemContent.setText(resultMsg);
            progressBar.setProgress(rate);
            tvProgress.setText(rate + "% ");
            tvCount.setText(count + "人");
            if (count > 0) {
                tvUser.setText(nameMsg);
                tvCount.setTextColor(context.getResources().getColor(R.color.blue_light));
                // Tapping a row's count toggles that row's names between VISIBLE and GONE.
                tvCount.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvUser.setVisibility(tvUser.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            }
            llItem.addView(subView);
        }
        // The wrong count is total minus correct, so every answer that does not match exactly
        // counts as wrong. With A, A, B the line shows 2 correct, 1 wrong and 66%.
        tvRight.setText("正确答案:" + rightAnswer
                + "　 正确人数:" + correctCount
                + "　错误人数" + (int) (totalCount - correctCount) + "　正确率:" + correctRateMsg);
    }

    /**
     * A subclass layout must still contain the five bound ids, including the llItem container that
     * receives the rows.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_exam_xz_feedback_view;
    }
}

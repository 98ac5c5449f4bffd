/*
 * Builds a feedback card for one scored question: its number, its type label with the score, an
 * optional question image, and a breakdown of how the submitted answers scored. The constructor
 * stores the question and the answer list, then calls initView. initView inflates the layout from
 * provideLayoutResId, binds the views and fills them in a single pass over the answers. Nothing is
 * recomputed afterwards, so a changed list needs a new view. Each answer falls into one of four
 * groups, and tapping the count of a nonempty group shows or hides the names in it.
 */
package com.renletix.aixuebentea.ui.lesson.widget.exam.feedback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

public class ExamTKFeedbackView extends LinearLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    @Bind(R.id.tvNumber1)
    protected TextView tvNumber1;
    @Bind(R.id.tvNumber2)
    protected TextView tvNumber2;
    @Bind(R.id.tvNumber3)
    protected TextView tvNumber3;
    @Bind(R.id.tvNumber4)
    protected TextView tvNumber4;
    @Bind(R.id.tvNumber5)
    protected TextView tvNumber5;
    @Bind(R.id.tvUser1)
    protected TextView tvUser1;
    @Bind(R.id.tvUser2)
    protected TextView tvUser2;
    @Bind(R.id.tvUser3)
    protected TextView tvUser3;
    @Bind(R.id.tvUser4)
    protected TextView tvUser4;

    protected QuestionItem question;
    protected List<Answer> feedbackList;
    private Context context;
    private int questionNumber;

    /**
     * The fields are assigned before initView because initView reads question, feedbackList and
     * context straight away.
     */
    public ExamTKFeedbackView(Context context, int questionNumber, QuestionItem question, List<Answer> feedbackList) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedbackList = feedbackList;
        this.questionNumber = questionNumber;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout directly to this LinearLayout. Binding must
     * follow so the fields are set before any setText below.
     */
    protected void initView() {
        View rootView = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, rootView);
        tvNumber.setText(question.getNumberMsg() + ".");
        // Any type other than 2 falls back to "其它". The label is followed by the score in
        // full-width parentheses, so type 2 with score 10 reads "填空题（10分）".
        String typeText = "其它";
        if (question.getType() == 2) {
            typeText = "填空题";
        }
        tvName.setText(typeText + "（" + question.getScore() + "分）");
        // The image is requested only when there is content; otherwise the view is GONE and its
        // click listener cannot be reached by a tap.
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
                // The URL is rebuilt at click time from the resource root and the question
                // content, so a tap downloads or opens the same resource that loadImage displayed.
                String url = AppHttpClient.getResourceRootUrl() + question.getQuestionContent();
                DownloadUtil.downloadOrOpen(context, url);
            }
        });
        int rightCount = 0;
        int partRightCount = 0;
        int wrongCount = 0;
        int noFinishCount = 0;
        int answerCount = 0;
        String rightNameMsg = null;
        String partRightNameMsg = null;
        String wrongNameMsg = null;
        String noFinishNameMsg = null;
        // The thresholds are 90% and 60% of the question's full score, so a 10-point question
        // gives highScore 9.0 and midScore 6.0.
        Double highScore = question.getScore() * 90.0 / 100.0;
        Double midScore = question.getScore() * 60.0 / 100.0;
        // With those thresholds, 9.0 or more counts as right, 6.0 up to below 9.0 as partly right,
        // and below 6.0 as wrong. Each group keeps a count and its user names joined by a comma
        // and a full-width space.
        for (Answer answer : feedbackList) {
            // A total score of zero or less marks the answer as not finished, whatever its score.
            // It lands only in the fourth group and is left out of answerCount.
            if (answer.getTotalScore() > 0) {
                if (answer.getScore() >= highScore) {
                    rightCount++;
                    if (StringUtil.isEmpty(rightNameMsg)) {
                        rightNameMsg = answer.getUserName();
                    } else {
                        rightNameMsg = rightNameMsg + ", 　" + answer.getUserName();
                    }
                } else if (answer.getScore() >= midScore) {
                    partRightCount++;
                    if (StringUtil.isEmpty(partRightNameMsg)) {
                        partRightNameMsg = answer.getUserName();
                    } else {
                        partRightNameMsg = partRightNameMsg + ", 　" + answer.getUserName();
                    }
                } else if (answer.getScore() < midScore) {
                    wrongCount++;
                    if (StringUtil.isEmpty(wrongNameMsg)) {
                        wrongNameMsg = answer.getUserName();
                    } else {
                        wrongNameMsg = wrongNameMsg + ", 　" + answer.getUserName();
                    }
                }
                // answerCount includes every finished answer, wrong ones too, and is the
                // denominator of the rate below.
                answerCount++;
            } else {
                noFinishCount++;
                if (StringUtil.isEmpty(noFinishNameMsg)) {
                    noFinishNameMsg = answer.getUserName();
                } else {
                    noFinishNameMsg = noFinishNameMsg + ", 　" + answer.getUserName();
                }
            }
        }
        String rightRateText = "0%";
        // The rate is (right + partly right) / finished answers, floored to a whole percent. For
        // example, 3 of 4 gives 75%, while 2 of 3 gives 66% rather than 67%. Both guards keep "0%"
        // when no one finished or no one reached 60%.
        if (answerCount != 0 && (rightCount + partRightCount) != 0) {
            rightRateText = (int) Math.floor(((rightCount + partRightCount) / (answerCount * 1.0) * 100)) + "%";
        }
        tvNumber1.setText(rightCount + "人");
        // Labels for empty groups keep the layout's default color and get no listener, so only
        // groups that have names can be opened.
        if (rightCount > 0) {
            tvNumber1.setTextColor(context.getResources().getColor(R.color.blue_light));
            tvUser1.setText(rightNameMsg);
            // Each tap flips the names view between VISIBLE and GONE; its starting visibility
            // comes from the layout.
            tvNumber1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvUser1.setVisibility(tvUser1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        tvNumber2.setText(partRightCount + "人");
        if (partRightCount > 0) {
            tvNumber2.setTextColor(context.getResources().getColor(R.color.blue_light));
            tvUser2.setText(partRightNameMsg);
            tvNumber2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvUser2.setVisibility(tvUser2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        tvNumber3.setText(wrongCount + "人");
        if (wrongCount > 0) {
            tvNumber3.setTextColor(context.getResources().getColor(R.color.blue_light));
            tvUser3.setText(wrongNameMsg);
            tvNumber3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvUser3.setVisibility(tvUser3.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        // tvNumber4 holds the rate rather than a head count, which is why the unfinished group
        // uses tvNumber5 and pairs with tvUser4.
        tvNumber4.setText(rightRateText);
        tvNumber5.setText(noFinishCount + "人");
        if (noFinishCount > 0) {
            tvNumber5.setTextColor(context.getResources().getColor(R.color.blue_light));
            tvUser4.setText(noFinishNameMsg);
            tvNumber5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvUser4.setVisibility(tvUser4.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * A subclass can return another layout, but it must still contain every id bound for this
     * class or binding fails.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_exam_tk_feedback_view;
    }
}

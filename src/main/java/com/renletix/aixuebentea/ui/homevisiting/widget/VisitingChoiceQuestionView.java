/*
 * Renders one multiple-choice home-visiting question as a numbered title plus a list of tappable
 * options, and tracks which option ids are selected. The constructor stores its inputs before
 * initView runs. initView inflates and binds the layout, seeds the selection from the feedback
 * content (option ids joined by "|"), and builds one row per option. Row clicks toggle both the
 * checkbox and the selection unless showDetail is set. getResult writes the selection back in the
 * same "|" format, and subclasses can supply another layout through provideLayoutResId.
 */
package com.renletix.aixuebentea.ui.homevisiting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingQuestion;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingQuestionItem;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecordDetail;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitingChoiceQuestionView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    /**
     * Selected option ids in the order they were added; that order is the order getResult writes
     * them in.
     */
    List<Long> resultArr = new ArrayList<Long>();

    private Context context;

    protected HomeVisitingQuestion question;
    protected HomeVisitingRecordDetail feedback;
    private String questionNumber;
    private boolean showDetail;

    public VisitingChoiceQuestionView(Context context, String questionNumber, HomeVisitingQuestion question,
                                    HomeVisitingRecordDetail feedback, boolean showDetail) {
        super(context);
        this.context = context;
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        this.showDetail = showDetail;
        // initView reads every field set above, so it must run last.
        initView();
    }

    protected void initView() {
        // Passing this as root attaches the layout's views directly as children of this
        // RelativeLayout before ButterKnife looks up the ids.
        inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this);

        tvNumber.setText(questionNumber + ".");
        tvName.setText(question.getContent());

        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // split takes a regex, so the pipe is escaped; "12|15" gives the ids 12 and 15, and a
            // non-numeric part makes parseLong throw during construction.
            String [] feedbackArr = feedback.getContent().split("\\|");
            for (String feedbackItem :feedbackArr) {
                resultArr.add(Long.parseLong(feedbackItem));
            }
        }

        setChooseView();
    }

    protected void setChooseView() {
        // Clearing first lets the rows be rebuilt without duplicating them.
        llItem.removeAllViews();
        for (int i = 0; i < question.getHomeVisitingQuestionItemList().size(); i++) {
            final HomeVisitingQuestionItem item = question.getHomeVisitingQuestionItemList().get(i);
            // Inflated with no parent, so each row is added to llItem separately below.
            View mView = LayoutInflater.from(context).inflate(R.layout.visiting_question_item, null,
                    false);
            final CheckBox rbItem = mView.findViewById(R.id.rbItem);
            TextView tvContent = mView.findViewById(R.id.tvContent);
            tvContent.setText(item.getContent());

            // Pre-checks options whose id was in the saved feedback.
            if (resultArr.contains(item.getId())) {
                rbItem.setChecked(true);
            }

            // The whole row takes the click and flips the checkbox by hand, keeping resultArr in
            // step with it.
            mView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // In detail mode the rows are read-only and the selection never changes.
                    if (showDetail) {
                        return;
                    }
                    if (rbItem.isChecked()) {
                        rbItem.setChecked(false);
                        resultArr.remove(item.getId());
                    } else {
                        rbItem.setChecked(true);
                        resultArr.add(item.getId());
                    }
                }
            });
            llItem.addView(mView);
        }
    }

    /**
     * Joins ids with "|": [12, 15] becomes "12|15", and an empty selection gives "".
     */
    public String getResult() {
        String result = "";
        for (Long id : resultArr) {
            // The first id gets no leading separator.
            if (result.length() == 0) {
                result += id;
            } else {
                result += "|"  + id;
            }
        }
        return result;
    }

    public HomeVisitingQuestion getQuestion() {
        return question;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_visiting_choice_view;
    }
}

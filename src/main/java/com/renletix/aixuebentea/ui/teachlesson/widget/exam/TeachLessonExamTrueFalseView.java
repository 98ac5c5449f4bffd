/*
 * Presents a true/false question as two option views, ✔ and ✘, on top of the choice-question view
 * it extends, and converts between that view state and the answer codes "T" and "F". Selection
 * lives in each view's tag ("1" chosen, "0" or null not) plus its background: setChooseView seeds
 * it from a stored answer, onSelectClick flips it on taps, and getResult reads it back.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

import android.content.Context;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.utils.StringUtil;

public class TeachLessonExamTrueFalseView extends TeachLessonExamChoiceQuestionView {
    public TeachLessonExamTrueFalseView(Context context, String number, QuestionItem quesItem, Answer answer, ITeachLessonExamQuestionItemListener listener) {
        super(context, number, quesItem, answer, listener);
    }

    @Override
    protected void setChooseView() {
        tvList.add(tvA);
        tvList.add(tvB);
        tvA.setText("✔");
        tvB.setText("✘");
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        // A stored result other than "T" or "F" leaves both views unselected.
        if (answer != null && !StringUtil.isEmpty(answer.getResult())) {
            if (answer.getResult().equals("T")) {
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            } else if (answer.getResult().equals("F")) {
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
    }

    @Override
    protected void onSelectClick(View v) {
        // tvOpposite defaults to tvA, so any tapped view whose id is not tvA pairs with tvA.
        View tvOpposite = tvA;

        if (v.getId() == R.id.tvA) {
            tvOpposite = tvB;
        }
        // Tapping the selected option moves the choice to the other one instead of clearing it.
        // For example, with tvA tagged "1", a tap on tvA sets tvA to "0" and tvB to "1". Either
        // branch leaves exactly one of the pair selected.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_gray);

            tvOpposite.setTag("1");
            tvOpposite.setBackgroundResource(R.drawable.shape_rect_green_gray);
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_green_gray);

            tvOpposite.setTag("0");
            tvOpposite.setBackgroundResource(R.drawable.shape_rect_gray);
        }
    }

    @Override
    public String getResult() {
        String result = "";

        // tvA is checked first, so if both tags were "1" the result is "T". With neither selected
        // the method returns the empty string.
        if (tvA.getTag() != null && tvA.getTag().toString().equals("1")) {
            result = "T";
        } else if (tvB.getTag() != null && tvB.getTag().toString().equals("1")) {
            result = "F";
        }

        return result;
    }
}

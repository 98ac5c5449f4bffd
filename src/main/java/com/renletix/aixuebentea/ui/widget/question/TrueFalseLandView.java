/*
 * True/false answering view built on ChoiceQuestionLandView. The two option views show ✔ and ✘, a
 * tag of "1" marks the chosen one, and getResult turns that choice into "T" or "F". The initial
 * selection comes from the answer object, not from the question, and setRight adds the correct
 * mark taken from questionItem.
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.StringUtil;

public class TrueFalseLandView extends ChoiceQuestionLandView {
    public TrueFalseLandView(Context context) {
        super(context);
    }

    public TrueFalseLandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(){
        super.initView();
        tvA.setText("✔");
        tvB.setText("✘");
    }

    @Override
    protected void setChooseView(){
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        // Preselects from the saved answer, not from the question's correct result; an answer
        // other than "T" or "F" leaves both options unselected.
        if(answer != null && !StringUtil.isEmpty(answer.getResult())){
            if(answer.getResult().equals("T")){
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            }
            else if(answer.getResult().equals("F")){
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
    }

    @Override
    protected void onSelectClick(View card){
        View cardOther = tvA;
        if(card.getId() == R.id.tvA){
            cardOther = tvB;
        }
        // Tapping a selected option moves the selection to the other one rather than clearing it,
        // so after the first tap exactly one option is tagged "1".
        if(card.getTag() != null && card.getTag().toString().equals("1")){
            card.setTag("0");
            card.setBackgroundResource(R.drawable.shape_rect_gray);
            cardOther.setTag("1");
            cardOther.setBackgroundResource(R.drawable.shape_rect_green_gray);
        }
        else{
            card.setTag("1");
            card.setBackgroundResource(R.drawable.shape_rect_green_gray);
            cardOther.setTag("0");
            cardOther.setBackgroundResource(R.drawable.shape_rect_gray);
        }
    }

    @Override
    public String getResult(){
        // Returns "" until an option is tagged "1"; "T" takes precedence if both are tagged.
        String answer = "";
        if(tvA.getTag() != null && tvA.getTag().toString().equals("1")){
            answer = "T";
        }
        else if(tvB.getTag() != null && tvB.getTag().toString().equals("1")){
            answer = "F";
        }
        return answer;
    }

    @Override
    protected void setRight(){
        super.setRight();
        // questionItem must be non-null here. The correct-answer row shows ✔ for "T" and ✘ for any
        // other non-empty result, and it stays as the parent left it when the result is empty.
        if(!StringUtil.isEmpty(questionItem.getResult())){
            llRightResult.setVisibility(View.VISIBLE);
            tvRightResult.setText(questionItem.getResult().equals("T") ? "✔" : "✘");
        }
    }
}

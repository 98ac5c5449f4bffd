/*
 * Turns the two-option choice editor into a true/false editor. The first two option views are
 * relabelled ✔ and ✘, and each view's tag holds its selection state: "1" means selected and "0"
 * means not. setChooseView marks the stored correct answer from questionItem, onSelectClick flips
 * both tags on every tap, and getResult reads the tags back as "T" or "F".
 */
package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.StringUtil;

public class TrueFalseAddView extends ChoiceQuestionAddView {
    public TrueFalseAddView(Context context) {
        super(context);
    }

    public TrueFalseAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(){
        // The parent builds and binds the option views, so it must run before they are relabelled.
        super.initView();
        tvA.setText("✔");
        tvB.setText("✘");
    }

    @Override
    protected void setChooseView(boolean showCorrect){
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        // A stored result other than "T" or "F" leaves both options unmarked.
        if(questionItem != null && !StringUtil.isEmpty(questionItem.getResult())){
            if(questionItem.getResult().equals("T")){
                tvA.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvA.setTag("1");
            }
            else if(questionItem.getResult().equals("F")){
                tvB.setBackgroundResource(R.drawable.shape_rect_green_gray);
                tvB.setTag("1");
            }
        }
        setMargins(etScore, 0, 0, 0, 0);
    }

    @Override
    protected void onSelectClick(View card){
        // Treats the tapped card as tvA or tvB, and cardOther as whichever of the two was not
        // tapped.
        View cardOther = tvA;
        if(card.getId() == R.id.tvA){
            cardOther = tvB;
        }
        // A tap swaps the two states instead of clearing them. Tapping a selected ✔ selects ✘, so
        // once either option is chosen, one of them always stays chosen.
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
        // Returns an empty string when neither tag is "1"; tvA is checked first, so it wins if
        // both are tagged.
        String answer = "";
        if(tvA.getTag() != null && tvA.getTag().toString().equals("1")){
            answer = "T";
        }
        else if(tvB.getTag() != null && tvB.getTag().toString().equals("1")){
            answer = "F";
        }
        return answer;
    }
}

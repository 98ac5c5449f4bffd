/*
 * Shows one multiple-choice question read-only: a "Q" number label, the question text and one row
 * for each option, each marked right or wrong. The constructor stores the question and calls
 * initView, which inflates and binds the layout, sets the label and text, then builds the rows
 * with setItemView. The rows are plain TextViews, so they show the options as they stood at the
 * last build.
 */
package com.renletix.aixuebentea.ui.lesson.widget.game;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonGameSuperCategoryItemAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceOption;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceQuestion;

public class ChoiceItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    protected LessonGameChoiceQuestion question;
    protected Context context;
    private LessonGameSuperCategoryItemAdapter mAdapter;
    public ChoiceItemView(Context context) {
        this(context, null);
    }
    public ChoiceItemView(Context context, LessonGameChoiceQuestion question) {
        this(context, null,question);
    }
    /**
     * question is assigned before initView because initView reads it; a null question leaves the row empty.
     */
    public ChoiceItemView(Context context, @Nullable AttributeSet attrs, LessonGameChoiceQuestion question) {
        super(context, attrs, 0);
        this.context=context;
        this.question=question;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        if (question == null) {
            return;
        }
        // Number 4 is shown as "Q4.".
        tvNumber.setText("Q"+question.getNumber()+".");
        tvName.setText(question.getContent());
        setItemView();
    }
    /**
     * Clears llItem first so a repeated call replaces the rows instead of adding to them. Each row
     * starts with ✔ for a right option and ✘ otherwise, then shows the 1-based position. For
     * example, a right option at index 1 with content "blue" becomes "✔ 2. blue". Padding is 24 px
     * on the left and 8 px on top. Needs a non-null question whose option list is not null.
     */
    protected void setItemView(){
        llItem.removeAllViews();
        for(int index=0;index<question.getOptionList().size();index++){
            LessonGameChoiceOption option=question.getOptionList().get(index);
            TextView tvItem=new TextView(context);
            tvItem.setPadding(24,8,0,0);
            tvItem.setText((option.isRight()?"✔ ":"✘ ")+(index+1)+". "+option.getContent());
            llItem.addView(tvItem);
        }
    }


    protected int provideLayoutResId() {
        return R.layout.widget_category_item_view;
    }
}

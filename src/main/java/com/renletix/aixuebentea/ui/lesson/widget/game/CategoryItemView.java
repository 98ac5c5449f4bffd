/*
 * Shows one lesson-game category read-only: a label, its name and one numbered text row for each
 * child item. The constructor stores the category and mode and calls initView, which inflates and
 * binds the layout, sets the label and name, then builds the rows with setItemView. The rows are
 * plain TextViews added to a LinearLayout, so they show the child list as it stood at the last
 * setItemView call.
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
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;

public class CategoryItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    protected LessonGameSuperCategory question;
    protected boolean isSuper=false;
    protected Context context;
    private LessonGameSuperCategoryItemAdapter mAdapter;
    public CategoryItemView(Context context) {
        this(context, null, false);
    }
    public CategoryItemView(Context context, LessonGameSuperCategory question,boolean isSuper) {
        this(context, null,question,isSuper);
    }
    /**
     * The fields are assigned before initView because it reads question and isSuper; a null
     * question leaves the texts and rows empty.
     */
    public CategoryItemView(Context context, @Nullable AttributeSet attrs, LessonGameSuperCategory question, boolean isSuper) {
        super(context, attrs, 0);
        this.context=context;
        this.question=question;
        this.isSuper=isSuper;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        if (question == null) {
            return;
        }
        // Same labels as the editing view: number 1 gives "左边" and any other number gives "右边",
        // while super mode with number 2 gives "分类2.".
        if(!isSuper) {
            tvNumber.setText(question.getNumber() == 1 ? "左边" : "右边");
        }
        else{
            tvNumber.setText("分类"+question.getNumber()+".");
        }
        tvName.setText(question.getName());
        setItemView();
    }
    /**
     * Clears llItem first so a repeated call rebuilds the rows instead of adding duplicates. Each
     * row text is the 1-based position followed by the item text, so index 0 with text "cat"
     * becomes "1. cat". The padding values are pixels: 24 on the left and 8 on top. Needs a
     * non-null question whose child list is not null.
     */
    protected void setItemView(){
        llItem.removeAllViews();
        for(int index=0;index<question.getChildList().size();index++){
            LessonGameSuperCategoryItem item=question.getChildList().get(index);
            TextView tvItem=new TextView(context);
            tvItem.setPadding(24,8,0,0);
            tvItem.setText((index+1)+". "+item.getText());
            llItem.addView(tvItem);
        }
    }


    protected int provideLayoutResId() {
        return R.layout.widget_category_item_view;
    }
}

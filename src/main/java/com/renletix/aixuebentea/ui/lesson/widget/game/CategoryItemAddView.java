/*
 * Shows one lesson-game category for editing: a label, an editable name and a list of the
 * category's child items. The constructor stores the category and mode, then initView inflates the
 * layout, binds the views through ButterKnife and fills them from the category. The view and its
 * caller share one LessonGameSuperCategory object. The caller changes its child list and then
 * calls refreshChildListView, and calls updateData to copy the typed name back into that object.
 */
package com.renletix.aixuebentea.ui.lesson.widget.game;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonGameSuperCategoryItemAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class CategoryItemAddView extends RelativeLayout {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.etContent)
    protected EditText etContent;
    protected LessonGameSuperCategory question;
    /**
     * Picks the label style in initView: false gives a left or right side label, true gives a
     * numbered category label.
     */
    protected boolean isSuper=false;
    protected Context context;
    private LessonGameSuperCategoryItemAdapter mAdapter;
    public CategoryItemAddView(Context context) {
        this(context, null, false);
    }
    public CategoryItemAddView(Context context, LessonGameSuperCategory question,boolean isSuper) {
        this(context, null,question,isSuper);
    }
    /**
     * The fields are assigned before initView because it reads question and isSuper; a null
     * question leaves the name and list empty.
     */
    public CategoryItemAddView(Context context, @Nullable AttributeSet attrs,LessonGameSuperCategory question,boolean isSuper) {
        super(context, attrs, 0);
        this.context=context;
        this.question=question;
        this.isSuper=isSuper;
        initView();
    }

    protected void initView() {
        // Binding has to come right after inflation because every later line uses the bound
        // fields; on the early return below, the views stay bound but blank.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        if (question == null) {
            return;
        }
        // Number 1 shows "左边" and any other number shows "右边"; in super mode, number 3 shows
        // "分类3.".
        if(!isSuper) {
            tvNumber.setText(question.getNumber() == 1 ? "左边" : "右边");
        }
        else{
            tvNumber.setText("分类"+question.getNumber()+".");
        }
        etContent.setText(question.getName());
        // mAdapter is only created here, so it stays null when the view was built with a null
        // question.
        mAdapter = new LessonGameSuperCategoryItemAdapter(getContext(), question.getChildList());
        listView.setAdapter(mAdapter);
    }
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public LessonGameSuperCategory getLessonGameSuperCategory(){
        return question;
    }
    /**
     * Needs a non-null question at construction, because mAdapter is set only in initView; call it
     * after changing the category's child list so the list view redraws.
     */
    public void refreshChildListView(){
        mAdapter.notifyDataSetChanged();
    }
    /**
     * The typed name reaches the category only through this call, which needs a non-null question.
     */
    public void updateData(){
        question.setName(etContent.getText().toString());
    }

    protected int provideLayoutResId() {
        return R.layout.widget_category_item_add_view;
    }
}

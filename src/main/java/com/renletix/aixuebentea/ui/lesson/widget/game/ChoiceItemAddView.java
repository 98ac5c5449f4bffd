/*
 * Shows one multiple-choice question of a lesson game for editing: a "Q" number label, the
 * editable question text and a list of its options. The constructor stores the question and calls
 * initView, which inflates and binds the layout and fills it from the question. The caller keeps
 * the same LessonGameChoiceQuestion object, changes its option list and calls
 * refreshChildListView. It calls updateData to write the typed text back into the question.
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
import com.renletix.aixuebentea.adapter.lesson.LessonGameChoiceItemAdapter;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceQuestion;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class ChoiceItemAddView extends RelativeLayout {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.etContent)
    protected EditText etContent;
    protected LessonGameChoiceQuestion question;
    protected Context context;
    private LessonGameChoiceItemAdapter mAdapter;
    public ChoiceItemAddView(Context context) {
        this(context, null);
    }
    public ChoiceItemAddView(Context context, LessonGameChoiceQuestion question) {
        this(context, null,question);
    }
    /**
     * question is assigned before initView because initView reads it; it may be null here.
     */
    public ChoiceItemAddView(Context context, @Nullable AttributeSet attrs, LessonGameChoiceQuestion question) {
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
        // Number 2 is shown as "Q2.".
        tvNumber.setText("Q"+question.getNumber()+".");
        etContent.setText(question.getContent());
        // The only place mAdapter is assigned; a null question leaves it null.
        mAdapter = new LessonGameChoiceItemAdapter(getContext(), question.getOptionList());
        listView.setAdapter(mAdapter);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Returns the choice question given at construction, which may be null.
     */
    public LessonGameChoiceQuestion getLessonGameSuperCategory(){
        return question;
    }
    /**
     * Needs a non-null question at construction, because mAdapter exists only then.
     */
    public void refreshChildListView(){
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Copies the edited text into the question's content; it needs a non-null question.
     */
    public void updateData(){
        question.setContent(etContent.getText().toString());
    }
    protected int provideLayoutResId() {
        return R.layout.widget_choice_item_add_view;
    }
}

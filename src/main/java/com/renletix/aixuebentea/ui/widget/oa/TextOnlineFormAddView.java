/*
 * Edits one free-text question while a form is being built. initView shows the order number with a
 * trailing dot and the question text, and sets the required icon from the question's flag. Each
 * tap on the toggle row inverts that flag on the question and redraws the icon. updateData copies
 * the edited text back into the question, and there is no sub-item list to update as the select
 * editor does.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;

public class TextOnlineFormAddView extends OnlineFormItemAddView {
    protected OnlineFormItem question;
    private String questionNumber;

    public TextOnlineFormAddView(Context context, OnlineFormItem question) {
        super(context);
        this.question = question;
        // initView reads question, so the field is assigned first.
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        tvNumber.setText(question.getOrderNumber() + ".");
        etContent.setText(question.getItemName());
        setOther();
    }

    @OnClick(R.id.llShowOther)
    public void onClick(View view) {
        if (view.getId() == R.id.llShowOther) {
            // Toggles the flag on the shared question object, so the caller holding it sees the
            // change without any further step.
            question.setIsRequired(!question.getIsRequired());
            setOther();
        }
    }

    /**
     * Keeps the icon matching the flag, both at setup and after each toggle.
     */
    private void setOther() {
        if (question.getIsRequired()) {
            imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
        }
    }

    @Override
    public OnlineFormItem getOnlineFormItem() {
        return question;
    }

    @Override
    public void updateData(long formId) {
        // Until this runs, the question keeps the text it had when the view was built.
        question.setItemName(etContent.getText().toString());
    }

    protected int provideLayoutResId() {
        return R.layout.widget_online_form_text_add_view;
    }
}

/*
 * Edits one choice-type question while a form is being built. initView fills the number and text
 * fields from the question, shows its sub-items through an adapter, and sets the required icon.
 * Tapping the toggle row flips the question's required flag in place and redraws the icon.
 * updateData copies the edited text back into the question and gives every sub-item the form id,
 * so the question carries the typed text only after updateData has run.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.oa.OnlineFormSelectItemAdapter;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.model.oa.OnlineFormSubItem;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class SelectOnlineFormAddView extends OnlineFormItemAddView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    protected OnlineFormItem question;
    private OnlineFormSelectItemAdapter mAdapter;


    public SelectOnlineFormAddView(Context context, OnlineFormItem question) {
        super(context);
        this.question = question;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        // An order number of 3 is shown as "3.".
        tvNumber.setText(question.getOrderNumber() + ".");
        etContent.setText(question.getItemName());
        // refreshChildListView asks this adapter to redraw after the sub-item list changes.
        mAdapter = new OnlineFormSelectItemAdapter(getContext(), question.getSubItemList());
        listView.setAdapter(mAdapter);
        setOther();
    }

    @OnClick(R.id.llShowOther)
    public void onClick(View view) {
        if (view.getId() == R.id.llShowOther) {
            // The flag is set on the question itself, so the toggle shows up in the item that
            // getOnlineFormItem returns.
            question.setIsRequired(!question.getIsRequired());
            setOther();
        }
    }

    /**
     * Picks the chosen or not-chosen icon from the current required flag. It runs at setup and
     * after each toggle.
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
    public void refreshChildListView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData(long formId) {
        // Text typed into etContent reaches the question only here.
        question.setItemName(etContent.getText().toString());
        for (OnlineFormSubItem subItem : question.getSubItemList()) {
            subItem.setFormId(formId);
        }
    }

    protected int provideLayoutResId() {
        return R.layout.widget_online_form_select_add_view;
    }
}

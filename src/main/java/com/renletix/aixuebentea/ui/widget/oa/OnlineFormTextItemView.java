/*
 * Renders one free-text form field. The constructor stores the item and builds the view, showing
 * the required marker when the item is required, the label, and any existing value in the edit
 * box. Unlike the select variant it keeps no copy of the answer: getItemValue reads the edit box
 * on every call, so it returns whatever the user has typed so far.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;

public class OnlineFormTextItemView extends OnlineFormItemDataView {
    @Bind(R.id.tvRequired)
    protected TextView tvRequired;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.etValue)
    protected EditText etValue;
    private OnlineFormItem onlineFormItem;

    public OnlineFormTextItemView(Context context, OnlineFormItem onlineFormItem) {
        super(context);
        this.onlineFormItem = onlineFormItem;
        // Runs after the item is stored because initView reads it.
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        if (onlineFormItem.getIsRequired()) {
            tvRequired.setVisibility(VISIBLE);
        }
        tvName.setText(onlineFormItem.getItemName());
        etValue.setText(onlineFormItem.getItemValue());
    }

    @Override
    public String getItemValue() {
        // Reads the live text, so edits need no separate save step before this is called.
        return etValue.getText().toString();
    }

    @Override
    public OnlineFormItem getItem() {
        return onlineFormItem;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_online_form_text_view;
    }
}

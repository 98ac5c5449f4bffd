/*
 * Renders one form field whose answer is picked from the item's fixed list of sub-items. The
 * constructor stores the item and builds the view. initView shows the required marker and the
 * label, and, when the item already has a value, shows it and finds its position among the
 * sub-item names. Tapping the value row opens a single-choice dialog preselected at that position.
 * A pick updates the shown text, the stored position and the value that getItemValue returns.
 */
package com.renletix.aixuebentea.ui.widget.oa;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OnlineFormItem;
import com.renletix.aixuebentea.model.oa.OnlineFormSubItem;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormSelectItemView extends OnlineFormItemDataView {
    @Bind(R.id.tvRequired)
    protected TextView tvRequired;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvValue)
    protected TextView tvValue;
    /**
     * Changes only when the item arrives with a value or the user picks an entry, and getItemValue
     * returns it as it stands.
     */
    private String value = "";
    /**
     * Stays -1 when there is no value or the value matches no sub-item name, and is handed to the
     * dialog as its preselection.
     */
    private int selectIndex = -1;
    private OnlineFormItem onlineFormItem;

    /**
     * initView reads onlineFormItem, so it must run after the field is assigned.
     */
    public OnlineFormSelectItemView(Context context, OnlineFormItem onlineFormItem) {
        super(context);
        this.onlineFormItem = onlineFormItem;
        initView();
    }

    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        if (onlineFormItem.getIsRequired()) {
            tvRequired.setVisibility(VISIBLE);
        }
        tvName.setText(onlineFormItem.getItemName());
        if (StringUtil.isNotEmpty(onlineFormItem.getItemValue())) {
            value = onlineFormItem.getItemValue();
            tvValue.setText(value);
            // The loop does not stop at a match, so with duplicate names the last one wins: for
            // sub-items "A", "B", "A" and value "A", selectIndex ends at 2.
            for (int i = 0; i < onlineFormItem.getSubItemList().size(); i++) {
                if (value.equals(onlineFormItem.getSubItemList().get(i).getSubName())) {
                    selectIndex = i;
                }
            }
        }
    }

    @OnClick(R.id.llValue)
    public void onClick(View view) {
        // Guards on the id even though only the value row is wired to this method.
        if (view.getId() == R.id.llValue) {
            showSelectDialog();
        }
    }

    private void showSelectDialog() {
        List<String> strings = new ArrayList<String>();
        for (OnlineFormSubItem subItem : onlineFormItem.getSubItemList()) {
            strings.add(subItem.getSubName());
        }
        // strings holds one name per sub-item in list order, so the dialog's index which maps
        // straight to items[which] and to the sub-item at that position.
        final String[] items = strings.toArray(new String[onlineFormItem.getSubItemList().size()]);
        new MaterialDialog.Builder(context)
                .title("请选择")
                .items(items)
                .itemsCallbackSingleChoice(selectIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the entry that is already selected leaves the value and text as
                        // they are.
                        if (selectIndex == which) {
                            return true;
                        }
                        // The position is kept so the next dialog opens with this entry
                        // preselected.
                        selectIndex = which;
                        value = items[which];
                        tvValue.setText(value);
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    @Override
    public String getItemValue() {
        return value;
    }

    @Override
    public OnlineFormItem getItem() {
        return onlineFormItem;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_online_form_select_view;
    }
}

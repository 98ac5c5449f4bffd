/*
 * Shows a multi-select tag list of classes and returns the chosen ones to a listener when Save is
 * pressed. The dialog keeps its own copies of the full list and the selected list. Tag positions
 * index into allClassList, and selection is matched between the two lists by each item's value.
 * Taps on tags add or remove items in selectClassList. setAdapter redraws the tags and their
 * checked state from both lists. setData can only run after initView, because setAdapter needs the
 * adapter that initView creates.
 */
package com.renletix.aixuebentea.dialog.dytask;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

//选择班级
public class SelectClassDialog extends BaseDialog {
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;

    FlowTagAdapter tagAdapter;

    private Context context;

    /**
     * The constructor and setData copy items into these lists, so changes the caller makes to its
     * own lists later do not reach the dialog.
     */
    private List<SelectListItem> allClassList = new ArrayList<>();
    private List<SelectListItem> selectClassList = new ArrayList<>();

    private OnSelectClassListener listener;

    public SelectClassDialog(Context context, List<SelectListItem> allClassList, List<SelectListItem> selectClassList,
                             OnSelectClassListener listener) {
        super(context, true);
        this.context = context;
        this.allClassList.clear();
        this.selectClassList.clear();
        this.allClassList.addAll(allClassList);
        this.selectClassList.addAll(selectClassList);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Tags are laid out within four fifths of the screen width reported by PhoneUtil.
        tagAdapter = new FlowTagAdapter(context, PhoneUtil.getWidth(context) * 4 / 5);
        ftlUser.setAdapter(tagAdapter);
        ftlUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes allClassList, because setAdapter adds the tag texts in that
                // list's order.
                SelectListItem item = allClassList.get(position);
                int index = getIndex(item);
                if (selectedList.contains(position)) {
                    // The index check keeps selectClassList free of duplicates by value when a tag
                    // is reported as selected more than once.
                    if (index == -1) {
                        selectClassList.add(item);
                    }
                } else {
                    if (index != -1) {
                        selectClassList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Returns the position in selectClassList of the first entry whose value equals the item's
     * value, or -1 if there is none; text is not compared.
     */
    private int getIndex(SelectListItem item) {
        for (int i = 0; i < selectClassList.size(); i++) {
            if (selectClassList.get(i).getValue().equals(item.getValue())) {
                return i;
            }
        }
        return -1;
    }

    public void setData(List<SelectListItem> allClassList, List<SelectListItem> selectClassList) {
        // The selected items are copied before clearing, so passing this dialog's own
        // selectClassList back in does not empty it.
        List<SelectListItem> selected = new ArrayList<>(selectClassList);
        this.allClassList.clear();
        this.selectClassList.clear();
        this.allClassList.addAll(allClassList);
        this.selectClassList.addAll(selected);
        setAdapter();
    }

    /**
     * Rebuilds the tags from allClassList and marks every position whose value appears in
     * selectClassList. For example, values 1, 2 and 3 with selected [3] give three tags and
     * selected positions [2].
     */
    private void setAdapter() {
        tagAdapter.clearData();
        List<String> texts = new ArrayList<>();
        List<Integer> selectPositions = new ArrayList<>();
        for (int i = 0; i < allClassList.size(); i++) {
            texts.add(allClassList.get(i).getText());
            for (SelectListItem item : selectClassList) {
                if (item.getValue().equals(allClassList.get(i).getValue())) {
                    selectPositions.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(texts);
        tagAdapter.setSelectedPositions(selectPositions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_class;
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // After the constructor runs, selectClassList is never reassigned to null, so the
                // listener receives the live list that the taps modified.
                if (selectClassList == null) {
                    selectClassList = new ArrayList<>();
                }
                listener.onSelectClass(selectClassList);
                this.dismiss();
                break;
            case R.id.tvCancel:
                this.dismiss();
                break;
        }
    }

    public interface OnSelectClassListener {
        void onSelectClass(List<SelectListItem> selectClassList);
    }
}

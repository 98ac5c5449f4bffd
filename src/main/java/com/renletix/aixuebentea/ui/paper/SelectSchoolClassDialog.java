/*
 * Lets the user check several classes among a list of groups shown as tags, and hands the chosen
 * ones to a callback on save. The full list and the selection are held as copies. setAdapter turns
 * them into tag names plus the positions to pre-check, and the tag listener then keeps
 * selectClassList in step with each check or uncheck. A group counts as selected when its id
 * matches, or its non-null code equals, that of an entry in the selection.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolClassDialog extends BaseDialog {

    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;

    @Bind(R.id.sflUser)
    StatefulLayout sflUser;

    /**
     * Both lists are filled by copying the caller's lists, so adding or removing here leaves the
     * caller's lists unchanged, though the Group objects themselves are shared.
     */
    private List<Group> allClassList = new ArrayList<>();
    private List<Group> selectClassList = new ArrayList<>();

    private Context context;
    FlowTagAdapter tagAdapter;
    private SelectSchoolClassDialog.OnSelectClassListener listener;

    public SelectSchoolClassDialog(Context context, List<Group> allGroupList, List<Group> selectGroupList, SelectSchoolClassDialog.OnSelectClassListener listener) {
        super(context, true);

        this.context = context;
        allClassList.clear();
        selectClassList.clear();
        allClassList.addAll(allGroupList);
        selectClassList.addAll(selectGroupList);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_school_class;
    }

    @Override
    public void initView() {

        // Tags are laid out against four fifths of the width from PhoneUtil.getWidth; for example,
        // 1080 gives 1080 * 4 / 5 = 864.
        tagAdapter = new FlowTagAdapter(context, PhoneUtil.getWidth(context) * 4 / 5);
        ftlUser.setAdapter(tagAdapter);
        ftlUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout flowTagLayout, int i, List<Integer> list) {
                Group cls = allClassList.get(i);


                int index = getIndex(cls);
                if (list.contains(i)) {
                    if (index == -1) {
                        selectClassList.add(cls);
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
     * Returns the position in selectClassList of the group with the same id, or -1. As in
     * setAdapter, a matching non-null code also counts here.
     */
    private int getIndex(Group cls) {
        for (int i = 0; i < selectClassList.size(); i++) {
            if (selectClassList.get(i).getId() == cls.getId() || (selectClassList.get(i).getCode() != null && selectClassList.get(i).getCode().equals(cls.getCode()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces both lists and redraws the tags. It must come after initView, because setAdapter
     * uses the adapter created there.
     */
    public void setData(List<Group> allGroupList, List<Group> selectGroupList) {
        allClassList.clear();
        selectClassList.clear();
        allClassList.addAll(allGroupList);
        selectClassList.addAll(selectGroupList);
        setAdapter();
    }

    private void setAdapter() {
        // Starting from an empty adapter lets repeated calls from setData show only the new tags.
        tagAdapter.clearData();
        List<String> tagList = new ArrayList<>();
        List<Integer> selectPositionList = new ArrayList<>();
        for (int i = 0; i < allClassList.size(); i++) {
            tagList.add(allClassList.get(i).getName());
            for (Group cls : selectClassList) {
                // For example, if the selection holds a group with id 7 and position 2 of
                // allClassList has id 7, position 2 is pre-checked. The break means each position
                // is added at most once.
                if (cls.getId() == allClassList.get(i).getId() || (cls.getCode() != null && cls.getCode().equals(allClassList.get(i).getCode()))) {
                    selectPositionList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(tagList);
        tagAdapter.setSelectedPositions(selectPositionList);

        // An empty group list shows the custom empty-data state instead of a blank tag area.
        if (tagList.size() > 0) {
            sflUser.showContent();
        } else {
            sflUser.showCustom(CustomStateOptionsUtil.get(context, R.string.empty_data));
        }
    }

    /**
     * Receives the selection when the user saves; cancelling never calls it.
     */
    public interface OnSelectClassListener {
        void onSelectClass(List<Group> classList);
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if (selectClassList == null) {
                    selectClassList = new ArrayList<>();
                }
                // The dialog's own list object is passed, not a copy.
                listener.onSelectClass(selectClassList);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}

/*
 * Shows evaluation tags as a multi-select flow layout and hands the chosen tags to a listener on
 * save. allList holds every tag in display order and selectList holds the chosen ones. Both are
 * filled with addAll into the dialog's own lists, so the caller's list objects are not edited.
 * setAdapter renders allList and marks the positions whose id is in selectList, and the select
 * callback keeps selectList in step as tags are toggled. Tags are matched by id.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectEvaluateTagDialog extends BaseDialog {

    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;

    FlowTagAdapter tagAdapter;

    private List<EvaluateTag> allList = new ArrayList<>();
    private List<EvaluateTag> selectList = new ArrayList<>();

    private OnSelectEvaluateListener listener;

    public SelectEvaluateTagDialog(Context context, List<EvaluateTag> allList, List<EvaluateTag> selectList, OnSelectEvaluateListener listener) {
        super(context, true);
        this.allList.clear();
        this.selectList.clear();
        this.allList.addAll(allList);
        this.selectList.addAll(selectList);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // Integer arithmetic truncates; a 1080 by 1920 display gives an 864 by 960 dialog.
        p.width = display.getWidth() * 4 / 5;    //宽度为屏幕4/5
        p.height = display.getHeight() / 2;  // 高度设置为屏幕的一半
        dialogWindow.setAttributes(p);     //设置生效
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_evaluate_tag;
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlCourse.setAdapter(tagAdapter);
        // 多选模式
        ftlCourse.setTagCheckedMode(2);
        ftlCourse.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes allList because setAdapter adds tags in allList order.
                // selectedList holds every checked position, so membership tells whether this tag
                // was just checked or unchecked.
                EvaluateTag evaluateTag = allList.get(position);
                int index = getIndex(evaluateTag);
                if (selectedList.contains(position)) {
                    // The index check stops a tag from being added twice, and removal happens only
                    // when the tag is actually in selectList.
                    if(index == -1){
                        selectList.add(evaluateTag);
                    }
                } else {
                    if(index != -1) {
                        selectList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Linear search by id; returns -1 when no selected tag has a matching id.
     */
    private int getIndex(EvaluateTag evaluateTag){
        for (int i = 0; i < selectList.size(); i++) {
            if(selectList.get(i).getId() == evaluateTag.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces both lists and redraws the tags; it needs tagAdapter, which is created in initView.
     */
    public void setData(List<EvaluateTag> allList, List<EvaluateTag> selectList){
        this.allList.clear();
        this.selectList.clear();
        this.allList.addAll(allList);
        this.selectList.addAll(selectList);
        setAdapter();
    }

    /**
     * Clears the old tags first so that repeated calls do not append to them. For each allList
     * position it checks whether any selected tag shares that id. Example: allList ids [5,7,9] and
     * selectList ids [9,5] give selectedList [0,2].
     */
    private void setAdapter() {
        tagAdapter.clearData();
        List<String> tags = new ArrayList<>();
        List<Integer> selectedList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            tags.add(allList.get(i).getName());
            for (EvaluateTag evaluateTag : selectList) {
                if(evaluateTag.getId() == this.allList.get(i).getId()){
                    selectedList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(tags);
        tagAdapter.setSelectedPositions(selectedList);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if(selectList == null){
                    selectList = new ArrayList<>();
                }
                // Passes the dialog's own list object, not a copy.
                listener.onSelectEvaluateTag(selectList);
                dismiss();
                break;
        }
    }

    /**
     * Save callback that receives the selected tags.
     */
    public interface OnSelectEvaluateListener {

        void onSelectEvaluateTag(List<EvaluateTag> list);

    }
}

/*
 * Lets the user pick any number of resources from a flow layout of tags and returns them to the
 * listener on save. Resources are matched by id. setAdapter checks the tags whose id is in
 * selectResourceList, and each tap adds or removes the tapped resource so the list follows the
 * checked tags. The constructor and setData copy the given lists. setData calls setAdapter, so
 * initView must run first to create tagAdapter.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.resource.Resource;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择资源弹出框
 */

public class SelectResourceDialog extends BaseDialog {
    /**
     * Tag position i shows element i, so the tap listener indexes this list with the tag position.
     */
    private List<Resource> allResourceList = new ArrayList<>();
    private List<Resource> selectResourceList = new ArrayList<>();
    private OnSelectResourceListener listener;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    FlowTagAdapter tagAdapter;

    public SelectResourceDialog(Context context, List<Resource> allResourceList, List<Resource> selectResourceList, OnSelectResourceListener listener) {
        super(context, true);
        this.allResourceList.clear();
        this.selectResourceList.clear();
        this.allResourceList.addAll(allResourceList);
        this.selectResourceList.addAll(selectResourceList);
        this.listener = listener;
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlResource.setAdapter(tagAdapter);
        // Multi-select is fixed here, since this dialog takes no single-mode flag.
        ftlResource.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                Resource resource = allResourceList.get(position);
                int index = getIndex(resource);
                if(selectedList.contains(position)){
                    if(index == -1){
                        selectResourceList.add(resource);
                    }
                }else{
                    if(index != -1){
                        selectResourceList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Linear search by id. Returns -1 when no selected resource has that id.
     */
    private int getIndex(Resource resource){
        for(int i = 0; i< selectResourceList.size(); i++){
            if(selectResourceList.get(i).getId() == resource.getId()){
                return i;
            }
        }
        return -1;
    }

    public void setData(List<Resource> allResourceList, List<Resource> selectResourceList) {
        // The list is copied before clearing because the caller may pass this dialog's own
        // selection list, the one handed out on save, which the clear below would empty.
        List<Resource> selected = new ArrayList<>(selectResourceList);
        this.allResourceList.clear();
        this.selectResourceList.clear();
        this.allResourceList.addAll(allResourceList);
        this.selectResourceList.addAll(selected);
        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> resourceNameList = new ArrayList<>();
        List<Integer> selectPositionList = new ArrayList<>();
        // For resource ids 2, 6, 9 with 6 and 9 selected, this gives three names and positions [1,
        // 2]. The break adds each position at most once, and a selected resource missing from
        // allResourceList gets no tag but stays selected.
        for (int i = 0; i < allResourceList.size(); i++) {
            resourceNameList.add(allResourceList.get(i).getName());
            for (Resource resource : selectResourceList) {
                if (resource.getId() == allResourceList.get(i).getId()) {
                    selectPositionList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(resourceNameList);
        tagAdapter.setSelectedPositions(selectPositionList);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        // Save passes the live list, not a copy, then dismisses. Cancel dismisses without calling
        // the listener and without undoing taps made so far.
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if (selectResourceList == null) {
                    selectResourceList = new ArrayList<>();
                }
                listener.onSelectResource(selectResourceList);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_resource;
    }

    public interface OnSelectResourceListener {
        void onSelectResource(List<Resource> selectResourceList);
    }
}

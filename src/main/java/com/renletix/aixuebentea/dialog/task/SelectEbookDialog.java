/*
 * Lets the user pick lesson ebooks from a flow layout of tags, one or many depending on
 * isSingleMode, and returns the picks to the listener on save. Ebooks are matched by ebook id.
 * setAdapter checks the tags whose ebook id is in selectEbookList, and each tap updates that list.
 * The constructor and setData copy the given lists. setData calls setAdapter, so initView must
 * first have created tagAdapter.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectEbookDialog extends BaseDialog {
    /**
     * Tag position i shows element i, so tap positions and the layout's checked positions index
     * this list.
     */
    private List<LessonEbook> allEbookList = new ArrayList<>();
    private List<LessonEbook> selectEbookList = new ArrayList<>();
    private OnSelectEbookListener listener;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    FlowTagAdapter tagAdapter;
    private boolean isSingleMode;

    public SelectEbookDialog(Context context, List<LessonEbook> allEbookList, List<LessonEbook> selectEbookList,
                             boolean isSingleMode, OnSelectEbookListener listener) {
        super(context, true);
        this.allEbookList.clear();
        this.selectEbookList.clear();
        this.allEbookList.addAll(allEbookList);
        this.selectEbookList.addAll(selectEbookList);
        this.listener = listener;
        this.isSingleMode = isSingleMode;
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlResource.setAdapter(tagAdapter);
        ftlResource.setTagCheckedMode(isSingleMode ? FlowTagLayout.FLOW_TAG_CHECKED_SINGLE : FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlResource.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                LessonEbook lessonEbook = allEbookList.get(position);
                Log.i("selectPosition" , "selectedList:" + selectedList.size());
                if (isSingleMode) {
                    selectEbookList.clear();
                    // deselecting the only tag leaves an empty selection
                    if (!selectedList.isEmpty()) {
                        selectEbookList.add(allEbookList.get(selectedList.get(0)));
                    }
                }else{
                    // Multi mode adds the tapped ebook when its position is now checked and it is
                    // absent, and removes it when unchecked and present. Repeated events therefore
                    // never add the same ebook id twice.
                    int index = getIndex(lessonEbook);
                    if (selectedList.contains(position)) {
                        if (index == -1) {
                            selectEbookList.add(lessonEbook);
                        }
                    } else {
                        if (index != -1) {
                            selectEbookList.remove(index);
                        }
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Returns the index of the first selected ebook with the same ebook id, or -1 if there is
     * none.
     */
    private int getIndex(LessonEbook lessonEbook) {
        for (int i = 0; i < selectEbookList.size(); i++) {
            if (selectEbookList.get(i).getEbookId() == lessonEbook.getEbookId()) {
                return i;
            }
        }
        return -1;
    }

    public void setData(List<LessonEbook> allEbookList, List<LessonEbook> selectEbookList) {
        // The list is copied before clearing because the caller may pass this dialog's own
        // selection list, the one handed out on save, which the clear below would empty.
        List<LessonEbook> selected = new ArrayList<>(selectEbookList);
        this.allEbookList.clear();
        this.selectEbookList.clear();
        this.allEbookList.addAll(allEbookList);
        this.selectEbookList.addAll(selected);
        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> ebookNameList = new ArrayList<>();
        List<Integer> selectPositionList = new ArrayList<>();
        // For ebook ids 5, 7, 9 with 9 selected, this gives three names and positions [2].
        // Positions follow allEbookList order, not selection order, and the break adds each
        // position at most once.
        for (int i = 0; i < allEbookList.size(); i++) {
            ebookNameList.add(allEbookList.get(i).getEbookName());
            for (LessonEbook lessonEbook : selectEbookList) {
                Log.i("selectPosition" , lessonEbook.getEbookId() + ":" + allEbookList.get(i).getEbookId());
                if (lessonEbook.getEbookId() == allEbookList.get(i).getEbookId()) {
                    selectPositionList.add(i);
                    Log.i("selectPosition" , i + "");
                    break;
                }
            }
        }
        Log.i("selectPosition" , "selectPosition.size:" + selectPositionList.size());
        tagAdapter.addTags(ebookNameList);
        // Sized to the list, so the example above becomes the one-element array {2}. An empty
        // selection gives an empty array.
        tagAdapter.setSelectedPositions(selectPositionList.toArray(new Integer[selectPositionList.size()]));
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if (selectEbookList == null) {
                    selectEbookList = new ArrayList<>();
                }
                listener.onSelectEbook(selectEbookList);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_ebook;
    }

    public interface OnSelectEbookListener {
        void onSelectEbook(List<LessonEbook> selectEbookList);
    }
}

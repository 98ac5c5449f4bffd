/*
 * Shows class-lesson pairs as single-choice tags and passes the chosen pair to a caller-supplied
 * listener when the user saves. The constructor copies the caller's list, and initView builds the
 * tag adapter and fills it from that copy. The select callback maps a tag position back into the
 * same list, so tag order and list order must match. Save reports the selection and closes; cancel
 * closes without reporting.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherTimetableDialog extends BaseDialog {
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;

    /**
     * This is the dialog's own copy of the caller's list, and each index matches the tag at the
     * same position.
     */
    private List<ClassLesson> dataList = new ArrayList<>();
    private OnSelectClassListener listener;
    FlowTagAdapter tagAdapter;
    /**
     * Holds the last tag the user picked. It stays null until a tag is chosen, and save refuses to
     * proceed while it is null.
     */
    ClassLesson selectItem;

    public interface OnSelectClassListener {
        void onSelectClass(ClassLesson classLesson);
    }

    public TeacherTimetableDialog(Context context, List<ClassLesson> dataList, OnSelectClassListener listener) {
        super(context, true);
        // The elements are copied into this list rather than keeping the caller's list, so later
        // changes to that list cannot shift tag positions.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.listener= listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teacher_timetable;
    }

    @Override
    public void initView() {
        // initView reads ftlUser, so the view must already be bound when it runs.
        tagAdapter = new FlowTagAdapter(this.getContext());
        ftlUser.setAdapter(tagAdapter);
        // Single-check mode allows only one tag to be chosen at a time.
        ftlUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes dataList directly. This works because setAdapter adds exactly
                // one tag per element, in list order.
                selectItem = dataList.get(position);
            }
        });

        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> listStr = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Each label joins the class name and lesson name with " - "; for example, class "3"
            // and lesson "Math" shows as "3 - Math".
            listStr.add(dataList.get(i).getClassName() + " - " + dataList.get(i).getLessonName());
        }
        tagAdapter.addTags(listStr);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // With no selection, a fixed toast prompt is shown and the dialog stays open.
                if (selectItem != null) {
                    listener.onSelectClass(selectItem);
                    dismiss();
                } else {
                    CommonUtils.showToast("\u8bf7\u9009\u62e9\u73ed\u7ea7");
                }

                break;
        }
    }
}

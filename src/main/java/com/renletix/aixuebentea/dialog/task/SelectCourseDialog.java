/*
 * Shows every course as a tag in a flow layout and lets the user pick one or many. Each tap keeps
 * selectCourseList in step with the checked tags, and save hands that list to the listener. The
 * constructor and setData only copy lists. initView creates the adapter and the tap listener, and
 * setAdapter rebuilds the tags, checking each course whose id is in the selection. setData needs
 * initView to have run first, because setAdapter uses tagAdapter.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.resource.Course;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程弹出框
 */

public class SelectCourseDialog extends BaseDialog {
    /**
     * Tag position i shows element i, so the tap listener indexes this list with the tag position.
     */
    private List<Course> allCourseList = new ArrayList<>();
    /**
     * Courses here are matched to tags by id, not by object identity.
     */
    private List<Course> selectCourseList = new ArrayList<>();
    private OnSelectCourseListener listener;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    FlowTagAdapter tagAdapter;
    private boolean isSingleMode;

    public SelectCourseDialog(Context context, List<Course> allCourseList, List<Course> selectCourseList, boolean isSingleMode, OnSelectCourseListener listener) {
        super(context, true);
        this.allCourseList.clear();
        this.selectCourseList.clear();
        this.allCourseList.addAll(allCourseList);
        this.selectCourseList.addAll(selectCourseList);
        this.listener = listener;
        this.isSingleMode = isSingleMode;
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlCourse.setAdapter(tagAdapter);
        ftlCourse.setTagCheckedMode(isSingleMode ? FlowTagLayout.FLOW_TAG_CHECKED_SINGLE : FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlCourse.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                Course course = allCourseList.get(position);
                if(isSingleMode){
                    selectCourseList.clear();
                }
                int index = getIndex(course);
                if(selectedList.contains(position)){
                    if(index == -1){
                        selectCourseList.add(course);
                    }
                }else{
                    if(index != -1){
                        selectCourseList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Linear search by id. Returns -1 when no selected course has that id.
     */
    private int getIndex(Course course){
        for(int i = 0; i<selectCourseList.size(); i++){
            if(selectCourseList.get(i).getId() == course.getId()){
                return i;
            }
        }
        return -1;
    }

    public void setData(List<Course> allCourseList, List<Course> selectCourseList) {
        // The list is copied before clearing because the caller may pass this dialog's own
        // selection list, the one handed out on save, which the clear below would empty.
        List<Course> selected = new ArrayList<>(selectCourseList);
        this.allCourseList.clear();
        this.selectCourseList.clear();
        this.allCourseList.addAll(allCourseList);
        this.selectCourseList.addAll(selected);
        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> courseNameList = new ArrayList<>();
        List<Integer> selectPositionList = new ArrayList<>();
        // For courses with ids 1, 2, 3 and selected ids 3, 1, this gives three names and positions
        // [0, 2]. The break adds each position at most once. A selected course that is missing
        // from allCourseList gets no tag but stays selected.
        for (int i = 0; i < allCourseList.size(); i++) {
            courseNameList.add(allCourseList.get(i).getName());
            for (Course course : selectCourseList) {
                if (course.getId() == allCourseList.get(i).getId()) {
                    selectPositionList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(courseNameList);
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
                if (selectCourseList == null) {
                    selectCourseList = new ArrayList<>();
                }
                listener.onSelectCourse(selectCourseList);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_course;
    }

    public interface OnSelectCourseListener {
        void onSelectCourse(List<Course> selectCourseList);
    }
}

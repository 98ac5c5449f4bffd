/*
 * Lets the user pick any number of groups from a flow layout of tags and hands the picks back as
 * TeacherGroup records. The tags show Group names. Each check builds a record from the group and
 * the current teacher, and each uncheck removes the record with that group id. setAdapter checks
 * the tags whose group id is in the selection. setData can swap the teacher and both lists, but
 * only after initView has created tagAdapter.
 */
package com.renletix.aixuebentea.dialog.task;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.task.TeacherGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupDialog extends BaseDialog {
    private List<Group> allGroupList = new ArrayList<>();
    private List<TeacherGroup> selectTeacherGroupList = new ArrayList<>();
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    private FlowTagAdapter tagAdapter;
    /**
     * Kept for initView, which builds the adapter and its width from it.
     */
    private Context context;
    private OnSelectGroupListener listener;
    /**
     * Supplies the name, id and code copied into each new TeacherGroup, so it must be non-null
     * before any tag is checked.
     */
    private User teacher;

    public SelectGroupDialog(Context context, User teacher, List<Group> allGroupList,
                             List<TeacherGroup> selectTeacherGroupList, OnSelectGroupListener listener) {
        super(context, true);
        this.context = context;
        this.allGroupList.clear();
        this.selectTeacherGroupList.clear();
        this.allGroupList.addAll(allGroupList);
        this.selectTeacherGroupList.addAll(selectTeacherGroupList);
        this.listener = listener;
        this.teacher = teacher;
    }

    @Override
    public void initView() {
        // The width is four fifths of PhoneUtil.getWidth, computed with integer math, multiplying
        // first: 1080 gives 864 and 1079 gives 863.
        tagAdapter = new FlowTagAdapter(context, PhoneUtil.getWidth(context) * 4 / 5);
        ftlGroup.setAdapter(tagAdapter);
        ftlGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                Group group = allGroupList.get(position);
                int index = getIndex(group);
                if (selectedList.contains(position)) {
                    if (index == -1) {
                        TeacherGroup teacherGroup = new TeacherGroup();
                        teacherGroup.setGroupName(group.getName());
                        teacherGroup.setGroupId(group.getId());
                        teacherGroup.setTeacherName(teacher.getName());
                        teacherGroup.setTeacherId(teacher.getId());
                        teacherGroup.setTeacherCode(teacher.getCode());
                        selectTeacherGroupList.add(teacherGroup);
                    }
                } else {
                    if (index != -1) {
                        selectTeacherGroupList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Matches on group id alone, so a record with any teacher fields counts as selecting that
     * group. Returns -1 if none matches.
     */
    private int getIndex(Group group) {
        for (int i = 0; i < selectTeacherGroupList.size(); i++) {
            if (selectTeacherGroupList.get(i).getGroupId() == group.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A new teacher affects only records built by later taps. Records passed in keep the teacher
     * fields they carry.
     */
    public void setData(User teacher, List<Group> allGroupList, List<TeacherGroup> selectTeacherGroupList) {
        this.teacher = teacher;
        this.allGroupList.clear();
        this.selectTeacherGroupList.clear();
        this.allGroupList.addAll(allGroupList);
        this.selectTeacherGroupList.addAll(selectTeacherGroupList);
        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> groupNameList = new ArrayList<>();
        List<Integer> selectPositionList = new ArrayList<>();
        // For group ids 4, 8 and one record with group id 8, this gives two names and positions
        // [1]. The break adds each position at most once.
        for (int i = 0; i < allGroupList.size(); i++) {
            groupNameList.add(allGroupList.get(i).getName());
            for (TeacherGroup teacherGroup : selectTeacherGroupList) {
                if (teacherGroup.getGroupId() == allGroupList.get(i).getId()) {
                    selectPositionList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(groupNameList);
        tagAdapter.setSelectedPositions(selectPositionList);
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        // Save passes the live record list, not a copy, then dismisses. Cancel dismisses without
        // calling the listener and without undoing taps made so far.
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                if (selectTeacherGroupList == null) {
                    selectTeacherGroupList = new ArrayList<>();
                }
                listener.onSelectGroup(selectTeacherGroupList);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_group;
    }

    public interface OnSelectGroupListener {
        void onSelectGroup(List<TeacherGroup> selectTeacherGroupList);
    }
}

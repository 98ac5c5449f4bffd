/*
 * Lets the user choose which groups a lesson is assigned to, optionally give each group its own
 * start and end time, and then save or save-and-publish that choice. On start it loads every group
 * for the lesson's subject, and only after that the lesson's current groups, so both lists exist
 * before the tags are drawn and highlighted. allGroupList and selectGroupList are the shared
 * state. Tapping a tag in the full list adds or removes a group by id, tapping a tag in the
 * selected list removes it, and every change redraws through setSelectGroup and setGroup.
 * Per-group times are written onto the Group objects in selectGroupList, and save reads them from
 * there.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.TimetableDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonUserActivity extends BaseTitleBarActivity {
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.stvMultipleTime)
    SuperTextView stvMultipleTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    /**
     * allGroupTagAdapter feeds ftlAllGroup, the full list, and selectGroupTagAdapter feeds
     * ftlGroup, the chosen groups.
     */
    FlowTagAdapter allGroupTagAdapter;
    FlowTagAdapter selectGroupTagAdapter;
    /**
     * Tag positions match list indexes: ftlAllGroup position n is allGroupList.get(n), and
     * ftlGroup position n is selectGroupList.get(n). The tap handlers rely on this.
     */
    private List<Group> allGroupList = new ArrayList<>();
    private List<Group> selectGroupList = new ArrayList<>();
    private Lesson lesson;
    /**
     * When true, tvSave is hidden and the title changes, so publishing is the only action left.
     */
    private boolean saveAndPublish = false;
    /**
     * Follows the switch. setSelectGroup also turns it on when any selected group already has a
     * start time, and setMultipleTimeView forces it off when fewer than two groups are selected.
     */
    private boolean isMultipleTime = false;
    /**
     * A single dialog is shared by every start and end row. Its type is set to 1 for start and 2
     * for end, and its listener is replaced on each open, so the result always goes to the field
     * tapped last.
     */
    TimetableDialog timetableDialog;

    public static void actionStart(Context context, Lesson lesson, boolean saveAndPublish) {
        Intent intent = new Intent(context, LessonUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, saveAndPublish);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        if(saveAndPublish){
            return "分配班级并发布";
        }
        return getString(R.string.lesson_member_manage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // lesson must not be null, because getGroup reads its subject code and save reads its id.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        saveAndPublish = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        if (saveAndPublish) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        // Order matters: the adapters must exist before the network callbacks call setGroup and
        // setSelectGroup. initAdapter itself shows the empty state until data arrives.
        initAdapter();
        setMultipleTimeSwitch();
        getGroup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.tvSave, R.id.tvPublish})
    public void onClick(View view) {
        // Both buttons go through save. tvSave passes false and tvPublish passes true, which is
        // sent as IsPublish.
        switch (view.getId()) {
            case R.id.tvSave: {
                if (this.selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                save(false);
                break;
            }
            case R.id.tvPublish: {
                if (this.selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                save(true);
                break;
            }
        }
    }

    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlAllGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        // position is the tapped tag and selectedList holds the layout's checked positions after
        // the tap. A checked group is added unless its id is already selected, and an unchecked
        // one is removed. For example, with tags A,B,C and selectGroupList [B], tapping A with
        // selectedList [0,1] gives [B,A]. Then tapping B with selectedList [0] removes index 0,
        // giving [A].
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                Group group = allGroupList.get(position);
                int index = getPosition(group);
                if (isSelectedPosition(position, selectedList)) {
                    if (index == -1) {
                        selectGroupList.add(group);
                    }
                } else {
                    if (index != -1) {
                        selectGroupList.remove(index);
                    }
                }
                setSelectGroup();
            }
        });
        selectGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlGroup.setAdapter(selectGroupTagAdapter);
        // Removes the chosen group by its tag position. setGroup then redraws the full list so
        // that group's tag is no longer checked there.
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                selectGroupList.remove(position);
                setSelectGroup();
                setGroup();
            }
        });
        setSelectGroup();
    }

    /**
     * Loads the lesson's assigned groups only from inside this request's success handler. That way
     * allGroupList is filled before setGroup marks which tags are selected.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", lesson.getSubjectCode());
        httpClient.post("/Group/GetGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                allGroupList.clear();
                allGroupList.addAll(groupList);
                getLessonGroup();
            }
        });
    }

    private void getLessonGroup() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                // Replaces the selection with the groups saved for the lesson. setSelectGroup may
                // turn isMultipleTime on when a loaded group has a start time, and the check below
                // then opens the time rows.
                selectGroupList.clear();
                selectGroupList.addAll(groupList);
                setGroup();
                setSelectGroup();
                if (isMultipleTime) {
                    stvMultipleTime.setSwitchIsChecked(true);
                    stvMultipleTime.setVisibility(View.VISIBLE);
                    llMultiple.setVisibility(View.VISIBLE);
                    setMultipleTimeView();
                }
            }
        });
    }

    /**
     * Rebuilds the selected tags from group names. This method only ever sets isMultipleTime to
     * true, never back to false. The time rows are rebuilt only when at least one group is
     * selected.
     */
    private void setSelectGroup() {
        selectGroupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> groupStrings = new ArrayList<>();
            for (Group group : selectGroupList) {
                groupStrings.add(group.getName());
                if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                    isMultipleTime = true;
                    stvMultipleTime.setSwitchIsChecked(true);
                }
            }
            selectGroupTagAdapter.addTags(groupStrings);
        }
        if (selectGroupList == null || selectGroupList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
            setMultipleTimeView();
        }
    }

    /**
     * Labels each tag as name plus student count, so a group "A" with 30 students shows "A(30人)".
     * A tag is pre-checked when its id is in selectGroupList. For example, all [A,B,C] with
     * selected [C] gives selectedIndexArray [2].
     */
    private void setGroup() {
        allGroupTagAdapter.clearData();

        if (allGroupList != null) {
            List<Integer> selectedIndexList = new ArrayList<>();
            List<String> groupStrings = new ArrayList<>();
            for (int i = 0; i < allGroupList.size(); i++) {
                Group group = allGroupList.get(i);
                groupStrings.add(group.getName() + "(" + group.getStudentCount() + "人)");
                if (getPosition(group) != -1) {
                    selectedIndexList.add(i);
                }
            }
            allGroupTagAdapter.addTags(groupStrings);
            // setSelectedPositions takes an int array, so the boxed index list is copied into one.
            int[] selectedIndexArray = new int[selectedIndexList.size()];
            for (int i = 0; i < selectedIndexList.size(); i++) {
                selectedIndexArray[i] = selectedIndexList.get(i);
            }
            allGroupTagAdapter.setSelectedPositions(selectedIndexArray);
        }
        if (allGroupList == null || allGroupList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Linear search by id that returns the first matching index in selectGroupList. It returns -1
     * when the group is absent or the list is empty.
     */
    private int getPosition(Group group) {
        if (selectGroupList == null || selectGroupList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < selectGroupList.size(); i++) {
            Group groupTmp = selectGroupList.get(i);
            if (groupTmp.getId() == group.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list counts as nothing selected.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) {
            return false;
        }
        for (Integer i : selectedList) {
            if (position == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps isMultipleTime in step with the switch and redraws the time rows on every toggle.
     */
    private void setMultipleTimeSwitch() {
        stvMultipleTime.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMultipleTime = isChecked;
                setMultipleTimeView();
            }
        });
    }

    /**
     * Clears and rebuilds every row on each call, so the shown times always come from the Group
     * fields. With zero or one selected group, the switch is hidden and the mode is reset, so save
     * then sends IsMultiTime false. With two or more groups and the mode on, it adds one row per
     * group.
     */
    private void setMultipleTimeView() {
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        if (selectGroupList.size() > 1) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                for (final Group group : selectGroupList) {
                    View itemView = layoutInflater.inflate(R.layout.include_group_time, null);
                    final TextView tvGroupName = itemView.findViewById(R.id.tvGroupName);
                    final SuperTextView stvNewStartTime = itemView.findViewById(R.id.stvStartTime);
                    final SuperTextView stvNewEndTime = itemView.findViewById(R.id.stvEndTime);
                    tvGroupName.setText(group.getName());
                    // Times already stored on a group are filled in. Empty ones leave the row's
                    // default text.
                    if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                        stvNewStartTime.setRightString(group.getGroupStartTime());
                    }
                    if (StringUtil.isNotEmpty(group.getGroupEndTime())) {
                        stvNewEndTime.setRightString(group.getGroupEndTime());
                    }
                    stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at the current time. The chosen date is formatted
                            // once for the label and once for the group, so the value survives row
                            // rebuilds and is what save sends.
                            DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewStartTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupStartTime(StringUtil.dateToString(date));
                                }
                            });
                        }
                    });
                    stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                        @Override
                        public void onClickListener(ImageView imageView) {
                            // The same dialog is reused as a start picker (type 1). Its listener
                            // is replaced so this row's group receives the date.
                            if (timetableDialog == null) {
                                timetableDialog = new TimetableDialog(mContext, 1);
                            } else {
                                timetableDialog.setType(1);
                            }
                            timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                                @Override
                                public void onSelectDate(String date) {
                                    stvNewStartTime.setRightString(date);
                                    group.setGroupStartTime(date);
                                }
                            });
                            timetableDialog.show();
                        }
                    });
                    stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewEndTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupEndTime(StringUtil.dateToString(date));
                                }
                            });
                        }
                    });
                    stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                        @Override
                        public void onClickListener(ImageView imageView) {
                            // The same dialog is reused as an end picker (type 2), again rebinding
                            // the listener to this row.
                            if (timetableDialog == null) {
                                timetableDialog = new TimetableDialog(mContext, 2);
                            } else {
                                timetableDialog.setType(2);
                            }
                            timetableDialog.setOnSelectDateListener(new TimetableDialog.OnSelectDateListener() {
                                @Override
                                public void onSelectDate(String date) {
                                    stvNewEndTime.setRightString(date);
                                    group.setGroupEndTime(date);
                                }
                            });
                            timetableDialog.show();
                        }
                    });

                    llMultiple.addView(itemView);
                }
                llMultiple.setVisibility(View.VISIBLE);
            }
        } else {
            stvMultipleTime.setVisibility(View.GONE);
            isMultipleTime = false;
            stvMultipleTime.setSwitchIsChecked(false);
        }
        Log.i("setMultipleTimeView", "isMultipleTime:" + isMultipleTime);
    }

    /**
     * Refuses an empty selection with a toast and sends no request. isPublic becomes IsPublish.
     */
    private void save(boolean isPublic) {
        if (selectGroupList == null || selectGroupList.size() == 0) {
            CommonUtils.showToast("请选择要分配的班级");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("IsMultiTime", Boolean.valueOf(isMultipleTime));
        params.put("IsPublish", Boolean.valueOf(isPublic));
        int i = 0;
        // The same index i ties GroupId, GroupStartTime and GroupEndTime together. Two groups with
        // ids 3 and 7 in multi-time mode send GroupId[0]=3 and GroupId[1]=7, each with its own
        // times at index 0 and 1.
        for (Group group : selectGroupList) {
            params.put("GroupId[" + i + "]", group.getId());
            if (isMultipleTime) {
                // In multi-time mode a start time is required. The first group missing one stops
                // the save with a toast, before any request is sent. The end time is sent as it
                // is, even if empty.
                if (StringUtil.isEmpty(group.getGroupStartTime())) {
                    CommonUtils.showToast("请设置" + group.getName() + "的开始时间");
                    return;
                }
                params.put("GroupStartTime[" + i + "]", group.getGroupStartTime());
                params.put("GroupEndTime[" + i + "]", group.getGroupEndTime());
            }
            i++;
        }

        AppHttpClient.getHttpClient(mContext).post("/lesson/SetLessonGroupWithMultTime", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // On success it shows a toast, sends the lesson-list refresh broadcast, and closes
                // the screen.
                CommonUtils.showToast("操作成功");
                LessonListRefreshReceiver.sendBroadcast(LessonUserActivity.this);
                finish();
            }
        });
    }

    /**
     * Joins the selected ids with commas: ids 3 and 7 give "3,7", and an empty selection gives "".
     * The separator is added only once the accumulated string is non-empty.
     */
    private String getGroupIds() {
        String groupIds = "";
        for (Group group : selectGroupList) {
            if (StringUtil.isEmpty(groupIds)) {
                groupIds = "" + group.getId();
            } else {
                groupIds += "," + group.getId();
            }
        }
        return groupIds;
    }

}

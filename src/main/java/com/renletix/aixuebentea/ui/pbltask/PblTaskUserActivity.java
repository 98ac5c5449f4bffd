/*
 * Lets the user choose which groups a PBL task is assigned to, optionally with a separate start
 * and end time per group, and then saves or saves and publishes that assignment. initView reads
 * the task and a mode flag from the intent and sets up two tag layouts. It then loads data in a
 * fixed chain: all groups first, then the task's current groups, so that checked tags can be
 * matched against the full list. allGroupList and selectGroupList are the shared state, and every
 * tap in either layout edits selectGroupList before both layouts are redrawn from it. Per-group
 * times are written straight onto the Group objects in selectGroupList, and save sends that list
 * as indexed form fields before closing the page.
 */
package com.renletix.aixuebentea.ui.pbltask;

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
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskUserActivity extends BaseTitleBarActivity {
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
     * Backs ftlAllGroup, which lists every group in multi-check mode; its tags follow allGroupList
     * order.
     */
    FlowTagAdapter allGroupTagAdapter;
    /**
     * Backs ftlGroup, which lists only the chosen groups in selectGroupList order, so a tag
     * position is also a list index.
     */
    FlowTagAdapter selectGroupTagAdapter;
    private List<Group> allGroupList = new ArrayList<>();
    /**
     * Groups assigned to the task, matched by id (see getPosition); each entry also carries the
     * per-group start and end time that save sends.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private PblTask task;
    private boolean saveAndPublish = false;
    /**
     * Whether per-group times are used: set by the switch, turned on when any selected group
     * already has a start time, and forced off when fewer than two groups are selected.
     */
    private boolean isMultipleTime = false;
    /**
     * Created lazily and shared by every start and end picker row, so its type and listener are
     * reset each time it is opened.
     */
    TimetableDialog timetableDialog;

    /**
     * 跳转分配班级页<br/>
     * 分配班级后，返回上一页<br/>
     */
    public static void actionStart(Context context, PblTask task, boolean saveAndPublish) {
        Intent intent = new Intent(context, PblTaskUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, saveAndPublish);
        context.startActivity(intent);
    }


    /**
     * The title depends on saveAndPublish, which initView reads from the intent.
     */
    @Override
    protected String getPageTitle() {
        if (saveAndPublish) {
            return "分配班级并发布";
        } else {
            return getString(R.string.pbl_task_member_manage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_user;
    }

    @Override
    protected void initView(Bundle state) {
        // The task must be present, because getTaskGroup and save both dereference it for its id.
        task = (PblTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        saveAndPublish = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        // In save-and-publish mode only the publish button remains, so from this page the
        // assignment can only be stored together with publishing.
        if (saveAndPublish) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        // The adapters and the switch listener are set up before getGroup starts the network chain
        // whose callbacks redraw them.
        initAdapter();
        setMultipleTimeSwitch();
        getGroup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);

    }

    @OnClick({R.id.tvPublish, R.id.tvSave})
    public void onClick(View v) {
        // Both buttons run save; only the publish flag differs.
        switch (v.getId()) {
            case R.id.tvPublish:
                if (selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                save(true);
                break;
            case R.id.tvSave:
                if (selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                save(false);
                break;
        }
    }

    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this);
        // Multi-check mode lets several tags be checked at once, and the listener receives the
        // full list of checked positions on each tap.
        ftlAllGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                Group group = allGroupList.get(position);
                // The -1 checks stop a group from being added twice or removed when it is not in
                // the selection.
                int selectPosition = getPosition(group);
                if (isSelectedPosition(position, selectedList)) {
                    if (selectPosition == -1) {
                        selectGroupList.add(group);
                    }
                } else {
                    if (selectPosition != -1) {
                        selectGroupList.remove(selectPosition);
                    }
                }

                // Only the selected layout is redrawn here, because ftlAllGroup already shows the
                // new check state from the tap.
                setSelectGroup();
            }
        });

        selectGroupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(selectGroupTagAdapter);
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position indexes selectGroupList directly because setSelectGroup adds tags
                // in list order.
                selectGroupList.remove(position);
                setSelectGroup();
                // setGroup recomputes the checked positions in ftlAllGroup so the removed group
                // also shows as unchecked there.
                setGroup();
            }
        });
        // Shows the empty state for the selected area before any data arrives.
        setSelectGroup();
    }

    /**
     * Loads every group and then chains into getTaskGroup; running the calls in sequence means
     * allGroupList is filled before setGroup matches the task's groups against it.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetGroup", params, new HttpBaseHandler<List<Group>>(
                PblTaskUserActivity.this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<List<Group>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] h) {
                allGroupList.clear();
                allGroupList.addAll(data);
                getTaskGroup();
            }
        });
    }

    private void getTaskGroup() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        httpClient.post("/PblTask/GetTaskGroup", params, new HttpBaseHandler<List<Group>>(
                PblTaskUserActivity.this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<List<Group>>>() {
                        });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] h) {
                selectGroupList.clear();
                selectGroupList.addAll(data);
                // setGroup runs after selectGroupList is replaced so the checked tags reflect the
                // loaded assignment.
                setGroup();
                setSelectGroup();
                // isMultipleTime is true here if setSelectGroup just found a stored start time or
                // the switch was already on; the panel is then shown and rebuilt with those times.
                if (isMultipleTime) {
                    stvMultipleTime.setSwitchIsChecked(true);
                    stvMultipleTime.setVisibility(View.VISIBLE);
                    llMultiple.setVisibility(View.VISIBLE);
                    setMultipleTimeView();
                }
            }
        });
    }

    private void setSelectGroup() {
        // Rebuilds the tag list from scratch on every call, so it always follows selectGroupList
        // order.
        selectGroupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> groupList = new ArrayList<>();
            for (Group group : selectGroupList) {
                groupList.add(group.getName());
                // A stored start time on any group turns multi-time mode on; nothing here turns it
                // off again, which is left to setMultipleTimeView when fewer than two groups
                // remain.
                if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                    isMultipleTime = true;
                    stvMultipleTime.setSwitchIsChecked(true);
                }
            }
            selectGroupTagAdapter.addTags(groupList);
        }
        if (selectGroupList == null || selectGroupList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
            // Runs only for a non-empty selection, so the time panel is refreshed after every
            // selection change.
            setMultipleTimeView();
        }
    }

    /**
     * Redraws ftlAllGroup and marks as checked each position whose group id is in selectGroupList;
     * for example, all groups [A, B, C] with selection [C, A] check positions 0 and 2.
     */
    private void setGroup() {
        allGroupTagAdapter.clearData();
        if (allGroupList != null) {
            List<Integer> selects = new ArrayList<>();
            List<String> groupList = new ArrayList<>();
            for (int i = 0; i < allGroupList.size(); i++) {
                Group group = allGroupList.get(i);
                groupList.add(group.getName());
                int selectPosition = getPosition(group);
                if (selectPosition != -1) {
                    selects.add(i);
                }
            }
            allGroupTagAdapter.addTags(groupList);
            // The adapter takes a primitive int array, so the boxed list is copied over.
            int[] selectPositions = new int[selects.size()];
            for (int i = 0; i < selects.size(); i++) {
                selectPositions[i] = selects.get(i);
            }
            allGroupTagAdapter.setSelectedPositions(selectPositions);
        }
        if (allGroupList == null || allGroupList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Linear search by id that returns the index in selectGroupList, or -1 when the group is not
     * there or the selection is empty.
     */
    private int getPosition(Group group) {
        if (selectGroupList == null || selectGroupList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < selectGroupList.size(); i++) {
            if (selectGroupList.get(i).getId() == group.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True when the position appears in the checked list reported by FlowTagLayout; a null list
     * counts as nothing checked.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) {
            return false;
        }
        for (Integer selectPositon : selectedList) {
            if (position == selectPositon) {
                return true;
            }
        }
        return false;
    }

    private void setMultipleTimeSwitch() {
        // Toggling the switch only records the mode and rebuilds the panel; the times already
        // stored on the Group objects are kept either way.
        stvMultipleTime.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMultipleTime = isChecked;
                setMultipleTimeView();
            }
        });
    }

    private void setMultipleTimeView() {
        // Starts from an empty, hidden panel so repeated calls never stack duplicate rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        // Per-group times are offered only with two or more groups; with a single group the else
        // branch hides the switch and resets isMultipleTime to false, so save sends a request
        // without per-group times.
        if (selectGroupList.size() > 1) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                LayoutInflater inflater = LayoutInflater.from(this);
                for (final Group group : selectGroupList) {
                    // One row per selected group, in selection order; each row's listeners capture
                    // that row's group, so an edit goes to the right Group.
                    View rootView = inflater.inflate(R.layout.include_group_time, null);
                    TextView tvGroupName = rootView.findViewById(R.id.tvGroupName);
                    final SuperTextView stvNewStartTime = rootView.findViewById(R.id.stvStartTime);
                    final SuperTextView stvNewEndTime = rootView.findViewById(R.id.stvEndTime);
                    tvGroupName.setText(group.getName());
                    if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                        stvNewStartTime.setRightString(group.getGroupStartTime());
                    }
                    if (StringUtil.isNotEmpty(group.getGroupEndTime())) {
                        stvNewEndTime.setRightString(group.getGroupEndTime());
                    }
                    stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The date-time picker starts at the current moment, not at the
                            // group's existing time; the chosen date is formatted by
                            // StringUtil.dateToString for both the label and the group.
                            DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewStartTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupStartTime(StringUtil.dateToString(date));
                                }
                            });
                        }
                    });
                    // The right icon opens the shared timetable dialog instead; start pickers pass
                    // type 1 and end pickers pass type 2, and the type is set on each open because
                    // the same instance serves every row.
                    stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                        @Override
                        public void onClickListener(ImageView rightImage) {
                            if (timetableDialog == null) {
                                timetableDialog = new TimetableDialog(mContext, 1);
                            } else {
                                timetableDialog.setType(1);
                            }

                            // The listener is replaced on every open, so a result reaches only the
                            // row whose icon was tapped last.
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
                    // The end time is handled like the start time but is written to groupEndTime.
                    stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                        public void onClickListener(ImageView rightImage) {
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
                    llMultiple.addView(rootView);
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

    private void save(boolean isPublish) {
        // Nothing is sent unless at least one group is selected.
        if (selectGroupList == null || selectGroupList.size() == 0) {
            CommonUtils.showToast("请选择要分配的班级");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        params.put("IsMultiTime", isMultipleTime);
        params.put("IsPublish", isPublish);
        int i = 0;
        // Groups are sent as indexed fields such as GroupId[0] and GroupId[1], with matching
        // GroupStartTime and GroupEndTime indexes in multi-time mode.
        for (Group group : selectGroupList) {
            params.put("GroupId[" + i + "]", group.getId());
            if (isMultipleTime) {
                // A missing start time stops the whole save with a toast naming that group, even
                // when earlier groups were already added to params; the end time is sent as it is
                // and may be empty.
                if (StringUtil.isEmpty(group.getGroupStartTime())) {
                    CommonUtils.showToast("请设置" + group.getName() + "的开始时间");
                    return;
                }
                params.put("GroupStartTime[" + i + "]", group.getGroupStartTime());
                params.put("GroupEndTime[" + i + "]", group.getGroupEndTime());
            }
            i++;
        }

        AppHttpClient.getHttpClient(mContext).post("/pblTask/SetTaskGroupWithMultTime", params,
                new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content,
                                new TypeReference<BaseResult<String>>() {
                                });
                    }

                    @Override
                    public void onSuccess(String data, Header[] h) {
                        // On success the toast wording depends on isPublish, a refresh broadcast
                        // is sent, and the page closes.
                        CommonUtils.showToast(isPublish ? "发布成功" : "操作成功");
                        LessonListRefreshReceiver.sendBroadcast(PblTaskUserActivity.this);
                        finish();
                    }
                });
    }
}

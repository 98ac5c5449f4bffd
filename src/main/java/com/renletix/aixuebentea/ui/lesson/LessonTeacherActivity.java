/*
 * Lets a teacher assign a lesson either to groups (offices) or to individual teachers, then save
 * it or save and publish it. initView reads the lesson and the publish flag from the intent and
 * wires the tag lists; getData then fills both sides with the full choices and the server's
 * current assignment. Each side keeps a full list and a selected list, and its tag layouts are
 * redrawn from those lists after every change. state picks which side save sends, and once one
 * side has a selection the other cannot be opened. With more than one selected group, per-group
 * start and end times can be edited; they are written straight into the Group objects that save
 * reads.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import com.renletix.aixuebentea.model.lesson.LessonUserDetail;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonTeacherActivity extends BaseTitleBarActivity {
    /**
     * Lesson being assigned, read from the intent in initView. Its id keys every request, so
     * actionStart must supply it.
     */
    private Lesson lesson;
    /**
     * Bound in the view binder's bind and nulled again in its unbind.
     */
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
    @Bind(R.id.tvTeacher)
    TextView tvTeacher;
    @Bind(R.id.tvOffice)
    TextView tvOffice;
    @Bind(R.id.vs_top)
    ViewSwitcher mTopSwitcher;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    /**
     * Adapters for the full and selected group layouts; both are rebuilt from allGroupList and
     * selectGroupList instead of being edited in place.
     */
    FlowTagAdapter allGroupTagAdapter;
    FlowTagAdapter selectGroupTagAdapter;
    /**
     * selectGroupList holds the Group objects that the time rows edit and that save reads. Entries
     * are matched to allGroupList by id, not by identity.
     */
    private List<Group> allGroupList = new ArrayList<>();
    private List<Group> selectGroupList = new ArrayList<>();
    /**
     * True when the screen is opened for save-and-publish: tvSave is hidden and the title changes,
     * so only tvPublish remains.
     */
    private boolean saveAndPublish = false;
    /**
     * Whether per-group times are sent. The switch sets it, and so does any selected group that
     * already has a start time; it is forced false whenever fewer than two groups are selected.
     */
    private boolean isMultipleTime = false;
    /**
     * Active mode. "0" assigns groups and is the starting mode, matching tvOffice being marked
     * selected in initView; "1" assigns teachers.
     */
    private String state = "0";
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.ftlTeacher)
    FlowTagLayout ftlTeacher;
    @Bind(R.id.ftlSelectTeacher)
    FlowTagLayout ftlSelectTeacher;
    @Bind(R.id.sflAllTeacher)
    StatefulLayout sflAllTeacher;
    @Bind(R.id.sflSelectedTeacher)
    StatefulLayout sflSelectedTeacher;
    FlowTagAdapter teacherTagAdapter;
    FlowTagAdapter selectTeacherTagAdapter;
    /**
     * userList backs the full teacher layout and may be narrowed by a search; selectTeacherList
     * holds the picks, matched to userList entries by id.
     */
    private List<User> userList = new ArrayList<>();
    private List<User> selectTeacherList = new ArrayList<>();
    /**
     * One TimetableDialog is shared by every start and end row. Each open resets its type and
     * listener, so the picked value goes to the row that opened it.
     */
    TimetableDialog timetableDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_teacher;
    }

    @Override
    protected String getPageTitle() {
        if (saveAndPublish) return "分配并发布";
        return getString(R.string.lesson_member_manage);
    }

    /**
     * Order matters: the adapters and the switch listener must exist before getData, because its
     * callback redraws through them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        saveAndPublish = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        if (saveAndPublish) {
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        tvOffice.setSelected(true);
        initAdapter();
        setMultipleTimeSwitch();
        initTeacherAdapter();
        initSearch();
        getData();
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

    /**
     * The lesson travels as a serializable extra, matching getSerializableExtra in initView.
     * Passing saveAndPublish as true opens the publish-only variant.
     */
    public static void actionStart(Context context, Lesson lesson, boolean saveAndPublish) {
        Intent intent = new Intent(context, LessonTeacherActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, saveAndPublish);
        context.startActivity(intent);
    }

    /**
     * One handler serves all six bound buttons and dispatches on the view id.
     */
    @OnClick({R.id.tvPublish, R.id.tvSave, R.id.tvTeacher, R.id.tvOffice, R.id.tvSelectAll, R.id.tvUnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPublish:
                // The list is re-created if null so save can test its size. save then picks the
                // endpoint from state, not from whichever list happens to be filled.
                if (selectGroupList == null) selectGroupList = new ArrayList<>();
                save(true);
                break;
            case R.id.tvSave:
                if (selectGroupList == null) selectGroupList = new ArrayList<>();
                save(false);
                break;
            case R.id.tvTeacher:
                if (state.equals("1")) return;
                // Switching to teachers is refused while any group is selected, and the tvOffice
                // branch mirrors this for teachers. A user therefore cannot build selections on
                // both sides by switching back and forth.
                if (selectGroupList.size() > 0) {
                    CommonUtils.showToast("已分配科室，无法单独分配老师！");
                    return;
                }
                state = "1";
                tvOffice.setSelected(false);
                tvTeacher.setSelected(true);
                // Child 1 of the switcher is shown for teacher mode; the tvOffice branch shows
                // child 0 for groups.
                mTopSwitcher.setDisplayedChild(1);
                break;
            case R.id.tvOffice:
                if (state.equals("0")) return;
                if (selectTeacherList.size() > 0) {
                    CommonUtils.showToast("已分配老师，无法分配科室！");
                    return;
                }
                state = "0";
                tvTeacher.setSelected(false);
                tvOffice.setSelected(true);
                mTopSwitcher.setDisplayedChild(0);
                break;
            // Adds each listed teacher that is not already selected, comparing ids. For example,
            // userList ids 3, 4, 7 with 4 selected appends 3 and 7, giving 4, 3, 7.
            case R.id.tvSelectAll:
                for (User user : userList) {
                    boolean isSelected = false;
                    for (User selectUser : selectTeacherList) {
                        if (user.getId() == selectUser.getId()) {
                            isSelected = true;
                            break;
                        }
                    }
                    if (!isSelected) {
                        selectTeacherList.add(user);
                    }
                }
                // Both layouts are redrawn: the full list to re-check its tags, and the selected
                // list to show the new entries.
                setAllTeacher();
                setSelectTeacher();
                break;
            case R.id.tvUnSelect:
                // Clears all picks, including teachers that are outside the current search result.
                selectTeacherList.clear();
                setAllTeacher();
                setSelectTeacher();
                break;
        }
    }

    /**
     * Sets up a multi-check layout of all groups and a tap-to-remove layout of selected groups,
     * then shows the empty state until data arrives.
     */
    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlAllGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectGroupList == null) selectGroupList = new ArrayList<>();
                Group selectGroup = allGroupList.get(position);
                int index = getPosition(selectGroup);
                if (isSelectedPosition(position, selectedList)) {
                    if (index == -1) {
                        selectGroupList.add(selectGroup);
                    }
                } else {
                    if (index != -1) {
                        selectGroupList.remove(index);
                    }
                }
                // Only the selected side needs redrawing, because the full layout already shows
                // the new check state.
                setSelectGroup();
            }
        });
        selectGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlGroup.setAdapter(selectGroupTagAdapter);
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position indexes selectGroupList directly because the selected layout is built
                // from it in the same order. setGroup then unchecks the removed group in the full
                // layout.
                selectGroupList.remove(position);
                setSelectGroup();
                setGroup();
            }
        });
        setSelectGroup();
    }

    /**
     * Loads the lesson's current assignment: all groups, assigned groups, all teachers and
     * assigned teachers.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/Lesson/GetLessonTeacherDetail", params, new HttpBaseHandler<LessonUserDetail>(this) {
            @Override
            public BaseResult<LessonUserDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, (new TypeReference<BaseResult<LessonUserDetail>>(){}).getType());
            }

            @Override
            public void onSuccess(LessonUserDetail result, Header[] headers) {
                allGroupList.clear();
                allGroupList.addAll(result.getGroupList());
                selectGroupList.clear();
                selectGroupList.addAll(result.getLessonGroupList());
                // setSelectGroup runs before the check below and sets isMultipleTime when any
                // assigned group has a start time, which is what makes the time rows appear on
                // load.
                setGroup();
                setSelectGroup();

                if (isMultipleTime) {
                    stvMultipleTime.setSwitchIsChecked(true);
                    stvMultipleTime.setVisibility(View.VISIBLE);
                    llMultiple.setVisibility(View.VISIBLE);
                    setMultipleTimeView();
                }

                userList.clear();
                userList.addAll(result.getTeacherList());
                selectTeacherList.clear();
                selectTeacherList.addAll(result.getLessonUserList());
                setSelectTeacher();
                setAllTeacher();

                // When teachers are already assigned, the screen switches to teacher mode through
                // the normal click path. If groups are also assigned, that path refuses with a
                // toast.
                if (selectTeacherList.size()>0) {
                    tvTeacher.performClick();
                }
            }
        });
    }

    /**
     * Replaces userList with the search result for etSearch's text and skips the signed-in user's
     * own id. The selection is kept, so earlier picks that are missing from the new result stay
     * selected but have no tag in the full list.
     */
    private void getTeacher() {
        RequestParams params = new RequestParams();
        params.put("searchTxt", etSearch.getText().toString());
        httpClient.post("/TeachResearch/GetTeacher", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, (new TypeReference<BaseResult<List<User>>>(){}).getType());
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                userList.clear();
                for (User user : result) {
                    if (user.getId() == PreferenceUtil.getUserId()) continue;
                    userList.add(user);
                }
                setAllTeacher();
            }
        });
    }

    /**
     * Redraws the selected group tags. Any group with a start time switches multi-time on, but
     * nothing here switches it off. A non-empty list also rebuilds the time rows; an empty one
     * shows the empty state.
     */
    private void setSelectGroup() {
        selectGroupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> tagList = new ArrayList<>();
            for (Group group : selectGroupList) {
                tagList.add(group.getName());
                if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                    isMultipleTime = true;
                    stvMultipleTime.setSwitchIsChecked(true);
                }
            }
            selectGroupTagAdapter.addTags(tagList);
        }
        if (selectGroupList == null || selectGroupList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
            setMultipleTimeView();
        }
    }

    /**
     * Redraws the full group list and checks the tags whose ids are selected. For example, groups
     * with ids 5, 8, 9 and only 9 selected give checked positions [2].
     */
    private void setGroup() {
        allGroupTagAdapter.clearData();
        if (allGroupList != null) {
            List<String> tagList = new ArrayList<>();
            List<Integer> selectedList = new ArrayList<>();
            for (int i=0; i<allGroupList.size(); i++) {
                Group item = allGroupList.get(i);
                tagList.add(item.getName());
                if (getPosition(item) != -1) {
                    selectedList.add(i);
                }
            }
            allGroupTagAdapter.addTags(tagList);
            int[] selectedIds = new int[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                selectedIds[i] = selectedList.get(i);
            }
            allGroupTagAdapter.setSelectedPositions(selectedIds);
        }
        if (allGroupList == null || allGroupList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Returns the group's index in selectGroupList by id, or -1. Callers use it both as a
     * membership test and as the index to remove.
     */
    private int getPosition(Group group) {
        if (selectGroupList == null || selectGroupList.size() == 0) return -1;
        for (int index = 0; index< selectGroupList.size(); index++) {
            if (selectGroupList.get(index).getId() == group.getId()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Linear scan of the checked positions; null counts as nothing checked.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) return false;
        for (int index : selectedList) {
            if (position == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * The switch only flips isMultipleTime and redraws the rows. Times already entered stay on the
     * Group objects when it is turned off.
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
     * Rebuilds the time rows from scratch on each call. Below two selected groups the switch is
     * hidden and multi-time is turned off. With two or more groups and the switch on, one row per
     * group shows its stored times.
     */
    private void setMultipleTimeView() {
        // Old rows are removed first; otherwise each redraw would append another set.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        if (selectGroupList.size()>1) {
            stvMultipleTime.setVisibility(View.VISIBLE);
            if (isMultipleTime) {
                LayoutInflater inflater = LayoutInflater.from(this);
                for (final Group group : selectGroupList) {
                    View view = inflater.inflate(R.layout.include_group_time,null);
                    TextView tvGroupName = (TextView)view.findViewById(R.id.tvGroupName);
                    final SuperTextView stvNewStartTime = (SuperTextView)view.findViewById(R.id.stvStartTime);
                    final SuperTextView stvNewEndTime = (SuperTextView)view.findViewById(R.id.stvEndTime);
                    tvGroupName.setText(group.getName());
                    if (StringUtil.isNotEmpty(group.getGroupStartTime())) {
                        stvNewStartTime.setRightString(group.getGroupStartTime());
                    }
                    if (StringUtil.isNotEmpty(group.getGroupEndTime())) {
                        stvNewEndTime.setRightString(group.getGroupEndTime());
                    }
                    // Tapping a time opens a date-time picker that starts at now. The chosen value
                    // is formatted and written both to the row and to the group.
                    stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                                @Override
                                public void onSelectDateTime(Date date) {
                                    stvNewStartTime.setRightString(StringUtil.dateToString(date));
                                    group.setGroupStartTime(StringUtil.dateToString(date));
                                }
                            });
                        }
                    });
                    // The right icon picks from the timetable instead, with type 1 for a start
                    // time and 2 for an end time. The listener is replaced on each open so the
                    // result lands in this row.
                    stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                        @Override
                        public void onClickListener(ImageView imageView) {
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
                    // Same as the start icon, but with type 2 and the end field.
                    stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                        @Override
                        public void onClickListener(ImageView imageView) {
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
                    llMultiple.addView(view);
                }
                llMultiple.setVisibility(View.VISIBLE);
            }
        } else {
            // Forcing false here keeps save from sending times for a single group, even if that
            // group still has a start time stored.
            stvMultipleTime.setVisibility(View.GONE);
            isMultipleTime = false;
            stvMultipleTime.setSwitchIsChecked(false);
        }
        Log.i("setMultipleTimeView","isMultipleTime:"+isMultipleTime);
    }

    /**
     * Validates and sends only the active side. Group mode needs at least one group and, with
     * multi-time on, a start time for each group; the end time may be blank. Teacher mode needs at
     * least one teacher. A failed check shows a toast and returns before any request is made.
     */
    private void save(boolean isPublish) {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        String url = "";
        if (state.equals("0")) {
            url = "/lesson/SetLessonOffice";
            if (selectGroupList == null || selectGroupList.size() == 0) {
                CommonUtils.showToast("请选择要分配的科室");
                return;
            }
            params.put("IsMultiTime", isMultipleTime);
            params.put("IsPublish", isPublish);
            // Indexed names pair each id with its times. For example, groups 5 and 9 give
            // GroupId[0]=5 and GroupId[1]=9, plus GroupStartTime[0] and GroupStartTime[1] when
            // multi-time is on.
            int i = 0;
            for (Group group : selectGroupList) {
                params.put("GroupId[" + i + "]", group.getId());
                if (isMultipleTime) {
                    // Checked inside the loop, so a missing start time on a later group aborts
                    // after earlier params were put, and nothing is sent.
                    if (StringUtil.isEmpty(group.getGroupStartTime())) {
                        CommonUtils.showToast("请设置" + group.getName() +"的开始时间");
                        return;
                    }
                    params.put("GroupStartTime[" + i + "]", group.getGroupStartTime());
                    params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getGroupEndTime()) ? "" : group.getGroupEndTime());
                }
                i++;
            }
        } else {
            url = "/lesson/SetLessonTeacher";
            if (selectTeacherList == null || selectTeacherList.size() == 0) {
                CommonUtils.showToast("请选择要分配的老师");
                return;
            }
            int i = 0;
            for (User user : selectTeacherList) {
                params.put("TeacherId[" + i + "]", user.getId());
                i++;
            }
        }
        AppHttpClient.getHttpClient(mContext).post(url, params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, (new TypeReference<BaseResult<String>>(){}).getType());
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // On success a broadcast tells the lesson list to refresh, and then this screen
                // closes.
                CommonUtils.showToast("操作成功");
                LessonListRefreshReceiver.sendBroadcast(LessonTeacherActivity.this);
                finish();
            }
        });
    }

    /**
     * Tapping the field clears focus and then requests it again so the keyboard reopens. The
     * keyboard's search action runs the teacher query and is consumed by returning true; other
     * actions fall through to default handling.
     */
    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getTeacher();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Mirrors initAdapter for teachers, using userList, selectTeacherList and the User overload of
     * getPosition.
     */
    private void initTeacherAdapter() {
        teacherTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlTeacher.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlTeacher.setAdapter(teacherTagAdapter);
        ftlTeacher.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectTeacherList == null) selectTeacherList = new ArrayList<>();
                User selectTeacher = userList.get(position);
                int index = getPosition(selectTeacher);
                if (isSelectedPosition(position, selectedList)) {
                    if (index == -1) {
                        selectTeacherList.add(selectTeacher);
                    }
                } else {
                    if (index != -1) {
                        selectTeacherList.remove(index);
                    }
                }
                setSelectTeacher();
            }
        });
        selectTeacherTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlSelectTeacher.setAdapter(selectTeacherTagAdapter);
        ftlSelectTeacher.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                selectTeacherList.remove(position);
                setSelectTeacher();
                setAllTeacher();
            }
        });
        setSelectTeacher();
    }

    /**
     * Labels are the name followed by the code in parentheses, the same format as the full list,
     * so teachers who share a name stay distinguishable.
     */
    private void setSelectTeacher() {
        selectTeacherTagAdapter.clearData();
        if (selectTeacherList != null) {
            List<String> tagList = new ArrayList<>();
            for (User user : selectTeacherList) {
                tagList.add(user.getName() + "(" + user.getCode() + ")");
            }
            selectTeacherTagAdapter.addTags(tagList);
        }
        if (selectTeacherList == null || selectTeacherList.size() == 0) {
            sflSelectedTeacher.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelectedTeacher.showContent();
        }
    }

    /**
     * Redraws the full teacher list and re-checks the tags whose ids are selected, in the same way
     * as setGroup.
     */
    private void setAllTeacher() {
        teacherTagAdapter.clearData();
        List<Integer> selectedList = new ArrayList<>();
        if (userList != null) {
            List<String> tagList = new ArrayList<>();
            for (int i=0; i<userList.size(); i++) {
                User item = userList.get(i);
                if (getPosition(item) != -1) {
                    selectedList.add(i);
                }
                tagList.add(item.getName() + "(" + item.getCode() + ")");
            }
            teacherTagAdapter.addTags(tagList);
            int[] selectedIds = new int[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                selectedIds[i] = selectedList.get(i);
            }
            teacherTagAdapter.setSelectedPositions(selectedIds);
        }
        if (userList == null || userList.size() == 0) {
            sflAllTeacher.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAllTeacher.showContent();
        }
    }

    /**
     * User counterpart of getPosition(Group); searches selectTeacherList by id and returns -1 when
     * absent.
     */
    private int getPosition(User user) {
        if (selectTeacherList == null || selectTeacherList.size() == 0) return -1;
        for (int index = 0; index< selectTeacherList.size(); index++) {
            if (selectTeacherList.get(index).getId() == user.getId()) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void showKeyBoard(View readEdit) {
        InputMethodManager inputMethodManager = (InputMethodManager) readEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first because showSoftInput acts on a view that has focus.
            readEdit.requestFocus();
            inputMethodManager.showSoftInput(readEdit, 0);
        }
    }

    /**
     * Hides the keyboard using the given view's window token, then clears etSearch's focus
     * whichever view was passed in.
     */
    public void hideKeyBoard(View readEdit) {
        InputMethodManager inputMethodManager = (InputMethodManager) readEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(readEdit.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    /**
     * Joins the selected group ids with commas; for example, ids 5 and 9 give "5,9", and no
     * selection gives no ids.
     */
    private String getGroupIds() {
        String ids = "";
        for (Group group : selectGroupList) {
            if (StringUtil.isEmpty(ids)) {
                ids += group.getId();
            } else {
                ids += "," + group.getId();
            }
        }
        return ids;
    }
}

/*
 * Shows the students of one homework in a paged list, split into a submitted and an unsubmitted
 * tab. The list can be filtered by group, sub-group, mark status and a name-or-code search.
 * Startup reads the Homework from the intent and fetches the group list; that triggers getCount,
 * which rebuilds the tabs and calls getData, and every filter change resets page to 1 and runs the
 * same chain. Students selected in the adapter are evaluated in batches through EvaluateDialog,
 * whose choice comes back by broadcast and is submitted after a two second window in which it can
 * be undone. The fields page, state, groupId, selectSubGroupId, selectMarkStatus and the search
 * text together form the current query.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.homework.HomeworkStudentListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkGroup;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HomeworkStudentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code for the student detail screen; onActivityResult only acts on results carrying
     * it.
     */
    public static final int REQ_MARK = 1;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.hsvSubGroup)
    HorizontalScrollView hsvSubGroup;
    @Bind(R.id.llSubGroup)
    LinearLayout llSubGroup;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.llMarkStatus)
    LinearLayout llMarkStatus;
    @Bind(R.id.stvMarkStatus)
    SuperTextView stvMarkStatus;
    @Bind(R.id.tvMinusScore)
    TextView tvMinusScore;
    @Bind(R.id.llTab) LinearLayout llTab;
    private Homework homework;
    /**
     * Next page to request, starting at 1; getData advances it after each non-empty normal load,
     * and every filter change sets it back to 1.
     */
    private int page = 1;
    /**
     * Selected tab value sent as the state parameter: "1" for the first tab, labelled with the
     * finished count, and "0" for the second, labelled with the unfinished count.
     */
    private String state = "1";
    /**
     * Zero means no group filter; getCount and getData send groupId only when it is non-zero.
     */
    private long groupId = 0;
    private int index = 0;
    private LayoutInflater inflater;
    private HomeworkStudentListAdapter mAdapter;
    /**
     * Stays true until the first getCount succeeds, so onResume does not fetch counts a second
     * time while the startup chain from initGroup is still running.
     */
    private boolean isFirst = true;
    private List<HomeworkUser> homeworkUserList = new ArrayList<>();
    /**
     * Server flag set by getCount; the unfinished tab can show the reminder and deduct-points
     * buttons only while it is set.
     */
    private boolean showUnFinishNotice = false;
    InputNumberDialog inputNumberDialog;
    /**
     * Timestamps of evaluation batches that were undone; addEvaluate drops any batch whose
     * timestamp is in this set.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Timestamp of the most recent evaluation broadcast; it identifies the pending batch that undo
     * cancels.
     */
    private long lastTime = 0;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private List<HomeworkGroup> homeworkGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    /**
     * Sub-group sent with the last evaluation broadcast, separate from selectSubGroupId, which
     * filters the list.
     */
    private long subGroupId = 0;
    /**
     * Zero means no sub-group filter; tapping the selected sub-group tab again returns it to zero.
     */
    private long selectSubGroupId = 0;
    private EvaluateDialog evaluateDialog;
    private EvaluateItem evaluateItem;
    /**
     * Both receivers are registered in initView and released in onDestroy.
     */
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;
    /**
     * Index into markStatusList of the chosen mark filter, or -1 for none; getData sends it as
     * markStatus only on the state "1" tab.
     */
    private int selectMarkStatus = -1;
    /**
     * Labels shown in the mark-status picker; the server receives the chosen index, not the text.
     */
    String[] markStatusList={"合格", "优秀", "不合格"};
    /**
     * Replaced by a new instance each time getCount succeeds.
     */
    TabView tabView;
    /**
     * Passes the homework as a serializable extra; initView reads it back and every request uses
     * it, so the activity cannot work without it.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // homework must be read before initTitleBar and initGroup, which both use it immediately.
        homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        // initGroup issues the first request, and its success leads through getCount to getData,
        // so no direct list load is needed here.
        initGroup();
        initMarkStatus();
        listview.setOnItemClickListener(this);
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
                // Only the keyboard's search action starts a fresh search from page 1; any other
                // action returns false and is left to the system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData(false);
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        // Receives the evaluation chosen in EvaluateDialog, stores it and waits two seconds before
        // submitting. Example: broadcasts at 1000 ms and 1500 ms set lastTime to 1500. The first
        // runnable, firing near 3000 ms, sees t=1000 differ from lastTime, so it leaves the undo
        // bar visible for the newer batch. It still submits its own batch unless 1000 is in
        // cancelSet.
        evaluateStudentReceiver = EvaluateStudentReceiver.register(HomeworkStudentListActivity.this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(final EvaluateItem evaluateItem, final List<EvaluateStudent> evaluateStudentList, final long subGroupId) {
                HomeworkStudentListActivity.this.evaluateItem = evaluateItem;
                HomeworkStudentListActivity.this.evaluateStudentList.clear();
                HomeworkStudentListActivity.this.evaluateStudentList.addAll(evaluateStudentList);
                HomeworkStudentListActivity.this.subGroupId = subGroupId;
                lastTime = new Date().getTime();
                final long t = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                clearEditMode();
                // The runnable checks the captured t rather than lastTime, so each delayed
                // submission tests undo against its own batch only.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (t == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        addEvaluate(t, evaluateItem, evaluateStudentList, subGroupId);
                    }
                }, 2000);
            }
        });
        // Flags a listed student as evaluated only when the evaluation refers to this homework
        // with relative type 3, the type that evaluate and addEvaluate attach; the inner break
        // stops at the first user with a matching id.
        evaluateTextReceiver = EvaluateTextReceiver.register(HomeworkStudentListActivity.this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> list) {
                for (EvaluateStudent evaluateStudent : list){
                    for (HomeworkUser homeworkUser: homeworkUserList){
                        if (homeworkUser.getUserId() == evaluateStudent.getUserId()
                                && evaluateStudent.getRelativeId() == homework.getId()
                                && evaluateStudent.getRelativeType() == 3){
                            homeworkUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                clearEditMode();
            }
        });
    }

    protected void initTitleBar() {
        mTitleBar.setTitle(homework.getName() + " - " + getString(R.string.homework_info));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter shares homeworkUserList, so every change to that list must be followed by
        // notifyDataSetChanged. The callback receives the number of selected students. Zero
        // restores the prompt label, and a count equal to the list size sets the select-all tag to
        // "1", which tells llSelectAll to clear instead of select.
        mAdapter = new HomeworkStudentListAdapter(HomeworkStudentListActivity.this, homeworkUserList, homework,
                new HomeworkStudentListAdapter.IOnEvaluateStudentItemClickListener(){
                    @Override
                    public void onEvaluateStudentEditItemClick(int c) {
                        if (c == 0){
                            tvMultipleEvaluate.setText("选择学生");
                        }else {
                            tvMultipleEvaluate.setText("点评学生(" + c + ")");
                        }
                        if (c == homeworkUserList.size()){
                            imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                            imgChoose.setTag("1");
                        }else{
                            imgChoose.setTag("0");
                            imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                        }
                    }
                });
        listview.setAdapter(mAdapter);
        // Load-more leaves page as it is, since it already points at the next page;
        // pull-to-refresh starts over at page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(false);
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initMarkStatus(){
        // While a mark filter is set, the right icon works as a clear button that drops the filter
        // and reloads; with no filter it opens the picker by clicking the row.
        stvMarkStatus.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectMarkStatus != -1){
                    resetMarkStatus();
                    page = 1;
                    getData(false);
                }else{
                    stvMarkStatus.performClick();
                }
            }
        });
    }

    /**
     * Clears the mark filter and shows its row only on the state "1" tab, since markStatus is only
     * sent there; callers set state first so the visibility matches the new tab.
     */
    private void resetMarkStatus(){
        selectMarkStatus = -1;
        stvMarkStatus.setRightString(getString(R.string.not_set));
        stvMarkStatus.setRightIcon(R.drawable.add);
        if (state.equals("1")){
            llMarkStatus.setVisibility(View.VISIBLE);
        }else {
            llMarkStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the homework's groups. With more than one group, a tab strip is built and the first
     * group is preselected along with its sub-groups. With exactly one group, no strip is shown
     * and groupId stays 0, but its sub-groups are still listed. With none, no group filter
     * applies. Each successful path ends in getCount, which reloads the list.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        httpClient.get("/homework/GetHomeworkGroupList", params, new HttpBaseHandler<List<HomeworkGroup>>(this) {
            @Override
            public BaseResult<List<HomeworkGroup>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<HomeworkGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<HomeworkGroup> result, Header[] headers) {
                homeworkGroupList.clear();
                homeworkGroupList.addAll(result);
                llGroup.removeAllViews();
                if (homeworkGroupList != null && homeworkGroupList.size()>1) {
                    List<Group> groupList = new ArrayList<>();
                    for (int i = 0; i < homeworkGroupList.size(); i++) {
                        HomeworkGroup h = homeworkGroupList.get(i);
                        groupList.add(new Group(h));
                        if (i == 0) {
                            groupId = h.getGroupId();
                            if (h.getSubGroupList() != null){
                                subGroupList.addAll(h.getSubGroupList());
                            }
                            initSubGroup();
                        }
                    }
                    GroupTabView tabView = new GroupTabView(mContext, groupList,
                            groupId, true, new GroupTabView.ITabClickListener() {
                        // Switching group resets the sub-group filter, the tab back to state "1",
                        // the mark filter and edit mode, then recounts; getCount then reloads the
                        // list.
                        @Override
                        public void onClick(Group g) {
                            groupId = g.getId();
                            subGroupList.clear();
                            selectSubGroupId = 0;
                            // Copies the sub-groups from the first entry whose group id matches,
                            // then stops.
                            for (HomeworkGroup h : homeworkGroupList){
                                if(h.getGroupId() != groupId){
                                    continue;
                                }
                                if (h.getSubGroupList() != null){
                                    subGroupList.addAll(h.getSubGroupList());
                                }
                                break;
                            }
                            initSubGroup();
                            page = 1;
                            state = "1";
                            resetMarkStatus();
                            clearEditMode();
                            getCount();
                        }
                    });
                    llGroup.addView(tabView);
                    llGroup.setVisibility(View.VISIBLE);
                }else{
                    llGroup.setVisibility(View.GONE);
                    if (homeworkGroupList.size() == 1){
                        if (homeworkGroupList.get(0).getSubGroupList() != null){
                            subGroupList.addAll(homeworkGroupList.get(0).getSubGroupList());
                        }
                        initSubGroup();
                    }
                }
                getCount();
            }
        });
    }

    /**
     * Rebuilds one tab per sub-group and stores the sub-group id as each view's tag, so the shared
     * click handler knows which tab was tapped; the row is hidden when the list is empty.
     */
    private void initSubGroup(){
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup item = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            view.setTag(item.getId());
            TextView tvTag = view.findViewById(R.id.tvTag);
            tvTag.setText(item.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tab deselects it and clears the filter to 0; tapping
                    // another tab first clears every tab's selected state, so only one tab shows
                    // as selected.
                    long subGroupId = (long)v.getTag();
                    if (selectSubGroupId == subGroupId){
                        selectSubGroupId = 0;
                        v.setSelected(false);
                    }else{
                        selectSubGroupId = subGroupId;
                        for (int i = 0; i < llSubGroup.getChildCount(); i++) {
                            llSubGroup.getChildAt(i).setSelected(false);
                        }
                        v.setSelected(true);
                    }
                    page = 1;
                    state = "1";
                    resetMarkStatus();
                    clearEditMode();
                    getCount();
                }
            });
            llSubGroup.addView(view);
        }
        if (subGroupList.size() > 0){
            hsvSubGroup.setVisibility(View.VISIBLE);
        }else {
            hsvSubGroup.setVisibility(View.GONE);
        }
    }
    /**
     * Rebuilds the two-tab control from the count labels, with values "1" and "0", preselecting
     * the current state; it runs after each getCount so the counts shown stay current.
     */
    private void initTabControlView(String[] items){
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem(items[0], "1"));
        list.add(new SelectListItem(items[1], "0"));
        tabView = new TabView(mContext, list, state,
                true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // Switching tabs hides the reminder and deduct buttons immediately; getData shows
                // them again only when the new tab qualifies.
                state = selectListItem.getValue();
                tvSendMsg.setVisibility(View.GONE);
                tvMinusScore.setVisibility(View.GONE);
                resetMarkStatus();
                page = 1;
                clearEditMode();
                getData(false);
            }
        });
        llTab.addView(tabView);
    }
    @OnClick({R.id.tvSendMsg, R.id.tvCancel, R.id.llCancel, R.id.llMultipleEvaluate
            , R.id.tvMultipleEvaluate, R.id.llSelectAll, R.id.stvMarkStatus, R.id.tvMinusScore})
    public void onClick(View v){
        // Single handler for every click forwarded by the view binder, dispatched on the view id.
        switch (v.getId()){
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // The tag holds "0" or "1", set by clearEditMode and the adapter callback; "0"
                // means not every student is selected, so the tap selects all.
                if (imgChoose.getTag().toString().equals("0")) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.tvMultipleEvaluate:
                // Keeps list order and takes only students whose id maps to true, so students that
                // were selected and then unselected again are skipped.
                List<HomeworkUser> chooseList = new ArrayList<HomeworkUser>();
                Map<Long, Boolean> maps = mAdapter.getSelectStudentMaps();
                for (HomeworkUser model : homeworkUserList) {
                    if (maps.containsKey(model.getUserId())) {
                        if (maps.get(model.getUserId())) {
                            chooseList.add(model);
                        }
                    }
                }
                // An empty selection stops here with a toast and opens no dialog.
                if (chooseList.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(chooseList);
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.stvMarkStatus:
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_homework_mark_status),
                        markStatusList, selectMarkStatus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Values of which outside 0 to 2 are ignored or rejected with a
                                // toast before they can index markStatusList.
                                if (which >= markStatusList.length){
                                    return;
                                }
                                if (which < 0) {
                                    CommonUtils.showToast("请选择作业评价");
                                    return;
                                }
                                selectMarkStatus = which;
                                stvMarkStatus.setRightIcon(R.drawable.icon_clear);
                                stvMarkStatus.setRightString(markStatusList[which]);
                                page = 1;
                                getData(false);
                            }
                        }
                        , getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvMinusScore:
                if (inputNumberDialog == null ){
                    // The dialog is built on first use and then reused; the entered number must be
                    // confirmed in a second dialog before minusScore sends it.
                    inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_un_finish),"5", 25, 1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(final String content) {
                            final int point = Integer.parseInt(content);
                            DialogLoader.getInstance().showConfirmDialog(mContext,mContext.getString(R.string.tip_point_un_finish), mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            minusScore(point);
                                        }
                                    }
                                    , mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    });
                }
                inputNumberDialog.show();
                break;
        }
    }

    /**
     * Switches the adapter into selection mode and swaps the evaluate button for the selection
     * bar; clearEditMode reverses this.
     */
    private void setEditMode(){
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Also drops every selection and resets the select-all tag to "0", so leaving edit mode never
     * carries old choices into the next batch.
     */
    private void clearEditMode(){
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        mAdapter.clearSelectAll();
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the adapter; position is passed on so the returned result can update
        // the same row.
        HomeworkUser user = (HomeworkUser) parent.getAdapter().getItem(position);
        // Status 0 keeps the detail screen closed and shows a toast instead.
        if (user.getStatus() == 0) {
            CommonUtils.showToast("该学生未交作业");
        } else {
            HomeworkStudentDetailActivity.actionStartForResult(this, homework, user, position, REQ_MARK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A redo request reloads from page 1; otherwise only the returned row is updated in place,
        // to status 2 with its best flag, without a reload.
        if (resultCode == RESULT_OK){
            if (requestCode == REQ_MARK){
                if (data.getBooleanExtra(ConstantsUtil.BUNDLE_NEED_RE_DO, false)) {
                    page = 1;
                    getData(false);
                } else {
                    boolean best = data.getBooleanExtra(ConstantsUtil.BUNDLE_IS_BEST, false);
                    int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
                    HomeworkUser homeworkUser = (HomeworkUser) mAdapter.getItem(position);
                    homeworkUser.setStatus(2);
                    homeworkUser.setIsBest(best);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Refreshes the counts and the list when returning from another screen, but not on the
        // first resume, where initGroup already starts that chain.
        if (!isFirst) {
            getCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        EvaluateStudentReceiver.unregister(HomeworkStudentListActivity.this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(HomeworkStudentListActivity.this, evaluateTextReceiver);
    }

    /**
     * Asks for the finished and unfinished counts under the same group and sub-group filters as
     * the list, then stores the server flags, rebuilds the tabs and reloads the list.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0){
            params.put("subGroupId", selectSubGroupId);
        }
        httpClient.post("/homework/getcount", params, new HttpBaseHandler<AnswerUserCount>(mContext) {
            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }

            @Override
            public void onSuccess(AnswerUserCount result, Header[] headers) {
                try {
                    // isFirst is cleared only on success, so if the first count fails, onResume
                    // retries it.
                    isFirst = false;
                    showUnFinishNotice = result.isShowUnFinishNotice();
                    mAdapter.setShowImageMark(result.isShowImageMark());
                    String[] strings = new String[2];
                    strings[0] = "已交作业(" + result.getFinishCount() + ")";
                    strings[1] = "未交作业(" + result.getUnFinishCount() + ")";
                    initTabControlView(strings);
                    // Reloads in update mode only once pages have been loaded. On page one it does
                    // a normal load so that page advances.
                    getData(page > 1);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the list query from the current filters. A normal load asks for page page with 10
     * rows. An update reloads every row already shown in one request, using pageIndex 1 and
     * pageSize (page-1)*10. After three pages, page is 4, so 30 rows come back; with page at 1 it
     * asks for 10.
     */
    private void getData(final boolean update) {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        params.put("state", state);
        if (update){
            params.put("pageIndex", 1);
            params.put("pageSize", page > 1 ? (page - 1) * 10 : 10);
        }else{
            params.put("pageIndex", page);
            params.put("pageSize", 10);
        }
        if (state.equals("1") && selectMarkStatus != -1){
            params.put("markStatus", selectMarkStatus);
        }
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (selectSubGroupId != 0){
            params.put("subGroupId", selectSubGroupId);
        }
        // The search text is tested untrimmed but sent trimmed.
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("NameOrCode", etSearch.getText().toString().trim());
        }
        httpClient.post("/homework/GetHomeworkStudentList", params, new HttpBaseHandler<PageList<HomeworkUser>>(this) {
            @Override
            public BaseResult<PageList<HomeworkUser>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<HomeworkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<HomeworkUser> result, Header[] headers) {
                // A first page or an update replaces the list; any other load appends to it.
                if (page == 1 || update){
                    homeworkUserList.clear();
                }
                homeworkUserList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // page advances only after a non-empty normal load; a load-more that returns
                // nothing leaves it unchanged and, if rows are already shown, reports that loading
                // is complete.
                if (!result.getList().isEmpty()) {
                    if (!update){
                        page++;
                    }
                } else {
                    if (!homeworkUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // An empty result hides every batch action; otherwise the evaluate button comes
                // back only when the selection bar is not open.
                if (homeworkUserList.size() == 0) {
                    mLlStateful.showEmpty();
                    llMultipleEvaluate.setVisibility(View.GONE);
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE) {
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    }
                    if (state == "0" && showUnFinishNotice) {
                        tvSendMsg.setVisibility(View.VISIBLE);
                        tvMinusScore.setVisibility(View.VISIBLE);
                    } else {
                        tvSendMsg.setVisibility(View.GONE);
                        tvMinusScore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the refresh or load-more animation always
                // stops.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * The reminder is sent whether the dialog is confirmed or cancelled; cancelling sends an empty
     * custom tip.
     */
    private void sendMsg() {
        CustomMessageTipDialog dialog = new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customTip) {
                sendUnFinishMsg(customTip);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        });
        dialog.show();

    }

    /**
     * Sends the unfinished-homework reminder for this homework with the optional custom text; the
     * list is not reloaded afterwards.
     */
    private void sendUnFinishMsg(String customTip) {
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        params.put("customTip", customTip);
        httpClient.post("/homework/SendUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("提醒成功");
            }
        });
    }

    /**
     * Sends the confirmed points for this homework; the list is not reloaded afterwards.
     */
    private void minusScore(int point) {
        RequestParams params = new RequestParams();
        params.put("id", homework.getId());
        params.put("point", point);
        httpClient.post("/homework/MinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }
            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Wraps a single student in a list for the batch path; null is ignored.
     */
    public void evaluate(HomeworkUser model) {
        if (model == null) return;
        List<HomeworkUser> list = new ArrayList<>();
        list.add(model);
        evaluate(list);
    }

    /**
     * Turns the students into EvaluateStudent records tied to this homework with relative type 3
     * and opens the shared EvaluateDialog. An already added dialog is removed first so show can
     * add it again with the new arguments. Only the first student's status decides whether the
     * dialog is limited to negative items.
     */
    public void evaluate(List<HomeworkUser> list) {
        if(list == null || list.size() == 0) return;
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> students = new ArrayList<>();
        for (HomeworkUser user : list){
            EvaluateStudent student = new EvaluateStudent();
            student.setUserId(user.getUserId());
            student.setUserCode(user.getUserCode());
            student.setUserName(user.getUserName());
            student.setUserPhoto(user.getUserPhoto());
            student.setGroupId(user.getGroupId());
            student.setRelativeId(homework.getId());
            student.setRelativeName(homework.getName());
            student.setRelativeType(3);
            students.add(student);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) students);
        if (list.get(0).getStatus() == 0){
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        }
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }


    /**
     * Undo marks only the batch identified by lastTime; a batch whose two second window has
     * already ended has been sent and is not affected.
     */
    private void cancelEvaluate() {
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    /**
     * Runs when a batch's delay ends. Students are sent as indexed StudentIds[0], StudentIds[1]
     * and so on. GroupId is taken from the last student, and the batch is dropped when it is 0. On
     * success, matching rows are flagged as evaluated; unlike the text receiver, this matches on
     * user id alone.
     */
    private void addEvaluate(long t, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        if (cancelSet.contains(t)) return;
        if (evaluateItem == null || evaluateStudentList.size() == 0) return;
        RequestParams params = new RequestParams();
        int count = 0;
        long groupId = 0;
        for (EvaluateStudent student : evaluateStudentList) {
            params.put("StudentIds[" + count + "]", student.getUserId());
            count++;
            groupId = student.getGroupId();
        }
        if (count == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        params.put("subGroupId", subGroupId);
        params.put("relativeId", homework.getId());
        params.put("relativeName", homework.getName());
        params.put("relativeType", 3);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord",
                params, new HttpBaseHandler<Evaluate>(this, false) {
                    @Override
                    public BaseResult<Evaluate> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<Evaluate>>() {
                        });
                    }

                    @Override
                    public void onSuccess(Evaluate result, Header[] headers) {
                        super.onSuccess(result, headers);
                        for (EvaluateStudent student : evaluateStudentList){
                            for (HomeworkUser user: homeworkUserList){
                                if (user.getUserId() == student.getUserId() ){
                                    user.setHasEvaluate(true);
                                    break;
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds the same EvaluateStudent record that evaluate builds, for one student, and opens that
     * student's evaluation detail screen.
     */
    public void evaluateDetail(HomeworkUser model){
        EvaluateStudent student = new EvaluateStudent();
        student.setUserId(model.getUserId());
        student.setUserCode(model.getUserCode());
        student.setUserName(model.getUserName());
        student.setUserPhoto(model.getUserPhoto());
        student.setGroupId(model.getGroupId());
        student.setRelativeId(homework.getId());
        student.setRelativeName(homework.getName());
        student.setRelativeType(3);
        StudentEvaluateDetailActivity.actionStart(this, student);
    }

    public void toImageMark(HomeworkUser model){
        HomeworkImageMarkActivity.actionStart(this, homework, model);
    }
}

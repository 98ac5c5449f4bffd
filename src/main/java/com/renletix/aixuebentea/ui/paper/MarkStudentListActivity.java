/*
 * Shows the students of one paper for marking, filtered by group, sub-group, answer-status tab and
 * a name search, and loads them page by page into a ListView. initView reads the paper and starts
 * initGroup, which fetches the paper's groups and builds the group and sub-group tabs. It then
 * calls getCount; the counts rebuild the status tabs, and getData then fetches the rows. Every
 * filter change resets page to 1, leaves multi-select mode and reloads. The shared state (page,
 * state, groupId, selectSubGroupId and markUserList, which the adapter also displays) is what each
 * request reads. Evaluations made in the evaluate dialog return through broadcast receivers and
 * are sent two seconds later, unless llCancel is tapped first.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.adapter.paper.MarkStudentListAdapter;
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
import com.renletix.aixuebentea.model.paper.AnswerUserCount;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.ui.evaluate.StudentEvaluateDetailActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperCostTimeRankActivity;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefresh;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefreshReceiver;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MarkStudentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final int RESULT_LAND = 1001;
    public static final int RESULT_PORTRAIT = 1002;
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
    @Bind(R.id.tvMinusScore)
    TextView tvMinusScore;

    @Bind(R.id.llTab)
    LinearLayout llTab;



    InputNumberDialog inputNumberDialog;
    /**
     * The next page index to request: getData increments it after any non-empty page, and refresh,
     * search and every filter change reset it to 1.
     */
    private int page = 1;

    private LayoutInflater inflater;
    /**
     * The status filter sent to the server. "3" is the submitted tab, "4" is answering and "5" is
     * not started, matching the tab labels built in getCount.
     */
    private String state = "3";
    /**
     * 0 means no group filter; getCount and getData only add groupId when it is non-zero.
     */
    private long groupId = 0;
    private int index = 0;
    /**
     * Stays true until the first getCount succeeds; while true, onResume skips its reload so the
     * initial load started from initGroup is not duplicated.
     */
    private boolean isFirst = true;

    private List<MarkUser> markUserList = new ArrayList<>();
    private MarkStudentListAdapter mAdapter;
    private Paper paper;
    /**
     * Static, so it persists across instances. It is set from the marking screen's result or
     * broadcast, and while it is true onResume does not reload the list.
     */
    public static boolean isRemark = false;
    private boolean showUnFinish = false;
    /**
     * Comes from the count response. Together with the current tab it decides whether the remind
     * and deduct-score actions are shown.
     */
    private boolean showUnFinishNotice = false;
    private boolean showImageMark = false;
    private PaperMarkRefreshReceiver paperMarkRefreshReceiver;
    private EvaluateItem evaluateItem;
    private EvaluateDialog evaluateDialog;
    /**
     * Timestamps of evaluation batches the user undid; addEvaluate skips any batch whose time is
     * in this set.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Time of the most recently received evaluation batch. It serves as that batch's id for undo
     * and for deciding when llCancel may be hidden.
     */
    private long lastTime = 0;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    EvaluateStudentReceiver evaluateStudentReceiver;
    EvaluateTextReceiver evaluateTextReceiver;
    /**
     * The sub-group carried by the last evaluation broadcast, separate from selectSubGroupId,
     * which is the list filter.
     */
    private long subGroupId = 0;
    private List<PaperGroup> paperGroupList = new ArrayList<>();
    private List<SubGroup> subGroupList = new ArrayList<>();
    /**
     * The sub-group filter chip currently selected; 0 means none is selected and the parameter is
     * left out of requests.
     */
    private long selectSubGroupId = 0;
    TabView tabView;

    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, MarkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    /**
     * With showUnFinish true, initTabControlView starts on the answering tab ("4") instead of the
     * submitted tab.
     */
    public static void actionStart(Context context, Paper paper, boolean showUnFinish) {
        Intent intent = new Intent(context, MarkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_UN_FINISH, showUnFinish);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_student_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The paper extra must be present: the title, every request and the evaluation records
        // dereference it.
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        showUnFinish = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_UN_FINISH, false);
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        initGroup();
        listview.setOnItemClickListener(this);
        // Clearing focus before showing the keyboard keeps a tap on the search box from only
        // moving focus.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query; it restarts at page 1 and
                // getData reads the box's current text as the name filter.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        paperMarkRefreshReceiver = PaperMarkRefreshReceiver.register(this, new PaperMarkRefreshReceiver.IOnPaperMarkRefreshListener() {
            @Override
            public void onRefresh(PaperMarkRefresh paperMarkRefresh) {
                // The broadcast carries a row position, so it is checked against the adapter's
                // current size. For example, with 10 rows loaded an index of 10 is ignored, since
                // the list may have been reloaded since marking began.
                if (paperMarkRefresh.getIndex() >= 0 && paperMarkRefresh.getIndex() < mAdapter.getCount()) {
                    MarkUser markUser = (MarkUser) mAdapter.getItem(paperMarkRefresh.getIndex());
                    // The score arrives as text and must parse as a number; the row's total is
                    // updated in place without a reload.
                    markUser.setTotalScore(Double.parseDouble(paperMarkRefresh.getScore()));
                    isRemark = paperMarkRefresh.isRemark();
                    mAdapter.notifyDataSetChanged();
                }

            }

        });
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem newEvaluateItem, List<EvaluateStudent> newEvaluateStudentList, long newSubGroupId) {
                // The fields keep the latest batch; the delayed runnable below uses its own
                // captured parameters, so a newer batch cannot overwrite an older batch's pending
                // submission.
                evaluateItem = newEvaluateItem;
                evaluateStudentList.clear();
                evaluateStudentList.addAll(newEvaluateStudentList);
                subGroupId = newSubGroupId;
                // The current time becomes this batch's id. cancelEvaluate adds lastTime to
                // cancelSet, so only the newest batch can be undone.
                lastTime = (new Date()).getTime();
                final long time = lastTime;
                llCancel.setVisibility(View.VISIBLE);
                // Leaving multi-select here clears the selection that produced this batch.
                clearEditMode();
                // Submission is delayed so it can still be undone through llCancel
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The undo button is hidden only if no newer batch has arrived. For
                        // example, batch A at 1000 ms and B at 1500 ms: A's runnable at 3000 ms
                        // sees lastTime 1500, so the button stays up for B's own window.
                        if (time == lastTime) {
                            llCancel.setVisibility(View.GONE);
                        }
                        // Runs whether or not the batch was undone; addEvaluate itself checks
                        // cancelSet and returns for a cancelled time.
                        addEvaluate(time, newEvaluateItem, newEvaluateStudentList, newSubGroupId);
                    }
                }, 2000);


            }

        });
        evaluateTextReceiver = EvaluateTextReceiver.register(this, new EvaluateTextReceiver.IOnEvaluateTextListener() {
            @Override
            public void onClickEvaluateText(List<EvaluateStudent> newEvaluateStudentList) {
                // A row is flagged only if its user id matches and the record refers to this paper
                // with relativeType 2, the type evaluate() assigns for papers; the inner break
                // stops at the first matching row.
                for (EvaluateStudent evaluateStudent : newEvaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        if (markUser.getUserId() == evaluateStudent.getUserId()
                                && evaluateStudent.getRelativeId() == paper.getId() && evaluateStudent.getRelativeType() == 2) {
                            markUser.setHasEvaluate(true);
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
        // The title shows the paper name joined to the mark-paper string with a dash.
        mTitleBar.setTitle(paper.getName() + "-" + getString(R.string.mark_paper));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }

        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();

        // The only title action opens the ranking by time spent for this paper.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.cost_rank)) {
            @Override
            public void performAction(View view) {
                PaperCostTimeRankActivity.actionStart(MarkStudentListActivity.this, paper);
            }
        });
    }

    private void initRefreshLayout() {
        // The adapter reports how many students are selected. The button text shows that count,
        // and imgChoose's tag becomes "1" only when every loaded row is selected, for example 10
        // of 10. The llSelectAll click reads that tag.
        mAdapter = new MarkStudentListAdapter(this, markUserList, paper, new MarkStudentListAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentEditItemClick(int studentCount) {
                if (studentCount == 0)
                    tvMultipleEvaluate.setText("选择学生");
                else
                    tvMultipleEvaluate.setText("点评学生(" + studentCount + ")");
                if (studentCount == markUserList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");

                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);
        // Load-more requests the current page value, which getData has already advanced past the
        // last non-empty page; pull-to-refresh restarts at page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Starts a first load through the onRefresh callback as soon as the list is set up.
        refreshLayout.autoRefresh();
    }

    private void initGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paper.getId());
        // The group list decides which tabs appear and gives the default groupId before counts and
        // rows are fetched.
        httpClient.get("/paper/GetPaperGroupList", requestParams, new HttpBaseHandler<List<PaperGroup>>(this) {
            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> result, Header[] headers) {
                // The response replaces any earlier group list.
                paperGroupList.clear();
                paperGroupList.addAll(result);
                llGroup.removeAllViews();
                // Group tabs appear only for two or more groups. With exactly one group the tab
                // strip is hidden but its sub-groups are still shown; with none, no sub-groups are
                // shown.
                if (paperGroupList != null && paperGroupList.size() > 1) {
                    List<Group> groupList = new ArrayList<>();
                    for (int i = 0; i < paperGroupList.size(); i++) {
                        PaperGroup paperGroup = paperGroupList.get(i);
                        Group group = new Group(paperGroup);
                        groupList.add(group);
                        if (i == 0) {
                            // The first group is the default selection, so its id becomes the
                            // filter and its sub-groups fill the chip row.
                            groupId = paperGroup.getGroupId();
                            if (paperGroup.getSubGroupList() != null)
                                subGroupList.addAll(paperGroup.getSubGroupList());
                            initSubGroup();
                        }
                    }
                    // The tab view is created with groupId already set, so the first group is
                    // shown as selected.
                    GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            // Switching group clears the sub-groups and the sub-group selection,
                            // rebuilds the chips for the new group, and reloads counts, which in
                            // turn rebuild the status tabs and the rows.
                            groupId = group.getId();
                            subGroupList.clear();
                            selectSubGroupId = 0;
                            for (PaperGroup paperGroup : paperGroupList) {
                                if (paperGroup.getGroupId() != groupId)
                                    continue;
                                if (paperGroup.getSubGroupList() != null)
                                    subGroupList.addAll(paperGroup.getSubGroupList());
                                break;
                            }
                            initSubGroup();
                            page = 1;
                            state = "3";
                            clearEditMode();
                            getCount();
                        }
                    });
                    llGroup.addView(groupTabView);
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                    if (paperGroupList.size() == 1) {
                        if (paperGroupList.get(0).getSubGroupList() != null)
                            subGroupList.addAll(paperGroupList.get(0).getSubGroupList());
                        initSubGroup();
                    }
                }
                // Counts are requested in every branch, so the status tabs and the first data load
                // always follow the group setup.
                getCount();
            }

        });
    }

    private void initSubGroup() {
        // Rebuilds the chip row from subGroupList; each chip's tag holds its sub-group id, which
        // the click handler reads back.
        llSubGroup.removeAllViews();
        for (int i = 0; i < subGroupList.size(); i++) {
            SubGroup subGroup = subGroupList.get(i);
            View view = inflater.inflate(R.layout.sub_group_tab_item, null);
            view.setTag(subGroup.getId());
            TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
            tvTag.setText(subGroup.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag was set from getId(), so it is read back as a boxed long.
                    long subGroupId = (long) view.getTag();
                    // Tapping the selected chip clears the filter. Any other chip becomes the
                    // single selection, so every chip is deselected before the tapped one is
                    // marked.
                    if (subGroupId == selectSubGroupId) {
                        selectSubGroupId = 0;
                        view.setSelected(false);
                    } else {
                        selectSubGroupId = subGroupId;
                        for (int subChildIndex = 0; subChildIndex < llSubGroup.getChildCount(); subChildIndex++) {
                            View subChildView = llSubGroup.getChildAt(subChildIndex);
                            subChildView.setSelected(false);
                        }
                        view.setSelected(true);
                    }
                    // Any chip change resets page and tab and reloads counts, because the counts
                    // depend on the sub-group.
                    page = 1;
                    state = "3";
                    clearEditMode();
                    getCount();
                }
            });
            llSubGroup.addView(view);
        }
        // The chip row is hidden when the current group has no sub-groups.
        if (subGroupList.size() > 0) {
            hsvSubGroup.setVisibility(View.VISIBLE);
        } else {
            hsvSubGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Called after every count load, so the tab labels always show fresh counts. Because state is
     * reset here, a count reload returns to the default tab ("4" if showUnFinish, else "3").
     */
    private void initTabControlView(String[] tabNameArr) {
        state = this.showUnFinish ? "4" : "3";
        llTab.removeAllViews();
        List<SelectListItem> selectListItemList = new ArrayList<>();
        // The labels array must be in submitted, answering, not-started order to line up with the
        // values 3, 4 and 5.
        selectListItemList.add(new SelectListItem(tabNameArr[0], "3"));
        selectListItemList.add(new SelectListItem(tabNameArr[1], "4"));
        selectListItemList.add(new SelectListItem(tabNameArr[2], "5"));
        // The tab view is created with the current state, so the default tab is shown as selected.
        tabView = new TabView(mContext, selectListItemList, state, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // A tab change keeps the counts and only reloads rows, from page 1 and outside
                // multi-select.
                state = selectListItem.getValue();
                page = 1;
                clearEditMode();
                getData();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * Single handler for every clickable view bound in the layout, dispatched by view id.
     */
    @OnClick({R.id.tvSendMsg, R.id.llCancel, R.id.llMultipleEvaluate,  R.id.tvCancel, R.id.llSelectAll, R.id.tvMinusScore, R.id.tvMultipleEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSendMsg:
                sendMsg();
                break;
            case R.id.llCancel:
                cancelEvaluate();
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // The tag is "0" unless every row is selected, so the button selects all rows
                // unless all of them already are, in which case it clears them.
                if (imgChoose.getTag().toString().equals("0")) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.tvMinusScore:
                // The input dialog is created on first use and reused afterward, so its listener
                // stays the same for later taps.
                if (inputNumberDialog == null)
                    inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_un_finish), "5", 25, 1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(String content) {
                            // The entered text must parse as an integer; the deduction is only
                            // sent after the yes/no confirmation.
                            final int point = Integer.parseInt(content);
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_point_un_finish),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            minusScore(point);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );


                        }
                    });
                inputNumberDialog.show();
                break;
            case R.id.tvMultipleEvaluate:
                // This local list shadows the field; it collects the selected rows in list order,
                // counting a row only when its map entry is true.
                List<MarkUser> markUserList = new ArrayList<>();
                Map<Long, Boolean> selectedStudentMap = mAdapter.getSelectStudentMaps();
                for (MarkUser markUser : this.markUserList) {
                    if (selectedStudentMap.containsKey(markUser.getUserId()) && selectedStudentMap.get(markUser.getUserId()))
                        markUserList.add(markUser);
                }
                // With nothing selected, a toast is shown and no dialog opens.
                if (markUserList.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                evaluate(markUserList);
                break;
            default:
                break;

        }

    }

    /**
     * Switches the adapter to selectable rows and swaps the evaluate button for the edit bar.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the normal list, clears every selection and resets imgChoose to "0", so select-all
     * starts from not-all-selected next time.
     */
    private void clearEditMode() {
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
        // A row with status 0 and no finished answers only shows a toast. Otherwise the marking
        // screen opens with the row's position, so its result can update this row.
        MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
        if (markUser.getStatus() == 0 && markUser.getFinishCount() == 0) {
            CommonUtils.showToast("该学生未答题");
        } else {
            PaperMarkNewActivity.actionStartForResult(this, paper, markUser, 0, false, position);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled here. The returned index picks the row (default 0), the score
        // text must be numeric, and isRemark is copied so onResume knows whether to skip its
        // reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            MarkUser markUser = (MarkUser) mAdapter.getItem(data.getIntExtra("index", 0));
            markUser.setTotalScore(Double.parseDouble(data.getStringExtra("score")));
            isRemark = data.getBooleanExtra("isremark", false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity on every resume, before the early return.
        addActivity(this);
        // The reload is skipped after a re-mark and before the first count load; otherwise counts
        // and rows are fetched again from page 1, which also resets the status tab.
        if (isRemark || isFirst)
            return;
        page = 1;
        getCount();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the three receivers registered in initView.
        super.onDestroy();
        removeActivity(this);
        PaperMarkRefreshReceiver.unregister(this, paperMarkRefreshReceiver);
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
        EvaluateTextReceiver.unregister(this, evaluateTextReceiver);
    }

    /**
     * Counts depend only on paper, group and sub-group; the status tab and search text do not
     * affect them.
     */
    private void getCount() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("paperId", paper.getId());
        if (groupId != 0)
            requestParams.put("groupId", groupId);
        if (selectSubGroupId != 0)
            requestParams.put("subGroupId", selectSubGroupId);
        httpClient.post("/paper/getcount", requestParams, new HttpBaseHandler<AnswerUserCount>(mContext) {
            @Override
            public BaseResult<AnswerUserCount> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<AnswerUserCount>>() {
                });
            }


            @Override
            public void onSuccess(AnswerUserCount answerUserCount, Header[] headers) {
                try {
                    // Marks the first load as done, so later onResume calls may reload.
                    isFirst = false;
                    showUnFinishNotice = answerUserCount.isShowUnFinishNotice();
                    showImageMark = answerUserCount.isShowImageMark();
                    mAdapter.setShowImageMark(showImageMark);
                    // Tab labels carry the live counts, for example 12 submitted, 3 answering and
                    // 5 not started.
                    initTabControlView(new String[]{"已交卷(" + answerUserCount.getFinishCount() + ")", "答卷中(" + answerUserCount.getStartCount() + ")", "未答卷(" + answerUserCount.getNotStartCount() + ")"});
                    // Rows are fetched only after the tabs exist, so state holds the tab default.
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests 10 rows of the current page for the current tab, group, sub-group and name filter;
     * the name is added only when the box is not empty.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("paperId", paper.getId());
        requestParams.put("status", state);
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        if (groupId != 0)
            requestParams.put("groupId", groupId);
        if (selectSubGroupId != 0)
            requestParams.put("subGroupId", selectSubGroupId);
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            requestParams.put("StuName", etSearch.getText().toString().trim());
        }

        httpClient.post("/paper/GetMarkStudentList", requestParams, new HttpBaseHandler<PageList<MarkUser>>(this) {
            @Override
            public BaseResult<PageList<MarkUser>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<MarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<MarkUser> result, Header[] headers) {

                // Page 1 replaces the list and later pages append. For example, 10 rows on page 2
                // make 20 loaded and advance page to 3. An empty page with rows already loaded
                // shows the all-loaded toast and leaves page unchanged.
                if (page == 1)
                    markUserList.clear();
                markUserList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!markUserList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");

                }
                // An empty result hides the evaluate, remind and deduct actions, since they act on
                // listed students.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                    llMultipleEvaluate.setVisibility(View.GONE);
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                } else {
                    mLlStateful.showContent();
                    // The evaluate button is restored only when the edit bar is not showing, so a
                    // load-more does not break multi-select mode.
                    if (llMultipleEvaluateEdit.getVisibility() == View.GONE)
                        llMultipleEvaluate.setVisibility(View.VISIBLE);
                    // Remind and deduct appear only on the answering or not-started tab, and only
                    // when the server allows them.
                    if ((state.equals("4") || state.equals("5")) && showUnFinishNotice) {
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
                // The refresh layout is handed to finishRefresh in onFinish, so a pull or
                // load-more is closed even when onSuccess does not run.
                finishRefresh(refreshLayout);

            }
        });
    }

    private void sendMsg() {
        // Confirming sends the typed text. Cancelling still sends the reminder, but with an empty
        // custom tip.
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String content) {
                sendUnFinishMsg(content);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();

    }

    /**
     * Sends the reminder for the whole paper; it does not depend on which rows are listed.
     */
    private void sendUnFinishMsg(String Content) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paper.getId());
        requestParams.put("customTip", Content);
        httpClient.post("/paper/SendUnFinishMsg", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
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
     * Deducts the given points at paper level; the list is not reloaded afterward.
     */
    private void minusScore(int point) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paper.getId());
        requestParams.put("point", point);
        httpClient.post("/paper/MinusScore", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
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
     * Wraps one row in a list so single and batch evaluation share one path.
     */
    public void evaluate(MarkUser markUser) {
        if (markUser == null)
            return;
        List<MarkUser> markUserList = new ArrayList<>();
        markUserList.add(markUser);
        evaluate(markUserList);
    }

    public void evaluate(List<MarkUser> markUserList) {
        if (markUserList == null || markUserList.size() == 0)
            return;
        // One dialog instance is reused. If it is still added, it is removed first so it can be
        // shown again with new arguments.
        if (evaluateDialog == null)
            evaluateDialog = new EvaluateDialog();
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateStudent> evaluateSstudentList = new ArrayList<>();
        // Each student is sent as an evaluation record tied to this paper with relativeType 2,
        // which the text receiver and addEvaluate rely on to match records.
        for (MarkUser markUser : markUserList) {
            EvaluateStudent evaluateStudent = new EvaluateStudent();
            evaluateStudent.setUserId(markUser.getUserId());
            evaluateStudent.setUserCode(markUser.getUserCode());
            evaluateStudent.setUserName(markUser.getUserName());
            evaluateStudent.setUserPhoto(markUser.getUserPhoto());
            evaluateStudent.setGroupId(markUser.getGroupId());
            evaluateStudent.setRelativeId(paper.getId());
            evaluateStudent.setRelativeName(paper.getName());
            evaluateStudent.setRelativeType(2);
            evaluateSstudentList.add(evaluateStudent);
        }
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateSstudentList);
        // The negative-only flag depends only on the first student's status. For example, a batch
        // whose first student has status 0 shows only negative items for everyone.
        if (markUserList.get(0).getStatus() == 0)
            bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, true);
        evaluateDialog.setArguments(bundle);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    /**
     * Only the newest batch can be undone, because lastTime always holds the last received batch's
     * time.
     */
    private void cancelEvaluate() {
        cancelSet.add(lastTime);
        llCancel.setVisibility(View.GONE);
        CommonUtils.showToast("撤销操作成功");
    }

    private void addEvaluate(long time, EvaluateItem evaluateItem, List<EvaluateStudent> evaluateStudentList, long subGroupId) {
        // A batch undone within its two-second window stops here, before any request is built.
        if (cancelSet.contains(time))
            return;
        if (evaluateItem == null || evaluateStudentList.size() == 0)
            return;
        RequestParams requestParams = new RequestParams();
        int studentCount = 0;
        long groupId = 0;
        // Students are sent as indexed parameters, for example StudentIds[0] and StudentIds[1] for
        // two students. GroupId ends up as the last student's group.
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            requestParams.put("StudentIds[" + studentCount + "]", evaluateStudent.getUserId());
            studentCount++;
            groupId = evaluateStudent.getGroupId();
        }
        // Nothing is sent when the last student's group id is 0.
        if (studentCount == 0 || groupId == 0)
            return;
        requestParams.put("GroupId", groupId);
        requestParams.put("Type", evaluateItem.getType());
        requestParams.put("EvaluateId", evaluateItem.getId());
        requestParams.put("subGroupId", subGroupId);
        requestParams.put("relativeId", paper.getId());
        requestParams.put("relativeName", paper.getName());
        requestParams.put("relativeType", 2);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", requestParams, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate result, Header[] headers) {
                super.onSuccess(result, headers);
                // Every loaded row whose user id appears in the batch is flagged as evaluated;
                // markUserList here is the activity's field.
                for (EvaluateStudent evaluateStudent : evaluateStudentList) {
                    for (MarkUser markUser : markUserList) {
                        if (markUser.getUserId() == evaluateStudent.getUserId()) {
                            markUser.setHasEvaluate(true);
                            break;
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Builds the same paper-scoped record as evaluate() and opens that student's evaluation
     * history.
     */
    public void evaluateDetail(MarkUser markUser) {
        EvaluateStudent evaluateStudent = new EvaluateStudent();
        evaluateStudent.setUserId(markUser.getUserId());
        evaluateStudent.setUserCode(markUser.getUserCode());
        evaluateStudent.setUserName(markUser.getUserName());
        evaluateStudent.setUserPhoto(markUser.getUserPhoto());
        evaluateStudent.setGroupId(markUser.getGroupId());
        evaluateStudent.setRelativeId(paper.getId());
        evaluateStudent.setRelativeName(paper.getName());
        evaluateStudent.setRelativeType(2);
        StudentEvaluateDetailActivity.actionStart(this, evaluateStudent);
    }

    public void toImageMark(MarkUser markUser) {
        boolean isFinished = false;
        // Only status 2 counts as finished for the image marking screen.
        if (markUser.getStatus() == 2)
            isFinished = true;
        PaperImageMarkActivity.actionStart(this, paper, markUser, groupId, isFinished);

    }

    /**
     * Resets one student's answer status on the server and then reloads page 1 of the current tab.
     * The counts in the tab labels are not refreshed by this call.
     */
    public void cancel(MarkUser markUser) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("stuId", markUser.getUserId());
        requestParams.put("paperId", paper.getId());
        AppHttpClient.getHttpClient(this).post("/paper/CancelStudentAnswerStatus", requestParams, new HttpBaseHandler<String>(this, false) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                page = 1;
                getData();
            }
        });
    }


}

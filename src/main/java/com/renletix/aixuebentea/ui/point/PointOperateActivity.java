/*
 * Screen for deducting and freezing points, either per student or per dorm, chosen by the tab
 * value held in state (0 for students, 1 for dorms). initView builds the tabs and both adapters.
 * initGroup then fetches the group list, sets groupId and calls getData, which pages through
 * /task/GetStudent or, through getDorm, /Dorm/GetDormList into studentList or dormList. page holds
 * the next page to fetch; a search, a tab or group change and a pull-to-refresh each set it back
 * to 1. In multiple-choose mode the user ticks rows, onClick collects their ids, and a score
 * dialog sends one batch deduction. Each request goes through the inherited httpClient with an
 * HttpBaseHandler that parses the JSON reply into a BaseResult.
 */
package com.renletix.aixuebentea.ui.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.point.DormPointAdapter;
import com.renletix.aixuebentea.adapter.point.StudentPointAdapter;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.dialog.dorm.DormStudentDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.dorm.Dorm;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointOperateActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.lvDorm)
    ListView lvDorm;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSerarch;
    @Bind(R.id.llMultipleChoose)
    LinearLayout llMultipleChoose;
    @Bind(R.id.llMultipleChooseEdit)
    LinearLayout llMultipleChooseEdit;
    @Bind(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.tvMultipleMinusScore)
    TextView tvMultipleMinusScore;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    private LayoutInflater inflater;
    private DormStudentDialog dormDialog;
    /**
     * This is the list handed to StudentPointAdapter; the success handler clears it on page 1 and
     * appends later pages, and never reassigns it.
     */
    private List<User> studentList = new ArrayList<>();
    private List<Dorm> dormList = new ArrayList<>();
    private StudentPointAdapter adapter;
    private DormPointAdapter dormPointAdapter;
    /**
     * page is the 1-based index of the next page to request. It grows only when a response brings
     * a non-empty page, so after an empty page the next load-more asks for that same page again.
     */
    private int page = 1;
    /**
     * A groupId of 0 means no group filter, and getData and getDorm then leave the parameter out.
     * The value comes from /group/GetGroup in student mode and from /group/GetAllSchoolClassList
     * in dorm mode, where it is sent as SchoolClassId.
     */
    private long groupId = 0;
    /**
     * Holds the row the open single-score dialog applies to; minusScore(int) reads it when the
     * dialog saves, and returns early if it is null.
     */
    private User selectUser;
    private Dorm selectDorm;
    /**
     * onClick fills this with the checked student ids, minusMultScore replaces it with its
     * argument (the same list when called from onClick), and minusMuitScore reads it.
     */
    private List<Long> selectUserIdList = new ArrayList<>();
    private List<Long> selectDormIdList = new ArrayList<>();
    InputNumberDialog inputNumberDialog;
    @Bind(R.id.llGroupView)
    LinearLayout llGroupView;
    /**
     * 0 for the student tab and 1 for the dorm tab, matching the SelectListItem values "0" and "1"
     * in initTab. It picks the visible list, the adapter and the endpoints used.
     */
    private int state = 0;
    TabView tabView;

    /**
     * Starts the screen with no extras, since it reads nothing from its intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PointOperateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_operate;
    }

    /**
     * Order matters here. initRefreshLayout creates both adapters before clearChooseMode calls
     * methods on them, and initGroup runs last because its response triggers the first getData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        initTitleBar();
        initRefreshLayout();
        initTab();
        clearChooseMode();
        lvDorm.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        initGroup();
        // Clearing focus first means showKeyBoard's requestFocus always gives the field focus anew
        // before showSoftInput is called.
        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSerarch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts from page 1 with the current text.
                // Returning true consumes that action; any other action returns false and gets the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSerarch);
                    return true;
                }
                return false;
            }
        });

    }

    public void showKeyBoard(View v) {
        // getSystemService can return null, and then neither focus nor the keyboard is requested.
        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            v.requestFocus(); // 添加这句就可以调出输入键盘
            inputManager.showSoftInput(v, 0);
        }
    }

    // 隐藏键盘
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Clearing focus after hiding the keyboard leaves the search field unfocused once a query
        // is submitted.
        etSerarch.clearFocus();
    }

    private void initTitleBar() {
        // Removing the existing actions before adding the home action means a second call doesn't
        // stack duplicate icons.
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    /**
     * Rebuilds the two-tab bar with state, as a string, marking the selected tab, so the screen
     * opens on the student tab. A tab click parses state from the item's value, leaves choose
     * mode, swaps the hint and the visible list, empties the search text, resets page and reloads
     * groups.
     */
    private void initTab() {
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem("按学生", "0"));
        list.add(new SelectListItem("按宿舍", "1"));
        tabView = new TabView(this, list, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                state = Integer.parseInt(selectListItem.getValue());
                clearChooseMode();
                if (state == 0) {
                    etSerarch.setHint("学生姓名");
                    lvDorm.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    etSerarch.setHint("宿舍名称");
                    listview.setVisibility(View.GONE);
                    lvDorm.setVisibility(View.VISIBLE);
                }
                etSerarch.setText("");
                page = 1;
                // initGroup is called rather than getData because the two modes use different
                // group endpoints, so groupId has to be fetched again before any list loads.
                initGroup();
            }
        });
        llTab.addView(tabView);
    }

    /**
     * Each adapter reports its number of checked rows through a callback that updates the minus
     * button's count and the select-all icon. imgChoose's tag is "1" when every loaded row is
     * checked and "0" otherwise, and onClick's llSelectAll branch reads it to choose between
     * selecting and clearing.
     */
    private void initRefreshLayout() {
        adapter = new StudentPointAdapter(this, studentList, new StudentPointAdapter.IOnChooseItemClickListener() {
            @Override
            public void onChooseItemClickListener(int chooseCount) {
                // Worked example: with 3 of 10 rows checked, the label shows "(3)" and the tag is
                // "0"; with 10 of 10 checked, the tag is "1" and the checked icon shows. With an
                // empty list and nothing checked the two counts match, so the tag becomes "1".
                if (chooseCount == 0) {
                    tvMultipleMinusScore.setText("扣分");
                } else {
                    tvMultipleMinusScore.setText("扣分(" + chooseCount + ")");
                }
                if (chooseCount == studentList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(adapter);

        dormPointAdapter = new DormPointAdapter(this, dormList, new StudentPointAdapter.IOnChooseItemClickListener() {
            @Override
            public void onChooseItemClickListener(int chooseCount) {
                if (chooseCount == 0) {
                    tvMultipleMinusScore.setText("扣分");
                } else {
                    tvMultipleMinusScore.setText("扣分(" + chooseCount + ")");
                }
                if (chooseCount == dormList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        // Tapping a dorm row opens DormStudentDialog for the dorm at that position in the adapter;
        // student rows get no item listener here.
        lvDorm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Dorm dorm = (Dorm) parent.getAdapter().getItem(position);
                dormDialog = new DormStudentDialog(PointOperateActivity.this, dorm);
                dormDialog.show();
            }
        });
        lvDorm.setAdapter(dormPointAdapter);
        // Load-more fetches the current page, which the last non-empty response already advanced;
        // refresh sets page to 1 so the success handler clears the list first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so rows can't be tapped or checked
        // while the list is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * The minus branch walks the loaded list in display order and keeps the ids whose
     * selection-map entry is true, so map entries for rows no longer loaded are ignored. Example:
     * a map of {5:true, 7:false} and users 5, 7 and 9 give [5]. An empty result shows a toast
     * instead of opening the dialog.
     */
    @OnClick({R.id.llMultipleChoose, R.id.tvMultipleMinusScore, R.id.tvCancel, R.id.llSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMultipleChoose:
                setChooseMode();
                break;
            case R.id.tvMultipleMinusScore:
                if (state == 0) {
                    // The id list is cleared and refilled on each press, so ids from an earlier
                    // press don't carry over.
                    selectUserIdList.clear();
                    Map<Long, Boolean> maps = adapter.getselectStudentMaps();
                    for (User user : studentList) {
                        // Checking containsKey before get avoids unboxing a null Boolean for ids
                        // that were never toggled.
                        if (maps.containsKey(user.getId())) {
                            if (maps.get(user.getId())) {
                                selectUserIdList.add(user.getId());
                            }
                        }
                    }
                    if (selectUserIdList.size() == 0) {
                        CommonUtils.showToast("请选择学生");
                    } else {
                        minusMultScore(selectUserIdList);
                    }
                } else {
                    selectDormIdList.clear();
                    Map<Long, Boolean> maps = dormPointAdapter.getSelectStudentMaps();
                    for (Dorm user : dormList) {
                        if (maps.containsKey(user.getId())) {
                            if (maps.get(user.getId())) {
                                selectDormIdList.add(user.getId());
                            }
                        }
                    }
                    if (selectDormIdList.size() == 0) {
                        CommonUtils.showToast("请选择宿舍");
                    } else {
                        minusMultDormScore(selectDormIdList);
                    }
                }
                break;
            case R.id.tvCancel:
                clearChooseMode();
                break;
            case R.id.llSelectAll:
                // The tag is set to "0" by clearChooseMode during initView, so it exists before
                // any click. It stays "0" until every row is checked, so one press selects all and
                // a press when all are checked clears all.
                if (imgChoose.getTag().toString().equals("0")) {
                    if (state == 0) {
                        adapter.selectAll();
                    } else {
                        dormPointAdapter.selectAll();
                    }
                } else {
                    if (state == 0) {
                        adapter.clearSelectAll();

                    } else {
                        dormPointAdapter.clearSelectAll();
                    }
                }
                break;
        }
    }

    /**
     * Puts both adapters into edit mode whatever the current tab, then hides the multiple-choose
     * button and shows the edit bar.
     */
    private void setChooseMode() {
        dormPointAdapter.setIsEdit(true);
        dormPointAdapter.notifyDataSetChanged();
        adapter.setIsEdit(true);
        adapter.notifyDataSetChanged();
        llMultipleChooseEdit.setVisibility(View.VISIBLE);
        llMultipleChoose.setVisibility(View.GONE);
    }

    /**
     * Takes both adapters out of edit mode, drops their selections, restores the button and resets
     * the select-all tag and icon. It runs at start, on cancel, on each tab switch and after a
     * successful batch deduction of students or dorms.
     */
    private void clearChooseMode() {
        dormPointAdapter.setIsEdit(false);
        dormPointAdapter.notifyDataSetChanged();
        dormPointAdapter.clearSelectAll();
        adapter.setIsEdit(false);
        adapter.notifyDataSetChanged();
        adapter.clearSelectAll();
        llMultipleChooseEdit.setVisibility(View.GONE);
        llMultipleChoose.setVisibility(View.VISIBLE);
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    /**
     * Dorm mode fetches school classes and student mode fetches groups; both replies parse to
     * List<Group>. The success handler always ends with getData, so the list loads even when no
     * group bar is shown.
     */
    private void initGroup() {
        RequestParams params = new RequestParams();
        String url;
        if (state == 1) {
            url = "/group/GetAllSchoolClassList";
        } else {
            url = "/group/GetGroup";
        }
        httpClient.get(url, params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                llGroupView.removeAllViews();
                // The tab bar appears only with two or more groups, and the first group starts
                // selected. With zero or one group the bar is hidden and groupId is reset to 0, so
                // no group filter is sent.
                if (groups != null && groups.size() > 1) {
                    groupId = groups.get(0).getId();
                    // This local GroupTabView is not the tabView field, which keeps holding the
                    // mode tab bar.
                    GroupTabView tabView = new GroupTabView(mContext, groups, groupId, true, new GroupTabView.ITabClickListener() {
                        @Override
                        public void onClick(Group group) {
                            // Picking a group restarts paging from page 1 under the new filter.
                            groupId = group.getId();
                            page = 1;
                            getData();
                        }
                    });
                    llGroupView.addView(tabView);
                    llGroupView.setVisibility(View.VISIBLE);
                } else {
                    groupId = 0;
                    llGroupView.setVisibility(View.GONE);
                }
                getData();
            }
        });
    }

    /**
     * In dorm mode the whole load is handed to getDorm. Otherwise it posts the optional groupId,
     * the trimmed search text as NameOrCode, pageIndex set to page, and a fixed page size of 10.
     */
    private void getData() {
        Log.e("groupId", groupId + "");
        if (state == 1) {
            getDorm();
            return;
        }
        RequestParams params = new RequestParams();
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        if (StringUtil.isNotEmpty(etSerarch.getText().toString())) {
            params.put("NameOrCode", etSerarch.getText().toString().trim());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/task/GetStudent", params, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<User>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<User> pageList, Header[] headers) {
                // Page 1 replaces the list and later pages append to it. Trace: page 1 returns 10
                // users, so the list holds 10 and page becomes 2; load-more returns 4, so the list
                // holds 14 and page becomes 3; an empty reply leaves page at 3 and shows the
                // all-loaded toast, because the list is not empty.
                if (page == 1) {
                    studentList.clear();
                }
                studentList.addAll(pageList.getList());
                adapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!studentList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty state shows only when nothing at all is loaded, not merely when the
                // last page came back empty.
                if (studentList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Same paging as getData but on dormList and dormPointAdapter, with groupId sent as
     * SchoolClassId and the search text as Name.
     */
    private void getDorm() {
        RequestParams params = new RequestParams();
        if (groupId != 0) {
            params.put("SchoolClassId", groupId);
        }
        if (StringUtil.isNotEmpty(etSerarch.getText().toString())) {
            params.put("Name", etSerarch.getText().toString().trim());
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/Dorm/GetDormList", params, new HttpBaseHandler<PageList<Dorm>>(this) {
            @Override
            public BaseResult<PageList<Dorm>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Dorm>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Dorm> pageList, Header[] headers) {
                if (page == 1) {
                    dormList.clear();
                }
                dormList.addAll(pageList.getList());
                dormPointAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!dormList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (dormList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Remembers the user and opens the number dialog. On save the text is parsed, and only a value
     * above 0 goes on to the request; any other number shows a toast.
     */
    public void minusScore(User user) {
        selectUser = user;
        inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_operate), "10", 200, new InputNumberDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                int score = Integer.parseInt(content);
                if (score > 0) {
                    minusScore(score);
                } else {
                    CommonUtils.showToastLast("积分必须大于0，小于200");
                }
            }
        });

        inputNumberDialog.show();
    }

    /**
     * Posts userId, type 2 and the score. On success it updates the cached user instead of
     * reloading: both point totals drop by score and are clamped at 0. Example: a total of 15,
     * available 8 and a score of 10 give a total of 5 and available 0.
     */
    private void minusScore(final int score) {
        if (selectUser == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", selectUser.getId());
        params.put("type", 2);
        params.put("score", score);
        httpClient.post("/task/AddOrMinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                int oldTotalPoint = selectUser.getTotalPoint();
                int oldAvailablePoint = selectUser.getAvailablePoint();
                int totalPoint = oldTotalPoint - score;
                int availablePoint = oldAvailablePoint - score;
                if (totalPoint < 0) {
                    totalPoint = 0;
                }
                if (availablePoint < 0) {
                    availablePoint = 0;
                }
                selectUser.setTotalPoint(totalPoint);
                selectUser.setAvailablePoint(availablePoint);
                adapter.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Replaces selectUserIdList with the given list, which minusMuitScore reads once the dialog
     * saves a positive score.
     */
    public void minusMultScore(List<Long> userIds) {
        selectUserIdList = userIds;
        inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_operate), "10", 200, new InputNumberDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                int score = Integer.parseInt(content);
                if (score > 0) {
                    minusMuitScore(score);
                } else {
                    CommonUtils.showToastLast("积分必须大于0，小于200");
                }
            }
        });

        inputNumberDialog.show();
    }

    /**
     * Returns early on a null or empty list. On success it leaves choose mode and reloads from
     * page 1, so the points shown come from the server.
     */
    private void minusMuitScore(final int score) {
        if (selectUserIdList == null || selectUserIdList.size() == 0) {
            return;
        }
        String userIdStr = "";
        // Joins the ids with commas and no leading comma, because the first id is appended while
        // the string is still empty: [3, 8, 12] becomes "3,8,12".
        for (long userId : selectUserIdList) {
            if (StringUtil.isNotEmpty(userIdStr)) {
                userIdStr += "," + userId;
            } else {
                userIdStr += userId;
            }
        }
        RequestParams params = new RequestParams();
        params.put("userIds", userIdStr);
        params.put("score", score);
        httpClient.post("/task/MinusMultScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                clearChooseMode();
                CommonUtils.showToast("操作成功");
                page = 1;
                getData();
            }
        });
    }

    public void freeze(User user) {
        freezeUser(user, true);
    }

    public void cancelFreeze(User user) {
        freezeUser(user, false);
    }

    /**
     * Posts userId and isFreeze. On success it sets the same flag on the passed User and redraws
     * the student list without reloading.
     */
    private void freezeUser(final User user, final boolean isFreeze) {
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("isFreeze", isFreeze);
        httpClient.post("/task/FreezePoint", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                user.setIsPointFreeze(isFreeze);
                adapter.notifyDataSetChanged();
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Same flow as minusMultScore, but for dorm ids, which minusMultDormScore(int) reads from
     * selectDormIdList.
     */
    public void minusMultDormScore(List<Long> dormIdList) {
        selectDormIdList = dormIdList;
        inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_operate), "10", 200, new InputNumberDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                int score = Integer.parseInt(content);
                if (score > 0) {
                    minusMultDormScore(score);
                } else {
                    CommonUtils.showToastLast("积分必须大于0，小于200");
                }
            }
        });

        inputNumberDialog.show();
    }

    /**
     * The dorm ids are joined the same way, so [4, 6] becomes "4,6". Success only shows a toast
     * and leaves choose mode; the dorm list is not reloaded.
     */
    private void minusMultDormScore(final int score) {
        if (selectDormIdList == null || selectDormIdList.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        String dormIdStr = "";
        for (long dormId : selectDormIdList) {
            if (StringUtil.isNotEmpty(dormIdStr)) {
                dormIdStr += "," + dormId;
            } else {
                dormIdStr += dormId;
            }
        }
        params.put("dormIds", dormIdStr);
        params.put("score", score);
        httpClient.post("/dorm/MinusMultScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                CommonUtils.showToast("操作成功");
                clearChooseMode();
            }
        });
    }

    /**
     * Remembers the dorm and opens the same number dialog; only a parsed value above 0 leads to
     * minusDormScore(int).
     */
    public void minusDormScore(Dorm dorm) {
        selectDorm = dorm;
        inputNumberDialog = new InputNumberDialog(this, getString(R.string.point_operate), "10", 200, new InputNumberDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                int score = Integer.parseInt(content);
                if (score > 0) {
                    minusDormScore(score);
                } else {
                    CommonUtils.showToastLast("积分必须大于0，小于200");
                }
            }
        });

        inputNumberDialog.show();
    }

    /**
     * Posts dormId and score. Success only shows a toast and changes no local state.
     */
    private void minusDormScore(final int score) {
        if (selectDorm == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("dormId", selectDorm.getId());
        params.put("score", score);
        httpClient.post("/dorm/MinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Posts only dormId, with no freeze flag, and on success changes no local state.
     */
    public void freezeDorm(Dorm dorm) {
        RequestParams params = new RequestParams();
        params.put("dormId", dorm.getId());
        httpClient.post("/dorm/freezeDormUser", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                CommonUtils.showToast("操作成功");
            }
        });
    }

    /**
     * Calls addActivity on each resume, paired with removeActivity in onDestroy.
     */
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
}

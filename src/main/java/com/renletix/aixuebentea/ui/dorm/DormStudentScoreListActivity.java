/*
 * Lists dorm scores per student for one class at a time, with paging, a name search and optional
 * start and end date filters. On start the screen loads all classes and selects the first one,
 * which triggers the first page query. Changing the class or a date, or submitting a search,
 * resets page to 1 and calls getData again; load-more fetches the next page and appends it. A
 * sequence counter lets only the latest request update the list. toDetail opens the detail screen
 * with the current date range.
 */
package com.renletix.aixuebentea.ui.dorm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.dorm.DormStudentScoreListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.dorm.DormStudentScore;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DormStudentScoreListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;

    private DormStudentScoreListAdapter mAdapter;

    /**
     * Next page to request. It starts at 1, every filter change and refresh resets it to 1, and it
     * moves up only after a reply that has rows.
     */
    private int page = 1;

    /**
     * Counts getData requests. Each request captures its own value, so onSuccess can tell whether
     * a newer request was sent in the meantime.
     */
    private int requestSeq = 0;

    private List<Group> groupList = new ArrayList<>();

    /**
     * Currently selected class. It stays null until the class list arrives with at least one
     * entry, and getData sends nothing while it is null.
     */
    private Group group;

    private List<DormStudentScore> dormStudentScoreList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DormStudentScoreListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.dorm_student_score);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dorm_student_score_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();//搜索框失焦去掉光标
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query from page 1, and it is consumed
                // by returning true. Any other action returns false and is left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // No score query is sent from here; it starts once getGroup's reply selects the first
        // class.
        getGroup();
    }

    /**
     * 显示输入法的方法
     */
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested only when the input method service is available, and before
            // showSoftInput, which acts on the focused view.
            view.requestFocus(); //获取焦点
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏输入法的方法
     *
     * @param view 你点击的view上隐藏键盘
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    0); //隐藏键盘
        }
        // This runs even when no input method service is returned, so the cursor leaves the search
        // box in every case.
        etSearch.clearFocus();//搜索框失焦去掉光标
    }

    private void initRefreshLayout() {
        mAdapter = new DormStudentScoreListAdapter(this, dormStudentScoreList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. Load-more keeps the current page, which onSuccess
                // advances after each reply that has rows.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//设置下拉刷新是否可以移动内容
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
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

    private void getGroup() {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetAllSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                // An empty class list leaves group null. Later refreshes then stop at getData's
                // null check, and the empty view stays shown.
                groupList.clear();
                groupList.addAll(data);

                if (groupList.size() > 0) {
                    changeGroup(groupList.get(0));
                } else {
                    mLlStateful.showEmpty();
                }
            }

        });
    }

    private void changeGroup(Group group) {
        // The name goes into the selector's right-hand text. page is reset so the new class is
        // listed from its first page, replacing the rows of the previous class.
        this.group = group;
        stvGroup.setRightString(this.group.getName());
        page = 1;
        getData();
    }

    private void getData() {
        // no class selected yet, nothing to query
        if (group == null) {
            // Ending the refresh here stops a pull or load-more started before any class is chosen
            // from spinning with no request behind it.
            finishRefresh(refreshLayout);
            return;
        }
        RequestParams params = new RequestParams();
        // Empty date boxes are sent as empty strings. The search text is trimmed, so a box with
        // only spaces searches with an empty name.
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("startDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("classCode", group.getCode());
        // Example: a filter change sends request 3, then a quick refresh sends request 4. If
        // request 3 answers last, its seq of 3 no longer equals requestSeq 4, and its reply is
        // dropped.
        final int seq = ++requestSeq;
        httpClient.post("/dorm/GetStudentScore", params, new HttpBaseHandler<PageList<DormStudentScore>>(this) {

            @Override
            public BaseResult<PageList<DormStudentScore>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<DormStudentScore>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DormStudentScore> data, Header[] headers) {
                // A reply to an older request is ignored once a newer one has been sent.
                if (seq != requestSeq) {
                    return;
                }
                // The list is cleared only for page 1, so load-more pages are appended to what is
                // already shown.
                if (page == 1) {
                    dormStudentScoreList.clear();
                }
                dormStudentScoreList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // Example with pageSize 10: page 1 returns 10 rows and page becomes 2. If page 2
                // returns none, page stays at 2, and because rows are already listed a toast is
                // shown.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!dormStudentScoreList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                if (dormStudentScoreList.size() == 0) {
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

    @OnClick({R.id.etStartDate, R.id.imgClearStartDate, R.id.etEndDate, R.id.imgClearEndDate, R.id.stvGroup, R.id.imgShowEndDate, R.id.imgShowStartDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog starts at the date already in the box, read as midnight of that day,
                // or at the current time when the box is empty.
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The chosen date is stored as yyyy-MM-dd, the same form read back above
                        // and sent as startDate. The clear icon is shown so the date can be
                        // removed.
                        String sDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(sDate);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        page = 1;
                        getData();
                    }
                });
                break;
            case R.id.imgClearStartDate:
                // Clearing removes the date filter: the box is emptied, its clear icon is hidden,
                // and the list reloads from page 1.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                page = 1;
                getData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                // Same flow as the start date, applied to the end date box and its clear icon.
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String sDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(sDate);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        page = 1;
                        getData();
                    }
                });
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                page = 1;
                getData();
                break;
            case R.id.stvGroup:
                // Names are listed in groupList order. The current class is preselected by
                // matching code, and the first entry is used when nothing matches.
                String[] gradeArray = new String[groupList.size()];
                int selectPos = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    gradeArray[i] = groupList.get(i).getName();
                    if (group != null && group.getCode().equals(groupList.get(i).getCode()))
                        selectPos = i;
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_group),
                        gradeArray,
                        selectPos,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= groupList.size())
                                    return;
                                // Picking the class that is already selected does nothing; only a
                                // different code triggers changeGroup and a reload from page 1.
                                if (group == null || !group.getCode().equals(groupList.get(which).getCode()))
                                    changeGroup(groupList.get(which));
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
        }
    }

    /**
     * 跳转到详情页
     */
    public void toDetail(long dormId,String number,String userName) {
        // The number text must parse as an int, or Integer.parseInt throws NumberFormatException.
        // The date boxes are passed as they are, which is empty when no filter is set.
        DormStudentScoreDetailListActivity.actionStart(
                        this,
                        etStartDate.getText().toString(),
                        etEndDate.getText().toString(),
                dormId,
                        Integer.parseInt(number),
                        userName
        );
    }
}

/*
 * Shows a paged user list that the school admin can filter by type, grade, class, subject and a
 * name-or-code search. initView fills the four filter spinners from cached lists, sets up the list
 * adapter and pull-to-refresh, registers a broadcast receiver, and then loads the first page. Each
 * trigger (spinner change, search key, pull, load-more, broadcast) funnels into getData. Every
 * trigger except load-more first resets page to 1. getData posts the current filters and the page
 * number. Its success callback either replaces or appends to the shared userList, advances page,
 * and switches the stateful layout between empty and content.
 */
package com.renletix.aixuebentea.ui.schadmin.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.schadmin.UserManageAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.user.receiver.UserListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserListActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener{

    public static void actionStart(Context context){
        context.startActivity(new Intent(context, UserListActivity.class));
    }
    @Bind(R.id.etSearch)
    EditText etSearch;

    @Bind(R.id.spinnerType)
    Spinner spinnerType;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerClass)
    Spinner spinnerClass;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * This holds the instance returned by register, so that onDestroy can unregister that same
     * receiver.
     */
    UserListRefreshReceiver userListRefreshReceiver;

    private UserManageAdapter adapter;
    private List<User> userList = new ArrayList<>();
    /**
     * This is the next page to request. It is reset to 1 for a fresh query and advanced only when
     * a response brings rows.
     */
    private int page = 1;
    /** Counts getData calls so that only the response to the latest request is applied. */
    private int requestSeq = 0;

    /**
     * These lists are read once, when the activity object is constructed. initSearch iterates them
     * to build the spinner items.
     */
    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<Subject> subjectList = PreferenceUtil.getSubject();
    List<Group> classList = PreferenceUtil.getSchoolClass();

    List<SelectListItem> spTypeList = new ArrayList<>();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spClassList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();

    ItemSpinnerAdapter typeAdapter;
    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter classAdapter;
    ItemSpinnerAdapter subjectAdapter;

    /**
     * These hold the value of the item chosen in each spinner. They stay null until the first
     * selection callback runs.
     */
    private String selectType;
    private String selectGrade;
    private String selectClass;
    private String selectSubject;
    /**
     * Cleared once the first load finishes, whether or not it succeeded. Until then, spinner
     * selections just record their value without reloading.
     */
    private boolean isFirst = true;

    @Override
    protected String getPageTitle() {
        return getString(R.string.user_manage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        initRefreshLayout();//刷新布局
        // A broadcast reloads from page 1, so changes made elsewhere, such as in UserEditActivity,
        // can refresh this list.
        userListRefreshReceiver = UserListRefreshReceiver.register(this, new UserListRefreshReceiver.OnUserListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        getData();
    }

    private void initSearch(){

        // Each spinner list begins with a prompt entry whose value is the empty string. getData
        // sends a filter only when StringUtil.isNotEmpty accepts the value.
        spTypeList.add(new SelectListItem("选择类型",""));
        spTypeList.add(new SelectListItem("老师","2"));
        spTypeList.add(new SelectListItem("学生","3"));
        typeAdapter = new ItemSpinnerAdapter(this,spTypeList);
        spinnerType.setAdapter(typeAdapter);
        spGradeList.add(new SelectListItem("选择年级",""));
        for(Grade g : gradeList){
            spGradeList.add(new SelectListItem(g.getName(),g.getCode()));
        }
        gradeAdapter = new ItemSpinnerAdapter(this,spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);
        spClassList.add(new SelectListItem("选择班级",""));
        for(Group c : classList){
            spClassList.add(new SelectListItem(c.getName(),c.getCode()));
        }
        classAdapter = new ItemSpinnerAdapter(this,spClassList);
        spinnerClass.setAdapter(classAdapter);
        spSubjectList.add(new SelectListItem("选择学科",""));
        for(Subject subject : subjectList){
            spSubjectList.add(new SelectListItem(subject.getName(),subject.getCode()));
        }
        subjectAdapter = new ItemSpinnerAdapter(this,spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);

        // The listeners are attached after the adapters are set. Selections fired during initial
        // layout are then recorded, and the isFirst guard keeps them from reloading.
        spinnerType.setOnItemSelectedListener(this);
        spinnerClass.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View search) {
                // Focus is cleared first so that showKeyBoard's requestFocus takes hold again and
                // brings up the soft keyboard even when the field already had focus.
                etSearch.clearFocus();
                showKeyBoard(search);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query from page 1 and consumes the event. Any
                // other action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;

            }
        });

    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // etSearch loses focus here whatever view is passed in.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        //适配器
        adapter = new UserManageAdapter(this,userList);
        // The adapter wraps userList itself, so getData only changes that list and calls
        // notifyDataSetChanged.
        listView.setAdapter(adapter);
        //监听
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
        // The list is disabled while a refresh or load is in flight, so the user cannot interact
        // with rows that are about to be replaced or extended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinnerType:
                // The cast relies on every spinner here using an ItemSpinnerAdapter of
                // SelectListItem. Picking the prompt entry stores the empty value, which drops
                // that filter.
                SelectListItem selectTypeItem = (SelectListItem) (parent.getAdapter()).getItem(position);
                selectType = selectTypeItem.getValue();
                break;
            case R.id.spinnerGrade:
                SelectListItem selectGradeItem = (SelectListItem) (parent.getAdapter()).getItem(position);
                selectGrade = selectGradeItem.getValue();

                break;
            case R.id.spinnerClass:
                SelectListItem selectClassItem = (SelectListItem) (parent.getAdapter()).getItem(position);
                selectClass = selectClassItem.getValue();
                break;
            case R.id.spinnerSubject:
                SelectListItem selectSubjectItem = (SelectListItem) (parent.getAdapter()).getItem(position);
                selectSubject = selectSubjectItem.getValue();
                break;

            default:break;
        }
        // selections fired before the first load completes don't reload
        if(!isFirst){
            page = 1;
            getData();
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Actions added by the base class are removed first, so the bar shows only the add-user
        // action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_user)) {
            @Override
            public void performAction(View view) {
                UserEditActivity.actionStart(UserListActivity.this);
            }
        });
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
        UserListRefreshReceiver.unregister(this,userListRefreshReceiver);
    }

    private void getData() {
        // The sequence number is captured for this request. If the user changes filters quickly,
        // only the response whose seq still equals requestSeq is applied.
        final int seq = ++requestSeq;
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        // The page size is fixed at 10. An empty page marks the end of the data.
        requestParams.put("pageSize", 10);
        // The search text is always sent, even when empty, while the other filters are added only
        // when set.
        requestParams.put("NameOrCode",etSearch.getText().toString());
        if(StringUtil.isNotEmpty(selectGrade)){
            requestParams.put("gradeCode",selectGrade);
        }
        if(StringUtil.isNotEmpty(selectSubject)){
            requestParams.put("subjectCode",selectSubject);
        }
        if(StringUtil.isNotEmpty(selectType)){
            requestParams.put("type",selectType);
        }
        if(StringUtil.isNotEmpty(selectClass)){
            requestParams.put("ClassCode",selectClass);
        }

        httpClient.post("/SchUser/GetUser", requestParams, new HttpBaseHandler<PageList<User>>(this) {
            @Override
            public BaseResult<PageList<User>> getBaseResult(String result) {
                // The TypeReference keeps the nested generic type, so fastjson can build
                // PageList<User> rather than plain maps.
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<User>>>() {});
            }

            @Override
            public void onSuccess(PageList<User> pageList, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }

                // Page 1 replaces the list and scrolls to the top. Later pages append.
                if (page == 1) {
                    userList.clear();
                }
                userList.addAll(pageList.getList());
                adapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // For example, from page 1 a response with 10 rows moves page to 2. If page 2 then
                // returns no rows, page stays at 2 and, because userList still holds rows, the
                // end-of-data toast is shown.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if(!userList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }

                // The empty view is shown only when the whole list is empty, not merely when the
                // latest page is.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                isFirst = false;

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // There is no seq check here, so every request that finishes, including a
                // superseded one, stops the refresh or load-more indicator.
                finishRefresh(refreshLayout);
                isFirst = false;
            }
        });
    }
}

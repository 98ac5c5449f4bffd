/*
 * Lists school IM users page by page, filtered by typed name or code and by four spinners for
 * type, grade, class and subject. Every reload path resets page to 1 and calls getData: the search
 * key, a spinner change, pull to refresh and the broadcast from the detail screen. Load-more
 * instead calls getData with the current page. getData posts the filters to /SchTim/GetUser, and
 * onSuccess merges the page into userList, advances page and switches the state layout between
 * empty and content. The receiver registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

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
import com.renletix.aixuebentea.adapter.schadmin.IMUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * IM用户管理
 */
public class IMUserListActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener{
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
     * userList is shared with the adapter; getData changes it in place and then notifies the
     * adapter.
     */
    private IMUserAdapter adapter;
    private List<User> userList = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It advances only when a page comes back with items.
     */
    private int page = 1;
    /**
     * Counts requests so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * These are read from preferences when the activity object is created, before initSearch
     * builds the spinner items from them.
     */
    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<Subject> subjectList = PreferenceUtil.getSubject();
    List<Group> classList = PreferenceUtil.getSchoolClass();
    /**
     * Each list starts with a placeholder item whose value is empty. getData skips any filter
     * whose selection is empty, so the placeholder means no filter.
     */
    List<SelectListItem> spTypeList = new ArrayList<>();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spClassList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();
    /**
     * Each holds the value of the chosen spinner item, or null until that spinner reports a
     * selection.
     */
    private String selectType;
    private String selectGrade;
    private String selectClass;
    private String selectSubject;
    private TimUserListRefreshReceiver refreshReceiver;
    ItemSpinnerAdapter typeAdapter;
    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter subjectAdapter;
    ItemSpinnerAdapter classAdapter;
    /**
     * Stops spinner selections from reloading before the first load finishes. The spinners
     * report their initial selection on layout, which would otherwise repeat the first request.
     */
    private boolean isFirst = true;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, IMUserListActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context,String keyword) {
        Intent intent = new Intent(context, IMUserListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, keyword);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.im_manage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_user_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        // A keyword from the two-argument actionStart fills the search box, so the first load is
        // already filtered by it.
        String keyword = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        if (keyword != null) {
            etSearch.setText(keyword);
        }
        initRefreshLayout();
        // Broadcasts from the detail screen restart from page 1, so photo changes appear in the
        // list.
        refreshReceiver = TimUserListRefreshReceiver.register(this, new TimUserListRefreshReceiver.OnTimUserListRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        getData();
    }

    private void initSearch() {
        spTypeList.add(new SelectListItem("选择类型",""));
        spTypeList.add(new SelectListItem("老师","2"));
        spTypeList.add(new SelectListItem("学生","3"));
        typeAdapter = new ItemSpinnerAdapter(this,spTypeList);
        spinnerType.setAdapter(typeAdapter);

        spGradeList.add(new SelectListItem("选择年级",""));
        for (Grade grade : gradeList) {
            spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
        }

        gradeAdapter = new ItemSpinnerAdapter(this,spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);

        spClassList.add(new SelectListItem("选择班级",""));
        for (Group group : classList) {
            spClassList.add(new SelectListItem(group.getName(), group.getCode()));
        }
        classAdapter = new ItemSpinnerAdapter(this,spClassList);
        spinnerClass.setAdapter(classAdapter);

        spSubjectList.add(new SelectListItem("选择学科",""));
        for (Subject subject : subjectList) {
            spSubjectList.add(new SelectListItem(subject.getName(), subject.getCode()));
        }
        subjectAdapter = new ItemSpinnerAdapter(this,spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);

        // All four spinners share onItemSelected, which tells them apart by the parent's id.
        spinnerType.setOnItemSelectedListener(this);
        spinnerClass.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);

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
                // Only the keyboard's search action reloads. Returning true consumes that action,
                // and any other action falls through to default handling.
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

    //显示软键盘
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    //隐藏软键盘
    public void hideKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared even when no input service is found.
        etSearch.clearFocus();
    }

    private void initRefreshLayout(){
        adapter = new IMUserAdapter(this, userList);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as it is; onSuccess already advanced it after the last page
                // that had items.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or a load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinnerType:
                selectType = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerClass:
                selectClass = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerSubject:
                selectSubject = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
        }

        // Until the first load ends, only the selection is stored. After that, any change reloads
        // from page 1 with all the current filters.
        if (!isFirst) {
            page = 1;
            getData();
        }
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
        // This pairs with the register call in initView.
        TimUserListRefreshReceiver.unregister(this, refreshReceiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Pages hold 10 users. For example, a first reply with 10 users fills the list and sets
        // page to 2; a later empty reply leaves page at 2 and shows the loaded-all toast.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search text is always sent, even when empty, while each spinner filter is sent only
        // when set.
        params.put("NameOrCode", etSearch.getText().toString());
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode",selectGrade);
        }
        if (StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode",selectSubject);
        }
        if (StringUtil.isNotEmpty(selectType)) {
            params.put("type",selectType);
        }
        if (StringUtil.isNotEmpty(selectClass)) {
            params.put("ClassCode",selectClass);
        }

        // The number is captured for each request, so the handler can compare it with requestSeq
        // when the reply arrives.
        final int seq = ++requestSeq;
        httpClient.post("/SchTim/GetUser", params, new HttpBaseHandler<PageList<User>>(this) {

            @Override
            public BaseResult<PageList<User>> getBaseResult(String response) {
                return JSON.parseObject(response,new TypeReference<BaseResult<PageList<User>>>(){});
            }

            @Override
            public void onSuccess(PageList<User> data, Header[] headers) {
                // A newer request went out in the meantime, so this reply is dropped without
                // touching page or the list. onFinish still ends the refresh animation.
                if (seq != requestSeq) {
                    return;
                }
                // A first page replaces the list, and later pages append to it.
                if (page == 1) {
                    userList.clear();
                }
                userList.addAll(data.getList());
                adapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index. The toast appears only when earlier pages have already filled the list.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!userList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The state follows the whole list, not this page, so an empty later page keeps
                // the content shown.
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
                finishRefresh(refreshLayout);
                // isFirst is also cleared here, so spinner changes still reload when the first
                // request ends without reaching onSuccess.
                isFirst = false;
            }
        });
    }
}

/*
 * Lists users who can be added to an IM group and adds them one at a time after confirmation.
 * initView reads the group and the acting user from the intent, fills four filter spinners each
 * headed by an empty-valued entry, wires the list and pull-to-refresh, then loads. Spinner
 * changes, the keyboard search action and refresh all go through getData, which posts the filters
 * and replaces the list. A row's add button opens a confirm dialog whose yes button calls add,
 * which posts the member, broadcasts a member-list refresh and drops the row. isFirst is shared by
 * the spinner callback and the load handlers.
 */
package com.renletix.aixuebentea.ui.schadmin.im;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebentea.adapter.schadmin.TIMUserAddAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimGroupMemberListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMGroupMemberAddActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.spinnerType)
    Spinner spinnerType;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerClass)
    Spinner spinnerClass;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private TIMUserAddAdapter adapter;
    ItemSpinnerAdapter typeAdapter;
    ItemSpinnerAdapter gradeAdapter;
    ItemSpinnerAdapter classAdapter;
    ItemSpinnerAdapter subjectAdapter;

    private List<TimUser> userList = new ArrayList<>();
    private TimGroup timGroup;
    private User user;
    private String selectType;
    private String selectGrade;
    private String selectClass;
    private String selectSubject;
    /**
     * Guards against reloading from the spinner callbacks that Android fires when the spinners are
     * first laid out. It is cleared once a load finishes, whether or not it succeeded.
     */
    private boolean isFirst = true;

    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<Subject> subjectList = PreferenceUtil.getSubject();
    List<Group> classList = PreferenceUtil.getSchoolClass();

    List<SelectListItem> spTypeList = new ArrayList<>();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> spClassList = new ArrayList<>();
    List<SelectListItem> spSubjectList = new ArrayList<>();


    /**
     * Both extras are read back in initView under the same keys with getSerializableExtra and
     * cast, so they must be Serializable. getData and add dereference them, so neither may be
     * null.
     */
    public static void actionStart(Context context, TimGroup timGroup, User user) {
        Intent intent = new Intent(context, IMGroupMemberAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timGroup);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_member_add;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_group_member);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before anything else because getData, called at the end of this method, needs the
        // user id and the group id.
        timGroup = (TimGroup) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initSearch();
        initRefreshLayout();
        getData();
    }

    /**
     * Each spinner list starts with a placeholder whose value is the empty string, so choosing it
     * drops that filter from the request. The grade, class and subject entries come from lists
     * cached in preferences, and each one maps a name to its code.
     */
    private void initSearch() {
        /*初始化身份下拉框*/
        spTypeList.add(new SelectListItem("选择类型", ""));
        // These type values, "2" and "3", are sent unchanged as the type parameter.
        spTypeList.add(new SelectListItem("老师", "2"));
        spTypeList.add(new SelectListItem("学生", "3"));
        typeAdapter = new ItemSpinnerAdapter(this, spTypeList);
        spinnerType.setAdapter(typeAdapter);
        /*初始化年级下拉框*/
        spGradeList.add(new SelectListItem("选择年级", ""));
        for (Grade info : gradeList) {
            spGradeList.add(new SelectListItem(info.getName(), info.getCode()));
        }

        gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);
        /*初始化班级下拉框*/
        spClassList.add(new SelectListItem("选择班级", ""));
        for (Group info : classList) {
            spClassList.add(new SelectListItem(info.getName(), info.getCode()));
        }

        classAdapter = new ItemSpinnerAdapter(this, spClassList);
        spinnerClass.setAdapter(classAdapter);
        /*初始化科目下拉框*/
        spSubjectList.add(new SelectListItem("选择学科", ""));
        for (Subject info : subjectList) {

            spSubjectList.add(new SelectListItem(info.getName(), info.getCode()));
        }

        subjectAdapter = new ItemSpinnerAdapter(this, spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        // All four spinners share this activity's onItemSelected, which tells them apart by view
        // id.
        spinnerType.setOnItemSelectedListener(this);
        spinnerClass.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerSubject.setOnItemSelectedListener(this);
        /*搜索框回调*/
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
                // Only the keyboard's search action reloads the list. Returning true consumes it,
                // and any other action returns false so it gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param view 布局中的View
     */
    @Override
    public void showKeyBoard(View view) {
        // Focus is requested before showSoftInput because the input method serves the focused
        // view. If no input method service is returned, nothing happens.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view 布局中的View
     */
    public void hideKeyBoard(View view) {
        // Hiding uses the view's window token. Focus is cleared afterwards even when no service is
        // returned.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //失去焦点
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The add callback does not act directly: only the dialog's yes button dismisses it and
        // calls add for that row, while no just dismisses.
        adapter = new TIMUserAddAdapter(this, userList, new TIMUserAddAdapter.IOnAddClickListener() {
            @Override
            public void onAdd(TimUser info) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_tim_group_member_add),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                add(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        listView.setAdapter(adapter);
        // Only refresh is used: load-more is disabled below and its callback is empty, so each
        // refresh reloads the whole filtered list through getData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content stays untouchable while a refresh is running and while loading.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the value of the item at the chosen position in that spinner's field. For
        // example, picking the entry with value "3" on spinnerType sets selectType to "3", and
        // picking a placeholder sets "".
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
            default:
                break;

        }
        // While isFirst is true the callback only records the value. After any load has finished,
        // every selection reloads the list.
        if (!isFirst) {
            getData();
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume, and removed in onDestroy through the matching inherited
        // call.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();

        // The user id, group id and search text are always sent, and the text is sent even when
        // the box is empty. The four optional filters follow.
        params.put("id", user.getId());
        params.put("timGroupId", timGroup.getGroupId());
        params.put("nameOrCode", etSearch.getText().toString());
        // Each optional filter is added only when StringUtil.isNotEmpty accepts its value, which
        // is how a placeholder choice leaves it out.
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }

        if (StringUtil.isNotEmpty(selectSubject)) {
            params.put("subjectCode", selectSubject);
        }

        if (StringUtil.isNotEmpty(selectType)) {
            params.put("type", selectType);
        }

        if (StringUtil.isNotEmpty(selectClass)) {
            params.put("ClassCode", selectClass);
        }

        httpClient.post("/SchTim/GetTimUserList", params, new HttpBaseHandler<List<TimUser>>(this) {
            @Override
            public BaseResult<List<TimUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TimUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimUser> data, Header[] headers) {
                // The list is cleared and refilled in place rather than reassigned, so it stays
                // the object given to the adapter in initRefreshLayout. The view then scrolls back
                // to the first row.
                userList.clear();
                userList.addAll(data);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                // An empty result switches the stateful layout to its empty state; any rows show
                // the content.
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                isFirst = false;
            }

            @Override
            public void onFinish() {
                // onFinish also clears isFirst, so a failed first load still lets later spinner
                // changes reload. finishRefresh is called with refreshLayout whatever the outcome.
                super.onFinish();
                finishRefresh(refreshLayout);
                isFirst = false;

            }
        });
    }

    /**
     * 添加选择的用户
     */
    private void add(TimUser info) {
        RequestParams params = new RequestParams();
        // One user id is sent under timUserIds together with the group id.
        params.put("timGroupId", timGroup.getGroupId());
        params.put("timUserIds", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/AddGroupMember", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                /*发送广播通知群成员列表更新*/
                TimGroupMemberListRefreshReceiver.sendBroadcast(mContext);
                // After the broadcast, the same row object is removed from the list by equality
                // and the adapter redraws. Only onSuccess is overridden, so a failed request
                // leaves the list as it was.
                userList.remove(info);
                adapter.notifyDataSetChanged();
                CommonUtils.showToast(R.string.tip_operation_success);
            }
        });
    }


}

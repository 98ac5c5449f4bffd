/*
 * Screen for picking users and creating a group chat from them. A user list is filtered by search
 * text and four spinners (type, grade, class, subject). It reloads from the server on the keyboard
 * search action, on pull-to-refresh, or on a spinner change once the first request has finished.
 * The title bar action leads through a confirm dialog and a name dialog to createGroup, which
 * posts the checked users' ids with the name. On success it broadcasts a group list refresh and
 * closes; both requests send the id of the user passed in through actionStart.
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
import com.renletix.aixuebentea.adapter.schadmin.TIMGroupUserAdapter;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.schadmin.TimUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.schadmin.im.receiver.TimUserGroupListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class IMGroupAddActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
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


    /**
     * Read from the intent in initView. getData and createGroup both send its id, so it must be
     * set before either runs.
     */
    private User user;

    private TIMGroupUserAdapter adapter;
    /**
     * Shared with the adapter by reference. getData replaces the contents in place, so the adapter
     * never needs a new list.
     */
    private List<TimUser> userList = new ArrayList<>();
    /**
     * Stays true until the first user list request finishes, whether or not it succeeded. Spinners
     * report their initial selection once their adapters are set, and this flag keeps those
     * callbacks from each sending a request.
     */
    private boolean isFirst = true;
    /**
     * Values of the current spinner choices. Each starts null and becomes an empty string when its
     * spinner reports its first entry; getData sends a filter only when its value is non-empty.
     */
    private String selectType;
    private String selectGrade;
    private String selectClass;
    private String selectSubject;
    /**
     * Spinner source data, read through PreferenceUtil when the instance is constructed.
     * initSearch turns each list into spinner entries after a leading empty-valued entry.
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
     * Passes the user as a Serializable extra under ConstantsUtil.BUNDLE, the key initView reads
     * back.
     */
    public static void actionStart(Context context, User user) {
        Intent intent = new Intent(context, IMGroupAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_group_add;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.im_group_add);
    }

    /**
     * The order matters. user must be set before getData, and initRefreshLayout must attach the
     * adapter before getData's success handler notifies it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        getData();
    }

    private void initSearch() {
        // The first entry of every spinner has an empty value, so choosing it drops that filter.
        // The other two type entries send "2" or "3".
        spTypeList.add(new SelectListItem("选择类型", ""));
        spTypeList.add(new SelectListItem("老师", "2"));
        spTypeList.add(new SelectListItem("学生", "3"));
        typeAdapter = new ItemSpinnerAdapter(this, spTypeList);
        spinnerType.setAdapter(typeAdapter);
        spGradeList.add(new SelectListItem("选择年级", ""));
        // Each grade, class and subject gives its name as the label and its code as the value.
        for (Grade grade : gradeList) {
            spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
        }
        gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);
        spClassList.add(new SelectListItem("选择班级", ""));
        for (Group school : classList) {
            spClassList.add(new SelectListItem(school.getName(), school.getCode()));
        }
        classAdapter = new ItemSpinnerAdapter(this, spClassList);
        spinnerClass.setAdapter(classAdapter);
        spSubjectList.add(new SelectListItem("选择学科", ""));
        for (Subject subject : subjectList) {
            spSubjectList.add(new SelectListItem(subject.getName(), subject.getCode()));
        }
        subjectAdapter = new ItemSpinnerAdapter(this, spSubjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        // All four spinners share onItemSelected, which tells them apart by view id.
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
        // Only the keyboard's search action reloads with the current text. Returning true marks it
        // handled; other actions return false and get default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        // The view is focused before showSoftInput, which acts on the focused view. Nothing
        // happens if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        // Hides the keyboard for the window the view is attached to. It then clears the search
        // field's focus even if no input method manager was found.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter wraps userList itself, so results reach the screen by refilling that list
        // and calling notifyDataSetChanged.
        adapter = new TIMGroupUserAdapter(this, userList);
        listView.setAdapter(adapter);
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
        // The list cannot be touched during a refresh until onFinish calls finishRefresh.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen entry's value for whichever spinner fired. For example, choosing the
        // second type entry sets selectType to "2", and the next request carries type=2. Choosing
        // the first entry sets it to an empty string and removes the filter.
        switch (parent.getId()) {
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerClass:
                selectClass = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerType:
                selectType = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            case R.id.spinnerSubject:
                selectSubject = ((SelectListItem) parent.getAdapter().getItem(position)).getValue();
                break;
            default:
                break;
        }
        // Before the first request finishes, the choice is only recorded. It is sent with the next
        // request from search, refresh or a later selection.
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
        // Existing title bar actions are removed, so the create action is the only one shown.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.im_group_create)) {
            @Override
            public void performAction(View view) {
                // Creating a group takes two steps. Confirming opens an input dialog for the group
                // name, and only saving that dialog calls createGroup; declining just dismisses.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_tim_group_create),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new InputDialog(IMGroupAddActivity.this, "群聊名称", "", 10,
                                        new InputDialog.IOnSaveListener() {
                                            @Override
                                            public void save(String name) {
                                                createGroup(name);
                                            }
                                        }).show();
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
    }

    /**
     * addActivity runs on every resume, so it can be called more than once for the same instance.
     * removeActivity runs once, on destroy.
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

    /**
     * The id and search text are sent on every call, even when the text is empty, while each
     * spinner value is added only when non-empty. With only a grade chosen, the params hold id,
     * nameOrCode and gradeCode.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", user.getId());
        params.put("nameOrCode", etSearch.getText().toString());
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
        httpClient.post("/SchTim/GetTimUserList", params,
                new HttpBaseHandler<List<TimUser>>(this) {
                    @Override
                    public BaseResult<List<TimUser>> getBaseResult(String content) {
                        // The TypeReference keeps the generic element type, so fastjson builds
                        // TimUser objects instead of plain maps.
                        return JSON.parseObject(content, new TypeReference<BaseResult<List<TimUser>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<TimUser> timUserList, Header[] header) {
                        // The list is replaced, not appended to, and scrolled back to the top. An
                        // empty result switches the stateful layout to its empty state.
                        userList.clear();
                        userList.addAll(timUserList);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(0);
                        if (userList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                        isFirst = false;
                    }

                    @Override
                    public void onFinish() {
                        // Runs whether or not the request succeeded, so the refresh indicator
                        // stops and spinner changes start reloading even after a failed first
                        // request.
                        super.onFinish();
                        finishRefresh(refreshLayout);
                        isFirst = false;
                    }
                });
    }

    private void createGroup(String name) {
        // Members are checked before the name. A selection with no member checked is rejected
        // before any name check.
        if (!adapter.getSelectStudentMaps().containsValue(Boolean.TRUE)) {
            CommonUtils.showToast(R.string.please_choose_group_member);
            return;
        }
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast(R.string.please_input_group_name);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("groupName", name);
        // Joins the ids of checked users with commas, with no trailing comma. For a map of a→true,
        // b→false, c→true it yields "a,c", in the map's key order.
        StringBuilder builder = new StringBuilder();
        for (String timUserId : adapter.getSelectStudentMaps().keySet()) {
            Boolean isSelect = adapter.getSelectStudentMaps().get(timUserId);
            if (isSelect) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(timUserId);
            }
        }
        params.put("timUserIds", builder.toString());
        AppHttpClient.getHttpClient(mContext).post("/SchTim/AddNewGroup", params,
                new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String result, Header[] header) {
                        // Tells the receivers of the group list refresh broadcast to reload before
                        // this screen closes.
                        TimUserGroupListRefreshReceiver.sendBroadcast(IMGroupAddActivity.this);
                        CommonUtils.showToast(R.string.tip_operation_success);
                        finish();
                    }
                });
    }
}

/*
 * Lists the users who answered a survey, and tapping one opens that user's answers. For teacher
 * surveys the group row is hidden and getData runs at once. Otherwise initGroup first loads the
 * survey's groups and then calls getData. getData is the one reload path: pull-to-refresh, a
 * search key and choosing or clearing a group all call it. It sends the survey id, an optional
 * group code and the search text, and then refills surveyUserList, which the adapter shares. After
 * each load the stateful layout shows either the empty view or the content.
 */
package com.renletix.aixuebentea.ui.survey;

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
import com.renletix.aixuebentea.adapter.survey.SurveyUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SurveyFeedbackUserListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{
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
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    private SurveyUserAdapter mAdapter;
    /**
     * mAdapter holds this same list object, so getData changes it in place and then notifies the
     * adapter; assigning a new list would leave the adapter showing stale rows.
     */
    private List<SurveyUser> surveyUserList = new ArrayList<>();
    /**
     * Filled only by initGroup, so for teacher surveys it stays empty.
     */
    private List<Group> surveyGroupList = new ArrayList<>();
    /**
     * Null means no group filter; when set, its code is sent as classCode.
     */
    private Group selectGroup;

    private Survey survey;

    public static void actionStart(Context context, Survey survey) {
        Intent intent = new Intent(context, SurveyFeedbackUserListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, survey);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_user_list;
    }

    @Override
    protected String getPageTitle() {
        return survey.getName() + " - 完成情况";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        survey = (Survey)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        initRefreshLayout();

        // Teacher surveys hide the group row because getData never sends a group for them.
        if (survey.isAssignToTeacher()) {
            llGroup.setVisibility(View.GONE);
        } else {
            llGroup.setVisibility(View.VISIBLE);
        }

        // When a group is chosen, the right icon acts as a clear button (icon_clear is set when a
        // group is picked). When no group is chosen, it opens the picker by simulating a click,
        // which reaches onClick through the bound listener.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    getData();
                } else {
                    stvGroup.performClick();
                }
            }
        });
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
                // Only the IME search action reloads the list and consumes the event; any other
                // action returns false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // For student surveys the first list load is chained behind the group request and happens
        // inside its onSuccess.
        if (survey.isAssignToTeacher()) {
            getData();
        } else {
            initGroup();
        }
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field gets focus before showSoftInput, because the keyboard is shown for the
            // focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared as well, so the field does not keep its cursor after a search.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new SurveyUserAdapter(this, surveyUserList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        //下拉刷新加载更多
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
        // Content is disabled while a refresh runs, so taps on rows cannot land during a reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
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

    @OnClick(R.id.stvGroup)
    public void onClick(View view) {
        if(view.getId() == R.id.stvGroup) {
            // The names array follows surveyGroupList index for index, so the dialog's which value
            // picks the same list entry.
            String[] groupNameArr = new String[surveyGroupList.size()];
            // Defaults to 0 when nothing is selected or the selected id is not in the list; with
            // groups A, B, C and B selected, the dialog opens at 1.
            int selectGroupPos = 0;
            for (int i = 0; i < surveyGroupList.size(); i++) {
                groupNameArr[i] = surveyGroupList.get(i).getName();
                if (selectGroup != null && selectGroup.getId() == surveyGroupList.get(i).getId()) {
                    selectGroupPos = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupNameArr, selectGroupPos, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Indexes past the end of the group list are ignored.
                    if (which >= surveyGroupList.size()) return;
                    // A reload happens only when the pick differs from the current group by code,
                    // so picking the current group again does nothing.
                    if (selectGroup == null || !selectGroup.getCode().equals(surveyGroupList.get(which).getCode())) {
                        selectGroup = surveyGroupList.get(which);
                        stvGroup.setRightString(selectGroup.getName());
                        stvGroup.setRightIcon(R.drawable.icon_clear);
                        getData();
                    }
                }
            }, getString(R.string.yes), getString(R.string.no));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is read from the adapter, which is backed by surveyUserList.
        SurveyUser surveyUser = (SurveyUser)parent.getAdapter().getItem(position);
        SurveyFeedbackDetailActivity.actionStart(this, survey, surveyUser);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        httpClient.get("/Survey/GetSurveyClass", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> content, Header[] headers) {
                // Clearing before adding keeps repeat calls from duplicating groups, and a null
                // response counts as no groups.
                surveyGroupList.clear();
                if (content != null) {
                    surveyGroupList.addAll(content);
                }
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", survey.getId());
        // classCode is sent only for student surveys with a chosen group.
        if (!survey.isAssignToTeacher() && selectGroup != null) {
            params.put("classCode", selectGroup.getCode());
        }
        // The search text is always sent, even when the field is empty.
        params.put("nameOrCode", etSearch.getText().toString());
        String url;
        // The survey's assignment picks the teacher or student feedback endpoint, and the same
        // flag decides whether a group is sent.
        if (survey.isAssignToTeacher()) {
            url = "/Survey/GetTeacherFeedback";
        } else {
            url = "/Survey/GetStudentFeedback";
        }
        httpClient.post(url, params, new HttpBaseHandler<List<SurveyUser>>(this) {
            @Override
            public BaseResult<List<SurveyUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SurveyUser>>>() {});
            }

            @Override
            public void onSuccess(List<SurveyUser> content, Header[] headers) {
                // A null response is treated as an empty result, which then shows the empty state
                // below.
                surveyUserList.clear();
                if (content != null) {
                    surveyUserList.addAll(content);
                }
                mAdapter.notifyDataSetChanged();
                if (surveyUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation here, separately from onSuccess.
                finishRefresh(refreshLayout);
            }
        });
    }
}

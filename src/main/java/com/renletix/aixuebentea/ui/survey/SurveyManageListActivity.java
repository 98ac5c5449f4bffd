/*
 * Lists the surveys the user manages in a published tab and an unpublished tab, with a search box,
 * pull-to-refresh and paged loading. getCount posts the search text to fetch the per-tab counts,
 * rebuilds the tabs, and then calls getData, which loads one page for the current tab using the
 * shared page and state fields. Searching, tab clicks, refresh and the refresh broadcast all reset
 * page to 1 before reloading. For teacher or class assignment, the chosen survey is stored and a
 * picker is opened for a result. The returned selection goes through a publish confirmation, is
 * posted, and then a refresh broadcast makes this list reload.
 */
package com.renletix.aixuebentea.ui.survey;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.survey.SurveyManageListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.BadgesCount;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyClass;
import com.renletix.aixuebentea.model.survey.SurveyTeacher;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.paper.SelectSchoolClassActivity;
import com.renletix.aixuebentea.ui.survey.broadcast.SurveyRefreshReceiver;
import com.renletix.aixuebentea.ui.teachresearch.SelectTeacherActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SurveyManageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request codes that onActivityResult uses to tell the teacher picker's result from the class
     * picker's.
     */
    private static final int REQ_TEACHER = 623;
    private static final int REQ_CLASS = 776;
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    TabView tabView;
    private SurveyManageListAdapter adapter;
    /**
     * Selected tab: 0 for published, 1 for unpublished. This matches the tab values "0" and "1",
     * and getData sends IsPublished as state == 0.
     */
    public int state = 0;
    private List<Survey> surveyList = new ArrayList<>();
    /**
     * Next page index to request. It is reset to 1 for a fresh list and advanced only after a
     * non-empty page arrives.
     */
    private int page = 1;
    private int totalPage = 0;
    private SurveyRefreshReceiver surveyRefreshReceiver;
    /**
     * Survey whose teachers or classes are being edited. It is set before a picker starts and read
     * again when the picker's result comes back.
     */
    Survey survey;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SurveyManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_manage_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created here, before getCount, because getData's success handler calls
        // adapter.notifyDataSetChanged.
        initRefreshLayout();
        initTitleBar();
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
                // Only the keyboard's search action is handled and consumed. Other editor actions
                // return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    // Goes through getCount rather than getData, so the tab badge counts also
                    // reflect the new search text.
                    getCount();
                    hideKeyBoard(etSearch, etSearch);
                    return true;
                }
                return false;
            }
        });
        // The broadcast is sent after a teacher or class assignment succeeds. Reloading from page
        // 1 refreshes both the counts and the list.
        surveyRefreshReceiver = SurveyRefreshReceiver.register(this, new SurveyRefreshReceiver.IOnSurveyRefreshListener() {
            @Override
            public void onSurveyRefresh() {
                page = 1;
                getCount();
            }
        });
        getCount();
    }

    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                // An empty Survey is passed to open the add screen for a new survey.
                SurveyAddActivity.actionStart(SurveyManageListActivity.this, new Survey());
            }
        });
    }

    /**
     * Rebuilds the tab strip on every count response. removeAllViews keeps tabs from stacking up,
     * and passing String.valueOf(state) keeps the current tab selected across reloads.
     */
    private void initTabView(int publishCount, int unPublishCount) {
        llTab.removeAllViews();
        List<SelectListItem> itemList = new ArrayList<>();
        itemList.add(new SelectListItem(getResources().getString(R.string.published), "0", publishCount));
        itemList.add(new SelectListItem(getResources().getString(R.string.un_publish), "1", unPublishCount));
        tabView = new TabView(mContext, itemList, String.valueOf(state), true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // The tab value "0" or "1" becomes state. The list restarts at page 1 for that
                // tab.
                state = Integer.parseInt(item.getValue());
                page = 1;
                getData();
            }
        });
        llTab.addView(tabView);
    }

    private void initRefreshLayout() {
        adapter = new SurveyManageListAdapter(this, surveyList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Load-more keeps the already-advanced page index, so it appends the next page. Refresh
        // resets to page 1, so the list is replaced.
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
        // Content is not interactive while a refresh or load is running, which stops list taps
        // during a reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The survey comes from the adapter at the tapped position.
        SurveyDetailActivity.actionStart(this, (Survey) parent.getAdapter().getItem(position));
    }

    private void getCount() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("Name", etSearch.getText().toString());
        httpClient.post("/survey/GetManageCount", requestParams, new HttpBaseHandler<BadgesCount>(this) {
            @Override
            public BaseResult getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            @Override
            public void onSuccess(BadgesCount count, Header[] headers) {
                initTabView(count.getPublishCount(), count.getUnPublishCount());
                // The list is requested only after the counts succeed. If the count request fails,
                // the tabs and the list stay as they were.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        // The tab state becomes a boolean filter: tab 0 asks for published surveys, tab 1 for
        // unpublished ones.
        requestParams.put("IsPublished", state == 0);
        requestParams.put("Name", etSearch.getText().toString());
        httpClient.post("/survey/GetManageSurveyList", requestParams, new HttpBaseHandler<PageList<Survey>>(this) {
            @Override
            public BaseResult getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Survey>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Survey> surveyPageList, Header[] headers) {
                // Page 1 replaces the list; later pages append. For example, page 1 returns 10
                // items, so the list holds 10 and page becomes 2. The next load returns 3, so the
                // list holds 13 and page becomes 3. A further empty page leaves page at 3 and
                // shows a toast, because the list is not empty.
                if (page == 1) {
                    surveyList.clear();
                }
                surveyList.addAll(surveyPageList.getList());
                totalPage = surveyPageList.getPageCount();
                if (!surveyPageList.getList().isEmpty()) {
                    page++;
                } else if (!surveyList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // With no items at all, the stateful layout shows its empty view instead of the
                // list.
                if (surveyList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The null check covers the case where the bound views were cleared by unbind
                // before the response arrived. Both finish calls are made because the same request
                // serves both refresh and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregisters the receiver registered in initView.
        SurveyRefreshReceiver.unregister(this, surveyRefreshReceiver);

    }

    public void toLogic(Survey survey) {

    }

    public void toSelectTeacher(Survey survey) {
        // Stored so that onActivityResult can tell which survey the picker's selection belongs to.
        this.survey = survey;
        // Turns the survey's current teachers into User entries so the picker opens with them
        // preselected. A null teacher list gives an empty preselection.
        List<User> userList = new ArrayList<>();
        if (survey.getSurveyTeacherList() != null) {
            for (SurveyTeacher surveyTeacher : survey.getSurveyTeacherList()) {
                User user = new User();
                user.setId(surveyTeacher.getTeacherId());
                user.setName(surveyTeacher.getTeacherName());
                user.setCode(surveyTeacher.getTeacherCode());
                userList.add(user);
            }
        }
        SelectTeacherActivity.actionStartForResult(this, userList, REQ_TEACHER);
    }

    public void toSelectClass(Survey survey) {
        this.survey = survey;
        // Turns the survey's current classes into Group entries for the class picker's
        // preselection. A null list gives none.
        List<Group> selectUserList = new ArrayList<>();
        if (survey.getClassList() != null) {
            for (SurveyClass surveyClass : survey.getClassList()) {
                Group group = new Group();
                group.setId(surveyClass.getSurveyId());
                group.setName(surveyClass.getClassName());
                group.setCode(surveyClass.getClassCode());
                selectUserList.add(group);
            }
        }
        SelectSchoolClassActivity.actionStartForResult(this, selectUserList, REQ_CLASS);
    }

    public void toAddLogic(Survey survey) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored. The selection is read from the ConstantsUtil.BUNDLE extra
        // only when the result is RESULT_OK.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TEACHER:
                    setTeacher((List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE));
                    break;
                case REQ_CLASS:
                    setClass((List<Group>) data.getSerializableExtra(ConstantsUtil.BUNDLE));
                    break;
            }
        }
    }

    private void setClass(final List<Group> selectGroupList) {
        // Without a stored survey nothing is sent, and no dialog is shown.
        if (survey == null) {
            return;
        }
        // Asks whether to publish as well. Each button dismisses the dialog and posts the same
        // class list, with IsPublished set to true or false.
        DialogLoader.getInstance().showConfirmDialog(
                mContext,
                mContext.getString(R.string.if_publish),
                mContext.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setClass(selectGroupList, true);
                    }
                },
                mContext.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setClass(selectGroupList, false);
                    }
                }
        );
    }

    /**
     * Sends the class codes as indexed form fields; two groups, for example, become ClassCode[0]
     * and ClassCode[1]. An empty selection sends only SurveyId and IsPublished.
     */
    private void setClass(List<Group> selectGroupList, boolean isPublished) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("SurveyId", survey.getId());
        requestParams.put("IsPublished", isPublished);
        int i = 0;
        for (Group group : selectGroupList) {
            requestParams.put("ClassCode[" + i + "]", group.getCode());
            i++;
        }
        httpClient.post("/survey/SaveSurveyClassList", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });

            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                CommonUtils.showToast("操作成功");
                // This broadcast reaches the receiver registered in initView, which reloads the
                // counts and page 1.
                SurveyRefreshReceiver.sendBroadcast(SurveyManageListActivity.this);
            }
        });
    }

    private void setTeacher(final List<User> selectTeacherList) {
        if (survey == null) {
            return;
        }
        // Same publish question as for classes. Each button posts the teacher selection with its
        // own publish flag.
        DialogLoader.getInstance().showConfirmDialog(
                mContext,
                mContext.getString(R.string.if_publish),
                mContext.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setTeacher(selectTeacherList, true);
                    }
                },
                mContext.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setTeacher(selectTeacherList, false);
                    }
                }
        );
    }

    /**
     * Sends the teacher ids as indexed fields TeacherId[0], TeacherId[1], and so on, in the order
     * the picker returned them.
     */
    private void setTeacher(List<User> selectTeacherList, boolean isPublished) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("SurveyId", survey.getId());
        requestParams.put("IsPublished", isPublished);
        int i = 0;
        for (User user : selectTeacherList) {
            requestParams.put("TeacherId[" + i + "]", user.getId());
            i++;
        }
        httpClient.post("/survey/SaveSurveyTeacherList", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });

            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                CommonUtils.showToast("操作成功");
                // This triggers the same reload as after a class assignment.
                SurveyRefreshReceiver.sendBroadcast(SurveyManageListActivity.this);
            }
        });
    }

}

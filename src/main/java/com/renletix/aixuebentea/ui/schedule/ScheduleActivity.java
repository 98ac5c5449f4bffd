/*
 * Shows a paged list of schedule counts fetched from /schedule/GetScheduleCountList, filtered by
 * an optional grade and subject. The filter values come from single-choice dialogs filled from
 * PreferenceUtil lists, and the icon on each row clears its filter. Every filter change or
 * pull-to-refresh sets page back to 1 and calls getData. The success handler then replaces or
 * extends scheduleList, and it advances page only after a non-empty page. A request counter makes
 * sure that only the newest response changes the list.
 */
package com.renletix.aixuebentea.ui.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schedule.ScheduleAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 排课
 */
public class ScheduleActivity extends BaseTitleBarActivity{

    /**
     * One handler serves both rows; the grade and subject branches follow the same steps with
     * their own lists and fields.
     */
    @OnClick({R.id.stvGrade, R.id.stvSubject})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stvGrade:
                final List<Grade> gradeList = PreferenceUtil.getGrade();
                String[] gradeNames = new String[gradeList.size()];
                // The checked item defaults to 0, so the first grade is preselected when nothing
                // is chosen or no name matches; the match here is by name, while the change test
                // below compares codes.
                int gradeCheckItem = 0;
                for(int i=0;i<gradeList.size();i++){
                    gradeNames[i] = gradeList.get(i).getName();
                    if(selectGrade != null && selectGrade.getName().equals(gradeList.get(i).getName())){
                        gradeCheckItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), gradeNames, gradeCheckItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores a position outside the list, which also covers an empty grade
                        // list.
                        if(which >= gradeList.size()){
                            return;
                        }
                        // Picking the grade that is already selected (same code) does nothing,
                        // which avoids a reload; a new grade resets page to 1 so that the response
                        // replaces the list instead of appending to it.
                        if(selectGrade == null || !selectGrade.getCode().equals(gradeList.get(which).getCode())){
                            selectGrade = gradeList.get(which);
                            stvGrade.setRightString(selectGrade.getName());
                            stvGrade.setRightIcon(R.drawable.icon_clear);
                            page = 1;
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvSubject:
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectNames = new String[subjectList.size()];
                // Preselection works as for grades: by subject name, falling back to the first
                // entry.
                int subjectCheckItem = 0;
                for(int i=0;i<subjectList.size();i++){
                    subjectNames[i] = subjectList.get(i).getName();
                    if(selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())){
                        subjectCheckItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectNames, subjectCheckItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which >= subjectList.size()){
                            return;
                        }
                        // Same rule as grades: only a subject with a different code resets paging
                        // and reloads.
                        if(selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())){
                            selectSubject = subjectList.get(which);
                            stvSubject.setRightString(selectSubject.getName());
                            stvSubject.setRightIcon(R.drawable.icon_clear);
                            page = 1;
                            getData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;

    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;

    @Bind(R.id.llSubject)
    LinearLayout llSubject;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private ScheduleAdapter mAdapter;

    /**
     * Next page index to request, starting at 1; it grows only after a page comes back with rows.
     */
    private int page = 1;
    /**
     * Increased once per request; each handler keeps its own number and compares it with this to
     * tell whether it is still the latest request.
     */
    private int requestSeq = 0;
    private List<Schedule> scheduleList = new ArrayList<>();

    /**
     * A null grade or subject means the request carries no filter for it.
     */
    private Grade selectGrade;
    private Subject selectSubject;

    /**
     * Subject code passed in the intent; when it is non-empty it overrides selectSubject in
     * getData.
     */
    private String userSubjectCode;
    private boolean isUser = false;

    /**
     * Starts without extras, so initView sees no subject code and isUser false, and it makes the
     * subject row visible.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, ScheduleActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param isUser 是否显示用户排课
     */
    public static void actionStart(Context context, String subjectCode, boolean isUser){
        Intent intent = new Intent(context, ScheduleActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, subjectCode);
        // Sent together with the subject code; initView reads both, and the adapter also receives
        // isUser.
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isUser);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_paper_schedule);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initView(Bundle bundle) {
        userSubjectCode = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        isUser = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        // The subject filter row is made visible only when no subject is fixed by the caller and
        // isUser is false.
        if(StringUtil.isEmpty(userSubjectCode) && !isUser){
            llSubject.setVisibility(View.VISIBLE);
        }
        initRefreshLayout();
        initSearch();
        getData();
    }

    private void initSearch() {
        // When a grade is set, the right icon acts as a clear button and reloads from page 1;
        // otherwise performClick opens the same dialog as tapping the row.
        stvGrade.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectGrade != null){
                    selectGrade = null;
                    stvGrade.setRightString(getString(R.string.not_set));
                    stvGrade.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvGrade.performClick();
                }
            }
        });
        // Same clear-or-open behaviour for the subject row.
        stvSubject.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectSubject != null){
                    selectSubject = null;
                    stvSubject.setRightString(getString(R.string.not_set));
                    stvSubject.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvSubject.performClick();
                }
            }
        });
    }

    private void initRefreshLayout(){
        // The adapter gets the same scheduleList instance, so the list must only be changed in
        // place (clear/addAll) and then followed by notifyDataSetChanged.
        mAdapter = new ScheduleAdapter(this, scheduleList, isUser);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as is, because it already points at the next page that has
                // not been fetched.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so the success handler clears the old rows.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list does not respond to touch while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        // Page size is fixed at 10 rows.
        requestParams.put("pageSize", 10);
        // The subject code from the intent takes precedence; the dialog choice is sent only when
        // the caller passed none.
        if(StringUtil.isNotEmpty(userSubjectCode)){
            requestParams.put("subjectCode", userSubjectCode);
        } else {
            if(selectSubject != null) {
                requestParams.put("subjectCode", selectSubject.getCode());
            }
        }
        if(selectGrade != null){
            requestParams.put("gradeCode", selectGrade.getCode());
        }
        // Example: a filter change starts request 3 while request 2 is still pending; when 2
        // returns, seq 2 differs from requestSeq 3 and its rows are discarded.
        final int seq = ++requestSeq;
        httpClient.post("/schedule/GetScheduleCountList", requestParams, new HttpBaseHandler<PageList<Schedule>>(this) {
            @Override
            public BaseResult<PageList<Schedule>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<Schedule>>>() {});
            }

            @Override
            public void onSuccess(PageList<Schedule> data, Header[] headers) {
                // Only the most recent request may change the list.
                if(seq != requestSeq){
                    return;
                }
                // page is read at response time, so a response for page 1 replaces the list and
                // any later page is appended.
                if(page == 1){
                    scheduleList.clear();
                }
                scheduleList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 2 returns 10 rows, so page becomes 3; if page 3 then returns none,
                // page stays 3 and the toast says loading is complete, because rows are already
                // shown.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!scheduleList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is shown only when nothing has been loaded at all; otherwise the
                // content view is shown.
                if(scheduleList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh or load-more animation for this request, even when onSuccess
                // dropped it as outdated.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

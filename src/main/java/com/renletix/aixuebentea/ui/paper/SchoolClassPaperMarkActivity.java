/*
 * Shows a paged list of papers for school classes, filtered by an optional class group, a subject
 * and a name typed into the search box. initView picks a starting subject, wires the search box
 * and pull-to-refresh, then requests the group list, and the first page is fetched only when that
 * request succeeds. Every filter change, search or pull-down goes through loadData, which resets
 * page to 1, while load-more calls getData at the current page. The fields page, requestSeq and
 * paperList are shared across these requests, and a sequence number lets only the newest response
 * update the list.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.adapter.paper.PaperAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassPaperMarkActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Built once over paperList, so paperList must stay the same instance: getData mutates it and
     * then calls notifyDataSetChanged.
     */
    private PaperAdapter mAdapter;
    /**
     * Null means no class filter, and getData then omits SchoolClassId.
     */
    private Group selectGroup;
    private Subject selectSubject;
    private List<Group> groupList = new ArrayList<>();
    /**
     * One-based index of the next page to fetch; getData advances it only after a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * Incremented by every getData call; a response whose captured value no longer matches is
     * dropped.
     */
    private int requestSeq = 0;
    private List<Paper> paperList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolClassPaperMarkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_paper_mark;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.school_clas_paper_mark);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When a user subject code is stored, a fresh Subject holds that code and takes its name
        // from the stored list; if the code is not in the list, the name stays unset and the
        // subject label is left untouched. Without a stored code the first subject is used, and
        // with an empty list selectSubject stays null.
        subjectList = PreferenceUtil.getSubject();
        if (subjectList.size() > 0) {
            String defaultSubject = PreferenceUtil.getUserSubject();
            if (StringUtil.isNotEmpty(defaultSubject)) {
                Subject subject = new Subject();
                subject.setCode(defaultSubject);
                Subject known = getSubject(defaultSubject);
                if (known != null) {
                    subject.setName(known.getName());
                }
                selectSubject = subject;
            } else {
                selectSubject = subjectList.get(0);
            }
        }
        if (selectSubject != null && StringUtil.isNotEmpty(selectSubject.getName())) {
            stvSubject.setRightString(selectSubject.getName());
        }
        initSearchView();
        initRefreshLayout();
        // The first list fetch happens from getGroup's success callback, not here.
        getGroup();
    }

    /**
     * Linear scan by code that returns the first match, or null when none matches.
     */
    private Subject getSubject(String code) {
        for (Subject subject : subjectList) {
            if (subject.getCode().equals(code)) {
                return subject;
            }
        }
        return null;
    }

    private void initSearchView() {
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
                // Only the keyboard's search action reloads from page 1 and is consumed; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon toggles: with a group chosen it clears the filter and reloads;
                // with none it acts as a tap on the row, which opens the group picker through
                // onClick.
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvGroup.performClick();
                }

            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is taken off the search box whatever view was passed in.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new PaperAdapter(this, paperList, true);
        listview.setAdapter(mAdapter);
        // Pull-down restarts at page 1; load-more fetches the current value of page, which the
        // previous success already advanced.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is blocked while either a refresh or a load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @OnClick({R.id.stvGroup, R.id.stvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGroup:
                String[] groupAry = new String[groupList.size()];
                // Without a matching selection the dialog preselects index 0; for example, groups
                // [A, B, C] with B selected give index 1.
                int groupDefaultIndex = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupAry[i] = groupList.get(i).getName();
                    if (selectGroup != null && selectGroup.getId() == groupList.get(i).getId()) {
                        groupDefaultIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_group), groupAry, groupDefaultIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores an index outside the current group list.
                        if (which >= groupList.size()) {
                            return;
                        }
                        // Picking the group already selected does nothing; a new one switches the
                        // row to the clear icon and reloads from page 1.
                        if (selectGroup == null || selectGroup.getId() != groupList.get(which).getId()) {
                            selectGroup = groupList.get(which);
                            stvGroup.setRightString(selectGroup.getName());
                            stvGroup.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvSubject:
                // Read again from preferences here; this local list shadows the field, and the
                // dialog callback below indexes into it.
                List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectAry = new String[subjectList.size()];
                int subjectDefaultIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectAry[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getCode() != null && selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                        subjectDefaultIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectAry, subjectDefaultIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= subjectList.size()) {
                            return;
                        }
                        // Reloads only when the chosen code differs from the current one.
                        if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                            selectSubject = subjectList.get(which);
                            stvSubject.setRightString(selectSubject.getName());
                            loadData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * Sends no filters; on success the group list is replaced wholesale and the first page is
     * requested.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        httpClient.post("/paper/GetSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                groupList.clear();
                groupList.addAll(data);
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The search text is always sent, even when empty; group and subject codes are added only
        // when chosen.
        params.put("name", etSearch.getText().toString());
        if (selectGroup != null) {
            params.put("SchoolClassId", selectGroup.getId());
        }
        if (selectSubject != null) {
            params.put("SubjectCode", selectSubject.getCode());
        }
        params.put("pageIndex", page);
        // Four papers per page.
        params.put("pageSize", 4);
        // Captured so the callback can tell whether a newer getData started meanwhile, for example
        // a search submitted while a load-more was pending.
        final int seq = ++requestSeq;
        httpClient.post("/paper/GetSchoolClassPaperPageList", params, new HttpBaseHandler<PageList<Paper>>(this) {
            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String responseStr) {
                return JSON.parseObject(responseStr, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Paper> data, Header[] headers) {
                // Responses to requests superseded by a newer one are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and later pages append. Trace: page 1 returns 4 papers,
                // so the list holds 4 and page becomes 2; a load-more that returns none leaves
                // page at 2 and shows the toast because the list is not empty.
                if (page == 1) {
                    paperList.clear();
                }
                paperList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!paperList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // An empty first page shows the empty state and no toast.
                if (paperList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // Not guarded by requestSeq, so finishing any request, stale ones included, ends the
            // pull-down or load-more animation.
            @Override
            public void onFinish() {
                super.onFinish();
                resetRefreshLayout();
            }
        });
    }

    private void resetRefreshLayout() {
        finishRefresh(refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume, and removeActivity in onDestroy undoes
        // it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}

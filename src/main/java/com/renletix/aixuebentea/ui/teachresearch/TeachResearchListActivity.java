/*
 * Lists teaching-research items a page at a time, filtered by a title search and an optional
 * subject, and reloads page one each time the screen resumes. Search, choosing a subject, clearing
 * it, pull-to-refresh and resume all reset page to 1 and call getData, while load-more calls it
 * with the current page. A reply is applied only if it belongs to the latest request; it then
 * replaces or extends researchList, which the adapter shares. A receiver registered in initView
 * and unregistered in onDestroy blanks the group id of a listed item whose group was deleted, and
 * publishers get a title-bar action that opens the management list.
 */
package com.renletix.aixuebentea.ui.teachresearch;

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
import com.renletix.aixuebentea.adapter.teachresearch.TeachResearchListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachResearchListActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TeachResearchListAdapter mAdapter;
    private List<TeachResearch> researchList = new ArrayList<>();
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * null means no subject filter, and then subjectCode is left out of the request.
     */
    private Subject selectSubject;
    /**
     * Next page to request; each non-empty reply advances it, and every reload resets it to 1.
     */
    private int page = 1;
    /** Incremented per request; only the reply to the latest request is applied. */
    private int requestSeq;
    /**
     * Kept so onDestroy can unregister the same receiver.
     */
    TimGroupDeleteReceiver timGroupDeleteReceiver;

    @Override
    protected String getPageTitle() {
        return getString(R.string.teach_research);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeachResearchListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle pSavedInstanceState) {
        initSearch();
        initRefreshLayout();
        timGroupDeleteReceiver = TimGroupDeleteReceiver.register(this, new TimGroupDeleteReceiver.OnTimGroupDeleteListener() {
            @Override
            public void onTimGroupDelete(String timGroupId) {
                // A null or empty id is ignored. Otherwise the first item with that group id has
                // it set to "", and the list redraws even when no item matched.
                if (StringUtil.isNotEmpty(timGroupId)) {
                    for (TeachResearch teachResearch : researchList) {
                        if (StringUtil.isNotEmpty(teachResearch.getTimGroupId()) && teachResearch.getTimGroupId().equals(timGroupId)) {
                            teachResearch.setTimGroupId("");
                            // Only the first match is changed; any later item with the same id
                            // keeps it.
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only publishers have the base title-bar actions replaced by the manage action; everyone
        // else keeps what super.initTitleBar set.
        if (PreferenceUtil.isTeachResearchPublisher()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction("管理") {
                @Override
                public void performAction(View view) {
                    TeachResearchManageListActivity.actionStart(TeachResearchListActivity.this);
                }
            });
        }
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus here and then calling requestFocus in showKeyBoard focuses the
                // field again before the keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search from page 1; any other action
                // returns false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        stvSubject.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon works as clear or add. With a subject set it clears the filter
                // and reloads; with none it opens the subject picker.
                if (selectSubject != null) {
                    selectSubject = null;
                    stvSubject.setRightString(getString(R.string.not_set));
                    stvSubject.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    // performClick goes through the row's bound click listener, so it opens the
                    // same dialog as tapping the row.
                    stvSubject.performClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new TeachResearchListAdapter(this, researchList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is missing, nothing happens, not even the focus request.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘实现
     *
     * @param view
     */
    public void hideKeyBoard(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus leaves the search box even when the input method service is missing.
        etSearch.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Each resume, including the first one after creation, reloads from page 1; initView
        // itself starts no load.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Pairs with the register call in initView.
        TimGroupDeleteReceiver.unregister(this, timGroupDeleteReceiver);
    }

    @OnClick({R.id.stvSubject})
    public void onClick(View view) {
        if (view.getId() == R.id.stvSubject) {
            // Subjects come from stored preferences and their names fill the dialog. The current
            // choice is matched by name, and the index defaults to 0 when nothing matches or no
            // subject is set.
            final List<Subject> subjectList = PreferenceUtil.getSubject();
            String[] items = new String[subjectList.size()];
            int initSelectIndex = 0;
            for (int i = 0; i < subjectList.size(); i++) {
                items[i] = subjectList.get(i).getName();
                if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                    initSelectIndex = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), items, initSelectIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Indexes past the end of the subject list are ignored.
                    if (i >= subjectList.size()) {
                        return;
                    }

                    // Picking the subject that is already selected, compared by code, does
                    // nothing. A new subject updates the row text, swaps the icon to clear and
                    // reloads from page 1.
                    if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                        selectSubject = subjectList.get(i);
                        stvSubject.setRightString(selectSubject.getName());
                        stvSubject.setRightIcon(R.drawable.icon_clear);
                        page = 1;
                        getData();
                    }
                }
            }, getString(R.string.yes), getString(R.string.no));
        }
    }

    private void getData() {
        // Each call takes a new sequence number that its handler captures, so any later call makes
        // this call's reply stale.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The title is trimmed, so a search of only spaces sends an empty title.
        params.put("Title", etSearch.getText().toString().trim());
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getCode());
        }
        httpClient.post("/TeachResearch/GetTeacherResearchList", params, new HttpBaseHandler<PageList<TeachResearch>>(this) {
            @Override
            public BaseResult<PageList<TeachResearch>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TeachResearch>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TeachResearch> teachResearchPageList, Header[] headers) {
                // Replies to superseded requests are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // Example: after a refresh page is 1, so the reply replaces the list; if it held
                // 10 items, page becomes 2 for the next load-more.
                if (page == 1) {
                    researchList.clear();
                }
                researchList.addAll(teachResearchPageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged and shows a done toast only when rows were
                // loaded earlier.
                if (!teachResearchPageList.getList().isEmpty()) {
                    page++;
                } else if (!researchList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view shows only when nothing has been loaded at all.
                if (researchList.size() == 0) {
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
}

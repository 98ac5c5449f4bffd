/*
 * Shows a paged, searchable list of teach-research items, filtered by an optional subject and by a
 * title typed in the search box. A search action, a subject change, pull-to-refresh or a new
 * intent resets page to 1 and calls getData. getData posts the page, title and subject code, then
 * merges the reply into researchList, which is the list the adapter shows. Load-more calls getData
 * without resetting page. A sequence counter lets only the newest request's reply take effect. A
 * broadcast receiver clears an item's group id when that group is deleted, and delete removes an
 * item once the server accepts it.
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
import com.renletix.aixuebentea.adapter.teachresearch.TeachResearchManageListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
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

public class TeachResearchManageListActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Next page to request, starting at 1; it is set back to 1 to restart the list and advanced
     * only when a page comes back non-empty.
     */
    private int page = 1;
    /** Incremented per request; only the reply to the latest request is applied. */
    private int requestSeq;
    /**
     * Subject filter, or null for all subjects; its code is sent as subjectCode.
     */
    private Subject selectSubject;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never replaced.
     */
    private List<TeachResearch> researchList = new ArrayList<>();
    private List<FileInfo> fileInfoList = new ArrayList<>();
    TeachResearchManageListAdapter mAdapter;

    TimGroupDeleteReceiver timGroupDeleteReceiver;

    @Override
    protected String getPageTitle() {
        return getString(R.string.teach_research) + " - 管理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_manage_list;
    }


    public static void actionStart(Context context){
        Intent intent = new Intent(context, TeachResearchManageListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Publishers get the base class's actions replaced by a single 新建 action that opens the
        // edit screen; other users keep the title bar as it is.
        if (PreferenceUtil.isTeachResearchPublisher()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction("新建") {
                @Override
                public void performAction(View view) {
                    TeachResearchEditActivity.actionStart(TeachResearchManageListActivity.this);
                }
            });

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initRefreshLayout must run before getData and before the receiver is registered, because
        // both the reply handler and the listener use mAdapter, which it creates.
        initSearch();
        initRefreshLayout();
        getData();
        timGroupDeleteReceiver = TimGroupDeleteReceiver.register(this, new TimGroupDeleteReceiver.OnTimGroupDeleteListener()  {
            @Override
            public void onTimGroupDelete(String timGroudId) {
                // A null or empty id cannot match any item, so nothing is changed.
                if (!StringUtil.isNotEmpty(timGroudId)) {
                    return;
                }
                // Only the first item with that group id is cleared; the adapter is refreshed even
                // when no item matched.
                for (TeachResearch item : researchList) {
                    if (StringUtil.isNotEmpty(item.getTimGroupId()) && item.getTimGroupId().equals(timGroudId)) {
                        item.setTimGroupId("");
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus and then requesting it again in showKeyBoard makes each tap bring
                // the soft keyboard back.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key reloads from page 1; returning false leaves other
                // actions to their default handling.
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
                // The right icon acts as both clear and add. With a subject set, it clears the
                // filter and reloads; otherwise it opens the picker by clicking the row.
                if (selectSubject != null) {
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


    private void initRefreshLayout() {

        mAdapter = new TeachResearchManageListAdapter(this, researchList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps page unchanged, since the last non-empty reply already advanced
                // it.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        // While a refresh or a load is running, the content does not respond to touches.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }


    @Override
    public void showKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
        etSearch.clearFocus();
    }

    @OnClick({ R.id.stvSubject})
    public void onClick(View v) {
        if (v.getId() == R.id.stvSubject) {
            // Preselects the subject whose name matches the current filter. For example, if the
            // filter matches the third entry, selectedIndex is 2; with no filter or no match, the
            // first entry is highlighted.
            final List<Subject> subjectList = PreferenceUtil.getSubject();
            String[] subjectNameList = new String[subjectList.size()];
            int selectedIndex = 0;
            for (int i = 0; i < subjectList.size(); i++) {
                subjectNameList[i] = subjectList.get(i).getName();
                if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                    selectedIndex = i;
                }
            }

            DialogLoader.getInstance().showSingleChoiceDialog(TeachResearchManageListActivity.this, getString(R.string.select_subject), subjectNameList, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Ignores an index beyond the subject list.
                    if (i >= subjectList.size()) {
                        return;
                    }
                    // Subjects are compared by code; picking the one already active sends no new
                    // request.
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
        // Each call takes a new number before sending. If a search fires while a load is pending,
        // the load's reply finds seq != requestSeq and is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Pages hold a fixed 10 items; an empty title is still sent as Title.
        params.put("pageSize", 10);
        String title = etSearch.getText().toString().trim();
        params.put("Title", title);
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getCode());
        }
        httpClient.post("/TeachResearch/GetResearchList", params, new HttpBaseHandler<PageList<TeachResearch>>(this){
            @Override
            public BaseResult<PageList<TeachResearch>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<TeachResearch>>>(){});
            }

            @Override
            public void onSuccess(PageList<TeachResearch> researchPageList, Header[] headers) {
                // Replies to superseded requests are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // A first page replaces the list and later pages append to it.
                if (page == 1) {
                    researchList.clear();
                }
                researchList.addAll(researchPageList.getList());
                mAdapter.notifyDataSetChanged();
                // A non-empty reply advances page, so after page 2 arrives with items the next
                // load-more asks for 3. An empty reply leaves page unchanged and, if items are
                // already shown, tells the user everything has loaded.
                if (!researchPageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!researchList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The stateful layout shows its empty view when nothing is listed.
                if (researchList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation once the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening this activity with a new intent reloads from the first page.
        page = 1;
        getData();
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
        // Unregisters the receiver registered in initView.
        TimGroupDeleteReceiver.unregister(this, timGroupDeleteReceiver);
    }

    /**
     * The item is removed only after the server reports success, so a failed request leaves it
     * shown. Removal matches by equals, so the argument must be an element of researchList for the
     * row to disappear.
     */
    public void delete(final TeachResearch teachResearch) {
        RequestParams requestParams = new RequestParams();
        // The single item id is sent under the ids parameter.
        requestParams.put("ids", teachResearch.getId());
        httpClient.post("/TeachResearch/delete", requestParams, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                researchList.remove(teachResearch);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}

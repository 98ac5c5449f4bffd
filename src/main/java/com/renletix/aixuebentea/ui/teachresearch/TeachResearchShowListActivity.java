/*
 * Shows a paged, searchable list of published teaching research items, with an optional subject
 * filter. Searching, picking or clearing a subject, pull-to-refresh and each resume all reset the
 * page to 1 and call getData. Load-more calls it with the page already advanced. getData posts the
 * title text, subject code and page, and the reply either replaces or extends researchList, the
 * list the adapter shows. requestSeq makes sure only the newest request's reply changes the list
 * and the page counter.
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
import com.renletix.aixuebentea.adapter.teachresearch.TeachResearchShowListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachResearchShowListActivity extends BaseTitleBarActivity {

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
     * Next page index to request, starting at 1. It only goes up after a reply that holds items,
     * so an empty page is requested again on the next load-more.
     */
    private int page = 1;
    TeachResearchShowListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is changed in place and then notifyDataSetChanged is
     * called, so it must never be reassigned.
     */
    private List<TeachResearch> researchList = new ArrayList<>();
    /**
     * When null, no subject filter is sent and the subject row shows the not-set text with an add
     * icon.
     */
    private Subject selectSubject;
    /** Incremented per request; only the reply to the latest request is applied. */
    private int requestSeq;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeachResearchShowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.teach_research_show);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSearch();
        initRefreshLayout();
    }

    private void initSearch() {
        // Focus is cleared and then requested again inside showKeyBoard, so a tap brings up the
        // soft keyboard even when the field already had focus.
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
                // Only the keyboard's search action is handled here. Other actions return false so
                // default editor handling still runs.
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
                // The right icon works as a toggle. With a subject chosen it clears the filter and
                // reloads from page 1. With none chosen it fires the row's click, which opens the
                // subject picker in onClick.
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
        // The adapter is created once over researchList, so every later reload only changes the
        // list's contents.
        mAdapter = new TeachResearchShowListAdapter(this, researchList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is not reset here. After a first reply of 10 items, page is already 2,
                // so this call asks for page 2.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        //刷新和加载中设置内容不可点击
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * 显示键盘
     *
     * @param v
     */
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The soft input is only shown for a focused view, so focus is requested first.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    public void hideKeyBoard(View v) {

        InputMethodManager imm = (InputMethodManager) v
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // The search field's focus is cleared whichever view is passed in.
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvSubject:
                // Item names from the stored subject list become the dialog's choices. The row
                // whose name matches the current subject is preselected. If nothing matches or no
                // subject is set, the first row is preselected.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] sexes = new String[subjectList.size()];
                int selected = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    sexes[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selected = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_subject),
                        sexes,
                        selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indexes outside the subject list are ignored.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Subjects are compared by code. Choosing the subject already in
                                // use does nothing, so there is no reload.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                    stvSubject.setRightIcon(R.drawable.icon_clear);
                                    page = 1;
                                    getData();
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The sequence number is taken before posting. If a later getData call runs before this
        // reply arrives, the reply sees a different requestSeq and is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Pages hold 10 items. The title filter is the trimmed search text, and only published
        // items are asked for.
        params.put("pageSize", 10);
        params.put("Title", etSearch.getText().toString().trim());
        params.put("IsPublished", true);
        if (selectSubject != null) {
            // subjectCode is only sent when a subject is chosen. Without it, items are not
            // filtered by subject.
            params.put("subjectCode", selectSubject.getCode());
        }

        httpClient.post("/TeachResearch/GetResearchList", params, new HttpBaseHandler<PageList<TeachResearch>>(this) {

            @Override
            public BaseResult<PageList<TeachResearch>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<TeachResearch>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TeachResearch> researchPageList, Header[] headers) {
                // Replies to superseded requests are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 means a fresh query, so earlier rows are dropped before the new ones are
                // added. Later pages are appended.
                if (page == 1) {
                    researchList.clear();
                }
                researchList.addAll(researchPageList.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 1 returns 10 items, so page becomes 2. Page 2 returns 3 items, so
                // page becomes 3. Page 3 returns 0 items, so page stays 3 and, because the list
                // holds 13 rows, a toast says everything has loaded. An empty first page shows no
                // toast.
                if (researchPageList.getList().isEmpty()) {
                    if (!researchList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                // The empty view appears only when the whole list is empty, not when a single page
                // comes back empty.
                if (researchList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more animation when the request ends, including
                // requests whose reply was ignored.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Every resume reloads from page 1, replacing the list.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_teach_research_show_list;
    }
}

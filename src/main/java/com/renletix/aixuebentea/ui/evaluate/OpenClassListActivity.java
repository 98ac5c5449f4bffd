/*
 * Shows a paged, searchable list of open classes fetched from the server. The list can be filtered
 * by a subject picked in a dialog and by a user name typed in the search box. Resume, refresh,
 * search, subject change and subject clear each reset page to 1 and call getData, while load more
 * calls getData with page as it stands. getData posts the page, the search text and the optional
 * subject code, and fills openClassList, the same list the adapter shows. A sequence number lets
 * only the newest request's reply change that list.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.renletix.aixuebentea.adapter.evaluate.OpenClassListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.evaluate.OpenClass;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class OpenClassListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.etSearch)
    EditText etSearch;
    /**
     * Next 1-based page to request. It moves forward only when a reply brings at least one item,
     * and reloads set it back to 1.
     */
    private int page = 1;
    /**
     * Counts getData calls. Each request keeps its own number, and its reply is applied only if no
     * newer request has started since.
     */
    private int requestSeq = 0;
    /**
     * The same instance is handed to the adapter, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<OpenClass> openClassList = new ArrayList<>();
    private OpenClassListAdapter mAdapter;
    /**
     * Null means no subject filter. While a subject is set, the subject row's right icon works as
     * a clear button.
     */
    private Subject selectSubject;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, OpenClassListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.score_tea_mark);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_class_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new OpenClassListAdapter(this, openClassList);
        listview.setAdapter(mAdapter);
        // Load more keeps page where the last non-empty reply left it. For example, after page 1
        // returned items, page is 2, so the next pull asks for page 2. Refresh starts over at page
        // 1, which also makes the reply clear the list.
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
        // Content is blocked while a refresh or load is running, so rows that the reply will
        // replace cannot be tapped.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        initSearch();
    }

    private void initSearch() {
        // With a subject set, the icon clears the filter and reloads from page 1. With none set,
        // it clicks the row, which opens the picker through the bound click handler.
        stvSubject.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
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
                // Returning true consumes the search action, and other IME actions are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){//点击搜索的时候隐藏软键盘
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View view){
        InputMethodManager imm= (InputMethodManager)view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view takes focus before the keyboard is requested, because the soft keyboard
            // serves the focused input.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view){
        InputMethodManager imm= (InputMethodManager)view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvSubject})
    public void onClick(View v) {
        if (v.getId() == R.id.stvSubject) {
            final List<Subject> subjectList = PreferenceUtil.getSubject();
            // subjects runs parallel to subjectList by index, so the dialog's which maps straight
            // back to a Subject.
            String[] subjects = new String[subjectList.size()];
            // Stays 0 when no subject is chosen or its code is not in the stored list, so the
            // first entry is preselected.
            int selectIndex = 0;
            for (int i=0; i < subjectList.size(); i++) {
                subjects[i] = subjectList.get(i).getName();
                if (selectSubject != null && selectSubject.getCode().equals(subjectList.get(i).getCode())) {
                    selectIndex = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjects, selectIndex,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which >= subjectList.size()) {
                        return;
                    }
                    // Picking the subject that is already chosen does nothing. A different code
                    // replaces the filter, shows the clear icon and reloads from page 1.
                    if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                        selectSubject = subjectList.get(which);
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
        // Both values are captured now because the reply comes later, after page or requestSeq may
        // have changed. For example, a search sends request 3 and a subject change sends request
        // 4; if request 3 answers last, its reply is ignored.
        final int seq = ++requestSeq;
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", requestPage);
        // userName is always sent, and is empty when the box is blank. subjectCode is sent only
        // when a subject is chosen.
        params.put("pageSize", 10);
        params.put("userName", etSearch.getText().toString());
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getCode());
        }
        httpClient.post("/openclass/GetOpenClassList", params,
                new HttpBaseHandler<PageList<OpenClass>>(this) {
                    @Override
                    public BaseResult<PageList<OpenClass>> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<OpenClass>>>(){});
                    }

                    @Override
                    public void onSuccess(PageList<OpenClass> result, Header[] headers) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A page-1 reply replaces the list, and later pages are appended.
                        if (requestPage == 1) {
                            openClassList.clear();
                        }
                        openClassList.addAll(result.getList());
                        mAdapter.notifyDataSetChanged();
                        // An empty page that follows loaded items means the end was reached, and a
                        // toast says so. page is not advanced, so the next load more asks for the
                        // same page again.
                        if (!result.getList().isEmpty()) {
                            page++;
                        } else {
                            if (!openClassList.isEmpty()) {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }
                        if (openClassList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Unlike onSuccess, this has no sequence check, so a stale reply also
                        // stops the refresh or load indicator.
                        super.onFinish();
                        finishRefresh(refreshLayout);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Each resume reloads from page 1, so the list is rebuilt whenever the user comes back to
        // this screen.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

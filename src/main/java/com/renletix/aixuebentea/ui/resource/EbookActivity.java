/*
 * Shows a paged, searchable list of ebooks fetched from /Ebook/GetEbookList, optionally filtered
 * by a chosen folder, and lets the user open the add screen. Every fresh query goes through
 * loadData, which resets to page 1 and bumps a generation counter before getData fetches a page of
 * ten. Load-more calls getData directly for the next page. The search action, folder changes,
 * pull-to-refresh and the broadcast receiver all trigger loadData. Responses fill the shared
 * ebookList that the adapter displays, and responses from an earlier generation are dropped so
 * stale pages never mix into a newer result.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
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
import com.renletix.aixuebentea.adapter.resource.UserEbookAdapter;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Ebook;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.receiver.EbookRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EbookActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    FolderDialog folderDialog;
    /**
     * Folder chosen in the dialog; null means no folder filter, and then folderId is not sent.
     */
    Folder selectFolder;
    EbookRefreshReceiver receiver;

    /**
     * Next page to request, 1-based; it advances only when a response brings items.
     */
    private int page = 1;
    /**
     * Counts reloads; each request captures it so the response callback can ignore results that
     * arrive after a newer loadData.
     */
    private int loadGeneration = 0;
    /**
     * Search text captured at the last page-1 request and reused for load-more pages.
     */
    private String searchName = "";
    /**
     * 存放数据的集合
     */
    private List<Ebook> ebookList = new ArrayList<>();

    /**
     * 数据适配器
     */
    private UserEbookAdapter mAdapter;

    public static void actionStart(Context context){
        Intent intent=new Intent(context,EbookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.ebook);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                add();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebook;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon doubles as clear and pick. With a folder set, it clears the
                // filter and reloads. Without one, it acts as a tap on the row, which opens the
                // folder dialog through onClick.
                if(selectFolder!=null){
                    selectFolder=null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    loadData();
                }else{
                    stvFolder.performClick();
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
                // Only the keyboard's search action starts a reload; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        initRefreshLayout();
        // Lets other screens request a reload of this list; it is unregistered in onDestroy.
        receiver= EbookRefreshReceiver.register(this, new EbookRefreshReceiver.OnEbookRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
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

    private void initRefreshLayout() {
        mAdapter = new UserEbookAdapter(this, ebookList);
        listview.setAdapter(mAdapter);
        // Pull-down restarts from page 1; pull-up appends the next page using the current page
        // counter and the stored search text.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list ignores touches while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, so this also performs the screen's first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.stvFolder})
    public void onClick(View v) {
        if (v.getId()==R.id.stvFolder) {
            // The dialog is built once with the current folder and afterwards only refreshed to
            // reflect it. The selection listener is set again on each open.
            if(folderDialog==null){
                folderDialog=new FolderDialog(mContext,selectFolder,2);
            }else{
                folderDialog.refreshTree(selectFolder);
            }
            folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                @Override
                public void onSelectFolder(Folder folder) {
                    stvFolder.setRightString(folder.getName());
                    stvFolder.setRightIcon(R.drawable.icon_clear);
                    selectFolder=folder;
                    loadData();
                }
            });
            folderDialog.show();
        }
    }

    private void add() {
        if(selectFolder!=null){
            selectFolder.getId();
            selectFolder.getName();
        }
        // selectFolder may be null, in which case the add screen receives no folder.
        EbookAddActivity.actionStart(mContext,selectFolder);
    }


    /**
     * Entry point for any fresh query: bumping the counter invalidates in-flight requests before
     * page 1 is fetched.
     */
    private void loadData() {
        page=1;
        loadGeneration++;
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
        EbookRefreshReceiver.unregister(this,receiver);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The name is always sent, and is empty when nothing is typed. It is taken when page 1 is
        // requested, so edited text without a new search does not filter the next load-more.
        if (page == 1) {
            searchName = etSearch.getText().toString();
        }
        params.put("name",searchName);
        if(selectFolder!=null){
            params.put("folderId",selectFolder.getId());
            params.put("isSystemCategory",selectFolder.isSystemCategory());
        }
        // Page and generation are copied because both fields may change before the response
        // arrives.
        final int requestPage = page;
        final int requestGeneration = loadGeneration;
        httpClient.get("/Ebook/GetEbookList", params, new HttpBaseHandler<PageList<Ebook>>(this) {
            @Override
            public BaseResult<PageList<Ebook>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Ebook>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Ebook> result, Header[] headers) {
                // Example: load-more for page 2 is pending when a new search runs. loadGeneration
                // becomes 2 while this callback holds 1, so its page is discarded and the fresh
                // page 1 stands alone.
                if (requestGeneration != loadGeneration) {
                    return;
                }
                // A page-1 response replaces the list; any later page appends.
                if (requestPage == 1) {
                    ebookList.clear();
                }
                ebookList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so a further pull-up asks for the same page
                // again. The toast appears only when earlier items exist, for example when page 3
                // returns nothing after 20 items.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!ebookList.isEmpty())
                        CommonUtils.showToast("数据加载完毕");
                }
                // The empty view is shown only when the whole list, not just this page, has no
                // items.
                if(ebookList.size()==0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator; this is not guarded by the generation
                // check, so it also runs after a discarded response.
                finishRefresh(refreshLayout);
            }
        });
    }
}

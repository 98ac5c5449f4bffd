/*
 * Shows a paged, searchable list of live resources that can be narrowed to one folder. On start it
 * first calls the state update endpoint and loads page 1 only after that call ends. After that it
 * reloads page 1 whenever a folder is picked or cleared, a search is submitted, or an
 * update-resource broadcast arrives. The field page holds the next page to request, and getData
 * reads it together with the search box and selectFolder. Its success callback replaces or appends
 * to dataList, which the adapter displays, and the title bar's add action opens the add screen
 * with the current folder.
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.resource.LiveResourceAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.LiveResource;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LiveResourceListActivity extends BaseTitleBarActivity {

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;

    /**
     * This is the backing list shared with mAdapter, changed in place and followed by
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    List<LiveResource> dataList = new ArrayList<>();
    LiveResourceAdapter mAdapter;
    /**
     * Next page to fetch, starting at 1. Every reload resets it to 1, and only a non-empty page
     * moves it forward.
     */
    private int page = 1;
    String searchName = "";
    /**
     * Filters list requests and is passed to the add screen; null means no folder filter.
     */
    Folder selectFolder;
    /**
     * Created on the first tap of the folder row and reused after that, with refreshTree given the
     * current selection.
     */
    FolderDialog folderDialog;
    /**
     * Kept so that onDestroy can unregister it.
     */
    UpdateResourceReceiver updateResourceReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LiveResourceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveresource_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.live_resource);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Inherited actions are removed so the bar holds only the add button.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                add();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new LiveResourceAdapter(this, dataList);
        listview.setAdapter(mAdapter);
        // The first list fetch is not made here. getData runs from the success or failure callback
        // of updateData.
        updateData();
        // The right icon acts as a clear button while a folder is set (it shows icon_clear then)
        // and as a shortcut to the folder picker otherwise.
        stvFolder.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectFolder != null) {
                    selectFolder = null;
                    stvFolder.setRightString(getString(R.string.not_set));
                    stvFolder.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    // performClick goes through the row's bound click listener, so the folder
                    // dialog opens just as for a tap on the row.
                    stvFolder.performClick();
                }

            }
        });

        // A tap clears focus, then showKeyBoard requests it again, so the keyboard is asked for
        // even when the field already had focus.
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
                // Only the keyboard's search action reloads the list; returning false leaves other
                // actions to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // Setting page back to 1 makes getData replace the list rather than append to
                    // it.
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        // Any update-resource broadcast reloads page 1 with the current search text and folder.
        updateResourceReceiver = UpdateResourceReceiver.register(this, new UpdateResourceReceiver.OnUpdateResourceListener() {
            @Override
            public void onUpdateResource() {
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void showKeyBoard(View view){
        //其中context为Activity或者Fragment等的上下文
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Focus is requested first so that showSoftInput targets the field that now holds it.
            view.requestFocus();
            //第二个参数可设置为0
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(view.getContext().INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // etSearch loses focus here whichever view was passed in.
        etSearch.clearFocus();
    }
    @OnClick({R.id.stvFolder})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvFolder:
                // The dialog is built once with the current selection; later opens only refresh
                // its tree to match selectFolder.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }

                // A new listener is set on every open. Picking a folder shows its name with a
                // clear icon, stores it, and reloads page 1 filtered by it.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        stvFolder.setRightString(folder.getName());
                        stvFolder.setRightIcon(R.drawable.icon_clear);
                        selectFolder = folder;
                        page = 1;
                        getData();
                    }
                });

                folderDialog.show();
                break;
        }
    }

    private void add() {
        if (selectFolder != null) {
            selectFolder.getId();
            selectFolder.getName();
        }

        // selectFolder may be null here, in which case the add screen gets no folder.
        LiveResourceAddActivity.actionStart(mContext, selectFolder);
    }

    /**
     * Posts one page request built from the search text, page and folder at call time. With
     * pageSize 12, page 3 asks for the third block of 12 items.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // The page is captured because another reload can reset page to 1 before this reply
        // arrives. The callback then decides between clearing and appending, and which page comes
        // next, from requestPage and not from the field.
        final int requestPage = page;
        // The search box is read on every call, so a later page request uses whatever text the box
        // holds at that moment.
        params.put("Name", etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        params.put("pageSize", 12);
        if (selectFolder != null) {
            params.put("folderId", selectFolder.getId());
        }
        httpClient.post("/liveresource/GetAllLiveResourceList", params, new HttpBaseHandler<PageList<LiveResource>>(this) {
            @Override
            public BaseResult<PageList<LiveResource>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<LiveResource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LiveResource> result, Header[] headers) {
                // Page 1 replaces the list; any later page appends to it.
                if (requestPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    // A fresh first page scrolls the list back to the top.
                    listview.setSelection(0);
                }
                // Only a non-empty reply advances page, so an empty one leaves the next request on
                // the same page. For example, items returned for requestPage 2 set page to 3. The
                // end-of-data toast appears only when earlier items exist.
                if (!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (!dataList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }

                }

                // The empty state shows when nothing at all is loaded, including an empty page 1.
                if (dataList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh layout's refreshing state when the request finishes.
                finishRefresh(refreshLayout);
            }
        });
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
        // Removes the receiver registered in initView, so broadcasts no longer trigger getData on
        // this destroyed screen.
        UpdateResourceReceiver.unregister(this, updateResourceReceiver);
    }

    /**
     * Calls the state update endpoint first and loads page 1 of the list once it finishes,
     * whether or not it succeeded. page is still 1 at that point.
     */
    private void updateData() {
        RequestParams params = new RequestParams();
        httpClient.get("/LiveResource/UpdateState", params, new HttpBaseHandler<ResourceCount>(this) {
            @Override
            public BaseResult<ResourceCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ResourceCount>>() {
                });
            }

            @Override
            public void onSuccess(ResourceCount result, Header[] headers) {
                // Both outcomes go on to load the list, so a failed state update still leaves the
                // screen filled.
                getData();
            }

            @Override
            public void onFailure(String message) {
                // The base handler's failure handling runs before the list request is sent.
                super.onFailure(message);
                getData();
            }
        });
    }
}

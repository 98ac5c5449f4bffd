/*
 * Pages through an association's notices in a pull-to-refresh list. When the association's job
 * code is 4, it also adds a title-bar action for creating notices and passes the same flag to the
 * adapter. Refresh calls loadData, which resets page to 1. Load-more calls getData, which requests
 * the current page of 10 and appends it, and page advances only when a page comes back non-empty.
 * Saving a notice (id 0 for a new one, the notice's id for an edit) reloads from page 1, while
 * delete removes the item locally. Both saving and deleting send an AssociationRefreshReceiver
 * broadcast.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.association.AssociationNoticeListAdapter;
import com.renletix.aixuebentea.dialog.InputMultiTextDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationNotice;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AssociationNoticeListActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    private AssociationNoticeListAdapter mAdapter;
    /**
     * This is the next page index to request. It starts at 1, loadData resets it, and each
     * non-empty response increments it. While it is 1, the next response replaces the list instead
     * of extending it.
     */
    private int page = 1;
    /**
     * Read from the intent in initView. The title-bar check, the adapter flag and every request
     * read it, so it must be set before they run.
     */
    Association association;

    private List<AssociationNotice> associationNoteList = new ArrayList<>();

    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationNoticeListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.association_notice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_notice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
    }

    /**
     * Only when the job code is 4 are the default title-bar actions removed and replaced by a
     * single add-notice action.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (association.getJobCode() == 4) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.association_add_notice)) {
                @Override
                public void performAction(View view) {
                    // A new notice starts with empty text and is saved through addNotice with id
                    // 0.
                    InputMultiTextDialog dialog = new InputMultiTextDialog(AssociationNoticeListActivity.this, "请填写选修/社团课公告", "", new InputMultiTextDialog.IOnSaveListener() {
                        @Override
                        public void save(String content) {
                            addNotice(0, content);
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    private void initRefreshLayout() {
        mAdapter = new AssociationNoticeListAdapter(this, associationNoteList,
                association.getJobCode() == 4);
        listview.setAdapter(mAdapter);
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
        // Content is disabled during both refresh and load-more so the list cannot be tapped while
        // it is being rebuilt.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh and with it loadData, which provides the first load, so
        // initView makes no request of its own.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载数据
     *
     */
    private void loadData() {
        // With page back at 1, the next onSuccess clears the list before adding, so a refresh
        // replaces the old items.
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The page size is fixed at 10; the server picks the slice from pageIndex and pageSize.
        params.put("pageSize", 10);
        params.put("associationId", association.getId());
        httpClient.post("/Association/GetNoticeList", params, new HttpBaseHandler<PageList<AssociationNotice>>(this) {
            @Override
            public BaseResult<PageList<AssociationNotice>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<PageList<AssociationNotice>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AssociationNotice> model, Header[] headers) {
                // Only the first page replaces the list; later pages are appended.
                if (page == 1) {
                    associationNoteList.clear();
                }
                associationNoteList.addAll(model.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. For example, if pages 1 and 2 return 10 and 3 items, page becomes
                // 3; if page 3 then comes back empty, page stays 3 and the "loaded" toast shows
                // because 13 items are already listed.
                if (!model.getList().isEmpty()) {
                    page++;
                } else {
                    if (!associationNoteList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state appears only when nothing is listed after the merge, for example
                // when the first page returns no notices.
                if (associationNoteList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * On success the notice is removed locally with List.remove, which matches by equals, instead
     * of reloading. The empty or content state is then re-evaluated, and page is left as it was.
     */
    public void delete(AssociationNotice associationNotice) {
        RequestParams params = new RequestParams();
        params.put("id", associationNotice.getId());
        httpClient.post("/Association/DeleteNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                associationNoteList.remove(associationNotice);
                mAdapter.notifyDataSetChanged();
                if (associationNoteList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
                // Informs listeners on AssociationRefreshReceiver that the notices changed.
                AssociationRefreshReceiver.sendBroadcast(AssociationNoticeListActivity.this);
            }
        });

    }

    /**
     * The dialog is prefilled with the notice's current content. Saving passes the notice's own id
     * to addNotice, where a new notice passes 0.
     */
    public void edit(AssociationNotice associationNotice) {
        InputMultiTextDialog dialog = new InputMultiTextDialog(this, "请填写选修/社团课公告", associationNotice.getContent(), new InputMultiTextDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                addNotice(associationNotice.getId(), content);
            }
        });
        dialog.show();
    }

    /**
     * Handles both adding (id 0) and editing (an existing id). The id is sent under the key "Id",
     * alongside the association id and the text.
     */
    private void addNotice(long id, String content) {
        RequestParams params = new RequestParams();
        params.put("Id", id);
        params.put("associationId", association.getId());
        params.put("content", content);

        httpClient.post("/Association/SaveNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // Reloads from page 1 instead of patching the list, so the saved notice appears
                // wherever the server orders it.
                loadData();
                AssociationRefreshReceiver.sendBroadcast(AssociationNoticeListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}

/*
 * Shows one class's space entries as a paged, pull-to-refresh list, filtered by search text and an
 * optional category. Startup loads the category list first, and only its success triggers the
 * first page request. Every later reload goes through getData, which shares page, selectCategory
 * and the list backing the adapter, and tags each request so that only the newest response is
 * applied. Adding and editing happen in ClassSpaceEditActivity and trigger a reload from page one
 * when it returns RESULT_OK. Deleting posts to the server and removes the matching row once the
 * call succeeds.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renletix.aixuebentea.adapter.classspace.ClassSpaceEditAdapter;
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceManageActivity extends BaseTitleBarActivity {

    /**
     * Request codes for the editor screen; onActivityResult treats both the same way.
     */
    private static final int REQ_ADD = 2;
    private static final int REQ_EDIT = 3;

    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Comes from the launching intent; its id scopes every list request, so it must be set before
     * getData runs.
     */
    private Group group;
    /**
     * Backs the adapter and is changed in place, so each change needs notifyDataSetChanged to
     * show.
     */
    private List<ClassSpace> classSpaceList = new ArrayList<>();
    ClassSpaceEditAdapter mAdapter;
    private List<ClassSpaceCategory> classSpaceCategoryList = new ArrayList<>();
    /**
     * Null means no category filter; getData then omits CategoryId from the request.
     */
    private ClassSpaceCategory selectCategory;
    private CategoryDialog categoryDialog;

    /**
     * One-based index of the next page to request; getData advances it only when a page comes back
     * non-empty.
     */
    private int page = 1;

    /**
     * Numbers each list request; only the response to the latest one is applied.
     */
    private int requestSeq = 0;

    /**
     * 跳转到该Activity
     *
     * @param context
     * @param group
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, ClassSpaceManageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Calls group.getName(), so it needs the group to be set already or it throws.
        return group.getName() + " - " + getString(R.string.class_space) + "管理";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The group is read before anything else because getCategory ends in getData, which needs
        // group.getId().
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initSearch();
        initRefreshLayout();
        getCategory();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears the base class's actions before adding the single add action; the REQ_ADD result
        // later triggers a reload.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("新增") {
            @Override
            public void performAction(View view) {
                ClassSpaceEditActivity.actionStartForResult(ClassSpaceManageActivity.this, group, REQ_ADD);
            }
        });
    }

    private void initSearch() {
        // Tapping the field clears focus and then asks showKeyBoard to take focus again and open
        // the soft keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a new query from page one; returning true consumes
                // it, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // The right icon does two jobs: with a category chosen it shows the clear icon and removes
        // the filter, and with none it opens the picker by clicking the row.
        stvCategory.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectCategory != null) {
                    selectCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    // performClick goes through the binder's debounced listener into onClick
                    // below.
                    stvCategory.performClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new ClassSpaceEditAdapter(this, classSpaceList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //下啦刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }

            //上啦加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which the last non-empty response has already
                // moved forward.
                getData();
            }
        });

        //列表显示在HeaderView下方
        refreshLayout.setEnableHeaderTranslationContent(true);
        //下啦刷新的时候主题内容不动
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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
    }

    @OnClick(value = R.id.stvCategory)
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.stvCategory) {
            // Builds the choice labels in list order. selectIndex stays 0 when nothing is chosen
            // or the chosen id is gone; for example, categories with ids 5 and 7 and id 7 selected
            // give index 1.
            String[] categoryNameList = new String[classSpaceCategoryList.size()];
            int selectIndex = 0;
            for (int index = 0; index < classSpaceCategoryList.size(); index++) {
                categoryNameList[index] = classSpaceCategoryList.get(index).getName();
                if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(index).getId()) {
                    selectIndex = index;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category),
                    categoryNameList,
                    selectIndex,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignores an index past the end of the category list.
                            if (which >= classSpaceCategoryList.size()) {
                                return;
                            }
                            // Choosing the category that is already active does nothing, so no
                            // needless reload is sent.
                            if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(which).getId()) {
                                return;
                            }
                            selectCategory = classSpaceCategoryList.get(which);
                            stvCategory.setRightString(selectCategory.getName());
                            stvCategory.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    },
                    getString(R.string.yes), getString(R.string.no));

        }
    }

    @Override
    public void showKeyBoard(View focusView) {
        // Focus is requested only when the input service exists, and showing the keyboard needs a
        // focused view.
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            focusView.requestFocus();
            imm.showSoftInput(focusView, 0);
        }
    }

    public void hideKeyBoard(View focusView) {
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        // Always clears focus from the search field, whatever view was passed in.
        etSearch.clearFocus();
    }

    /**
     * The list request starts only inside onSuccess, so if this call fails, nothing loads until
     * the user pulls to refresh.
     */
    private void getCategory() {
        RequestParams params = new RequestParams();
        httpClient.post("/classSpace/GetCategoryList", params, new HttpBaseHandler<List<ClassSpaceCategory>>(this) {
            @Override
            public BaseResult<List<ClassSpaceCategory>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<ClassSpaceCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassSpaceCategory> response, Header[] headers) {
                super.onSuccess(response, headers);
                classSpaceCategoryList.clear();
                classSpaceCategoryList.addAll(response);
                // Also caches the categories through PreferenceUtil for use elsewhere.
                PreferenceUtil.setClassSpaceCategory(response);
                getData();
            }
        });
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        // Captures the sequence number and page at send time, because a refresh can reset page or
        // start a newer request before this response arrives.
        final int seq = ++requestSeq;
        final int requestPage = page;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // An empty search box sends an empty Title after trimming.
        params.put("Title", etSearch.getText().toString().trim());
        params.put("SchoolClassId", group.getId());
        if (selectCategory != null) {
            params.put("CategoryId", selectCategory.getId());
        }
        httpClient.post("/classSpace/GetClassSpaceList", params, new HttpBaseHandler<PageList<ClassSpace>>(this) {

            @Override
            public BaseResult<PageList<ClassSpace>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<ClassSpace>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ClassSpace> response, Header[] headers) {
                // Drops stale responses, and responses that come after the views were unbound.
                if (seq != requestSeq || mLlStateful == null) {
                    return;
                }
                // Uses the captured page, so a late load-more response appends rather than wiping
                // a list that a refresh has just reset.
                if (requestPage == 1) {
                    classSpaceList.clear();
                }
                classSpaceList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                // Any non-empty page advances the counter, even a short one. For example, 10 rows
                // on page 1 set page to 2; if page 2 returns 3 rows, page becomes 3, and the next
                // load-more returns nothing and shows the finished toast.
                if (!response.getList().isEmpty()) {
                    page++;
                } else if (!classSpaceList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (classSpaceList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for every response, stale ones included, and stops both indicators since
                // either gesture may have started the call.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void toEdit(ClassSpace classSpace, final int position) {
        // The edit result comes back as REQ_EDIT and reloads the list from page one.
        ClassSpaceEditActivity.actionStartForResult(this, group, classSpace, REQ_EDIT);
    }

    public void delete(ClassSpace classSpace, final int position) {
        RequestParams params = new RequestParams();
        // Sends the entry id as ids; the row is removed only after the server reports success.
        params.put("ids", classSpace.getId());
        httpClient.post("/classSpace/Delete", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                super.onSuccess(response, headers);
                // Removes the row whose id matches the deleted entry, since the list may have
                // changed while the request was running.
                for (int i = 0; i < classSpaceList.size(); i++) {
                    if (classSpaceList.get(i).getId() == classSpace.getId()) {
                        classSpaceList.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed editor results leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD:
                case REQ_EDIT:
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold all five ids the binder looks up, or binding fails.
        return R.layout.activity_student_space_manage_list;
    }
}

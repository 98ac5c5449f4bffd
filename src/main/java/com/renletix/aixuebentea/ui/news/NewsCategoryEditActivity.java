/*
 * Creates a news category, or edits the one passed in the intent. In edit mode the name and order
 * are filled in from that category. A top-level category, with parent id 0, has its parent picker
 * hidden; in every other case the parent list is fetched, the current parent is matched by id, and
 * the picker is shown. Save validates the inputs and posts the fields to /news/saveCategory, then
 * finishes with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvOrder)
    SuperTextView stvOrder;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;

    /**
     * Null means create mode; it is set only in initView, from the intent extra.
     */
    private NewsCategory newsCategory;
    /**
     * Filled only by a successful getParentCategory, so it stays empty when the picker is hidden
     * for a top-level category.
     */
    private List<NewsCategory> parentCategoryList = new ArrayList<>();
    /**
     * The chosen parent; while it is null, save sends no ParentId.
     */
    private NewsCategory selectNewsCategory;

    /**
     * Passes no extra, which puts the screen in create mode.
     */
    public static void actionStartForResult(Context context, int request) {
        Intent intent = new Intent(context, NewsCategoryEditActivity.class);
        ((Activity)context).startActivityForResult(intent, request);
    }

    public static void actionStartForResult(Context context, NewsCategory bundle, int request) {
        Intent intent = new Intent(context, NewsCategoryEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, bundle);
        ((Activity)context).startActivityForResult(intent, request);
    }

    @Override
    protected String getPageTitle() {
        return newsCategory == null ? "新增分类" : newsCategory.getName() + " - 修改分类";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_category_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        newsCategory = (NewsCategory) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        setData();
        // Checking for 0L keeps a top-level category from being given a parent: the picker is
        // hidden, and selectNewsCategory stays null.
        if(newsCategory != null && newsCategory.getParentId() == 0L) {
            stvCategory.setVisibility(View.GONE);
        }else {
            getParentCategory();
        }
    }

    private void setData() {
        if(newsCategory == null) {
            return;
        }
        stvName.setCenterEditString(newsCategory.getName());
        // Concatenating with "" turns the numeric order into the edit text, so 5 becomes "5".
        stvOrder.setCenterEditString(newsCategory.getOrderNumber() + "");
    }

    private void setParentCategory(){
        // Matches the parent by id and copies only its id, name and path into a new object. A new
        // category gets no preselection, and the picker is shown in every case.
        if(newsCategory != null && newsCategory.getParentId() != 0) {
            for (NewsCategory category : parentCategoryList) {
                if(category.getId() == newsCategory.getParentId()) {
                    selectNewsCategory = new NewsCategory();
                    selectNewsCategory.setId(category.getId());
                    selectNewsCategory.setName(category.getName());
                    selectNewsCategory.setPath(category.getPath());
                    stvCategory.setRightString(selectNewsCategory.getName());
                    break;
                }
            }
        }
        stvCategory.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.llSave, R.id.stvCategory})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvCategory:
                // The checked row is found by name, not by id, and the loop does not break. For
                // parents A, B, C with B selected, checkedIndex is 1. If nothing matches, it stays
                // 0, so the first row appears checked while selectNewsCategory is still null.
                String[] items = new String[parentCategoryList.size()];
                int checkedIndex = 0;
                for (int i = 0; i < parentCategoryList.size(); i++) {
                    items[i] = parentCategoryList.get(i).getName();
                    if(selectNewsCategory != null && selectNewsCategory.getName().equals(parentCategoryList.get(i).getName())) {
                        checkedIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category), items, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index outside the list, so get(which) cannot go out of
                        // range.
                        if(which >= parentCategoryList.size()) {
                            return;
                        }
                        // Compares by id and keeps the list element itself, replacing any copy
                        // made by setParentCategory.
                        if(selectNewsCategory == null || selectNewsCategory.getId() != parentCategoryList.get(which).getId()) {
                            selectNewsCategory = parentCategoryList.get(which);
                            stvCategory.setRightString(selectNewsCategory.getName());
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }


    private void getParentCategory() {
        httpClient.post("/news/GetParentCategoryList", null, new HttpBaseHandler<List<NewsCategory>>(this) {
            @Override
            public BaseResult<List<NewsCategory>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<NewsCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<NewsCategory> categoryList, Header[] headers) {
                // addAll appends to the list; this request is made at most once, from initView.
                parentCategoryList.addAll(categoryList);
                setParentCategory();
            }
        });
    }


    private void save() {
        // Both values stay as text, so the order number is sent as typed and is never parsed here.
        String name = stvName.getCenterEditValue();
        String orderNumber = stvOrder.getCenterEditValue();
        if(StringUtil.isEmpty(name)) {
            CommonUtils.showToast("请输入分类名称");
            return;
        }
        if(StringUtil.isEmpty(orderNumber)) {
            CommonUtils.showToast("请输入排序");
            return;
        }
        RequestParams params = new RequestParams();
        // Only edit mode sends Id; a request without Id comes from create mode.
        if(newsCategory != null) {
            params.put("Id", newsCategory.getId());
        }
        if(selectNewsCategory != null) {
            params.put("ParentId", selectNewsCategory.getId());
        }
        params.put("Name", name);
        params.put("orderNumber", orderNumber);
        httpClient.post("/news/saveCategory", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                // The result carries no intent data, only RESULT_OK.
                NewsCategoryEditActivity.this.setResult(RESULT_OK);
                NewsCategoryEditActivity.this.finish();
            }
        });
    }
}

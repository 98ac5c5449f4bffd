/*
 * Lists the preset text-evaluation names of one kind, student or class, and lets the user add new
 * ones. The kind is chosen by an intent flag. The list is loaded from /evaluate/GetEvaluateList on
 * every onResume and on pull-to-refresh. Adding a name posts it to the endpoint for the current
 * kind and reloads the list on success. EvaluateTextActivity opens this screen and reloads its own
 * tags when the user comes back.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateTextItemAdapter;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTextItemEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * 适配器
     */
    private EvaluateTextItemAdapter mAdapter;

    /**
     * The adapter holds this same instance, so it must be changed in place, never reassigned.
     */
    private List<EvaluateItem> evaluateItemList = new ArrayList<>();
    private boolean isEvaluateClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_text_item_edit;
    }

    public static void actionStart(Context context, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateTextItemEditActivity.class);
        // The flag goes under the BUNDLE key itself; initView reads it back from the same key.
        intent.putExtra(ConstantsUtil.BUNDLE, isEvaluateClass);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        initRefreshLayout();
    }

    @Override
    protected String getPageTitle() {
        return "编辑文字点评";
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateTextItemAdapter(this, evaluateItemList);

        listview.setAdapter(mAdapter);
        // Both callbacks reload the whole list; there is no paging.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the list are blocked while a refresh is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // With load-more off, only pull-to-refresh reaches these callbacks.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", isEvaluateClass ? EvaluateType.SCHOOL_CLASS_TEXT : EvaluateType.TEXT);
        httpClient.post("/evaluate/GetEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(this) {
            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<EvaluateItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateItem> data, Header[] headers) {
                // Cleared and refilled in place so the adapter sees the new contents.
                evaluateItemList.clear();
                evaluateItemList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // An empty result switches the stateful layout to its empty view.
                if (evaluateItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Placing finishRefresh in onFinish rather than onSuccess means the refresh state
                // does not depend on the request succeeding.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.llAddTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAddTag:
                // The dialog opens with an empty name. save sends the name to the class or the
                // student endpoint, depending on the mode.
                InputDialog dialog = new InputDialog(this, "添加点评", "", new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(String name) {
                        if (isEvaluateClass) {
                            addSchoolClassTextEvaluate(name);
                        } else {
                            addTextEvaluate(name);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    private void addTextEvaluate(String name) {
        // An empty name is rejected locally with a toast, and no request is sent.
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast("请输入点评名称");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", name);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddTextEvaluate", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("添加成功");
                // Reloads so the new name appears in the list.
                getData();
            }
        });
    }

    /**
     * Same steps as addTextEvaluate, but for class evaluations and their endpoint.
     */
    private void addSchoolClassTextEvaluate(String name) {
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast("请输入点评名称");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", name);
        AppHttpClient.getHttpClient(this).post("/evaluate/AddSchoolClassTextEvaluate", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("添加成功");
                // Reloads so the new class evaluation name appears in the list.
                getData();
            }
        });
    }
}

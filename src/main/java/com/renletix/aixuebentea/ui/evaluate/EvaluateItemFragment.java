/*
 * Shows the evaluation items of one type as a grid, optionally filtered by a tag, and reacts to
 * taps on them. initView reads the type, tag and mode flags from the arguments, binds an adapter
 * over evaluateItemList, registers a refresh receiver and makes the first fetch. getData posts the
 * type and tag and, on success, refills that same list in place. In edit mode it first puts an add
 * entry and a delete entry at positions 0 and 1, and onItemClick relies on that layout. Outside
 * edit mode a tap broadcasts the chosen item instead. refreshData swaps the tag and fetches again.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateItemAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateItemRefreshReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * The adapter holds this exact list, so it is only cleared and refilled and never reassigned.
     */
    private List<EvaluateItem> evaluateItemList = new ArrayList<>();
    private EvaluateItemAdapter mAdapter;
    int type = 0;
    /**
     * Zero means no tag filter, so getData leaves tagId out of the request.
     */
    long tag = 0L;
    boolean isEditMode = false;
    boolean isEvaluateClass = false;
    private EvaluateItemRefreshReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced without a check.
        type = getArguments().getInt(ConstantsUtil.BUNDLE_EVALUATE_TYPE, 0);
        tag = getArguments().getLong(ConstantsUtil.BUNDLE_EVALUATE_TAG, 0L);
        isEditMode = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_ITEM_EDIT, false);
        isEvaluateClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        mAdapter = new EvaluateItemAdapter(getContext(), evaluateItemList, isEditMode);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Any refresh broadcast refetches with the current type and tag, whatever refreshType it
        // carries.
        receiver = EvaluateItemRefreshReceiver.register(getContext(), new EvaluateItemRefreshReceiver.IOnEvaluateItemRefreshListener() {
            @Override
            public void onEvaluateItemRefresh(int refreshType) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        if (tag != 0L) {
            params.put("tagId", tag);
        }
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(getContext()) {

            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<EvaluateItem>>>(){});
            }

            @Override
            public void onSuccess(List<EvaluateItem> value, Header[] headers) {
                // Clearing in place keeps the adapter's reference valid. The operation entries are
                // rebuilt on every response, so they never pile up.
                evaluateItemList.clear();
                // The add entry always lands at position 0 and the delete entry at position 1. For
                // example, three server items in edit mode give a list of five, with the server
                // items at positions 2 to 4.
                if (isEditMode) {
                    EvaluateItem item = new EvaluateItem();
                    item.setName("添加");
                    item.setIcon("evaluate_add");
                    item.setType(type);
                    item.setScore(0);
                    item.setIsOperateItem(true);
                    evaluateItemList.add(item);
                    item = new EvaluateItem();
                    item.setName("删除");
                    item.setIcon("evaluate_minus");
                    item.setType(type);
                    item.setScore(0);
                    item.setIsOperateItem(true);
                    evaluateItemList.add(item);
                }
                evaluateItemList.addAll(value);
                mAdapter.notifyDataSetChanged();
                // The view binding can clear this field before an asynchronous response arrives.
                if (mLlStateful != null) {
                    // The empty state can only show outside edit mode, since edit mode always adds
                    // two entries.
                    if (evaluateItemList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (isEditMode) {
            // Position 1 is the delete entry, which opens the deletion screen for the whole type
            // rather than for one item.
            if (position == 1) {
                EvaluateItemDeleteActivity.actionStart(getContext(), type);
            } else {
                EvaluateItem item = evaluateItemList.get(position);
                // Position 0 is the add entry. It is replaced with a fresh item that has the
                // default icon and the current type, so the editor starts from a blank item
                // instead of the placeholder.
                if (position == 0) {
                    item = new EvaluateItem();
                    item.setIcon("evaluate15");
                    item.setType(type);
                }
                EvaluateItemEditActivity.actionStart(getContext(), item, isEvaluateClass);
            }
        } else {
            // Outside edit mode there are no operation entries, so the position maps straight to a
            // server item.
            EvaluateReceiver.sendBroadcast(getContext(), evaluateItemList.get(position));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvaluateItemRefreshReceiver.unregister(getContext(), receiver);
    }

    /**
     * Passing 0 removes the tag filter on this fetch.
     */
    public void refreshData(long tagId) {
        this.tag = tagId;
        getData();
    }
}

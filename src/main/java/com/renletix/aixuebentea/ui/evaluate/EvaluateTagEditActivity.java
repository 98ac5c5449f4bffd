/*
 * Lets the user name an evaluation tag and choose which evaluation items belong to it, then posts
 * the tag to the server. initView reads the tag and the student-or-class flag from the intent, and
 * getData fetches every item for that tag into allEvaluateItemList. loadListView copies the items
 * matching the current type into evaluateItemList, which backs the adapter. The two tabs change
 * type and refilter the list, tapping an item toggles its selection, and setText counts selections
 * across the full list. saveTag sends the name and the ids of every selected item, and finishes
 * the screen on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateItemListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateTagType;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.edittext.ClearEditText;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTagEditActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.etName) ClearEditText etName;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.tvPositive)
    TextView tvPositive;
    @Bind(R.id.tvNegative)
    TextView tvNegative;
    /**
     * A tag id of 0 selects the add title in getPageTitle; saveTag sends this id with the save
     * request.
     */
    EvaluateTag evaluateTag;
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<EvaluateItem> evaluateItemList = new ArrayList<>();
    /**
     * Holds the items of both tabs. evaluateItemList holds references to these same objects, so
     * selections made on one tab survive switching to the other.
     */
    private List<EvaluateItem> allEvaluateItemList = new ArrayList<>();
    private EvaluateItemListAdapter mAdapter;
    // Item type shown in the list: 0/1 (positive/negative), or 3/4 when evaluating a class
    private int type = 0;
    private boolean isEvaluateClass;

    public static void actionStart(Context context, EvaluateTag evaluateTag) {
        Intent intent = new Intent(context, EvaluateTagEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateTag);
        context.startActivity(intent);
    }

    /**
     * Without this overload the flag extra is absent, and initView reads it as false, meaning
     * student tags.
     */
    public static void actionStart(Context context, EvaluateTag evaluateTag, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateTagEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateTag);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        context.startActivity(intent);
    }


    @Override
    protected String getPageTitle() {
        if (this.evaluateTag.getId() == 0) {
            return getString(R.string.group_evaluate_tag_add);
        }
        return getString(R.string.group_evaluate_tag_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_tag_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        evaluateTag = (EvaluateTag) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        // Starts on the positive kind to match tvPositive being marked selected below.
        type = isEvaluateClass ? EvaluateType.SCHOOL_CLASS_POSITIVE : EvaluateType.POSITIVE;
        mAdapter = new EvaluateItemListAdapter(this, evaluateItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        tvPositive.setSelected(true);
        etName.setText(evaluateTag.getName());
        // The request is asynchronous, so the list stays empty until the response arrives.
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // Replaces any actions the base title bar added with a single save action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
               saveTag();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered evaluateItemList, not allEvaluateItemList. Toggling the
        // shared object also changes what setText counts.
        EvaluateItem evaluateItem = evaluateItemList.get(position);
        evaluateItem.setIsSelected(!evaluateItem.isSelected());
        mAdapter.notifyDataSetChanged();
        setText();
    }


    @OnClick({R.id.tvNegative, R.id.tvPositive})
    public void onClick(View view) {
        // Each tab picks the student or class variant of its kind, then refilters the cached list
        // without a new request.
        switch (view.getId()) {
            case R.id.tvNegative:
                type = isEvaluateClass ? EvaluateType.SCHOOL_CLASS_NEGATIVE : EvaluateType.NEGATIVE;
                tvPositive.setSelected(false);
                tvNegative.setSelected(true);
                loadListView();
                break;
            case R.id.tvPositive:
                type = isEvaluateClass ? EvaluateType.SCHOOL_CLASS_POSITIVE : EvaluateType.POSITIVE;
                tvNegative.setSelected(false);
                tvPositive.setSelected(true);
                loadListView();
                break;
        }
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

    private void getData() {
        RequestParams params = new RequestParams();
        // The response replaces the whole cache, so items are loaded once per screen and filtered
        // locally afterwards.
        params.put("tagId", evaluateTag.getId());
        params.put("tagType", isEvaluateClass ? EvaluateTagType.SCHOOL_CLASS : EvaluateTagType.STUDENT);
        httpClient.post("/evaluate/GetTagEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(this) {
            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateItem>>>() {});
            }

            @Override
            public void onSuccess(List<EvaluateItem> result, Header[] headers) {
                allEvaluateItemList.clear();
                allEvaluateItemList.addAll(result);
                loadListView();
                // setText runs after loading so the tab labels count any items that arrive already
                // selected.
                setText();
            }
        });
    }

    private void loadListView() {
        evaluateItemList.clear();
        for(EvaluateItem evaluateItem : allEvaluateItemList) {
            // Only exact matches with the current type are shown; items of any other type are
            // hidden on both tabs.
            if (evaluateItem.getType() == type) {
                evaluateItemList.add(evaluateItem);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Counts across allEvaluateItemList, so the tab that is not showing still reports its
     * selections. For example, with two positive items and no negative items selected, the labels
     * read "表扬项（2）" and "待改进项".
     */
    private void setText() {
        int positiveCount = 0;
        int negativeCount = 0;
        for(EvaluateItem evaluateItem : allEvaluateItemList) {
            // A selected item whose type is neither kind matches neither branch and is not
            // counted.
            if (evaluateItem.isSelected() && (evaluateItem.getType() == EvaluateType.POSITIVE || evaluateItem.getType() == EvaluateType.SCHOOL_CLASS_POSITIVE)) {
                positiveCount++;
            } else if (evaluateItem.isSelected() && (evaluateItem.getType() == EvaluateType.NEGATIVE || evaluateItem.getType() == EvaluateType.SCHOOL_CLASS_NEGATIVE)) {
                negativeCount++;
            }
        }
        tvPositive.setText((positiveCount > 0) ? "表扬项（" + positiveCount + "）" : "表扬项");
        tvNegative.setText((negativeCount > 0) ? "待改进项（" + negativeCount + "）" : "待改进项");
    }

    private void saveTag() {
        String name = etName.getText().toString();
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast("请输入标签名称");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", evaluateTag.getId());
        params.put("name", name);
        params.put("TagType", isEvaluateClass ? EvaluateTagType.SCHOOL_CLASS : EvaluateTagType.STUDENT);
        // i advances only for selected items, so the indices stay contiguous. Selecting items with
        // ids 7 and 9 sends EvaluateId[0]=7 and EvaluateId[1]=9. With nothing selected, no
        // EvaluateId entries are sent.
        int i = 0;
        // Selected items from both tabs are included, not only those on the visible tab.
        for(EvaluateItem evaluateItem : allEvaluateItemList) {
            if (evaluateItem.isSelected()) {
                params.put("EvaluateId[" + i + "]", evaluateItem.getId());
                i++;
            }
        }
        httpClient.post("/evaluate/SaveEvaluateTag", params, new HttpBaseHandler<List<EvaluateTag>>(this) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateTag>>>() {});
            }

            @Override
            public void onSuccess(List<EvaluateTag> result, Header[] headers) {
                // Returns to the calling screen; the list screen refetches its tags in onResume,
                // so the saved tag appears there.
                finish();
            }
        });
    }
}

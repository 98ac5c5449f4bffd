/*
 * Shows a dialog of evaluation items for one or more school classes, split into two pages
 * (whole-class positive items and items to improve), each held by an EvaluateItemFragment.
 * onCreateView reads the class list from the arguments, then builds the tabs and pager and asks
 * the server for the user's class tags. Picking a tag in the tag dialog stores its row in tagIndex
 * and pushes the matching tag id to both fragments. When an item is clicked, a broadcast arrives
 * through EvaluateReceiver; the dialog rebroadcasts the item with the class list and closes.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateSchoolClassReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateTagType;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSchoolClassDialog extends DialogFragment {
    protected View mRootView;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.tvTag)
    TextView tvTag;

    /**
     * Replaced by the list passed under ConstantsUtil.BUNDLE when arguments exist; otherwise it
     * stays empty.
     */
    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();
    /**
     * Holds only tags with at least one evaluation, in server order.
     */
    private List<EvaluateTag> evaluateTagList = new ArrayList<>();
    /**
     * Selected row of the tag dialog; row 0 is the leading all-items row, so a tag row is one
     * ahead of its index in evaluateTagList.
     */
    private int tagIndex = 0;
    private long subGroupId = 0;

    EvaluateItemFragment positiveFragment;
    EvaluateItemFragment negativeFragment;

    EvaluateReceiver evaluateReceiver;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the listener lives for the whole
        // fragment, not only while its view exists.
        evaluateReceiver = EvaluateReceiver.register(getContext(), new EvaluateReceiver.IOnClickEvaluateItemListener() {
            @Override
            public void onClickEvaluateItem(EvaluateItem evaluateItem) {
                EvaluateSchoolClassReceiver.sendBroadcast(getContext(), evaluateItem, evaluateSchoolClassList);
                getDialog().dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_evaluate_school_class, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            evaluateSchoolClassList = (List<EvaluateSchoolClass>) getArguments().getSerializable(ConstantsUtil.BUNDLE);
            subGroupId = getArguments().getLong(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
        }
        // The student-details link shows only for exactly one class, since its click opens details
        // for element 0.
        if (evaluateSchoolClassList.size() == 1) {
            tvStudent.setVisibility(View.VISIBLE);
        } else {
            tvStudent.setVisibility(View.GONE);
        }
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        // Sizes the window to 90% of screen width and two-thirds of its height, e.g. a 1080x1920
        // display gives 972x1280; this is done here, once the dialog window exists.
        window.setLayout(d.getWidth() * 9 / 10, d.getHeight() * 2 / 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvaluateReceiver.unregister(getContext(), evaluateReceiver);
    }

    public void initView(Bundle savedInstanceState) {
        // Tags are fetched asynchronously, so the tag dialog can open before they arrive and then
        // lists only the all-items row.
        initTabSegment();
        getEvaluateTag();
    }

    private void initTabSegment() {
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager());

        // Tab order must match fragment order below: tab 0 drives positiveFragment and tab 1
        // drives negativeFragment.
        TabSegment.Tab tabPositive = new TabSegment.Tab("表扬");
        tabPositive.setContentLeft(20);
        mTabSegment.addTab(tabPositive);

        TabSegment.Tab tabNegative = new TabSegment.Tab("待改进");
        tabNegative.setContentLeft(20);
        mTabSegment.addTab(tabNegative);

        // evaluate type 3: whole-class positive items
        Bundle positiveBundle = new Bundle();
        positiveBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.SCHOOL_CLASS_POSITIVE);
        positiveFragment = new EvaluateItemFragment();
        positiveFragment.setArguments(positiveBundle);
        adapter.addFragment(positiveFragment, "表扬");

        // evaluate type 4: whole-class items to improve
        Bundle negativeBundle = new Bundle();
        negativeBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.SCHOOL_CLASS_NEGATIVE);
        negativeFragment = new EvaluateItemFragment();
        negativeFragment.setArguments(negativeBundle);
        adapter.addFragment(negativeFragment, "待改进");

        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);

        // Links the tabs to the pager, so selecting a tab switches the page and swiping updates
        // the selected tab.
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
    }

    @OnClick({R.id.tvStudent, R.id.imgClose, R.id.tvTextEvaluate, R.id.llTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStudent:
                SchoolClassEvaluateDetailActivity.actionStart(getContext(), evaluateSchoolClassList.get(0));
                break;
            case R.id.imgClose:
                getDialog().dismiss();
                break;
            case R.id.tvTextEvaluate:
                EvaluateTextActivity.actionStart(getContext(), evaluateSchoolClassList.get(0), true);
                getDialog().dismiss();
                break;
            case R.id.llTag:
                showTagDialog();
                break;
        }
    }

    private void showTagDialog() {
        List<String> itemList = new ArrayList<>();
        itemList.add("全部点评");
        // Each row shows the tag name and its combined count, e.g. 3 positive and 2 negative give
        // "name(5)"; the leading row has no count.
        for (EvaluateTag evaluateTag : evaluateTagList) {
            int count = evaluateTag.getPositiveCount() + evaluateTag.getNegativeCount();
            itemList.add(evaluateTag.getName() + "(" + count + ")");
        }
        String[] items = new String[itemList.size()];
        itemList.toArray(items);
        new MaterialDialog.Builder(getContext())
                .title("设置点评标签")
                .items(items)
                .itemsCallbackSingleChoice(tagIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Choosing the row that is already selected does not refresh; both
                        // branches return true to accept the choice.
                        if (tagIndex == which) {
                            return true;
                        }
                        tagIndex = which;
                        // items[which] is the full row text, so the label shows the tag together
                        // with its count.
                        tvTag.setText(items[which]);
                        refreshData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void getEvaluateTag() {
        RequestParams requestParams = new RequestParams();
        // Asks for tags of the school-class type; getBaseResult parses the response and onSuccess
        // keeps only tags that have evaluations.
        requestParams.put("tagType", EvaluateTagType.SCHOOL_CLASS);
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetUserEvaluateTagList", requestParams, new HttpBaseHandler<List<EvaluateTag>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<EvaluateTag>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateTag> list, Header[] headers) {
                // Clearing first keeps a repeated fetch from duplicating tags. Tags whose two
                // counts sum to zero are dropped, e.g. from A(2+1), B(0+0), C(1+0) only A and C
                // are kept.
                evaluateTagList.clear();
                for (EvaluateTag evaluateTag : list) {
                    if (evaluateTag.getPositiveCount() + evaluateTag.getNegativeCount() > 0) {
                        evaluateTagList.add(evaluateTag);
                    }
                }
            }
        });
    }

    private void refreshData() {
        // Tag id 0 is sent for the all-items row; otherwise row n maps to evaluateTagList index
        // n-1, so row 2 in the list [A, C] yields C's id. The size check keeps that lookup inside
        // the list.
        long tagId = 0;
        if (tagIndex > 0 && evaluateTagList.size() > tagIndex - 1) {
            tagId = evaluateTagList.get(tagIndex - 1).getId();
        }
        // Both pages are refreshed so either tab shows the same tag filter.
        positiveFragment.refreshData(tagId);
        negativeFragment.refreshData(tagId);
    }
}

/*
 * Shows a dialog for evaluating one or more students, with positive and negative evaluation items
 * on tab pages. Arguments are read in onCreateView, which then builds the tabs and asks the server
 * for the user's evaluation tags. The tag list, the chosen tag index and the two page fragments
 * are shared state: picking a tag in showTagDialog updates tagIndex, and refreshData turns it into
 * a tag id for both pages. A receiver registered in onCreate and removed in onDestroy passes item
 * choices back out with the students and sub-group id.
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
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDialog extends DialogFragment {

    protected View mRootView;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * Holds the registration made in onCreate so that onDestroy can unregister the same receiver.
     */
    EvaluateReceiver evaluateReceiver;
    /**
     * Stays null when onlyShowNegative is set, because initTabSegment then never creates it;
     * refreshData checks for this.
     */
    EvaluateItemFragment positiveFragment;
    /**
     * Created on every path through initTabSegment, so refreshData calls it without a null check.
     */
    EvaluateItemFragment negativeFragment;

    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.tvTag)
    TextView tvTag;

    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private List<EvaluateTag> evaluateTagList = new ArrayList<>();
    /**
     * Index into the tag chooser's list. 0 is the fixed first entry, which means no tag filter,
     * and n selects evaluateTagList.get(n - 1).
     */
    private int tagIndex = 0;
    private long subGroupId = 0;
    /**
     * When true, only the negative tab and its page are built.
     */
    private boolean onlyShowNegative = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evaluateReceiver = EvaluateReceiver.register(getContext(), new EvaluateReceiver.IOnClickEvaluateItemListener() {
            @Override
            public void onClickEvaluateItem(EvaluateItem item) {
                // Forwards the reported item together with the current student list and sub-group
                // id through EvaluateStudentReceiver, then closes this dialog, so a single item
                // choice ends the evaluation.
                EvaluateStudentReceiver.sendBroadcast(getContext(), item, evaluateStudentList, subGroupId);
                getDialog().dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_evaluate, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            // Replaces the empty default list with the students passed in; that same list goes on
            // to the broadcast and to the activities started from onClick.
            evaluateStudentList = (List<EvaluateStudent>) getArguments().getSerializable(ConstantsUtil.BUNDLE);
            subGroupId = getArguments().getLong(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
            onlyShowNegative = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_ONLY_SHOW_NEGATIVE, false);
        }
        // The student button appears only when there is exactly one student, which is what lets
        // onClick read element 0 for it.
        if (evaluateStudentList.size() == 1) {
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
        // Sizes the window each time the dialog resumes; on a 1080 by 1920 display the formula
        // gives 972 by 1280.
        Window win = getDialog().getWindow();
        Display defaultDisplay = win.getWindowManager().getDefaultDisplay();
        // 宽为屏幕的9/10，高为屏幕的2/3
        win.setLayout(defaultDisplay.getWidth() * 9 / 10, defaultDisplay.getHeight() * 2 / 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EvaluateReceiver.unregister(getContext(), evaluateReceiver);
    }

    public void initView(Bundle savedInstanceState) {
        initTabSegment();
        // The tag request is asynchronous, so evaluateTagList stays empty until the server
        // answers, and until then the chooser shows only its first entry.
        getEvaluateTag();
    }

    private void initTabSegment() {
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager());
        TabSegment.Tab positiveTab = null;
        // Tabs and adapter pages are added in the same order, so tab i shows page i; when only
        // negatives are shown, the negative tab becomes index 0.
        if (!onlyShowNegative) {
            positiveTab = new TabSegment.Tab("表扬");
            positiveTab.setContentLeft(20);
            mTabSegment.addTab(positiveTab);
        }
        TabSegment.Tab negativeTab = new TabSegment.Tab("待改进");
        negativeTab.setContentLeft(20);
        mTabSegment.addTab(negativeTab);
        if (!onlyShowNegative) {
            Bundle positiveBundle = new Bundle();
            positiveBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.POSITIVE);
            positiveFragment = new EvaluateItemFragment();
            positiveFragment.setArguments(positiveBundle);
            adapter.addFragment(positiveFragment, "表扬");
        }
            Bundle negativeBundle = new Bundle();
        negativeBundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.NEGATIVE);
        negativeFragment = new EvaluateItemFragment();
        negativeFragment.setArguments(negativeBundle);
        adapter.addFragment(negativeFragment, "待改进");

        mContentViewPager.setAdapter(adapter);
        // Page 0 is the positive page normally, and the negative page when only negatives are
        // shown.
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
    }


    @OnClick({R.id.imgClose, R.id.tvTextEvaluate, R.id.tvEditEvaluate, R.id.llTag, R.id.tvStudent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                getDialog().dismiss();
                break;
            case R.id.tvTextEvaluate:
                EvaluateTextActivity.actionStart(getContext(), evaluateStudentList);
                // The dialog closes after handing off to text evaluation, while the student and
                // edit buttons leave it open.
                getDialog().dismiss();
                break;
            case R.id.llTag:
                showTagDialog();
                break;
            case R.id.tvStudent:
                StudentEvaluateActivity.actionStart(getContext(), evaluateStudentList.get(0));
                break;
            case R.id.tvEditEvaluate:
                // A new empty Group is passed, so the item editor opens without a specific group.
                EvaluateItemActivity.actionStart(getContext(), new Group());
                break;
        }
    }

    private void showTagDialog() {
        // Example: a tag with 3 positive and 2 negative uses is listed as its name followed by
        // "(5)". Because of the fixed first entry, each tag sits one position later here than in
        // evaluateTagList.
        List<String> tagNameList = new ArrayList<>();
        tagNameList.add("全部点评");
        for (EvaluateTag tag : evaluateTagList) {
            int count = tag.getPositiveCount() + tag.getNegativeCount();
            tagNameList.add(tag.getName() + "(" + count + ")");
        }
        String[] items = new String[tagNameList.size()];
        tagNameList.toArray(items);
        new MaterialDialog.Builder(getContext())
                .title("设置点评标签")
                .items(items)
                .itemsCallbackSingleChoice(tagIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Choosing the entry that is already selected skips the label update and
                        // the reload.
                        if (tagIndex == which) {
                            return true;
                        }
                        tagIndex = which;
                        tvTag.setText(items[which]);
                        refreshData();
                        // Returning true lets the dialog accept the selection.
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void getEvaluateTag() {
        RequestParams params = new RequestParams();
        // Posts with no parameters and parses the reply with fastjson into a BaseResult wrapping
        // the tag list.
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetUserEvaluateTagList", params, new HttpBaseHandler<List<EvaluateTag>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateTag>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateTag> tagList, Header[] headers) {
                // Clearing first keeps repeated replies from duplicating tags. Tags with no
                // positive and no negative uses are dropped, so the chooser lists only tags that
                // have evaluations.
                evaluateTagList.clear();
                for (EvaluateTag tag : tagList) {
                    if (tag.getPositiveCount() + tag.getNegativeCount() > 0)
                        evaluateTagList.add(tag);
                }
            }
        });
    }

    private void refreshData() {
        long tagId = 0;
        // Example: tagIndex 2 reads evaluateTagList.get(1). A tagIndex of 0, or one past the end
        // of the list, leaves tagId at 0, and that value is passed to both pages.
        if (tagIndex > 0 && evaluateTagList.size() > tagIndex - 1) {
            tagId = evaluateTagList.get(tagIndex - 1).getId();
        }
        if (!onlyShowNegative && positiveFragment != null) {
            positiveFragment.refreshData(tagId);
        }
        negativeFragment.refreshData(tagId);
    }
}

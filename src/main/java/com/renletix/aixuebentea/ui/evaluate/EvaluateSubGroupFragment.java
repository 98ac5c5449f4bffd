/*
 * Shows the sub-groups of a class or teaching class in a pull-to-refresh list, loaded from one of
 * two endpoints chosen by the statistics flag. initView reads the arguments, sets up the list,
 * registers two broadcast receivers and makes the first request. Later refreshes and sort changes
 * call getData again, which refills the shared evaluateSubGroupList in place. The receivers patch
 * scores inside that same list, so the adapter shows new totals without a reload. Tapping a row
 * opens a dialog with that sub-group's students, and the receivers are unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateSubGroupAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRecordDeleteReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRefreshReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组信息界面
 */
public class EvaluateSubGroupFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    private EvaluateSubGroupAdapter mAdapter;
    private Group group; //班级或者教学班
    EvaluateRefreshReceiver evaluateRefreshReceiver;
    EvaluateRecordDeleteReceiver evaluateRecordDeleteReceiver;

    /**
     * Index of the chosen entry in showOrderDialog's item array, sent as the order request
     * parameter; 0 selects the first entry.
     */
    private int order = 0;

    /**
     * When true, getData posts to the school-class endpoint with the date range, and the flag and
     * dates are also passed on to the student dialog.
     */
    private boolean isSchoolClass = false; //是否统计
    private String startDate;
    private String endDate;
    /**
     * The adapter holds this same list, so it is always cleared and refilled and never reassigned.
     */
    private List<EvaluateSubGroup> evaluateSubGroupList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_subgroup;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set before this runs, and group must be non-null because getData reads
        // its id.
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        isSchoolClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        // The adapter is created here, before the receivers and getData, because both call
        // notifyDataSetChanged on it.
        initRefreshLayout();
        evaluateRefreshReceiver = EvaluateRefreshReceiver.register(getContext(), (new EvaluateRefreshReceiver.IOnEvaluateRefreshListener() {
            @Override
            public void onEvaluateRefresh(int score, List<EvaluateStudent> selectEvaluateStudentList, long subGroupId, int count) {
                // Any open student dialog is closed once a new evaluation arrives.
                if (evaluateSubGroupStudentDialog != null) {
                    evaluateSubGroupStudentDialog.dismiss();
                }
                // Each matched student changes by score times count. With score -2 and count 3,
                // the negative and total scores both drop by 6; with score 2 and count 3, the
                // positive and total scores both rise by 6. Students are matched by user id, and
                // the break stops at the first selected student that matches.
                for (EvaluateSubGroup evaluateSubGroup : evaluateSubGroupList) {
                    for (EvaluateStudent evaluateStudent : evaluateSubGroup.getStudentList()) {
                        for (EvaluateStudent selectEvaluateStudent : selectEvaluateStudentList) {
                            if (evaluateStudent.getUserId() == selectEvaluateStudent.getUserId()) {
                                if (score < 0) {
                                    evaluateStudent.setNegativeScore(evaluateStudent.getNegativeScore() + score * count);
                                } else {
                                    evaluateStudent.setPositiveScore(evaluateStudent.getPositiveScore() + score * count);
                                }
                                evaluateStudent.setTotalScore(evaluateStudent.getTotalScore() + score * count);
                                break;
                            }
                        }
                    }
                    // subGroupId 为 0 时是整班评定，不更新小组分数
                    if (subGroupId != 0 && evaluateSubGroup.getId() == subGroupId) { //小组评定
                        // Group scores follow the same sign rule as the students' scores, using
                        // the same score times count.
                        if (score < 0) {
                            evaluateSubGroup.setNegativeScore(evaluateSubGroup.getNegativeScore() + score * count);
                        } else {
                            evaluateSubGroup.setPositiveScore(evaluateSubGroup.getPositiveScore() + score * count);
                        }
                        evaluateSubGroup.setTotalScore(evaluateSubGroup.getTotalScore() + score * count);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }));
        evaluateRecordDeleteReceiver = EvaluateRecordDeleteReceiver.register(getContext(), new EvaluateRecordDeleteReceiver.IOnEvaluateRecordDeleteListener() {
            @Override
            public void onEvaluateRecordDelete(Evaluate evaluate) {
                if (evaluateSubGroupStudentDialog != null) {
                    evaluateSubGroupStudentDialog.dismiss();
                }
                // Deleting a record reverses its score. For a record of -2, the student's negative
                // and total scores each go up by 2. Within each sub-group only the first student
                // with the record's student id is changed.
                for (EvaluateSubGroup evaluateSubGroup : evaluateSubGroupList) {
                    for (EvaluateStudent evaluateStudent : evaluateSubGroup.getStudentList()) {
                        if (evaluateStudent.getUserId() == evaluate.getStudentId()) {
                            if (evaluate.getScore() < 0) {
                                evaluateStudent.setNegativeScore(evaluateStudent.getNegativeScore() - evaluate.getScore());
                            } else {
                                evaluateStudent.setPositiveScore(evaluateStudent.getPositiveScore() - evaluate.getScore());
                            }
                            evaluateStudent.setTotalScore(evaluateStudent.getTotalScore() - evaluate.getScore());
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        getData();
    }

    /**
     * Load more is turned off, so only pull-to-refresh calls getData and the list is never paged.
     */
    private void initRefreshLayout() {
        mAdapter = new EvaluateSubGroupAdapter(getContext(), evaluateSubGroupList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        // Touches on the content are blocked while a refresh or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.llOrder)
    public void onClick(View v) {
        if (v.getId() == R.id.llOrder) {
            showOrderDialog();
        }
    }

    private void showOrderDialog() {
        final String items[] = {
                getString(R.string.evaluate_order_subgroup_1),
                getString(R.string.evaluate_order_2),
                getString(R.string.evaluate_order_3),
                getString(R.string.evaluate_order_4)
        };

        new MaterialDialog.Builder(getContext())
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // Picking the entry that is already current closes the dialog without a
                        // new request. Otherwise the label and order change before the reload.
                        if (order == which) {
                            return true;
                        }
                        order = which;
                        tvOrder.setText(items[which]);
                        getData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * Builds the request from group id and order. For example, with isSchoolClass true and only
     * startDate set, it posts groupId, order and startDate to the school-class endpoint. Empty
     * dates are left out.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        params.put("order", order);
        String url = "/Evaluate/GetSubGroupList";
        if (isSchoolClass) {
            url = "/Evaluate/GetSchoolClassSubGroupList";
            if (StringUtil.isNotEmpty(startDate)) {
                params.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                params.put("endDate", endDate);
            }
        }
        AppHttpClient.getHttpClient(getContext()).post(url,
                params, new HttpBaseHandler<List<EvaluateSubGroup>>(getContext()) {
                    @Override
                    public BaseResult<List<EvaluateSubGroup>> getBaseResult(String response) {
                        // fastjson parses the response into a result that wraps a list of
                        // sub-groups.
                        return JSON.parseObject(response, new TypeReference<BaseResult<List<EvaluateSubGroup>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<EvaluateSubGroup> list, Header[] headers) {
                        // Clearing and adding keeps the list reference the adapter holds.
                        evaluateSubGroupList.clear();
                        evaluateSubGroupList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // The null check covers a response that arrives after unbind has cleared
                        // the view fields. An empty list shows the empty state.
                        if (null != mLlStateful) {
                            if (evaluateSubGroupList.size() == 0) {
                                mLlStateful.showEmpty();
                            } else {
                                mLlStateful.showContent();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh indicator is stopped in onFinish rather than onSuccess, so
                        // stopping it is tied to the end of the request and not to a successful
                        // parse.
                        finishRefresh(refreshLayout);
                    }
                });
    }

    /**
     * One dialog instance is reused for every row tap.
     */
    private EvaluateSubGroupStudentDialog evaluateSubGroupStudentDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (evaluateSubGroupStudentDialog == null) {
            evaluateSubGroupStudentDialog = new EvaluateSubGroupStudentDialog();
        }
        // An instance that is still attached is removed first, because showing a fragment that is
        // already added throws.
        if (evaluateSubGroupStudentDialog.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(evaluateSubGroupStudentDialog).commit();
        }
        Bundle bundle = new Bundle();
        // The row position indexes evaluateSubGroupList directly; this matches the rows because
        // the adapter uses the same list.
        bundle.putSerializable(ConstantsUtil.BUNDLE, evaluateSubGroupList.get(position));
        // The dialog reads this flag under BUNDLE_IS_EVALUATE_SCHOOL_CLASS, a different key from
        // the one this fragment reads its own flag from.
        bundle.putSerializable(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isSchoolClass);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        evaluateSubGroupStudentDialog.setArguments(bundle);
        evaluateSubGroupStudentDialog.show(getChildFragmentManager(), "subgroupstudent");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; after this, no score updates reach the list.
        EvaluateRefreshReceiver.unregister(getContext(), evaluateRefreshReceiver);
        EvaluateRecordDeleteReceiver.unregister(getContext(), evaluateRecordDeleteReceiver);
    }
}

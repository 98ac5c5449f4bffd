/*
 * Shows the students of one group with their positive, negative and total evaluation scores, in a
 * four-column grid or a list, and lets the teacher score one student or a batch of selected
 * students. getData posts the group id and sort order, then refills the shared list that the
 * adapter displays. After a score is given or a record is deleted, two broadcast receivers adjust
 * the affected students' scores in place instead of reloading. When isSchoolClass is set, the
 * fragment uses a different endpoint and adds optional date bounds. Batch mode is hidden in that
 * case, and tapping a student opens StudentEvaluateActivity instead of EvaluateDialog.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.evaluate.EvaluateStudentAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRecordDeleteReceiver;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateRefreshReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluateStudentFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.imgViewType)
    ImageView imgViewType;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.llMultipleEvaluate)
    LinearLayout llMultipleEvaluate;
    @Bind(R.id.llMultipleEvaluateEdit)
    LinearLayout llMultipleEvaluateEdit;
    @Bind(R.id.tvMultipleEvaluate)
    TextView tvMultipleEvaluate;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    /**
     * A single dialog instance serves both the single-student path and the batch path, and it is
     * created lazily.
     */
    private EvaluateDialog evaluateDialog;
    EvaluateStudentAdapter mAdapter;
    /**
     * Handed to the adapter when it is constructed. getData and both receivers change this same
     * instance in place and then notify the adapter.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private Group group;
    /**
     * Index of the chosen entry among the four sort options in showOrderDialog. It is sent as the
     * "order" request parameter and pre-selects that entry when the dialog reopens.
     */
    private int order = 0;
    /**
     * True means the four-column grid and false means the vertical list. It starts true, matching
     * the loadGridData call in initRefreshLayout.
     */
    private boolean isGroupView = true;
    private boolean isSchoolClass = false;
    EvaluateRefreshReceiver evaluateRefreshReceiver;
    EvaluateRecordDeleteReceiver evaluateRecordDeleteReceiver;
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments must be non-null and must carry the group, since getData reads
        // group.getId() for every request.
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        isSchoolClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_EVALUATE_IS_SCHOOL_CLASS, false);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        // Must run before the receivers are registered and before getData, because it creates
        // mAdapter, which both of them notify.
        initRefreshLayout();
        evaluateRefreshReceiver = EvaluateRefreshReceiver.register(getContext(), new EvaluateRefreshReceiver.IOnEvaluateRefreshListener() {
            @Override
            public void onEvaluateRefresh(int score, List<EvaluateStudent> chooseStudentList, long ruleId, int mutipleScore) {
                // Leaves batch mode and drops the selection before updating, so the list redraws
                // without checkboxes.
                clearEditMode();
                for (EvaluateStudent student : evaluateStudentList) {
                    for (EvaluateStudent chooseStudent : chooseStudentList) {
                        if (student.getUserId() == chooseStudent.getUserId()) {
                            if (score < 0) {
                                student.setNegativeScore(student.getNegativeScore() + (score * mutipleScore));
                            } else {
                                student.setPositiveScore(student.getPositiveScore() + (score * mutipleScore));
                            }
                            student.setTotalScore(student.getTotalScore() + (score * mutipleScore));
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        evaluateRecordDeleteReceiver = EvaluateRecordDeleteReceiver.register(getContext(), new EvaluateRecordDeleteReceiver.IOnEvaluateRecordDeleteListener() {
            @Override
            public void onEvaluateRecordDelete(Evaluate evaluate) {
                clearEditMode();
                for (EvaluateStudent student : evaluateStudentList) {
                    if (student.getUserId() == evaluate.getStudentId()) {
                        if (evaluate.getScore() < 0) {
                            student.setNegativeScore(student.getNegativeScore() - evaluate.getScore());
                        } else {
                            student.setPositiveScore(student.getPositiveScore() - evaluate.getScore());
                        }
                        student.setTotalScore(student.getTotalScore() - evaluate.getScore());
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Batch evaluation is offered only outside school-class mode.
        if (isSchoolClass) {
            llMultipleEvaluate.setVisibility(View.GONE);
        } else {
            llMultipleEvaluate.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateStudentAdapter(getContext(), evaluateStudentList, new EvaluateStudentAdapter.IOnEvaluateStudentItemClickListener() {
            @Override
            public void onEvaluateStudentItemClick(int position) {
                // The position indexes evaluateStudentList directly, relying on the adapter
                // showing that list in the same order.
                EvaluateStudent evaluateStudent = evaluateStudentList.get(position);
                if (isSchoolClass) {
                    StudentEvaluateActivity.actionStart(getContext(), evaluateStudent, true, startDate, endDate);
                } else {
                    // If the reused dialog is still attached, it is removed first so show is not
                    // called on a fragment that is already added.
                    if (evaluateDialog == null) {
                        evaluateDialog = new EvaluateDialog();
                    }
                    if (evaluateDialog.isAdded()) {
                        getChildFragmentManager().beginTransaction().remove(evaluateDialog).commit();
                    }
                    Bundle bundle = new Bundle();
                    List<EvaluateStudent> students = new ArrayList<>();
                    students.add(evaluateStudent);
                    // Even one student is passed as a list under the same key the batch path uses,
                    // so the dialog always receives the same argument shape.
                    bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) students);
                    evaluateDialog.setArguments(bundle);
                    evaluateDialog.show(getChildFragmentManager(), "evaluate");
                }
            }

            @Override
            public void onEvaluateStudentEditItemClick(int chooseCount) {
                if (chooseCount == 0) {
                    tvMultipleEvaluate.setText("选择学生");
                } else {
                    tvMultipleEvaluate.setText("点评学生(" + chooseCount + ")");
                }
                if (chooseCount == evaluateStudentList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    // The tag "1" or "0" is the select-all state that onClick reads when
                    // llSelectAll is tapped.
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        loadGridData();
        // Refresh and load-more both reload the whole list, and load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Keeps the content from taking touches while a refresh or load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.imgViewType, R.id.llOrder, R.id.llMultipleEvaluate, R.id.tvCancel, R.id.tvMultipleEvaluate, R.id.llSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                clearEditMode();
                break;
            case R.id.llSelectAll:
                // Tag "0" means not all students are selected, so a tap selects every student.
                // Otherwise the tap clears the selection.
                if (imgChoose.getTag().toString().equals("0")) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                    mAdapter.selectAll();
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                    mAdapter.clearSelectAll();
                }
                break;
            case R.id.llMultipleEvaluate:
                setEditMode();
                break;
            case R.id.tvMultipleEvaluate:
                if (evaluateDialog == null) {
                    evaluateDialog = new EvaluateDialog();
                }
                Bundle bundle = new Bundle();
                List<EvaluateStudent> students = new ArrayList<>();
                // The map is keyed by userId. A student counts only when an entry exists and is
                // true, and the batch keeps the displayed list order.
                Map<Long, Boolean> chooseStudentMaps = mAdapter.getSelectStudentMaps();
                for (EvaluateStudent student : evaluateStudentList) {
                    if (chooseStudentMaps.containsKey(student.getUserId()) && chooseStudentMaps.get(student.getUserId())) {
                        students.add(student);
                    }
                }
                // An empty selection shows a toast and returns without showing the dialog.
                if (students.size() == 0) {
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) students);
                evaluateDialog.setArguments(bundle);
                evaluateDialog.show(getChildFragmentManager(), "evaluate");
                break;
            case R.id.llOrder:
                showOrderDialog();
                break;
            case R.id.imgViewType:
                // The icon shows the mode the next tap will switch to: the list icon while in grid
                // mode, and the grid icon while in list mode.
                isGroupView = !isGroupView;
                imgViewType.setImageResource(isGroupView ? R.drawable.evaluate_ic_list : R.drawable.evaluate_ic_grid);
                if (isGroupView) {
                    loadGridData();
                } else {
                    loadListData();
                }
                break;
        }
    }

    /**
     * setEditMode and clearEditMode keep llMultipleEvaluate and llMultipleEvaluateEdit mutually
     * visible, exactly one at a time.
     */
    private void setEditMode() {
        mAdapter.setIsEdit(true);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.GONE);
        llMultipleEvaluateEdit.setVisibility(View.VISIBLE);
    }

    private void clearEditMode() {
        mAdapter.setIsEdit(false);
        mAdapter.notifyDataSetChanged();
        llMultipleEvaluate.setVisibility(View.VISIBLE);
        llMultipleEvaluateEdit.setVisibility(View.GONE);
        // Clearing the selection here means every exit from batch mode, including the two
        // receivers, starts the next batch with nothing chosen.
        mAdapter.clearSelectAll();
    }

    private void showOrderDialog() {
        // The position in this array is the value stored in order, so the resource order must
        // match the server's sort codes.
        final String[] items = {getString(R.string.evaluate_order_1), getString(R.string.evaluate_order_2), getString(R.string.evaluate_order_3), getString(R.string.evaluate_order_4)};
        new MaterialDialog.Builder(getContext())
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Choosing the current option again returns without a reload. Both
                        // branches return true, which accepts the choice.
                        if (order == which) {
                            return true;
                        }
                        order = which;
                        // The label is updated before the request, so it changes even if the
                        // reload fails.
                        tvOrder.setText(items[which]);
                        getData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void loadGridData() {
        // The adapter's view type is set before it is attached to the recycler view, and then the
        // layout manager is replaced with a four-column grid.
        mAdapter.setGridViewType();
        recyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadListData() {
        mAdapter.setListViewType();
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void getData() {
        // Every request sends groupId and order. School-class mode switches the endpoint and adds
        // startDate and endDate only when they are non-empty.
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        params.put("order", order);
        String url = "/Evaluate/GetStudentList";
        if (isSchoolClass) {
            url = "/Evaluate/GetSchoolClassStudentList";
            if (StringUtil.isNotEmpty(startDate)) {
                params.put("startDate", startDate);
            }
            if (StringUtil.isNotEmpty(endDate)) {
                params.put("endDate", endDate);
            }
        }
        AppHttpClient.getHttpClient(getContext()).post(url, params, new HttpBaseHandler<List<EvaluateStudent>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateStudent>> getBaseResult(String responseString) {
                // The TypeReference keeps the nested generic type, so fastjson builds
                // EvaluateStudent objects and not plain maps.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateStudent>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateStudent> result, Header[] headers) {
                // The list is refilled in place because the adapter holds this list instance.
                evaluateStudentList.clear();
                evaluateStudentList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // unbind sets mLlStateful to null, so a response that arrives after that skips the
                // empty/content switch.
                if (mLlStateful != null) {
                    if (evaluateStudentList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator when the request ends.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two receivers that initView registered, so they stop changing this
        // fragment's list.
        EvaluateRefreshReceiver.unregister(getContext(), evaluateRefreshReceiver);
        EvaluateRecordDeleteReceiver.unregister(getContext(), evaluateRecordDeleteReceiver);
    }
}

/*
 * Shows a pull-to-refresh list of school classes with their scores and lets the user evaluate one
 * class at a time through a dialog. An evaluation arrives as a broadcast: its score is added to
 * the matching row at once, a cancel bar appears, and the server request is sent only after a
 * 2-second delay. Tapping cancel records that evaluation's timestamp in cancelSet and subtracts
 * the score again, so the delayed submit skips it. getData reloads the list in the chosen sort
 * order and re-applies the score of an evaluation that is still pending.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.evaluate.SchoolClassEvaluateListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateSchoolClassReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class SchoolClassEvaluateActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.llCancel)
    LinearLayout llCancel;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private EvaluateSchoolClassMenu evaluateMenu;
    private EvaluateSchoolClassDialog evaluateSchoolClassDialog;
    private SchoolClassEvaluateListAdapter mAdapter;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    /**
     * Timestamps of evaluations the user undid; addEvaluate checks this set before posting.
     */
    private HashSet<Long> cancelSet = new HashSet<>();
    /**
     * Millisecond timestamp of the most recent evaluation, 0 before any; a delayed submit compares
     * its own timestamp with this to know whether a newer evaluation has replaced it.
     */
    private long lastTime = 0;
    EvaluateSchoolClassReceiver evaluateSchoolClassReceiver;
    /**
     * Index into the option array built in showOrderDialog; sent unchanged to the server as the
     * sort order.
     */
    private int order = 0;
    /**
     * These two hold only the latest evaluation, so cancel always reverses the most recent one.
     */
    private EvaluateItem evaluateItem;
    private EvaluateSchoolClass evaluateSchoolClass;

    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolClassEvaluateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_evaluate;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.school_class_evaluate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        evaluateSchoolClassReceiver = EvaluateSchoolClassReceiver.register(this, new EvaluateSchoolClassReceiver.IEvaluateSchoolClassListener() {
            @Override
            public void onEvaluateSchoolClass(final EvaluateItem curEvaluateItem, final List<EvaluateSchoolClass> evaluateSchoolClassList) {
                // Broadcasts carrying any number of classes other than one are ignored.
                if (evaluateSchoolClassList.size() == 1) {
                    evaluateItem = curEvaluateItem;
                    evaluateSchoolClass = evaluateSchoolClassList.get(0);
                    lastTime = new Date().getTime();
                    // Captured locally because lastTime is overwritten when another evaluation
                    // arrives within the delay.
                    final long time = lastTime;
                    llCancel.setVisibility(View.VISIBLE);
                    refreshData(curEvaluateItem.getScore(), evaluateSchoolClassList.get(0), 1);
                    // Submit after a short delay so the evaluation can still be undone
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The bar is hidden only if no newer evaluation took over. Example: A
                            // at t=1000 and B at t=1500; A's task runs near t=3000, sees lastTime
                            // 1500 and leaves the bar up for B.
                            if (time == lastTime && llCancel != null) {
                                llCancel.setVisibility(View.GONE);
                            }
                            // Called even after a cancel; addEvaluate itself returns early when
                            // time is in cancelSet.
                            addEvaluate(time, curEvaluateItem, evaluateSchoolClassList.get(0));
                        }
                    }, 2000);
                }
            }
        });
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Drops the title bar's default actions so the three-dot button is the only one.
        mTitleBar.removeAllActions();
        View actionView = mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.three_dot) {
            @Override
            public void performAction(View view) {
                if (evaluateMenu.isShowing()) {
                    evaluateMenu.hide();
                } else {
                    evaluateMenu.show();
                }
            }
        });
        // The menu needs the action view as its anchor, so it is built after addAction;
        // performAction runs only on a later tap, by which time evaluateMenu is set.
        evaluateMenu = new EvaluateSchoolClassMenu(this, actionView, new Group());
    }

    private void initRefreshLayout() {
        mAdapter = new SchoolClassEvaluateListAdapter(this, evaluateSchoolClassList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // 执行下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Only pull-to-refresh is used: load-more is off and the list cannot be touched while a
        // refresh runs.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.llCancel, R.id.llOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCancel:
                // Marks the latest evaluation as undone; when its delayed task fires, the bar is
                // already gone and addEvaluate returns without posting.
                cancelSet.add(lastTime);
                llCancel.setVisibility(View.GONE);
                // Sign -1 reverses the +1 applied on arrival: score 3 takes a total of 10 to 13
                // and back to 10.
                refreshData(evaluateItem.getScore(), evaluateSchoolClass, -1);
                CommonUtils.showToast("撤销操作成功");
                break;
            case R.id.llOrder:
                showOrderDialog();
                break;
        }
    }

    private void showOrderDialog() {
        // Item positions are the values stored in order and sent to the server, so their order
        // must match the server's sort codes.
        final String[] items = {getString(R.string.evaluate_order_school_class_1), getString(R.string.evaluate_order_2), getString(R.string.evaluate_order_3), getString(R.string.evaluate_order_4)};
        new MaterialDialog.Builder(this)
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Picking the option already in use closes the dialog without a reload;
                        // both paths return true so the choice is accepted.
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("order", order);
        // httpClient is inherited from the base activity.
        httpClient.post("/Evaluate/GetEvaluateSchoolClassList", params, new HttpBaseHandler<List<EvaluateSchoolClass>>(this) {
            @Override
            public BaseResult<List<EvaluateSchoolClass>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<EvaluateSchoolClass>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateSchoolClass> evaluateSchoolClasses, Header[] headers) {
                // The list is refilled in place because the adapter holds this same list object.
                evaluateSchoolClassList.clear();
                evaluateSchoolClassList.addAll(evaluateSchoolClasses);
                // The newest evaluation is still pending while the cancel bar shows, so the
                // reloaded list lacks it. It is shown again here so undo stays balanced.
                if (evaluateItem != null && llCancel != null && llCancel.getVisibility() == View.VISIBLE) {
                    refreshData(evaluateItem.getScore(), evaluateSchoolClass, 1);
                }
                mAdapter.notifyDataSetChanged();
                // The stateful layout may already be unbound if the response arrives after the
                // activity is destroyed.
                if (mLlStateful != null) {
                    if (evaluateSchoolClassList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the refresh animation always stops.
                finishRefresh(refreshLayout);
            }
        });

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
        // Pairs with the register call in initView so broadcasts stop reaching this destroyed
        // activity.
        EvaluateSchoolClassReceiver.unregister(this, evaluateSchoolClassReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through the adapter, which wraps evaluateSchoolClassList.
        EvaluateSchoolClass evaluateSchoolClass = (EvaluateSchoolClass) parent.getAdapter().getItem(position);
        if (evaluateSchoolClassDialog == null) {
            evaluateSchoolClassDialog = new EvaluateSchoolClassDialog();
        }
        // A single dialog instance is reused; if it is still attached from an earlier tap it is
        // removed before its arguments are replaced.
        if (evaluateSchoolClassDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateSchoolClassDialog).commit();
        }
        Bundle bundle = new Bundle();
        List<EvaluateSchoolClass> evaluateSchoolClasses = new ArrayList<>();
        evaluateSchoolClasses.add(evaluateSchoolClass);
        // The class is wrapped in a one-element list, matching the single-class broadcasts that
        // initView accepts.
        bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateSchoolClasses);
        evaluateSchoolClassDialog.setArguments(bundle);
        evaluateSchoolClassDialog.show(getSupportFragmentManager(), "evaluateSchoolClass");
    }

    private void addEvaluate(final long time, EvaluateItem evaluateItem, EvaluateSchoolClass evaluateSchoolClass) {
        // Skips evaluations the user undid during the delay.
        if (cancelSet.contains(time)) {
            return;
        }
        if (evaluateItem == null || evaluateSchoolClass == null) {
            return;
        }
        RequestParams params = new RequestParams();
        // The class id, evaluation type and evaluation id are the only fields the server receives;
        // the score itself is not sent.
        params.put("SchoolClassId", evaluateSchoolClass.getId());
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateSchoolClassRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate evaluate, Header[] headers) {
                // Nothing is updated on success because the score was already added to the row
                // when the evaluation arrived.
                super.onSuccess(evaluate, headers);
            }
        });
    }

    /**
     * Adds score times sign to one row: sign 1 applies an evaluation and -1 undoes it. A negative
     * score goes to the negative total, any other to the positive total, and the overall total
     * changes in both cases. Example: score -2, negative -1, total 8 gives -3 and 6; undo restores
     * -1 and 8.
     */
    private void refreshData(int score, EvaluateSchoolClass evaluateSchoolClass, int sign) {
        for (EvaluateSchoolClass item : evaluateSchoolClassList) {
            // Ids are compared as numbers; only the first matching row changes, and if no row
            // matches, nothing changes but the adapter is still notified.
            if (item.getId() == evaluateSchoolClass.getId()) {
                if (score < 0) {
                    item.setNegativeScore(item.getNegativeScore() + score * sign);
                } else {
                    item.setPositiveScore(item.getPositiveScore() + score * sign);
                }
                item.setTotalScore(item.getTotalScore() + score * sign);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}

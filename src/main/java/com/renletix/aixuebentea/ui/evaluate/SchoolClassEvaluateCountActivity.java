/*
 * Shows a list of per-class evaluation counts fetched from the server, filtered by optional start
 * and end dates and sorted by a user-chosen order. initView reads type from the launching intent,
 * wires the adapter and pull-to-refresh, then calls getData. Each filter change (date picked or
 * cleared, new order chosen) and each pull refresh calls getData again, which posts the current
 * date texts, type and order. The adapter shares evaluateSchoolClassList, so replacing that list's
 * contents and notifying is how results reach the ListView. Tapping a row opens
 * SchoolClassEvaluateDetailActivity with that row and the current date strings.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.evaluate.SchoolClassEvaluateListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own row-click listener; onItemClick hands the tapped row to the detail
 * screen.
 */
public class SchoolClassEvaluateCountActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    /**
     * Index into the four items of the order dialog, starting at the first item; the same number
     * is sent as the "order" request parameter and preselected when the dialog reopens.
     */
    private int order = 0;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    private SchoolClassEvaluateListAdapter mAdapter;
    private List<Group> groupList = new ArrayList<>();
    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();
    /**
     * Read once in initView from the launching intent and sent unchanged as the "type" parameter
     * on every request.
     */
    private int type;

    /**
     * Starts this screen with type stored under ConstantsUtil.BUNDLE, the key initView reads it
     * back from.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, SchoolClassEvaluateCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, type);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.school_class_evaluate_count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_evaluate_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra yields 0, so the screen still loads, with type 0.
        type = getIntent().getIntExtra(ConstantsUtil.BUNDLE, 0);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // The adapter is given the same list instance that onSuccess clears and refills; assigning
        // a new list to the field instead would leave the adapter showing the old rows.
        mAdapter = new SchoolClassEvaluateListAdapter(this, evaluateSchoolClassList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // A pull refresh re-runs getData with the current filters rather than resetting them.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Load-more is switched off, so each request returns the whole list and pull refresh is
        // the only gesture that reloads.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.llOrder, R.id.imgShowStartDate, R.id.imgShowEndDate, R.id.etEndDate, R.id.etStartDate, R.id.imgClearEndDate, R.id.imgClearStartDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llOrder:
                showOrderDialog();
                break;
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog opens on the date already in the field, parsed by appending midnight
                // to its yyyy-MM-dd text; an empty field (length 0) opens on the current date
                // instead.
                DateTimeDialog.showDateDialog(this, etStartDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {

                    @Override
                    public void onSelectDateTime(Date date) {
                        String startDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(startDate);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        // The picked date is written back as yyyy-MM-dd, the clear icon is shown
                        // so the filter can be removed, and the list is reloaded with the new
                        // bound.
                        loadData();
                    }
                });
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                DateTimeDialog.showDateDialog(this, etEndDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {

                    @Override
                    public void onSelectDateTime(Date date) {
                        String endDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(endDate);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            // Clearing empties the field, so the next request sends an empty StartDate, and hides
            // the clear icon until a date is picked again.
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    /**
     * The four item labels come from string resources, and their positions are the values stored
     * in order.
     */
    private void showOrderDialog() {
        final String[] items = new String[]{
                getString(R.string.evaluate_order_school_class_1), getString(R.string.evaluate_order_2), getString(R.string.evaluate_order_3), getString(R.string.evaluate_order_4)
        };
        new MaterialDialog.Builder(this)
                .title("设置排序")
                .items(items)
                .itemsCallbackSingleChoice(order, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Picking the already active entry returns without a request; otherwise,
                        // for example, going from order 0 to entry 2 sets order to 2, shows
                        // items[2] in tvOrder and refetches with order=2.
                        if (order == which) return true;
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

    @Override
    protected void onResume() {
        super.onResume();
        // The base class is told about this activity on every resume and only released again in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        EvaluateSchoolClass evaluateSchoolClass = (EvaluateSchoolClass) adapterView.getAdapter().getItem(i);
        // Passing true makes the detail screen fetch the class's users and keep these date
        // strings, which are empty when no filter is set.
        SchoolClassEvaluateDetailActivity.actionStart(this, evaluateSchoolClass, true, etStartDate.getText().toString(), etEndDate.getText().toString());
    }

    /**
     * Each call builds a fresh request from the current widget state, so the latest filters are
     * always the ones sent.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // Dates go out as the raw field text, yyyy-MM-dd or an empty string when unset.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("EndDate", etEndDate.getText().toString());
        params.put("type", type);
        params.put("order", order);
        httpClient.post("/Evaluate/GetEvaluateSchoolClassCountList", params, new HttpBaseHandler<List<EvaluateSchoolClass>>(this) {

            @Override
            public BaseResult<List<EvaluateSchoolClass>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<EvaluateSchoolClass>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateSchoolClass> data, Header[] headers) {
                // The list is cleared before filling, so an empty reply removes old rows and then
                // switches the stateful layout to its empty view.
                evaluateSchoolClassList.clear();
                evaluateSchoolClassList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (evaluateSchoolClassList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh animation in finishRefresh once the request ends;
                // super.onFinish runs first so the base handler finishes its own work.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * loadData only delegates to getData; the date callbacks use it while the order dialog calls
     * getData directly, with the same effect.
     */
    private void loadData() {
        getData();
    }
}

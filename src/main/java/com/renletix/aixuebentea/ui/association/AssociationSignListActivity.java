/*
 * Shows one association's sign records page by page. They can be filtered by an optional start and
 * end date, a name-or-code search and an only-unsigned checkbox. Every filter change, the search
 * key and pull-to-refresh call loadData, which resets page to 1 and bumps loadGeneration before
 * getData posts the current filters. Load-more calls getData directly for the next page. A
 * response is dropped if a reset has happened since its request was sent; otherwise it replaces
 * the list on page 1 or appends to it, and moves page forward when it brought rows.
 */
package com.renletix.aixuebentea.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.adapter.association.AssociationUserSignDetailListAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationSign;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssociationSignListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    @Bind(R.id.cbNotSign)
    CheckBox cbNotSign;

    /**
     * Read from the intent in initView; getPageTitle and every request depend on it.
     */
    Association association;
    private AssociationUserSignDetailListAdapter mAdapter;
    /**
     * Next page index to request, starting at 1. After two non-empty pages arrive it is 3; if page
     * 3 comes back empty it stays 3, so a later load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * Bumped by loadData(); responses to requests sent before the latest reset are ignored.
     */
    private int loadGeneration = 0;
    /**
     * The adapter holds this same instance, so the list is only cleared and appended to, never
     * reassigned.
     */
    private List<AssociationSign> associationSignList = new ArrayList<>();
    /**
     * Mirrors cbNotSign; when it is true, getData adds State=0 to the request.
     */
    private boolean onlyShowUnSign = false;

    public static void actionStart(Context context, Association association) {
        Intent intent = new Intent(context, AssociationSignListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_sign_list;
    }

    @Override
    protected String getPageTitle() {
        return association.getName() + " - 签到记录";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed: it reloads from page 1 with the typed text
                // and hides the keyboard. Returning false for other actions leaves them to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        cbNotSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Fires on every change of the checked state, so each toggle starts again from
                // page 1, with or without the State filter.
                onlyShowUnSign = b;
                loadData();
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable nothing happens, not even the focus request.
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Clears focus from etSearch whatever view was passed in.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new AssociationUserSignDetailListAdapter(this, associationSignList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current generation and page, so it fetches the page after
                // the last non-empty one.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh starts the header animation and fires onRefresh, which makes the first
        // loadData call.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.etStartDate, R.id.imgClearStartDate, R.id.etEndDate, R.id.imgClearEndDate, R.id.imgShowStartDate, R.id.imgShowEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                // The dialog opens on the date already in the field, parsed at midnight by
                // appending " 00:00:00", or on the current date when the field is empty.
                DateTimeDialog.showDateDialog(this, (etStartDate.getText().toString().length() > 0) ? StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String sDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etStartDate.setText(sDate);
                        imgClearStartDate.setVisibility(View.VISIBLE);
                        // A picked date is stored as yyyy-MM-dd, the clear icon is shown, and the
                        // list reloads from page 1.
                        loadData();
                    }
                });
                break;
            case R.id.imgClearStartDate:
                // Clearing leaves an empty string, which getData still sends as startDate.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                DateTimeDialog.showDateDialog(this, (etEndDate.getText().toString().length() > 0) ? StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        String sDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etEndDate.setText(sDate);
                        imgClearEndDate.setVisibility(View.VISIBLE);
                        loadData();
                    }
                });
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // A request for page 2 sent under generation 3 is ignored if a filter change has since
        // raised the generation to 4, so its rows never mix into the new first page.
        page = 1;
        loadGeneration++;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The page size is fixed at 10 rows.
        params.put("pageSize", 10);
        params.put("AssociationId", association.getId());
        params.put("startDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        // When onlyShowUnSign is false, the State key is left out entirely rather than sent empty.
        if (onlyShowUnSign) {
            params.put("State", "0");
        }
        params.put("nameOrCode", etSearch.getText().toString());
        // Captured when the request is sent, so onSuccess can compare it with the field when the
        // response arrives.
        final int generation = loadGeneration;
        httpClient.post("/Association/GetSignList", params, new HttpBaseHandler<PageList<AssociationSign>>(this){

            @Override
            public BaseResult<PageList<AssociationSign>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<AssociationSign>>>() {});
            }

            @Override
            public void onSuccess(PageList<AssociationSign> data, Header[] headers) {
                if (generation != loadGeneration) {
                    return;
                }
                // page is still 1 only when no non-empty page has arrived since the last reset, so
                // such a response replaces the rows rather than appending to them.
                if (page == 1) {
                    associationSignList.clear();
                }
                associationSignList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page does not advance page. The done toast shows only when rows are
                // already listed, so an empty first page shows the empty state instead.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!associationSignList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (associationSignList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also runs for stale responses that onSuccess discarded, so the refresh indicator
                // is still stopped.
                finishRefresh(refreshLayout);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to the base class's activity tracking on every resume and removed in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

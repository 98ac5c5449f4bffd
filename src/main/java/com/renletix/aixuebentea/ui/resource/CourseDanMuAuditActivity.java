/*
 * Lists course danmu in pages for auditing, with an optional status filter and a course-name
 * search, and lets the user approve or reject selected items in batches. The refresh layout drives
 * paging. A pull refresh, a search or a filter change calls loadData, which restarts at page 1,
 * and load-more calls getData for the current page. Each response replaces or extends danmuList,
 * and the adapter shows that same list. requestSeq drops responses that belong to older requests.
 * In choose mode the adapter tracks selections by id. setStatus gathers the selected items and
 * audit posts their ids, then updates them locally and removes those that no longer match the
 * filter.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.resource.CourseDanMuAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.CourseDanmu;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 弹幕审核
 */
public class CourseDanMuAuditActivity extends BaseTitleBarActivity {
    @Bind(R.id.etSerarch)
    EditText etSerarch;
    @Bind(R.id.stvStatus)
    SuperTextView stvStatus;
    @Bind(R.id.tvMultipleSelect)
    TextView tvMultipleSelect;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvPass)
    TextView tvPass;
    @Bind(R.id.tvNotPass)
    TextView tvNotPass;
    @Bind(R.id.tvSelectCount)
    TextView tvSelectCount;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.llMultipleChooseEdit)
    LinearLayout llMultipleChooseEdit;
    /**
     * Built on danmuList itself, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private CourseDanMuAdapter mAdapter;
    /**
     * Next page index to request, starting at 1. It advances only when a response brings items.
     */
    private int page = 1;
    /**
     * Incremented by every getData call. A response is applied only if it belongs to the latest
     * request.
     */
    private int requestSeq = 0;
    /**
     * Search text captured when page 1 is requested. Load-more requests reuse it.
     */
    private String searchName = "";
    /**
     * -1 means no filter. Otherwise it is an index into statusArray and is sent as the status
     * parameter.
     */
    private int status = -1;
    private List<CourseDanmu> danmuList = new ArrayList<>();
    /**
     * The index doubles as the status code: audit writes 1 for pass and 2 for fail, which match
     * entries 1 and 2 here.
     */
    private String[] statusArray = {"未评", "已通过", "未通过"};

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CourseDanMuAuditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.danmu_audit);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // The right icon works as a toggle. With a filter set it clears the filter and reloads;
        // with none it behaves like tapping the row, which opens the status dialog.
        stvStatus.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (status != -1) {
                    status = -1;
                    stvStatus.setRightString(getString(R.string.not_set));
                    stvStatus.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvStatus.performClick();
                }
            }
        });
        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped here and then requested again inside showKeyBoard before the
                // keyboard is shown.
                etSerarch.clearFocus();

                showKeyBoard(v);
            }
        });
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads. Returning true consumes it, and other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();

                    hideKeyBoard(etSerarch);

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 显示键盘
     *
     * @param view
     */
    @Override
    public void showKeyBoard(View view) {
        // When no InputMethodManager is available nothing happens, not even the focus request.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
        }
        // Focus is cleared even when the keyboard service was missing.
        etSerarch.clearFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void initRefreshLayout() {
        // The callback receives the number of selected items. A count of 0 hides the label. The
        // select-all icon's tag becomes "1" only when the count equals the list size, and
        // llSelectAll reads that tag to decide whether to select or clear.
        mAdapter = new CourseDanMuAdapter(this, danmuList, new CourseDanMuAdapter.IOnChooseItemClickListener() {
            @Override
            public void onChooseItemClickListener(int count) {
                if (count == 0) {
                    tvSelectCount.setText("");
                    tvSelectCount.setVisibility(View.GONE);
                } else {
                    tvSelectCount.setText("已选(" + count + ")");
                    tvSelectCount.setVisibility(View.VISIBLE);
                }

                if (count == danmuList.size()) {
                    imgChoose.setImageResource(R.drawable.evaluate_student_choose);
                    imgChoose.setTag("1");
                } else {
                    imgChoose.setTag("0");
                    imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
                }
            }
        });
        listview.setAdapter(mAdapter);

        // Load-more continues from the current page, while a pull refresh restarts at page 1
        // through loadData.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list cannot be touched while a refresh or load-more is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // Fires onRefresh, which triggers the screen's first load.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.tvMultipleSelect, R.id.tvCancel, R.id.tvPass, R.id.tvNotPass, R.id.stvStatus, R.id.llSelectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMultipleSelect:
                setChooseMode();
                break;
            case R.id.tvCancel:
                clearChooseMode();
                break;
            case R.id.tvPass:
                setStatus(true);
                break;
            case R.id.tvNotPass:
                setStatus(false);
                break;
            case R.id.stvStatus:
                // With no filter, the dialog preselects the first entry.
                int checkedItem = 0;
                if (status != -1){
                    checkedItem = status;
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this, "选择状态", statusArray, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Out-of-range choices are ignored. Choosing the status already active
                        // leaves the list unchanged and does not reload.
                        if (which >= statusArray.length) {
                            return;
                        }

                        if (status != which) {
                            status = which;
                            stvStatus.setRightString(statusArray[which]);
                            stvStatus.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llSelectAll:
                // Tag "0" means not everything is selected, so a tap selects all. Any other tag
                // clears the selection.
                if (imgChoose.getTag().toString().equals("0")){
                    mAdapter.selectAll();
                } else {
                    mAdapter.clearSelectAll();
                }
                break;
        }
    }

    /**
     * 设置选择模式
     */
    private void setChooseMode() {
        // Shows checkboxes and the batch bar, and hides the button that entered this mode.
        mAdapter.setShowCheck(true);
        mAdapter.notifyDataSetChanged();
        llMultipleChooseEdit.setVisibility(View.VISIBLE);
        tvMultipleSelect.setVisibility(View.GONE);
    }

    /**
     * 清除选择模式
     */
    private void clearChooseMode() {
        mAdapter.setShowCheck(false);
        mAdapter.notifyDataSetChanged();
        // The tag and icon are reset directly below, so the next select-all tap selects again.
        mAdapter.clearSelectAll();
        llMultipleChooseEdit.setVisibility(View.GONE);
        tvMultipleSelect.setVisibility(View.VISIBLE);
        imgChoose.setTag("0");
        imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Resetting page to 1 makes the response clear danmuList before adding items.
        page = 1;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // Fixed page size of 10.
        params.put("pageSize", 10);
        if (status != -1) {
            params.put("status", status);
        }
        // The trimmed search text is always sent, including an empty string when the box is blank.
        // It is taken when page 1 is requested, so edited text without a new search does not
        // filter the next load-more.
        if (page == 1) {
            searchName = etSerarch.getText().toString().trim();
        }
        params.put("CourseName", searchName);
        // Each request takes a fresh number. Example: a load-more sent as 3 is still pending when
        // a search sends 4; when 3's response arrives it no longer matches requestSeq and is
        // dropped.
        final int seq = ++requestSeq;

        httpClient.post("/course/GetDanMuList", params, new HttpBaseHandler<PageList<CourseDanmu>>(this) {
            @Override
            public BaseResult<PageList<CourseDanmu>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<CourseDanmu>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<CourseDanmu> data, Header[] headers) {
                if (seq != requestSeq) {
                    return;
                }
                // page is read at response time, but only the latest request gets past the check
                // above, so it still holds the value that was sent.
                if (page == 1) {
                    danmuList.clear();
                }

                danmuList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page does not advance page, so the next load-more asks for the same
                // page again. Example: 23 items come as 10, 10 and 3, page becomes 4, page 4
                // returns empty, the end toast shows and page stays 4.
                if (data.getList().isEmpty()) {
                    if (!danmuList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                if (danmuList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Runs for every response, including dropped and failed ones, so the refresh and
                // load animations always stop.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * 设置状态
     */
    private void setStatus(boolean isPass) {
        // Walks danmuList in display order. Only ids whose map value is true are counted, so an
        // entry stored as false is skipped.
        List<CourseDanmu> selectDanMuList = new ArrayList<>();
        Map<Long, Boolean> selectMap = mAdapter.getselectDanMuMap();
        for (CourseDanmu danmu : danmuList) {
            if (selectMap.containsKey(danmu.getId())) {
                boolean Select = selectMap.get(danmu.getId());
                if (Select) {
                    selectDanMuList.add(danmu);
                }
            }
        }

        if (selectDanMuList.size() == 0) {
            CommonUtils.showToast("请选择弹幕");
            return;
        }

        audit(selectDanMuList, isPass);
    }

    /**
     * 审核弹幕
     *
     * @param selectDanMuList
     * @param isPass
     */
    public void audit(final List<CourseDanmu> selectDanMuList, final boolean isPass) {
        RequestParams params = new RequestParams();
        // Joins the ids with commas, for example items 5, 8 and 12 give "5,8,12".
        String danMuIds = "";
        for (CourseDanmu danMu : selectDanMuList) {
            if (StringUtil.isEmpty(danMuIds)) {
                danMuIds = danMu.getId() + "";
            } else {
                danMuIds = danMuIds + "," + danMu.getId();
            }
        }
        params.put("ids", danMuIds);
        params.put("isPass", isPass);

        AppHttpClient.getHttpClient(mContext).post("/course/AuditDanMu", params, new HttpBaseHandler<Course>(mContext) {
            @Override
            public BaseResult<Course> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course data, Header[] headers) {
                for (CourseDanmu danmu : selectDanMuList) {
                    // Codes 1 and 2 match statusArray indices, so the local text agrees with the
                    // filter dialog.
                    danmu.setStatus(isPass ? 1 : 2);
                    danmu.setStatusStr(isPass ? statusArray[1] : statusArray[2]);
                }

                // Removes the audited items that no longer fit the filter. Under filter 0 all of
                // them go, under 1 only rejected ones, under 2 only passed ones, and with no
                // filter (-1) all stay. The removed objects are the same instances taken from
                // danmuList.
                if (status == 0 || (status == 1 && !isPass) || (status == 2 && isPass)) {
                    danmuList.removeAll(selectDanMuList);
                }

                mAdapter.notifyDataSetChanged();

                clearChooseMode();

                // If removal emptied the list, the first page is fetched again. This also advances
                // requestSeq, so any pending load is dropped.
                if (danmuList.isEmpty()) {
                    page = 1;
                    getData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_danmu;
    }
}

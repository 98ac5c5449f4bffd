/*
 * Shows a paged list of area bookings above two spinners that filter by building and by room,
 * inside a pull-to-refresh layout. Startup runs initSelect and initRefreshLayout, then
 * getNumberList loads the buildings, which chains to getPlaceList for the rooms, which chains to
 * loadData for the first page of bookings. The isFirst flag holds back spinner-driven reloads
 * until that first chain has run. The page field tracks the next page to request and is reset to 1
 * on pull-to-refresh, on a filter change, or on a broadcast from the leave-refresh receiver.
 * Tapping a row opens its detail screen, and the title bar action opens the add screen with the
 * building list.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.oa.AreaMakeListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OALeaveRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AreaMakeListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.spinnerNumber)
    Spinner spinnerNumber;
    @Bind(R.id.spinnerPlace)
    Spinner spinnerPlace;

    /**
     * Registered in initView and unregistered in onDestroy. Each broadcast it receives reloads the
     * bookings from page 1.
     */
    OALeaveRefreshReceiver refreshReceiver;
    private AreaMakeListAdapter mAdapter;
    private ItemSpinnerAdapter numberAdapter;
    private ItemSpinnerAdapter placeAdapter;
    /**
     * Building choices. Index 0 is a placeholder whose empty value means no building filter, and
     * server items are appended after it. The same list, placeholder included, is handed to the
     * add screen.
     */
    List<SelectListItem> numberList = new ArrayList<>();
    /**
     * Room choices. This list is rebuilt on every successful room load, with a placeholder at
     * index 0 whose empty value means no room filter.
     */
    List<SelectListItem> placeList = new ArrayList<>();
    /**
     * Current spinner selections. A null selection or an empty value leaves the matching filter
     * out of every request.
     */
    private SelectListItem selectNumber;
    private SelectListItem selectPlace;

    /**
     * Holds the bookings from all pages loaded so far. mAdapter shares this list, so changes show
     * after notifyDataSetChanged.
     */
    List<AreaMake> areaMakeList = new ArrayList<>();

    /**
     * Next page index to request, starting at 1. getData moves it forward only when a page comes
     * back non-empty.
     */
    private int page = 1;
    /**
     * Stays true until the first bookings request finishes or the first room load fails. While it
     * is true, spinner selections only record the choice.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_make_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.area_make);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // LeaveAddActivity sends this broadcast after a successful save. The list then starts
        // again from page 1 with the current filters.
        refreshReceiver = OALeaveRefreshReceiver.register(this, new OALeaveRefreshReceiver.IOnOALeaveRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        // The adapters are created here, before getNumberList, so every response handler finds
        // them ready for notifyDataSetChanged.
        initSelect();
        initRefreshLayout();
        getNumberList();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        // Replaces any inherited actions with a single text action that opens the add screen.
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.area_make_add)) {
            @Override
            public void performAction(View view) {
                AreaMakeAddActivity.actionStart(AreaMakeListActivity.this, numberList);
            }
        });
    }

    private void initSelect() {
        // The room adapter starts with an empty list until getPlaceList fills it.
        placeAdapter = new ItemSpinnerAdapter(this, placeList);
        spinnerPlace.setAdapter(placeAdapter);
        // The building placeholder is added only once, here. getNumberList appends to this list
        // and never clears it.
        numberList.add(new SelectListItem("选择楼号", ""));
        numberAdapter = new ItemSpinnerAdapter(this, numberList);
        spinnerNumber.setAdapter(numberAdapter);

        spinnerNumber.setOnItemSelectedListener(this);
        spinnerPlace.setOnItemSelectedListener(this);
    }

    private void initRefreshLayout() {
        mAdapter = new AreaMakeListAdapter(this, areaMakeList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // Load-more sends the current page value, which already points one past the last non-empty
        // page. Pull-to-refresh starts again from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // The content moves with the header and takes no touches while refreshing or loading, so
        // rows cannot be tapped while the list is being replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void editLeave(OALeave oaLeave) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's adapter at the tapped position and is passed as it is to
        // the detail screen.
        AreaMake item = (AreaMake) parent.getAdapter().getItem(position);
        AreaMakeDetailActivity.actionStart(this, item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, and the view id tells which filter changed.
        switch(parent.getId()) {
            case R.id.spinnerNumber:
                // A new building clears the room choice and reloads the room list. Bookings are
                // reloaded only after that list arrives, so a request never pairs a building with
                // a room from another building.
                // The selections that setting the adapters fires before the first load only record
                // the choice: the first rooms and bookings load from getNumberList.
                selectNumber = (SelectListItem) parent.getAdapter().getItem(position);
                selectPlace = null;
                if (!isFirst) {
                    getPlaceList();
                }
                break;
            case R.id.spinnerPlace:
                // A room change keeps the chosen building and restarts paging from page 1 through
                // loadData.
                selectPlace = (SelectListItem) parent.getAdapter().getItem(position);
                if (!isFirst) {
                    loadData();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void getNumberList() {
        // The request sends no parameters. On success the buildings are appended after the
        // placeholder, and the rooms for the current selection are fetched next.
        httpClient.post("/area/GetAreaNumber", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> content, Header[] headers) {
                super.onSuccess(content, headers);
                numberList.addAll(content);
                numberAdapter.notifyDataSetChanged();
                getPlaceList();
            }
        });
    }

    private void getPlaceList() {
        RequestParams requestParams = new RequestParams();
        // When no building or the placeholder is chosen, the request carries no numberId.
        if (selectNumber != null && !selectNumber.getValue().equals("")) {
            requestParams.put("numberId", selectNumber.getValue());
        }
        httpClient.post("/area/GetAllPlaceList", requestParams, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> content, Header[] headers) {
                super.onSuccess(content, headers);
                // Clearing first keeps the rooms of an earlier building from piling up, and the
                // placeholder goes back to index 0 each time.
                placeList.clear();
                placeList.add(new SelectListItem("选择房间", ""));
                placeList.addAll(content);
                placeAdapter.notifyDataSetChanged();
                // Moving the spinner back to 0 fires onItemSelected, which calls loadData once the
                // first load is in. If it is already at 0, or this is the first load, the load is
                // started here. Either way the bookings load exactly once.
                if (!isFirst && spinnerPlace.getSelectedItemPosition() != 0) {
                    spinnerPlace.setSelection(0);
                } else {
                    loadData();
                }
            }

            @Override
            public void onFinish() {
                // Each successful room load leaves at least the placeholder in placeList. An empty
                // list therefore means no room load has succeeded yet.
                super.onFinish();
                // A failed first room load leaves no pending selection, so later choices must load.
                if (placeList.isEmpty()) {
                    isFirst = false;
                }
            }
        });
    }

    private void loadData() {
        // Resetting to page 1 makes getData replace the list instead of appending to it.
        page = 1;
        getData();
    }

    private void getData() {
        // The page size is fixed at 10. A filter is sent only when a real item with a non-empty
        // value is chosen.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        if (selectNumber != null && selectNumber.getValue().length() > 0) {
            requestParams.put("numberId", selectNumber.getValue());
        }
        if (selectPlace != null && selectPlace.getValue().length() > 0) {
            requestParams.put("placeId", selectPlace.getValue());
        }
        httpClient.post("/area/GetMakeList", requestParams, new HttpBaseHandler<PageList<AreaMake>>(this) {
            @Override
            public BaseResult<PageList<AreaMake>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<AreaMake>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AreaMake> content, Header[] headers) {
                // Page 1 replaces the list and later pages append to it. For example, after two
                // full pages page is 3. A pull-to-refresh sets it to 1, this branch clears the 20
                // rows, and 10 new rows bring page to 2.
                if (page == 1) {
                    areaMakeList.clear();
                }
                isFirst = false;
                areaMakeList.addAll(content.getList());

                mAdapter.notifyDataSetChanged();
                // An empty page leaves page as it is, so the next load-more asks for the same
                // index again. The toast shows only when earlier rows exist, which marks the end
                // of the data.
                if (!content.getList().isEmpty()) {
                    page++;
                } else if (!areaMakeList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view shows only when no rows are held at all.
                if (areaMakeList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Clearing isFirst here as well means a first request that fails still ends the
                // startup phase. The refresh or load-more indicator is stopped whatever the
                // outcome.
                super.onFinish();
                isFirst = false;
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to the base class's tracking on every resume and removed in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // The null check covers the case where initView never ran the registration.
        if (refreshReceiver != null) {
            OALeaveRefreshReceiver.unregister(this, refreshReceiver);
        }
    }

    /**
     * Starts the list with no extras, so both filters begin unset.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AreaMakeListActivity.class);
        context.startActivity(intent);
    }
}

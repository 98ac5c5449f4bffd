/*
 * Shows a paged list of develop records and keeps it in sync with four filters: the search text, a
 * type chosen from a tree dialog, a school year and a term. Every filter change, pull-to-refresh
 * and onResume resets page to 1 and calls getData, while load-more calls getData with the current
 * page. getData posts the filters and paging to the server, and its success handler either
 * replaces or extends developList, the list the adapter reads from. It then advances page and
 * switches the state layout between its empty and content views.
 */
package com.renletix.aixuebentea.ui.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.renletix.aixuebentea.adapter.develop.DevelopListAdapter;
import com.renletix.aixuebentea.dialog.DevelopTypeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.develop.Develop;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 成长档案管理
 */
public class SchDevelopListActivity extends BaseTitleBarActivity{

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSerarch;
    @Bind(R.id.stvType)
    SuperTextView stvType;


    private DevelopListAdapter mAdapter;

    /**
     * Both option lists are indexed by the picker's selections, and index 0 is the "all" entry in
     * each, which getData treats as no filter.
     */
    private List<String> mYearOption = new ArrayList<>();
    private List<String> mTermOption = new ArrayList<>();
    private int yearSelectOption = 0;
    private int termSelectOption = 0;
    /**
     * Holds the next page to request, starting at 1; onSuccess advances it only when a page comes
     * back non-empty.
     */
    private int page = 1;
    private List<Develop> developList = new ArrayList<>();
    /**
     * A null value means no type filter is set; otherwise its depth picks which id parameter
     * getData sends.
     */
    TreeData selectType;
    DevelopTypeDialog typeDialog;
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchDevelopListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sch_develop_list;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.develop_name);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initRefreshLayout();

        mYearOption = getYearList();
        // Index 0 means any term, and indexes 1 and 2 are the first and second term; getData sends
        // these indexes as schterm.
        mTermOption.add("全部");
        mTermOption.add("第一学期");
        mTermOption.add("第二学期");

        // The right icon works as a clear button while a type is selected, restoring the
        // placeholder text and add icon and reloading page 1. When nothing is selected, it opens
        // the type dialog through the same click path as the row itself.
        stvType.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectType != null) {
                    selectType = null;
                    stvType.setRightString(getString(R.string.not_set));
                    stvType.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                }else {
                    stvType.performClick();
                }
            }
        });
        // Clearing focus first makes the requestFocus inside showKeyBoard a real focus change, so
        // the keyboard is shown on every tap.
        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSerarch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    getData();
                    hideKeyBoard(etSerarch);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Focus is cleared after the keyboard is hidden, so the search box does not keep a cursor once
     * a search has run.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSerarch.clearFocus();
    }

    private void initRefreshLayout() {
        // The adapter holds the same developList instance that onSuccess clears and fills, so
        // notifyDataSetChanged is enough to redraw the list without building a new adapter.
        mAdapter = new DevelopListAdapter(SchDevelopListActivity.this, developList, true);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the list are blocked while a refresh or load-more is in progress, which keeps
        // the list from being scrolled or tapped while developList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }
    @OnClick({R.id.stvType})
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.stvType:
               // The dialog is created once and reused afterwards, with refreshTree marking the
               // current selection. The listener is set again on each click so that a selection
               // always updates this activity's type filter.
               if(typeDialog == null) {
                   typeDialog = new DevelopTypeDialog(mContext, true, selectType);
               }else {
                   typeDialog.refreshTree(selectType);
               }
               typeDialog.setOnSelectTypeListener(new DevelopTypeDialog.OnSelectTypeListener() {
                   @Override
                   public void onSelectType(TreeData selectTypeData) {
                       // Choosing a type swaps the add icon for the clear icon, which the
                       // right-icon listener in initView relies on to decide between clearing and
                       // reopening.
                       stvType.setRightString(selectTypeData.getTitle());
                       stvType.setRightIcon(R.drawable.icon_clear);
                       selectType = selectTypeData;
                       page = 1;
                       getData();
                   }
               });
               typeDialog.show();
               break;
       }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitle(getString(R.string.develop_name), getString(R.string.develop_select_yearterm), 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearTermPickerView();
            }
        });
    }

    /**
     * The picker opens at the year and term the user chose last, and the title shows them joined
     * together, e.g. year index 1 and term index 1 give "2019-2020第一学期".
     */
    private void showYearTermPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTitleBar.setTitle(getString(R.string.develop_name),
                        mYearOption.get(options1) + mTermOption.get(options2),1);
                yearSelectOption = options1;
                termSelectOption = options2;
                page = 1;
                getData();
            }
        }).setTitleText(getString(R.string.develop_select_yearterm)).setSelectOptions(yearSelectOption, termSelectOption)
                .build();

        pvOptions.setNPicker(mYearOption ,mTermOption);
        pvOptions.show();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list reloads page 1 on every resume, any change made on another screen shows
        // up when the user returns here.
        addActivity(this);
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Builds the request from every active filter and the current page, then posts it. Filters
     * left at their "all" value or unset are not sent at all.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("username", etSerarch.getText().toString().trim());
        if(selectType != null) {
            // A depth-0 node is a top-level type and is sent as typeId; any deeper node is sent as
            // subTypeId.
            if(selectType.getDepth() == 0){
                params.put("typeId", selectType.getId());
            }else {
                params.put("subTypeId", selectType.getId());
            }
        }
        // Only the start year of the range is sent, e.g. "2019-2020" becomes "2019".
        if(yearSelectOption != 0) params.put("schyear",
                mYearOption.get(yearSelectOption).substring(0,4));
        if(termSelectOption != 0) params.put("schterm", termSelectOption);
        // The page is copied into requestPage so the handler acts on the page this request asked
        // for, even if page changes before the response arrives.
        final int requestPage = page;
        params.put("pageIndex", requestPage);
        params.put("pageSize", 10);
        httpClient.post("/Develop/GetSchDevelopList", params,
                new HttpBaseHandler<PageList<Develop>>(SchDevelopListActivity.this) {
                    @Override
                    public BaseResult<PageList<Develop>> getBaseResult(String response) {
                        return JSON.parseObject(response,
                                new TypeReference<BaseResult<PageList<Develop>>>(){});
                    }

                    @Override
                    public void onSuccess(PageList<Develop> list, Header[] header) {
                        // A first-page response replaces the list, and any later page is appended
                        // to it.
                        if(requestPage == 1) {
                            developList.clear();
                        }
                        developList.addAll(list.getList());
                        mAdapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again. The end-of-data toast appears only when earlier items
                        // are already shown.
                        if(!list.getList().isEmpty()){
                            page = requestPage + 1;
                        }else {
                            if(!developList.isEmpty()) {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }
                        // The empty view depends on the whole accumulated list, not just the last
                        // page, so an empty later page still leaves the content visible.
                        if(developList.size() == 0) {
                            mLlStateful.showEmpty();
                        }else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the refresh or load-more indicator once the request is done.
                        finishRefresh(refreshLayout);
                    }
                });
    }

    /**
     * Builds the year options as the "all" entry followed by one "start-end" range for each year
     * from 2019 to the current year. For example, when the current year is 2019 the list is "全部"
     * and "2019-2020", and every later year adds one range.
     */
    private List<String> getYearList() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> yearList = new ArrayList<>();
        yearList.add("全部");
        for (int i = 2019; i <= currentYear ; i++) {
            yearList.add(i + "-" + (i + 1));
        }
        return yearList;
    }
}

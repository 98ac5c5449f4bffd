/*
 * Lists development records page by page, filtered by title text, by a type chosen in a dialog,
 * and by a school year and term chosen in a picker. Every filter change, pull-to-refresh and
 * resume sets page to 1 and calls getData. getData reads the current filter state from fields and
 * views, posts it with the page number, and replaces or extends developList, which the adapter
 * also reads. Load-more calls getData without resetting page, so it asks for the page after the
 * last non-empty one. requestSeq tags each request, so a late response cannot overwrite the
 * results of a newer filter.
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
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DevelopListActivity extends BaseTitleBarActivity{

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
    /**
     * Null means no type filter; in getData a node of depth 0 is sent as typeId and a deeper node
     * as subTypeId.
     */
    TreeData selectType;
    DevelopTypeDialog typeDialog;

    private DevelopListAdapter mAdapter;
    private List<String> mYearOption = new ArrayList<>();
    private List<String> mTermOption = new ArrayList<>();
    /**
     * Indexes into mYearOption and mTermOption; index 0 is the first entry in both, and getData
     * treats it as no filter.
     */
    private int yearSelectOption = 0;
    private int termSelectOption = 0;
    /**
     * One-based page to request next; it goes up only when a response brings back a non-empty
     * page.
     */
    private int page = 1;
    /** Incremented on every request; only the response to the latest request is applied. */
    private int requestSeq = 0;
    /**
     * The adapter holds this same list, so onSuccess changes it in place and then notifies the
     * adapter.
     */
    private List<Develop> developList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DevelopListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.develop_name);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        // The first year entry is the no-filter choice, followed by one span per year from
        // getYearList.
        mYearOption = getYearList();
        mTermOption.add("全部");
        mTermOption.add("第一学期");
        mTermOption.add("第二学期");
        stvType.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon acts as a toggle: with a type chosen it clears the filter, shows
                // the add icon and reloads from page 1; with none chosen it opens the dialog
                // through the same click path as tapping the row.
                if (selectType != null) {
                    selectType = null;
                    stvType.setRightString(getString(R.string.not_set));
                    stvType.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvType.performClick();
                }
            }
        });

        etSerarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showKeyBoard requests focus again before it asks for the soft input.
                etSerarch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a query; returning false for any other action
                // leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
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
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSerarch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new DevelopListAdapter(this, developList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as the last successful response advanced it, so it fetches
                // the next page with the same filters.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The content is disabled while a refresh or load runs, so the rows cannot be touched
        // while they are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.stvType})
    public void onClick(View view){
        if(view.getId() == R.id.stvType){
            // The dialog is built once and reused; later opens pass the current selection to
            // refreshTree.
            if (typeDialog == null) {
                typeDialog = new DevelopTypeDialog(mContext, true, selectType);
            } else {
                typeDialog.refreshTree(selectType);
            }
            // A selection shows its title, switches to the clear icon that the right-image handler
            // treats as clearing, and reloads from page 1.
            typeDialog.setOnSelectTypeListener(new DevelopTypeDialog.OnSelectTypeListener() {
                @Override
                public void onSelectType(TreeData treeData) {
                    stvType.setRightString(treeData.getTitle());
                    stvType.setRightIcon(R.drawable.icon_clear);
                    selectType = treeData;
                    page = 1;
                    getData();
                }
            });
            typeDialog.show();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base title-bar actions with one add button, which opens the add screen with
        // id 0.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
            @Override
            public void performAction(View view) {
                DevelopAddActivity.actionStart(DevelopListActivity.this, 0);
            }
        });
        // The subtitle shows the year-and-term prompt until the picker sets the chosen year and
        // term.
        mTitleBar.setTitle(getString(R.string.develop_name), getString(R.string.develop_select_yearterm), 1);
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearTermPickerView();
            }
        });
    }

    private void showYearTermPickerView() {
        // Reopening the picker starts at the last chosen year and term, because setSelectOptions
        // receives the saved indexes.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 and options2 index the two lists given to setNPicker, so they map
                // straight onto yearSelectOption and termSelectOption.
                String yearStr = mYearOption.get(options1);
                String termStr = mTermOption.get(options2);
                mTitleBar.setTitle(getString(R.string.develop_name), yearStr + termStr, 1);
                yearSelectOption = options1;
                termSelectOption = options2;
                page = 1;
                getData();
            }
        }).
                setTitleText(getString(R.string.develop_select_yearterm))
                .setSelectOptions(yearSelectOption, termSelectOption)
                .build();
        pvOptions.setNPicker(mYearOption, mTermOption);
        pvOptions.show();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // initView does not fetch, so this call loads the first page on first display and reloads
        // it each time the screen comes back, for example after the add screen.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Title is always sent, as an empty string when the search box is blank.
        params.put("Title", etSerarch.getText().toString().trim());
        if (selectType != null) {
            if (selectType.getDepth() == 0) {
                params.put("typeId", selectType.getId());
            } else {
                params.put("subTypeId", selectType.getId());
            }
        }

        if (yearSelectOption != 0) {
            // The first four characters of an entry such as 2020-2021 give the start year 2020.
            params.put("schyear", mYearOption.get(yearSelectOption).substring(0, 4));
        }
        if (termSelectOption != 0) {
            // Term index 1 or 2 is sent as it is, matching the order of mTermOption.
            params.put("schterm", termSelectOption);
        }

        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The number is taken before posting; any later call raises requestSeq, so this callback
        // will see a mismatch and skip its data.
        final int seq = ++requestSeq;
        httpClient.post("/Develop/GetDevelopList", params, new HttpBaseHandler<PageList<Develop>>(this) {
            @Override
            public BaseResult<PageList<Develop>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Develop>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Develop> pagelist, Header[] headers) {
                // A response to a request that has since been superseded is ignored.
                if (seq != requestSeq) {
                    return;
                }
                // A response for page 1 replaces the list; any later page is appended.
                if (page == 1) {
                    developList.clear();
                }
                developList.addAll(pagelist.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again; the end-of-data toast shows only when rows are already listed.
                if (!pagelist.getList().isEmpty()) {
                    page++;
                } else {
                    if (!developList.isEmpty())
                        CommonUtils.showToast("数据加载完毕");
                }
                // The empty state depends on all rows loaded so far, not only on this page.
                if (developList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish has no sequence check, so the refresh indicator stops even when the
                // response data is ignored.
                finishRefresh(refreshLayout);
            }

        });
    }

    private List<String> getYearList() {
        //获取当前年
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        List<String> yearList = new ArrayList<>();
        yearList.add("全部");
        // i is incremented inside the expression: at 2019 the entry is 2019-2020 and i becomes
        // 2020, so the last span added starts at the current year.
        for (int i = 2019; i <= currentYear; ) {
            yearList.add(i++ + "-" + i);
        }
        return yearList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_develop_list;
    }
}

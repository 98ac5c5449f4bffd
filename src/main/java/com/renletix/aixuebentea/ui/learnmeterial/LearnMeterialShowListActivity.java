/*
 * Shows the school-wide learning material list with filters for search text, the current user's
 * own items and a subject, and each filter change reloads from page 1. initView and
 * initRefreshLayout wire every trigger to getData, which builds the request from the current
 * filter fields and the page counter. Each request takes a number from requestSeq, and onSuccess
 * drops any response that is not the newest, so only the latest request updates learnMeterialList,
 * page and the empty or content state. A subject is picked in a single-choice dialog and cleared
 * through the row's right icon, and tapping an item opens its detail screen.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.renletix.aixuebentea.adapter.learnmeterial.LearnMeterialListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LearnMeterialShowListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.cbShowMe)
    CheckBox cbShowMe;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;

    /**
     * Next page to request; set to 1 by every filter change and advanced only by an accepted
     * response that carried items.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter and changed in place.
     */
    private List<LearnMeterial> learnMeterialList = new ArrayList<>();
    private LearnMeterialListAdapter mAdapter;
    /**
     * Mirrors cbShowMe; when true, getData adds the current user id to the request.
     */
    private boolean isShowMe;
    /**
     * Subject picked in the dialog, or null when none is picked; its code is sent as SubjectCode.
     */
    private Subject selectSubject;
    /**
     * Incremented for each list request, so only the newest response is applied.
     */
    private int requestSeq;

    public static void actionStart(Context context){
        context.startActivity(new Intent(context,LearnMeterialShowListActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.learn_meterial);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnmeterial_show_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops focus, then showKeyBoard requests it again and asks for the soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key restarts from page 1; other editor actions return false and keep
                // their default behaviour.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        cbShowMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored before getData, because getData reads the flag when building the request.
                isShowMe = isChecked;
                page = 1;
                getData();
            }
        });

        stvSubject.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon clears the subject when one is set, and otherwise opens the
                // picker, because performClick goes through the bound click listener into onClick.
                if(selectSubject != null){
                    selectSubject = null;
                    stvSubject.setRightString(getString(R.string.not_set));
                    stvSubject.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                }
                else{
                    stvSubject.performClick();
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            // Focus comes first, since the input method shows the keyboard for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Always clears etSearch, whatever view was passed.
        etSearch.clearFocus();
    }

    private void initRefreshLayout(){
        mAdapter = new LearnMeterialListAdapter(this,learnMeterialList,true);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);

        //设置刷新回调监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No page reset here, because the counter already points past the last page that
                // returned items.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作
        // Calls onRefresh, so the first page-1 request is made when the screen opens.
        refreshLayout.autoRefresh();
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
    }

    @OnClick({R.id.stvSubject})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.stvSubject:
                // Builds the dialog labels in subject order and finds the position of the current
                // subject by code. index stays 0 when no subject is selected, its code is empty or
                // no code matches, so the first entry is preselected. Example: with subjects coded
                // A, B, C and B selected, index is 1.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectArr = new String[subjectList.size()];
                int index = 0;
                for(int i=0;i<subjectList.size();i++){
                    subjectArr[i]= subjectList.get(i).getName();
                    if(selectSubject != null && StringUtil.isNotEmpty(selectSubject.getCode())
                            && selectSubject.getCode().equals(subjectList.get(i).getCode())){
                        index = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_subject),
                        subjectArr,
                        index,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is used to index subjectList, so values outside its range
                                // are ignored.
                                if(which >= subjectList.size()){
                                    return;
                                }
                                selectSubject = subjectList.get(which);
                                stvSubject.setRightString(selectSubject.getName());
                                // Switches the right icon to the clear symbol; the right-icon
                                // listener in initView then clears the subject, because
                                // selectSubject is now set.
                                stvSubject.setRightIcon(R.drawable.icon_clear);
                                page = 1;
                                getData();
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LearnMeterial learnMeterial = (LearnMeterial) parent.getAdapter().getItem(position);
        // The item is read from the adapter at the clicked position and handed to the detail
        // screen.
        LearnMeterialDetailActivity.actionStart(mContext,learnMeterial);
    }

    private void getData(){
        // The pre-increment gives this request a number above every earlier one, and the callback
        // compares it with requestSeq to detect newer requests.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        params.put("Name",etSearch.getText().toString().trim());
        params.put("pageIndex",page);
        params.put("pageSize",10);
        // userId and SubjectCode are sent only when their filter is active; otherwise the
        // parameters are left out entirely.
        if(isShowMe){
            params.put("userId",PreferenceUtil.getUserId());
        }
        if(selectSubject != null){
            params.put("SubjectCode", selectSubject.getCode());
        }
        httpClient.post("/learnmeterial/GetSchoolLearnMeterialList",params,new HttpBaseHandler<PageList<LearnMeterial>>(this) {
            @Override
            public BaseResult<PageList<LearnMeterial>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<PageList<LearnMeterial>>>(){});
            }

            @Override
            public void onSuccess(PageList<LearnMeterial> result, Header[] headers) {
                // A stale response is dropped before it touches page or the list. Example: a
                // load-more takes seq 3, then the subject changes and that request takes seq 4
                // with page 1; if seq 3 answers last, its items would otherwise be appended to the
                // new subject's results and advance page.
                if(seq != requestSeq){
                    return;
                }
                // Page 1 replaces the list and later pages append; page advances only when items
                // came back, and the end-of-data toast appears only when the list already has
                // items.
                if(page == 1){
                    learnMeterialList.clear();
                }
                learnMeterialList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if(page == 1){
                    listview.setSelection(0);
                }
                if(!result.getList().isEmpty()){
                    page++;
                }else {
                    if (!learnMeterialList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state shows only when nothing is loaded at all, not when a later page
                // comes back empty.
                if(learnMeterialList.size()==0){
                    mLlStateful.showEmpty();
                }
                else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The sequence check is only in onSuccess, so the refresh layout is finished for
                // every request, stale or not.
                finishRefresh(refreshLayout);
            }
        });
    }
}

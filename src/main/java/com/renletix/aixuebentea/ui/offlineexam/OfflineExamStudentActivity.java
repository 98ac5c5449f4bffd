/*
 * Lists the students of one offline exam for score entry, loaded from the server and filtered by a
 * name typed into the search box. initView reads the OfflineExam passed by actionStart, then
 * initRefreshLayout attaches the adapter to offlineExamList and starts an automatic refresh, which
 * calls getData. getData posts the exam id and the trimmed name. On success it clears and refills
 * offlineExamList, notifies the adapter, and switches the stateful layout between its empty view
 * and its content view.
 */
package com.renletix.aixuebentea.ui.offlineexam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.offlineexam.OfflineExamStudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.model.offlineexam.OfflineExamScore;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线考试录入分数的学生列表
 */
public class OfflineExamStudentActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {


    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    OfflineExam offlineExam;
    private OfflineExamStudentAdapter mAdapter;
    /**
     * The activity keeps this one list instance for its whole life, because it is the instance
     * handed to the adapter; getData clears and refills it rather than assigning a new list.
     */
    private List<OfflineExamScore> offlineExamList = new ArrayList<>();
    @Bind(R.id.etSerarch)
    EditText etSearch;

    /**
     * The exam goes in as a Serializable extra under ConstantsUtil.BUNDLE, the key initView reads
     * it back from.
     */
    public static void actionStart(Context context, OfflineExam offlineExam) {
        Intent intent = new Intent(context, OfflineExamStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, offlineExam);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlineexam_student;
    }

    @Override
    protected String getPageTitle() {
        return "录入分数学生";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must come before initRefreshLayout, because autoRefresh there leads to getData,
        // which reads offlineExam's id.
        offlineExam = (OfflineExam) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is dropped here and requested again inside showKeyBoard, so the field gets
                // focus just before showSoftInput is called.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning true consumes that
                // action, while any other action returns false and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case nothing is focused or shown.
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
        // Focus is cleared after the keyboard is hidden, so the field does not keep its cursor.
        etSearch.clearFocus();
    }

    private void initRefreshLayout() {
        mAdapter = new OfflineExamStudentAdapter(this, offlineExamList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and load-more both reissue the same request through getData.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is locked while a refresh or load is running, so list rows cannot be touched
        // while a request is in flight.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // This starts the first load as soon as the screen is set up, through onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void getData() {
        RequestParams rp = new RequestParams();
        rp.put("id", this.offlineExam.getId());
        // The text is trimmed, so a box holding only spaces sends the same value as an empty one.
        rp.put("Name", etSearch.getText().toString().trim());
        httpClient.post("/offlineexam/GetUserScore", rp, new HttpBaseHandler<List<OfflineExamScore>>(this) {

            @Override
            public BaseResult<List<OfflineExamScore>> getBaseResult(String content) {
                // The anonymous TypeReference keeps the full generic type, so fastjson parses data
                // as a list of OfflineExamScore rather than untyped objects.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<OfflineExamScore>>>() {
                });
            }

            @Override
            public void onSuccess(List<OfflineExamScore> result, Header[] headers) {
                offlineExamList.clear();
                offlineExamList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // An empty result shows the empty view. For example, a search name that matches no
                // student gives size 0 and calls showEmpty.
                if (offlineExamList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request completes and passes refreshLayout to the base class's
                // finishRefresh.
                finishRefresh(refreshLayout);

            }
        });
    }
}

/*
 * Lists students fetched page by page, twelve per request, optionally filtered by the name typed
 * in the search box. getData posts the current page and the search text. Pull-to-refresh and
 * search reset page to 1 first, while load-more asks for the next page. A reply for page 1
 * replaces userList, later pages append to it, and the adapter is notified to redraw. Tapping a
 * student opens that student's knowledge-node screen.
 */
package com.renletix.aixuebentea.ui.schoolerror.fragment;

import android.content.Context;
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
import com.renletix.aixuebentea.adapter.paper.ErrorQuestionStudentListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorNodeActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ErrorQuestionStudentFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etSearch)
    EditText etSearch;
    private ErrorQuestionStudentListAdapter adapter;
    /**
     * Next page to request; it starts at 1 and only moves forward after a response with a
     * non-empty page.
     */
    private int page = 1;
    /**
     * Incremented for every request; only the response to the latest request is applied.
     */
    private int requestSeq = 0;
    /**
     * Filled and cleared only in getData's success handler; the adapter is built over this list.
     */
    private List<ErrorQuestionUser> userList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The search box and the adapter must exist before getData, because it reads etSearch and
        // its response notifies the adapter.
        initSearch();
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        adapter = new ErrorQuestionStudentListAdapter(getActivity(), userList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Load-more keeps page as the last successful response left it, while refresh resets it to
        // 1 so the reply replaces the list.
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and then requested again by showKeyBoard, so a tap on the box
                // always raises the keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    //打开软键盘
    public void showKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first because the soft keyboard is shown for the focused view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    //隐藏软键盘
    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_question_student;
    }

    @OnClick({})
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ErrorQuestionUser user = (ErrorQuestionUser) parent.getAdapter().getItem(position);
        SchoolErrorNodeActivity.actionStart(getContext(), user);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Page and sequence are captured at send time, so the callback uses this request's values
        // even if later calls change the fields.
        final int requestPage = page;
        final int seq = ++requestSeq;
        params.put("pageIndex", requestPage);
        // The page size is fixed at 12, and the name filter is sent trimmed.
        params.put("PageSize", 12);
        if (StringUtil.isNotEmpty(etSearch.getText().toString())) {
            params.put("StuName", etSearch.getText().toString().trim());
        }
        AppHttpClient.getHttpClient(getActivity()).post("/TestQuestion/GetStudentErrorCount", params
                , new HttpBaseHandler<PageList<ErrorQuestionUser>>(getActivity()) {
                    @Override
                    public BaseResult<PageList<ErrorQuestionUser>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<PageList<ErrorQuestionUser>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<ErrorQuestionUser> data, Header[] headers) {
                        // Example: a search sends seq 3 and a refresh then sends seq 4; if the
                        // reply to 3 arrives last, it is dropped because requestSeq is already 4.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A first-page reply replaces the list, and any later page is appended.
                        if (requestPage == 1) {
                            userList.clear();
                        }
                        userList.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // Example: a request for page 2 that returns 12 rows sets page to 3; if it
                        // returns none, page stays 2 and, when rows are already shown, a toast
                        // reports that loading is complete.
                        if (!data.getList().isEmpty()) {
                            page = requestPage + 1;
                        } else {
                            if (!userList.isEmpty()) {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }

                        if (userList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs even when onSuccess returned early on the sequence check, so the
                        // refresh layout is still finished for superseded requests.
                        finishRefresh(refreshLayout);
                    }
                });

    }
}

/*
 * Shows a paged list of audio tasks from the server, filtered by title search text and by one
 * date. Pull-to-refresh, the refresh broadcast, the search key, and picking or clearing the date
 * all reset page to 1 before calling getData, while load-more keeps the current page. getData
 * posts the filters and, on success, replaces or appends to audioTaskList, which the adapter
 * shares. A response is dropped if a newer request has started since. The broadcast receiver
 * registered in initView is unregistered in onDestroy.
 */
package com.renletix.aixuebentea.ui.audiotask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.renletix.aixuebentea.adapter.audiotask.AudioTaskListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AudioTaskRefreshReceiver;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioTaskListActivity extends BaseTitleBarActivity {
    /**
     * One-based index of the next page to request; it moves forward only after a non-empty page
     * arrives.
     */
    private int page = 1;
    /**
     * Counts getData calls, so a response is only applied when no newer request has started.
     */
    private int loadSeq = 0;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private AudioTaskListAdapter mAdapter;
    private List<AudioTask> audioTaskList = new ArrayList<>();
    @Bind(R.id.etDate)
    EditText etDate;
    @Bind(R.id.imgClearDate)
    ImageView imgClearDate;
    @Bind(R.id.etSearch)
    EditText etSearch;
    AudioTaskRefreshReceiver refreshReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AudioTaskListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.audio_task);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The add action is shown only for audio task users, and removeAllActions drops any
        // actions the base setup added before it.
        if (PreferenceUtil.isAudioTaskUser()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.add_2) {
                @Override
                public void performAction(View view) {
                    AudioTaskAddActivity.actionStart(AudioTaskListActivity.this);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_task_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter holds this same list instance, so getData changes it in place and calls
        // notifyDataSetChanged instead of swapping lists.
        mAdapter = new AudioTaskListAdapter(this, audioTaskList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout1) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // While a request runs the list content ignores touches, during both refresh and
        // load-more.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // autoRefresh fires onRefresh, which makes the first load, so initView never calls getData
        // itself.
        refreshLayout.autoRefresh();
        refreshReceiver = AudioTaskRefreshReceiver.register(this, new AudioTaskRefreshReceiver.IOnAudioTaskRefreshListener() {
            @Override
            public void onAudioTaskRefresh() {
                page = 1;
                getData();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared here and then requested again inside showKeyBoard before the
                // soft keyboard is shown.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a reload; returning false for other actions leaves
                // them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }


    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }


    @OnClick({R.id.etDate, R.id.imgClearDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etDate:
            case R.id.imgShowDate:
                // The dialog opens on the field's date: midnight is appended to the yyyy-MM-dd
                // text before parsing, and an empty field opens on the current time.
                DateTimeDialog.showDateDialog(this, etDate.getText().toString().length() > 0 ? StringUtil.stringToDate(etDate.getText().toString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // Same yyyy-MM-dd text that getData sends as both StartDate and EndDate.
                        String strDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        etDate.setText(strDate);
                        imgClearDate.setVisibility(View.VISIBLE);
                        page = 1;
                        getData();
                    }
                });
                break;
            case R.id.imgClearDate:
                // An empty field makes getData send empty strings for both date bounds.
                etDate.setText("");
                imgClearDate.setVisibility(View.GONE);
                page = 1;
                getData();
                break;
        }
    }

    private void getData() {
        // Every call bumps loadSeq. For example, load-more starts seq 3, then a search starts seq
        // 4; when the seq 3 response arrives, 3 no longer equals loadSeq, so it is ignored.
        final int seq = ++loadSeq;
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("title", etSearch.getText().toString());
        // The single date field fills both bounds of the date range.
        params.put("StartDate", etDate.getText().toString());
        params.put("EndDate", etDate.getText().toString());
        httpClient.post("/audioTask/GetAudioTaskList", params, new HttpBaseHandler<PageList<AudioTask>>(this) {
            @Override
            public BaseResult<PageList<AudioTask>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<AudioTask>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<AudioTask> pageList, Header[] headers) {
                // Only the data update is skipped; onFinish still runs for a stale response, so
                // its indicator still stops.
                if (seq != loadSeq) {
                    return;
                }
                Log.e("AudioTaskPage", page + "");
                // Page 1 replaces the list and any later page appends. Clearing happens on the
                // response rather than on the request, so old rows stay visible until new ones
                // arrive.
                if (page == 1) {
                    audioTaskList.clear();
                }
                audioTaskList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // index again. The completion toast appears only if rows were already loaded, not
                // on a fully empty result.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!audioTaskList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty view is chosen from the whole accumulated list, not from this page
                // alone.
                if (audioTaskList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator once the request ends.
                finishRefresh(refreshLayout);
            }
        });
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
        // Unregisters the receiver from initView so later broadcasts no longer call getData on a
        // destroyed activity.
        AudioTaskRefreshReceiver.unregister(this, refreshReceiver);
    }
}

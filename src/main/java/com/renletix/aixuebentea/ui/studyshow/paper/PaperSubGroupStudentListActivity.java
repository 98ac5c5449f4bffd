/*
 * Lists, page by page, the students with marking records in one sub-group of a paper, with an
 * optional name search. getData posts the paper, group and sub-group ids, the page and the search
 * text, and adds each page to markUserList, which the adapter displays. Checking a row adds a name
 * chip and the student to selectedMarkUserList, and the select button opens a comparison once two
 * to four are chosen. Pull-to-refresh and search reset the page to 1 and clear the selection, and
 * tapping a row opens the marking screen for that student.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.paper.PaperAnswerStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperSubGroupStudentListActivity extends BaseTitleBarActivity implements PaperAnswerStudentListAdapter.IOnCheckedChangeListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;

    private PaperAnswerStudentListAdapter mAdapter;
    private Paper paper;
    /**
     * Next page to request; only a non-empty reply advances it.
     */
    private int page = 1;
    private List<MarkUser> markUserList = new ArrayList<>();
    /**
     * Students checked for comparison, kept in the same order as the chips in llStuNames.
     */
    private List<MarkUser> selectedMarkUserList = new ArrayList<>();
    private LayoutInflater inflater;
    private SubGroup subGroup;
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;

    public static void actionStart(Context mContext, Paper entity, SubGroup subGroup) {
        Intent intent = new Intent(mContext, PaperSubGroupStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, entity);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP, subGroup);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Needs both extras already read by initView; if either is null this throws
        // NullPointerException.
        return paper.getName() + " - " + subGroup.getName() + " - " + getString(R.string.answer_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        inflater = LayoutInflater.from(this);
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup) intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);

        // Creates mAdapter before the first getData, whose success handler calls
        // notifyDataSetChanged on it.
        initRefreshLayout();
        getData();
    }

    /**
     * 初始化SmartRefreshLayout、 ListView
     */
    private void initRefreshLayout() {
        mAdapter = new PaperAnswerStudentListAdapter(this, markUserList, this);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current page, so the next page is appended to the list.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and drops the selection before fetching, because the
                // page-1 reply clears the list.
                page = 1;
                clearSelected();
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // While a refresh or load-more is running, the content takes no touches, so rows cannot be
        // tapped or checked mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_sub_group_student_list;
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
        PaperMarkNewActivity.actionStart(this, paper, markUser, false, subGroup.getGroupId());
    }

    @OnClick({R.id.btnSelect, R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                // Only two, three or four selected students are accepted: with 3 the comparison
                // screen opens, while with 1 or 5 a toast is shown instead.
                if (selectedMarkUserList.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                } else if (selectedMarkUserList.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                } else {
                    PaperAnswerItemCompareActivity.actionStart(this, paper, selectedMarkUserList);
                }
                break;
            case R.id.imgSearch:
                // Search uses the same reset as refresh, so results for the new key start from
                // page 1.
                page = 1;
                clearSelected();
                getData();
                break;
        }
    }

    @Override
    public void onCheckedChange(boolean isChecked, MarkUser markUser) {
        if (isChecked) {
            View view = inflater.inflate(R.layout.name_tab_tv, null);
            view.setTag(markUser.getUserId());
            TextView tvName = view.findViewById(R.id.name);
            tvName.setText(markUser.getUserName());
            llStuNames.addView(view);
            selectedMarkUserList.add(markUser);
        } else {
            // Scans from the end so removals do not shift children still to be visited; the first
            // index equals getChildCount, for which getChildAt returns null, hence the null check.
            // Each tag holds the user id set when its chip was added.
            for (int i = llStuNames.getChildCount(); i >= 0; i--) {
                View child = llStuNames.getChildAt(i);
                if (child != null && Long.parseLong(child.getTag().toString()) == markUser.getUserId()) {
                    llStuNames.removeView(child);
                    selectedMarkUserList.remove(markUser);
                }
            }
        }

        // The tip is visible only while no chip is shown.
        if (llStuNames.getChildCount() > 0) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void clearSelected() {
        // Chips, the selected list and the adapter's check marks are reset together so that they
        // stay consistent.
        llStuNames.removeAllViews();
        selectedMarkUserList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("Status", 3);
        params.put("groupId", subGroup.getGroupId());
        params.put("subGroupId", subGroup.getId());

        // The name filter is sent only when StringUtil.isNotEmpty accepts the raw text, and the
        // value sent is trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("StuName", etKey.getText().toString().trim());
        }

        // Example: a search sends seq 1, then a refresh sends seq 2; if the reply to seq 1 arrives
        // last, 1 differs from requestSeq 2 and it is ignored, so stale rows never mix into the
        // list.
        final int seq = ++requestSeq;
        httpClient.post("/paper/GetMarkStudentList", params, new HttpBaseHandler<PageList<MarkUser>>(this) {
            @Override
            public BaseResult<PageList<MarkUser>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<MarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<MarkUser> response, Header[] headers) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if (seq != requestSeq) {
                    return;
                }
                // Only the latest request is applied, and refresh and search set page to 1 before
                // sending, so page here is the page this reply answers.
                if (page == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(response.getList());
                mAdapter.notifyDataSetChanged();

                // 表示数据已全部加载完
                if (response.getList().isEmpty()) {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }

                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh or load-more indicator for every request that reaches
                // onFinish, including replies dropped by the sequence check.
                finishRefresh(refreshLayout);
            }
        });
    }
}

/*
 * Shows the students whose answers to one paper have been marked, one page of ten at a time.
 * Startup first loads the paper's groups, and if there are two or more it adds one tab per group;
 * after that the first page of students is requested. The students shown depend on a shared page
 * counter, the selected groupId and the search text. A refresh, search or tab change resets the
 * page to 1 and clears the selection before loading again. Checking students adds name chips, and
 * two to four checked students can be opened in the comparison screen.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.paper.PaperMarkDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperAnswerStudentListActivity extends BaseTitleBarActivity implements PaperAnswerStudentListAdapter.IOnCheckedChangeListener, AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llStuNames)
    LinearLayout llStuNames;
    @Bind(R.id.tvTip)
    TextView tvTip;
    /**
     * markUserList is the list the adapter draws from, so it is filled in place.
     * selectedMarkUserList holds the checked students in the order they were checked.
     */
    private PaperAnswerStudentListAdapter mAdapter;
    private Paper paper;
    /**
     * Holds the next page to request. It is only increased after a non-empty page arrives, so an
     * empty page leaves it unchanged and the next load-more asks for that same page again.
     */
    private int page = 1;
    /**
     * A groupId of 0 means the request carries no group filter. It stays 0 when the paper has
     * fewer than two groups.
     */
    private long groupId = 0;
    private LayoutInflater inflater;
    private List<MarkUser> markUserList = new ArrayList<>();
    private List<MarkUser> selectedMarkUserList = new ArrayList<>();
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;

    /**
     * The paper travels as a Serializable extra under ConstantsUtil.BUNDLE, and initView reads it
     * back from there.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, PaperAnswerStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_answer_student_list;
    }

    @Override
    protected String getPageTitle() {
        return paper.getName() + " - " + getString(R.string.answer_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        mAdapter = new PaperAnswerStudentListAdapter(this, markUserList, this);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        // A load-more keeps the current page and selection and appends to the list. A
        // pull-to-refresh starts over from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                clearSelected();
                getData();
            }
        });
        // While a refresh or load runs, the list content is disabled, so the list cannot be used
        // or changed halfway through a load.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        // The first getData call happens only inside this success callback, so the student list
        // waits until the group list has loaded.
        httpClient.get("/paper/GetPaperGroupList", params, new HttpBaseHandler<List<PaperGroup>>(this) {
            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> result, Header[] headers) {
                // With zero groups or one group there is nothing to choose between, so the tab
                // strip is hidden and groupId stays 0. For example, three groups give three tabs,
                // with the first tab selected and its id used as groupId.
                if (result != null && result.size() > 1) {
                    for (int i = 0; i < result.size(); i++) {
                        PaperGroup paperGroup = result.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tab's tag holds the group id. The click handler reads it back
                        // through toString and Long.parseLong.
                        view.setTag(paperGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(paperGroup.getGroupName());

                        if (i == 0) {
                            groupId = paperGroup.getGroupId();
                            view.setSelected(true);
                        }

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // First every tab is deselected, then the tapped one is selected,
                                // so exactly one tab is highlighted at a time.
                                groupId = Long.parseLong(v.getTag().toString());
                                for (int j = 0; j < llGroup.getChildCount(); j++) {
                                    View childAt = llGroup.getChildAt(j);
                                    childAt.setSelected(false);
                                }
                                v.setSelected(true);
                                page = 1;
                                clearSelected();
                                getData();
                            }
                        });

                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                } else {
                    hsvGroup.setVisibility(View.GONE);
                }
                getData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so the position is read against markUserList.
        MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
        PaperMarkDetailActivity.actionStart(this, paper, markUser);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity and removeActivity are inherited from the base class and are called in
        // pairs, once on resume and once on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // A search reads etKey inside getData, so resetting to page 1 here makes the
                // filtered results replace the current list.
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // The comparison needs two, three or four checked students; any other count shows
                // a toast and nothing opens.
                if (selectedMarkUserList.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                    return;
                }
                if (selectedMarkUserList.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                    return;
                }
                PaperAnswerItemCompareActivity.actionStart(this, paper, selectedMarkUserList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChange(boolean isChecked, MarkUser markUser) {
        // A checked student gets a name chip tagged with its userId and is added to
        // selectedMarkUserList. Unchecking removes every chip whose tag matches that userId and
        // removes the student from the list.
        if (isChecked) {
            View view = inflater.inflate(R.layout.name_tab_tv, null);
            view.setTag(markUser.getUserId());
            TextView tvName = view.findViewById(R.id.name);
            tvName.setText(markUser.getUserName());
            llStuNames.addView(view);
            selectedMarkUserList.add(markUser);
        } else {
            // The loop runs from the end toward index 0, so removing a chip does not shift the
            // children that are still to be visited.
            for (int j = llStuNames.getChildCount(); j >= 0; j--) {
                View childAt = llStuNames.getChildAt(j);
                if (childAt == null) {
                    continue;
                }
                long userId = Long.parseLong(childAt.getTag().toString());
                if (userId == markUser.getUserId()) {
                    llStuNames.removeView(childAt);
                    selectedMarkUserList.remove(markUser);
                }
            }
        }

        // The hint text tvTip is visible only while there are no chips.
        if (llStuNames.getChildCount() > 0) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used before any reload that starts at page 1, so checks and chips never refer to students
     * from a list that has been replaced.
     */
    private void clearSelected(){
        llStuNames.removeAllViews();
        selectedMarkUserList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    //获取数据
    private void getData() {
        // Each request asks for ten students with Status 3. The group filter and the trimmed name
        // filter are sent only when they are set.
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("Status", 3);
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // The emptiness test uses the untrimmed text, but the value sent is trimmed.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("StuName", etKey.getText().toString().trim());
        }
        // The sequence number is captured before sending, so each callback can compare it with the
        // latest value of requestSeq.
        final int seq = ++requestSeq;
        httpClient.post("/paper/GetMarkStudentList", params, new HttpBaseHandler<PageList<MarkUser>>(this) {
            @Override
            public BaseResult<PageList<MarkUser>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<MarkUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<MarkUser> result, Header[] headers) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and later pages are appended, using the page value at
                // the time the response arrives.
                if (page == 1) {
                    markUserList.clear();
                }
                markUserList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page that follows earlier data shows the "all loaded" toast and leaves
                // page unchanged. For example, 10 items on page 1 move page to 2, and an empty
                // page 2 keeps it at 2.
                if (result.getList().isEmpty()) {
                    if (!markUserList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                } else {
                    page++;
                }
                // The empty state is shown only when no students have been loaded at all, not when
                // a later page comes back empty.
                if (markUserList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs for stale responses too, so the refresh or load-more indicator is
                // stopped whichever request completes.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}

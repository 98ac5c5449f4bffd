/*
 * Lists the students' finished submissions for one homework, ten per page, with optional filters
 * by group and by name or code. The teacher picks two to four of them to compare. initView first
 * requests the group list; once it arrives, the groups become tabs if there are more than one, and
 * the first page of students is requested. Each getData call is defined by page, groupId, the
 * search text and requestSeq. Pull to refresh, a tab change and a search all reset page to 1 and
 * clear the selection before starting a fresh list. The public setStuNames method keeps the name
 * chips in llStuNames and selectedHomeworkList in step.
 */
package com.renletix.aixuebentea.ui.studyshow.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.homework.HomeworkFinishUserListShowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkGroup;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

//完成作业列表展示
public class HomeworkFinishListShowActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;//学生列表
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

    private Homework homework;//作业
    private HomeworkFinishUserListShowAdapter mAdapter;//适配器
    /**
     * Next page index to request. It resets to 1 for a fresh list and advances only after a
     * non-empty page arrives.
     */
    private int page = 1;
    /**
     * 0 means no group filter, so the groupId parameter is left out; it becomes the first group's
     * id once tabs are built.
     */
    private long groupId = 0;
    private boolean isHomework = false;
    /**
     * The adapter was built on this list, so it is changed in place with clear and addAll rather
     * than replaced.
     */
    private List<HomeworkUser> homeworkUserList = new ArrayList<>();//用户作业列表
    private LayoutInflater inflater;
    /**
     * Rows currently picked for comparison, in the order they were picked; passed unchanged to the
     * compare screen.
     */
    private List<HomeworkUser> selectedHomeworkList = new ArrayList<>();//选中的作业记录列表
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_finish_list_show;
    }

    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkFinishListShowActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return homework.getName() + " - " + getString(R.string.task_finish);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        mAdapter = new HomeworkFinishUserListShowAdapter(this, homeworkUserList, homework);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The old rows stay on screen until the page-1 reply arrives and clears them.
                page = 1;
                clearSelected();
                getData();
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Requests whatever page holds, which has already moved past the last non-empty
                // page received.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while refreshing or loading, so rows cannot be tapped while the list
        // is being rebuilt.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    //初始化分组
    private void initGroup() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", homework.getId());
        httpClient.get("/homework/GetHomeworkGroupList", requestParams,
                new HttpBaseHandler<List<HomeworkGroup>>(this) {
                    @Override
                    public BaseResult<List<HomeworkGroup>> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<List<HomeworkGroup>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<HomeworkGroup> groupList, Header[] headers) {
                        // Tabs appear only with two or more groups. With zero or one group the
                        // strip is hidden and groupId stays 0, so no group filter is sent.
                        if (groupList != null && groupList.size() > 1) {
                            for (int i = 0; i < groupList.size(); i++) {
                                HomeworkGroup group = groupList.get(i);
                                View itemView = inflater.inflate(R.layout.group_tab_item, null);
                                // The click handler unboxes this tag with a (long) cast, so the id
                                // must be stored as a Long.
                                itemView.setTag(group.getGroupId());
                                TextView tvGroup = (TextView) itemView.findViewById(R.id.tvTag);
                                tvGroup.setText(group.getGroupName());
                                // The first tab starts selected, and its id becomes the filter
                                // before the first getData runs.
                                if (i == 0) {
                                    groupId = group.getGroupId();
                                    itemView.setSelected(true);
                                }
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        groupId = (long) v.getTag();
                                        // Clears the selected state on every tab before marking
                                        // the tapped one, so only one tab shows as selected.
                                        for (int i = 0; i < llGroup.getChildCount(); i++) {
                                            View view = llGroup.getChildAt(i);
                                            view.setSelected(false);
                                        }
                                        v.setSelected(true);
                                        page = 1;
                                        clearSelected();
                                        getData();
                                    }
                                });
                                llGroup.addView(itemView);
                            }
                            hsvGroup.setVisibility(View.VISIBLE);
                        } else {
                            hsvGroup.setVisibility(View.GONE);
                        }
                        // The first list load waits for the group reply, so it already carries the
                        // first group's filter when tabs exist.
                        getData();
                    }
                });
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

    @OnClick({R.id.imgSearch, R.id.btnSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSearch:
                // getData reads the search text itself. The selection is dropped, because the
                // selected entries belong to the old list.
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // Allowed range is 2 to 4. One pick shows the at-least-2 toast, five picks show
                // the at-most-4 toast, and 2 to 4 picks open the compare screen.
                if (selectedHomeworkList.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                    return;
                }
                if (selectedHomeworkList.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                    return;
                }
                HomeworkFinishCompareActivity.actionStart(HomeworkFinishListShowActivity.this, homework, selectedHomeworkList);
                break;
        }
    }

    /**
     * State 0 adds a chip tagged with id and adds the row at position to the selection. Any other
     * state removes every chip whose tag equals id, together with that row. position must index
     * homeworkUserList as it is loaded now. The tip is shown only when no chips remain.
     */
    public void setStuNames(int state, long id, String name, int position) {
        //state  0 选中  1 未选中
        int childCount;
        if (state == 0) {
            View itemView = inflater.inflate(R.layout.name_tab_tv, null);
            itemView.setTag(id);
            TextView tv = (TextView) itemView.findViewById(R.id.name);
            tv.setText(name);
            llStuNames.addView(itemView);
            selectedHomeworkList.add(homeworkUserList.get(position));
        } else {
            childCount = llStuNames.getChildCount();
            // The loop starts at childCount, one past the last index, where getChildAt returns
            // null; the null check skips it. Walking backwards keeps a removal from shifting
            // children not yet visited. For example, with 3 chips i runs 3, 2, 1, 0 and index 3 is
            // skipped.
            for (int i = childCount; i >= 0; i--) {
                View nameView = llStuNames.getChildAt(i);
                if (nameView != null) {
                    // The tag is parsed as a long and compared with the id.
                    if (Long.parseLong(nameView.getTag().toString()) == id) {
                        llStuNames.removeView(nameView);
                        // List.remove(Object) drops the first entry equal to that row.
                        selectedHomeworkList.remove(homeworkUserList.get(position));
                    }
                }
            }
        }
        if (llStuNames.getChildCount() > 0) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also unchecks every row in the adapter, so the checkboxes match the now empty selection.
     */
    private void clearSelected() {
        llStuNames.removeAllViews();
        selectedHomeworkList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    //获取作业列表记录
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("homeworkId", homework.getId());
        requestParams.put("state", "1");
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        if (groupId != 0) {
            requestParams.put("groupId", groupId);
        }
        // The untrimmed text decides whether the filter is sent; the trimmed text is the value
        // that is sent.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            requestParams.put("NameOrCode", etKey.getText().toString().trim());
        }
        // Example: tapping tab B while tab A's page 1 is loading gives A seq 3 and B seq 4. When
        // A's reply arrives, requestSeq is 4, so A's reply is ignored.
        final int seq = ++requestSeq;
        httpClient.post("/homework/GetHomeworkStudentList", requestParams,
                new HttpBaseHandler<PageList<HomeworkUser>>(this) {
                    @Override
                    public BaseResult<PageList<HomeworkUser>> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<HomeworkUser>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<HomeworkUser> userPageList, Header[] headers) {
                        // A response to an earlier request is dropped once a newer one has been
                        // sent.
                        if (seq != requestSeq) {
                            return;
                        }
                        // page 1 marks the first page of a fresh list, so the old rows are cleared
                        // before the new ones are added.
                        if (page == 1) {
                            homeworkUserList.clear();
                        }
                        homeworkUserList.addAll(userPageList.getList());
                        mAdapter.notifyDataSetChanged();
                        // An empty page leaves page unchanged, so the next load more asks for it
                        // again. Example: with 23 rows, pages 1 to 3 return 10, 10 and 3 rows and
                        // page reaches 4. Page 4 comes back empty, the toast shows, and page stays
                        // 4. An empty first page shows the empty state instead of the toast.
                        if (userPageList.getList().isEmpty()) {
                            if (!homeworkUserList.isEmpty()) {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        } else {
                            page++;
                        }
                        if (homeworkUserList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(refreshLayout);
                    }
                });
    }
}

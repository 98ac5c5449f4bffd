/*
 * Shows one student's progress on each item of a project task and lets the teacher step to the
 * previous or next student. initView reads the student, group id and name-or-code filter from the
 * intent, shows that student through setUser, and starts getUserList, which fills userList page by
 * page in the background. setUser updates the name header and reloads the item list with getData.
 * The previous and next buttons find the current student in userList by user id and call setUser
 * with the neighbouring student.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.model.pbltask.PblTaskStudyRecord;
import com.renletix.aixuebentea.model.pbltask.PblTaskUser;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目任务报告详情：一个学生在各任务项上的学习情况和反馈。
 * 学生列表按报告页传来的小组和搜索条件取得，可切换上一个/下一个学生。
 */
public class PblTaskReportDetailActivity extends BaseTitleBarActivity {
    /**
     * Extra key used only here for the name-or-code search text; the other two extras use the
     * shared ConstantsUtil keys.
     */
    private static final String BUNDLE_NAME_OR_CODE = "bundle_name_or_code";

    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * The student currently shown. It is replaced on each previous or next step, so every request
     * takes its task id and user id from it.
     */
    private PblTaskUser pblTaskUser;
    /**
     * Group filter from the report page; 0 means no group, and then groupId is left out of the
     * student query.
     */
    private long groupId;
    private String nameOrCode;

    /**
     * Backing list for mAdapter. It is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private List<PblTaskItem> itemList = new ArrayList<>();
    private ItemAdapter mAdapter;

    /** 与报告页相同条件下的学生，用于上一个/下一个 */
    private List<PblTaskUser> userList = new ArrayList<>();

    public static void actionStart(Context context, PblTaskUser pblTaskUser, long groupId, String nameOrCode) {
        Intent intent = new Intent(context, PblTaskReportDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskUser);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(BUNDLE_NAME_OR_CODE, nameOrCode);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.pbl_task_report_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_report_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pblTaskUser = (PblTaskUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0L);
        nameOrCode = intent.getStringExtra(BUNDLE_NAME_OR_CODE);

        mAdapter = new ItemAdapter(this, itemList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PblTaskItem item = itemList.get(position);
                // 只有已反馈的任务项才有详情可看
                if (item.getTaskFeedback() != null) {
                    PblTaskItemFeedbackDetailActivity.actionStart(PblTaskReportDetailActivity.this, item, item.getTaskFeedback());
                }
            }
        });

        // setUser sends the item request at once, so the first student's items load without
        // waiting for the student list.
        setUser();
        // userList is built by appending page after page, so it must start empty.
        userList.clear();
        getUserList(1);
    }

    private void setUser() {
        // The code is shown in parentheses only when present; for example, name X with code 1003
        // gives "X(1003)".
        if (StringUtil.isNotEmpty(pblTaskUser.getUserCode())) {
            tvUserName.setText(pblTaskUser.getUserName() + "(" + pblTaskUser.getUserCode() + ")");
        } else {
            tvUserName.setText(pblTaskUser.getUserName());
        }
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", pblTaskUser.getTaskId());
        params.put("userId", pblTaskUser.getUserId());
        httpClient.post("/pblTask/GetTaskItemList", params, new HttpBaseHandler<List<PblTaskItem>>(this) {
            @Override
            public BaseResult<List<PblTaskItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<PblTaskItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<PblTaskItem> list, Header[] headers) {
                // Replaces rather than appends, because each response holds the whole item list
                // for one student.
                itemList.clear();
                itemList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (itemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    /**
     * 按报告页的条件逐页取学生，直到取到空页为止。
     */
    private void getUserList(final int page) {
        // The query matches the report page: the same task, an optional group, an optional trimmed
        // name-or-code, and 10 students per page.
        RequestParams p = new RequestParams();
        p.put("taskId", pblTaskUser.getTaskId());
        p.put("pageIndex", page);
        p.put("pageSize", 10);
        if (groupId != 0L) {
            p.put("groupId", groupId);
        }
        if (StringUtil.isNotEmpty(nameOrCode)) {
            p.put("NameOrCode", nameOrCode.trim());
        }
        httpClient.post("/pblTask/GetTaskUser", p, new HttpBaseHandler<PageList<PblTaskUser>>(this) {
            @Override
            public BaseResult<PageList<PblTaskUser>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<PageList<PblTaskUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<PblTaskUser> object, Header[] headers) {
                userList.addAll(object.getList());
                // The next page is requested only while the last page was not empty and fewer than
                // totalCount students are loaded. For example, totalCount 23 fetches pages 1, 2
                // and 3 with 10, 10 and 3 students, then stops. The empty-page check also ends the
                // loop if totalCount is larger than the real count.
                if (!object.getList().isEmpty() && userList.size() < object.getTotalCount()) {
                    getUserList(page + 1);
                }
            }
        });
    }

    /**
     * Matches on user id rather than on the object itself. Returns -1 while the current student is
     * not yet loaded or is not in the filtered list.
     */
    private int indexOfUser() {
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getUserId() == pblTaskUser.getUserId()) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onClick(View v) {
        // The position is looked up on every click because later pages may still be arriving in
        // userList.
        int index = indexOfUser();
        switch (v.getId()) {
            case R.id.tvPre:
                // Index 0 is the first student, and -1 (not found) is also treated as having no
                // previous student.
                if (index <= 0) {
                    CommonUtils.showToast("已经是第一个学生了");
                    return;
                }
                pblTaskUser = userList.get(index - 1);
                setUser();
                break;
            case R.id.tvNext:
                // With 23 loaded students, index 22 is the last one. -1 is refused as well, so
                // both buttons only show a toast until the current student appears in userList.
                if (index < 0 || index >= userList.size() - 1) {
                    CommonUtils.showToast("已经是最后一个学生了");
                    return;
                }
                pblTaskUser = userList.get(index + 1);
                setUser();
                break;
        }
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

    /**
     * 每个任务项一行：名称、学习状态、反馈内容和批阅状态。
     */
    static class ItemAdapter extends BaseListAdapter<PblTaskItem> {
        ItemAdapter(Context context, List<PblTaskItem> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and bound only when no recycled view is given; otherwise the
            // holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pbl_task_report_detail_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PblTaskItem info = getItem(position);
            holder.tvName.setText(info.getName());

            PblTaskStudyRecord record = info.getStudyRecord();
            if (record == null) {
                holder.tvStatus.setText("未开始");
            } else if (record.isFinish()) {
                holder.tvStatus.setText("已完成");
            } else {
                holder.tvStatus.setText("进行中");
            }

            // The mark status is hidden when there is no feedback and made visible otherwise.
            // Setting both states matters because a recycled row may still carry the other state.
            PblTaskItemFeedback feedback = info.getTaskFeedback();
            if (feedback == null) {
                holder.tvFeedback.setText("未反馈");
                holder.tvMarkStatus.setVisibility(View.GONE);
            } else {
                holder.tvFeedback.setText(feedback.getContent());
                holder.tvMarkStatus.setText(feedback.getMarkStatusStr());
                holder.tvMarkStatus.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.tvName)
            TextView tvName;
            @Bind(R.id.tvStatus)
            TextView tvStatus;
            @Bind(R.id.tvFeedback)
            TextView tvFeedback;
            @Bind(R.id.tvMarkStatus)
            TextView tvMarkStatus;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

/*
 * Shows one task's feedback entries as a paged, pull-to-refresh list that can be narrowed by a
 * group tab and by a name or code search. The user can then pick two to four entries to compare.
 * initView reads the Task from the intent, wires the adapter and the refresh listeners, then calls
 * initGroup. The first getData call runs only after the group list arrives, so groupId is already
 * set. Every full reload (pull-down, tab tap, search) resets page to 1 and calls clearSelected
 * before getData. setStuNames keeps the row of name chips and selectedTaskFeedbackList in step.
 */
package com.renletix.aixuebentea.ui.studyshow.task;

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
import com.renletix.aixuebentea.adapter.task.TaskFeedbackShowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskFeedback;
import com.renletix.aixuebentea.model.task.TaskGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.TaskFeedbackDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskFeedbackListShowActivity extends BaseTitleBarActivity {
    private Task task;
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

    private TaskFeedbackShowAdapter mAdapter;
    /**
     * Next page index to request. It advances only when a page comes back non-empty.
     */
    private int page = 1;
    /**
     * Zero means no group filter, and getData then leaves groupId out of the request.
     */
    private long groupId = 0;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the list view.
     */
    private List<TaskFeedback> taskFeedbackList = new ArrayList<>();
    /**
     * Holds entries in the order they were picked. It is passed as-is to the compare screen.
     */
    private List<TaskFeedback> selectedTaskFeedbackList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Counts getData calls; only the response to the latest call is applied.
     */
    private int requestSeq = 0;

    public static void actionStart(Context context, Task task){
        Intent intent = new Intent(context, TaskFeedbackListShowActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Needs task, which initView fills from the intent extra set by actionStart.
        return task.getName() + " - " + getString(R.string.feedback_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_feedback_list_show;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        this.inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout(){
        mAdapter = new TaskFeedbackShowAdapter(this, taskFeedbackList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reload starts from the first page and drops any current picks.
                // onLoadMore keeps page and picks and appends the next page.
                page = 1;
                clearSelected();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list is disabled while a request is in flight, so rows can't be checked while
        // taskFeedbackList is being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * 初始化分组
     */
    private void initGroup(){
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.get("/task/GetTaskGroupList", params, new HttpBaseHandler<List<TaskGroup>>(TaskFeedbackListShowActivity.this) {
            @Override
            public BaseResult<List<TaskGroup>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<TaskGroup>>>(){});
            }

            @Override
            public void onSuccess(List<TaskGroup> result, Header[] headers) {
                // Tabs are built only when there are at least two groups. With zero or one group
                // the bar is hidden and groupId stays 0.
                if(result != null && result.size() > 1){
                    for(int i=0; i<result.size(); i++){
                        final TaskGroup taskGroup = result.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item,null);
                        view.setTag(taskGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(taskGroup.getGroupName());
                        // The first tab starts selected, and its id becomes the initial filter.
                        if(i == 0){
                            groupId = taskGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The tab's group id is read back from the view tag set when the
                                // tab was built.
                                groupId = (long) view.getTag();
                                // All tabs are cleared before the tapped one is marked, so only
                                // one tab is selected at a time.
                                for(int j=0; j<llGroup.getChildCount(); j++){
                                    llGroup.getChildAt(j).setSelected(false);
                                }
                                view.setSelected(true);

                                page = 1;
                                clearSelected();
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else{
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs in both branches, so the first page loads after the group filter is
                // decided.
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
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgSearch:
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // Comparison needs two to four picks. With 1 or 5 picked, a toast is shown and the
                // method returns without starting the compare screen.
                if(selectedTaskFeedbackList.size() < 2){
                    CommonUtils.showToast("至少选择2项");
                    return;
                }
                if(selectedTaskFeedbackList.size() > 4){
                    CommonUtils.showToast("最多选择4项");
                    return;
                }
                TaskFeedbackCompareActivity.actionStart(this, task, selectedTaskFeedbackList);
                break;
        }
    }

    /**
     * type 0 adds a name chip tagged with id and records the entry at position in
     * taskFeedbackList. Any other type removes chips whose tag equals id and removes that entry.
     */
    public void setStuNames(int type, long id, String name, int position){
        if(type == 0){
            View view = inflater.inflate(R.layout.name_tab_tv,null);
            view.setTag(id);
            TextView tvName = view.findViewById(R.id.name);
            tvName.setText(name);
            llStuNames.addView(view);
            selectedTaskFeedbackList.add(taskFeedbackList.get(position));
        }else{
            // The null check skips any index that has no child. Counting down keeps the remaining
            // indexes valid after removeView.
            for(int i=llStuNames.getChildCount(); i>=0; i--) {
                View childView = llStuNames.getChildAt(i);
                if(childView != null){
                    if(Long.parseLong(childView.getTag().toString()) == id){
                        llStuNames.removeView(childView);
                        selectedTaskFeedbackList.remove(taskFeedbackList.get(position));
                    }
                }
            }
        }

        // The tip is shown only while no names are picked.
        if(llStuNames.getChildCount() > 0){
            tvTip.setVisibility(View.GONE);
        }else{
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void clearSelected(){
        // Clears the chips, the pick list and the adapter's check marks together, so none of them
        // still shows a pick after a reload.
        llStuNames.removeAllViews();
        selectedTaskFeedbackList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    public void toDetail(TaskFeedback taskFeedback){
        TaskFeedbackDetailActivity.actionStart(this, task, taskFeedback);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        // With groupId 0 no group is sent, so all groups are returned.
        if(groupId != 0){
            params.put("groupId", groupId);
        }
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The search key is sent only when the box is not empty, and it is trimmed first.
        if(StringUtil.isNotEmpty(etKey.getText().toString())){
            params.put("NameOrCode", etKey.getText().toString().trim());
        }
        // seq is taken before the request goes out. If the user reloads before this reply arrives,
        // requestSeq moves ahead and the reply is ignored.
        final int seq = ++requestSeq;
        httpClient.post("/task/GetTaskFeedbackList", params, new HttpBaseHandler<PageList<TaskFeedback>>(TaskFeedbackListShowActivity.this) {
            @Override
            public BaseResult<PageList<TaskFeedback>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<PageList<TaskFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskFeedback> result, Header[] headers) {
                // A response to an earlier request is dropped once a newer one has been sent.
                if(seq != requestSeq){
                    return;
                }
                // Page 1 replaces the list and later pages append. For example, a refresh with 10
                // results fills the list and sets page to 2, so the next load-more asks for
                // pageIndex 2.
                if(page == 1){
                    taskFeedbackList.clear();
                }
                taskFeedbackList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                // An empty page leaves page unchanged, so another load-more asks for the same
                // index again. The toast fires only when earlier rows are already shown.
                if(!result.getList().isEmpty()){
                    page++;
                }else{
                    if(!taskFeedbackList.isEmpty()){
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is chosen from the whole list, not from the last page.
                if(taskFeedbackList.size() == 0){
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Hands refreshLayout to finishRefresh after the request ends, whether or not
                // onSuccess applied the reply.
                finishRefresh(refreshLayout);
            }
        });
    }
}

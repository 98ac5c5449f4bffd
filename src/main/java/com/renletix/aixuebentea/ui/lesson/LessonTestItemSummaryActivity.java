/*
 * Shows per-student answer details for one lesson test item, optionally filtered by student group.
 * initView reads the item, a starting group id and the lesson id from the launching intent,
 * attaches the list adapter, and then asks the server for the lesson's groups. getData fetches the
 * answer list only after that reply, so the group filter is settled first. When the lesson has
 * more than one group, a row of tabs is built, and each tab re-runs getData for its group. The
 * adapter and getData share taskExamMarkItemList, which is refilled in place on each reply.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamItemDetailListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.task.TaskExamMarkItem;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonTestItemSummaryActivity extends BaseTitleBarActivity {

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listView)
    ListView listView;


    private TaskExamSummaryItem taskExamSummaryItem;

    private TaskExamItemDetailListAdapter adapter;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    private LayoutInflater inflater;

    private long groupId = 0;

    private long lessonId;

    /**
     * Puts the summary item, group id and lesson id into the extras under the keys initView reads;
     * a groupId of 0 means no group was chosen.
     */
    public static void actionStart(Context context, TaskExamSummaryItem taskExamSummaryItem, long groupId, long lessonId){
        Intent intent = new Intent(context, LessonTestItemSummaryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskExamSummaryItem);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lessonId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_item_summary;
    }

    @Override
    protected String getPageTitle() {
        // Reads taskExamSummaryItem, so it only works once initView has filled that field.
        return "第" + taskExamSummaryItem.getNumber() + "题答题详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing long extras fall back to 0; for groupId that value means no group filter in
        // getData.
        taskExamSummaryItem = (TaskExamSummaryItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        groupId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
        lessonId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_LESSON, 0);
        inflater = LayoutInflater.from(this);
        initAdapter();
        initGroup();
    }

    private void initAdapter(){
        // getData later clears and refills this same list instance instead of assigning a new one,
        // then calls notifyDataSetChanged on this adapter.
        adapter = new TaskExamItemDetailListAdapter(this, taskExamMarkItemList);
        listView.setAdapter(adapter);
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
     * Holds the last group list from the server and is cleared before each refill.
     */
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private void initGroup(){
        RequestParams params = new RequestParams();
        params.put("id", lessonId);
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> lessonGroups, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(lessonGroups);
                // Tabs appear only for two or more groups. With one group or none, the strip is
                // hidden and groupId keeps its passed-in value, e.g. 0, so getData sends no group
                // filter.
                if(lessonGroupList != null && lessonGroupList.size() > 1){
                    // Without a group from the caller, the first group becomes the default. For
                    // example, with groups 7, 9 and 12 and groupId 0, groupId becomes 7 and that
                    // tab is marked selected below.
                    if(groupId == 0){
                        groupId = lessonGroupList.get(0).getGroupId();
                    }
                    for(int i=0; i<lessonGroupList.size(); i++){
                        LessonGroup group = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null );
                        // The tag carries the group id that the click handler reads back.
                        view.setTag(group.getGroupId());
                        TextView textView = (TextView) view.findViewById(R.id.tvTag);
                        textView.setText(group.getGroupName());
                        if(groupId == group.getGroupId()){
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click switches the filter: every tab in llGroup is deselected,
                                // the clicked one is selected, and the list is refetched for that
                                // group.
                                groupId = (long) v.getTag();
                                for(int j = 0; j < llGroup.getChildCount();j++){
                                    View tabView = llGroup.getChildAt(j);
                                    tabView.setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Runs in both branches, so the answer list is loaded as soon as the group
                // decision is made.
                getData();

            }
        });
    }

    /**
     * Filled only by getData's success handler; it starts empty, so the list shows nothing until
     * the first reply.
     */
    private List<TaskExamMarkItem> taskExamMarkItemList = new ArrayList<>();
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonTestItemId", taskExamSummaryItem.getExamItemId());
        // A groupId of 0 omits the groupId parameter, so the request is not filtered by group.
        if(groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetLessonTestItemDetail", params, new HttpBaseHandler<List<TaskExamMarkItem>>(this) {
            @Override
            public BaseResult<List<TaskExamMarkItem>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<TaskExamMarkItem>>>(){});
            }

            @Override
            public void onSuccess(List<TaskExamMarkItem> result, Header[] headers) {
                taskExamMarkItemList.clear();
                taskExamMarkItemList.addAll(result);
                adapter.notifyDataSetChanged();
                // An empty reply, such as a group with no answers, swaps the stateful layout to
                // its empty view instead of showing a blank list.
                if(taskExamMarkItemList.size() == 0){
                    mLlStateful.showEmpty();
                }
                else {
                    mLlStateful.showContent();
                }
            }
        });
    }

}

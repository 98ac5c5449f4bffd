/*
 * Lists the feedback rows for one lesson item, fetched from the server and optionally filtered by
 * a group tab and a user-name search, and lets the user tick two to four rows to compare. initView
 * reads the LessonItem from the intent and wires up the list and pull-to-refresh, then requests
 * the group tabs; the first list load starts only when that reply arrives. Refresh, search and a
 * group switch each reset the selection through clearSelected before calling getData. The item
 * type chooses the status filter sent to the server and which detail or comparison screen opens.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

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
import com.renletix.aixuebentea.adapter.lesson.LessonItemStudentListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDiscussUserDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamMarkNewActivity;
import com.renletix.aixuebentea.ui.lesson.LessonHomeworkUserDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonPictureUserDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonQuestionUserDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonQuestionnaireUserDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonTestUserDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemStudentListActivity extends BaseTitleBarActivity implements LessonItemStudentListAdapter.IOnCheckedChangeListener, AdapterView.OnItemClickListener {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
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
     * Set once in initView from the intent extra. The title, every request's parameters and the
     * detail and compare dispatch all read it.
     */
    private LessonItem lessonItem;
    private LessonItemStudentListAdapter mAdapter;
    private int page = 1;
    private List<LessonUserFeedback> userList = new ArrayList<>();
    /**
     * Rows currently ticked, in the order they were ticked. The list is kept in step with the name
     * chips in llStuNames, and the two-to-four limit is checked only when the select button is
     * pressed.
     */
    private List<LessonUserFeedback> selectedUserList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * A value of 0 means no group filter. It stays 0 when the lesson has fewer than two groups,
     * and getData then omits the groupId parameter.
     */
    private long groupId = 0;

    /**
     * The LessonItem travels as a serializable extra under ConstantsUtil.BUNDLE, which initView
     * reads back with getSerializableExtra.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonItemStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName() + " - 汇总数据";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is read first because the adapter, the group request and getData all use
        // lessonItem. initGroup runs last because its callback starts the first data load.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        initGroup();
    }

    private void initRefreshLayout() {
        // The adapter receives userList itself and this activity as its check listener. getData
        // therefore refills that same list and calls notifyDataSetChanged instead of building a
        // new adapter.
        mAdapter = new LessonItemStudentListAdapter(this, userList, lessonItem, this);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the same request as a refresh, using the current group and
                // search text, and replaces the list contents without clearing the ticked rows.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh drops any ticked rows before reloading, so the selection never points
                // at rows from the previous list.
                page = 1;
                clearSelected();
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // While a refresh or load-more is running the list ignores touches, so rows cannot be
        // ticked or opened in the middle of a reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        // The group list is requested by lesson id. The first getData call is made from inside
        // this callback, so the initial student list waits for this reply.
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<PaperGroup>>(this) {
            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> data, Header[] headers) {
                // Tabs are built only when there are two or more groups. With null, zero or one
                // group the scroll bar is hidden and groupId stays 0, so no group filter is sent.
                if (data != null && data.size() > 1) {
                    for (int i = 0; i < data.size(); i++) {
                        PaperGroup paperGroup = data.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag holds the group id. The click handler casts it back with (long),
                        // so the tag must hold a boxed Long.
                        view.setTag(paperGroup.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(paperGroup.getGroupName());
                        // The first tab starts out selected and its id becomes groupId, so the
                        // initial getData below already filters by it. For groups [A, B, C], the
                        // first request uses A's id.
                        if (i == 0) {
                            groupId = paperGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selection is exclusive: every tab in llGroup is unmarked before
                                // the clicked one is marked. The ticked rows are then reset and
                                // the list is reloaded for the new group.
                                groupId = (long) v.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View view1 = llGroup.getChildAt(i);
                                    view1.setSelected(false);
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
                // This runs whether or not tabs were built, and it starts the first load of the
                // list.
                getData();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter by position rather than by indexing userList directly.
        LessonUserFeedback userFeedback = (LessonUserFeedback) parent.getAdapter().getItem(position);
        toDetail(userFeedback);
    }

    public void toDetail(LessonUserFeedback feedback) {
        // Item types 4 to 10 each open a per-user detail screen, and any other type does nothing.
        // For type 4 the extra flag is whether the feedback's status equals 1.
        switch (lessonItem.getItemType()) {
            case 4:
                LessonExamMarkNewActivity.actionStart(this, lessonItem, feedback, feedback.getStatus() == 1);
                break;
            case 5:
                LessonQuestionnaireUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
            case 6:
                LessonDiscussUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
            case 7:
                LessonPictureUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
            case 8:
                LessonQuestionUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
            case 9:
                LessonHomeworkUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
            case 10:
                LessonTestUserDetailActivity.actionStart(this, lessonItem, feedback);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered again on every resume and removed only in onDestroy.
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
                page = 1;
                clearSelected();
                getData();
                break;
            case R.id.btnSelect:
                // A comparison needs two to four ticked rows. With 1 row the first toast shows,
                // with 5 rows the second toast shows, and with 3 rows toCompare opens.
                if (selectedUserList.size() < 2) {
                    CommonUtils.showToast("至少选择2项");
                } else if (selectedUserList.size() > 4) {
                    CommonUtils.showToast("最多选择4项");
                } else {
                    toCompare();
                }
                break;
        }
    }

    public void toCompare() {
        // Types 5, 6 and 8 share LessonItemNumberActivity, while 4, 7, 9 and 10 have their own
        // comparison screens; any other type does nothing. The whole selectedUserList is passed on
        // each time.
        switch (lessonItem.getItemType()) {
            case 4:
                LessonExamItemCompareActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 5:
                LessonItemNumberActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 6:
                LessonItemNumberActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 7:
                LessonPictureCompareActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 8:
                LessonItemNumberActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 9:
                LessonHomeworkCompareActivity.actionStart(this, lessonItem, selectedUserList);
                break;
            case 10:
                LessonTestCompareActivity.actionStart(this, lessonItem, selectedUserList);
                break;
        }
    }

    @Override
    public void onCheckedChange(boolean isChecked, LessonUserFeedback userFeedback) {
        // Checking a row appends a name chip and the row itself. Unchecking removes each chip
        // whose tag matches the user id and removes the row from selectedUserList using object
        // equality.
        if (isChecked) {
            View view = inflater.inflate(R.layout.name_tab_tv, null);
            // The tag is matched on uncheck by parsing it back to a long user id.
            view.setTag(userFeedback.getUserId());
            TextView tvName = view.findViewById(R.id.name);
            tvName.setText(userFeedback.getUserName());
            llStuNames.addView(view);
            selectedUserList.add(userFeedback);
        } else {
            for (int i = llStuNames.getChildCount(); i >= 0; i--) {
                View view = llStuNames.getChildAt(i);
                if (view != null && Long.parseLong(view.getTag().toString()) == userFeedback.getUserId()) {
                    llStuNames.removeView(view);
                    selectedUserList.remove(userFeedback);
                }
            }
        }
        // tvTip is shown only while no name chips remain.
        if (llStuNames.getChildCount() > 0) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
        }
    }

    private void clearSelected() {
        // The chips, the selection list and the adapter's check marks are reset together so that
        // all three still agree after the list reloads.
        llStuNames.removeAllViews();
        selectedUserList.clear();
        mAdapter.cancelAllChecked();
        tvTip.setVisibility(View.VISIBLE);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // item types 4, 9 and 10 also list feedback with status 3
        if (lessonItem.getItemType() == 4 || lessonItem.getItemType() == 10 || lessonItem.getItemType() == 9) {
            params.put("Status", "2,3");
        } else {
            params.put("Status", "2");
        }
        // With groupId 0 the request covers all groups.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        // The name filter is sent trimmed, and only when the search box is not empty.
        if (StringUtil.isNotEmpty(etKey.getText().toString())) {
            params.put("UserName", etKey.getText().toString().trim());
        }
        httpClient.post("/lesson/GetFeedbackShow", params, new HttpBaseHandler<List<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> data, Header[] headers) {
                // The list is cleared and refilled in place so the adapter keeps the same list
                // object. An empty reply switches the stateful layout to its empty view; otherwise
                // it shows the content.
                userList.clear();
                userList.addAll(data);
                mAdapter.notifyDataSetChanged();
                if (userList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh is called from onFinish so that the pull-to-refresh or load-more
                // indicator ends once the request is complete.
                finishRefresh(refreshLayout);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        // This layout supplies the views that the view binder looks up by id.
        return R.layout.activity_lesson_item_student_list;
    }
}

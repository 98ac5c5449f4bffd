/*
 * Shows a ranked list of wrongly answered exam questions for one lesson item, and can narrow it to
 * one student group. Setup reads the LessonItem from the intent, attaches the adapter to a shared
 * list and then requests the lesson's groups. When the groups arrive, group tabs are built and the
 * rank list is fetched, and each tab click fetches it again with the chosen group. groupId is the
 * shared filter, where 0 means no group. Tapping a row opens its details, and onActivityResult
 * copies a mark edited in another screen back onto its row.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperErrorRankListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题排行
 */
public class LessonExamErrorRankActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;
    private PaperErrorRankListAdapter mAdapter;
    private LessonItem lessonItem;
    /**
     * getData fills this list in place. The adapter was built around this same list object, so the
     * list is cleared and refilled rather than replaced.
     */
    private List<ErrorQuestionRank> errorQuestionRankList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();
    /**
     * This is the current group filter. A value of 0 means all groups, and getData then sends no
     * groupId parameter.
     */
    private long groupId = 0;
    private LayoutInflater inflater;


    /**
     * Passes the lesson item as a serializable extra under ConstantsUtil.BUNDLE, the key initView
     * reads it from.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamErrorRankActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Relies on lessonItem, which is only set in initView.
        return lessonItem.getName() + " - " + getString(R.string.error_info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_error_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        // Groups are loaded first. The rank list itself is requested from the group callback, so
        // it is not fetched here.
        getGroup();
    }

    private void initListView() {
        mAdapter = new PaperErrorRankListAdapter(this, errorQuestionRankList);
        listview.setAdapter(mAdapter);

        listview.setOnItemClickListener(this);
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {


            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                super.onSuccess(groups, headers);
                // Tabs are rebuilt from the new groups before the first rank request, which starts
                // with groupId still 0.
                groupList.clear();
                groupList.addAll(groups);
                initGroup();

                getData();
            }
        });
    }

    private void initGroup() {
        // Clearing first keeps the tabs from doubling if groups are loaded again.
        hsvContainer.removeAllViews();
        // Tabs appear only when there are two or more groups. With zero or one group the scroll
        // strip is hidden and the list stays unfiltered.
        if (groupList.size() > 1) {
            for (int i = 0; i < groupList.size(); i++) {
                Group group = groupList.get(i);
                View view = inflater.inflate(R.layout.group_tab_tv, null);
                // The group id is kept on the tab view so the click listener can read it back.
                view.setTag(group.getId());
                TextView tvName = (TextView) view.findViewById(R.id.name);
                tvName.setText(group.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long groupId = (long) v.getTag();
                        // Every tab is deselected first, so at most one tab stays selected.
                        for (int z = 0; z < hsvContainer.getChildCount(); z++) {
                            View child = hsvContainer.getChildAt(z);
                            child.setSelected(false);
                        }
                        // Clicking the tab that is already the filter turns it off: groupId
                        // returns to 0 and all groups are shown. For example, with group 7
                        // selected, a second click on 7 clears the filter, while a click on 9
                        // switches it to 9.
                        if (LessonExamErrorRankActivity.this.groupId == groupId) {
                            LessonExamErrorRankActivity.this.groupId = 0;
                            v.setSelected(false);
                        } else {
                            LessonExamErrorRankActivity.this.groupId = groupId;
                            v.setSelected(true);
                        }
                        getData();
                    }
                });
                hsvContainer.addView(view);
            }
        } else {
            hsv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the adapter at the clicked position. Only type 1 opens the detail
        // screen; any other type gets a toast saying only choice questions have details.
        ErrorQuestionRank errorInfo = (ErrorQuestionRank) parent.getAdapter().getItem(position);
        if (errorInfo.getType() == 1) {
            LessonExamErrorRankDetailActivity.actionStart(this, errorInfo);
        } else {
            CommonUtils.showToast("只有选择题能查看详细信息");
        }
    }

    /**
     * Opens the mark editor for one row and passes its position, so onActivityResult can find the
     * same row again. The result comes back with request code SET_MARK.
     */
    public void onMarkClick(int position, ErrorQuestionRank errorInfo) {
        LessonExamErrorMarkActivity.actionStartForResult(this, errorInfo, lessonItem, position, SET_MARK);
    }

    public static final int SET_MARK = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the mark screen is handled. The edited ErrorQuestionRank
        // comes back under BUNDLE and its row index under BUNDLE_POSITION.
        if (resultCode == RESULT_OK) {
            if (requestCode == SET_MARK) {
                ErrorQuestionRank errorInfo = (ErrorQuestionRank) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                ErrorQuestionRank item = (ErrorQuestionRank) mAdapter.getItem(position);
                // The mark text and its five file fields are copied onto the row already in the
                // list, so the screen updates without another request.
                item.setMark(errorInfo.getMark());
                item.setMarkFile1(errorInfo.getMarkFile1());
                item.setMarkFile2(errorInfo.getMarkFile2());
                item.setMarkFile3(errorInfo.getMarkFile3());
                item.setMarkFile4(errorInfo.getMarkFile4());
                item.setMarkFile5(errorInfo.getMarkFile5());
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // With a filter of 0, groupId is left out, so the request carries only the lesson id and
        // the lesson item id.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetLessonExamErrorRankList", params, new HttpBaseHandler<List<ErrorQuestionRank>>(this) {


            @Override
            public BaseResult<List<ErrorQuestionRank>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ErrorQuestionRank>>>() {
                });
            }

            @Override
            public void onSuccess(List<ErrorQuestionRank> errorQuestionRanks, Header[] headers) {
                super.onSuccess(errorQuestionRanks, headers);
                errorQuestionRankList.clear();
                errorQuestionRankList.addAll(errorQuestionRanks);

                mAdapter.notifyDataSetChanged();
                // An empty result switches the stateful layout to its empty view; otherwise the
                // list content is shown.
                if (errorQuestionRankList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}

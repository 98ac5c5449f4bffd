/*
 * Lists all items of one lesson flattened under their chapters, lets the user check items, and
 * when save is tapped broadcasts the checked ids for insertion and closes. initView takes the
 * Lesson from the intent, attaches an adapter over lessonItemList and starts a fetch. getData
 * posts the lesson id, used for both the first load and pull-to-refresh, and its success handler
 * refills dataList and flattens it into lessonItemList. Tapping an item row opens the detail
 * screen for its type; tapping a chapter row is ignored.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.ChooseLessonItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonInsertLessonItemReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ChooseCooperateLessonItemActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Server entries from the latest successful fetch; read only by setLessonItem.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    private ChooseLessonItemAdapter mAdapter;
    /**
     * The display rows; the adapter was given this very object, so it is always cleared and
     * refilled rather than replaced.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    Lesson lesson;

    /**
     * Launches the screen for a lesson. initView reads the same extra key; without it lesson is
     * null and the title and fetch both fail.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, ChooseCooperateLessonItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    /**
     * Requires lesson, which initView assigns.
     */
    @Override
    protected String getPageTitle() {
        return lesson.getName();
    }

    @Override
    protected void initView(Bundle bundle) {
        // lesson has to exist before getData runs, because the request carries its id.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // Unlike the clear screen, no only-content restriction is set here, so the adapter's
        // default checking rules apply.
        mAdapter = new ChooseLessonItemAdapter(this, lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's adapter rather than lessonItemList, letting the
                // list's own adapter interpret position. Chapter rows are ignored on tap.
                LessonItem lessonItem = (LessonItem) parent.getAdapter().getItem(position);
                if (!lessonItem.isChapter()) {
                    toDetail(lessonItem);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            // Left empty because load-more is disabled below.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while refreshing, so rows are not tapped or checked
        // mid-replacement.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on each resume; removal happens only when the activity is destroyed.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The lesson id is the only parameter, for both the first load and a refresh.
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String s) {
                // fastjson turns the response body into a result wrapping the list of detail
                // entries.
                return JSON.parseObject(s, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> data, Header[] headers) {
                // Emptying first means a refresh replaces the entries rather than adding to them.
                dataList.clear();
                dataList.addAll(data);
                setLessonItem();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hands refreshLayout to the base class's finishRefresh after the request ends, so
                // each pull is closed out.
                ChooseCooperateLessonItemActivity.this.finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Builds rows in server order: an item entry adds its item, and a chapter entry is set
     * expanded and adds the chapter, then its items. For example, [chapter C with X and Y, item Z]
     * becomes [C, X, Y, Z].
     */
    private void setLessonItem() {
        lessonItemList.clear();
        for (LessonDetailItem lessonDetailItem : dataList) {
            if (lessonDetailItem.isItem) {
                lessonItemList.add(lessonDetailItem.lessonItem);
            } else {
                lessonDetailItem.lessonChapter.setExpand(true);
                lessonItemList.add(lessonDetailItem.lessonChapter);
                lessonItemList.addAll(lessonDetailItem.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cooperate_lesson_item;
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvSave:
                // The checked ids come from the adapter. A null or empty result triggers a prompt
                // toast and leaves the screen open.
                List<Long> chooseLessonItemIdList = mAdapter.getChooseLessonItemIdList();
                if(chooseLessonItemIdList == null || chooseLessonItemIdList.size() == 0){
                    CommonUtils.showToast("请选择要插入的小节");
                    return;
                }
                // Broadcasts the chosen ids, then closes; this is reached only when at least one
                // id was checked.
                LessonInsertLessonItemReceiver.sendBroadcast(this, chooseLessonItemIdList);
                finish();
                break;
            default:
                break;
        }
    }

    private void toDetail(LessonItem lessonItem) {
        // Routes each listed item type to its detail activity, passing the lesson and item;
        // unmatched types fall through silently.
        switch (lessonItem.getItemType()) {
            case LessonItemType.TEXT:
                LessonTextDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.VIDEO:
                LessonCourseDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.RESOURCE:
                LessonResourceDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.MINDMAP:
                LessonMindMapDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.EXAM:
                LessonExamDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.QUESTIONNAIRE:
                LessonQuestionnaireDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.DISCUSS:
                LessonDiscussDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.PICTURE:
                LessonPictureDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.QUESTION:
                LessonQuestionDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.HOMEWORK:
                LessonHomeworkDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.TEST:
                LessonTestDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.AI:
                LessonAiDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.SEARCH_QUESTION:
                LessonSearchQuestionDetailActivity.actionStart(this, lesson, lessonItem);
                break;
            case LessonItemType.AI_MARK:
                LessonAiMarkDetailActivity.actionStart(this, lesson, lessonItem);
                break;
        }
    }
}

/*
 * Shows the contents of one lesson as a flat list of chapters and items, and opens the matching
 * detail page when an item is tapped. initView reads the lesson from the intent, sets up the list
 * and the refresh layout, and calls getData, which posts the lesson id and stores the response in
 * dataList. setLessonItem then flattens dataList into lessonItemList, the list the adapter was
 * built on, expanding each chapter so that its items follow it. Pull-to-refresh repeats the
 * request, and load-more is switched off.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemDetailAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Raw response entries; each one holds either a single item or a chapter together with its
     * items.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    private LessonItemDetailAdapter mAdapter;
    Lesson lesson;
    /**
     * Flattened rows that the adapter displays, refilled in place by setLessonItem. Chapters are
     * added here too, so the chapter type has to be a LessonItem.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return lesson.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lesson must be read before getData, which posts its id, and before the title is
        // built from its name.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonItemDetailAdapter(this, lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read back from the adapter. Tapping a chapter row does nothing, and
                // tapping any other row opens its detail page.
                LessonItem item = (LessonItem) parent.getAdapter().getItem(position);
                if(!item.isChapter()){
                    toDetail(item);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);//设置下拉是否移动Header
        refreshLayout.setDisableContentWhenRefresh(true);//设置正在刷新的时候内容不能点击
        refreshLayout.setDisableContentWhenLoading(true);//设置正在加载的时候内容不能点击
        refreshLayout.setEnableLoadMore(false);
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>(){});
            }

            @Override
            public void onSuccess(List<LessonDetailItem> list, Header[] headers) {
                // dataList is replaced with the response and then flattened into the rows the
                // adapter shows.
                dataList.clear();
                dataList.addAll(list);
                setLessonItem();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh indicator once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void setLessonItem(){
        // Each chapter is marked expanded and followed by its own items. For example, the entries
        // item A and chapter C with B1 and B2 become the rows A, C, B1, B2.
        lessonItemList.clear();
        for (LessonDetailItem item: dataList){
            if(item.isItem){
                lessonItemList.add(item.lessonItem);
            }else{
                item.lessonChapter.setExpand(true);
                lessonItemList.add(item.lessonChapter);
                lessonItemList.addAll(item.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toDetail(LessonItem item) {
        // Every detail page receives the lesson, the item and true. Tapping an item whose type
        // matches no case here does nothing.
        switch (item.getItemType()) {
            case LessonItemType.TEXT:
                LessonTextDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.VIDEO:
                LessonCourseDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.RESOURCE:
                LessonResourceDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.MINDMAP:
                LessonMindMapDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.EXAM:
                LessonExamDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.QUESTIONNAIRE:
                LessonQuestionnaireDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.DISCUSS:
                LessonDiscussDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.PICTURE:
                LessonPictureDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.QUESTION:
                LessonQuestionDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.HOMEWORK:
                LessonHomeworkDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.TEST:
                LessonTestDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.AI:
                LessonAiDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.SEARCH_QUESTION:
                LessonSearchQuestionDetailActivity.actionStart(this, lesson, item, true);
                break;
            case LessonItemType.AI_MARK:
                LessonAiMarkDetailActivity.actionStart(this, lesson, item, true);
                break;
        }
    }
}

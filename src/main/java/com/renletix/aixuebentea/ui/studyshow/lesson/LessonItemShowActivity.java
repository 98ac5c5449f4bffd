/*
 * Lists the chapters and items of one lesson and opens the matching detail screen for a tapped
 * item. initView reads the lesson from the intent, sets up the list and pull-to-refresh, then
 * posts the lesson id to the server, and each pull repeats that request. The reply lands in
 * dataList, and setLessonItem flattens it into lessonItemList, the list the adapter shows, placing
 * each chapter directly before its own items. toDetail sends an item to the feedback screen or the
 * student list according to its item type, while chapter rows do nothing when tapped.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renletix.aixuebentea.adapter.lesson.LessonItemShowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.WebViewLandActivity;
import com.renletix.aixuebentea.ui.lesson.LessonUserFeedbackActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemShowActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Lesson lesson;

    private LessonItemShowAdapter mAdapter;

    /**
     * Raw server reply; kept so setLessonItem can rebuild the flat display list from it.
     */
    private List<LessonDetailItem> dataList=new ArrayList();
    /**
     * Flat rows shown by the adapter, chapters and plain items mixed in display order; the adapter
     * holds this same list object.
     */
    private List<LessonItem> lessonItemList=new ArrayList<>();
    
    public static void actionStart(Context context,Lesson lesson){
        Intent intent=new Intent(context,LessonItemShowActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Relies on lesson having been read from the intent in initView before the title is
        // requested.
        return lesson.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson=(Lesson)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter must exist before getData runs, because the reply handler calls
        // notifyDataSetChanged on mAdapter.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout(){
        mAdapter=new LessonItemShowAdapter(this,lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LessonItem lessonItem=(LessonItem)parent.getAdapter().getItem(position);
                // Chapter rows act only as headers, so tapping one opens nothing.
                if(!lessonItem.isChapter()){
                    toDetail(lessonItem);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down fetches the whole lesson again; onFinish then stops the refresh
                // indicator.
                getData();
            }
        });
        // 下拉时内容是否跟随偏移
        refreshLayout.setEnableHeaderTranslationContent(true);
        // 当刷新时是否禁止操作内容视图
        refreshLayout.setDisableContentWhenRefresh(true);
        // 当加载时是否禁止操作内容视图
        refreshLayout.setDisableContentWhenLoading(true);
        // 是否启用加载更多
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

    private void getData(){
        RequestParams params=new RequestParams();
        params.put("id",lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String s) {
                return JSON.parseObject(s,new TypeReference<BaseResult<List<LessonDetailItem>>>(){});
            }

            @Override
            public void onSuccess(List<LessonDetailItem> lessonDetailItems, Header[] headers) {
                // Clear-then-add replaces the previous reply, so repeated refreshes do not pile up
                // duplicates.
                dataList.clear();
                dataList.addAll(lessonDetailItems);
                setLessonItem();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the refresh here, outside onSuccess, means the indicator is not tied to
                // a successful reply.
                finishRefresh(refreshLayout);
            }
        });
    }

    private void setLessonItem(){
        // Cleared first so each refresh rebuilds the rows from scratch rather than appending to
        // them.
        lessonItemList.clear();
        for (LessonDetailItem detailItem:dataList){
            if(detailItem.isItem){
                lessonItemList.add(detailItem.lessonItem);
            }else{
                // Each chapter is marked expanded and followed at once by all of its items, so the
                // list starts fully open. For example, a reply of [item A, chapter C holding B1
                // and B2] becomes [A, C, B1, B2].
                detailItem.lessonChapter.setExpand(true);
                lessonItemList.add(detailItem.lessonChapter);
                lessonItemList.addAll(detailItem.lessonChapter.getLessonItemList());
            }
        }
        // One redraw after the whole list has been rebuilt, not one per row.
        mAdapter.notifyDataSetChanged();
    }

	@OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void toDetail(LessonItem lessonItem){
        // Types 0 to 3 and 11 open the feedback screen with the argument "2"; types 4 to 10 and 13
        // to 15 open the student list; type 12 and any other value do nothing.
        switch (lessonItem.getItemType()){
            case 0:
                LessonUserFeedbackActivity.actionStart(this,lesson,lessonItem,"2");
                break;
            case 1:
                LessonUserFeedbackActivity.actionStart(this,lesson,lessonItem,"2");
                break;
            case 2:
                LessonUserFeedbackActivity.actionStart(this,lesson,lessonItem,"2");
                break;
            case 3:
                LessonUserFeedbackActivity.actionStart(this,lesson,lessonItem,"2");
                break;
            case 4:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 5:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 6:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 7:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 8:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 9:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 10:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 11:
                LessonUserFeedbackActivity.actionStart(this,lesson,lessonItem,"2");
                break;
            case 13:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 14:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
            case 15:
                LessonItemStudentListActivity.actionStart(this,lessonItem);
                break;
        }
    }

    public void showGame(LessonItem lessonItem){
        // Opens the game page in a landscape web view at the resource root URL plus the game path,
        // with the item name as the title.
        WebViewLandActivity.actionStart(this, AppHttpClient.getResourceRootUrl()+getGameUrl(lessonItem), lessonItem.getName());
    }

    public String getGameUrl(LessonItem lessonItem){
        // For a game type not matched below, the path stays empty and only the resource root URL
        // is returned.
        String gameUrl="";
        if(lessonItem.getGameType()== LessonGameType.CATEGORY){
            gameUrl="/Game/Category/index.html?id="+lessonItem.getId();
        }else if(lessonItem.getGameType()==LessonGameType.TRUEFALSE){
            gameUrl="/Game/TrueFalse/index.html?id="+lessonItem.getId();;
        }else if(lessonItem.getGameType()==LessonGameType.SUPERCATEGORY){
            gameUrl="/Game/SuperCategory/index.html?id="+lessonItem.getId();;
        }else if(lessonItem.getGameType()==LessonGameType.FILLBLANK){
            gameUrl="/Game/FillBlank/index.html?id="+lessonItem.getId();;
        }else if(lessonItem.getGameType()==LessonGameType.GROUPCOMPETITION){
            gameUrl="/Game/GroupCompetition/index.html?id="+lessonItem.getId();;
        }else if(lessonItem.getGameType()==LessonGameType.CHOICE){
            // For example, a CHOICE game with id 42 gives "/Game/Choice/index.html?id=42".
            gameUrl="/Game/Choice/index.html?id="+lessonItem.getId();;
        }
        return gameUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_item_show;
    }
}

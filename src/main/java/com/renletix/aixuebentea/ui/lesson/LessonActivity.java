/*
 * Shows one lesson's contents as a flat list of chapters and items, and routes the teacher to
 * screens that add, insert, open or clear them. The lesson arrives through the launching intent,
 * then getLesson replaces it with the server copy, sets up buttons and title bar, and calls
 * getData, which loads the chapters and items and flattens them into lessonItemList for the
 * adapter. Three broadcast receivers registered in initView reload the lesson, reload the items,
 * or insert chosen items, and onDestroy unregisters them. Adding an item goes through a type
 * dialog and edit, which picks an editor screen by item type; clearing student data first loads
 * the lesson's groups and caches them. The floating llQiangDa button can be dragged and still
 * responds to taps.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetail;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.common.WebViewLandActivity;
import com.renletix.aixuebentea.ui.lesson.dialog.LessonItemTypeDialog;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameCategoryActivity;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameChoiceActivity;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameFillBlankActivity;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameGroupCompetitionActivity;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameSuperCategoryActivity;
import com.renletix.aixuebentea.ui.lesson.game.LessonAddGameTrueFalseActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonInsertLessonItemReceiver;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonRefreshReceiver;
import com.renletix.aixuebentea.ui.qiangda.SelectClassActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/*按章节展示*/
public class LessonActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llQiangDa)
    LinearLayout llQiangDa;
    @Bind(R.id.tvPublish)
    TextView tvPublish;
    @Bind(R.id.tvManage)
    TextView tvManage;
    @Bind(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @Bind(R.id.tvAddChapter)
    TextView tvAddChapter;
    @Bind(R.id.tvAddItem)
    TextView tvAddItem;
    @Bind(R.id.tvInsertItem)
    TextView tvInsertItem;
    /**
     * Built once in initRefreshLayout over lessonItemList; later updates change that list and call
     * notifyDataSetChanged instead of replacing the adapter.
     */
    private LessonItemAdapter mAdapter;
    /**
     * Starts as the copy passed in the intent and is replaced by the server copy on each
     * successful getLesson.
     */
    Lesson lesson;
    /**
     * Kept in a field so the choose listener can dismiss the dialog it belongs to.
     */
    private LessonItemTypeDialog dialog;
    private LessonInsertLessonItemReceiver lessonInsertLessonItemReceiver;
    private LessonRefreshReceiver lessonRefreshReceiver;
    private LessonItemRefreshReceiver lessonItemRefreshReceiver;
    /**
     * Chapter that inserted items go into; null sends chapterId 0. tvInsertItem clears it and
     * showChooseCooperateLesson sets it, each just before the chooser screen opens.
     */
    private LessonItem chooseChapter;
    /**
     * Labels for the game picker; the picked index goes straight to toGame and is compared with
     * LessonGameType constants, so each label's position must agree with those constant values.
     */
    String[] gameNames = new String[] {"趣味分类","判断对错","超级分类","选词填空","分组竞争","趣味选择"};
    /**
     * Files gathered by uploadFile; replaced with a new list before each upload run.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();

    /**
     * The lesson travels as a Serializable extra under ConstantsUtil.BUNDLE, the key initView
     * reads back.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Until getLesson succeeds, every handler works with this intent copy; getLesson itself
        // needs only its id.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter must exist before getLesson's callback calls setLessonTypeId on it.
        initRefreshLayout();
        getLesson();
        initQiangDa();
        // Each receiver registered here is released in onDestroy; this one reloads the lesson and,
        // through getLesson, its items as well.
        lessonRefreshReceiver = LessonRefreshReceiver.register(this, new LessonRefreshReceiver.OnLessonRefreshListener() {
            @Override
            public void onRefresh() {
                getLesson();
            }
        });
        // Reloads only the item list and keeps the current lesson object.
        lessonItemRefreshReceiver = LessonItemRefreshReceiver.register(this, new LessonItemRefreshReceiver.OnLessonItemRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Receives ids of items picked elsewhere and inserts them into chooseChapter, or at top
        // level when that is null.
        lessonInsertLessonItemReceiver = LessonInsertLessonItemReceiver.register(this, new LessonInsertLessonItemReceiver.OnLessonInsertLessonItemListener() {
            @Override
            public void onRefresh(List<Long> lessonItemIds) {
                insertLessonItem(lessonItemIds);
            }
        });
    }

    private void initRefreshLayout() {
        // lessonItemList is set by a field initializer, so it already exists here though it is
        // declared further down; the adapter keeps this same list instance.
        mAdapter = new LessonItemAdapter(LessonActivity.this, lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chapter rows share the flat list with items, so taps on chapters are ignored and
                // only items open a detail screen.
                LessonItem lessonItem = ((LessonItem) parent.getAdapter().getItem(position));
                if(!lessonItem.isChapter()){
                    toDetail(lessonItem);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads only the items, not the lesson itself.
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        // Load-more is turned off and its callback left empty, since getData fetches the whole
        // list in one response.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Called after each successful getLesson, so it may run many times; removeAllActions keeps
     * actions from piling up.
     */
    protected void initTitleBar() {
        mTitleBar.setTitle(lesson.getName());
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.removeAllActions();
        // A use time above 1 adds a text action for setting class hours; 1 or less shows the home
        // icon instead.
        if(lesson.getUseTime() > 1){
            mTitleBar.addAction(new TitleBar.TextAction("设置课时") {
                @Override
                public void performAction(View view) {
                    LessonItemSetTimeActivity.actionStart(LessonActivity.this, lesson);
                }
            });
        } else {
            mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
                @Override
                public void performAction(View view) {
                    onToHomeClicked();
                }
            });
        }
    }

    /**
     * Makes the button draggable: the touch listener moves it with the finger and turns only a
     * near-stationary press into a click.
     */
    private void initQiangDa(){
        llQiangDa.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Last and origin both start at the press point; last follows the finger,
                    // origin stays put for the tap test on release.
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();//event.getX()是获取当前touch在控件上的坐标 而event.getRawX()是获取当前touch在屏幕上的坐标
                        originX = event.getRawX();
                        lastY = event.getRawY();
                        originY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 pixels of the press on both axes counts as a tap:
                        // pressed at (100, 200) and released at (105, 207) clicks, released at
                        // (115, 200) only drags.
                        if(Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10){
                            v.performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //v.getX()是获取当前view控件的位置
                        v.setX(v.getX() + event.getRawX() - lastX);
                        v.setY(v.getY() + event.getRawY() - lastY);
                        // Updating last after each move makes every step add only the distance
                        // since the previous event, not since the press.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                // Returning true consumes every event, so the view's own click handling never
                // starts; only the performClick above reaches onClick.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        this.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
        // Each receiver registered in initView is released here.
        LessonRefreshReceiver.unregister(this, lessonRefreshReceiver);
        LessonItemRefreshReceiver.unregister(this, lessonItemRefreshReceiver);
        LessonInsertLessonItemReceiver.unregister(this, lessonInsertLessonItemReceiver);
    }

    private void getLesson(){
        RequestParams params = new RequestParams();
        // Sends the intent copy's id on the first load and the server copy's id on later reloads.
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonDetail", params, new HttpBaseHandler<LessonDetail>(this) {
            @Override
            public BaseResult<LessonDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonDetail>>(){});
            }

            @Override
            public void onSuccess(LessonDetail lessonDetail, Header[] headers) {
                // The server copy replaces the intent copy before any of the fields below are
                // read.
                lesson = lessonDetail.getLesson();
                // Publishing is offered only when the lesson's user id equals the signed-in user's
                // id.
                if(lesson.getUserId() == PreferenceUtil.getUserId()){
                    tvPublish.setVisibility(View.VISIBLE);
                } else {
                    tvPublish.setVisibility(View.GONE);
                }
                Log.i("lessonItem","LessonUseTime lesson:" + lesson.getUseTime());
                mAdapter.setLessonTypeId(lesson.getLessonTypeId());
                initTitleBar();
                if(lesson.isAssignToTeacher()){
                    tvManage.setText("老师管理");
                }
                mAdapter.setIsAssignToTeacher(lesson.isAssignToTeacher());
                // Adding chapters, adding items and inserting items are offered only for lesson
                // type 0; any other type hides all three buttons.
                if(lesson.getLessonTypeId() == 0){
                    tvAddChapter.setVisibility(View.VISIBLE);
                    tvAddItem.setVisibility(View.VISIBLE);
                    tvInsertItem.setVisibility(View.VISIBLE);
                } else {
                    tvAddChapter.setVisibility(View.GONE);
                    tvAddItem.setVisibility(View.GONE);
                    tvInsertItem.setVisibility(View.GONE);
                }
                // Items load only after the lesson details, so the adapter already has the lesson
                // type and assignment flag when rows are drawn.
                getData();
            }
        });
    }

    /**
     * dataList holds the response as sent; lessonItemList is its flattened form that the adapter
     * shows.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(LessonActivity.this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonDetailItem>>>(){});
            }

            @Override
            public void onSuccess(List<LessonDetailItem> lessonItems, Header[] headers) {
                // Cleared and refilled rather than replaced, so one list instance lasts for the
                // whole activity.
                dataList.clear();
                dataList.addAll(lessonItems);
                setLessonItem();
                // An empty response shows the empty-state layout in place of the list.
                if(dataList.size() > 0){
                    rlEmpty.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Flattens top-level items and chapters into one list: an item is added as is, a chapter is
     * marked expanded and followed by all its items. For item A and chapter C holding B1 and B2,
     * the list becomes A, C, B1, B2.
     */
    private void setLessonItem(){
        lessonItemList.clear();
        for(LessonDetailItem detailItem : dataList){
            if(detailItem.isItem){
                lessonItemList.add(detailItem.lessonItem);
            } else {
                detailItem.lessonChapter.setExpand(true);
                lessonItemList.add(detailItem.lessonChapter);
                lessonItemList.addAll(detailItem.lessonChapter.getLessonItemList());
            }
        }
        // The adapter holds lessonItemList itself, so only a change notice is needed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * These ids match the listeners set in the generated binder; every bound click arrives here
     * and is routed by view id.
     */
    @OnClick({R.id.llEdit, R.id.llItem, R.id.llStudent, R.id.tvInsertItem, R.id.tvOrder, R.id.tvAddChapter, R.id.tvAddNew, R.id.tvAddItem, R.id.llQiangDa, R.id.tvPublish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llEdit:
                LessonAddActivity.actionStart(this, lesson);
                break;
            case R.id.tvAddChapter:
                LessonItem lessonItem = new LessonItem();
                lessonItem.setLessonId(lesson.getId());
                LessonAddChapterActivity.actionStart(this, lessonItem);
                break;
            case R.id.tvInsertItem:
                // Clearing the chosen chapter makes the insert that follows go in at top level,
                // with chapterId 0.
                chooseChapter = null;
                ChooseCooperateLessonListActivity.actionStart(this);
                break;
            case R.id.tvOrder:
                LessonOrderActivity.actionStart(this, lesson);
                break;
            case R.id.tvAddItem:
            case R.id.tvAddNew:
                // Reuses the variable declared in the tvAddChapter case, since a switch body is
                // one scope; the item carries only the lesson id and reaches edit as its first
                // argument.
                lessonItem = new LessonItem();
                lessonItem.setLessonId(lesson.getId());
                showChooseTypeDialog(lessonItem);
                break;
            case R.id.tvPublish:
                // Lessons assigned to teachers publish through LessonTeacherActivity, others
                // through LessonUserActivity; both get true.
                if(lesson.isAssignToTeacher()){
                    LessonTeacherActivity.actionStart(this, lesson, true);
                } else {
                    LessonUserActivity.actionStart(this, lesson, true);
                }
                break;
            case R.id.llStudent:
                LessonUserCountActivity.actionStart(this, lesson);
                break;
            case R.id.llItem:
                LessonItemCountActivity.actionStart(this, lesson);
                break;
            case R.id.llQiangDa:
                SelectClassActivity.actionStart(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the type picker; on a choice it builds a new item holding the chosen type, game type
     * and lesson id, and hands it to edit together with the passed item, which goes on unchanged.
     */
    public void showChooseTypeDialog(LessonItem lessonItem) {
        dialog = new LessonItemTypeDialog(this, new LessonItemTypeDialog.IOnChooseLessonItemTypeListener() {
            @Override
            public void onChoose(LessonItemType lessonItemType) {
                dialog.dismiss();
                LessonItem innerLessonItem = new LessonItem();
                innerLessonItem.setItemType(lessonItemType.getType());
                innerLessonItem.setLessonId(lesson.getId());
                innerLessonItem.setGameType(lessonItemType.getGameType());
                edit(lessonItem, innerLessonItem);
            }
        });
        dialog.show();
    }

    /**
     * Remembers the chapter for the insert that follows, then opens the same chooser as
     * tvInsertItem.
     */
    public void showChooseCooperateLesson(LessonItem lessonItem){
        chooseChapter = lessonItem;
        ChooseCooperateLessonListActivity.actionStart(this);
    }

    /**
     * Copies the lesson's use time, owner id and assignment flag onto the new item, then opens the
     * editor for its type; game items may first need a game picked, and AI, SEARCH_QUESTION and
     * AI_MARK go through checkGroup. A type not listed here opens nothing.
     */
    public void edit(LessonItem lessonItem, LessonItem innerLessonItem) {
        innerLessonItem.setLessonUseTime(lesson.getUseTime());
        innerLessonItem.setLessonUserId(lesson.getUserId());
        innerLessonItem.setIsAssignToTeacher(lesson.isAssignToTeacher());
        switch (innerLessonItem.getItemType()) {
            case LessonItemType.TEXT:
                LessonAddTextActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.VIDEO:
                LessonAddCourseActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.RESOURCE:
                LessonAddResourceActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.MINDMAP:
                LessonAddMindMapActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.EXAM:
                LessonAddExamActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.QUESTIONNAIRE:
                LessonAddQuestionnaireActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.DISCUSS:
                LessonAddDiscussActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.PICTURE:
                LessonAddPictureActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.QUESTION:
                LessonAddQuestionActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.HOMEWORK:
                LessonAddHomeworkActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.TEST:
                LessonAddTestActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.GAME:
                // game type not chosen yet: let the user pick one first
                if(innerLessonItem.getGameType() == -1){
                    // The picker starts on index 0; an index past the labels is ignored rather
                    // than passed on.
                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_game), gameNames, 0,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(which >= gameNames.length){
                                        return;
                                    }
                                    // The picked index itself is used as the game type.
                                    toGame(innerLessonItem, which, lessonItem);
                                }
                            },
                            getString(R.string.yes),
                            getString(R.string.no));
                } else {
                    // A game type already set by the type dialog skips the picker.
                    toGame(innerLessonItem, innerLessonItem.getGameType(), lessonItem);
                }
                break;
            case LessonItemType.EBOOK:
                LessonAddEbookActivity.actionStart(this, lessonItem, innerLessonItem);
                break;
            case LessonItemType.AI:
                checkGroup(lessonItem, innerLessonItem, LessonItemType.AI);
                break;
            case LessonItemType.SEARCH_QUESTION:
                checkGroup(lessonItem, innerLessonItem, LessonItemType.SEARCH_QUESTION);
                break;
            case LessonItemType.AI_MARK:
                checkGroup(lessonItem, innerLessonItem, LessonItemType.AI_MARK);
                break;
        }
    }

    /**
     * A which value matching none of the six constants opens nothing.
     */
    private void toGame(LessonItem innerLessonItem, int which, LessonItem lessonItem) {
        if(which == LessonGameType.CATEGORY){
            LessonAddGameCategoryActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        } else
        if(which == LessonGameType.TRUEFALSE){
            LessonAddGameTrueFalseActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        } else
        if(which == LessonGameType.SUPERCATEGORY){
            LessonAddGameSuperCategoryActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        } else
        if(which == LessonGameType.FILLBLANK){
            LessonAddGameFillBlankActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        } else
        if(which == LessonGameType.GROUPCOMPETITION){
            LessonAddGameGroupCompetitionActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        } else
        if(which == LessonGameType.CHOICE){
            LessonAddGameChoiceActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
        }
    }

    /**
     * Opens the detail screen for an item's type; chapters never reach here because the item click
     * skips them.
     */
    private void toDetail(LessonItem lessonItem){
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
            case LessonItemType.GAME:
                // Game items open the feedback screen with the argument "2" rather than a
                // game-specific detail screen.
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2");
                break;
            case LessonItemType.EBOOK:
                // An e-book id of 0 opens nothing.
                if(lessonItem.getEbookId() == 0){
                    return;
                }
                // The preview page comes from the resource root, with the e-book id in the path
                // and pageCount=1 in the query.
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + lessonItem.getEbookId() + "?pageCount=1", lessonItem.getName());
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

    public void showGame(LessonItem lessonItem){
        // The page path comes from getGameUrl, appended to the resource root.
        WebViewLandActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + getGameUrl(lessonItem), lessonItem.getName());
    }

    /**
     * Builds the game page path from game type and item id: a category game with id 42 gives
     * /Game/Category/index.html?id=42. An unmatched game type returns an empty string, so showGame
     * then opens the resource root alone.
     */
    public String getGameUrl(LessonItem lessonItem){
        String url = "";
        if(lessonItem.getGameType() == LessonGameType.CATEGORY){
            url = "/Game/Category/index.html?id=" + lessonItem.getId();
        } else
        if(lessonItem.getGameType() == LessonGameType.TRUEFALSE){
            url = "/Game/TrueFalse/index.html?id=" + lessonItem.getId();
        } else
        if(lessonItem.getGameType() == LessonGameType.SUPERCATEGORY){
            url = "/Game/SuperCategory/index.html?id=" + lessonItem.getId();
        } else
        if(lessonItem.getGameType() == LessonGameType.FILLBLANK){
            url = "/Game/FillBlank/index.html?id=" + lessonItem.getId();
        } else
        if(lessonItem.getGameType() == LessonGameType.GROUPCOMPETITION){
            url = "/Game/GroupCompetition/index.html?id=" + lessonItem.getId();
        } else
        if(lessonItem.getGameType() == LessonGameType.CHOICE){
            url = "/Game/Choice/index.html?id=" + lessonItem.getId();
        }
        return url;
    }

    /**
     * null means the groups have not been fetched yet; once getGroup fills it, later clears reuse
     * it without a request.
     */
    private List<Group> lessonGroupList = null;
    /**
     * With one group or none, the item's data is cleared with group id 0; with more, the user
     * picks a class first.
     */
    public void clearStudentData(LessonItem lessonItem) {
        if(lessonGroupList == null){
            getGroup(lessonItem);
        } else {
            if(lessonGroupList.size() <= 1){
                clearStudentLessonItemData(lessonItem, 0L);
            } else {
                showChooseClassDialog(lessonItem);
            }
        }
    }

    /**
     * Fetches and caches the lesson's groups, then goes on exactly as clearStudentData does once
     * the list is loaded.
     */
    private void getGroup(LessonItem lessonItem){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> groupList, Header[] headers) {
                lessonGroupList = new ArrayList<>();
                lessonGroupList.addAll(groupList);
                if(lessonGroupList.size() <= 1){
                    clearStudentLessonItemData(lessonItem, 0L);
                } else {
                    showChooseClassDialog(lessonItem);
                }
            }
        });
    }

    /**
     * Asks the server whether the lesson has groups. If it does, the editor for the given type
     * opens; if not, a confirm dialog with a type-specific message offers to open
     * LessonUserActivity, with false, to set the lesson's users.
     */
    private void checkGroup(LessonItem lessonItem, LessonItem innerLessonItem, int lessonItemType){
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lesson/CheckLessonGroup", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean isHasGroup, Header[] headers) {
                if(isHasGroup){
                    if(lessonItemType == LessonItemType.AI) {
                        LessonAddAiActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
                    } else if(lessonItemType == LessonItemType.SEARCH_QUESTION) {
                        LessonAddSearchQuestionActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
                    } else if(lessonItemType == LessonItemType.AI_MARK) {
                        LessonAddAiMarkActivity.actionStart(LessonActivity.this, lessonItem, innerLessonItem);
                    }
                } else {
                    if(lessonItemType == LessonItemType.AI) {
                        DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_ai_set_lesson_user),
                                mContext.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Confirming opens the lesson user screen; the no button
                                        // only closes the dialog.
                                        LessonUserActivity.actionStart(LessonActivity.this, lesson, false);
                                    }
                                }, mContext.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else if(lessonItemType == LessonItemType.AI_MARK) {
                        DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_aimark_set_lesson_user),
                                mContext.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LessonUserActivity.actionStart(LessonActivity.this, lesson, false);
                                    }
                                }, mContext.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // Reached for SEARCH_QUESTION, the only other type edit passes in.
                        DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_search_question_set_lesson_user),
                                mContext.getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LessonUserActivity.actionStart(LessonActivity.this, lesson, false);
                                    }
                                }, mContext.getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }
            }
        });
    }

    private void showChooseClassDialog(final LessonItem lessonItem){
        // One slot more than the groups, because index 0 is the all-classes entry and group i sits
        // at index i + 1.
        String[] classNames = new String[lessonGroupList.size() + 1];
        classNames[0] = "所有班级";
        for(int i = 0;i < lessonGroupList.size();i++){
            classNames[i + 1] = lessonGroupList.get(i).getName();
        }
        DialogLoader.getInstance().showSingleChoiceDialog(this, "请选择要清理数据的班级", classNames, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long groupId = 0L;
                        // Index 0, or any index outside the group range, keeps group id 0, which
                        // clears all classes; with groups of ids 7 and 9, choosing index 2 clears
                        // group 9.
                        if(which > 0 && which <= lessonGroupList.size()){
                            groupId = lessonGroupList.get(which - 1).getId();
                        }
                        clearStudentLessonItemData(lessonItem, groupId);
                    }
                },
                getString(R.string.yes),
                getString(R.string.no));
    }

    private void clearStudentLessonItemData(LessonItem lessonItem, long groupId){
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getId());
        // A group id of 0 leaves the groupId parameter out of the request.
        if(groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/ClearStudentData", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                // Reloads the items after the clear so the list shows current data.
                getData();
            }
        });
    }

    private void insertLessonItem(List<Long> lessonItemIds){
        // A null or empty id list sends no request.
        if(lessonItemIds == null || lessonItemIds.size() == 0){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        // chapterId 0 inserts at top level, used when no chapter was chosen.
        params.put("chapterId", chooseChapter == null ? 0 : chooseChapter.getId());
        String ids = "";
        // Joins the ids with commas and no trailing comma: ids 3, 5 and 8 give "3,5,8".
        for(Long id : lessonItemIds){
            if(ids.length() == 0){
                ids = id + "";
            } else {
                ids += (","+id);
            }
        }
        params.put("lessonItemIds", ids);
        httpClient.post("/lesson/InsertLessonItem", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                getData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Collects the local paths of the picked images, in the order the selector returns
            // them.
            List<String> imageList = new ArrayList<>();
            for(LocalMedia localMedia : images){
                imageList.add(localMedia.getPath());
            }
            // A fresh list per pick keeps files from an earlier run out of this one.
            fileInfoList = new ArrayList<>();
            uploadFile(imageList);
        }
    }

    /**
     * Uploads the images one at a time: each success records the result, drops the first path and
     * recurses, and an empty list opens LessonAddAudioActivity with all recorded files. Three
     * images give three uploads in order, then the audio page with three entries. If an upload
     * never reports success, the rest are not sent and the page does not open. The passed list is
     * emptied as it goes.
     */
    private void uploadFile(final List<String> imageList){
        if(imageList.size() > 0){
            UploadDialog.uploadFile(this, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    fileInfoList.add(fileInfo);
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        } else {
            LessonAddAudioActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/teah5/audioweike", "语音微课", fileInfoList);
        }
    }

    private float lastX,lastY;//保存移动轨迹的上一刻位置的坐标
    private float originX,originY;//最初的位置

    /**
     * Opens the score ranking for one item of this lesson.
     */
    public void toScoreRank(LessonItem lessonItem) {
        LessonExamScoreRankActivity.actionStart(this, lesson, lessonItem);
    }
}

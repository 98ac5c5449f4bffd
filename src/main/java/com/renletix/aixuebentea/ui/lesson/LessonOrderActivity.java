/*
 * Lets the user reorder a lesson's chapters and items and save that order. initView reads the
 * lesson, attaches the adapter and loads the lesson's structure. The structure is flattened into
 * one list, in which each chapter is followed by its items. Save posts that list's order,
 * broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemOrderAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonOrderActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    Lesson lesson;
    /**
     * dataList keeps the server's nested structure. lessonItemList is the flat list given to the
     * adapter and read by save.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private LessonItemOrderAdapter mAdapter;

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonOrderActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lesson.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        getData();
    }

    private void initListView() {
        // The lesson type id is passed to the adapter as well as to setLessonItem, where type 0
        // makes every chapter's items editable.
        mAdapter = new LessonItemOrderAdapter(this, lessonItemList, lesson.getLessonTypeId());
        listView.setAdapter(mAdapter);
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
     * Each successful load replaces dataList and rebuilds the flat list.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> data, Header[] headers) {
                dataList.clear();
                dataList.addAll(data);
                setLessonItem();
            }
        });
    }

    /**
     * The flat list is cleared first, so a reload does not duplicate entries. For structure [item
     * A, chapter C with items X and Y], the list becomes A, C, X, Y.
     */
    private void setLessonItem() {
        lessonItemList.clear();
        for (LessonDetailItem detailItem : dataList) {
            // Stand-alone items are always marked editable.
            if (detailItem.isItem) {
                detailItem.lessonItem.setCanEdit(true);
                lessonItemList.add(detailItem.lessonItem);
            } else {
                // A chapter is added as an entry of its own, set to expanded, ahead of its items.
                detailItem.lessonChapter.setExpand(true);
                lessonItemList.add(detailItem.lessonChapter);
                // A chapter's items become editable when the lesson type is 0 or the chapter
                // allows editing. Otherwise they are added without setting that flag.
                if (lesson.getLessonTypeId() == 0 || detailItem.lessonChapter.canEdit()) {
                    for (LessonItem item : detailItem.lessonChapter.getLessonItemList()) {
                        item.setCanEdit(true);
                    }
                }
                lessonItemList.addAll(detailItem.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    /**
     * The save posts whatever order lessonItemList holds at the moment Save is tapped, with
     * chapters and items in the same sequence.
     */
    private void save() {
        RequestParams params = new RequestParams();
        params.put("LessonId", lesson.getId());
        for (int i = 0; i < lessonItemList.size(); i++) {
            LessonItem lessonItem = lessonItemList.get(i);
            params.put("LessonItemId[" + i + "]", lessonItem.getId());
            params.put("ChapterId[" + i + "]", lessonItem.getChapterId());
            // Order is 1-based. For the list A, C, X, Y, LessonItemId[0] is A's id with Order 1,
            // and LessonItemId[3] is Y's id with Order 4, and each entry also sends its ChapterId.
            params.put("Order[" + i + "]", i + 1);
        }
        httpClient.post("/lesson/SetLessonItemOrder", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Other screens are told to refresh before this one closes. A failed save leaves
                // the screen open.
                LessonItemRefreshReceiver.sendBroadcast(LessonOrderActivity.this);
                finish();
            }
        });
    }
}

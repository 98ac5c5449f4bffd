/*
 * Lets the user choose one lesson period and assign it to chosen items of a lesson. initView reads
 * the lesson from the intent, shows the default period, and builds the adapter over lessonItemList
 * before requesting the lesson's detail rows. setLessonItem then flattens those rows into that
 * same list. Picking a period in the dialog updates lessonTime. Saving posts that period with the
 * comma-joined chosen item ids, then broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.ChooseLessonItemAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemSetTimeActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;

    /**
     * This is a 1-based period number, while the dialog works with 0-based indexes. The default of
     * 1 shows "第1课时" until the user picks another.
     */
    private int lessonTime = 1;

    private ChooseLessonItemAdapter mAdapter;
    /**
     * dataList keeps the server rows as received. lessonItemList is the flattened list the adapter
     * was built with, so it is only cleared and refilled, never reassigned.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    private List<LessonItem> lessonItemList = new ArrayList<>();
    Lesson lesson;

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonItemSetTimeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lesson.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_item_set_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lesson must be read here, before getData, which posts lesson.getId().
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvLessonTime.setRightString("第" + lessonTime + "课时");

        initListView();
        // Only one request is made per screen. The list stays empty until the detail rows arrive.
        getData();
    }

    private void initListView() {
        mAdapter = new ChooseLessonItemAdapter(this, lessonItemList);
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(LessonItemSetTimeActivity.this) {

            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> content, Header[] headers) {
                dataList.clear();
                dataList.addAll(content);
                setLessonItem();
            }
        });
    }


    /**
     * Item rows are added as they are. A chapter row adds the chapter, marked expanded, followed
     * by all of its items. For example, rows [chapter C with items a and b, item d] become [C, a,
     * b, d].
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

    @OnClick({R.id.stvLessonTime, R.id.tvCancel, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvLessonTime:
                // Converts lessonTime to the dialog's 0-based index: a lessonTime of 3 preselects
                // index 2. The guard keeps index 0 when lessonTime is not positive.
                int checkedItem = 0;
                if (lessonTime > 0) {
                    checkedItem = lessonTime - 1;
                }
                // There is one option per period of the lesson. If getUseTime is 3, the options
                // are 第1课时, 第2课时 and 第3课时. A use time of 0 gives an empty list.
                final String[] lessonTimes = new String[lesson.getUseTime()];
                for (int i = 0; i < lesson.getUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this, getString(R.string.select_lesson_item_time),
                        lessonTimes,
                        checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any index at or past the end of the options is ignored and
                                // leaves the current period unchanged.
                                if (which >= lessonTimes.length) {
                                    return;
                                }
                                // Stores the choice back as 1-based, so choosing index 0 sets
                                // lessonTime to 1. The label shows the same option text.
                                lessonTime = which + 1;
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void save() {
        RequestParams params = new RequestParams();
        params.put("LessonTime", lessonTime);

        // Refuses to send anything when no item is chosen and shows a toast instead.
        List chooseLessonItemIdList = mAdapter.getChooseLessonItemIdList();
        if (chooseLessonItemIdList.size() == 0) {
            CommonUtils.showToast("请选择学程小节");
            return;
        }
        String lessonItemIds = "";
        // Joins the ids with commas and puts no separator before the first one. For example, ids
        // 5, 7 and 9 give "5,7,9".
        for (int i = 0; i < chooseLessonItemIdList.size(); i++) {
            if (StringUtil.isEmpty(lessonItemIds)) {
                lessonItemIds += chooseLessonItemIdList.get(i);
            } else {
                lessonItemIds += "," + chooseLessonItemIdList.get(i);
            }
        }
        params.put("lessonItemIds", lessonItemIds);
        httpClient.post("/lesson/SetLessonItemTime", params, new HttpBaseHandler<String>(LessonItemSetTimeActivity.this) {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                // The base handling runs first. The broadcast then lets registered listeners
                // reload their lesson items before this screen closes.
                super.onSuccess(content, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonItemSetTimeActivity.this);
                finish();
            }
        });
    }
}

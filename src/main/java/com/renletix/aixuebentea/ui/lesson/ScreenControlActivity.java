/*
 * Lets a teacher cast one item of a lesson to a chosen class's screen and stop the cast. On start,
 * initView loads the lesson's classes into groupList and the lesson's items into a single-choice
 * list. The class comes from a dialog on stvGroup and the item from the list's checked row. tvPlay
 * and tvStop both go through screenControl, whose success callback swaps which of the two is
 * visible. That visibility is the only record of an active cast: while tvStop shows, the class
 * cannot be changed.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏控制：选一个班级和学程的一个小节，投到该班级的屏幕上，或结束投屏。
 */
public class ScreenControlActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvPlay)
    TextView tvPlay;
    @Bind(R.id.tvStop)
    TextView tvStop;

    /**
     * Read from the launch intent in initView; every request sends its id.
     */
    private Lesson lesson;
    private List<Group> groupList = new ArrayList<>();
    /**
     * null 表示未选班级
     */
    private Group selectGroup;
    /**
     * Index-aligned with itemNameList, so a checked list row indexes straight into this list.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private List<String> itemNameList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Passes the lesson as a serializable extra under BUNDLE_LESSON, where initView reads it back.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, ScreenControlActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lesson.getName() + " - " + getString(R.string.lesson_screen_control);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        // The adapter wraps itemNameList itself, so getData edits that list in place and calls
        // notifyDataSetChanged instead of replacing it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, itemNameList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // Starts in the not-casting state with only tvPlay visible, which also leaves the class
        // picker unlocked.
        tvStop.setVisibility(View.GONE);
        getGroup();
        getData();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_control;
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> groups, Header[] headers) {
                super.onSuccess(groups, headers);
                // Only fills groupList. The names are built when the dialog opens, so a tap before
                // this reply shows an empty dialog.
                groupList.clear();
                groupList.addAll(groups);
            }
        });
    }

    /**
     * 学程的小节，章节行不能投屏，只列小节
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> list, Header[] headers) {
                lessonItemList.clear();
                itemNameList.clear();
                // Rows without a lessonItem (chapter rows) are skipped in both lists together. For
                // example, [chapter, A, B] gives the names [A, B], and row 1 maps to B.
                for (LessonDetailItem detailItem : list) {
                    if (detailItem.getLessonItem() != null) {
                        lessonItemList.add(detailItem.getLessonItem());
                        itemNameList.add(detailItem.getLessonItem().getName());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * type 1 投屏，2 结束投屏
     */
    private void screenControl(final int type) {
        // A class is required for both starting and stopping.
        if (selectGroup == null) {
            CommonUtils.showToast("请选择班级");
            return;
        }
        int position = listView.getCheckedItemPosition();
        // Only casting needs an item. INVALID_POSITION means no row is checked, and the size check
        // keeps the get below from going out of range.
        if (type == 1 && (position == ListView.INVALID_POSITION || position >= lessonItemList.size())) {
            CommonUtils.showToast("请选择小节");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("groupId", selectGroup.getId());
        params.put("type", type);
        // Stopping (type 2) sends no item id, just the lesson and the class.
        if (type == 1) {
            params.put("lessonItemId", lessonItemList.get(position).getId());
        }
        httpClient.post("/lesson/ScreenControl", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // 投屏中不能换班级，结束后才能重新投
                if (type == 1) {
                    // Swapping the buttons here, only after the server accepts, is what locks or
                    // unlocks stvGroup in onClick.
                    tvPlay.setVisibility(View.GONE);
                    tvStop.setVisibility(View.VISIBLE);
                    CommonUtils.showToast("投屏中");
                } else {
                    tvPlay.setVisibility(View.VISIBLE);
                    tvStop.setVisibility(View.GONE);
                    CommonUtils.showToast("已结束投屏");
                }
            }
        });
    }

    @OnClick({R.id.stvGroup, R.id.tvPlay, R.id.tvStop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGroup:
                // tvStop visible means a cast is running. Changing selectGroup then would make the
                // next stop request send a different groupId.
                if (tvStop.getVisibility() == View.VISIBLE) {
                    CommonUtils.showToast("投屏中，不能更换班级");
                    return;
                }
                String[] items = new String[groupList.size()];
                // Preselects the current class by id; with no selection or no match it falls back
                // to index 0.
                int selectIndex = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    items[i] = groupList.get(i).getName();
                    if (selectGroup != null && selectGroup.getId() == groupList.get(i).getId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        ScreenControlActivity.this,
                        getString(R.string.select_group),
                        items,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a choice index outside groupList.
                                if (which >= groupList.size()) {
                                    return;
                                }
                                // Picking a class only updates selectGroup and its label; nothing
                                // is sent until tvPlay or tvStop is tapped.
                                selectGroup = groupList.get(which);
                                stvGroup.setRightString(selectGroup.getName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.tvPlay:
                // Type 1 casts the checked item; type 2 below stops the cast.
                screenControl(1);
                break;
            case R.id.tvStop:
                screenControl(2);
                break;
        }
    }
}

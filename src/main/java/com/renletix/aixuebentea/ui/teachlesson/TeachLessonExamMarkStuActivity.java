/*
 * Lists the students of the teacher's marking group for one lesson item in a grid, and hands a
 * tapped student to the marking screen. The lesson item arrives as a serializable intent extra and
 * drives the title, the request parameter and every marking launch. One list object is shared by
 * the adapter and the network callback, and each successful fetch rewrites it in place before
 * notifying the grid. An empty result switches the stateful container to its empty view.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.teachlesson.TeachLessonExamStuGridAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.LessonExamMarkNewActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachLessonExamMarkStuActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    private static String GROUP_ID_BUNDLE = "paper_mark_group_group_id";

    @Bind(R.id.gridView)
    GridView gridView;

    /**
     * Set only in initView from the intent extra; every later use assumes initView has already
     * run.
     */
    private LessonItem lessonItem;

    private TeachLessonExamStuGridAdapter adapter;
    /**
     * Passed to the adapter by reference, so getData clears and refills this very instance instead
     * of replacing it.
     */
    private List<User> userList = new ArrayList<>();
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonExamMarkStuActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "批阅 - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        gridView.setOnItemClickListener(this);
        adapter = new TeachLessonExamStuGridAdapter(this, userList);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Refetching on each resume, not just once in initView, means marks made on the screen
        // opened from onItemClick show up as soon as the user returns.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_stu_mark;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is resolved through the grid's adapter; only the id and name are
        // copied into the feedback sent to the marking screen.
        User user = (User) parent.getAdapter().getItem(position);
        LessonUserFeedback userFeedback = new LessonUserFeedback();
        userFeedback.setUserId(user.getId());
        userFeedback.setUserName(user.getName());
        // Users with a non-empty mark name use the overload with the extra true argument, and all
        // other users use the shorter overload.
        if(StringUtil.isNotEmpty(user.getMarkName())){
            LessonExamMarkNewActivity.actionStart(this, lessonItem, userFeedback, true);
        }else {
            LessonExamMarkNewActivity.actionStart(this, lessonItem, userFeedback);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/GetMarkGroupStudent", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String response) {
                // fastjson needs the anonymous TypeReference subclass to see the full generic type
                // BaseResult<List<User>>.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> list, Header[] headers) {
                userList.clear();
                userList.addAll(list);
                adapter.notifyDataSetChanged();

                //判断是否显示空视图
                if(list.size() == 0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}

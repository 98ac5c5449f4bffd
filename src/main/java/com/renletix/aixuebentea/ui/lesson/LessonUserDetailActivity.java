/*
 * Shows one user's work through a lesson as a flat list of chapters and items, and opens the
 * matching per-type detail screen when an item is picked. The lesson and the feedback record come
 * in as serializable Intent extras set by actionStart. initView reads them, attaches the adapter,
 * and then either fetches the user's profile first (when the feedback has no user name) or calls
 * getData directly. getData replaces dataList with the server's entries, and setLessonItem
 * flattens them into lessonItemList, the list the adapter was built with.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemUserAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDetailItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonUserDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;

    /**
     * Raw server entries; each is either a single item or a chapter with child items, and
     * setLessonItem rebuilds the displayed list from them.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    /**
     * Passed to the adapter in initListView and afterwards only cleared and refilled, each time
     * followed by notifyDataSetChanged.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private Lesson lesson;
    private LessonUserFeedback lessonUserFeedback;
    private LessonItemUserAdapter mAdapter;
    /**
     * Stays false when the Intent has no show-detail extra, as with the three-argument
     * actionStart; it is handed to the adapter once, in initListView.
     */
    private boolean showDetail = false;

    public static void actionStart(Context context, Lesson lesson, LessonUserFeedback lessonUserFeedback){
        Intent intent = new Intent(context, LessonUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }
    public static void actionStart(Context context, Lesson lesson, LessonUserFeedback lessonUserFeedback, boolean showDetail){
        Intent intent = new Intent(context, LessonUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }
    @Override
    protected String getPageTitle() {
        // With a user name A and lesson name B the title reads "A - B"; with no user name it is
        // just B, and getUserInfo later sets the combined form once the name arrives.
        if(StringUtil.isEmpty(lessonUserFeedback.getUserName())) {
            return lesson.getName();
        } else {
            return lessonUserFeedback.getUserName() + " - " + lesson.getName();
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_user_detail;
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read before anything else because getPageTitle, getUserInfo and getData all
        // read lesson and lessonUserFeedback.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        showDetail = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        // The adapter is attached before any request starts, so the success callbacks can call
        // notifyDataSetChanged on mAdapter.
        initListView();
        // An empty user name means the feedback lacks profile data; getUserInfo fills it in and
        // then calls getData itself, so only one of the two paths starts the list load.
        if(StringUtil.isEmpty(lessonUserFeedback.getUserName())) {
            getUserInfo();
        } else {
            getData();
        }
    }

    private void initListView() {
        mAdapter = new LessonItemUserAdapter(this, lessonItemList, showDetail);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy, so the activity is registered with the base
        // class only while it exists.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getUserInfo() {
        RequestParams params = new RequestParams();
        // timCode joins the stored school prefix and the user id with an underscore; for example,
        // prefix S1 and user id 42 give "S1_42".
        params.put("timCode", PreferenceUtil.getSchoolPre() + "_" + lessonUserFeedback.getUserId());
        httpClient.post("/user/GetUserInfo", params, new HttpBaseHandler<User>(this) {
            @Override
            public BaseResult<User> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User arg, Header[] headers) {
                // The profile is copied into the same feedback object that toDetail later passes
                // to detail screens, so those screens receive the name, code and photo too.
                lessonUserFeedback.setUserPhoto(arg.getPhoto());
                lessonUserFeedback.setUserCode(arg.getCode());
                lessonUserFeedback.setUserName(arg.getName());
                // The title bar is updated here directly, using the same "user - lesson" format as
                // getPageTitle.
                mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lesson.getName());
                // The item list is requested only from this success path, so it loads after the
                // profile has been filled in.
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GetUserLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> arg, Header[] headers) {
                // Clearing first makes each response replace the list rather than add to it.
                dataList.clear();
                dataList.addAll(arg);
                setLessonItem();
            }
        });
    }

    /**
     * Flattens the entries in order: an item entry adds its lessonItem, and a chapter entry adds
     * the chapter itself, marked expanded, followed by all of its items. For example, [item X,
     * chapter C with items y and z] becomes [X, C, y, z].
     */
    private void setLessonItem() {
        lessonItemList.clear();
        for(LessonDetailItem item : dataList) {
            if(item.isItem) {
                lessonItemList.add(item.lessonItem);
            } else {
                item.lessonChapter.setExpand(true);
                lessonItemList.add(item.lessonChapter);
                lessonItemList.addAll(item.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the detail screen for the item's type, passing the item and the shared feedback
     * record. A type that has no case in this switch does nothing.
     */
    public void toDetail(LessonItem lessonItem) {
        switch (lessonItem.getItemType()) {
            case LessonItemType.EXAM: //测验
                LessonExamMarkNewActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.QUESTIONNAIRE: //调查
                LessonQuestionnaireUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.DISCUSS: //讨论
                LessonDiscussUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.PICTURE: //图片讨论
                LessonPictureUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.QUESTION: //问答/提问
                LessonQuestionUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.HOMEWORK: //作业
                LessonHomeworkUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case LessonItemType.TEST: //考试
                LessonTestUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
        }
    }
}

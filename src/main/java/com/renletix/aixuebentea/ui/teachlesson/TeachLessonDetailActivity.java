/*
 * Shows one item of a lesson in a fragment chosen by the item's type, and moves between items
 * through server calls. actionStart carries a Lesson and a LessonItem as intent extras. initView
 * reads them and starts a 5-second loop that records study time in a local DAO. initData either
 * asks the server for the current item or uses the given one; types 4 and 10 hand off to other
 * activities, while the rest get a title, a content fragment and a description panel. A broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, passes video playback state to a
 * VideoFragment. When the shown item's video has finished or been downloaded, the receiver reports
 * the item as finished to the server.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.AiFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.AiMarkFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.BaseItemFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.DefaultFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.DiscussFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.EbookFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.GameFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.HomeworkFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.MindMapFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.PictureFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.QuestionFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.QuestionnaireFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.ResourceFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.SearchQuestionFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.TextFragment;
import com.renletix.aixuebentea.ui.teachlesson.fragment.VideoFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ReceiveActionType;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.UploadStudyTimeUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class TeachLessonDetailActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the LessonItem; the Lesson travels under ConstantsUtil.BUNDLE instead.
     */
    private static String bundleItem = "bundle_lesson_item";

    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Description overlay: the title bar action shows it and the iv_back click hides it.
     */
    @Bind(R.id.rvContent)
    RelativeLayout rvContent;
    @Bind(R.id.llComment)
    LinearLayout llComment;

    /**
     * Fetched in the constructor; setFragment uses it to swap the item fragment into fl_content.
     */
    protected FragmentManager fm;
    Lesson lesson;
    LessonItem lessonItem;
    /**
     * The fragment currently shown in fl_content. It stays null until setFragment assigns it. The
     * llNext click and the receiver read it.
     */
    BaseItemFragment fragment = null;
    LessonItemTimeDao lessonItemTimeDao;

    private Handler mHandler;
    private Runnable mRunnable;
    private MyReceiver receiver = new MyReceiver();

    /**
     * Both models are passed as Serializable extras and read back with getSerializableExtra.
     * preItem and nextItem also call this to open a fresh instance for the neighbouring item.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(bundleItem, lessonItem);
        context.startActivity(intent);
    }

    public TeachLessonDetailActivity() {
        fm = getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置屏幕常亮,防止息屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The receiver listens for four actions for the whole life of the activity. onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter(ReceiveActionType.ACTION_SWITCH_TO_PLAY);
        filter.addAction(ReceiveActionType.ACTION_FINISH_PLAY_VIDEO);
        filter.addAction(ReceiveActionType.ACTION_WATCH_TIME);
        filter.addAction(ReceiveActionType.ACTION_FINISH_DOWNLOAD_VIDEO);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra leaves these null, and the id and type checks in initData then fail.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) getIntent().getSerializableExtra(bundleItem);

        lessonItemTimeDao = new LessonItemTimeDao(this);

        // Records 5 seconds of study time for the item every 5 seconds, skipping the first tick
        mHandler = new Handler();
        // The first run comes right away through post, while isFirst is still true, so nothing is
        // saved on it. For example, if the screen is open for 12 s, the runs happen at 0, 5 and 10
        // s. Only the last two save, so 10 s is recorded.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFirst) {
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5L);
                }
                isFirst = false;
                mHandler.postDelayed(this, 5000L);
            }
        };
        // The runnable reschedules itself every time it runs, so the loop lasts until onDestroy
        // removes it.
        mHandler.post(mRunnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_detail;
    }

    @Override
    protected void initData() {
        // An id of 0 means no specific item was chosen, so the server supplies the lesson's
        // current item. getData repeats the same dispatch on that result.
        if (lessonItem.getId() == 0) {
            getData();
        } else {
            // Type 4 opens the exam detail screen if the item is finished and the exam screen if
            // not. Type 10 opens the test screen. Both call finish, so this activity does not stay
            // underneath.
            if (lessonItem.getItemType() == 4) {
                if (lessonItem.isFinish()) {
                    TeachLessonExamDetailActivity.actionStart(this, lesson, lessonItem);
                } else {
                    TeachLessonExamActivity.actionStart(this, lesson, lessonItem);
                }
                finish();
            } else if (lessonItem.getItemType() == 10) {
                TeachLessonTestActivity.actionStart(this, lesson, lessonItem);
                finish();
            } else {
                // setFragment sets the title text and the content fragment. setTitleBar then adds
                // the description action, and setDescribe fills the description panel.
                setFragment();
                setTitleBar();
                setDescribe(lessonItem.getDescribe());
            }
        }
    }

    private void setTitleBar() {
        // Items of type 0 and 9 get no title bar action. Every other type gets a text action that
        // reveals the rvContent overlay.
        if (lessonItem.getItemType() != 0 && lessonItem.getItemType() != 9 && lessonItem.getItemType() != 10) {
            // Clearing the actions first keeps a repeated call from adding a second action.
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction("描述") {
                @Override
                public void performAction(View view) {
                    rvContent.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        // The response is parsed as BaseResult<LessonItem>. Only onSuccess acts on it, so on
        // failure the screen is left without a fragment.
        httpClient.post("/lessonTeacher/GetCurrentLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                // Replaces the field, so later pre/next requests, the comment screen and the
                // receiver all use the server's item.
                TeachLessonDetailActivity.this.lessonItem = lessonItem;
                if (TeachLessonDetailActivity.this.lessonItem.getItemType() == 4) {
                    if (TeachLessonDetailActivity.this.lessonItem.isFinish()) {
                        TeachLessonExamDetailActivity.actionStart(TeachLessonDetailActivity.this, lesson, TeachLessonDetailActivity.this.lessonItem);
                    } else {
                        TeachLessonExamActivity.actionStart(TeachLessonDetailActivity.this, lesson, TeachLessonDetailActivity.this.lessonItem);
                    }
                    finish();
                } else if (TeachLessonDetailActivity.this.lessonItem.getItemType() == 10) {
                    TeachLessonTestActivity.actionStart(TeachLessonDetailActivity.this, lesson, TeachLessonDetailActivity.this.lessonItem);
                    finish();
                } else {
                    setFragment();
                    setTitleBar();
                    setDescribe(TeachLessonDetailActivity.this.lessonItem.getDescribe());
                }
            }
        });
    }

    private void setFragment() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Example title: lesson time 3, name X, type 1, requirement R and recommended time 20 give
        // "【课时3】X（学习要求:R）（建议学习时间:20分钟）". The first bracket is yellow, and R and "20分钟" are red.
        if (lessonItem.getLessonTime() > 0) {
            SpannableString ss = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        }
        ssb.append(lessonItem.getName());
        // The study requirement appears only for types 0–3, and only when it is non-empty and not
        // "无".
        if (
                (lessonItem.getItemType() == 0
                        || lessonItem.getItemType() == 1
                        || lessonItem.getItemType() == 3
                        || lessonItem.getItemType() == 2
                )
                        && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())
                        && !lessonItem.getStudyRequirementName().equals("无")
        ) {
            ssb.append("（");
            ssb.append("学习要求:");
            SpannableString ss = new SpannableString(lessonItem.getStudyRequirementName());
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append("）");
        }
        // The recommended time is shown for every type except 11, and only when it is positive.
        if (lessonItem.getRecommendStudyTime() > 0 && lessonItem.getItemType() != 11) {
            ssb.append("（");
            ssb.append("建议学习时间:");
            SpannableString ss = new SpannableString(lessonItem.getRecommendStudyTime() + "分钟");
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            ssb.append("）");
        }
        mTitleBar.setTitle(ssb);

        FragmentTransaction ft = fm.beginTransaction();
        // Types 0, 1, 2, 3 and 12 also show the comment button. Case 4 assigns nothing, since both
        // callers redirect type 4 before reaching here. Any type not listed, including 10, gets
        // DefaultFragment.
        switch (lessonItem.getItemType()) {
            case 0:
                fragment = new TextFragment();
                llComment.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment = new VideoFragment();
                llComment.setVisibility(View.VISIBLE);
                break;
            case 2:
                fragment = new ResourceFragment();
                llComment.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment = new MindMapFragment();
                llComment.setVisibility(View.VISIBLE);
                break;
            case 4:
                break;
            case 5:
                fragment = new QuestionnaireFragment();
                break;
            case 6:
                fragment = new DiscussFragment();
                break;
            case 7:
                fragment = new PictureFragment();
                break;
            case 8:
                fragment = new QuestionFragment();
                break;
            case 9:
                fragment = new HomeworkFragment();
                break;
            case 11:
                fragment = new GameFragment();
                break;
            case 12:
                fragment = new EbookFragment();
                llComment.setVisibility(View.VISIBLE);
                break;
            case 13:
                fragment = new AiFragment();
                break;
            case 14:
                fragment = new SearchQuestionFragment();
                break;
            case 15:
                fragment = new AiMarkFragment();
                break;
            default:
                fragment = new DefaultFragment();
                break;
        }

        // Each item fragment receives the whole LessonItem under ConstantsUtil.BUNDLE.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem);
        fragment.setArguments(bundle);
        ft.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved. This can happen when setFragment is reached from the HTTP callback in getData.
        ft.commitAllowingStateLoss();
    }

    /**
     * An empty description commits nothing, so the panel stays as laid out. Otherwise
     * "{SERVER_PATH}" is replaced with the resource root URL, and the text is handed to a
     * TaskContentFragment in the flContent container.
     */
    private void setDescribe(String describe) {
        android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(describe)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, describe.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            t.replace(R.id.flContent, fragment);
            t.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.llList, R.id.llPre, R.id.llNext, R.id.iv_back, R.id.llComment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Only hides the overlay; the activity stays open.
                rvContent.setVisibility(View.GONE);
                break;
            case R.id.llList:
                // Going to the item list closes this screen.
                TeachLessonItemListActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                // The current fragment gets a chance to save before the next item is requested.
                // The llPre click does not call saveWhenNext.
                if (fragment != null) {
                    fragment.saveWhenNext();
                }
                nextItem();
                break;
            case R.id.llComment:
                TeachLessonItemCommentActivity.actionStart(this, lessonItem);
                break;
        }
    }

    /**
     * Sends the current lesson and item ids and receives the previous item. On success it opens a
     * new instance for that item and finishes this one, so each item gets its own timer and
     * receiver.
     */
    public void preItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/PreItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                actionStart(TeachLessonDetailActivity.this, lesson, lessonItem);
                finish();
            }
        });
    }

    /**
     * Same flow as preItem, but the server returns the item after the current one.
     */
    public void nextItem() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/NextItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                actionStart(TeachLessonDetailActivity.this, lesson, lessonItem);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
        new UploadStudyTimeUtil(this).saveStudyTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Without this, the handler would keep saving 5 s of study time every 5 s after the screen
        // is gone.
        mHandler.removeCallbacks(mRunnable);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Shared with mRunnable, so the skip happens only on the loop's first run.
     */
    boolean isFirst = true;

    /**
     * The title bar text comes from setFragment instead, because it depends on the item.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Maps the action string to a code from 0 to 3 and then acts on the code. Any other action
     * keeps -1 and matches no case.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int action = -1;
            switch (intent.getAction()) {
                case ReceiveActionType.ACTION_SWITCH_TO_PLAY:
                    action = 0;
                    break;
                case ReceiveActionType.ACTION_FINISH_PLAY_VIDEO:
                    action = 1;
                    break;
                case ReceiveActionType.ACTION_WATCH_TIME:
                    action = 2;
                    break;
                case ReceiveActionType.ACTION_FINISH_DOWNLOAD_VIDEO:
                    action = 3;
                    break;
            }

            switch (action) {
                case 0:
                    Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
                    // Only a VideoFragment is updated. It receives the play position, the watched
                    // positions, the watch time, and the question list when the list is non-empty.
                    if (fragment instanceof VideoFragment) {
                        int playPositon = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
                        int[] pauseTime = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
                        int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
                        List courseTimeQuestionList = (List) intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST);
                        if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
                            ((VideoFragment) fragment).setCourseTimeQuestionList(courseTimeQuestionList);
                        }
                        ((VideoFragment) fragment).setWatchTime(watchTime);
                        ((VideoFragment) fragment).setWatchPercent(pauseTime);
                        ((VideoFragment) fragment).setPlayPosition(playPositon);
                    }
                    break;
                case 1:
                    Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
                    // The id defaults to 0 when the extra is absent. The report is made only for
                    // the item on screen that is not yet finished.
                    long itemId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_LESSON_ITEM_ID, 0);
                    if (lessonItem.getId() == itemId) {
                        if (!lessonItem.isFinish()) {
                            onWatchVideoFinish();
                        }
                    }
                    break;
                case 2:
                    Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
                    break;
                case 3:
                    // The download broadcast carries the item id under ConstantsUtil.BUNDLE, not
                    // under BUNDLE_VIDEO_LESSON_ITEM_ID.
                    long lessonItemId = intent.getLongExtra(ConstantsUtil.BUNDLE, 0);
                    if (lessonItem.getId() == lessonItemId) {
                        if (!lessonItem.isFinish()) {
                            onWatchVideoFinish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reports the current item finished with FinishLessonItem. Only after that succeeds does it
     * call checkUserFinish, so the two requests run in order.
     */
    private void onWatchVideoFinish() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/FinishLessonItem", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                checkUserFinish();
            }
        });
    }

    private void checkUserFinish() {
        RequestParams params = new RequestParams();
        // The lesson id is taken from the item, not from the lesson field.
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lessonTeacher/CheckUserFinish", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                Integer.parseInt(s);
            }
        });
    }
}

/*
 * Plays a video full screen, taking its playback state from the launching screen and handing the
 * state back when it closes. actionStart packs the file, position, watch-percent array, flags and
 * watch time into extras, and optionally the timed-question list with its source id and type.
 * initView reads these back into XtPlayer. A registered receiver treats ACTION_MIN_PLAY_VIDEO as a
 * back press. onDestroy broadcasts ACTION_SWITCH_TO_PLAY with the player's latest position, watch
 * percent, watch time and question list before disposing the player.
 */
package com.renletix.aixuebentea.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.video.XtPlayer;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ReceiveActionType;

import java.io.Serializable;
import java.util.List;

public class FullScreenActivity extends BaseActivity {

    private static final String BUNDLE_IS_LOCAL = "bundle_is_local";

    @Bind(R.id.xtplay)
    XtPlayer mVideoView;

    private int currentPosition;
    /**
     * Replaced by the intent extra in initView, which is null if the caller gave none.
     */
    private int[] watchPercent = new int[3];
    private FileInfo videoFile;
    /**
     * Created with the activity; it is registered in onCreate and unregistered in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();
    private boolean isLocal;
    private boolean isDragProgress;
    private int watchTime = 0;

    List<CourseTimeQuestion> courseTimeQuestionList;

    private long sourceId;
    private int sourceType;

    /**
     * Starts the player without timed questions: initView then reads a null list and zero source
     * id and type, and skips setCourseTimeQuestion.
     */
    public static void actionStart(Context context, FileInfo videoFile, int currentPosition, int[] watchPercent, boolean isLocal, boolean isDragProgress, int watchTime) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, videoFile);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, currentPosition);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPercent);
        intent.putExtra(BUNDLE_IS_LOCAL, isLocal);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, isDragProgress);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, FileInfo videoFile, int currentPosition, int[] watchPercent, boolean isLocal, boolean isDragProgress, int watchTime, List<CourseTimeQuestion> courseTimeQuestionList, long sourceId, int sourceType) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, videoFile);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, currentPosition);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, watchPercent);
        intent.putExtra(BUNDLE_IS_LOCAL, isLocal);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, isDragProgress);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, watchTime);
        // The list is stored as Serializable, so the List implementation passed in has to be
        // serializable for the extra to be written.
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST, (Serializable) courseTimeQuestionList);
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, sourceId);
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, sourceType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    /**
     * Left empty, so this screen requests no orientation here.
     */
    @Override
    protected void setScreenOrientation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Listens only for the minimize action, so another screen can close this one by broadcast.
        IntentFilter filter = new IntentFilter(ReceiveActionType.ACTION_MIN_PLAY_VIDEO);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
        // Missing extras fall back to 0 or false, and to null for the array, list and file.
        watchPercent = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
        videoFile = (FileInfo) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        isLocal = intent.getBooleanExtra(BUNDLE_IS_LOCAL, false);
        isDragProgress = intent.getBooleanExtra(ConstantsUtil.BUNDLE_VIDEO_IS_DRAG_PROGRESS, false);
        watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
        courseTimeQuestionList = (List<CourseTimeQuestion>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST);
        sourceId = intent.getLongExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, 0);
        sourceType = intent.getIntExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 0);

        mVideoView.setFullScreen(true);
        mVideoView.setVideoFile(videoFile);
        // isPlay stays false during setup; onResume later sets it to true and resets playStatus to
        // 0.
        mVideoView.isPlay = false;
        mVideoView.setCurrentPosition(currentPosition);
        mVideoView.setWatchPercent(watchPercent);
        mVideoView.setDragProgress(isDragProgress);
        mVideoView.setWatchTime(watchTime);
        // Timed questions are applied only when a non-empty list was passed.
        if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
            mVideoView.setCourseTimeQuestion(courseTimeQuestionList, sourceId, sourceType);
        }
        // Below API 23, disk or network use on this thread is only logged. A leaked SQLite or
        // closable object ends the process, because of penaltyDeath.
        if (Build.VERSION.SDK_INT < 23) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
        }
    }

    @Override
    protected void onDestroy() {
        // The broadcast is built before dispose, so the player's getters still return its live
        // position, watch percent and watch time.
        Intent intent = new Intent(ReceiveActionType.ACTION_SWITCH_TO_PLAY);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, mVideoView.getCurrentPosition());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION, mVideoView.getWatchPercent());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, mVideoView.getWatchTime());
        intent.putExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST, (Serializable) courseTimeQuestionList);
        sendBroadcast(intent);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mVideoView != null) {
            mVideoView.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp while visible and removed again in onStop.
        ProjectApp.addActivity(this);
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProjectApp.removeActivity(this);
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_MIN_PLAY_VIDEO is in the filter, and it is handled like the back key.
            switch (action) {
                case ReceiveActionType.ACTION_MIN_PLAY_VIDEO:
                    onBackPressed();
                    break;
            }

        }
    }
}

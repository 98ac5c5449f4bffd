/*
 * A video player view built on MediaPlayer and a SurfaceView, with tap, double-tap and swipe
 * gestures for menus, play and pause, seeking, volume and brightness, a speed popup, and a
 * scrolling danmaku comment layer fetched from and posted to the server. Playback runs play →
 * playVideo (via the handler) → playPrepareAsync → onPrepared, which starts a one-second timer.
 * Each tick reaches the handler to update the clock, report watch time by broadcast and open timed
 * question dialogs. playStatus (0 idle or ended, 1 playing, 2 paused), isPrepared and errorRetried
 * are shared by the click, touch, surface and player callbacks. Seek-bar checkpoints near 30, 50
 * and 80 percent, or long viewing, broadcast that the course is finished. dispose stops the timer
 * and releases the player, surface and danmaku view.
 */
package com.renletix.aixuebentea.ui.widget.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.MediaPlayerSpeedListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.MinVideoWindowReceiver;
import com.renletix.aixuebentea.dialog.CourseTimeQuestionDialog;
import com.renletix.aixuebentea.dialog.InputTextDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.course.CourseDanMu;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.ui.common.FullScreenActivity;
import com.renletix.aixuebentea.ui.widget.EasyProgress;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.crash.LogHelper;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ReceiveActionType;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 自定义mediaplayer
 */
public class XtPlayer extends LinearLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, View.OnTouchListener {
    private Context mContext;
    /**
     * Loading indicator. playVideo shows it, and so does a gesture seek on release; onPrepared,
     * onSeekComplete and a failed retry hide it.
     */
    private EasyProgress view;
    SurfaceView surfaceView;
    ImageView imgPlay, imgScreen, imgMin, imgReplay;
    LinearLayout linMenu, linTitle;
    /**
     * Video being played, set through setVideoFile; play returns early when it or its path is
     * null.
     */
    private FileInfo videoFile;
    TextView txtName, txtEndTime, txtNowTime, tvTips, txtSpeed;
    SeekBar seekBarVideo;
    ImageView pause;
    SurfaceHolder holder;
    /*
     * 0 初始化未播放或播放结束 1 播放 2 暂停
     */
    public int playStatus = 0;
    /**
     * isMiniModel makes a finish also call the server; isSendFinishMsg stops the long-viewing
     * finish from firing twice; isAdded blocks re-marking a checkpoint while progress stays inside
     * its window; showDanmu tracks the danmaku toggle.
     */
    private boolean isFullScreen = false, enableFastForward, isMiniModel,
            isSendFinishMsg, showDanmu, isAdded;
    /**
     * Whether the seek bar accepts dragging; init reads it from the view's tag, and screen passes
     * it on to full screen.
     */
    boolean isDragProgress = false;
    /**
     * Set once playVideo runs; tells surfaceCreated to resume at the saved position when the
     * surface comes back.
     */
    public boolean isPlay;
    MediaPlayer mediaPlayer;
    /**
     * Timer and task that post a position tick every second; each onPrepared recreates them, and a
     * destroyed surface or dispose cancels them.
     */
    Timer timer;
    TimerTask timeTask;
    /**
     * Values 0 to 2 are the playStatus states; the handler also uses 0, 5 and 6 as message codes,
     * and the literal 1 for position ticks.
     */
    private final int XT_PLAYER_INIT = 0, XT_PLAYER_PLAY = 1, XT_PLAYER_PAUSE = 2, FILE_NOT_FOUND = 5, FILE_FOUND = 6;
    /**
     * currentPosition is the position in ms saved when the surface is destroyed mid-playback, used
     * by surfaceCreated to resume. questionDialogCount counts open question dialogs, so playback
     * resumes only after the last one is saved.
     */
    private int currentPosition, questionDialogCount;
    /**
     * Passed to each question dialog, and to full screen together with the question list.
     */
    private long sourceId;
    private int sourceType;
    String tag = "xtplay";
    /**
     * Current speed as text; "1.0" is normal speed, and the value must parse as a float for
     * setPlayerSpeed.
     */
    private String speed = "1.0";
    /**
     * Speed choices in popup order, handed to the speed list adapter.
     */
    private List<String> speedList = new ArrayList<>(Arrays.asList("1.5", "1.25", "1.0", "0.75"));
    private List<CourseTimeQuestion> courseTimeQuestionList = new ArrayList<>();
    private DanmakuContext danmakuContext;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    /**
     * Parser that yields an empty set, so the danmaku view starts empty and entries arrive only
     * through addDamu.
     */
    private BaseDanmakuParser mBaseDanmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    Date date;
    /**
     * Times of the last two taps; two taps less than 500 ms apart count as a double tap.
     */
    long mLastTime = 0, mCurTime = 0;
    /**
     * lastPosition is the start point requested by play and applied in onPrepared. errorPosition
     * is where the last error hit; onPrepared uses it once to resume after a rebuild and then
     * clears it.
     */
    int lastPosition = 0, errorPosition = 0;
    /**
     * True after one error has triggered a rebuild, until onPrepared succeeds; a second error in
     * that window ends playback.
     */
    boolean errorRetried;
    /**
     * False while a player is being prepared; swipes and the release action are ignored until
     * onPrepared sets it back.
     */
    public boolean isPrepared = true;
    View previewView;
    MediaPlayerSpeedListAdapter speedListAdapter;
    LinearLayout llDanMuContainer, llDanMu;
    ImageView imgDanMu;
    TextView tvSendDanmu;
    DanmakuView danmakuView;
    private EasyPopup mCirclePop;

    /**
     * Checkpoint flags: index 0 is near 30%, 1 near 50%, 2 near 80%. Each becomes 1 when the seek
     * bar passes through its window, and all three together trigger the finish report.
     */
    private int[] watchPercent = new int[3];
    /**
     * watchTime counts played seconds since the last 5-second report; watchTotalTime counts all
     * played seconds and can be seeded by setWatchTime.
     */
    int watchTime = 0, watchTotalTime = 0;

    /**
     * Inflates the layout and binds views and listeners, then creates the handler last. Listeners
     * that use the handler fire only on later user or player events, after the handler exists.
     */
    public XtPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.widget_mediaplayer, this, true);
        init(attrs);
        initSpeedPop();
        event();
        // No-argument Handler bound to the constructing thread's looper. Timer ticks and the
        // network check run on other threads and reach the views only through its messages.
        handler = new Handler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        date = new Date(msg.arg1);
                        txtNowTime.setText(videoDate(msg.arg1));

                        // Only ticks while playing are counted, so paused time and ticks before
                        // start are not reported as watched.
                        if (playStatus == XT_PLAYER_PLAY) {
                            watchTime++;
                            watchTotalTime++;
                            // Every fifth played second, a broadcast reports 5 seconds for this
                            // video and the counter restarts; ticks 1 to 5 send one report, ticks
                            // 6 to 10 the next.
                            if (watchTime >= 5) {
                                Intent intent = new Intent(ReceiveActionType.ACTION_WATCH_TIME);
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, videoFile.getCourseType());
                                intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 5);
                                getContext().sendBroadcast(intent);
                                watchTime = 0;

                            }

                            // Long-viewing finish: after more than 900 played seconds on a video
                            // longer than 900000 ms, the finish is reported, and isSendFinishMsg
                            // stops repeats.
                            if (watchTotalTime > 15 * 60 && !isSendFinishMsg && videoLength > 15 * 60 * 1000)
                                finishWatchCourse();

                        }

                        // Question time points are compared in whole seconds, so a question at 120
                        // opens on the first tick past 120 s, for example at 121000 ms.
                        long second = msg.arg1 / 1000;
                        if (courseTimeQuestionList.size() > 0) {
                            // Each unanswered question already passed opens its own dialog and is
                            // marked answered at once, so later ticks skip it. Seeking to 200 s
                            // past questions at 100 and 150 opens two dialogs, with the count at
                            // 2.
                            for (CourseTimeQuestion courseTimeQuestion : courseTimeQuestionList) {
                                if (second > courseTimeQuestion.getTimePoint() && !courseTimeQuestion.isAnswer()) {
                                    pause();
                                    questionDialogCount++;
                                    courseTimeQuestion.setIsAnswer(true);
                                    CourseTimeQuestionDialog dialog = new CourseTimeQuestionDialog(getContext(), courseTimeQuestion, sourceId, sourceType, new CourseTimeQuestionDialog.OnSaveAnswerListener() {
                                        @Override
                                        public void onSave(boolean isRight) {
                                            // Playback resumes only when the last open dialog is
                                            // saved; the count is floored at 0 before resuming.
                                            questionDialogCount--;
                                            if (questionDialogCount <= 0) {
                                                questionDialogCount = 0;
                                                start();
                                                if (isRight) {
                                                    CommonUtils.showToast("恭喜，全部答对");
                                                }
                                            }
                                        }
                                    });
                                    // The dialog cannot be dismissed without saving, so every
                                    // opened dialog eventually lowers the count.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        }

                        break;
                    // Sent by play when the local file is missing or the URL check fails; the play
                    // overlay is shown again so the user can retry.
                    case FILE_NOT_FOUND:
                        Toast.makeText(getContext(), "视频文件不存在", Toast.LENGTH_SHORT)
                                .show();
                        pause.setVisibility(View.VISIBLE);
                        imgPlay.setImageResource(R.drawable.play);
                        break;
                    // arg1 carries the start position given to play.
                    case FILE_FOUND:
                        playVideo(msg.arg1);
                        break;
                    case XT_PLAYER_INIT:

                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Binds the child views, sets the initial icons and listeners, reads the drag flag from the
     * view tag and sets up danmaku. It ends in the idle state with the loader hidden.
     */
    public void init(AttributeSet attrs) {
        previewView = findViewById(R.id.texture_preview);
        view = (EasyProgress) findViewById(R.id.pb);
        layoutPlay = (RelativeLayout) findViewById(R.id.layoutPlay);
        linMenu = (LinearLayout) findViewById(R.id.lin_menu);
        linTitle = (LinearLayout) findViewById(R.id.lin_title);
        txtName = (TextView) findViewById(R.id.txt_name);
        surfaceView = (SurfaceView) findViewById(R.id.surface_video);
        imgPlay = (ImageView) findViewById(R.id.img_play);
        imgScreen = (ImageView) findViewById(R.id.img_screen);
        imgMin = (ImageView) findViewById(R.id.imgMinWindow);
        imgReplay = (ImageView) findViewById(R.id.img_replay);
        txtNowTime = (TextView) findViewById(R.id.txt_NowTime);
        txtEndTime = (TextView) findViewById(R.id.txt_EndTime);
        seekBarVideo = (SeekBar) findViewById(R.id.seekBar_video);
        pauseRL = (LinearLayout) findViewById(R.id.lin_begin);
        pause = (ImageView) findViewById(R.id.img_begin);
        tvTips = (TextView) findViewById(R.id.tvTips);
        txtSpeed = findViewById(R.id.txtSpeed);
        holder = surfaceView.getHolder();
        // Push-buffer surface type for MediaPlayer output; newer platform versions ignore this
        // setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 缓冲
        imgPlay.setImageResource(R.drawable.play);
        imgScreen.setImageResource(R.drawable.fill_screen);
        imgReplay.setImageResource(R.drawable.replay);
        // A tag of "true" enables dragging, any other tag text gives false, and no tag keeps the
        // default false.
        if (getTag() != null) {
            isDragProgress = Boolean.parseBoolean(getTag().toString());
        }

        setDragProgress(isDragProgress);
        imgPlay.setOnClickListener(this);
        imgScreen.setOnClickListener(this);
        imgMin.setOnClickListener(this);
        imgReplay.setOnClickListener(this);
        txtSpeed.setOnClickListener(this);

        initDanmu();

        // Hides the menu and title bar; a surface click posts it 5 s after showing the bar and
        // removes it when hiding the bar.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                linMenu.setVisibility(GONE);
                linTitle.setVisibility(GONE);
            }
        };
        surfaceView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                surfaceClicked = true;
                if (linMenu.getVisibility() == View.GONE) {
                    linMenu.setVisibility(View.VISIBLE);
                    linTitle.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(View.GONE);
                    linTitle.setVisibility(View.GONE);
                }
                // Double tap: a second click within 500 ms of the previous one also starts,
                // resumes or pauses playback, in addition to the menu toggle above.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                long time = mCurTime - mLastTime;
                if (time < 500) {
                    if (playStatus == XT_PLAYER_INIT) {
                        imgPlay.setImageResource(R.drawable.pause);
                        play(0);// 请求播放视频
                    } else if (playStatus == XT_PLAYER_PAUSE) {// 再次播放暂停
                        imgPlay.setImageResource(R.drawable.pause);
                        start();
                    } else {
                        imgPlay.setImageResource(R.drawable.play);
                        pause();
                        pause.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Touch events also go to onTouch, which handles tap, double tap and swipe gestures.
        surfaceView.setOnTouchListener(this);

        // Centre play overlay: hides itself, then starts, resumes or pauses depending on
        // playStatus.
        pause.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                if (playStatus == XT_PLAYER_INIT) {
                    imgPlay.setImageResource(R.drawable.pause);
                    play(0);// 请求播放视频
                } else if (playStatus == XT_PLAYER_PAUSE) {// 再次播放暂停
                    imgPlay.setImageResource(R.drawable.pause);
                    start();
                } else {
                    imgPlay.setImageResource(R.drawable.play);
                    pause();

                }

            }
        });

        playStatus = XT_PLAYER_INIT;
        view.setVisibility(GONE);
    }

    /**
     * Builds the 180 dp speed popup over the speed list. A choice updates speed and the button
     * label, and applies at once only if a player exists; otherwise onPrepared applies it.
     */
    public void initSpeedPop() {
        mCirclePop = new EasyPopup(getContext())
                .setContentView(R.layout.mediaplayer_speed_list)
                .setFocusAndOutsideEnable(true)
                .setHeight(CommonUtils.dip2px(getContext(), 180))
                .createPopup();
        ListView listView = mCirclePop.getView(R.id.lvSpeed);
        speedListAdapter = new MediaPlayerSpeedListAdapter(getContext(), speedList);
        listView.setAdapter(speedListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                speed = parent.getAdapter().getItem(position).toString();
                // The button shows its default label at 1.0 and the chosen value with an X
                // otherwise, for example "1.25X".
                txtSpeed.setText(speed.equals("1.0") ? "倍速" : speed + "X");
                mCirclePop.dismiss();
                if (mediaPlayer != null) {
                    setPlayerSpeed();
                }
            }
        });
    }

    /**
     * Clickable, enabled and focusable are switched together, so a locked bar neither responds to
     * touches nor takes focus; timer updates still move it.
     */
    public void setDragProgress(boolean isDragProgress) {
        seekBarVideo.setClickable(isDragProgress);
        seekBarVideo.setEnabled(isDragProgress);
        seekBarVideo.setFocusable(isDragProgress);
    }

    public void event() {
        // Surface lifecycle. When the surface goes away mid-playback, the position is saved and
        // the player and timer are torn down. surfaceCreated then rebuilds the player on the new
        // surface from that position.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.i(tag, "销毁了Holder");
                // Saves only while playing or paused, so an idle or ended player keeps the
                // previously saved position.
                if (mediaPlayer != null && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) {
                    setCurrentPosition(mediaPlayer.getCurrentPosition());
                    destoryMediaPlayer();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timeTask != null) {
                        timeTask.cancel();
                        timeTask = null;
                    }
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.i(tag, "创建了Holder");
                // isPlay is set once playVideo has run, so a surface created before any play does
                // nothing.
                if (isPlay) {
                    play(getCurrentPosition());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                Log.i(tag, "改变了Holder");
            }
        });

        // seekBar视频进度条
        seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the released position only while playing. Releasing the thumb while
                // paused leaves the player where it was, and the next timer tick moves the bar
                // back.
                int max = seekBar.getProgress();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(max);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs for user drags and for timer updates alike, so ordinary playback also marks the
            // checkpoints.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                Log.i("onProgressChanged", "progress：" + progress);
                if (progress != 0 && seekBar.getMax() != 0) {
                    // Floor of the progress share: progress 61000 of max 200000 is 30.5%, which
                    // floors to 30 and falls inside the first window.
                    int percent = (int) Math.floor(((float) progress / (float) seekBar.getMax()) * 100);
                    // The windows are 28-32, 48-52 and 78-82 percent. isAdded allows one mark per
                    // entry into a window and is cleared only when progress lands outside all
                    // three.
                    if (percent >= 28 && percent <= 32) {
                        if (!isAdded) {
                            isAdded = true;
                            watchPercent[0] = 1;
                            saveRecordWhenFinish();
                        }
                    } else if (percent >= 48 && percent <= 52) {
                        if (!isAdded) {
                            isAdded = true;
                            watchPercent[1] = 1;
                            saveRecordWhenFinish();
                        }
                    } else if (percent >= 78 && percent <= 82) {
                        if (!isAdded) {
                            isAdded = true;
                            watchPercent[2] = 1;
                            saveRecordWhenFinish();
                        }
                    } else {
                        isAdded = false;
                    }
                    Log.i("onProgressChanged", "percent：" + percent);
                }
            }

        });
    }

    /**
     * When all three checkpoints are set, they are reset to 0 before reporting, so a later full
     * pass can report again.
     */
    private void saveRecordWhenFinish() {
        Log.i("onProgressChanged", "watchPercent：" + watchPercent[0] + "," + watchPercent[1] + "," + watchPercent[2]);
        if (watchPercent[0] == 1 && watchPercent[1] == 1 && watchPercent[2] == 1) {
            watchPercent[0] = watchPercent[1] = watchPercent[2] = 0;
            finishWatchCourse();
        }
    }

    /**
     * Broadcasts the finish with the video id, course type and lesson item id, and sets
     * isSendFinishMsg, which also makes minimizing send a watch time of 0. In mini mode, the
     * server is told directly as well.
     */
    private void finishWatchCourse() {
        Intent intent = new Intent(ReceiveActionType.ACTION_FINISH_PLAY_VIDEO);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, videoFile.getId());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, videoFile.getCourseType());
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_LESSON_ITEM_ID, videoFile.getLessonItemId());
        getContext().sendBroadcast(intent);
        isSendFinishMsg = true;
        if (isMiniModel) {
            finishLessonOrTask();
        }
    }

    /**
     * The play button cycles idle → play from 0, paused → resume, otherwise pause; the icon is set
     * before the action and shows the next action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_play:// 播放暂停
                if (playStatus == XT_PLAYER_INIT) {
                    imgPlay.setImageResource(R.drawable.pause);
                    play(0);// 请求播放视频
                } else if (playStatus == XT_PLAYER_PAUSE) {// 再次播放暂停
                    imgPlay.setImageResource(R.drawable.pause);
                    start();
                } else {
                    imgPlay.setImageResource(R.drawable.play);
                    pause();
                }
                break;
            case R.id.img_screen: // 全屏显示
                // In full screen, the screen button asks the host by broadcast to leave it rather
                // than opening another full-screen activity.
                if (isFullScreen) {
                    Intent intent = new Intent(ReceiveActionType.ACTION_MIN_PLAY_VIDEO);
                    getContext().sendBroadcast(intent);
                } else {
                    screen();
                }
                break;
            case R.id.img_replay: // 重新播放
                replay();
                break;
            // Minimize pauses first, then broadcasts the video, position, checkpoints and watch
            // time so a small window can continue. Watch time goes out as 0 once the finish has
            // been reported.
            case R.id.imgMinWindow:
                pause();
                MinVideoWindowReceiver.sendBroadcast(getContext(), videoFile, (int) getCurrentTime(), watchPercent, isSendFinishMsg ? 0 : watchTotalTime);
                break;
            case R.id.txtSpeed:
                // Marks the current speed in the list before showing the popup above the button.
                speedListAdapter.setSelectSpeed(speed);
                // 显示在倍速按钮上方
                mCirclePop.showAtAnchorView(txtSpeed, 1, 0, 0, 0);
                break;

            default:
                break;
        }

    }

    /**
     * Finishes starting a freshly prepared player: applies speed and surface, sizes the view,
     * starts and seeks, sets up the seek bar, timer and completion handler, then restores a paused
     * state and settles the flags.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(tag, "onPrepared");
        // Captured first because setPlayerSpeed switches a paused status to playing.
        boolean wasPaused = playStatus == XT_PLAYER_PAUSE;
        try {
            setPlayerSpeed();
            mediaPlayer.setDisplay(holder);
        } catch (Exception ex) {
            Log.i(tag, ex.getMessage());
        }
        try {
            // Duration in ms, kept for the long-viewing check, seek gestures and the tips text.
            videoLength = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SetWH();
        // Playback starts first; the start point is applied with seekTo afterwards.
        mediaPlayer.start();
        if (view != null) {
            view.setVisibility(GONE);
        }
        // The requested start point is applied, then the error resume point, which wins if both
        // are set. errorPosition is cleared, so only the first prepare after an error uses it.
        if (lastPosition > 0) {
            mediaPlayer.seekTo(lastPosition);
        }
        if (errorPosition > 0) {
            mediaPlayer.seekTo(errorPosition);
            errorPosition = 0;
        }

        // The seek bar works in ms, so timer progress maps straight onto the player position.
        int max = mediaPlayer.getDuration();
        seekBarVideo.setMax(max);
        date = new Date(max);
        txtEndTime.setText(videoDate(max));
        // 启动计时器
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }

        timer = new Timer();
        // Runs on the timer's own thread. The position goes to the handler as arg1 for the UI
        // work, and falls back to 0 if the player is gone or throws.
        timeTask = new TimerTask() {
            @Override
            public void run() {
                // 每秒发送当前播放位置，在消息处理里更新界面
                Message msg = new Message();
                msg.what = 1;
                if (mediaPlayer != null) {
                    try {
                        msg.arg1 = mediaPlayer.getCurrentPosition();
                        seekBarVideo.setProgress(mediaPlayer.getCurrentPosition());
                    } catch (Exception e) {
                        msg.arg1 = 0;
                        seekBarVideo.setProgress(0);
                    }

                } else {
                    msg.arg1 = 0;
                    seekBarVideo.setProgress(0);
                }
                handler.sendMessage(msg);
            }
        };
        // First tick at once, then every 1000 ms; the handler counts each tick as one watched
        // second.
        timer.schedule(timeTask, 0, 1000);

        // At the end, the status returns to idle, the player is stopped and the danmaku layer is
        // hidden and paused; a later play builds a new player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playStatus = XT_PLAYER_INIT;
                pause.setVisibility(VISIBLE);
                imgPlay.setImageResource(R.drawable.play);
                mediaPlayer.stop();
                llDanMuContainer.setVisibility(GONE);
                pauseDanmu();
            }
        });

        // Hides the menu and title bar 5 s after playback starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                linMenu.setVisibility(GONE);
                linTitle.setVisibility(GONE);
            }
        }, 5000);

        if (surfaceView != null) {
            surfaceView.setClickable(true);
        }
        // A player rebuilt while paused, for example after the surface came back, is paused again
        // so the user's pause survives the rebuild.
        if (wasPaused) {
            playStatus = XT_PLAYER_PAUSE;
            imgPlay.setImageResource(R.drawable.play);
            mediaPlayer.pause();
            pause.setVisibility(VISIBLE);
        } else {
            playStatus = XT_PLAYER_PLAY;// 准备好，开始播放
        }

        isPrepared = true;
        errorRetried = false;

        // A question dialog still open across a rebuild pauses the new player, so playback waits
        // until the last answer is saved.
        if (questionDialogCount > 0) {
            pause();
        }

    }

    /**
     * Hides the loader shown by a gesture seek.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Log.i(tag, "onSeekComplete");
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(tag, String.valueOf(percent));
        if (mediaPlayer.isPlaying()) {
            // Secondary progress comes from the buffered percent; the max is divided by 100 first
            // in integer math, so max 123456 at 50% gives 1234 × 50 = 61700.
            int position = seekBarVideo.getMax() / 100 * percent;
            seekBarVideo.setSecondaryProgress(position);
        }

    }

    /**
     * Retries once by rebuilding the player at the failing position. Returning true marks the
     * error as handled, so the completion listener is not called for it.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // 当我们点击的视频文件是一个不可到达（无效）的文件的时候，就会进入该回调函数中
        Log.e(tag, "报错了！ " + what + "," + extra);
        // Saved before the rebuild so onPrepared can seek back to it.
        errorPosition = mediaPlayer.getCurrentPosition();
        Log.e(tag, errorPosition + "");
        if (what == 1) {
            Log.e(tag, "视频地址是一个不可到达的地址 ");
        } else {
            Log.e(tag, "未知错误 ");
        }
        if (errorRetried) {
            // A second error before the rebuilt player is prepared stops the rebuilding.
            errorRetried = false;
            errorPosition = 0;
            playStatus = XT_PLAYER_INIT;
            if (view != null) {
                view.setVisibility(GONE);
            }
            if (surfaceView != null) {
                surfaceView.setClickable(true);
            }
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
            pause.setVisibility(View.VISIBLE);
            imgPlay.setImageResource(R.drawable.play);
            return true;
        }
        // First error: it is remembered and the player rebuilt; onPrepared clears errorRetried
        // once the new player is ready.
        errorRetried = true;
        playPrepareAsync();
        return true;
    }

    /**
     * 第一次准备视频播放，播放完之后如果想重新播放 可以调用此方法
     *
     * @param position
     */
    public void play(final int position) {
        // Surface clicks are blocked until onPrepared or a failed retry makes the surface
        // clickable again.
        Log.i("getCurrentPosition4", position + "");
        surfaceView.setClickable(false);
        if (videoFile == null || videoFile.getPath() == null) {
            return;
        }
        final String pathString = videoFile.getPath();

        // Paths starting with "/" are local files, checked on this thread. Anything else is
        // treated as a URL and checked on a new thread because the HTTP check blocks. Either way,
        // the handler then calls playVideo with the position.
        if (pathString.startsWith("/")) {// 本地
            File file = new File(pathString);
            if (file.exists()) {
                Message message = new Message();
                message.what = FILE_FOUND;
                message.arg1 = position;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(FILE_NOT_FOUND);
            }
        } else {
            // 服务地址
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!isNetFileAvailable(pathString)) {
                        handler.sendEmptyMessage(FILE_NOT_FOUND);
                    } else {
                        Message message = new Message();
                        message.what = FILE_FOUND;
                        message.arg1 = position;
                        handler.sendMessage(message);
                    }
                }

            }).start();
        }
    }

    /**
     * Runs on the handler's thread after the source check: shows the danmaku layer when the video
     * qualifies, shows the loader, hides the play overlay and starts asynchronous preparation.
     */
    private void playVideo(int position) {
        if (isShowDanMu()) {
            llDanMuContainer.setVisibility(VISIBLE);
        }
        isPrepared = false;
        if (surfaceView != null) {
            surfaceView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (view != null && view.getVisibility() == GONE) {
            view.setVisibility(VISIBLE);
        }
        pause.setVisibility(GONE);
        isPlay = true;
        imgPlay.setImageResource(R.drawable.pause);
        txtName.setText(videoFile.getName());
        playPrepareAsync();
        // Set after prepareAsync returns; onPrepared arrives later through the creating thread's
        // looper, so it still sees this value.
        lastPosition = position;
    }

    /**
     * Replaces any existing player with a new one that reports prepare, seek, buffering and errors
     * to this view, then prepares it asynchronously; used for the first play and for error
     * retries.
     */
    public void playPrepareAsync() {

        String path = videoFile.getPath();
        if (path == null) {
            return;
        }
        try {
            // The old player is released first, so only one player holds the surface and audio.
            destoryMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音乐流
            mediaPlayer.setOnPreparedListener(this); // 为mediaPlayer注册监听函数
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Uri.parse accepts both the local paths and the URLs that play lets through.
            mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            mediaPlayer.prepareAsync();
            // Danmaku start from the new player's current position, which is 0 before preparation.
            startDanmu();
        } catch (Exception e) {
            LogHelper.uploadLog(getContext(), e);
            Log.e(tag, "缓冲失败：" + e.getMessage());

        }
    }

    /**
     * Applies the speed only on API 23 and later, where PlaybackParams exist; "1.25" becomes
     * 1.25f. A speed change counts as resuming, so a paused status, icon and overlay switch to
     * playing. Errors are printed and ignored.
     */
    private void setPlayerSpeed() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(Float.parseFloat(speed));
                mediaPlayer.setPlaybackParams(playbackParams);
                if (playStatus == XT_PLAYER_PAUSE) {
                    imgPlay.setImageResource(R.drawable.pause);
                    playStatus = XT_PLAYER_PLAY;
                    pause.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the listeners before reset and release, so the old player no longer calls back into
     * this view, then drops the reference. Exceptions are ignored, and the field is cleared only
     * if release succeeds.
     */
    public void destoryMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.setOnSeekCompleteListener(null);
                mediaPlayer.setOnBufferingUpdateListener(null);
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Blocking HTTP request with a 1 s connect timeout and a 2 s read timeout. Only a 200 response
     * counts as available; any other code or IO error counts as missing. It must run off the main
     * thread, as play arranges.
     */
    public boolean isNetFileAvailable(String netUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(netUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000);
            conn.setReadTimeout(2000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 设置宽高
     */
    public void SetWH() {

        // Needs both a player and a surface; the measured size of layoutPlay is the box the video
        // is fitted into.
        if (mediaPlayer == null || surfaceView == null) {
            return;
        }

        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        int viewWidth = layoutPlay.getWidth();
        int viewHeight = layoutPlay.getHeight();

        // 先按高度等比缩放，宽度超出时再按宽度缩放
        int sw = (int) (videoWidth / (videoHeight / (float) viewHeight));
        int sh;
        // Video 1920×1080 in a 1000×500 box: sw = 1920 / 2.16 = 888, which fits, so sh = 500 and
        // the left margin is 56. Video 1280×480 in the same box: sw = 1333 is too wide, so sh =
        // 500 / 1.333 = 375, sw = 1000 and the top margin is 62.
        if (sw > viewWidth) {
            sh = (int) (viewHeight / ((float) sw / viewWidth));
            sw = viewWidth;
        } else {
            sh = viewHeight;
        }
        // Margins centre the picture along the side with spare room; negative spare room is
        // clamped to 0.
        int lw = (viewWidth - sw) < 0 ? 0 : ((viewWidth - sw) / 2);
        int lh = (viewHeight - sh) < 0 ? 0 : ((viewHeight - sh) / 2);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sw, sh);
        params.setMargins(lw, lh, 0, 0);

        surfaceView.setLayoutParams(params);
    }

    /**
     * Resumes an existing player and restarts danmaku from its position; with no player it does
     * nothing, and an idle video needs play instead.
     */
    public void start() {
        if (mediaPlayer != null) {
            playStatus = XT_PLAYER_PLAY;
            mediaPlayer.start();
            startDanmu();
            pause.setVisibility(GONE);
        }
    }

    /**
     * Acts only while actually playing, so a call during preparation or while paused leaves the
     * status unchanged.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playStatus = XT_PLAYER_PAUSE;
            pause.setVisibility(View.VISIBLE);
            mediaPlayer.pause();
            pauseDanmu();
        }
    }

    /**
     * A paused player is resumed first, so the isPlaying check below passes and the replay becomes
     * a seek to 0. An ended or missing player goes through play(0) and is rebuilt.
     */
    public void replay() {
        if (playStatus == XT_PLAYER_PAUSE) {
            start();
        }

        playStatus = XT_PLAYER_PLAY;
        pause.setVisibility(GONE);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
            seekBarVideo.setProgress(0);
        } else {
            play(0);
        }
    }

    /**
     * Stops the player but keeps the reference; the next play builds a new one.
     */
    public void stop() {
        playStatus = XT_PLAYER_INIT;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void setBg(Drawable background) {
        surfaceView.setBackgroundDrawable(background);
    }

    boolean surfaceClicked = true;
    RelativeLayout layoutPlay;
    LinearLayout pauseRL;

    // Handler用来接收消息，来发送Toast
    Handler handler;

    /**
     * Opens the full-screen activity with the current position (0 unless playing or paused),
     * checkpoints, watch time, drag flag and question data, so the same session can continue
     * there.
     */
    public void screen() {
        int currentTime = 0;
        try {
            currentTime = (mediaPlayer != null && (mediaPlayer.isPlaying() || playStatus == XT_PLAYER_PAUSE)) ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {

        }
        FullScreenActivity.actionStart(getContext(), videoFile, currentTime, watchPercent, false, isDragProgress, watchTotalTime,
                courseTimeQuestionList, sourceId, sourceType);
    }

    /**
     * Stores the video and reloads its danmaku; playback is not started.
     */
    public void setVideoFile(FileInfo videoFile) {
        this.videoFile = videoFile;
        invalidate();
        requestLayout();
        getDanMu();
    }

    /**
     * Resets the watch counters and the finish-sent flag before a new video.
     */
    public void initWatchTime() {
        watchTotalTime = 0;
        watchTime = 0;
        isSendFinishMsg = false;
    }

    public void setWatchTime(int watchTime) {
        this.watchTotalTime = watchTime;
    }

    public FileInfo getVideoFile() {
        return videoFile;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        Log.i("setCurrentPosition", currentPosition + "");
        this.currentPosition = currentPosition;
    }

    /**
     * Keeps the caller's array itself when it has exactly 3 entries, so checkpoint marks write
     * into it; anything else is replaced by a fresh zero array.
     */
    public void setWatchPercent(int[] watchPercent) {
        this.watchPercent = watchPercent == null || watchPercent.length != 3 ? new int[3] : watchPercent;
    }

    public int[] getWatchPercent() {
        if (watchPercent == null || watchPercent.length != 3) {
            watchPercent = new int[3];
        }

        return watchPercent;
    }

    public int getWatchTime() {
        return watchTotalTime;
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    /**
     * Tears down in order. Queued handler messages go first, so no pending tick or file message
     * touches released objects, then the timer, player, surface, loader and danmaku view. The
     * released fields are set to null.
     */
    public void dispose() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceView != null) {
            surfaceView.getHolder().getSurface().release();
            surfaceView = null;
        }


        if (view != null) {
            view.cancel();
            view = null;
        }
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Replaces the list reference; its entries are marked answered in place as their dialogs open.
     */
    public void setCourseTimeQuestion(List<CourseTimeQuestion> courseTimeQuestionList, long sourceId, int sourceType) {
        this.courseTimeQuestionList = courseTimeQuestionList;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public void setCourseTimeQuestion(List<CourseTimeQuestion> courseTimeQuestionList) {
        this.courseTimeQuestionList = courseTimeQuestionList;
    }

    /**
     * Touch state: the touched view's size, the down point, the gesture code (1 down, 3 up, 4
     * seek, 5 volume, 6 brightness), baselines taken on down, and the pending seek target, which
     * is -1 when there is none.
     */
    int viewWidth = 0, viewHeight = 0;
    float startX = 0, startY = 0;
    int currentAction = 0, currentVolume = 0, currentLight = 0, maxVolume = 0, maxLight = 255;
    long maxLength = 0, currentTime = -1;
    private long currentValue = -1;
    /**
     * A move must pass 10 px on some axis before a gesture is chosen.
     */
    int minDistance = 10;
    boolean isActionFlag = false;

    /**
     * Returns true to consume the touch sequence. While not prepared it returns false, and a false
     * on down means no later events of that touch arrive.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        viewWidth = v.getWidth();
        viewHeight = v.getHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentAction = 0x01;
                this.currentValue = -1;
                // The tap action runs before the prepared check, so the menu toggle and double tap
                // work even while preparing.
                touchCallBack(currentAction, this.currentValue);
                startX = event.getX();
                startY = event.getY();
                if (!isPrepared) {
                    return false;
                }

                isActionFlag = false;
                // Baselines are taken on touch down, so each move is measured from the start of
                // the gesture rather than added up.
                currentVolume = PhoneUtil.getCurrentVolume(getContext());
                currentLight = PhoneUtil.getScreenBrightness(getContext());
                currentTime = getCurrentTime();
                maxLength = getVideoLength();

                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPrepared) {
                    return false;
                }

                pdAction(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!isPrepared) {
                    return false;
                }
                isActionFlag = false;
                currentAction = 0x03;
                startX = startY = 0;
                // Passes the pending seek target. Only a seek gesture sets it, so volume and
                // brightness swipes end with -1 and no seek.
                touchCallBack(currentAction, this.currentValue);
                this.currentValue = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isPrepared) {
                    return false;
                }

                isActionFlag = false;
                currentAction = 0x03;
                startX = startY = 0;
                touchCallBack(currentAction, this.currentValue);
                this.currentValue = -1;
                break;
        }

        return true;
    }

    /**
     * Locks a gesture on the first move past 10 px: a mostly horizontal move means seek; otherwise
     * it is volume when the touch began on the right half and brightness on the left. Later moves
     * keep the locked gesture even if the finger changes direction.
     */
    private void pdAction(float moveX, float moveY) {
        float offsetX = moveX - startX;
        float offsetY = moveY - startY;
        if (Math.abs(offsetX) < minDistance && Math.abs(offsetY) < minDistance) {
            if (!isActionFlag) {
                return;
            }
        }
        if (isActionFlag) {

        } else if (Math.abs(offsetX) > Math.abs(offsetY)) {
            isActionFlag = true;
            currentAction = 0x04;
        } else {
            // 音量
            isActionFlag = true;
            if (Math.abs(startX) > viewWidth / 2) {
                currentAction = 0x05;
            } else {
                // 亮度
                currentAction = 0x06;
            }
        }

        showActionResult(moveX, moveY, offsetX, offsetY);

    }

    /**
     * Computes and shows the value for the locked gesture, measured from the touch-down baselines.
     */
    private void showActionResult(float moveX, float moveY, float offsetX,
                                  float offsetY) {
        // 进度
        if (this.currentAction == 0x04) {
            // Seek swipes do nothing unless fast forward was enabled.
            if (!enableFastForward) {
                return;
            }
            if (offsetX > 0) {
                System.out.println("右滑+:" + offsetX);
            } else {
                System.out.println("左滑-:" + offsetX);
            }

            // The length falls back to the stored duration; with no duration there is nothing to
            // clamp to, and the swipe is ignored.
            if (maxLength == 0) {
                maxLength = getVideoLength();
                if (maxLength == 0) {
                    return;
                }
            }

            double v = ((double) viewWidth / 100);
            // With a view width of 1000, a 235 px swipe to the right gives 1% = 10 px, so 23.5
            // truncates to 23 and the result is +23000 ms; a left swipe gives a negative step.
            int pd = (int) ((double) offsetX / v) * 1000;// 每滑过1%宽度，前进或后退1秒

            System.out.println(pd);
            if (currentTime == -1) {
                currentTime = getCurrentTime();
            }
            // The target is clamped to 0..length and applied only on release.
            this.currentValue = currentTime + pd;

            if (this.currentValue > maxLength) {
                this.currentValue = maxLength;
            } else if (this.currentValue < 0) {
                this.currentValue = 0;
            }

            touchCallBack(this.currentAction, (int) this.currentValue);

        } else if (this.currentAction == 0x05) {
            // 音量
            if (offsetY > 0) {
                System.out.println("声音-" + offsetY);
            } else {
                System.out.println("声音+" + offsetY);
            }
            // Y grows downward, so dragging up raises the level: -95 px gives pd -3, which adds 3
            // levels to the starting volume.
            int pd = (int) (offsetY / 30);// 每滑动30像素调整一级音量
            int cv = currentVolume - pd;
            // The maximum volume is read once and then cached.
            if (maxVolume == 0) {
                maxVolume = PhoneUtil.getMaxVolume(getContext());
            }
            if (cv > maxVolume) {
                cv = maxVolume;
            } else if (cv < 0) {
                cv = 0;
            }
            PhoneUtil.setVolume(getContext(), cv);
            System.out.println(cv);

            touchCallBack(this.currentAction, cv);
        } else if (this.currentAction == 0x06) {
            // 亮度
            if (offsetY > 0) {
                System.out.println("亮度-" + offsetY);
            } else {
                System.out.println("亮度+" + offsetY);
            }
            // 亮度分为51份，每份5个单位
            double v = ((double) viewHeight / 51);
            // A height of 510 gives 10 px per step; a 47 px upward drag is -4 steps, which raises
            // brightness by 20 on the 0..255 scale.
            int pd = (int) (offsetY / (int) v) * 5;

            int cv = currentLight - pd;

            if (cv > maxLight) {
                cv = maxLight;
            } else if (cv < 0) {
                cv = 0;
            }
            // The new level is applied to this window and also written to the system setting.
            setWindowBrightness(cv);
            saveBrightness(cv);

            touchCallBack(this.currentAction, cv);
        }
    }

    /**
     * Shows the effect of a gesture code: 1 toggles the menus and detects a double tap, 3 hides
     * the tip and performs a pending seek, 4 to 6 show seek, volume or brightness text.
     */
    public void touchCallBack(int action, long value) {
        switch (action) {
            case 0x01:
                // Same menu toggle and double-tap timing as the surface click, here driven by
                // touch down.
                if (linMenu.getVisibility() == View.GONE) {
                    linMenu.setVisibility(View.VISIBLE);
                    linTitle.setVisibility(View.VISIBLE);
                    handler.postDelayed(runnable, 5000);
                } else {
                    handler.removeCallbacks(runnable);
                    linMenu.setVisibility(View.GONE);
                    linTitle.setVisibility(View.GONE);
                }
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                long time = mCurTime - mLastTime;
                if (time < 500) {
                    if (playStatus == XT_PLAYER_INIT) {
                        imgPlay.setImageResource(R.drawable.pause);
                        play(0);// 请求播放视频
                    } else if (playStatus == XT_PLAYER_PAUSE) {// 再次播放暂停
                        imgPlay.setImageResource(R.drawable.pause);
                        start();
                    } else {
                        imgPlay.setImageResource(R.drawable.play);
                        pause();
                        pause.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 0x03:
                if (tvTips.getVisibility() == View.VISIBLE) {
                    tvTips.setVisibility(View.GONE);
                }

                if (value != -1) {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo((int) value);
                    }
                    if (view != null) {
                        // The loader stays visible until onSeekComplete hides it.
                        view.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 0x04:// 左右滑动
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }

                // 当前的时间
                String startTime = videoDate((int) value);
                // 总的时间
                String endTime = videoDate((int) videoLength);
                // Shows the target and the total as mm:ss, or hh:mm:ss past an hour.
                tvTips.setText("进度：" + startTime + "/" + endTime);
                break;
            case 0x05:// 上下滑动 -- 音量
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }

                tvTips.setText("声音：" + getPercentValue(value));
                break;
            case 0x06:// 上下滑动 -- 亮度
                if (tvTips.getVisibility() == View.GONE) {
                    tvTips.setVisibility(View.VISIBLE);
                }

                tvTips.setText("亮度：" + getPercentLuminance(value) + "%");
                break;
        }
    }

    /**
     * Hides the menu and title bar; posted and removed by the tap action in touchCallBack.
     */
    final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            linMenu.setVisibility(GONE);
            linTitle.setVisibility(GONE);
        }
    };

    /**
     * Writes the brightness into the system setting and notifies observers of it. A failed write,
     * for example without permission to change system settings, is only logged, and the
     * notification still goes out.
     */
    public void saveBrightness(int brightness) {
        Uri uri = Settings.System
                .getUriFor("screen_brightness");
        ContentResolver resolver = getContext().getContentResolver();
        try {
            Settings.System.putInt(resolver, "screen_brightness", brightness);
        } catch (Exception ex) {
            Log.i("保存亮度报错了", ex.getMessage());
        }

        resolver.notifyChange(uri, null);
    }

    /**
     * Applies brightness to this window only, as a fraction of 255, so 128 gives about 0.502; the
     * context must be an Activity.
     */
    public void setWindowBrightness(int brightness) {
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    public void setMaxLength(long maxLength) {// 视频最大长度
        this.maxLength = maxLength;
    }

    /**
     * Returns 0 when no player exists.
     */
    public long getCurrentTime() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }

    }

    long videoLength = 0;

    public long getVideoLength() {
        return videoLength;
    }

    /**
     * Treats 15 as full volume, with integer steps: 9 gives 90 / 15 = 6, then 60. Scaling a whole
     * number to 0 places leaves it unchanged.
     */
    public int getPercentValue(long value) {
        BigDecimal decimal = new BigDecimal(value * 10 / 15 * 10);
        decimal = decimal.setScale(0, 4);
        return decimal.intValue();
    }

    public int getPercentLuminance(long value) {
        // Uses integer steps: a value of 128 gives 1280 / 255 = 5, then 50.
        BigDecimal decimal = new BigDecimal(value * 10 / 255 * 10);
        decimal = decimal.setScale(0, 4);
        return decimal.intValue();
    }

    /**
     * 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, "01:02:05"; 65000 ms
     * gives "01:05" because a zero hour part is dropped.
     */
    public String videoDate(int time) {
        int totalSecond = time / 1000;
        int totalMinute = totalSecond / 60;
        int hour = totalMinute / 60;
        int second = totalSecond % 60;
        int minute = totalMinute % 60;
        if (hour == 0) {
            return String.format("%02d:%02d", minute, second);
        }
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Mini mode hides the minimize and full-screen buttons and makes a finish also report to the
     * server.
     */
    public void setMiniModel() {
        this.isMiniModel = true;
        imgMin.setVisibility(View.GONE);
        imgScreen.setVisibility(View.GONE);
    }

    public void setEnableFastForward(boolean enableFastForward) {
        this.enableFastForward = enableFastForward;
    }

    /**
     * Tells the server the lesson item or task course is done. A lesson item id takes precedence;
     * a task needs both task and group ids, so task 7 with group 0 sends nothing. The response is
     * parsed but not acted on.
     */
    private void finishLessonOrTask() {
        if (videoFile.getLessonItemId() == 0 && videoFile.getTaskId() == 0) {
            return;
        }

        RequestParams params = new RequestParams();
        String action = "";
        if (videoFile.getLessonItemId() != 0) {
            action = "/lesson/FinishLessonItem";
            params.put("itemId", videoFile.getLessonItemId());
        } else if (videoFile.getTaskId() != 0 && videoFile.getTaskGroupId() != 0) {
            action = "/task/FinishCourse";
            params.put("courseId", videoFile.getId());
            params.put("courseType", videoFile.getCourseType());
            params.put("groupId", videoFile.getTaskGroupId());
            params.put("taskId", videoFile.getTaskId());
        }
        if (StringUtil.isEmpty(action)) {
            return;
        }
        AppHttpClient.getHttpClient(getContext()).post(action,
                params, new HttpBaseHandler<String>(getContext(), false) {

                    @Override
                    public BaseResult<String> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
    }

    /**
     * Binds the danmaku controls and prepares the view with the empty parser and a context at 1.1x
     * text scale.
     */
    private void initDanmu() {
        llDanMuContainer = (LinearLayout) findViewById(R.id.llDanMuContainer);
        llDanMu = (LinearLayout) findViewById(R.id.llDanMu);
        imgDanMu = (ImageView) findViewById(R.id.imgDanMu);
        tvSendDanmu = (TextView) findViewById(R.id.tvSendDanmu);
        danmakuView = (DanmakuView) findViewById(R.id.danmu);
        danmakuView.enableDanmakuDrawingCache(true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setScaleTextSize(1.1f);
        danmakuView.prepare(mBaseDanmakuParser, danmakuContext);

        llDanMu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the layer's visibility and its icon; showDanmu starts false, so the first
                // click shows the layer.
                if (showDanmu) {
                    showDanmu = false;
                    imgDanMu.setImageResource(R.drawable.close_danmu);
                    if (danmakuView != null) {
                        danmakuView.hide();
                    }
                } else {
                    showDanmu = true;
                    imgDanMu.setImageResource(R.drawable.open_danmu);
                    if (danmakuView != null) {
                        danmakuView.show();
                    }
                }
            }
        });

        tvSendDanmu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending pauses playback; sendDanMu resumes it on success, while an empty entry
                // leaves it paused.
                pause();
                InputTextDialog dialog = new InputTextDialog(mContext, "弹幕", "", 50,
                        new InputTextDialog.IOnSaveListener() {
                            @Override
                            public void save(String content) {
                                if (StringUtil.isEmpty(content)) {
                                    return;
                                }
                                sendDanMu(content);
                            }
                        });
                dialog.show();
            }
        });

        // updateTimer keeps the danmaku clock on the player position, so entries appear at their
        // saved times.
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
                Log.i("danmu", "updateTimer");
                if (mediaPlayer != null) {
                    timer.update(mediaPlayer.getCurrentPosition());
                }

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {

            }
        });

    }

    /**
     * Danmaku need a video with a non-zero id and teacher id and a non-empty name; fetching,
     * sending and showing the layer all check this.
     */
    private boolean isShowDanMu() {
        return videoFile != null
                && videoFile.getId() != 0
                && StringUtil.isNotEmpty(videoFile.getName())
                && videoFile.getTeacherId() != 0;
    }

    /**
     * Builds one right-to-left scrolling entry at the given time in ms with a random opaque
     * colour; the user's own entries get a green border. Nothing happens if the view is released
     * or the factory returns no entry.
     */
    private void addDamu(String text, long time, boolean isMine) {

        Log.i("danmu", "danmakuView == null" + (danmakuView == null));
        if (danmakuView == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.textSize = DensityUtils.sp2px(20);
        danmaku.setTime(time);
        danmaku.textColor = Color.argb(255,new Random().nextInt(256),new Random().nextInt(256),new Random().nextInt(256));
        if (isMine) {
            danmaku.borderColor = Color.GREEN;
        }
        danmakuView.addDanmaku(danmaku);
        Log.i("danmu", "addDamu");
    }

    /**
     * Starts danmaku from the current player position; needs both the view and a player.
     */
    private void startDanmu() {
        Log.i("danmu", "startDanmu");
        Log.i("danmu", "danmakuView!= null:" + (danmakuView != null));
        Log.i("danmu", "mediaPlayer != null:" + (mediaPlayer != null));
        if (danmakuView != null && mediaPlayer != null) {
            Log.i("danmu", "startDanmu2");
            danmakuView.start(mediaPlayer.getCurrentPosition());
        }
    }

    private void pauseDanmu() {
        Log.i("danmu", "pauseDanmu");
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Clears the old entries, then fetches this video's danmaku. Server times are in seconds and
     * converted to ms, so 42 becomes 42000, and entries whose user id matches the signed-in user
     * are marked as the user's own.
     */
    private void getDanMu() {
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }

        if (!isShowDanMu()){
            return;
        }

        if (videoFile == null || videoFile.getId() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("courseId", videoFile.getId());
        params.put("courseType", videoFile.getCourseType());
        AppHttpClient.getHttpClient(mContext).post("/course/GetDanMu", params, new HttpBaseHandler<List<CourseDanMu>>(mContext, false) {
            @Override
            public BaseResult<List<CourseDanMu>> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<List<CourseDanMu>>>(){});
            }

            @Override
            public void onSuccess(List<CourseDanMu> result, Header[] headers) {
                for (CourseDanMu courseDanMu : result) {
                    addDamu(courseDanMu.getContent(), courseDanMu.getTime() * 1000L, PreferenceUtil.getUserId() == courseDanMu.getUserId());
                }
            }
        });
    }

    /**
     * Posts the text with the current position in whole seconds, the unit getDanMu reads back. The
     * entry is not added to the view here, and playback resumes on success.
     */
    private void sendDanMu(String content) {
        if (!isShowDanMu()){
            return;
        }
        long time = mediaPlayer != null ? mediaPlayer.getCurrentPosition() / 1000 : 0;
        RequestParams params = new RequestParams();
        params.put("courseId", videoFile.getId());
        params.put("courseType", videoFile.getCourseType());
        params.put("courseName", videoFile.getName());
        params.put("Content", content);
        params.put("TeacherId", videoFile.getTeacherId());
        params.put("Time", time);
        AppHttpClient.getHttpClient(mContext).post("/course/SaveDanMu", params, new HttpBaseHandler<String>(mContext, false) {
            @Override
            public BaseResult<String> getBaseResult(String res) {
                return JSON.parseObject(res, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("发送成功");
                start();
            }
        });
    }
}

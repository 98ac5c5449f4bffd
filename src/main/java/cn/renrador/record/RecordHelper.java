/*
 * Turns a View into video frames for RecordModule and passes recording events to a host through
 * RecordBoardInterface. Call the constructor, then init, which creates the module and the capture
 * executor, then initView once the view has a size, and only then startRecord. startRecord
 * captures one frame at once and then starts a Timer whose ticks hand snapshot tasks to a
 * one-thread executor. Each task draws the background and the view into mRecordBitmap, copies its
 * pixels into mRecordBuffer and raises isRecordBufferUpdated. The module takes frames through
 * getRecordByteBuffer, which clears that flag again. Encoder progress comes back through
 * onVideoCodeState and becomes start, saving, complete, cancel or error reports.
 */
package cn.renrador.record;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.renrador.model.symbol.RecordState;
import cn.renrador.record.module.RecordModule;
import cn.renrador.utils.StringUtil;
import cn.renrador.utils.log.CLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecordHelper implements RecordModule.ImageRecordInterface {

    /**
     * Request code passed to requestPermissions, so the host Activity's permission result can be
     * matched to this request.
     */
    public static final int REQUEST_PERMISSION_RECORD = 0x20;
    public static final int EVENT_CONFIRM_EXT_CLICK = 0x01;

    /**
     * Draws into mRecordBitmap; created in initView.
     */
    private Canvas mRecordCanvas;


    /**
     * One ARGB int per video pixel. updateViewBitmapCache fills it in place and
     * getRecordByteBuffer hands out copies of it.
     */
    private int[] mRecordBuffer;
    private RecordModule mRecordModule;
    /**
     * Written on the executor thread or the startRecord caller and read by getRecordByteBuffer, so
     * it is volatile. While true, a frame is waiting to be taken and no new capture overwrites the
     * buffer.
     */
    private volatile boolean isRecordBufferUpdated;
    /**
     * Set by cancelRecord and read when encoding finishes, to delete the file instead of
     * completing. endRecord and a successful startRecord clear it.
     */
    private boolean isCancelRecord;//取消录制
    private RecordBoardInterface mRecordBoardInterface;
    private Bitmap mRecordBitmap;
    protected Date mTimeShowDate;
    private SimpleDateFormat mTimeShowFormat;
    Timer timer;
    private boolean isShowConfirmExtBut;
    /**
     * One thread with a queue of one and DiscardPolicy: a submission that arrives while one task
     * runs and one waits is dropped silently, so slow captures never pile up.
     */
    private ThreadPoolExecutor mBuildViewCacheThread;

    /**
     * The context is cast to Activity in startRecord, so it must be an Activity there.
     */
    public RecordHelper(Context context) {
        this.context = context;
        RecordApplication.init();
    }

    private Context getContext() {
        return context;
    }

    /**
     * Any earlier Timer is cancelled first, so only one ever ticks. The first tick comes after 10
     * ms and then one every 100 ms. Each tick only submits work.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshViewBitmapCache();
            }
        }, 10, 100);
    }

    /**
     * 0 means the renrador_bg_note resource color is used instead, so 0 itself can never be chosen
     * as the fill.
     */
    protected int boardBgColor = 0;//视频的背景色
    /**
     * When false, a finished recording is reported only through getRecordVideoName, with no
     * confirm or COMPLETE callback.
     */
    private boolean isShowRecordDialog = true;
    public View view = null;
    String TAG = "TAG";

    /**
     * Must run before initView, setSaveVideoDir and startRecord, which all use the module it
     * creates.
     */
    public void init(RecordBoardInterface recordBoardInterface) {
        mRecordBoardInterface = recordBoardInterface;
        mRecordModule = new RecordModule(this);
        mRecordModule.setRecordLevel(mRecordBoardInterface.getRecordLevel());
        mBuildViewCacheThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    Context context;


    Bitmap mBitmap = null;

    //视频保存的View视图
    public void initView(View view) {
        this.view = view;

        // Call this after the view has been laid out. A width or height of 0 gives a 0-sized
        // video, and Bitmap.createBitmap rejects that with IllegalArgumentException.
        mRecordCanvas = new Canvas();

        if (mRecordCanvas != null) {
            //视频大小与 视图Viw的大小一致
            mRecordModule.initVideoSize(getDrawWidth(),getDrawheith());

            // The bitmap takes the size the module reports after initVideoSize, not the view's
            // size directly. updateViewBitmapCache scales the view to fit it.
            mRecordBitmap = Bitmap.createBitmap(mRecordModule.getVideoWidth(),
                    mRecordModule.getVideoHeight(), Bitmap.Config.ARGB_8888);
            mRecordCanvas.setBitmap(mRecordBitmap);
            mRecordCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint
                    .FILTER_BITMAP_FLAG));
            Log.e(TAG, "initView: " + mRecordModule.getVideoWidth() + "    " + mRecordModule.getVideoHeight());

            // For example, a 1280 x 720 video needs 921,600 ints.
            mRecordBuffer = new int[mRecordModule.getVideoWidth() * mRecordModule.getVideoHeight()];
        }
    }

    //保存视频时，把视图转换成图片
    public Bitmap createViewBitmap(View v) {
        // Allocates a new bitmap at the view's current size on every call, and the capture path
        // calls it once per frame.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    //获取视图宽
    private int getDrawWidth() {
        if (view != null) {
            return view.getWidth();
        }
        return 0;
    }

    //获取视图高
    public int getDrawheith() {
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    /**
     * After shutdown the executor accepts no new tasks, and DiscardPolicy drops later submissions
     * silently. A task already running still finishes.
     */
    public void dispose() {
        if (mRecordModule != null) {
            mRecordModule.release();
            mRecordModule = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mBuildViewCacheThread != null) {
            mBuildViewCacheThread.shutdown();
        }
    }
    @Override
    public int[] getRecordByteBuffer() {
        // One-shot handoff. A frame is returned once and then null until the next capture. It is
        // returned as a copy, so the next capture can rewrite the buffer in place.
        if (isRecordBufferUpdated) {
            int[] frame = mRecordBuffer.clone();
            isRecordBufferUpdated = false;
            return frame;
        }
        return null;
    }

    @Override
    public void onRecordTimeChange(int recordTime) {
        if (mRecordBoardInterface != null) {
            if (mRecordBoardInterface.onRecordTimeChange(recordTime)) {
                return;
            }
        }
    }

    public void setShowRecordDialog(boolean isShowRecordDialog) {
        this.isShowRecordDialog = isShowRecordDialog;
    }

    /**
     * The code encodes the stage. Above 100 means encoding finished, 0 or less is an error, 100 is
     * saving, and 1 to 99 is coding progress. For example, 42 reports CODING with 42 formatted
     * into the message, and 101 takes the finish path.
     */
    @Override
    public void onVideoCodeState(int i) {
        if (i > 100) {
            final String videoName;
            if (mRecordModule == null) {
                return;
            }
            videoName = mRecordModule.getVideoName();
            // On cancel the file is deleted, and CANCEL is reported only if the file existed.
            if (isCancelRecord) {
                isCancelRecord = false;

                String saveVideoDir = mRecordModule.getSaveVideoDir();
                File file = new File(saveVideoDir, videoName);
                if (file.exists()) {
                    file.delete();
                    if (mRecordBoardInterface != null) {
                        mRecordBoardInterface.onRecordState(RecordState.CANCEL, videoName);
                    }
                }
            } else {
                if (!isShowRecordDialog) {
                    mRecordBoardInterface.getRecordVideoName(videoName);
                    return;
                }
                String suffix = mRecordModule.getVideoSuffix();

                // With the dialog enabled, the host is asked to confirm the name and then gets
                // COMPLETE with the same name.
                mRecordBoardInterface.VideoNameConfirm(videoName);

                if (mRecordBoardInterface != null) {
                    mRecordBoardInterface.onRecordState(RecordState.COMPLETE, videoName);
                }
            }
        } else if (i <= 0) {
            // endRecord reports END first, then the host receives the raw error code.
            endRecord();
            if (mRecordBoardInterface != null) {
                mRecordBoardInterface.onRecordError(i);
            }
        } else {
            if (mRecordModule == null) {
                return;
            }
            // Progress reports are ignored while the module still says it is recording.
            if (mRecordModule.getIsRecording()) {
                return;
            }
            RecordState recordCode;
            String message;

            if (i == 100) {
                recordCode = RecordState.SAVING;
                message = isCancelRecord ? getContext().getString(R.string.renrador_cancelling)
                        : getContext().getString(R.string.renrador_record_saving);
            } else {
                recordCode = RecordState.CODING;
                message = getContext().getString(R.string.renrador_record_coding, i);
            }

            if (mRecordBoardInterface != null) {
                if (mRecordBoardInterface.onRecordState(recordCode, message)) {
                    return;
                }
            }
        }
    }

    /**
     * An empty entry keeps the current name. A name without ".mp4" anywhere gets the suffix
     * appended, so "lesson" becomes "lesson" plus suffix, while "clip.mp4.bak" is left as is. If
     * renameTo fails, the old name and file are kept. The media scan and the host report always
     * use the name that ended up on disk.
     */
    private void renameVideo(EditText editText, String videoName, String suffix) {
        String newName = editText.getText().toString();
        if (StringUtil.isEmpty(newName)) {
            newName = videoName;
        }
        if (!newName.contains(".mp4")) {
            newName = newName + suffix;
        }

        String saveVideoDir = mRecordModule.getSaveVideoDir();
        File file = new File(saveVideoDir, newName);
        File f_old = new File(saveVideoDir, videoName);
        if (!f_old.renameTo(file)) {
            newName = videoName;
            file = f_old;
        }
        //刷新媒体库，使视频在本地相册中可见
        SingleMediaScanner singleMediaScanner = new SingleMediaScanner(getContext(), file);

        mRecordBoardInterface.getRecordVideoName(newName);
    }

    /**
     * Same rules as the EditText variant, but the new name comes from the caller and the old name
     * from the module.
     */
    public void renameVideo(String videoName) {
        String newName;
        String curVideoName = mRecordModule.getVideoName();
        String videoSuffix = mRecordModule.getVideoSuffix();
        newName = videoName;
        if (StringUtil.isEmpty(newName)) {
            newName = curVideoName;
        }
        if (!newName.contains(".mp4")) {
            newName = newName + videoSuffix;
        }

        String saveVideoDir = mRecordModule.getSaveVideoDir();
        File file = new File(saveVideoDir, newName);
        File f_old = new File(saveVideoDir, curVideoName);
        if (!f_old.renameTo(file)) {
            newName = curVideoName;
            file = f_old;
        }
        //刷新媒体库，使视频在本地相册中可见
        SingleMediaScanner singleMediaScanner = new SingleMediaScanner(getContext(), file);

        mRecordBoardInterface.getRecordVideoName(newName);
    }

    @Override
    public void onRecordWarning(RecordState recordCode) {
        // Only RESISTANCE is handled. It pauses recording, which reports PAUSE, and then reports
        // RESISTANCE with a message. Other states are ignored.
        if (recordCode == RecordState.RESISTANCE) {
            setIsPause(true);
            if (mRecordBoardInterface != null) {
                mRecordBoardInterface.onRecordState(recordCode, getContext().getString(R.string.renrador_record_resistance));
            }
        }
    }

    /**
     * Throws NullPointerException if init has not run, since the module is created there.
     */
    public void setSaveVideoDir(String saveVideoDir) {
        mRecordModule.setSaveVideoDir(saveVideoDir);
    }

    public void setShowConfirmExtBut(boolean isShowConfirmExtBut) {
        this.isShowConfirmExtBut = isShowConfirmExtBut;
    }

    public RecordState startRecord() {
        RecordState state;
        String message = null;
        // On API 23 and later, both storage write and audio permissions are needed. If either is
        // missing, an optional rationale toast is shown, both are requested, and RESISTANCE is
        // reported without starting. The host must call again after the grant.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(getContext(), R.string.renrador_permission_request, Toast.LENGTH_SHORT).show();
            }

            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    REQUEST_PERMISSION_RECORD);

            state = RecordState.RESISTANCE;
            mRecordBoardInterface.onRecordState(state, null);

            return state;
        }

        if (mRecordModule != null) {
            // The first frame is captured on the calling thread before the timer starts, so the
            // buffer already holds a frame when the module begins.
            updateViewBitmapCache();
            startTimer();
            int code = mRecordModule.startRecord();

            // Only 1 from the module counts as started; any other code is reported as ERROR with a
            // message.
            if (code == 1) {
                state = RecordState.START;
                isCancelRecord = false;
            } else {
                state = RecordState.ERROR;
                message = getContext().getString(R.string.renrador_record_start_error);
            }
            mRecordBoardInterface.onRecordState(state, message);
            return state;
        }

        // Reached only when init never ran or dispose has run; no host callback is made.
        return RecordState.ERROR;
    }

    /**
     * The capture timer keeps running while paused. Only the module's pause flag changes, and
     * PAUSE or CONTINUE is reported.
     */
    public boolean setIsPause(boolean flag) {
        if (mRecordModule != null) {
            mRecordModule.setIsPause(flag);
            RecordState state = flag ? RecordState.PAUSE : RecordState.CONTINUE;
            mRecordBoardInterface.onRecordState(state, null);

            return true;
        }
        return false;
    }

    /**
     * Clears the cancel flag so the coming finish is treated as complete, then stops capture and
     * reports END. Without a module it only stops the timer and returns false.
     */
    public boolean endRecord() {
        isCancelRecord = false;
        if (mRecordModule != null) {
            mRecordModule.endRecord();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            mRecordBoardInterface.onRecordState(RecordState.END, null);
            return true;
        } else if (timer != null) {
            timer.cancel();
            timer=null;
        }
        return false;
    }

    /**
     * The flag is set before endRecord so the later finish in onVideoCodeState deletes the file.
     * No END is reported here; CANCEL arrives from onVideoCodeState.
     */
    public boolean cancelRecord() {
        if (mRecordModule != null) {
            isCancelRecord = true;
            mRecordModule.endRecord();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            return true;
        } else if (timer != null) {
			timer.cancel();
            timer=null;
		}
        return false;
    }

    public boolean getIsRecording() {
        if (mRecordModule != null) {
            return mRecordModule.getIsRecording();
        }
        return false;
    }

    public boolean getIsStopped() {
        if (mRecordModule != null) {
            return mRecordModule.getIsStopped();
        }
        return false;
    }

    /**
     * Called from the Timer thread. The submission is dropped when the executor is already busy
     * with a full queue.
     */
    public void refreshViewBitmapCache() {
        mBuildViewCacheThread.execute(new BuildViewCacheRunnable());
    }
    /**
     * Runs on the executor thread, and once from startRecord on the caller's thread.
     */
    private void updateViewBitmapCache() {
        if (view == null) {
            return;
        }
        // A capture is skipped while the last frame has not been taken, so no frame is overwritten
        // before it is copied.
        if (!isRecordBufferUpdated) {

            // Only widths are compared. An equal width draws the view at the origin unscaled.
            // Otherwise it is stretched into the whole canvas; for example, a 720-wide canvas and
            // a 1080-wide view give about 0.667.
            float scaleX = (float) mRecordCanvas.getWidth() / getDrawWidth();
            if (boardBgColor == 0) {
                // The background is painted first so transparent parts of the view show it in the
                // video.
                mRecordCanvas.drawColor(ContextCompat.getColor(getContext(), R.color.renrador_bg_note));
            } else {
                mRecordCanvas.drawColor(boardBgColor);
            }
            mBitmap = createViewBitmap(view);
            if (scaleX == 1) {
                mRecordCanvas.drawBitmap(mBitmap, 0, 0, null);
            } else {
                Rect rect = new Rect(0, 0, mRecordCanvas.getWidth(), mRecordCanvas.getHeight());
                mRecordCanvas.drawBitmap(mBitmap, null, rect, null);
            }
            mBitmap=null;
            mRecordBitmap.getPixels(mRecordBuffer, 0, mRecordBitmap.getWidth(), 0, 0,
                    mRecordBitmap.getWidth(), mRecordBitmap.getHeight());
            CLog.d("BuildViewCache getPixels over");
            // Set last, after getPixels, so a reader that sees true gets a complete frame.
            isRecordBufferUpdated = true;
        }
    }


    /**
     * Sleeps for the rest of the module's refresh interval, but only when more than 10 ms remain.
     * For example, an interval of 100 and a 30 ms capture sleep 70 ms, while a 95 ms capture gives
     * a gap of 5 and no sleep. Sleeping holds the single executor thread, so extra timer ticks are
     * dropped and captures are held to about one per interval.
     */
    class BuildViewCacheRunnable implements Runnable {

        @Override
        public void run() {


                CLog.d("BuildViewCache start");
                long startTime = System.currentTimeMillis();

                updateViewBitmapCache();
                CLog.d("BuildViewCache end");
                long gap = mRecordModule.getRecordRefIntervals() - (System.currentTimeMillis() - startTime);
                if (gap > 10) {
                    try {
                        Thread.sleep(gap);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                CLog.d("BuildViewCache exit gap:" + gap);

        }
    }

    /**
     * Host callbacks for state changes, the time counter, the final video name, the name confirm
     * and error codes. The host also supplies the record level read in init.
     */
    public interface RecordBoardInterface {
        public boolean onRecordState(RecordState recordCode, String message);

        public boolean onRecordTimeChange(int recordTime);

        public void getRecordVideoName(String videoName);

        public int getRecordLevel();

        void onRecordButClick(int eventConfirmExtClick);

        void VideoNameConfirm(String name);

        void onRecordError(int i);
    }


    /**
     * Connects on construction, scans the file once connected, and disconnects when the scan
     * completes.
     */
    public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection mMs;
        private File mFile;

        public SingleMediaScanner(Context context, File f) {
            mFile = f;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mMs.scanFile(mFile.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
            Log.i("TAG", "Finished scanning " + path);
        }
    }

    /**
     * Holds recording state for view state saving. Fields are read from the parcel after the super
     * state in the order they are written: byte, string, int.
     */
    static class RecordSavedState extends View.BaseSavedState {

        byte recordState;
        String videoName;
        int timerNum;

        RecordSavedState(Parcel source) {
            super(source);

            recordState = source.readByte();
            videoName = source.readString();
            timerNum = source.readInt();
        }

        RecordSavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeByte(recordState);
            out.writeString(videoName);
            out.writeInt(timerNum);
        }

        /**
         * Creator that Parcelable requires to rebuild instances and arrays from a Parcel.
         */
        public static final Parcelable.Creator<RecordSavedState> CREATOR
                = new Parcelable.Creator<RecordSavedState>() {
            @Override
            public RecordSavedState createFromParcel(Parcel source) {
                return new RecordSavedState(source);
            }

            @Override
            public RecordSavedState[] newArray(int size) {
                return new RecordSavedState[size];
            }
        };

        public byte getRecordState() {
            return recordState;
        }

        public String getVideoName() {
            return videoName;
        }

        public int getTimerNum() {
            return timerNum;
        }

        public void setRecordState(byte recordState) {
            this.recordState = recordState;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setTimerNum(int timerNum) {
            this.timerNum = timerNum;
        }
    }

}

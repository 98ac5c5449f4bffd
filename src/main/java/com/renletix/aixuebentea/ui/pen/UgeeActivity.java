/*
 * Runs a handwriting board screen that takes pen points from a USB or Bluetooth tablet SDK, draws
 * them on an LcqDesignViews and can record the board as video. Tablet callbacks feed coordinates
 * into recordBoardView. While recording, they also ask a one-thread executor to paint the board
 * into an off-screen bitmap, whose pixels RecordModule pulls through getRecordByteBuffer, with a
 * volatile flag handing each frame over once. Toolbar clicks all go through onClick and toggle
 * panels whose open state is kept in each button's tag. Pages are saved as JPEG snapshots and
 * reloaded when paging, and a finished video is renamed and then either returned to the caller or
 * shown in the video list.
 */
package com.renletix.aixuebentea.ui.pen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renrador.model.entity.SettingEntity;
import cn.renrador.model.symbol.DeviceType;
import cn.renrador.model.symbol.RecordState;
import cn.renrador.record.module.RecordModule;
import cn.renrador.utils.FileUtils;
import cn.renrador.utils.log.CLog;
import cn.renrador.views.module.NoteManageModule;

import com.ixreno.support.UgBleFactory;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galvirio.UgeeCustomFactory;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.ImageDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.ui.images.IMGEditLocalActivity;
import com.renletix.aixuebentea.ui.widget.LcqDesignViews;
import com.renletix.aixuebentea.ui.widget.UgeeMenuView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UgeeActivity extends Activity implements RecordModule.ImageRecordInterface, View.OnClickListener, IBleUsbDataReturnInterface, UgeeMenuView.UgeeMenuInterface, SeekBar.OnSeekBarChangeListener {
    /**
     * Request codes for startActivityForResult. SELECT_PICTURE leads on to EDIT_PICTURE, whose
     * result carries the edited image path. CLEAN_NOTE is not a request code but the event number
     * that alertMsg passes back to onAlertMsgConfirmHandler.
     */
    static final int SELECT_PICTURE = 1001;
    static final int SELECT_BG = 1002;
    static final int SELECT_BLUETOOTH = 1003;
    static final int EDIT_PICTURE = 1004;
    static final int CLEAN_NOTE = 1000;

    /**
     * The current page and the highest page reached, shown as page/totalPage in notepage; both
     * start at 1 and only loadPage moves them.
     */
    private int page = 1;
    private int totalPage = 1;
    public static final int EVENT_CONFIRM_EXT_CLICK = 1;       //定义事件
    public static final int REQUEST_PERMISSION_RECORD = 32;
    /**
     * Formats elapsed recording seconds. onCreate sets its zone to GMT0, so a count of seconds
     * prints as a duration rather than as a local clock time.
     */
    private SimpleDateFormat mTimeShowformat = new SimpleDateFormat("HH:mm:ss");

    DeviceType mDeDeviceType = DeviceType.P1;
    NoteManageModule mNoteManageModule;
    protected static final String KEY_NOTEKEY = "NoteKey";
    SettingEntity mSettingEntity;
    ProgressDialog mProgressDialog;
    /**
     * The current stroke width and color; mPenWeight also scales mCurrRubberStatus when the eraser
     * is turned on.
     */
    float mPenWeight = 2;
    int mPenColor = Color.BLACK;
    float mCurrRubberStatus = 0;

    /**
     * Key of the note that is deleted when leaving through the CLEAN_NOTE dialog; onCreate and
     * addNew append a timestamp so each board gets its own key.
     */
    String mNoteKey = "我的微课";
    Uri mInsertPhotoUri = null;
    Uri mBgUri = null;
    Boolean misHorizontal = false;
    Boolean mIsPressure = false;
    private int mDisplayWidth, mDisplayHeight;

    /**
     * Photo limit checked by addImageButClick; at 5 the picker branch is the one taken.
     */
    int VALUE_PHOTO_MAX = 5;

    /**
     * Mirrors whether a recording is running. The back key, settings and image-insert checks read
     * this flag instead of asking RecordModule.
     */
    private boolean isRecording = false;
    private RecordModule mRecordModule;
    /**
     * Set by cancelRecordModule and read when encoding ends, so the finished file is deleted
     * instead of kept.
     */
    private boolean isCancelRecord;
    /**
     * Static, so every instance sees the list given to the last created instance; onCreate
     * replaces it with the intent's list or with an empty one.
     */
    private static List<FileInfo> imageFileList = new ArrayList<>();

    /**
     * Starts the board for a result. The BUNDLE flag makes the screen hide the drawer button and,
     * after recording, return the renamed video path instead of opening the video list. The
     * context is cast to Activity, so it must be one.
     */
    public static void actionStartForResult(Context context, List<FileInfo> shareFileList, int requestCode) {
        Intent intent = new Intent(context, UgeeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, true);
        intent.putExtra(ConstantsUtil.BUNDLE_SHARE_FILE, (Serializable) shareFileList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 按画板宽高比换算手写板坐标范围（画板坐标轴与手写板互换）
     */
    protected void setMaxXY() {
        int height = recordBoardView.getHeight();
        int width = recordBoardView.getWidth();
        // Height over width of the board. Before layout both are 0, so the ratio is NaN, neither
        // comparison holds, and the raw tablet maxima are used unchanged.
        double ratio = height * 1.0f / (width * 1.0f);
        int maxX;
        int maxY;
        // Taller board: keep the tablet's full X range and shrink Y. For a board 1000 wide and
        // 1600 high the ratio is 1.6, so maxX stays 16000 and maxY = (int)(16000 / 1.6 / 1.1746) =
        // 8513.
        if (ratio > 1.4189189672470093) {
            maxX = dMaxX;
            maxY = (int) ((double) dMaxX / ratio / 1.1746);
        } else if (ratio < 1.4189189672470093) {
            // Wider board: keep the full Y range and shrink X. For a square board the ratio is
            // 1.0, so maxX = (int)(12000 * 1.0 * 1.1746) = 14095.
            maxX = (int) ((double) dMaxY * ratio * 1.1746);
            maxY = dMaxY;
        } else {
            maxX = dMaxX;
            maxY = dMaxY;
        }
        // Y is passed first, matching the swapped axes in onGetBleUsbDataReturn.
        recordBoardView.setMaxXY(maxY, maxX, dMaxPressure);
    }

    /**
     * Level is the record quality handed to RecordModule. eraserSize is 10 plus the seek bar
     * progress and reaches the view when the user lets go of the bar.
     */
    private int Level = 12;
    private int eraserSize = 20;

    @Bind(R.id.mLcqDesignViews)
    LcqDesignViews recordBoardView;
    @Bind(R.id.recordtime)
    TextView recordtime;
    @Bind(R.id.notepage)
    TextView notepage;
    @Bind(R.id.drawerBut)
    ImageButton drawerBut;
    @Bind(R.id.deviceBut)
    ImageButton deviceBut;
    @Bind(R.id.rubberMore)
    LinearLayout rubberMore;
    @Bind(R.id.rubberSize)
    TextView rubberSize;
    @Bind(R.id.rubberSeekBar)
    SeekBar rubberSeekBar;

    /**
     * 设备连接标志位和连接设备的序号
     */
    public static boolean connectFlag = false;
    /**
     * Progress dialog handed to the USB SDK on connect and dismissed from onGetBleUsbConnectType.
     */
    private ProgressDialog dialog;
    public static int connectNum = -1;

    public static final String TAG = "shuju";
    /**
     * Pen transport read from preferences in onCreate: "2" takes the USB path through
     * UgeeCustomFactory, and "3" the Bluetooth path through UgBleFactory.
     */
    String penType = "2";
    /**
     * Bluetooth device chosen in BlueDeviceActivity. It is static, so it outlives this activity
     * instance, and onResume reconnects to it.
     */
    private static BluetoothDevice bleDevice;

    /**
     * Tablet coordinate and pressure maxima, replaced by onGetBleUsbScreenMax. They are static, so
     * a later instance starts from the last reported values.
     */
    private static int dMaxX = 16000;
    private static int dMaxY = 12000;
    private static int dMaxPressure = 2047;
    /**
     * Off-screen frame for the recorder: the board is drawn onto mRecordCanvas and copied into
     * mRecordBuffer, and isRecordBufferUpdated marks a frame that is waiting to be collected.
     */
    private Bitmap mRecordBitmap;
    private Canvas mRecordCanvas;
    private volatile boolean isRecordBufferUpdated;
    private int[] mRecordBuffer;

    private ThreadPoolExecutor mBuildViewCacheThread;
    private Date mTimeShowDate = new Date();
    @Bind(R.id.canvasFrame)
    FrameLayout canvasFrame;
    @Bind(R.id.addBut)
    ImageButton addBut;
    private boolean isShowConfirmExtBut;
    private ImageDialog imageDialog;
    @Bind(R.id.addResultFile)
    LinearLayout addResultFile;
    private boolean isShowRecordDialog = true;
    @Bind(R.id.penBut)
    ImageButton penBut;
    @Bind(R.id.rubberBut)
    ImageButton rubberBut;
    @Bind(R.id.photoBut)
    ImageButton photoBut;
    @Bind(R.id.weightBut)
    ImageButton weightBut;
    @Bind(R.id.colorBut)
    ImageButton colorBut;
    @Bind(R.id.cleanBut)
    ImageButton cleanBut;
    @Bind(R.id.cleanPhotoBut)
    ImageButton cleanPhotoBut;
    @Bind(R.id.topBlock1)
    ImageButton topBlock1;
    @Bind(R.id.topBlock2)
    ImageButton topBlock2;

    @Bind(R.id.photoFitCenter)
    ImageButton photoFitCenter;
    @Bind(R.id.photoCenterCrop)
    ImageButton photoCenterCrop;
    @Bind(R.id.photoRotate)
    ImageButton photoRotate;
    @Bind(R.id.photoDelTarget)
    ImageButton photoDelTarget;
    @Bind(R.id.photoMore)
    LinearLayout photoMore;

    @Bind(R.id.weightBut0)
    ImageButton weightBut0;
    @Bind(R.id.weightBut1)
    ImageButton weightBut1;
    @Bind(R.id.weightBut2)
    ImageButton weightBut2;
    @Bind(R.id.weightBut3)
    ImageButton weightBut3;
    @Bind(R.id.weightMore)
    LinearLayout weightMore;
    @Bind(R.id.colorBlackBut)
    ImageButton colorBlackBut;
    @Bind(R.id.colorWhiteBut)
    ImageButton colorWhiteBut;
    @Bind(R.id.colorRedBut)
    ImageButton colorRedBut;
    @Bind(R.id.colorYellowBut)
    ImageButton colorYellowBut;
    @Bind(R.id.colorBlueBut)
    ImageButton colorBlueBut;
    @Bind(R.id.colorGreenBut)
    ImageButton colorGreenBut;
    @Bind(R.id.colorMore)
    LinearLayout colorMore;

    @Bind(R.id.addImageBut)
    LinearLayout addImageBut;
    @Bind(R.id.addNew)
    LinearLayout addNew;
    @Bind(R.id.addMore)
    LinearLayout addMore;
    @Bind(R.id.menuView)
    UgeeMenuView menuView;

    @Bind(R.id.goToPicture)
    LinearLayout goToPicture;
    @Bind(R.id.goToVideo)
    LinearLayout goToVideo;
    @Bind(R.id.goToSetting)
    LinearLayout goToSetting;
    @Bind(R.id.navigation_drawer)
    LinearLayout navigationDrawer;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * True when started through actionStartForResult; it changes the drawer button and what
     * happens to a finished video.
     */
    private boolean isStartFromUploadDialog = false;

    static {
        // Loaded once, when the class is initialised, with RecordImageUtil last. A missing
        // library is logged and the loads after it are skipped; the screen still opens.
        try {
            System.loadLibrary("avutil-55");
            System.loadLibrary("postproc-54");
            System.loadLibrary("swscale-4");
            System.loadLibrary("swresample-2");
            System.loadLibrary("avresample-3");
            System.loadLibrary("avfilter-6");
            System.loadLibrary("avcodec-57");
            System.loadLibrary("avformat-57");
            System.loadLibrary("RecordImageUtil");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "record libraries not loaded", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the board is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ugee);
        // Must follow setContentView and come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        isStartFromUploadDialog = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        imageFileList = (List<FileInfo>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_SHARE_FILE);
        if (imageFileList == null) {
            imageFileList = new ArrayList<>();
        }
        mNoteManageModule = new NoteManageModule(this);
        mSettingEntity = new SettingEntity(this);
        misHorizontal = ProjectApp.isHorizontal;
        mIsPressure = mSettingEntity.isPressure();
        mNoteKey = mNoteKey + FileUtils.getDateFormatName("yyyyMMdd_HHmmss");
        mTimeShowformat.setTimeZone(TimeZone.getTimeZone("GMT0"));
        penType = PreferenceUtil.getPenType();
        //画笔和橡皮显示状态,初始状态为画笔显示
        initView();
        page = 1;
        // One worker with a queue of one and DiscardPolicy: at most one frame build runs and one
        // waits, and further refresh requests are dropped without error, which throttles frame
        // building to the worker's pace.
        mBuildViewCacheThread = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardPolicy());
        // Prefix of the page snapshot files, giving names such as userId_timestamp_2.jpg for page
        // 2.
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");

        if (isStartFromUploadDialog) {
            drawerBut.setVisibility(View.GONE);
        } else {
            drawerBut.setVisibility(View.VISIBLE);
        }
        // With shared files to choose from, the result-file entry is shown; without them it is
        // hidden and the navigation drawer is made visible.
        if (imageFileList.size() > 0) {
            addResultFile.setVisibility(View.VISIBLE);
        } else {
            addResultFile.setVisibility(View.GONE);
            navigationDrawer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void initView() {
        // The pen starts selected; penbutClick reads this tag to decide whether a click turns the
        // pen off.
        penBut.setTag(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        final int level = Level;
        mRecordModule = new RecordModule(this);
        mRecordModule.setSaveVideoDir(ResUtils.getSavePath("video"));
        mRecordModule.setRecordLevel(level);
        // The video size is derived from the screen size, and the record bitmap and int buffer
        // below take that size, so a 1280 by 720 video needs a buffer of 921600 ints.
        mRecordModule.initVideoSize(mDisplayWidth, mDisplayHeight);
        mSaveSnapshotDir = ResUtils.getSavePath("photo");
        mRecordBitmap = Bitmap.createBitmap(mRecordModule.getVideoWidth(), mRecordModule.getVideoHeight(), Bitmap.Config.ARGB_8888);
        mRecordCanvas = new Canvas();
        mRecordCanvas.setBitmap(mRecordBitmap);
        // Adds anti-aliasing and bitmap filtering to every draw, so the scaled board in the video
        // is smoothed.
        mRecordCanvas.setDrawFilter(new PaintFlagsDrawFilter(
                0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        mRecordBuffer = new int[mRecordModule.getVideoWidth() * mRecordModule.getVideoHeight()];
        menuView.setUgeeMenuInterface(this);
        rubberSeekBar.setOnSeekBarChangeListener(this);
        // Applies the default width of 2 to the view and to the icon.
        changeWeightState((int) mPenWeight);
        // Every change on the board asks for a new video frame; refreshViewBitmapCache ignores the
        // request when not recording.
        recordBoardView.setOnViewChangeListener(new LcqDesignViews.IOnViewChangeListener() {
            @Override
            public void onChange() {
                refreshViewBitmapCache();
            }
        });
        rubberSeekBar.setOnSeekBarChangeListener(this);
        notepage.setText(page + "/" + totalPage);
    }

    public void checkDeviceConnStatus() {
        //先判断笔的连接型，在进行判断弹出相关选择型
        if (penType.equals("2")) {//'2'是USB设备，'3'是蓝牙设备
            // Reconnects USB from scratch with a fresh progress dialog, which is dismissed when
            // the SDK reports a connection type.
            UgeeCustomFactory.getInstance().disConnect();
            setDialogInitShow();
            UgeeCustomFactory.getInstance().connect(this, this, dialog);
        } else {
            // Any other pen type picks a Bluetooth device first; the choice arrives as
            // SELECT_BLUETOOTH, and onResume then connects to it.
            Intent intent = new Intent(this, BlueDeviceActivity.class);
            this.startActivityForResult(intent, SELECT_BLUETOOTH);
        }
    }

    /**
     * 绘图事件回调方法
     */
    @Override
    public void onGetBleUsbDataReturn(byte bPenState, int x0, int y0, short bPressure) {
        // Negative raw values are shifted up by 65534. For example, -100 becomes 65434, and
        // exactly 0 stays 0.
        if (x0 < 0) {
            x0 = 32767 + 32767 + x0;
        }
        if (y0 < 0) {
            y0 = 32767 + 32767 + y0;
        }
        // The axes are swapped: the tablet's Y, flipped against dMaxY, becomes the view's X, and
        // the tablet's X becomes its Y. With dMaxY at 12000, a raw y0 of 2000 arrives as 10000.
        // The returned flag is kept on the view.
        recordBoardView.inFlag = recordBoardView.onUsbXYEvent(bPenState, dMaxY - y0, x0, bPressure);
        // While recording, each pen sample may yield a new video frame.
        refreshViewBitmapCache();
    }

    /**
     * Created on the activity's thread, so setMaxXY runs there after onGetBleUsbScreenMax posts
     * message 2 from the SDK callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    // Skipped while either maximum is 0.
                    if (dMaxX != 0 && dMaxY != 0) {
                        setMaxXY();
                    }
                }
                break;
            }
        }
    };

    @Override
    public void onGetBleUsbScreenMax(int bPenState, int x0, int y0, int xMax, int p0) {

        // Stores the reported maxima before posting, so the handler reads the new values.
        dMaxX = x0;
        dMaxY = y0;
        dMaxPressure = p0;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte bPenState, int x0, int y0) {
    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte bPenState, int x0, int y0) {

    }

    private void setDialogInitShow() {
        dialog = new ProgressDialog(this);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 界面上笔的连接的状态显示
     */
    private void setPenStatus(boolean f) {
        if (f) {
            deviceBut.setImageResource(R.drawable.ic_device_usb);
        } else {
            deviceBut.setImageResource(R.drawable.ic_device_nothing);
        }
    }

    /**
     * 连接状态回调：0 为连接成功，-4 为断开，-3 时重置连接序号
     */
    @Override
    public void onGetBleUsbConnectType(int type) {
        // Type 0 counts a connection: connectNum goes from -1 to 0 on the first one and rises with
        // each reconnect. -4 clears connectFlag and -3 resets the count, while other types only
        // refresh the UI and log. The dialog and icon changes are posted to the UI thread,
        // whatever thread the SDK calls from.
        if (type == 0) {
            connectFlag = true;
            connectNum = connectNum + 1;
        }
        if (type == -4) {
            connectFlag = false;
        }
        if (type == -3) {
            connectNum = -1;
        }
        /**刷新用户界面**/
        UgeeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**连接或者断开笔，刷新dialog**/
                dismiss();
                /**连接或者断开笔,刷新手写状态**/
                setPenStatus(connectFlag);
            }
        });
        Log.e(TAG, "type : " + type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Toast.makeText(this, "onBackPressed finish", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetBleUsbBatteryLevel(String debugData) {
        Log.e(TAG, "debugData : " + debugData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // USB is reopened only if it was connected before pausing; Bluetooth is reopened whenever
        // a device has been chosen.
        if (connectFlag && penType.equals("2")) {
            UgeeCustomFactory.getInstance().disConnect();
            setDialogInitShow();
            UgeeCustomFactory.getInstance().connect(this, this, dialog);
        }
        if (penType.equals("3") && bleDevice != null) {
            UgBleFactory.getInstance().disConnect();
            UgBleFactory.getInstance().connect(UgeeActivity.this, bleDevice, UgeeActivity.this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the device only while connected: USB closes the SDK port, and Bluetooth
        // disconnects.
        if (connectFlag) {
            if (penType.equals("2")) {
                UgeeCustomFactory.getInstance().closeSdkUsb();
            } else {
                if (bleDevice != null) {//此设备是蓝牙设备，它必须已经连接过
                    UgBleFactory.getInstance().disConnect();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBuildViewCacheThread.shutdownNow();
        if (mRecordModule != null) {
            // Releasing and nulling the recorder makes later callbacks and the frame worker see no
            // module.
            mRecordModule.release();
            mRecordModule = null;
        }
        if (mBuildViewCacheThread != null) {
            mBuildViewCacheThread.shutdown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picker allows one image, so the first entry is the choice. It goes to the editor
            // with request code 1004, EDIT_PICTURE, whose result comes back below.
            if (requestCode == SELECT_PICTURE && null != data) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                String localPath = mSelectList.get(0).getPath();

                IMGEditLocalActivity.actionStart(UgeeActivity.this, localPath, 1004);
            } else if (requestCode == SELECT_BLUETOOTH && null != data) {
                // The device is only stored in the static field here; the connection itself is
                // made in onResume.
                bleDevice = data.getParcelableExtra("deviceName");
                if (bleDevice == null) {
                    Toast.makeText(this, "bleDevice : null --- 【连接失败】", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("bleDevice", "" + bleDevice.getName());
                }
            } else if (requestCode == EDIT_PICTURE) {
                // The editor returns the edited file path under imagePath.
                String photoName = data.getStringExtra("imagePath");
                insertPhoto(photoName);
            }
        }
    }

    /**
     * Loads an image file as the board background, downsampled to fit the canvas. The larger of
     * the width and height ratios against the canvas becomes the sample size, clamped to at least
     * 1: a 4000 by 3000 image on a 1000 by 1000 canvas gives ratios 4 and 3, so inSampleSize is 4.
     * BitmapFactory rounds the sample size down to a power of two, so a ratio of 3.5 becomes 3 and
     * then 2.
     */
    private void insertPhoto(String photoName) {
        Uri uri = Uri.fromFile(new File(photoName));
        Bitmap img = null;
        float scale = 1;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        try {
            AssetFileDescriptor fileDescriptor = getContentResolver().openAssetFileDescriptor(uri, "r");
            if (fileDescriptor != null) {
                try {
                // With inJustDecodeBounds set, this decode returns no bitmap and only fills
                // opt.outWidth and opt.outHeight.
                img = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, opt);
                if (opt.outWidth * 1.0f / recordBoardView.canvasWidth > opt.outHeight * 1.0f / recordBoardView.canvasHeight) {
                    scale = opt.outWidth * 1.0f / recordBoardView.canvasWidth;
                } else {
                    scale = opt.outHeight * 1.0f / recordBoardView.canvasHeight;
                }
                if (scale < 1) {
                    scale = 1;
                }
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = (int) scale;
                img = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, opt);
                } finally {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                }
            } else {
                Log.e("image", "fileDescriptor : null");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // When the file cannot be opened, img is still null, and null is passed to the view.
        recordBoardView.setBackgroundBitmap(img);
    }

    private String currentNoteName;
    protected String mSaveSnapshotDir;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key never reaches super.onKeyDown. While recording it only shows a
                // toast; otherwise the CLEAN_NOTE dialog decides whether the note is deleted and
                // the screen finished.
                if (isRecording) {
                    Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                    return false;
                }
                alertMsg("确定要退出吗？退出后将删除当前绘制内容！", true, CLEAN_NOTE);
                return false;
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The eraser size runs from 10 upward, so progress 15 gives 25; the view receives it only
        // in onStopTrackingTouch.
        rubberSize.setText(10 + progress + "");
        eraserSize = 10 + progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        recordBoardView.setPaintEraser(true, eraserSize);
    }

    /**
     * Sets isRecording first and clears it again if RecordModule.startRecord does not return 1. On
     * success one frame is built straight away, so the recorder has a first frame.
     */
    private void startRecord(boolean isStart) {
        //如果未开始，则停止录制
        isRecording = isStart;
        Log.e("startRecord", "startRecord isStart : " + isStart);
        if (!isStart) {
            mRecordModule.endRecord();
        } else {
            int ret = mRecordModule.startRecord();
            if (ret == 1) { //录制成功
                updateViewBitmapCache();
            } else { //录制失败
                isRecording = false;
                alertError(getString(R.string.error_record_start));
            }
        }


    }

    /**
     * Pauses only when not already paused, since changePauseState on its own would resume.
     */
    private void pauseRecord() {
        if (!mRecordModule.getIsPause()) {
            changePauseState();
        }
    }

    private void changePauseState() {
        if (mRecordModule.getIsPause()) {
            //继续录制
            mRecordModule.setIsPause(false);
        } else {
            //暂停录制
            mRecordModule.setIsPause(true);
        }
    }

    private void changeScreenType() {
    }

    /**
     * Informational dialog with an OK button that only closes it.
     */
    private void alertError(String errorMsg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.title);
        dialogBuilder.setMessage(errorMsg);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.show();
    }

    /**
     * 销毁进度对话框
     */
    private void dismissProgressDialog() {
        // Nulled after dismissing, so the next encoding progress creates a new dialog.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    public void onAlertMsgConfirmHandler(int event_num) {
        switch (event_num) {
            // Only CLEAN_NOTE acts: the note under mNoteKey is deleted and the screen closed.
            // Event 0, sent by the one-argument alertMsg, does nothing.
            case CLEAN_NOTE:
                mNoteManageModule.deleteNote(mNoteKey);
                finish();
                break;

        }
    }

    public void onAlertMsgCancelHandler(int event_num) {
    }

    public void alertMsg(String msg) {
        alertMsg(msg, false, 0);
    }

    /**
     * Non-cancelable dialog whose buttons report event_num back to the confirm and cancel
     * handlers; the cancel button appears only when showCancel is set.
     */
    public void alertMsg(String msg, boolean showCancel, final int event_num) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAlertMsgConfirmHandler(event_num);
            }
        });
        if (showCancel) {
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertMsgCancelHandler(event_num);
                }
            });
        }
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @OnClick(value = {R.id.drawerBut, R.id.addBut, R.id.colorBut, R.id.deviceBut, R.id.penBut, R.id.cleanBut,
            R.id.rubberBut, R.id.photoBut, R.id.weightBut, R.id.cleanPhotoBut,
            R.id.photoFitCenter, R.id.photoCenterCrop, R.id.photoRotate, R.id.photoDelTarget,
            R.id.weightBut0, R.id.weightBut1, R.id.weightBut2, R.id.weightBut3,
            R.id.colorBlackBut, R.id.colorWhiteBut, R.id.colorRedBut, R.id.colorYellowBut, R.id.colorBlueBut, R.id.colorGreenBut,
            R.id.addImageBut, R.id.addNew,
            R.id.goToPicture, R.id.goToVideo, R.id.goToSetting,
            R.id.addResultFile
    })
    @Override
    public void onClick(View v) {
        // All bound clicks arrive here and are told apart by view id. Toggle buttons keep their
        // open state as a Boolean tag, with null meaning closed.
        switch (v.getId()) {
            case R.id.drawerBut:
                // The drawer side follows the orientation flag: the start edge when horizontal,
                // the end edge otherwise.
                if (misHorizontal) {
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.addBut:
                addButClick();
                break;
            case R.id.colorBut:
                colorButClick();
                break;
            case R.id.weightBut:
                weightButClick();
                break;
            case R.id.deviceBut:
                //连接设备
                checkDeviceConnStatus();
                break;
            case R.id.penBut:
                //画笔点击
                penbutClick();
                break;
            case R.id.rubberBut:
                //橡皮
                rubberButClick();
                break;
            case R.id.cleanBut:
                //清空画布
                AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(this);
                dialogBuilder1.setTitle(R.string.title);
                dialogBuilder1.setMessage(R.string.title_check_view_del);
                dialogBuilder1.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves eraser mode before clearing the canvas.
                        recordBoardView.setPaintEraser(false, eraserSize);
                        recordBoardView.clearCanvas();
                    }
                });
                dialogBuilder1.setNegativeButton(R.string.cancel, null);
                dialogBuilder1.show();
                break;
            case R.id.cleanPhotoBut:
                //清空图片
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this);
                dialogBuilder2.setTitle(R.string.title);
                dialogBuilder2.setMessage(R.string.title_check_image_del);
                dialogBuilder2.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogBuilder2.setNegativeButton(R.string.cancel, null);
                dialogBuilder2.show();
                break;
            case R.id.photoBut:
                photoClick();
                break;
            case R.id.photoDelTarget:
                AlertDialog.Builder dialogBuilder3 = new AlertDialog.Builder(this);
                dialogBuilder3.setTitle(R.string.title);
                dialogBuilder3.setMessage(R.string.title_check_image_del_target);
                dialogBuilder3.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialogBuilder3.setNegativeButton(R.string.cancel, null);
                dialogBuilder3.show();
                break;
            case R.id.weightBut0:
                changeWeightState(1);
                break;
            case R.id.weightBut1:
                changeWeightState(2);
                break;
            case R.id.weightBut2:
                changeWeightState(4);
                break;
            case R.id.weightBut3:
                changeWeightState(6);
                break;
            case R.id.colorBlackBut:
                changeColorState(Color.BLACK);
                break;
            case R.id.colorWhiteBut:
                changeColorState(Color.WHITE);
                break;
            case R.id.colorRedBut:
                changeColorState(Color.RED);
                break;
            case R.id.colorYellowBut:
                // These packed color ints must match the cases in changeColorState, or the icon
                // stays unchanged.
                changeColorState(-9141);
                break;
            case R.id.colorBlueBut:
                changeColorState(-11814401);
                break;
            case R.id.colorGreenBut:
                changeColorState(-9311465);
                break;
            case R.id.addImageBut:
                // Inserting an image is allowed only when not recording, or when the pause
                // button's tag is true.
                if (isRecording && (menuView.mPageItem.pauseBut.getTag() == null || !(boolean) menuView.mPageItem.pauseBut.getTag())) {
                    Toast.makeText(this, "请先暂停录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                //插入图片
                addImageButClick(0);
                // addButClick toggles the add panel, and the tag is then forced to false, so the
                // next add click opens the panel.
                addButClick();
                addBut.setTag(false);
                drawerLayout.closeDrawers();
                break;
            case R.id.addNew:
                // Starts a new note key; the board itself is not cleared here.
                mNoteKey = "我的微课" + FileUtils.getDateFormatName("yyyyMMdd_HHmmss");
                addButClick();
                break;
            case R.id.addResultFile:
                if (isRecording && (menuView.mPageItem.pauseBut.getTag() == null || !(boolean) menuView.mPageItem.pauseBut.getTag())) {
                    Toast.makeText(this, "请先暂停录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                drawerLayout.closeDrawers();
                addButClick();
                // One file loads directly, and several open a chooser that is built once and
                // reused, so it keeps the list it was created with. With no files, nothing is
                // loaded.
                if (imageFileList.size() == 1) {
                    loadImage(imageFileList.get(0).getPath());
                } else if (imageFileList.size() > 1) {
                    if (imageDialog == null) {
                        imageDialog = new ImageDialog(this, "选择图片", imageFileList, new ImageDialog.IOnChooseImageListener() {
                            @Override
                            public void onChooseImage(String imgPath) {
                                loadImage(imgPath);
                            }
                        });
                    }
                    imageDialog.show();
                }
                break;
            case R.id.goToPicture:
                if (misHorizontal) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                startActivity(new Intent(this, MyPictureActivity.class));
                break;
            case R.id.goToVideo:
                if (misHorizontal) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                startActivity(new Intent(this, MyVideoActivity.class));
                break;
            case R.id.goToSetting:
                if (isRecording) {
                    Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (misHorizontal) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.END);
                }
                Intent settingIntent = new Intent(this, PenSettingActivity.class);
                startActivity(settingIntent);
                // Settings opens in place of this screen, which finishes.
                finish();
                break;
            default:
                break;
        }

    }

    private void loadImage(String imgPath) {
        // Paths in the list are relative to the resource root; the file is downloaded and then set
        // as the background through insertPhoto.
        DownloadUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + imgPath, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String filePath) {
                insertPhoto(filePath);
            }
        });
    }

    /**
     * Saves the current board as currentNoteName_page.jpg, then, only once the save succeeds,
     * moves one page and shows that page's snapshot or a cleared board. Going back from page 2 of
     * 3 saves _2.jpg and loads _1.jpg; going forward from page 3 of 3 gives page 4 of 4 with an
     * empty board. Going back from page 1 does nothing, and a failed save leaves the page
     * unchanged.
     */
    private void loadPage(boolean next) {
        if (!next && page <= 1) {
            return;
        }
        String snapshot;
        if (mSaveSnapshotDir != null) {
            snapshot = mSaveSnapshotDir + currentNoteName + "_" + page + ".jpg";
        } else {
            snapshot = FileUtils.getExternalSdCardPath() + "/" + currentNoteName + "_" + page + ".jpg";
        }
        recordBoardView.saveBitmap(snapshot, new LcqDesignViews.ISaveBitmapListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

                if (next) {
                    page = page + 1;
                    if (page > totalPage) {
                        totalPage = page;
                    }
                } else {
                    page = page - 1;
                }
                notepage.setText(page + "/" + totalPage);
                // getSnapshot returns null when no file exists for that page, which selects the
                // cleared board.
                String snapshot = getSnapshot(currentNoteName + "_" + page);
                if (null == snapshot) {
                    recordBoardView.clearCanvas();
                } else {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    Bitmap img = BitmapFactory.decodeFile(snapshot, opt);
                    recordBoardView.setBackgroundBitmap(img);
                }

                // Requests a video frame of the newly shown page.
                refreshViewBitmapCache();
            }
        });
    }

    /**
     * Maps a URI to a file path. No scheme or the file scheme gives the path, and the content
     * scheme queries the media DATA column. Any other scheme, a null cursor or a missing row gives
     * null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Clicking the selected pen deselects it; otherwise the eraser is turned off and the pen
     * selected. Either way the view leaves eraser mode and the photo and eraser panels close.
     */
    private void penbutClick() {
        if (penBut.getTag() != null && (boolean) penBut.getTag()) {
            changePenState(false);
            photoMore.setVisibility(View.GONE);
            recordBoardView.setPaintEraser(false, eraserSize);
        } else {
            changeRubberStatus(false);
            changePenState(true);
            photoMore.setVisibility(View.GONE);
            recordBoardView.setPaintEraser(false, eraserSize);
        }
        rubberMore.setVisibility(View.GONE);
    }

    private void weightButClick() {
        // The tag is true exactly while weightMore is shown. Opening the panel closes the color
        // panel through colorButClick, which takes its closing branch because colorBut's tag is
        // true, so the two calls do not recurse.
        if (weightBut.getTag() != null && (boolean) weightBut.getTag()) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        } else {
            weightBut.setTag(true);
            weightMore.setVisibility(View.VISIBLE);
            if (colorMore.getVisibility() == View.VISIBLE) {
                colorButClick();
            }
        }

    }

    /**
     * Only 1, 2, 4 and 6 have icons; any other size still becomes the paint width but leaves the
     * icon as it is. Picking a size always closes the panel.
     */
    public void changeWeightState(int size) {
        switch (size) {
            case 1:
                weightBut.setImageResource(R.drawable.ic_weight_1);
                break;
            case 2:
                weightBut.setImageResource(R.drawable.ic_weight_2);
                break;
            case 4:
                weightBut.setImageResource(R.drawable.ic_weight_4);
                break;
            case 6:
                weightBut.setImageResource(R.drawable.ic_weight_6);
                break;
        }
        mPenWeight = size;
        recordBoardView.setPaintWidth(mPenWeight);
        weightBut.setTag(false);
        weightMore.setVisibility(View.GONE);
    }

    private void colorButClick() {
        if (colorBut.getTag() != null && (boolean) colorBut.getTag()) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        } else {
            colorBut.setTag(true);
            colorMore.setVisibility(View.VISIBLE);
            if (weightMore.getVisibility() == View.VISIBLE) {
                weightButClick();
            }
        }

    }

    /**
     * The paint color is set first, so a color without a case is still used; only the icon stays
     * unchanged.
     */
    public void changeColorState(int color) {
        mPenColor = color;
        recordBoardView.setPaintColor(mPenColor);
        switch (color) {
            case Color.BLACK:
                colorBut.setImageResource(R.drawable.ic_pen_color_black);
                break;
            case Color.WHITE:
                colorBut.setImageResource(R.drawable.ic_pen_color_white);
                break;
            case Color.RED:
                colorBut.setImageResource(R.drawable.ic_pen_color_red);
                break;
            case -9141:
                colorBut.setImageResource(R.drawable.ic_pen_color_yellow);
                break;
            case -11814401:
                colorBut.setImageResource(R.drawable.ic_pen_color_blue);
                break;
            case -9311465:
                colorBut.setImageResource(R.drawable.ic_pen_color_green);
                break;
        }

        colorBut.setTag(false);
        colorMore.setVisibility(View.GONE);
    }

    private void rubberButClick() {
        // A second click on the active eraser toggles its size panel; the first click switches
        // from pen to eraser with the current eraserSize.
        if (rubberBut.getTag() != null && (boolean) rubberBut.getTag()) {
            if (rubberMore.getVisibility() == View.VISIBLE) {
                rubberMore.setVisibility(View.GONE);
            } else {
                rubberMore.setVisibility(View.VISIBLE);
            }
        } else {
            changeRubberStatus(true);
            // Both flags are false: the pen is deselected, weight and color are hidden, and
            // topBlock1 is hidden as well.
            changePenState(false, false);
            photoMore.setVisibility(View.GONE);
            recordBoardView.setPaintEraser(true, eraserSize);
        }
    }

    public void changeRubberStatus(boolean flag) {
        // 15 times the pen width while erasing, for example 60 for width 4, and 0 otherwise.
        mCurrRubberStatus = flag ? 15 * mPenWeight : 0;
        rubberBut.setTag(flag);
        rubberBut.setImageResource(flag ? R.drawable.ic_rubber_select : R.drawable.ic_rubber);
        weightBut.setVisibility(flag ? View.GONE : View.VISIBLE);
        colorBut.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (weightBut.getVisibility() == View.GONE) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        }
        if (colorBut.getVisibility() == View.GONE) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        }
        // The clear-canvas button is shown only in eraser mode.
        cleanBut.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The one-argument form ties isReal to !flag. Selecting shows weight and color and hides
     * topBlock1; deselecting hides them and shows topBlock1.
     */
    public void changePenState(boolean flag) {
        changePenState(flag, !flag);
    }

    public void changePenState(boolean flag, boolean isReal) {
        penBut.setTag(flag);
        penBut.setImageResource(flag ? R.drawable.ic_pen_select : R.drawable.ic_pen);
        // Weight and color are shown only for a selected pen that is not in the isReal state, and
        // hiding either one also closes its panel.
        weightBut.setVisibility(flag && !isReal ? View.VISIBLE : View.GONE);
        colorBut.setVisibility(flag && !isReal ? View.VISIBLE : View.GONE);
        if (weightBut.getVisibility() == View.GONE) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        }
        if (colorBut.getVisibility() == View.GONE) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        }
        topBlock1.setVisibility(isReal ? View.VISIBLE : View.GONE);
    }

    private void photoClick() {
        if (photoMore.getVisibility() == View.VISIBLE) {
            photoMore.setVisibility(View.GONE);
        } else {
            photoMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tag true means addMore is open.
     */
    private void addButClick() {
        if (addBut.getTag() != null && (boolean) addBut.getTag()) {
            addBut.setTag(false);
            addMore.setVisibility(View.GONE);
        } else {
            addBut.setTag(true);
            addMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The limit check comes first. Mode 0 opens the gallery picker and mode 1 the camera path;
     * other indices do nothing.
     */
    private void addImageButClick(final int selectModeIndex) {
        if (VALUE_PHOTO_MAX <= 0) {
            alertMsg(String.format(getString(R.string.error_photo_max), VALUE_PHOTO_MAX));
        } else {
            new AlertDialog.Builder(this);
            String[] items = new String[]{getString(R.string.add_image_photo),
                    getString(R.string.add_image_camera)};
            switch (selectModeIndex) {
                case 0:
                    insertFolderPhoto();
                    break;
                case 1:
                    insertCameraPhoto();
                    break;
            }
        }

    }

    public void insertCameraPhoto() {
    }


    /**
     * One image, with a camera entry and preview; the result returns as SELECT_PICTURE.
     */
    public void insertFolderPhoto() {
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(1)
                .forResult(SELECT_PICTURE);
    }

    public void frontPenCanvas() {
        loadPage(false);
    }

    public void nextPenCanvas() {
        loadPage(true);
    }

    /**
     * Same confirmation as the back key, and blocked the same way while recording.
     */
    public void delCurrCanvasView() {
        if (isRecording) {
            Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
            return;
        }
        alertMsg("确定要退出吗？退出后将删除当前绘制内容！", true, CLEAN_NOTE);
    }

    /**
     * The toast tells the outcome once the save has finished.
     */
    public void saveSnapshot() {
        // Unlike page snapshots, screenshots are PNG files named by date in the photo directory,
        // and the page counter is left untouched.
        String p = ResUtils.getSavePath("photo");
        p = p + "/" + ResUtils.getDateFormatName() + ".png";
        recordBoardView.saveBitmap(p, new LcqDesignViews.ISaveBitmapListener() {
            @Override
            public void onError() {
                Toast.makeText(UgeeActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(UgeeActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean recordStateChange(RecordState state) {
        // Returns false only for ERROR. PAUSE and CONTINUE both flip the pause state, so they rely
        // on arriving in turn.
        boolean flag = true;
        switch (state) {
            case START:
                // START and END set isRecording and the time label before calling startRecord,
                // which can clear isRecording again on failure.
                isRecording = true;
                recordtime.setVisibility(View.VISIBLE);
                startRecord(isRecording);
                break;
            case END:
                isRecording = false;
                recordtime.setVisibility(View.GONE);
                startRecord(isRecording);
                break;
            case PAUSE:
                changePauseState();
                break;
            case CONTINUE:
                changePauseState();
                break;
            case ERROR:
                alertMsg(getString(R.string.error_record_start));
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Uses the same path rule as the save in loadPage, so a page's snapshot is found by its name;
     * returns null when the file is absent.
     */
    public String getSnapshot(String name) {
        String p;
        if (mSaveSnapshotDir != null) {
            p = mSaveSnapshotDir + name + ".jpg";
        } else {
            p = FileUtils.getExternalSdCardPath() + "/" + name + ".jpg";
        }
        File file = new File(p);
        if (file.exists()) {
            return p;
        }
        return null;
    }

    /**
     * Hands over each frame once, as a copy. Clearing the flag lets updateViewBitmapCache draw the
     * next frame into the same array.
     */
    @Override
    public int[] getRecordByteBuffer() {
        if (this.isRecordBufferUpdated) {
            int[] frame = this.mRecordBuffer.clone();
            this.isRecordBufferUpdated = false;
            return frame;
        }
        return null;
    }

    public void onRecordTimeChange(int second) {

        // With the GMT0 zone set in onCreate, 3725 seconds prints as 01:02:05.
        mTimeShowDate.setTime(second * 1000);
        recordtime.setText(mTimeShowformat.format(mTimeShowDate));
    }

    /**
     * Builds one video frame on the worker thread, then holds the worker for the rest of the
     * recorder's refresh interval. With a 40 ms interval and a 15 ms build it sleeps 25 ms, and a
     * gap of 10 ms or less is not slept. Requests that arrive meanwhile queue or are discarded by
     * the executor.
     */
    class BuildViewCacheRunnable implements Runnable {
        @Override
        public void run() {
            CLog.d("BuildViewCache start");
            long beginTime = System.currentTimeMillis();
            //保存bitmap缓存
            updateViewBitmapCache();
            CLog.d("BuildViewCache end");
            long dt = System.currentTimeMillis() - beginTime;
            // onDestroy may have nulled the module while this frame was being built.
            RecordModule recordModule = mRecordModule;
            long leftTime = recordModule != null ? recordModule.getRecordRefIntervals() - dt : 0;
            if (leftTime > 10) {
                try {
                    Thread.sleep(leftTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            CLog.d("BuildViewCache exit gap:" + leftTime);
        }
    }

    /***
     * 刷新缓存视图
     */
    private void refreshViewBitmapCache() {
        // The module is null after onDestroy; beyond that, frames are built only while recording
        // and while RecordModule wants a refresh.
        if (mRecordModule == null) {
            return;
        }
        if (mRecordModule.getIsRecording() && mRecordModule.isRefreshImage()) {
            //更新下一帧数据
            mBuildViewCacheThread.execute(new BuildViewCacheRunnable());
        }
    }

    /**
     * Synchronized because it runs on the frame worker and, at record start, on the UI thread. It
     * does nothing while a frame is waiting, so an uncollected frame is never overwritten. The
     * scale fits the view onto the record canvas: a canvas 720 pixels wide and a view 1440 pixels
     * wide give 0.5.
     */
    private synchronized void updateViewBitmapCache() {
        if (!isRecordBufferUpdated) {
            float recordscale = mRecordCanvas.getWidth() / (float) recordBoardView.getWidth();
            recordBoardView.onRecordDraw(mRecordCanvas, recordscale);
            mRecordBitmap.getPixels(mRecordBuffer, 0, mRecordBitmap.getWidth(), 0, 0, mRecordBitmap.getWidth(), mRecordBitmap.getHeight());
            CLog.d("BuildViewCache getPixels over");
            isRecordBufferUpdated = true;
        }
    }

    public void setShowRecordDialog(boolean isShow) {
        isShowRecordDialog = isShow;
    }

    /**
     * Encoding progress from the recorder: above 100 means finished, 0 or below ends the recorder,
     * and 1 to 100 shows a progress dialog once recording has stopped.
     */
    public void onVideoCodeState(int progress) {
        if (progress > 100) {
            dismissProgressDialog();
            if (mRecordModule == null) {
                return;
            }
            final String fileName = mRecordModule.getVideoName();
            // A cancelled recording's file is deleted, and the flag is cleared for the next
            // recording.
            if (isCancelRecord) {
                isCancelRecord = false;
                //删除文件
                File file = new File(mRecordModule.getSaveVideoDir(), fileName);
                if (file.exists()) {
                    file.delete();
                }
            } else {  // 不在录制
                //显示输入文件名对话框
                final String suffix = mRecordModule.getVideoSuffix();
                String defaultName = "微课_" + StringUtil.dateToString(new Date(), "yyyyMMddHHmm");
                // When started for a result, the video is renamed to the default name at once and
                // its path returned to the caller.
                if (isStartFromUploadDialog) {
                    Intent data = new Intent();
                    String renameVideoPath = renameVideo(defaultName, fileName, suffix);
                    data.putExtra(ConstantsUtil.BUNDLE, renameVideoPath);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    View v = LayoutInflater.from(this).inflate(R.layout.renrador_alert_rename, null);
                    final EditText nameEdit = (EditText) v.findViewById(R.id.editText);
                    final TextView msgText = (TextView) v.findViewById(R.id.msgText);
                    TextView suffixText = (TextView) v.findViewById(R.id.suffixText);
                    suffixText.setText(suffix);
                    nameEdit.setText(defaultName);
                    nameEdit.selectAll();
                    final AlertDialog.Builder b = new AlertDialog.Builder(this);
                    b.setTitle("文件名");
                    b.setView(v);
                    b.setPositiveButton(R.string.renrador_but_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            msgText.setText("");
                            String renameVideoPath = renameVideo(nameEdit, fileName, suffix);
                            dialog.dismiss();
                            if (isStartFromUploadDialog) {
                                Intent data = new Intent();
                                data.putExtra(ConstantsUtil.BUNDLE, renameVideoPath);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                MyVideoActivity.actionStart(UgeeActivity.this);
                            }
                        }
                    });
                    b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (isStartFromUploadDialog) {
                                finish();
                            }
                        }
                    });
                    b.setCancelable(false);
                    b.show();
                }
            }
        } else if (progress <= 0) {
            //未开始录制
            endRecordModule();
        } else {
            if (mRecordModule == null) {
                return;
            }
            // Progress reported while still recording or paused shows nothing.
            if (mRecordModule.getIsRecording()) { //正在录制中,或者暂停
                return;
            }
            String msg;
            // At 100 the message says saving, or cancelling when the recording was cancelled;
            // below 100 it shows the percentage.
            if (progress == 100) {
                msg = getString(isCancelRecord ? R.string.renrador_cancelling : R.string.renrador_record_saving);
                RecordState recordState = RecordState.SAVING;
            } else {
                msg = getString(R.string.renrador_record_coding, progress);
                RecordState recordState = RecordState.CODING;
            }

            // One dialog is reused for every progress step until dismissProgressDialog clears it.
            if (mProgressDialog == null) {
                mProgressDialog = ProgressDialog.show(this, "", msg,
                        true);
            } else {
                mProgressDialog.setMessage(msg);
            }
        }
    }

    private String renameVideo(EditText editText, String fileName, String suffix) {
        return renameVideo(editText.getText().toString(), fileName, suffix);
    }

    /**
     * An empty name falls back to the recorder's file name, and a name without .mp4 gets the
     * recorder's suffix appended. If the rename fails, the original file's path is returned
     * instead.
     */
    private String renameVideo(String name, String fileName, String suffix) {
        if (cn.renrador.utils.StringUtil.isEmpty(name)) {
            name = fileName;
        }
        if (!name.contains(".mp4")) {
            name += suffix;
        }
        File file = new File(mRecordModule.getSaveVideoDir(), name);
        File old = new File(mRecordModule.getSaveVideoDir(), fileName);
        if (!old.renameTo(file)) {
            file = old;
        }
        return file.getPath();
    }

    @Override
    public void onRecordWarning(RecordState bCode) {
        // Pauses through setIsPauseModule, which leaves isRecording unchanged.
        if (bCode == RecordState.RESISTANCE) { //阻力过大
            CommonUtils.showToast(getString(R.string.renrador_record_resistance));
            //暂停录制
            setIsPauseModule(true);
        }
    }

    public void setSaveVideoDir(String path) {
        mRecordModule.setSaveVideoDir(path);
    }

    public void setShowConfirmExtBut(boolean flag) {
        this.isShowConfirmExtBut = flag;
    }


    /**
     * Needs storage and microphone permission on Android 6 and later. If either is missing, it
     * requests both and returns RESISTANCE instead of START, so callers must not treat that as a
     * running recording. A frame is built before starting, so the first frame exists. A start
     * result other than 1 returns ERROR after the error dialog and a toast, and without a module
     * ERROR is returned directly.
     */
    public RecordState startRecordModule() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, R.string.renrador_permission_request, Toast.LENGTH_SHORT).show();
            }
            // 弹出对话框请求授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD);
            return RecordState.RESISTANCE;
        }
        RecordState recordState = RecordState.ERROR;
        if (mRecordModule != null) {
            //开始录制时，保存bitmap
            updateViewBitmapCache();
            int r = mRecordModule.startRecord();
            recordState = RecordState.START;
            if (r != 1) {
                recordState = RecordState.ERROR;
                String msg = getString(R.string.renrador_record_start_error);
                recordStateChange(recordState);
                CommonUtils.showToast(msg);
            } else {
                isCancelRecord = false;
            }
        }
        return recordState;
    }

    public boolean setIsPauseModule(boolean isPause) {
        if (mRecordModule != null) {
            mRecordModule.setIsPause(isPause);
            return true;
        }
        return false;
    }

    /**
     * Ends the recording and keeps the video: clearing isCancelRecord means onVideoCodeState saves
     * the file rather than deleting it.
     */
    public boolean endRecordModule() {
        isCancelRecord = false;
        if (mRecordModule != null) {
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * Ends the recording and discards it: onVideoCodeState deletes the file when encoding
     * finishes.
     */
    public boolean cancelRecordModule() {
        if (mRecordModule != null) {
            isCancelRecord = true;
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * These queries report false once onDestroy has released the module.
     */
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

    public boolean getIsPause() {
        if (mRecordModule != null) {
            return mRecordModule.getIsPause();
        }
        return false;
    }
}

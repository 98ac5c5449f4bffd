/*
 * Hosts a handwriting screen where samples from a USB or BLE pen tablet, delivered through the
 * IBleUsbDataReturnInterface callbacks, are drawn onto an LcqDesignView. A toolbar offers pen or
 * eraser, stroke width, color, clearing, a background image and saving. The SDK first reports its
 * coordinate ranges; these are kept in static fields and turned into canvas limits by setMaxXY
 * through mHandler. Connection callbacks update the static connectFlag and connectNum, which
 * onResume and onPause read to reconnect or close USB. Saving writes a PNG and returns its path to
 * the caller.
 */
package com.renletix.aixuebentea.ui.pen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvirio.PaintStacks;
import com.galvirio.UgeeCustomFactory;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.LcqDesignView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.selnolin.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class UgeeNoteActivity  extends BaseActivity implements IBleUsbDataReturnInterface {

    /**
     * 手写笔输入压力值
     */
    protected  static int dMaxPressure = 2047;
    /**
     * 手写笔输入x坐标
     */
    protected  static int dMaxX = 16000;
    /**
     * 手写笔输入y坐标
     */
    protected  static int dMaxY = 12000;
    @Bind(R.id.lineWindow)
    RelativeLayout lineWindow;
    @Bind(R.id.lcqDesignView)
    LcqDesignView mPenCanvasView;
    @Bind(R.id.imgPen)
    ImageView imgPen;
    @Bind(R.id.imgRubber)
    ImageView imgRubber;
    @Bind(R.id.imgPenWeight)
    ImageView imgPenWeight;
    @Bind(R.id.llPenWeight)
    LinearLayout llPenWeight;
    @Bind(R.id.imgPenColor)
    ImageView imgPenColor;
    @Bind(R.id.llPenColor)
    LinearLayout llPenColor;
    @Bind(R.id.penStatusImg)
    ImageView penStatusImg;
    @Bind(R.id.btnInsertPic)
    Button btnInsertPic;

    public final static String PEN_RESULT_FILE = "resultFile";       //手写笔上一学案结果文件
    public final static String PEN_MARK_FILE = "markFile";            //我的批注上次保存的最新记录

    /**
     * Moves from -1 to 0 on the first successful connect result and grows by one with each later
     * success. A -3 result resets it to -1.
     */
    public static int connectNum = -1;//USB连接的次数
    /**
     * Set by connect result 0 and cleared by -4. Being static, a connection made in one instance
     * makes onResume in a later instance reconnect.
     */
    public static boolean connectFlag = false;
    /**
     * Request code for the system image picker started from the imgPhoto dialog and handled in
     * onActivityResult.
     */
    private final static int SELECT_PICTURE = 1001;

    private ProgressDialog mProgressDialog;
    private String resultFile = "";
    private String markFile = "";
    /**
     * Request code whose result carries an image path string rather than a Uri.
     */
    private static final int CHOOSE_PICTURE_ACTIVITY = 8;
    private boolean isFirstIn = true;
    /**
     * These maps are keyed by toolbar view id. penWeightMap gives the width for setPaintWidth, and
     * penWeightImgMap gives the icon shown on imgPenWeight after a pick; the color maps do the
     * same for paint color and imgPenColor. They are filled in initView, and before that a lookup
     * returns null, which fails when unboxed.
     */
    private HashMap<Integer,Integer> penWeightMap = new HashMap<>();
    private HashMap<Integer,Integer> penWeightImgMap = new HashMap<>();
    private HashMap<Integer,Integer> penColorMap = new HashMap<>();
    private HashMap<Integer,Integer> penColorImgMap = new HashMap<>();
    /**
     * Built from the intent's resultFile by CommonUtils.getImageList. Its size decides whether
     * btnInsertPic is shown and whether that button does anything.
     */
    private ArrayList<String> resultFileList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ugeenote;
    }


    /**
     * The handler is created with the thread that constructs the activity. Message 2, sent from
     * onGetBleUsbScreenMax, therefore runs setMaxXY where view sizes can be read. The zero check
     * skips ranges the device did not report.
     */
    private Handler mHandler = new Handler (){
        @Override()
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (dMaxX != 0 && dMaxY != 0) {
                        setMaxXY();
                    }
                    break;
            }
        }
    };

    /**
     * Fits the tablet range to the canvas's height-to-width ratio against the 1.4189189672470093
     * threshold, applying the 1.1746 factor as given. With device ranges 16000 by 12000, a
     * 1000-wide, 1500-tall view gives ratio 1.5, so branch A keeps X at 16000 and sets Y to
     * 16000/1.5/1.1746 ≈ 9081. A 1000-wide, 1200-tall view gives 1.2, so branch B sets X to
     * 12000*1.2*1.1746 ≈ 16914 and keeps Y at 12000.
     */
    protected void setMaxXY(){
        float actViewHeight = (float) mPenCanvasView.getHeight();
        float actViewWidth = (float) mPenCanvasView.getWidth();

        int infinMaxX = dMaxX;
        int infinMaxY = dMaxY;
        double actViewRatio = (actViewHeight * 1.0f) / (actViewWidth * 1.0f);
        if (actViewRatio > 1.4189189672470093f) { // A类标准
            /**
             * A类:标准 (我们比完整的宽），用标准宽和换算的高，这样可以满屏
             */
            infinMaxX = dMaxX;
            infinMaxY = (int)(dMaxX/actViewRatio/1.1746);
        } else if (actViewRatio < 1.4189189672470093f) { // B类高特殊(特殊屏幕或者格式)
            /**
             *  B类:特殊高，需要用完整的高，来算出宽
             */
            infinMaxX = (int)(dMaxY*actViewRatio*1.1746);
            infinMaxY = dMaxY;
        }else{    //the max x/y is the SDK's Max x -y
            infinMaxX = dMaxX;
            infinMaxY = dMaxY;
        }
        mPenCanvasView.setMaxXY(infinMaxY,infinMaxX, dMaxPressure);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while writing. The no-title feature must be requested before any
        // content is set, so it comes ahead of super.onCreate.
        getWindow ( ).setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when the caller did not pass the extra. resultFile goes
        // straight into CommonUtils.getImageList.
        resultFile = getIntent().getStringExtra(PEN_RESULT_FILE);
        resultFileList = CommonUtils.getImageList(resultFile);
        markFile = getIntent().getStringExtra(PEN_MARK_FILE);
        /**************************仅仅需要在这里调用一下和bitmap无关的路径**********************************/
        ResUtils.isDirectory("buffer");
        isDirectory(CommonUtils.getStorePath());
        // Widths 1, 2, 4 and 6 belong to the four weight buttons in order, and each icon below
        // matches its width.
        penWeightMap.put(R.id.imgPenWeight0,1);
        penWeightMap.put(R.id.imgPenWeight1,2);
        penWeightMap.put(R.id.imgPenWeight2,4);
        penWeightMap.put(R.id.imgPenWeight3,6);
        penWeightImgMap.put(R.id.imgPenWeight0,R.drawable.ic_weight_1);
        penWeightImgMap.put(R.id.imgPenWeight1,R.drawable.ic_weight_2);
        penWeightImgMap.put(R.id.imgPenWeight2,R.drawable.ic_weight_4);
        penWeightImgMap.put(R.id.imgPenWeight3,R.drawable.ic_weight_6);

        penColorMap.put(R.id.imgPenColorBlack,0xFF434343);
        penColorMap.put(R.id.imgPenColorRed,0xFFFF5400);
        penColorMap.put(R.id.imgPenColorYellow,0xFFFFDC4B);
        penColorMap.put(R.id.imgPenColorBlue,0xFF4BB9FF);
        penColorMap.put(R.id.imgPenColorGreen,0xFF71EB17);
        penColorImgMap.put(R.id.imgPenColorBlack,R.drawable.ic_pen_color_black);
        penColorImgMap.put(R.id.imgPenColorRed,R.drawable.ic_pen_color_red);
        penColorImgMap.put(R.id.imgPenColorYellow,R.drawable.ic_pen_color_yellow);
        penColorImgMap.put(R.id.imgPenColorBlue,R.drawable.ic_pen_color_blue);
        penColorImgMap.put(R.id.imgPenColorGreen,R.drawable.ic_pen_color_green);
        if(resultFileList.size()>0){
            btnInsertPic.setVisibility(View.VISIBLE);
        }else {
            btnInsertPic.setVisibility(View.GONE);
        }
        imgPen.setImageResource(R.drawable.ic_pen_select);
        // The canvas uses the default ranges until the device reports its own; setMaxXY replaces
        // them later.
        mPenCanvasView.setMaxXY(dMaxY,dMaxX, dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorBlack));
        mPenCanvasView.setPaintWidth(penWeightMap.get(R.id.imgPenWeight0));
        // This red color replaces the black set two lines earlier, so drawing starts in red to
        // match the red icon on imgPenColor.
        imgPenColor.setImageResource(R.drawable.ic_pen_color_red);
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorRed));
        mPenCanvasView.clearCanvas();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A true connectFlag means a pen was connected earlier. The SDK link is dropped and
        // reopened, and a freshly created ProgressDialog is passed to connect.
        if (connectFlag) {
            UgeeCustomFactory.getInstance().disConnect();
            setDialogInitShow();
            UgeeCustomFactory.getInstance().connect(this, this, dialog);
        }
        // Posting to mRootView delays the work until after layout, so the canvas has createCanvas
        // and its size when initCanvas and insertImg read them. isFirstIn limits loading markFile
        // as the background to the first resume; later resumes only redraw.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                initCanvas();
                if(isFirstIn){
                    insertImg(markFile);
                    isFirstIn = false;
                }
            }
        });
    }

    /**
     * Does nothing until the view has created createCanvas. Otherwise it resets the background
     * bitmap, replays the strokes PaintStacks holds for id 5 onto the canvas and requests a
     * redraw.
     */
    private void initCanvas() {
        if(mPenCanvasView.createCanvas!=null){
            mPenCanvasView.initBackgroundBitmap();
            // 绘制指定id的存储笔迹集合
            PaintStacks.getInstance().drawCanvasAsIdPath(mPenCanvasView.createCanvas, 5);
            // 触发视图重绘
            mPenCanvasView.invalidate();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Closes the USB link only when a connection was made, and onResume reopens it.
        if (connectFlag) {
            UgeeCustomFactory.getInstance().closeSdkUsb();
        }
    }


    /**
     * Maps a Uri to a file path. A Uri with no scheme or a file scheme gives its path, and a
     * content Uri gives the MediaStore DATA column of the first row. A null Uri, any other scheme,
     * an empty cursor or a missing column gives null. The cursor is closed after reading.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }


    @OnClick({R.id.backB, R.id.btnInsertPic, R.id.imgClean, R.id.imgPen,
            R.id.imgRubber, R.id.penStatusImg, R.id.saveB, R.id.imgPenWeight, R.id.imgPenWeight0,
            R.id.imgPenWeight1, R.id.imgPenWeight2, R.id.imgPenWeight3, R.id.imgPhoto, R.id.imgPenColor,
            R.id.imgPenColorBlack, R.id.imgPenColorRed, R.id.imgPenColorYellow, R.id.imgPenColorBlue, R.id.imgPenColorGreen})
    public void onClick(View view) {
        // Opening one pop-up panel closes the other. Most tool choices also switch back from
        // eraser to pen.
        switch (view.getId()){
            // Forces a reconnect: the old link is dropped and a new ProgressDialog is made.
            // connect then reports back through onGetBleUsbConnectType.
            case R.id.penStatusImg:
                UgeeCustomFactory.getInstance().disConnect();
                setDialogInitShow();
                UgeeCustomFactory.getInstance().connect(this, this, dialog);
                break;
            case R.id.btnInsertPic:
                // An empty list does nothing. With exactly one entry, that file is fetched if
                // needed and set as the background.
                if(resultFileList.size()==0){
                   return;
                }
                if(resultFileList.size()<=1){
                    downloadAndInsertImg(resultFileList.get(0));
                }
                break;
            case R.id.imgClean:
                //清除画板全部内容
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                // Clearing first returns to pen mode and closes both panels. The canvas is wiped
                // only if the user confirms in the dialog.
                setRubberModel(false);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage("确定要清屏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                //清除画板全部内容
                                mPenCanvasView.clearCanvas();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
                break;
            case R.id.backB:
                // Finishes without setting a result, so the caller receives RESULT_CANCELED.
                UgeeCustomFactory.getInstance().closeSdkUsb();
                finish();
                break;
            case R.id.imgPhoto:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                // The one-item dialog starts the external image picker with SELECT_PICTURE.
                // onActivityResult then sets the chosen image as the background.
                final Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                final String[] items = new String[] { "从图片中选择"};
                new AlertDialog.Builder(this).setTitle("插入图片").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            startActivityForResult(intent, SELECT_PICTURE);
                        }
                    }
                }).show();
                break;
            case R.id.imgRubber:
                setRubberModel(true);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                break;
            case R.id.imgPen:
                setRubberModel(false);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                break;
            case R.id.imgPenColor:
                // Tapping the color icon toggles the palette, closes the width panel and switches
                // back to the pen.
                if(llPenColor.getVisibility() == View.VISIBLE) {
                    llPenColor.setVisibility(View.GONE);
                }else {
                    llPenColor.setVisibility(View.VISIBLE);
                }
                llPenWeight.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenColorBlack:
            case R.id.imgPenColorRed:
            case R.id.imgPenColorYellow:
            case R.id.imgPenColorBlue:
            case R.id.imgPenColorGreen:
                // Only these five ids reach this branch, so each is a key in both color maps. The
                // pick sets the paint color and copies that swatch's icon onto imgPenColor.
                mPenCanvasView.setPaintColor(penColorMap.get(view.getId()));
                llPenColor.setVisibility(View.GONE);
                imgPenColor.setImageResource(penColorImgMap.get(view.getId()));
                break;
            case R.id.imgPenWeight:
                if(llPenWeight.getVisibility() == View.VISIBLE) {
                    llPenWeight.setVisibility(View.GONE);
                }else {
                    llPenWeight.setVisibility(View.VISIBLE);
                }
                llPenColor.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenWeight0:
            case R.id.imgPenWeight1:
            case R.id.imgPenWeight2:
            case R.id.imgPenWeight3:
                // Only the four weight ids reach this branch, so both weight lookups succeed. The
                // width goes to the canvas and the matching icon goes onto imgPenWeight.
                mPenCanvasView.setPaintWidth(penWeightMap.get(view.getId()));
                llPenWeight.setVisibility(View.GONE);
                imgPenWeight.setImageResource(penWeightImgMap.get(view.getId()));
                break;
            case R.id.saveB:
                // The file name is fixed, so each save overwrites the previous one in the store
                // directory. On success the path goes back under file_path with RESULT_OK, USB is
                // closed and the screen ends. On failure a toast shows and the screen stays open.
                final String path = CommonUtils.getStorePath() + "/HandwrittenPicture" + ".png";
                mPenCanvasView.saveBitmap(path, new LcqDesignView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent();
                        intent.putExtra("file_path",path);
                        setResult(Activity.RESULT_OK,intent);
                        UgeeCustomFactory.getInstance().closeSdkUsb();
                        finish();
                    }

                    @Override
                    public void onError() {
                        CommonUtils.showToast("保存图片失败");
                    }
                });
                break;
        }
    }

    /**
     * Keeps the two tool icons and the canvas eraser flag in step, so exactly one of pen or eraser
     * shows as selected.
     */
    private void setRubberModel(boolean isRubber){
        if(isRubber){
            imgPen.setImageResource(R.drawable.ic_pen);
            imgRubber.setImageResource(R.drawable.ic_rubber_select);
            mPenCanvasView.setPaintEraser(true);
        }else {
            imgPen.setImageResource(R.drawable.ic_pen_select);
            imgRubber.setImageResource(R.drawable.ic_rubber);
            mPenCanvasView.setPaintEraser(false);
        }
    }

    /**
     * Only paths that CommonUtils.isImg accepts are loaded. A path not starting with http, which
     * also covers https, is treated as relative and prefixed with the resource root URL.
     * DownloadUtil hands back a local path, which insertImg then uses.
     */
    private void downloadAndInsertImg(String resultFile) {
        if(CommonUtils.isImg(resultFile)) {
            DownloadUtil.loadImage(UgeeNoteActivity.this, !resultFile.startsWith("http") ? AppHttpClient.getResourceRootUrl() + resultFile : resultFile, new DownloadUtil.OnLoadImageSuccess() {
                @Override
                public void onSuccess(String backgroundImage) {
                    insertImg(backgroundImage);
                }
            });
        }
    }

    /**
     * Skips non-images and missing files. A bounds-only decode reads the size, and the larger of
     * the width and height ratios to the canvas becomes the sample size, never below 1. For
     * example, a 4000 by 3000 image on a 1000 by 1000 canvas gives ratios 4 and 3, so inSampleSize
     * is 4 and the bitmap comes out near 1000 by 750. BitmapFactory rounds the sample size down to
     * a power of two, so a ratio of 3.5 truncates to 3 and decodes at 2.
     */
    private void insertImg(String imgPath){
        if(CommonUtils.isImg(imgPath) && new File(imgPath).exists()) {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options ();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            float widthRatio = options.outWidth * 1.0f / mPenCanvasView.canvasWidth;
            float heightRatio = options.outHeight * 1.0f / mPenCanvasView.canvasHeight;
            float scale = widthRatio > heightRatio ? widthRatio : heightRatio;
            if (scale < 1) {
                scale = 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) (scale);
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            mPenCanvasView.setBackgroundBitmap(bitmap);
            setDialogInitShow();
        }
    }

    private ProgressDialog dialog;
    /**
     * Only creates the dialog. connect receives it, and dismiss closes it once a connection result
     * arrives.
     */
    private void setDialogInitShow() {
        dialog = new ProgressDialog(this);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * mkdirs creates any missing parents but returns false when the directory already exists. The
     * result therefore comes from isDirectory: true whenever the path ends up as a directory.
     */
    public boolean isDirectory(String dirName) {
        File mkdirName = new File (dirName);
        mkdirName.mkdirs();
        return mkdirName.isDirectory();
    }

    /**
     * Dismisses only a showing dialog and then drops the reference, so a second call does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }
    /**
     * Key events from the tablet are ignored.
     */
    @Override
    public void onGetBleUsbSolfKeyBroad(byte action, int keyId, int syskeyState) {

    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte action, int keyId, int syskeyState) {

    }

    /**
     * Negative raw values are moved up by 65534 (two steps of 32767). For example, -100
     * becomes 65434 and 0 stays 0. Y is then flipped against dMaxY and passed first,
     * matching the Y-first order given to setMaxXY.
     */
    @Override
    public void onGetBleUsbDataReturn(byte action, int x, int y, short press) {
        // 负坐标平移到正数范围
        if (x < 0) {
            x += 32767;
            x += 32767;
        }
        if (y < 0) {
            y += 32767;
            y += 32767;
        }
        // With dMaxY at 12000, a raw y of 2000 becomes 10000, so the vertical axis is reversed
        // before it reaches the canvas. inFlag keeps what onUsbXYEvent returns for this sample.
        mPenCanvasView.inFlag = mPenCanvasView.onUsbXYEvent (action,dMaxY-y,x, press);
    }

    /**
     * Stores the device ranges in the static fields and hands the view-dependent scaling to
     * mHandler, so it runs on the main thread. screenType and screenRatio are not used.
     */
    @Override
    public void onGetBleUsbScreenMax(int screenType, int infinMaxX, int infinMaxY, int screenRatio, int maxPressure) {
        dMaxX = infinMaxX;
        dMaxY = infinMaxY;
        dMaxPressure = maxPressure;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbBatteryLevel(String s) {

    }

    /**
     * Result 0 marks the pen connected and counts it, -4 marks it disconnected, and -3 resets the
     * count to -1; other codes change neither. For example, the first success moves connectNum
     * from -1 to 0. The icon update touches views, so it goes through runOnUiThread.
     */
    @Override
    public void onGetBleUsbConnectType(int result) {

        if (result == 0) {
            connectFlag = true;
            connectNum++;
        }
        if(result == -4 ) {
            connectFlag = false;
        }
        if(result == -3 ) {
            connectNum = -1;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
                setPenStatus(connectFlag);
            }
        });
    }

    /**
     * The parameter shadows the static field. The down icon shows a connected pen and the up icon
     * a disconnected one.
     */
    private void setPenStatus(boolean connectFlag) {
        if (connectFlag){
            penStatusImg.setImageResource(R.drawable.pan_ic_down_new);
        }else {
            penStatusImg.setImageResource(R.drawable.pan_ic_up_new1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {
            return;
        }else {
            if (requestCode == SELECT_PICTURE) {
                if(data != null) {
                    final Uri uri = data.getData();
                    Bitmap bitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    try {
                        AssetFileDescriptor fileDescriptor = this.getContentResolver().openAssetFileDescriptor(uri, "r");
                        if (fileDescriptor != null) {
                            // This first pass only fills options.outWidth and outHeight, because
                            // inJustDecodeBounds is set.
                            Bitmap bit = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null,options);
                            float widthRatio = options.outWidth * 1.0f / mPenCanvasView.canvasWidth;
                            float heightRatio = options.outHeight * 1.0f / mPenCanvasView.canvasHeight;

                            float scale = widthRatio > heightRatio ? widthRatio : heightRatio;
                            if (scale < 1) {
                                scale = 1;
                            }
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = (int) scale;
                            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null,options);
                            try {
                                fileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("image", "fileDescriptor : null" +"");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        mPenCanvasView.setBackgroundBitmap(bitmap);
                    }
                    setDialogInitShow();
                }
            } else if (requestCode == CHOOSE_PICTURE_ACTIVITY) {
                if(data != null) {
                    String imgPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    downloadAndInsertImg(imgPath);
                }
            }
        }
    }
}

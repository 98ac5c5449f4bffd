/*
 * Runs a pen-tablet whiteboard screen: strokes arrive from a USB or Bluetooth pen SDK, are drawn
 * on recordBoardView, and can be recorded to video, saved as page images or snapshots, and mixed
 * with inserted photos. Device callbacks pass each point to the board and then call
 * refreshViewBitmapCache, which queues a BuildViewCacheRunnable on a one-thread executor; it draws
 * the board into mRecordBitmap and copies the pixels to mRecordBuffer, which getRecordByteBuffer
 * hands out once per frame. Toolbar toggles keep their on/off state in each button's Boolean tag,
 * paired with the visibility of its panel. onCreate must set the content view and bind views
 * before initView builds the recorder and its buffers.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.renletix.aixuebentea.ui.widget.VerticalSeekBar1;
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

public class UgeeLandActivity extends Activity implements RecordModule.ImageRecordInterface, View.OnClickListener, IBleUsbDataReturnInterface, UgeeMenuView.UgeeMenuInterface, SeekBar.OnSeekBarChangeListener {
    /**
     * Request code for the storage and audio permission request in startRecordModule.
     */
    public static final int REQUEST_PERMISSION_RECORD = 32;
    /**
     * Request codes that onActivityResult dispatches on: SELECT_PICTURE chains into EDIT_PICTURE
     * for photo insertion, and SELECT_BLUETOOTH returns the chosen BLE device.
     */
    final static int SELECT_PICTURE = 1001;
    final static int SELECT_BG = 1002;
    final static int SELECT_BLUETOOTH = 1003;
    final static int EDIT_PICTURE = 1004;
    /**
     * Not a request code: alertMsg carries it to onAlertMsgConfirmHandler, where it deletes the
     * note and finishes the screen.
     */
    final static int CLEAN_NOTE = 1000;
    protected static final String KEY_NOTEKEY = "NoteKey";
    public static final int EVENT_CONFIRM_EXT_CLICK = 1;

    /**
     * addImageButClick shows an error instead of the picker when this is zero or less.
     */
    int VALUE_PHOTO_MAX = 5;
    /**
     * page is the 1-based page on screen and totalPage the highest page reached; loadPage keeps 1
     * <= page <= totalPage and notepage shows them as page/totalPage.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Set from the ConstantsUtil.BUNDLE extra; when true the drawer button is hidden and a
     * finished video is returned as the activity result instead of going through the rename
     * dialog.
     */
    private boolean isStartFromUploadDialog = false;
    //图片文件列表
    private static List<FileInfo> imageFileList = new ArrayList<>();

    /**
     * Board view that draws pen input; besides drawing on screen, onRecordDraw paints it into the
     * recording canvas.
     */
    @Bind(R.id.mLcqDesignViews)
    LcqDesignViews recordBoardView;

    @Bind(R.id.canvasFrame)
    FrameLayout canvasFrame;

    @Bind(R.id.addBut)
    ImageButton addBut;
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

    @Bind(R.id.drawerBut)
    ImageButton drawerBut;

    @Bind(R.id.deviceBut)
    ImageButton deviceBut;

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
    @Bind(R.id.addResultFile)
    LinearLayout addResultFile;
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
     * Device coordinate and pressure ranges, replaced by onGetBleUsbScreenMax. Being static, the
     * last device's values carry over to the next instance of this screen.
     */
    private static int dMaxX = 16000;
    private static int dMaxY = 12000;
    private static int dMaxPressure = 2047;
    /**
     * Static connection state shared across instances and updated in onGetBleUsbConnectType;
     * onResume and onPause read connectFlag to decide whether to reconnect or close.
     */
    public static boolean connectFlag = false;
    public static int connectNum = -1;
    @Bind(R.id.recordtime)
    TextView recordtime;
    @Bind(R.id.notepage)
    TextView notepage;

    DeviceType mDeDeviceType = DeviceType.P1;
    private String currentNoteName;
    NoteManageModule mNoteManageModule;
    SettingEntity mSettingEntity;
    /**
     * Current pen width and color; changeWeightState and changeColorState update them and push
     * them to the board.
     */
    float mPenWeight = 2;
    int mPenColor = Color.BLACK;
    /**
     * Set to mPenWeight * 15 while the eraser is on and 0 otherwise, so weight 2 gives 30.
     */
    float mCurrRubberStatus = 0;

    /**
     * Screen size in pixels, read once in initView and used as the recording video size.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    /**
     * Folder for page images and snapshots; loadPage and getSnapshot fall back to the SD card root
     * when it is null, so both build identical paths.
     */
    protected String mSaveSnapshotDir;

    /**
     * Key of the note that is deleted on exit; a timestamped key is set in onCreate and again on
     * addNew.
     */
    String mNoteKey = "我的微课";

    @Bind(R.id.rubberMore)
    LinearLayout rubberMore;
    @Bind(R.id.rubberSize)
    TextView rubberSize;
    @Bind(R.id.rubberSeekBar)
    VerticalSeekBar1 rubberSeekBar;

    Uri mInsertPhotoUri = null;
    Uri mBgUri = null;
    /**
     * Chooses the drawer side: START when true, END otherwise.
     */
    Boolean misHorizontal = false;
    Boolean mIsPressure = false;

    private RecordModule mRecordModule;
    /**
     * Single worker that builds recording frames off the main thread.
     */
    private ThreadPoolExecutor mBuildViewCacheThread;
    /**
     * mRecordBitmap is sized to the video, mRecordCanvas draws into it, and mRecordBuffer holds
     * its pixels, width * height ints, for the recorder.
     */
    private Canvas mRecordCanvas;
    private Bitmap mRecordBitmap;
    private int[] mRecordBuffer;

    private boolean isRecording = false; // 是否正在录制
    private boolean isShowRecordDialog = true; // 是否显示录制对话框
    /**
     * Handshake between frame builder and consumer: updateViewBitmapCache sets it after filling
     * mRecordBuffer and getRecordByteBuffer clears it after copying, so a frame is not overwritten
     * before it is taken. volatile so a write on one thread is seen on another.
     */
    private volatile boolean isRecordBufferUpdated; // 图像是否已更新
    /**
     * Set by cancelRecordModule so that onVideoCodeState deletes the finished file instead of
     * keeping it.
     */
    private boolean isCancelRecord; // 取消录制
    /**
     * Passed to RecordModule.setRecordLevel in initView.
     */
    private int Level = 12; // 默认录制等级 12
    /**
     * Eraser width; once the seek bar moves it becomes 10 plus the progress.
     */
    private int eraserSize = 20;
    /**
     * Pen connection kind from PreferenceUtil: "2" uses UgeeCustomFactory, "3" lets onResume
     * connect UgBleFactory to the stored device, and checkDeviceConnStatus sends anything other
     * than "2" to BlueDeviceActivity to pick one.
     */
    String penType = "2";
    private boolean isShowConfirmExtBut;

    /**
     * Toggles the add panel; a null tag counts as closed, so the first click opens it.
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
     * With the pen on, a click turns it off through changePenState(false), which enters photo-edit
     * mode (topBlock1 shown, toast); with it off, the eraser is dropped first and the pen enabled.
     * Both paths take the board out of eraser mode and close the photo and eraser panels.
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

    /**
     * A click on the active eraser only toggles its size panel; otherwise the eraser is turned on,
     * the pen off without entering photo edit, and the board switched to erasing at eraserSize.
     */
    private void rubberButClick() {
        if (rubberBut.getTag() != null && (boolean) rubberBut.getTag()) {
            if (rubberMore.getVisibility() == View.VISIBLE) {
                rubberMore.setVisibility(View.GONE);
            } else {
                rubberMore.setVisibility(View.VISIBLE);
            }
        } else {
            changeRubberStatus(true);
            changePenState(false, false);
            photoMore.setVisibility(View.GONE);
            recordBoardView.setPaintEraser(true, eraserSize);
        }
    }

    /**
     * 橡皮状态
     */
    public void changeRubberStatus(boolean enable) {
        // Hiding the weight and color buttons also clears their tags and closes their panels, so
        // they reopen closed later; cleanBut is shown only while the eraser is on.
        this.mCurrRubberStatus = enable ? mPenWeight * 15 : 0;
        rubberBut.setTag(enable);
        rubberBut.setImageResource(enable ? R.drawable.ic_rubber_select : R.drawable.ic_rubber);
        weightBut.setVisibility(enable ? View.GONE : View.VISIBLE);
        colorBut.setVisibility(enable ? View.GONE : View.VISIBLE);
        if (weightBut.getVisibility() == View.GONE) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        }
        if (colorBut.getVisibility() == View.GONE) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        }
        cleanBut.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * 改变笔状态
     */
    public void changePenState(boolean enable) {
        // Disabling the pen counts as photo editing: false becomes (false, true) and true becomes
        // (true, false).
        changePenState(enable, !enable);
    }

    public void changePenState(boolean enable, boolean isPhotoEdit) {
        penBut.setTag(enable);
        penBut.setImageResource(enable ? R.drawable.ic_pen_select : R.drawable.ic_pen);
        // Width and color controls show only when the pen is on and not in photo edit; for (true,
        // true) they stay hidden.
        weightBut.setVisibility((enable && !isPhotoEdit) ? View.VISIBLE : View.GONE);
        colorBut.setVisibility((enable && !isPhotoEdit) ? View.VISIBLE : View.GONE);
        if (weightBut.getVisibility() == View.GONE) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        }
        if (colorBut.getVisibility() == View.GONE) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        }
        topBlock1.setVisibility(isPhotoEdit ? View.VISIBLE : View.GONE);
        if (isPhotoEdit) Toast.makeText(this, R.string.title_photo_edit, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast shows only when the panel opens.
     */
    private void photoClick() {
        if (photoMore.getVisibility() == View.VISIBLE) {
            photoMore.setVisibility(View.GONE);
        } else {
            photoMore.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.title_photo_edit, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opening either the weight or the color panel closes the other. This relies on each tag
     * matching its panel's visibility, so the called method takes its closing branch and does not
     * call back.
     */
    private void weightButClick() {
        if (weightBut.getTag() != null && (boolean) weightBut.getTag()) {
            weightBut.setTag(false);
            weightMore.setVisibility(View.GONE);
        } else {
            weightBut.setTag(true);
            weightMore.setVisibility(View.VISIBLE);
            if (colorMore.getVisibility() == View.VISIBLE) colorButClick();
        }
    }

    /**
     * Both this annotation and the generated ViewBinder route these IDs here; the switch
     * dispatches on the view ID and unlisted IDs fall to default.
     */
    @OnClick({R.id.deviceBut, R.id.drawerBut, R.id.penBut, R.id.weightBut, R.id.weightBut1, R.id.weightBut2,
            R.id.weightBut3, R.id.weightBut0, R.id.colorBut, R.id.colorBlackBut, R.id.colorWhiteBut, R.id.colorRedBut,
            R.id.colorYellowBut, R.id.colorBlueBut, R.id.colorGreenBut, R.id.rubberBut, R.id.cleanBut,
            R.id.cleanPhotoBut, R.id.photoBut, R.id.photoFitCenter, R.id.photoCenterCrop, R.id.photoRotate,
            R.id.photoDelTarget, R.id.addBut, R.id.addImageBut, R.id.addNew, R.id.addResultFile, R.id.goToPicture,
            R.id.goToVideo, R.id.goToSetting})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBut:
                addButClick();
                break;
            case R.id.penBut:
                penbutClick();
                break;
            case R.id.rubberBut:
                rubberButClick();
                break;
            case R.id.photoBut:
                photoClick();
                break;
            case R.id.weightBut:
                weightButClick();
                break;
            // Widths 1, 2, 4 and 6 must match the cases in changeWeightState, or weightBut's icon
            // is not updated.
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
            case R.id.colorBut:
                colorButClick();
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
            // These literal color ints must equal the case labels in changeColorState for
            // colorBut's icon to follow the choice.
            case R.id.colorYellowBut:
                changeColorState(-9141);
                break;
            case R.id.colorBlueBut:
                changeColorState(-11814401);
                break;
            case R.id.colorGreenBut:
                changeColorState(-9311465);
                break;
            case R.id.photoDelTarget:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(R.string.title);
                builder2.setMessage(R.string.title_check_image_del_target);
                builder2.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
                builder2.setNegativeButton(R.string.cancel, null);
                builder2.show();
                break;
            case R.id.addImageBut:
                // Inserting an image is refused while recording unless the tag on the menu's pause
                // button is true.
                if (isRecording && !(menuView.mPageItem.pauseBut.getTag() != null && (boolean)menuView.mPageItem.pauseBut.getTag())) {
                    Toast.makeText(this, "请先暂停录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                addImageButClick(0);
                // addButClick toggles the panel, then the tag is forced to false so the next
                // addBut click opens it whatever state the toggle left.
                addButClick();
                addBut.setTag(false);
                drawerLayout.closeDrawers();
                break;
            case R.id.addNew:
                // Starts a new note key, "我的微课" plus a yyyyMMdd_HHmmss timestamp; this is the key
                // that deletion on exit uses.
                mNoteKey = "我的微课" + FileUtils.getDateFormatName("yyyyMMdd_HHmmss");
                addButClick();
                break;
            case R.id.goToPicture:
                if (misHorizontal) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                startActivity(new Intent(this, MyPictureActivity.class));
                break;
            case R.id.goToVideo:
                if (misHorizontal) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                startActivity(new Intent(this, MyVideoActivity.class));
                break;
            case R.id.goToSetting:
                // Settings is blocked while recording, since this screen finishes right after
                // starting it.
                if (isRecording) {
                    Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (misHorizontal) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                startActivity(new Intent(this, PenSettingActivity.class));
                finish();
                break;
            case R.id.drawerBut:
                if (misHorizontal) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
            case R.id.deviceBut:
                checkDeviceConnStatus();
                break;
            case R.id.cleanBut:
                // After confirmation the board's eraser mode is turned off first, then the canvas
                // is wiped.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.title);
                builder.setMessage(R.string.title_check_view_del);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        recordBoardView.setPaintEraser(false, eraserSize);
                        recordBoardView.clearCanvas();
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            case R.id.cleanPhotoBut:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle(R.string.title);
                builder1.setMessage(R.string.title_check_image_del);
                builder1.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
                builder1.setNegativeButton(R.string.cancel, null);
                builder1.show();
                break;
            case R.id.addResultFile:
                if (isRecording && !(menuView.mPageItem.pauseBut.getTag() != null && (boolean)menuView.mPageItem.pauseBut.getTag())) {
                    Toast.makeText(this, "请先暂停录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                drawerLayout.closeDrawers();
                addButClick();
                // A single shared file is loaded straight away; several open an ImageDialog that
                // is created on first use and reused after; with none nothing happens, and
                // onCreate hides this entry in that case.
                if (imageFileList.size() == 1) {
                    loadImage(imageFileList.get(0).getPath());
                } else if (imageFileList.size() > 1) {
                    if (imageDialog == null) {
                        imageDialog = new ImageDialog(this, "选择图片", imageFileList, new ImageDialog.IOnChooseImageListener() {
                            @Override
                            public void onChooseImage(String path) {
                                loadImage(path);
                            }
                        });
                    }
                    imageDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private ImageDialog imageDialog;

    /**
     * Fetches path relative to the server resource root; on success DownloadUtil reports a local
     * path, which insertPhoto makes the board background.
     */
    private void loadImage(String path) {
        DownloadUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + path, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                insertPhoto(path);
            }
        });
    }

    private void colorButClick() {
        if (colorBut.getTag() != null && (boolean) colorBut.getTag()) {
            colorBut.setTag(false);
            colorMore.setVisibility(View.GONE);
        } else {
            colorBut.setTag(true);
            colorMore.setVisibility(View.VISIBLE);
            if (weightMore.getVisibility() == View.VISIBLE) weightButClick();
        }
    }

    /**
     * Saves the current page to <dir><currentNoteName>_<page>.jpg before moving, and changes page
     * only if the save succeeds. Going back from page 1 returns before saving anything.
     */
    private void loadPage(final boolean next) {
        if (!next && page <= 1) {
            return;
        }
        String path = (mSaveSnapshotDir != null ? mSaveSnapshotDir : FileUtils.getExternalSdCardPath() + "/") + currentNoteName + "_" + page + ".jpg";
        //保存后再调用初始化View 图层
        recordBoardView.saveBitmap(path, new LcqDesignViews.ISaveBitmapListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess() {
                // Example: on page 2 of 2, next saves _2.jpg, moves to 3 of 3 and, with no _3.jpg
                // yet, clears the board; back then saves _3.jpg and loads _2.jpg as the
                // background.
                if (next) {
                    page++;
                    if (page > totalPage) {
                        totalPage = page;
                    }
                } else {
                    page--;
                }
                notepage.setText(page + "/" + totalPage);

                String snapshotPath = getSnapshot(currentNoteName + "_" + page);
                if (snapshotPath == null) {
                    recordBoardView.clearCanvas();
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(snapshotPath, options);
                    recordBoardView.setBackgroundBitmap(bitmap);
                }

                // The new page is fed to the recorder when a recording is running.
                refreshViewBitmapCache();
            }
        });
    }

    /**
     * Decodes twice: first only the size, then the pixels with inSampleSize set to the larger of
     * the width and height ratios to the canvas, at least 1. A 4000x3000 image on a 1000x1000
     * canvas gives ratios 4 and 3, so 4; a ratio of 1.9 truncates to 1. BitmapFactory rounds
     * inSampleSize down to a power of two.
     */
    private void insertPhoto(String image) {
        Uri photoUri = Uri.fromFile(new File(image));
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bm = null;
        try {
            AssetFileDescriptor fileDescriptor = getContentResolver()
                    .openAssetFileDescriptor(photoUri, "r");
            if (fileDescriptor != null) {
                try {
                bm = BitmapFactory.decodeFileDescriptor(
                        fileDescriptor.getFileDescriptor(), null, opt);
                //inJustDecodeBounds设为false表示把图片读进内存中
                float ratio = opt.outWidth * 1.0F / recordBoardView.canvasWidth;

                float ratioh = opt.outHeight * 1.0F / recordBoardView.canvasHeight;
                // Keeps the larger of the two ratios so both sides fit the canvas.
                if (ratio <= ratioh) {
                    ratio = ratioh;
                }
                if (ratio < 1.0F) {
                    ratio = 1.0F;
                }
                opt.inJustDecodeBounds = false;
                opt.inSampleSize = (int) ratio;
                // 再次解析
                bm = BitmapFactory.decodeFileDescriptor(
                        fileDescriptor.getFileDescriptor(), null, opt);
                } finally {
                    // The descriptor is closed even when decoding throws.
                    fileDescriptor.close();
                }
            } else {
                Log.e("image", "fileDescriptor : null");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening or decoding failed, bm is still null when it is passed here.
        recordBoardView.setBackgroundBitmap(bm);
    }

    @Override
    public void frontPenCanvas() {
        // Menu page buttons: previous and next both go through loadPage.
        loadPage(false);
    }

    @Override
    public void nextPenCanvas() {
        loadPage(true);
    }

    @Override
    public void delCurrCanvasView() {
        // Refused while recording; otherwise the CLEAN_NOTE confirmation deletes the note and
        // finishes.
        if (isRecording) {
            Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
            return;
        }
        alertMsg("确定要退出吗？退出后将删除当前绘制内容！", true, CLEAN_NOTE);
    }

    @Override
    public void saveSnapshot() {
        // A snapshot is a PNG named by ResUtils.getDateFormatName in the photo folder, separate
        // from the page JPEGs; only toasts report the outcome.
        String path = ResUtils.getSavePath("photo") + "/" + ResUtils.getDateFormatName() + ".png";
        recordBoardView.saveBitmap(path, new LcqDesignViews.ISaveBitmapListener() {
            @Override
            public void onError() {
                Toast.makeText(UgeeLandActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(UgeeLandActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean recordStateChange(RecordState state) {
        boolean flag = true;
        switch (state) {
            case START:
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
                flag = false;
                alertMsg(getString(R.string.error_record_start));
                break;
            default:
                break;
        }
        return flag;
    }


    private ProgressDialog dialog;
    public static final String TAG = "shuju";
    /**
     * Chosen BLE device, kept across instances of this screen.
     */
    private static BluetoothDevice bleDevice;

    /**
     * Created on the main thread, so message 2, posted by onGetBleUsbScreenMax from whatever
     * thread the SDK uses, applies the new range where view sizes can be read. Zero maxima are
     * skipped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (dMaxX != 0 && dMaxY != 0) {
                        setMaxXY();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Fits the device range to the board's aspect: wider than the threshold keeps dMaxX, narrower
     * keeps dMaxY, and the other side is scaled by the aspect and by 1.1746. A 1600x900 board
     * (1.778) with 16000x12000 gives 16000 x (int)(9000 / 1.1746) = 7662; 1024x768 (1.333) gives
     * (int)(16000 * 1.1746) = 18793 x 12000. A 0x0 board gives NaN, matches neither comparison and
     * keeps dMaxX x dMaxY.
     */
    protected void setMaxXY() {
        int currRenderWidth = recordBoardView.getWidth();
        int currRenderHeight = recordBoardView.getHeight();
        int newW = dMaxX;
        int newH = dMaxY;
        double currRenderScale = currRenderWidth * 1.0f / currRenderHeight;
        if (currRenderScale > 1.4189189672470093) {
            newW = dMaxX;
            newH = (int) ((newW / currRenderScale) / 1.1746);
        } else if (currRenderScale < 1.4189189672470093) {
            newH = dMaxY;
            newW = (int) ((newH * currRenderScale) * 1.1746);
        } else {
            newW = dMaxX;
            newH = dMaxY;
        }
        recordBoardView.setMaxXY(newW, newH, dMaxPressure);
    }

    /**
     * Builds the recording pipeline in a fixed order: RecordModule gets the display size first, so
     * getVideoWidth and getVideoHeight are ready when the bitmap and buffer are sized from them.
     * The pen starts selected with width 2.
     */
    protected void initView() {
        penBut.setTag(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;

        int level = Level;

        mRecordModule = new RecordModule(this);
        mRecordModule.setSaveVideoDir(ResUtils.getSavePath("video"));
        mRecordModule.setRecordLevel(level);
        mRecordModule.initVideoSize(mDisplayWidth, mDisplayHeight);

        mSaveSnapshotDir = ResUtils.getSavePath("photo");

        mRecordBitmap = Bitmap.createBitmap(mRecordModule.getVideoWidth(), mRecordModule.getVideoHeight(), Bitmap.Config.ARGB_8888);
        mRecordCanvas = new Canvas();
        mRecordCanvas.setBitmap(mRecordBitmap);
        // Adds anti-aliasing and bitmap filtering to everything drawn on the record canvas without
        // clearing any flags.
        mRecordCanvas.setDrawFilter(
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // One int per pixel; updateViewBitmapCache reads rows with a stride of the bitmap width,
        // so the length must stay width * height.
        mRecordBuffer = new int[mRecordModule.getVideoWidth() * mRecordModule.getVideoHeight()];

        menuView.setUgeeMenuInterface(this);
        rubberSeekBar.setOnSeekBarChangeListener(this);

        changeWeightState((int) mPenWeight); // 初始化粗细值为2
        // Every board change asks for a new recording frame.
        recordBoardView.setOnViewChangeListener(new LcqDesignViews.IOnViewChangeListener() {
            @Override
            public void onChange() {
                refreshViewBitmapCache();
            }
        });

        notepage.setText(page + "/" + totalPage);
    }

    public void checkDeviceConnStatus() {
        // For "2" the USB link is dropped and reopened with a fresh ProgressDialog, which
        // onGetBleUsbConnectType dismisses. Other types open BlueDeviceActivity; its result is
        // stored in bleDevice for onResume.
        if (penType.equals("2")) {
            final UgeeCustomFactory instance = UgeeCustomFactory.getInstance();
            instance.disConnect();
            setDialogInitShow();
            instance.connect(this, this, dialog);
        } else {
            Intent intent = new Intent(this, BlueDeviceActivity.class);
            startActivityForResult(intent, SELECT_BLUETOOTH);
        }
    }

    @Override
    public void onGetBleUsbDataReturn(byte iFlag, int x, int y, short zPressure) {
        // Negative coordinates are raised by 65534 (twice 32767), so -100 becomes 65434 and 0
        // stays 0.
        if (x < 0) {
            x += 32767;
            x += 32767;
        }
        if (y < 0) {
            y += 32767;
            y += 32767;
        }
        // The board's return value is kept in its inFlag, then a frame is requested so recordings
        // include the new point.
        recordBoardView.inFlag =recordBoardView.onUsbXYEvent(iFlag, x, y, zPressure);
        refreshViewBitmapCache();
    }

    @Override
    public void onGetBleUsbScreenMax(int width, int maxX, int maxY, int r1, int maxPressure) {
        // Stores the device ranges, then lets the main-thread handler apply them.
        dMaxX = maxX;
        dMaxY = maxY;
        dMaxPressure = maxPressure;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte argKeyName, int argIFlag,
                                        int argVk) {

    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte argKeyName, int argIFlag,
                                        int argVk) {

    }

    private void setDialogInitShow() {
        // The dialog is created but not shown here; it is handed to the SDK's connect call.
        dialog = new ProgressDialog(this);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setPenStatus(boolean showOrhide) {
        if (showOrhide) {
            deviceBut.setImageResource(R.drawable.ic_device_usb);
        } else {
            deviceBut.setImageResource(R.drawable.ic_device_nothing);
        }
    }

    @Override
    public void onGetBleUsbConnectType(final int iConnetFlag) {
        // Codes: 0 marks connected and adds one to connectNum, so the first success gives 0; -4
        // marks disconnected; -3 resets the count to -1. Other codes only update the icon and log.
        if (iConnetFlag == 0) {
            connectFlag = true;
            connectNum += 1;
        }
        if (iConnetFlag == -4) {
            connectFlag = false;
        }
        if (iConnetFlag == -3) {
            connectNum = -1;
        }
        // Views are touched through runOnUiThread, so this callback may come from any thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dismiss();
                setPenStatus(connectFlag);
            }
        });
        Log.e(TAG, "type : " + iConnetFlag);
    }

    @Override
    public void onGetBleUsbBatteryLevel(final String debugData) {
        Log.e(TAG, "debugData : " + debugData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Toast.makeText(this, "onBackPressed finish", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Reconnects USB only if an earlier link was up; for "3" reconnects BLE whenever a device
        // has been chosen. onActivityResult runs before onResume, so a device just picked connects
        // here.
        super.onResume();

        if (connectFlag) {
            if (penType.equals("2")) {
                UgeeCustomFactory.getInstance().disConnect();
                setDialogInitShow();
                UgeeCustomFactory.getInstance().connect(this, this, dialog);
            }
        }
        if (penType.equals("3")) {
            if (bleDevice != null) {
                UgBleFactory ugBleFactory = UgBleFactory.getInstance();
                ugBleFactory.disConnect();
                ugBleFactory.connect(this, bleDevice, this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While connectFlag is set, releases the link in the background: type "2" closes the SDK's
        // USB side, other types disconnect BLE if a device is known.
        if (connectFlag) {
            if (penType.equals("2")) {
                UgeeCustomFactory.getInstance().closeSdkUsb();
            } else {
                if (bleDevice != null) {
                    UgBleFactory ugBleFactory = UgBleFactory.getInstance();
                    ugBleFactory.disConnect();
                }
            }
        }
    }

    /**
     * context must be an Activity because of the cast. The list travels as a Serializable extra,
     * so its concrete class must be serializable; BUNDLE true switches the screen into
     * upload-result mode.
     */
    public static void actionStartForResult(Context context, List<FileInfo> imageFileList, int requestCode) {
        Intent starter = new Intent(context, UgeeLandActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, true);
        starter.putExtra(ConstantsUtil.BUNDLE_SHARE_FILE, (Serializable) imageFileList);
        ((Activity) context).startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and bind must come before
        // initView, which uses the bound views.
        setContentView(R.layout.activity_ugee_land);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);

        isStartFromUploadDialog = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, false);
        // The static list is replaced on each creation; a missing extra gives an empty list.
        imageFileList = (List<FileInfo>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_SHARE_FILE);
        if (imageFileList == null) {
            imageFileList = new ArrayList<>();
        }

        mNoteManageModule = new NoteManageModule(this);
        mSettingEntity = new SettingEntity(this);
        misHorizontal = ProjectApp.isHorizontal;
        mIsPressure = mSettingEntity.isPressure();
        mNoteKey = "我的微课" + FileUtils.getDateFormatName("yyyyMMdd_HHmmss");
        // GMT0 makes the HH:mm:ss format show elapsed time rather than local clock time;
        // onRecordTimeChange relies on it.
        mTimeShowformat.setTimeZone(TimeZone.getTimeZone("GMT0"));
        penType = PreferenceUtil.getPenType();
        initView();

        page = 1;

        // One worker and a queue of one with DiscardPolicy: at most one frame is built and one
        // waits; further requests are dropped silently, not queued.
        mBuildViewCacheThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardPolicy());

        // Prefix for this session's page files: user ID plus a millisecond timestamp.
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");

        if (isStartFromUploadDialog) {
            drawerBut.setVisibility(View.GONE);
        } else {
            drawerBut.setVisibility(View.VISIBLE);
        }

        if (imageFileList.size() > 0) {
            addResultFile.setVisibility(View.VISIBLE);
        } else {
            addResultFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void changeScreenType() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Eraser size is 10 plus progress, so progress 30 gives 40; any change also forces the
        // board into eraser mode.
        rubberSize.setText((10 + progress) + "");
        eraserSize = 10 + progress;
        recordBoardView.setPaintEraser(true, eraserSize);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        recordBoardView.setPaintEraser(true, eraserSize);
    }

    public void changeColorState(int col) {
        // The paint is set first; an unknown color still changes the paint but leaves the icon.
        // The panel always closes afterwards.
        mPenColor = col;

        recordBoardView.setPaintColor(mPenColor);

        switch (col) {
            case Color.RED:
                colorBut.setImageResource(R.drawable.ic_pen_color_red);
                break;
            case Color.BLACK:
                colorBut.setImageResource(R.drawable.ic_pen_color_black);
                break;
            case Color.WHITE:
                colorBut.setImageResource(R.drawable.ic_pen_color_white);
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
            default:
                break;
        }
        colorBut.setTag(false);
        colorMore.setVisibility(View.GONE);
    }

    public void changeWeightState(int v) {
        switch (v) {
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
            default:
                break;
        }
        // Applied even for widths without an icon case; the panel closes and its tag clears.
        mPenWeight = v;
        recordBoardView.setPaintWidth(mPenWeight);
        weightBut.setTag(false);
        weightMore.setVisibility(View.GONE);
    }

    private SimpleDateFormat mTimeShowformat = new SimpleDateFormat("HH:mm:ss");

    private Date mTimeShowDate = new Date();

    static {
        // Loaded when the class initializes. A missing library is logged and the loads after it
        // are skipped; the screen still opens.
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
    protected void onDestroy() {
        // The module is released and nulled so later calls of refreshViewBitmapCache,
        // onVideoCodeState and a running BuildViewCacheRunnable see null. shutdown lets a queued
        // frame finish but accepts no new ones.
        super.onDestroy();
        if (mRecordModule != null) {
            mRecordModule.release();
            mRecordModule = null;
        }
        if (mBuildViewCacheThread != null) {
            mBuildViewCacheThread.shutdown();
        }
    }

    /**
     * A return of 1 from startRecord means success, after which a first frame is built on this
     * thread; any other value resets isRecording and shows an alert.
     */
    private void startRecord(boolean start) {
        isRecording = start;
        Log.e("startRecord", "startRecord isStart : " + start);
        if (!start) {
            mRecordModule.endRecord();
        } else {
            int ret = mRecordModule.startRecord();
            if (ret == 1) {
                updateViewBitmapCache();
            } else {
                isRecording = false;
                alertError(getString(R.string.error_record_start));
            }
        }
    }

    private void pauseRecord() {
        if (!mRecordModule.getIsPause()) {
            changePauseState();
        }
    }

    private void changePauseState() {
        // Flips the module's pause flag, whatever state it is in.
        if (mRecordModule.getIsPause()) {
            mRecordModule.setIsPause(false);
        } else {
            mRecordModule.setIsPause(true);
        }
    }

    private void alertError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Dismisses only if showing, but always drops the reference, so the next progress report
     * creates a new dialog.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /**
     * Builds one frame, then sleeps for the rest of the module's frame interval while holding the
     * only worker, which limits frames to about one per interval. With an interval of 100 ms a 30
     * ms build sleeps 70 ms; a 95 ms build leaves 5 and does not sleep.
     */
    class BuildViewCacheRunnable implements Runnable {
        @Override
        public void run() {
            CLog.d("BuildViewCache start");
            long startTime = System.currentTimeMillis();
            updateViewBitmapCache();
            CLog.d("BuildViewCache end");
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            // onDestroy may have nulled the module while this frame was being built.
            RecordModule recordModule = mRecordModule;
            long gapDiff = recordModule != null ? recordModule.getRecordRefIntervals() - gap : 0;
            // Waits only when more than 10 ms remain; a negative gap, when building took longer
            // than the interval, never sleeps.
            if (gapDiff > 10) {
                try {
                    Thread.sleep(gapDiff);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            CLog.d("BuildViewCache exit gap:" + gapDiff);
        }
    }

    private void refreshViewBitmapCache() {
        // Before initView or after onDestroy there is no module, so nothing is queued.
        if (mRecordModule == null) {
            return;
        }
        // Frames are queued only while the module records and asks for image refreshes.
        if (mRecordModule.getIsRecording() && mRecordModule.isRefreshImage()) {
            mBuildViewCacheThread.execute(new BuildViewCacheRunnable());
        }
    }

    /**
     * synchronized because it runs on the worker and also on the main thread from startRecord and
     * startRecordModule. If the last frame has not been taken yet it returns at once, leaving that
     * buffer intact. The scale maps board pixels to video pixels: a 1280-wide video and a
     * 1920-wide board draw at 0.667.
     */
    private synchronized void updateViewBitmapCache() {
        if (!isRecordBufferUpdated) {
            float scale = (float) mRecordCanvas.getWidth() / (float) recordBoardView.getWidth();
            recordBoardView.onRecordDraw(mRecordCanvas, scale);
            mRecordBitmap.getPixels(mRecordBuffer, 0, mRecordBitmap.getWidth(), 0, 0,
                    mRecordBitmap.getWidth(), mRecordBitmap.getHeight());
            CLog.d("BuildViewCache getPixels over");
            isRecordBufferUpdated = true;
        }
    }

    /**
     * 添加照片
     */
    private void addImageButClick(int type) {
        // Type 0 opens the gallery picker and type 1 calls insertCameraPhoto; other types do
        // nothing.
        if (VALUE_PHOTO_MAX <= 0) {
            alertMsg(String.format(getString(R.string.error_photo_max), VALUE_PHOTO_MAX));

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] items = {getString(R.string.add_image_photo), getString(R.string.add_image_camera)};
            switch (type) {
                case 0:
                    insertFolderPhoto();
                    break;
                case 1:
                    insertCameraPhoto();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选取图片
     */
    public void insertFolderPhoto() {
        List<LocalMedia> selectList = new ArrayList<>();
        // Single selection with a camera entry in the picker. The result returns to
        // onActivityResult as SELECT_PICTURE, goes to IMGEditLocalActivity as EDIT_PICTURE, and
        // the edited path ends in insertPhoto.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(1)
                .forResult(SELECT_PICTURE);
    }

    public void insertCameraPhoto() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is refused while recording; otherwise it asks for the CLEAN_NOTE confirmation.
        // super is never called and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                return false;
            }
            alertMsg("确定要退出吗？退出后将删除当前绘制内容！", true, CLEAN_NOTE);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                if (data != null) {
                    // The picker allows one item, so the first result is the only one.
                    String imagePath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    IMGEditLocalActivity.actionStart(this, imagePath, EDIT_PICTURE);
                }
            } else if (requestCode == SELECT_BLUETOOTH) {
                if (data != null) {
                    // Stored in the static field so that onResume, which runs after this callback,
                    // can connect when penType is "3".
                    bleDevice = data.getParcelableExtra("deviceName");
                    if (bleDevice != null) {
                        Log.e("bleDevice", "" + bleDevice.getName());
                    } else {
                        Toast.makeText(this, "bleDevice : null --- 【连接失败】",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == EDIT_PICTURE) {
                if (data != null) {
                    insertPhoto(data.getStringExtra("imagePath"));
                }
            }
        }
    }

    /**
     * Returns a file path for a Uri: null for null, the Uri path when there is no scheme or a file
     * scheme, the media DATA column for content Uris (null if there is no row or column), and null
     * for any other scheme. The cursor is closed once queried.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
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

    public void onAlertMsgConfirmHandler(int flag) {
        // Only CLEAN_NOTE acts; alertMsg(String) passes 0, so its OK button just closes the
        // dialog.
        if (flag == CLEAN_NOTE) {
            mNoteManageModule.deleteNote(mNoteKey);
            finish();
        }
    }

    /**
     * 取消选择后的处理回调
     *
     * @param flag 标识
     */
    public void onAlertMsgCancelHandler(int flag) {

    }

    public void alertMsg(String message) {
        alertMsg(message, false, 0);
    }

    /**
     * Not cancelable, so the dialog ends only through its buttons, which pass flag to the confirm
     * or cancel handler. Without hasCancel there is only the OK button.
     */
    public void alertMsg(String msg, boolean hasCancel, final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAlertMsgConfirmHandler(flag);
            }
        });
        if (hasCancel) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onAlertMsgCancelHandler(flag);
                }
            });
        }
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * 获取笔记快照的路径，文件不存在时返回null
     */
    public String getSnapshot(String noteKey) {
        // Must build the same path as the save in loadPage, or saved pages are not found.
        String path = (mSaveSnapshotDir != null ? mSaveSnapshotDir : FileUtils.getExternalSdCardPath() + "/") + noteKey + ".jpg";
        if (new File(path).exists()) {
            return path;
        } else {
            return null;
        }
    }

    @Override
    public int[] getRecordByteBuffer() {
        // Each frame is handed out once, as a copy. Later calls return null until
        // updateViewBitmapCache refills the buffer.
        if (isRecordBufferUpdated) {
            int[] frame = mRecordBuffer.clone();
            isRecordBufferUpdated = false;
            return frame;
        }
        return null;
    }

    @Override
    public void onRecordTimeChange(int seconds) {
        // Seconds are formatted as a time of day in GMT0, so 3725 shows 01:02:05; from 86400
        // seconds on, the hour field wraps back to 00.
        mTimeShowDate.setTime(seconds * 1000);
        recordtime.setText(mTimeShowformat.format(mTimeShowDate));
    }

    public void setShowRecordDialog(boolean showRecordDialog) {
        isShowRecordDialog = showRecordDialog;
    }

    ProgressDialog mProgressDialog;

    /**
     * Encoding progress: above 100 means the file is done, 0 or less ends the module, and 1 to 100
     * shows or updates one progress dialog, but not while the module is still recording.
     */
    public void onVideoCodeState(int percent) {
        if (percent > 100) {
            dismissProgressDialog();
            if (mRecordModule == null) {
                return;
            }
            String videoFileName = mRecordModule.getVideoName();
            // A cancelled recording is deleted and the flag reset, with no rename.
            if (isCancelRecord) {
                isCancelRecord = false;
                File videoFile = new File(mRecordModule.getSaveVideoDir(), videoFileName);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
                return;
            }

            String videoFileSuffix = mRecordModule.getVideoSuffix();
            // Default name "微课_" plus a yyyyMMddHHmm timestamp.
            String defaultName = "微课_" + StringUtil.dateToString(new Date(), "yyyyMMddHHmm");
            // In upload mode the default name is used without asking and the new path is returned
            // as the result.
            if (isStartFromUploadDialog) {
                Intent intent = new Intent();
                String videoFilePath = renameVideo(defaultName, videoFileName, videoFileSuffix);
                intent.putExtra(ConstantsUtil.BUNDLE, videoFilePath);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            //文件重命名弹窗
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.renrador_alert_rename, null);
            final EditText edit = (EditText) view.findViewById(R.id.editText);
            final TextView msgText = (TextView) view.findViewById(R.id.msgText);
            final TextView suffixText = (TextView) view.findViewById(R.id.suffixText);
            edit.setText(defaultName);
            suffixText.setText(videoFileSuffix);
            edit.selectAll();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("文件名");
            builder.setView(view);
            builder.setPositiveButton(com.renletix.aixuebentea.R.string.renrador_but_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    msgText.setText("");
                    // An empty entry keeps the recorded file name; renameVideo handles that.
                    String fileName = edit.getText().toString();
                    String videoFilePath = renameVideo(fileName, videoFileName, videoFileSuffix);
                    dialog.dismiss();
                    if (isStartFromUploadDialog) {
                        Intent intent = new Intent();
                        intent.putExtra(ConstantsUtil.BUNDLE, videoFilePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyVideoActivity.actionStart(UgeeLandActivity.this);
                    }
                }
            });
            builder.setNegativeButton(com.renletix.aixuebentea.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel keeps the recorded name; in upload mode the screen closes without
                    // setting a result.
                    dialog.dismiss();
                    if (isStartFromUploadDialog) {
                        finish();
                    }
                }
            });
            builder.setCancelable(false);
            builder.show();
        } else if (percent <= 0) {
            endRecordModule();
        } else {
            if (mRecordModule == null) {
                return;
            }
            if (mRecordModule.getIsRecording()) {
                return;
            }
            String progressMsg = "";
            // At 100 the message says cancelling or saving; below 100 it shows the percentage.
            if (percent == 100) {
                if (isCancelRecord) {
                    progressMsg = getString(R.string.renrador_cancelling);
                } else {
                    RecordState state = RecordState.SAVING;
                    progressMsg = getString(R.string.renrador_record_saving);
                }
            } else {
                RecordState state = RecordState.CODING;
                progressMsg = getString(R.string.renrador_record_coding, percent);
            }
            if (mProgressDialog == null) {
                // The first progress report creates the dialog; later ones only change its text
                // until dismissProgressDialog clears it.
                mProgressDialog = ProgressDialog.show(this, "", progressMsg, true);
            } else {
                mProgressDialog.setMessage(progressMsg);
            }
        }
    }

    private String renameVideo(EditText edit, String videoFileName, String videoFileSuffix) {
        String fileName = edit.getText().toString();
        return renameVideo(fileName, videoFileName, videoFileSuffix);
    }

    /**
     * Empty names fall back to the recorded file name, and the suffix is appended unless the name
     * contains ".mp4" anywhere: "lesson" with ".mp4" becomes lesson.mp4, while "a.mp4x" stays as
     * it is. If renameTo returns false, the recorded file's path is returned.
     */
    private String renameVideo(String fileName, String videoFileName, String videoFileSuffix) {
        if (cn.renrador.utils.StringUtil.isEmpty(fileName)) {
            fileName = videoFileName;
        }
        if (!fileName.contains(".mp4")) {
            fileName += videoFileSuffix;
        }
        String newVideoDir = mRecordModule.getSaveVideoDir();
        File videoFile = new File(newVideoDir, fileName);
        File recordVideo = new File(newVideoDir, videoFileName);
        if (!recordVideo.renameTo(videoFile)) {
            videoFile = recordVideo;
        }
        return videoFile.getPath();
    }

    public void onRecordWarning(RecordState state) {
        // A RESISTANCE warning shows a toast and pauses recording.
        if (state == RecordState.RESISTANCE) {
            CommonUtils.showToast(getString(R.string.renrador_record_resistance));
            setIsPauseModule(true);
        }

    }

    /**
     * 设置视频资源保存地址，无返回值
     */
    public void setSaveVideoDir(String videoDir) {
        mRecordModule.setSaveVideoDir(videoDir);
    }

    /**
     * 设置是否显示确定按钮，默认否
     */
    public void setShowConfirmExtBut(boolean showConfirmExtBut) {
        this.isShowConfirmExtBut = showConfirmExtBut;
    }

    /**
     * 开始录屏，返回是否开始或错误状态说明
     */
    public RecordState startRecordModule() {
        RecordState state = RecordState.START;
        // On Android 6 and later both storage and audio must be granted; if either is missing both
        // are requested and RESISTANCE is returned without starting. The rationale toast shows
        // only when the system says one is advisable.
        if ((Build.VERSION.SDK_INT >= 23)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, R.string.renrador_permission_request, Toast.LENGTH_SHORT)
                        .show();
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    REQUEST_PERMISSION_RECORD);
            return RecordState.RESISTANCE;
        }
        if (mRecordModule != null) {
            // A first frame is built before starting; ret 1 means the recording started.
            updateViewBitmapCache();
            int ret = mRecordModule.startRecord();
            if (ret == 1) {
                isCancelRecord = false;
            } else {
                state = RecordState.ERROR;
                String errorMessage = getString(R.string.renrador_record_start_error);
                // recordStateChange(ERROR) shows an alert, and the toast adds a second message.
                recordStateChange(state);
                CommonUtils.showToast(errorMessage);
            }
        } else {
            state = RecordState.ERROR;
        }
        return state;
    }

    /**
     * 暂停或继续录屏，返回是否执行
     */
    public boolean setIsPauseModule(boolean isPause) {
        if (mRecordModule != null) {
            mRecordModule.setIsPause(isPause);
            return true;
        }
        return false;
    }

    /**
     * 结束录屏，返回是否执行
     */
    public boolean endRecordModule() {
        // Clearing the cancel flag sends the finished file down the normal save path.
        isCancelRecord = false;
        if (mRecordModule != null) {
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * 取消录屏，返回是否执行
     */
    public boolean cancelRecordModule() {
        if (mRecordModule != null) {
            // The flag is set before endRecord so that onVideoCodeState sees it when the file
            // completes.
            isCancelRecord = true;
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * 是否在录制，针对录制模块
     */
    public boolean getIsRecording() {
        // This getter and the two after it report false when no module exists.
        if (mRecordModule != null) {
            return mRecordModule.getIsRecording();
        }
        return false;
    }

    /**
     * 是否在结束录制，针对录制模块
     */
    public boolean getIsStopped() {
        if (mRecordModule != null) {
            return mRecordModule.getIsStopped();
        }
        return false;
    }

    /**
     * 是否暂停，仅针对录制模块
     */
    public boolean getIsPause() {
        if (mRecordModule != null) {
            return mRecordModule.getIsPause();
        }
        return false;
    }

}

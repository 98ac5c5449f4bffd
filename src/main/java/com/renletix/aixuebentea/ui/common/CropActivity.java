/*
 * Shows an image full screen for cropping and returns the path of the cropped copy. The caller
 * passes a file path through actionStartForResult, and initView loads it into the crop view. Save
 * crops the image and writes it as a JPEG on a background thread to a fixed file under the
 * "buffer" save path. The thread then posts SAVE_SUCCESS or SAVE_ERROR to mHandler, which sets the
 * result and finishes. The caller reads the path back with getPath.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.image.crop.CropImageView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ResUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseActivity {
    @Bind(R.id.crop_image_view)
    CropImageView mCropImageView;
    /**
     * Message codes passed from the save thread to mHandler.
     */
    private static final int SAVE_SUCCESS = 2;
    private static final int SAVE_ERROR = 3;
    /**
     * A fixed name, so each save overwrites the previous crop.
     */
    private static final String TMP_CAMERA_IMAGE_NAME = "photo.jpg";
    private static final String BUNDLE_PATH = "path";
    private String imgPath;
    /**
     * Created during construction on the main thread, so handleMessage runs there, where
     * setResult, finish and toasts belong.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_SUCCESS:
                    // Must build the same path as saveImageFile, or the file check below fails.
                    String path = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                    File file = new File(path);
                    // If the file is missing, the activity finishes without setResult, and the
                    // caller gets the default RESULT_CANCELED.
                    if (file.exists()) {
                        Intent intent = new Intent();
                        intent.putExtra(BUNDLE_PATH, path);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case SAVE_ERROR:
                    CommonUtils.showToast("剪裁出现错误");
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public static void actionStartForResult(Context context, String imgPath, int requestCode) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, imgPath);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature before the content view is set, so it runs ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imgPath = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        mCropImageView.setGuidelines(2);
        // The crop rectangle can take any width-to-height ratio.
        mCropImageView.setFixedAspectRatio(false);
        mCropImageView.setImagePath(imgPath);
    }

    @OnClick({R.id.imgBack, R.id.imgSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSave:
                // The bitmap is cropped on the main thread and only the file write goes to the
                // worker.
                saveImageFile(mCropImageView.getCroppedImage());
                break;
            default:
                break;
        }
    }
    /**
     * 保存文件
     *
     * @param bitmap
     */
    private void saveImageFile(final Bitmap bitmap) {
        // File writing happens off the main thread, and the outcome returns only through mHandler.
        new Thread(new Runnable() {
            public void run() {
                String path = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
                File file = new File(path);
                // Removes any earlier crop, so the file holds only this save.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fileOutputStream = null;
                boolean saved = false;
                try {
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);
                    // JPEG quality 80 on the 0 to 100 scale. saved takes compress's own success
                    // flag, and any exception sets it false.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                } catch (Exception ex) {
                    saved = false;
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        // A failed close also reports an error, even if compress succeeded.
                        saved = false;
                    }
                }
                mHandler.sendEmptyMessage(saved ? SAVE_SUCCESS : SAVE_ERROR);
            }
        }).start();
    }

    /**
     * Reads the path from the result intent and returns null when no path was set, for example
     * after a cancelled crop.
     */
    public static String getPath(Intent intent) {
        return intent.getStringExtra(BUNDLE_PATH);
    }
}

/*
 * Full-screen front-camera screen that captures one photo, lets the user crop it and returns the
 * cropped file's path to the caller. initView waits for the preview to be laid out, and
 * onGlobalLayout then opens the camera through CameraHelper, which hands the Camera back in
 * onCameraOpened. A capture tap sets JPEG rotation from the last sensor reading, autofocuses and
 * shoots; clear restarts the preview and save writes the bytes and starts a crop activity.
 * onActivityResult waits in the background for the crop output before returning it under the key
 * "path". onPause releases the camera and onResume reopens it.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.camera.CameraHelper;
import com.renletix.aixuebentea.utils.camera.CameraListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrontCameraActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.btChange)
    ImageView btChange;
    @Bind(R.id.texture_preview)
    View previewView;
    @Bind(R.id.llPicture)
    LinearLayout llPicture;
    @Bind(R.id.llClear)
    LinearLayout llClear;
    @Bind(R.id.llSave)
    LinearLayout llSave;

    /**
     * Crop input: the raw JPEG is written here in the shared "buffer" save directory, replacing
     * any earlier file.
     */
    private final static String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    /**
     * Crop output file, recreated empty before each crop so the wait task can see it grow.
     */
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "photo.jpg";
    private static final int CROP_PHOTO_REQUEST = 4;

    /**
     * Extra key under which the cropped file path is returned to the caller.
     */
    private static final String BUNDLE_PATH = "path";

    /**
     * Filled from the opened camera's parameters in onCameraOpened.
     */
    private Camera.Size previewSize;
    /**
     * initCamera falls back to the front camera if this is ever null.
     */
    private Integer rgbCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private CameraHelper cameraHelper;
    /**
     * Uri of the crop output, set in savePhoto and read back in onActivityResult.
     */
    private Uri imgUri;
    /**
     * JPEG bytes of the last capture; cleared when the user retakes.
     */
    private byte[] imageData;
    /**
     * Set by onCameraOpened and nulled in onPause, so takePicture does nothing while the camera is
     * released.
     */
    private Camera mCamera;

    OrientationEventListener cameraOrientation;

    /**
     * Last device orientation in degrees from the sensor listener; it stays 0 if no sensor is
     * available.
     */
    int orientation = 0;

    /**
     * Keeps the captured bytes, freezes the preview and swaps the capture button for the clear and
     * save buttons.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            imageData = data;
            mCamera.stopPreview();
            llPicture.setVisibility(View.INVISIBLE);
            llClear.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The context must be an Activity because of the cast; the cropped path reaches its
     * onActivityResult with this requestCode.
     */
    public static void ActionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, FrontCameraActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * requestWindowFeature has to run before any content view is set, so both window calls come
     * before super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setScreenOrientation() {
        // Lets the screen follow the device sensor in every direction.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defers opening the camera until previewView has a measured size to pass to CameraHelper.
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        cameraOrientation = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                orientation = i;
            }
        };
        // Without an orientation sensor, orientation stays 0, which leads to the default rotation
        // of 270.
        if (cameraOrientation.canDetectOrientation()) {
            cameraOrientation.enable();
        } else {
            cameraOrientation.disable();
        }
    }

    @OnClick({R.id.ivPicture,R.id.ivClear,R.id.ivSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPicture:
                takePicture();
                break;
            case R.id.ivClear:
                // Retake: restarts the preview, drops the captured bytes and restores the capture
                // button.
                mCamera.startPreview();
                imageData = null;
                llPicture.setVisibility(View.VISIBLE);
                llClear.setVisibility(View.INVISIBLE);
                llSave.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivSave:
                savePhoto();
                break;
        }
    }

    //拍照
    private void takePicture() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            //根据OrientationEventListener得到的方向设置照片的旋转角度
            parameters.setRotation(270);
            parameters.set("rotation", 270);
            if (orientation >= 45 && orientation < 135) {
                parameters.setRotation(180);
                parameters.set("rotation", 180);
            }
            if (orientation >= 135 && orientation < 225) {
                parameters.setRotation(90);
                parameters.set("rotation", 90);
            }
            if (orientation >= 225 && orientation < 315) {
                parameters.setRotation(0);
                parameters.set("rotation", 0);
            }
            mCamera.setParameters(parameters);

            // The shot is taken only when autofocus reports success; on failure nothing changes
            // and the user has to tap again.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        mCamera.takePicture(null, null, mPictureCallback);
                    }
                }
            });
        }
    }

    /**
     * Writes the captured JPEG to the buffer file, then asks the system crop activity to read it
     * and write the result to a fresh second file. A write failure shows a toast and no crop is
     * started.
     */
    private void savePhoto() {
        String path = getOutputMediaFilePath(TMP_CAMERA_IMAGE_NAME);
        File pictureFile = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictureFile);
            fos.write(imageData);
            //剪裁操作
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(pictureFile), "image/*");
            imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME_2);
            // The crop result is written to imgUri, which onActivityResult later reads as a file
            // path.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            startActivityForResult(intent, CROP_PHOTO_REQUEST);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            CommonUtils.showToast("图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            CommonUtils.showToast("图片保存失败");
        } finally {
            // The stream is closed in finally so it is released on both the success and the
            // failure path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user cancelling the crop, closes this screen without
        // setting a result of its own.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CROP_PHOTO_REQUEST:
                    if (imgUri != null) {
                        String path = imgUri.getPath();
                        if (StringUtil.isNotEmpty(path)) {
                            // The crop activity may still be writing, so the path is handed to a
                            // task that waits for the file to settle.
                            new WaitForSaveTask().execute(path);
                        }
                    } else {
                        CommonUtils.showToast("裁剪时请保持与拍照方向一致");
                    }
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * 创建存放照片的文件
     */
    private String getOutputMediaFilePath(String fileName) {
        // Deletes any old file of this name and creates an empty one. The name is appended
        // directly, so the save path must end with a separator for the file to land inside the
        // directory.
        String savePath = ResUtils.getSavePath("buffer");
        String fullPath = savePath + fileName;
        File file = new File(fullPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fullPath;
    }

    /**
     * Same delete-and-recreate as getOutputMediaFilePath, but returns a file Uri for the crop
     * intent's output extra.
     */
    private Uri getOutputMediaFileUri(String fileName) {
        String savePath = ResUtils.getSavePath("buffer");
        String path = savePath + fileName;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first because layout passes repeat, and each pass would
        // otherwise open the camera again.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        initCamera();
    }

    private void initCamera() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                // Stores the opened camera so capture and retake can use it.
                mCamera = camera;
                Camera.Parameters parameters = camera.getParameters();
                previewSize = parameters.getPreviewSize();
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(Exception e) {
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
            }
        };

        // The preview is sized from the measured previewView and rotated to the current display
        // rotation, with mirroring off.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(rgbCameraId != null ? rgbCameraId : Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        // init must come before start.
        cameraHelper.init();
        cameraHelper.start();
    }

    /**
     * The camera is released while the screen is in the background, so other apps can open it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
            // mCamera is nulled too, so capture taps are ignored until onResume reopens the
            // camera.
            mCamera = null;
        }
    }

    /**
     * Opens the camera again after onPause released it. On the first resume the preview is not
     * measured yet, and onGlobalLayout opens it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (cameraHelper == null && previewView.getMeasuredWidth() > 0) {
            initCamera();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy if still held, and nulled so the check skips a second
        // release.
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        super.onDestroy();
        // The orientation listener is stopped so it no longer updates this closing screen.
        cameraOrientation.disable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_front_camera;
    }

    /**
     * 等待保存图片任务
     */
    private class WaitForSaveTask extends AsyncTask<String, Void, String> {

        /**
         * Shows a progress dialog while the crop output is awaited; onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }

        /**
         * Polls every 200 ms until the file exists with a nonzero size that did not change across
         * one sleep. For example, sizes 0, 5000 and 5000 exit after two sleeps. After 51 polls
         * (10,200 ms) it stops anyway, and the path is returned whether or not the file is
         * complete.
         */
        @Override
        protected String doInBackground(String... params) {
            File file = new File(params[0]);
            long fileSize = 0;
            //每200毫秒检查下照片文件的大小修改状态，确认照片文件是否写入完成
            long ms = 0;
            while (!file.exists() || fileSize != file.length() || fileSize == 0) {
                fileSize = file.length();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ms += 200;
                //最长等待10s
                if (ms > 10 * 1000) {
                    break;
                }
            }
            return params[0];
        }

        /**
         * Returns the path under "path" with RESULT_OK and closes, which ends the capture flow.
         */
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            dismissDialog();
            Intent returnIntent = new Intent();
            returnIntent.putExtra(BUNDLE_PATH, path);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }
}

/*
 * Full-screen camera screen that captures or picks one photo, lets the user crop and rotate it,
 * saves the crop as a JPEG and returns its path to the caller. A shot arrives in onCameraStopped
 * and a gallery pick arrives in onActivityResult. Both load the bitmap into mCropImageView and
 * switch to the cropper layout, and closeCropper switches back. startCropper saves the cropped
 * bitmap under PATH through saveImage and finishes with RESULT_OK, putting the path under
 * ConstantsUtil.BUNDLE. From onResume to onPause the accelerometer listener is registered, and
 * onSensorChanged asks the preview to refocus when the device moves.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.widget.camera.CameraPreview;
import com.renletix.aixuebentea.ui.widget.camera.FocusView;
import com.renletix.aixuebentea.ui.widget.camera.utils.Utils;
import com.renletix.aixuebentea.ui.widget.image.crop.CropImageView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakeWritingPhotoActivity extends AppCompatActivity implements
        CameraPreview.OnCameraStatusListener ,
        SensorEventListener {
    private static final String TAG = "TaskQuestionPhoto";
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Picks between the landscape and portrait paths: the hint text in onCreate, the animation in
     * onResume, and whether a captured frame is rotated in onCameraStopped.
     */
    private boolean isTransverse = false;
    /**
     * Directory that startCropper saves into, read once when the class is loaded.
     */
    public static final String PATH = CommonUtils.getImagePath();
    CropImageView mCropImageView;
    CameraPreview mCameraPreview;
    RelativeLayout mTakePhotoLayout;
    LinearLayout mCropperLayout;
    TextView hint_tv;
    /**
     * Makes the portrait button animation in onResume run once per activity instance rather than
     * on every resume.
     */
    boolean isRotated = false;
    /**
     * Previous accelerometer reading on each axis, compared with the next event to measure
     * movement.
     */
    private float mLastX = 0.0f;
    private float mLastY = 0.0f;
    private float mLastZ = 0.0f;
    private SensorManager mSensorManager;
    private Sensor mAccel;
    /**
     * False until the first sensor event, so that the first event is compared with itself and
     * cannot trigger a refocus.
     */
    private boolean mInitialized = false;


    /**
     * The context is cast to Activity, so the caller must be an Activity. Its onActivityResult
     * receives requestCode together with the saved image path.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, TakeWritingPhotoActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_take_writing_photo);
        mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
        mCameraPreview = (CameraPreview) findViewById(R.id.cameraPreview);

        FocusView focusView = (FocusView) findViewById(R.id.view_focus);
        mTakePhotoLayout = (RelativeLayout) findViewById(R.id.take_photo_layout);
        mCropperLayout = (LinearLayout) findViewById(R.id.cropper_layout);
        hint_tv = (TextView) findViewById(R.id.hint);
        mCameraPreview.setFocusView(focusView);
        // Registers this activity to receive the captured picture bytes in onCameraStopped.
        mCameraPreview.setOnCameraStatusListener(this);
        mCropImageView.setGuidelines(2);

        if(isTransverse){
            hint_tv.setText(R.string.takephoto);
        }else{
            hint_tv.setText(R.string.portal_takephoto);
        }

        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mAccel = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }






    @Override
    protected void onResume() {
        Log.e(TAG,"onResume");
        super.onResume();
        if (isTransverse) {
            // In this branch isRotated is never set, so the hint rotation runs again on every
            // resume.
            if (!isRotated) {
                TextView hint_tv = (TextView) findViewById(R.id.hint);
                ObjectAnimator objAnim3 = ObjectAnimator.ofFloat(
                        hint_tv,                        //控制对象
                        "rotation",                 //旋转样式
                        0.0f, 90.0f);        //旋转角度
                // The hint waits 800 ms and then turns 90 degrees over 500 ms.
                objAnim3.setStartDelay(800);
                objAnim3.setDuration(500);
                objAnim3.setInterpolator(new LinearInterpolator());
                objAnim3.start();
            }
        }else {
            if (!isRotated) {
                View view = findViewById(R.id.imgOk);
                AnimatorSet animatorSet = new AnimatorSet();
                //旋转动画
                ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, -90f);
                //平移动画
                ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", 0f, -50f);
                // The OK button turns -90 degrees and then moves 50 px left. The 10 ms duration
                // makes this an almost instant layout adjustment.
                animatorSet.play(rotation).before(translation);
                animatorSet.setDuration(10);
                animatorSet.start();
                isRotated = true;
            }
        }

        // Registered here and unregistered in onPause, so sensor events only arrive while the
        // screen is in the foreground.
        mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e(TAG,"onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }



    public void takePhoto(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.takePicture();
        }
    }

    public void openlight(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.openLight();
            // The on and off light buttons swap visibility, so only the one that matches the next
            // action is shown.
            view.setVisibility(View.GONE);
            findViewById(R.id.nolight).setVisibility(View.VISIBLE);
        }
    }

    public void offlight(View view) {
        if (mCameraPreview != null) {
            mCameraPreview.offLight();
            view.setVisibility(View.GONE);
            findViewById(R.id.light).setVisibility(View.VISIBLE);
        }
    }

    public void close(View view) {
        finish();
    }
    public void showImage(View view) {
        // The empty list means nothing is preselected. The picker allows one image and returns it
        // under request code 1, which onActivityResult handles.
        List<LocalMedia> selectList = new ArrayList<LocalMedia>();
        ImageSelectorUtil.getPictureSelector(TakeWritingPhotoActivity.this)
                .selectionMedia(selectList)
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .maxSelectNum(1)
                .forResult(1);

    }
    public void closeCropper(View view) {
        showTakePhotoLayout();
    }

    public void startCropper(View view) {
        // The crop is saved with a timestamped file name, and the bitmap is recycled once it is
        // written because it is not used again.
        Bitmap bitmap = mCropImageView.getCroppedImage();
        String fileName = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
        String path = saveImage(PATH, fileName, bitmap, null);
        bitmap.recycle();

        Intent intent = new Intent();
        // saveImage returns null when writing fails, so the caller has to check the path before
        // using it.
        intent.putExtra(ConstantsUtil.BUNDLE,path);
        setResult(RESULT_OK, intent);
        finish();

    }

    public void rotate(View view) {
        mCropImageView.rotateImage(90);
    }



    @Override
    public void onCameraStopped(byte[] data) { //拍完照后的图片
        Log.i(TAG, "==onCameraStopped==");
        // Decodes the captured image bytes. In portrait mode the bitmap is turned 90 degrees
        // before it is shown in the crop view.
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        if(!isTransverse){
            bmp = Utils.rotate(bmp, 90);
        }

        mCropImageView.setImageBitmap(bmp);
        showCropperLayout();
    }

    private String saveImage(String path, String fileName, Bitmap bitmap, byte[] bytes) {
        // The JPEG is written at quality 100 when a bitmap is given, and otherwise the raw bytes
        // are written. The method returns null if compression fails or an I/O exception occurs.
        String fullPath = path + "/" + fileName;
        OutputStream outputStream = null;
        try {
            File dirPath = new File(path);
            if (!dirPath.exists()) {
                // Creates any missing parent folders so that createNewFile does not fail on a
                // fresh install path.
                dirPath.mkdirs();
            }
            File file = new File(path, fileName);
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                if (bitmap != null) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        return null;
                    }
                } else {
                    outputStream.write(bytes);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
        return fullPath;
    }


    /**
     * The take-photo and cropper layouts swap visibility, so only one of them is visible at a
     * time.
     */
    private void showTakePhotoLayout() {
        mTakePhotoLayout.setVisibility(View.VISIBLE);
        mCropperLayout.setVisibility(View.GONE);
    }

    private void showCropperLayout() {
        mTakePhotoLayout.setVisibility(View.GONE);
        mCropperLayout.setVisibility(View.VISIBLE);
        mCameraPreview.start();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //当传感器检测到的数值发生变化时就会调用这个方法
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!mInitialized) {
            mLastX = x;
            mLastY = y;
            mLastZ = z;
            mInitialized = true;
        }
        // Any axis that changes by more than 0.8 between two readings triggers a refocus. For
        // example, x moving from 0.1 to 1.0 gives deltaX 0.9 and the camera refocuses, while a
        // change of 0.5 does not.
        float deltaX = Math.abs(mLastX - x);
        float deltaY = Math.abs(mLastY - y);
        float deltaZ = Math.abs(mLastZ - z);
        //这个的数值可以随便设，看出你自己的需求了
        if (deltaX > 0.8 || deltaY > 0.8 || deltaZ > 0.8) {
            //当deltaX deltaY或者 deltaZ 大于0.8的时候 就会执行聚焦的操作
            mCameraPreview.setFocus();
        }
        // The last values are stored after every event, so movement is measured between
        // consecutive readings and not from the first reading.
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. Its file is decoded and placed in the
                    // crop view, just like a camera shot.
                    if (selectList.size() > 0) {
                        String path = selectList.get(0).getPath();

                        Bitmap bmp = BitmapFactory.decodeFile(path);
                        mCropImageView.setImageBitmap(bmp);

                        showCropperLayout();


                    }
                }
                break;
        }
    }
}

/*
 * Captures a photo with a camera app, passes it to a crop activity, then returns the cropped
 * file's path to the caller. The first temp file receives the camera output and the second
 * receives the crop output; imgUri points at the file the pending step writes. After cropping, a
 * background task polls until the file size settles while a loading dialog is shown. It then
 * finishes with RESULT_OK and the path under the "path" extra, which getPath reads. A non-OK
 * result at either stage finishes the activity without setting a result.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.ResUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.File;
import java.io.IOException;

public class PictureActivity extends BaseActivity {
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "photo.jpg";
    private static final int CAMERA_REQUEST = 3;// 相机
    private static final int CROP_PHOTO_REQUEST = 4;// 裁剪
    private static final String BUNDLE_PATH = "path";
    private Uri imgUri;
    MiniLoadingDialog mLoadingDialog;
    private boolean front = false;

    public static void ActionStart(Context context) {
        Intent intent = new Intent(context, PictureActivity.class);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity; any other Context fails the cast.
     */
    public static void ActionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, PictureActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * front is read back in initView and makes openCamera add front-camera extras.
     */
    public static void ActionStartForResult(Context context, int requestCode, boolean front) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("front", front);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        front = getIntent().getBooleanExtra("front", false);
        // Capture starts as soon as the view is set up, with no user action awaited.
        openCamera();
    }

    private void openCamera() {
        imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        if (front) {
            // These extra keys are not part of the MediaStore contract, so a camera app may ignore
            // them and open its default lens.
            openCameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            openCameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            openCameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        startActivityForResult(openCameraIntent, CAMERA_REQUEST);
    }

    /**
     * Any leftover file of the same name is deleted and an empty one created, so each step starts
     * from a zero-length file; WaitForSaveTask waits for that length to become non-zero and
     * steady. A failed create is only logged, and the file URI is still returned.
     */
    private Uri getOutputMediaFileUri(String strTmpName) {
        String saveFilePath = ResUtils.getSavePath("buffer") + strTmpName;
        File cameraFile = new File(saveFilePath);
        if (cameraFile.exists()) {
            cameraFile.delete();
        }
        try {
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(cameraFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAMERA_REQUEST: {
                    // The crop input is read from imgUri before it is reassigned to the second
                    // temp file, so the camera photo is the source and photo.jpg the destination;
                    // reversing these two steps would hand the crop its own freshly emptied output
                    // file.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(imgUri, "image/*");
                    imgUri = getOutputMediaFileUri(TMP_CAMERA_IMAGE_NAME_2);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(intent, CROP_PHOTO_REQUEST);
                }
                break;
                case CROP_PHOTO_REQUEST: {
                    // imgUri now points at the crop output set in the camera branch.
                    String path = imgUri.getPath();
                    if (StringUtil.isNotEmpty(path)) {
                        new WaitForSaveTask().execute(path);
                    }
                }
                break;
            }
        } else {
            // A non-OK result from either the camera or the crop step ends the activity.
            finish();
        }
    }

    /**
     * Waits off the main thread for the crop output to stop growing before reporting it.
     */
    private class WaitForSaveTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }

        @Override
        protected String doInBackground(String... params) {
            File file = new File(params[0]);
            long cnt = 0, sz = 0;
            // Breaks once two reads 200 ms apart give the same non-zero length; the first pass can
            // never break because sz starts at 0. The cap stops after 51 sleeps, when cnt reaches
            // 10200, the first value above 10000, so about 10.2 s. The path is returned either
            // way, even if the file is still empty.
            while (true) {
                if (file.exists() && sz == file.length() && sz != 0) {
                    break;
                }
                sz = file.length();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cnt += 200;
                if (cnt > 10000) {
                    break;
                }
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissDialog();
            Intent intent = new Intent();
            // The key matches BUNDLE_PATH, which getPath reads on the caller side.
            intent.putExtra("path", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showDialog(String message) {
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        mLoadingDialog.setTitle(message);
        mLoadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public static String getPath(Intent intent) {
        return intent.getStringExtra(BUNDLE_PATH);
    }
}

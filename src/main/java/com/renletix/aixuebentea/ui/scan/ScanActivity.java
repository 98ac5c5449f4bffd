/*
 * Scans QR codes from the back camera's live preview. initView configures the ZXing reader and a
 * one-thread decode executor. onResume opens the camera through CameraHelper once camera
 * permission is granted and the preview TextureView has a measured size, and onPause releases it.
 * Each preview frame goes to decode, which passes frames to the executor. The first decoded text
 * sets scanned, goes to QRCodeHandler on the UI thread, and closes the activity. The decoding and
 * scanned flags are volatile because they are written on the executor thread and read where frames
 * arrive.
 */
package com.renletix.aixuebentea.ui.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.TextureView;
import android.view.ViewTreeObserver;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.permission.PermissionUtil;
import com.renletix.aixuebentea.ui.widget.scan.QRCodeHandler;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.camera.CameraHelper;
import com.renletix.aixuebentea.utils.camera.CameraListener;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览中识别二维码，识别到后交给 QRCodeHandler 处理并关闭本页
 */
public class ScanActivity extends BaseTitleBarActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @Bind(R.id.texture_preview)
    TextureView previewView;

    /**
     * Non-null only while the camera is open; onResume treats null as the signal to open it, and
     * onPause and onDestroy reset it after release.
     */
    private CameraHelper cameraHelper;
    /**
     * Set in onCameraOpened; decode drops every frame until it is known, since the frame bytes
     * cannot be read without a width and height.
     */
    private Camera.Size previewSize;
    /**
     * Reused across decodes; the single-thread executor lets only one decode use it at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ExecutorService decodeExecutor;
    /** 一次只识别一帧 */
    private volatile boolean decoding = false;
    /**
     * Set once the first code is decoded and never cleared, so every later frame is dropped.
     */
    private volatile boolean scanned = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected String getPageTitle() {
        return "扫一扫";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Limiting formats to QR_CODE keeps the reader from trying other barcode types on each
        // frame, and the character set hint makes it read the payload as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        // One thread, so queued decodes run in order and never in parallel on the shared reader.
        decodeExecutor = Executors.newSingleThreadExecutor();
        // 没有相机权限时打开权限页，授权回来后在 onResume 中打开相机
        PermissionUtil.checkPermission(this, PermissionUtil.PERMISSION_CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a repeated onResume from opening the camera twice; without
        // permission nothing opens, and returning from the permission page resumes the activity so
        // this runs again.
        if (cameraHelper == null && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Before the first layout the measured width is 0, which would give CameraHelper a 0x0
            // preview size, so opening waits for onGlobalLayout.
            if (previewView.getMeasuredWidth() > 0) {
                initCamera();
            } else {
                previewView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    protected void onPause() {
        // Removes a listener still pending if the view never laid out, so a layout after pausing
        // cannot open the camera.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (cameraHelper != null) {
            // Releasing and nulling here lets onResume reopen the camera when the user comes back.
            cameraHelper.release();
            cameraHelper = null;
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只有权限页会返回结果，没有授权时不能扫描
        if (resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the listener fires only once and later layouts do not reopen the
        // camera.
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (cameraHelper == null) {
            initCamera();
        }
    }

    private void initCamera() {
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                // The preview size gives the width and height of every nv21 frame that follows.
                previewSize = camera.getParameters().getPreviewSize();
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                decode(nv21);
            }

            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onCameraError(Exception e) {
                CommonUtils.showToast("打开相机失败");
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
            }
        };
        // Back-facing camera, not mirrored, using the current display rotation and the measured
        // TextureView size.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
        cameraHelper.start();
    }

    private void decode(final byte[] nv21) {
        // Read once into a local so the check and the worker both use the same size.
        final Camera.Size size = previewSize;
        // Frames that arrive while a decode is running, after a result, or before the preview size
        // is known are discarded rather than queued.
        if (decoding || scanned || size == null || nv21 == null) {
            return;
        }
        // Set on the calling thread before submitting, so the very next frame already sees it and
        // is dropped.
        decoding = true;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    // The whole frame is the crop and it is not mirrored; the source reads the
                    // first width*height bytes of nv21, the luminance plane, e.g. 921,600 of the
                    // 1,382,400 bytes of a 1280x720 frame.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    // HybridBinarizer turns the luminance into black and white before the reader
                    // searches it with the hints set in initView.
                    Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    text = result.getText();
                } catch (ReaderException | IllegalArgumentException e) {
                    // 这一帧没有二维码，继续识别下一帧
                } finally {
                    // Reset after every frame, found or not, so state from one decode does not
                    // carry into the next.
                    reader.reset();
                }
                if (text != null) {
                    // Runs before decoding is cleared, and onScanned sets scanned first, so no
                    // further frame starts a decode.
                    onScanned(text);
                }
                // Cleared last, letting the next incoming frame be decoded.
                decoding = false;
            }
        });
    }

    private void onScanned(final String text) {
        // Set on the worker thread so frames are refused at once, before the UI thread runs the
        // handler.
        scanned = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips handling when the activity is already closing.
                if (isFinishing()) {
                    return;
                }
                QRCodeHandler.handler(ScanActivity.this, text);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        if (decodeExecutor != null) {
            // shutdownNow interrupts a running decode and discards any queued one.
            decodeExecutor.shutdownNow();
        }
        super.onDestroy();
    }
}

/*
 * Runs the preview of the camera returned by Camera.open() on this surface, driven by the surface
 * callbacks. Creation opens the camera and attaches the holder. Each change stops the preview,
 * applies the largest picture size and auto focus where supported, then restarts it. Destruction
 * releases the camera. takePicture hands the JPEG bytes to the listener and leaves the preview
 * stopped until start is called again. Capturing and focusing both need a running preview and no
 * capture in progress; flash and focus requests are ignored while no camera is open.
 */
package com.renletix.aixuebentea.ui.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 后置摄像头预览：界面出现时打开相机并开始预览，takePicture 拍照后把 JPEG 数据交给
 * OnCameraStatusListener，start 重新开始预览；支持闪光灯常亮和手动对焦。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;
    private FocusView mFocusView;
    private OnCameraStatusListener listener;
    /**
     * This is set only after startPreview succeeds, and cleared when a picture arrives or the
     * camera is released.
     */
    private boolean isPreviewing = false;
    /**
     * This is set before takePicture and cleared in its callback, so a second tap during a capture
     * is dropped.
     */
    private boolean isTakingPicture = false;

    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data);
    }

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            // Any failure leaves mCamera null, so surfaceChanged and the other methods return
            // early.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null) {
            return;
        }
        try {
            // The preview is stopped before the parameters change, and start below restarts it
            // even if setting them failed.
            mCamera.stopPreview();
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size pictureSize = largestSize(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "set camera parameters failed", e);
        }
        start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 开始（或拍照后重新开始）预览。
     */
    public void start() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.startPreview();
            isPreviewing = true;
        } catch (Exception e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    public void takePicture() {
        if (mCamera == null || !isPreviewing || isTakingPicture) {
            return;
        }
        isTakingPicture = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                isTakingPicture = false;
                // The preview is stopped after a capture, and the flags record that, so start must
                // run before another picture can be taken.
                isPreviewing = false;
                // Null data still clears the flags but never reaches the listener.
                if (listener != null && data != null) {
                    listener.onCameraStopped(data);
                }
            }
        });
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Unsupported modes are skipped without any change to the camera.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            Log.e(TAG, "set flash mode failed", e);
        }
    }

    /**
     * 自动对焦一次；正在对焦或拍照时忽略。
     */
    public void setFocus() {
        if (mCamera == null || !isPreviewing || isTakingPicture) {
            return;
        }
        if (mFocusView != null) {
            // The focus view's visible frame doubles as the busy flag. It stays visible for a
            // delay after each result, so taps during that time are ignored as well.
            if (mFocusView.isFocusing()) {
                return;
            }
            mFocusView.beginFocus();
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (mFocusView != null) {
                        mFocusView.endFocus(success);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "auto focus failed", e);
            if (mFocusView != null) {
                mFocusView.endFocus(false);
            }
        }
    }

    private void releaseCamera() {
        // stopPreview runs before release. Both flags are reset even when no camera was open.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isPreviewing = false;
        isTakingPicture = false;
    }

    private static Camera.Size largestSize(List<Camera.Size> sizes) {
        Camera.Size largest = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Sizes are compared by area. With 640x480 and 1280x720, the second wins (921600 >
                // 307200); on a tie, the earlier entry stays.
                if (largest == null || size.width * size.height > largest.width * largest.height) {
                    largest = size;
                }
            }
        }
        return largest;
    }
}

/*
 * Drives a preview through the legacy android.hardware.Camera API. The Builder copies a view,
 * camera id, display rotation, view size, mirror flag and listener into a new instance. init
 * registers a surface callback on a TextureView or SurfaceView. start opens the camera, sets
 * orientation, preview size and auto focus, then reports the open camera. Preview itself begins in
 * startPreview, which both start and the surface-available callbacks call, so it runs once a
 * camera and a surface both exist, whichever comes first. Each frame goes out through
 * onPreviewFrame. Surface destruction or release stops and frees the camera, and these steps
 * synchronize on the instance.
 */
package com.renletix.aixuebentea.utils.camera;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：打开指定的相机，按屏幕方向旋转预览，选最接近预览控件大小的预览尺寸，
 * 显示到 TextureView 或 SurfaceView 上，并把相机事件和预览帧交给 CameraListener。
 * 用 Builder 创建，先 init 再 start，不用时 release。
 */
public class CameraHelper implements Camera.PreviewCallback {
    private static final String TAG = "CameraHelper";

    private Camera mCamera;
    private int mCameraId;
    private Point previewViewSize;
    private View previewDisplayView;
    /**
     * Quarter-turn count: getCameraOri multiplies it by 90, so 1 means 90 degrees.
     */
    private int rotation;
    /**
     * Null falls back to the id CAMERA_FACING_BACK.
     */
    private Integer specificCameraId;
    /**
     * Only handed to onCameraOpened; this class does not mirror the preview itself.
     */
    private boolean isMirror;
    private CameraListener cameraListener;
    private int displayOrientation = 0;

    /**
     * Whichever display surface currently exists; startPreview prefers the texture over the
     * holder.
     */
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;

    private CameraHelper(Builder builder) {
        previewDisplayView = builder.previewDisplayView;
        specificCameraId = builder.specificCameraId;
        cameraListener = builder.cameraListener;
        rotation = builder.rotation;
        previewViewSize = builder.previewViewSize;
        isMirror = builder.isMirror;
    }

    /** 监听预览控件的显示表面，表面可用后开始预览 */
    public void init() {
        if (previewDisplayView instanceof TextureView) {
            TextureView textureView = (TextureView) previewDisplayView;
            // A texture that is already available is taken now, so start can preview with it even
            // if no availability callback comes for the new listener.
            if (textureView.isAvailable()) {
                surfaceTexture = textureView.getSurfaceTexture();
            }
            textureView.setSurfaceTextureListener(textureListener);
        } else if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().addCallback(surfaceCallback);
        }
    }

    /** 打开相机，显示表面已可用时开始预览 */
    public synchronized void start() {
        // A second start while a camera is open does nothing; only stop, through release or
        // surface destruction, clears mCamera.
        if (mCamera != null) {
            return;
        }
        try {
            mCameraId = specificCameraId != null ? specificCameraId : Camera.CameraInfo.CAMERA_FACING_BACK;
            // An id past the device's camera count falls back to 0, e.g. id 1 on a one-camera
            // device opens camera 0.
            if (mCameraId >= Camera.getNumberOfCameras()) {
                mCameraId = 0;
            }
            mCamera = Camera.open(mCameraId);
            // Must come after mCameraId is set, because getCameraOri reads that camera's
            // CameraInfo.
            displayOrientation = getCameraOri(rotation);
            mCamera.setDisplayOrientation(displayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes(), previewViewSize);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            // All parameters go in one call; a value the device rejects throws here and lands in
            // the catch.
            mCamera.setParameters(parameters);
            mCamera.setPreviewCallback(this);
            // With no surface yet this returns without previewing; the surface callbacks call it
            // again once one appears.
            startPreview();
            if (cameraListener != null) {
                cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
            }
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            // A camera that opened but failed later is released, so the next start can try again,
            // and the error goes to the listener instead of being thrown.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    /**
     * Binds the camera to the stored texture or holder and starts preview. It returns quietly when
     * there is no camera or no surface, so callers may invoke it before either exists.
     */
    private void startPreview() throws IOException {
        if (mCamera == null) {
            return;
        }
        if (surfaceTexture != null) {
            mCamera.setPreviewTexture(surfaceTexture);
        } else if (surfaceHolder != null) {
            mCamera.setPreviewDisplay(surfaceHolder);
        } else {
            return;
        }
        mCamera.startPreview();
    }

    private synchronized void stop() {
        if (mCamera == null) {
            return;
        }
        // Frame delivery is detached before the preview stops and the camera is released;
        // onCameraClosed fires only if a camera was open.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        if (cameraListener != null) {
            cameraListener.onCameraClosed();
        }
    }

    /** 关闭相机并不再监听预览控件 */
    public synchronized void release() {
        // stop runs before the listener is cleared, so onCameraClosed still reaches it.
        stop();
        if (previewDisplayView instanceof TextureView) {
            ((TextureView) previewDisplayView).setSurfaceTextureListener(null);
        } else if (previewDisplayView instanceof SurfaceView) {
            ((SurfaceView) previewDisplayView).getHolder().removeCallback(surfaceCallback);
        }
        previewDisplayView = null;
        cameraListener = null;
        surfaceTexture = null;
        surfaceHolder = null;
    }

    /** 按屏幕方向和相机安装方向算出预览要旋转的角度 */
    private int getCameraOri(int rotation) {
        int degrees = rotation * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int result;
        // Front cameras add and then negate to undo the mirror: orientation 270 at rotation 1
        // gives (270+90)%360=0, then (360-0)%360=0. Back cameras subtract: orientation 90 at
        // rotation 0 gives (90-0+360)%360=90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /** 宽高比最接近预览控件的预览尺寸（控件竖放时按横放比较） */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes, Point previewViewSize) {
        if (sizes == null || sizes.size() == 0) {
            return null;
        }
        Camera.Size bestSize = sizes.get(0);
        // An unknown or non-positive view size keeps the first listed size.
        if (previewViewSize == null || previewViewSize.x <= 0 || previewViewSize.y <= 0) {
            return bestSize;
        }
        // Long side over short side, so a portrait 1080x1920 view gives about 1.778, comparable
        // with camera sizes taken as width over height.
        float previewViewRatio = (float) Math.max(previewViewSize.x, previewViewSize.y)
                / Math.min(previewViewSize.x, previewViewSize.y);
        for (Camera.Size s : sizes) {
            float bestDiff = Math.abs((float) bestSize.width / bestSize.height - previewViewRatio);
            float diff = Math.abs((float) s.width / s.height - previewViewRatio);
            // Ties on ratio go to the larger area: for that view, 1280x720 and 1920x1080 both give
            // 1920f/1080 exactly, and 1920x1080 wins.
            if (diff < bestDiff || (diff == bestDiff && s.width * s.height > bestSize.width * bestSize.height)) {
                bestSize = s;
            }
        }
        return bestSize;
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // Frames come only between start and stop; with no listener they are dropped.
        if (cameraListener != null) {
            cameraListener.onPreview(nv21, camera);
        }
    }

    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The surface is stored first; the preview step then runs under the same lock as start
            // and stop, and with no camera open it only leaves the surface for start.
            surfaceTexture = surface;
            synchronized (CameraHelper.this) {
                try {
                    startPreview();
                } catch (IOException e) {
                    if (cameraListener != null) {
                        cameraListener.onCameraError(e);
                    }
                }
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The camera is released before the texture goes; returning true lets the TextureView
            // release the SurfaceTexture itself.
            stop();
            surfaceTexture = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Same steps as the texture path: store the holder, then start preview under the lock
            // if a camera is open.
            surfaceHolder = holder;
            synchronized (CameraHelper.this) {
                try {
                    startPreview();
                } catch (IOException e) {
                    if (cameraListener != null) {
                        cameraListener.onCameraError(e);
                    }
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Destroying the surface releases the camera, and preview resumes only after another
            // start.
            stop();
            surfaceHolder = null;
        }
    };

    /**
     * Every setting is optional: no view means no preview, a null id means the back-camera id,
     * rotation defaults to 0 and a missing size picks the first supported size.
     */
    public static final class Builder {
        private View previewDisplayView;
        private boolean isMirror;
        private Integer specificCameraId;
        private CameraListener cameraListener;
        private Point previewViewSize;
        private int rotation;

        public Builder() {
        }

        public Builder previewOn(View view) {
            previewDisplayView = view;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewViewSize(Point previewViewSize) {
            this.previewViewSize = previewViewSize;
            return this;
        }

        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder specificCameraId(Integer specificCameraId) {
            this.specificCameraId = specificCameraId;
            return this;
        }

        public Builder cameraListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}

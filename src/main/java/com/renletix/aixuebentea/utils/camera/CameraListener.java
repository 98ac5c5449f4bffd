package com.renletix.aixuebentea.utils.camera;

import android.hardware.Camera;

/**
 * Receives camera events: preview frames, open and close, source changes and errors.
 */
public interface CameraListener {
    void onPreview(byte[] bytes, Camera camera);

    /**
     * 相机已开启
     * @param camera    //相机
     * @param width     //相机宽度
     * @param height    //相机高度
     * @param mirror    //是否镜像显示
     */
    void onCameraOpened(Camera camera, int width, int height, boolean mirror);

    /**
     * 切换视频源
     * @param newWidth
     * @param newHeight
     */
    void onCameraConfigurationChanged(int newWidth, int newHeight);

    /**
     * 相机已关闭
     */
    void onCameraClosed();

    /**
     * 相机错误
     * @param e
     */
    void onCameraError(Exception e);

}

/*
 * Finds the device's H.264 encoder once per process and caches its name for RecordModule. The scan
 * runs under the class lock on the first call to init or getVideoEncoderName; later calls return
 * at once.
 */
package cn.renrador.record;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * 录制库初始化：查找一次设备上的 H.264 编码器，RecordModule 用它编码视频
 */
public class RecordApplication {
    /**
     * Compared case-insensitively with each encoder's supported types.
     */
    static final String VIDEO_MIME = "video/avc";

    private static boolean initialized;
    private static String videoEncoderName;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // Set before scanning, so a device with no H.264 encoder is scanned only once and keeps
        // returning null.
        initialized = true;
        // REGULAR_CODECS lists only codecs fit for normal use; the first encoder in list order
        // that supports the type wins.
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (VIDEO_MIME.equalsIgnoreCase(type)) {
                    videoEncoderName = info.getName();
                    return;
                }
            }
        }
    }

    /**
     * 设备上的 H.264 编码器名，没有时为 null
     */
    public static String getVideoEncoderName() {
        // Calls init itself, so callers need no separate setup step.
        init();
        return videoEncoderName;
    }
}

/*
 * Turns a stream of ARGB frames into an mp4 file on a worker thread. Callers set the save
 * directory and call initVideoSize before startRecord, because the encoder and muxer are
 * configured with the size fixed at that moment; startRecord then opens the codec and muxer and
 * hands both to encode on a new thread. The caller and that thread share only the volatile flags:
 * endRecord clears isRecording, and the thread then flushes the encoder, closes the file and sets
 * isStopped. Frame timestamps come from the wall-clock time between unpaused passes.
 */
package cn.renrador.record.module;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renrador.model.symbol.RecordState;
import cn.renrador.record.RecordApplication;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把画板画面录成 mp4 视频。录制中按刷新间隔从 ImageRecordInterface 取一帧 ARGB 像素（没有新帧时重复上一帧），
 * 用设备的 H.264 编码器编码。状态和进度通过 ImageRecordInterface 在主线程回调：
 * onRecordTimeChange 报已录制秒数，onVideoCodeState 报 100（正在保存）、101（完成）或 0（出错）。
 */
public class RecordModule {
    private static final String TAG = "RecordModule";
    private static final String VIDEO_SUFFIX = ".mp4";
    /**
     * 10 frames per second sets both the encoder's frame rate and the 100 ms pull interval from
     * getRecordRefIntervals.
     */
    private static final int FRAME_RATE = 10;
    /**
     * Longest allowed output side in pixels, applied in initVideoSize.
     */
    private static final int MAX_VIDEO_SIDE = 1280;

    public interface ImageRecordInterface {
        /**
         * 新的一帧（videoWidth * videoHeight 个 ARGB 像素）；没有新帧时返回 null
         */
        int[] getRecordByteBuffer();

        void onRecordTimeChange(int recordTime);

        void onVideoCodeState(int state);

        void onRecordWarning(RecordState recordCode);
    }

    private ImageRecordInterface mInterface;
    /**
     * Bound to the main looper, so every ImageRecordInterface callback runs on the UI thread, not
     * on the encode thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 12, the same as SettingEntity's default quality, until setRecordLevel changes it.
     */
    private int mRecordLevel = 12;
    /**
     * 16x16 until initVideoSize runs; it is even and a multiple of 16, so argbToNv12's 2x2 chroma
     * sampling fits.
     */
    private int mVideoWidth = 16;
    private int mVideoHeight = 16;
    private String mSaveVideoDir;
    private String mVideoName;
    /**
     * Volatile because the caller's thread writes these flags and the encode thread polls them on
     * each pass.
     */
    private volatile boolean isRecording;
    private volatile boolean isPause;
    /**
     * True while no encode thread is running; startRecord sets it to false, and encode's finally
     * block sets it back to true after the codec and muxer are released.
     */
    private volatile boolean isStopped = true;
    private Thread mEncodeThread;

    public RecordModule(ImageRecordInterface recordInterface) {
        mInterface = recordInterface;
    }

    /**
     * 视频质量等级（设置页的 2、12、22），越大码率越高
     */
    public void setRecordLevel(int level) {
        mRecordLevel = level;
    }

    /**
     * 按画面大小定视频大小：长边不超过 1280，保持宽高比，宽高取 16 的倍数
     */
    public void initVideoSize(int width, int height) {
        // A zero or negative size leaves the previous video size unchanged.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: 1000x700 gives scale min(1, 1.28) = 1, so the sides become 1000/16*16 = 992 and
        // 700/16*16 = 688; 2560x1440 gives scale 0.5 and 1280x720.
        float scale = Math.min(1f, (float) MAX_VIDEO_SIDE / Math.max(width, height));
        // Integer division rounds down to a multiple of 16, and Math.max keeps at least 16, so a
        // 10-pixel side still gives 16.
        mVideoWidth = Math.max(16, ((int) (width * scale)) / 16 * 16);
        mVideoHeight = Math.max(16, ((int) (height * scale)) / 16 * 16);
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setSaveVideoDir(String saveVideoDir) {
        mSaveVideoDir = saveVideoDir;
    }

    public String getSaveVideoDir() {
        return mSaveVideoDir;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public String getVideoSuffix() {
        return VIDEO_SUFFIX;
    }

    /**
     * 取帧间隔（毫秒）
     */
    public int getRecordRefIntervals() {
        // 1000 / 10 = 100 ms between frame pulls.
        return 1000 / FRAME_RATE;
    }

    public boolean getIsRecording() {
        return isRecording;
    }

    public boolean getIsPause() {
        return isPause;
    }

    public boolean getIsStopped() {
        return isStopped;
    }

    /**
     * 录制中且未暂停时需要新画面
     */
    public boolean isRefreshImage() {
        return isRecording && !isPause;
    }

    public void setIsPause(boolean pause) {
        isPause = pause;
    }

    /**
     * 开始录制：成功返回 1；正在录制、没有保存目录或设备没有可用的编码器时返回 0
     */
    public int startRecord() {
        // Refuses a second start while one is running, and requires setSaveVideoDir to have been
        // called first.
        if (isRecording || mSaveVideoDir == null) {
            return 0;
        }
        // The first call triggers the codec scan in RecordApplication.
        String encoderName = RecordApplication.getVideoEncoderName();
        if (encoderName == null) {
            Log.e(TAG, "no H.264 encoder");
            return 0;
        }
        File dir = new File(mSaveVideoDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return 0;
        }
        // The name carries the local date and time to the second.
        mVideoName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + VIDEO_SUFFIX;
        final MediaCodec codec;
        final MediaMuxer muxer;
        MediaCodec created = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", mVideoWidth, mVideoHeight);
            // Semi-planar YUV 4:2:0 is the NV12 layout that argbToNv12 fills.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            // Bit rate in bits per second is level × width × height × 10 / 100; for level 12 at
            // 1280x720 that is 12 × 921600 × 10 / 100 = 1105920. Math.max(1, …) keeps a level of 0
            // or below from giving a zero or negative rate.
            format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(1, mRecordLevel) * mVideoWidth * mVideoHeight * FRAME_RATE / 100);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            // One key frame every second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            created = MediaCodec.createByCodecName(encoderName);
            created.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            muxer = new MediaMuxer(new File(dir, mVideoName).getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            created.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            // On any failure, the codec created so far is released and no thread starts, so the
            // flags stay as they were.
            if (created != null) {
                created.release();
            }
            return 0;
        }
        // Copied into a final local so the anonymous Runnable can capture it.
        codec = created;
        // The flags are set before the thread starts, so its first isRecording check sees true.
        isPause = false;
        isStopped = false;
        isRecording = true;
        mEncodeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                encode(codec, muxer);
            }
        }, "RecordModule");
        mEncodeThread.start();
        return 1;
    }

    /**
     * 结束录制；编码线程写完文件后回调 100 和 101
     */
    public void endRecord() {
        // Only clears the flags and does not wait. The encode thread notices on its next pass,
        // flushes and closes the file, then sets isStopped.
        isRecording = false;
        isPause = false;
    }

    public void release() {
        endRecord();
        // After this, posted callbacks find mInterface null and are dropped, including the pending
        // 100 and 101 states.
        mInterface = null;
    }

    /**
     * Runs on the encode thread and owns the codec and muxer until it releases them in finally.
     */
    private void encode(MediaCodec codec, MediaMuxer muxer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // One-element array so drain can store the muxer track index; -1 means the muxer has not
        // started yet.
        int[] track = {-1};
        // Keeps the last converted frame, so a pass with no new frame encodes it again.
        byte[] yuv = null;
        // Presentation time in microseconds, built only from time spent recording frames.
        long recordedUs = 0;
        long lastTick = System.currentTimeMillis();
        int lastSecond = -1;
        boolean ok = true;
        try {
            while (isRecording) {
                long now = System.currentTimeMillis();
                // lastTick advances on every pass, paused or not, so only the gap since the
                // previous pass is added; pause time and the time before the first frame never
                // enter recordedUs. Passes 100 ms apart add 100000 µs each.
                long elapsed = now - lastTick;
                lastTick = now;
                if (isPause) {
                    sleep(getRecordRefIntervals());
                    continue;
                }
                ImageRecordInterface recordInterface = mInterface;
                // Read once into a local because release can null mInterface from another thread.
                int[] frame = recordInterface != null ? recordInterface.getRecordByteBuffer() : null;
                if (frame != null) {
                    yuv = argbToNv12(frame, mVideoWidth, mVideoHeight, yuv);
                }
                // Nothing is encoded until the first frame arrives.
                if (yuv != null) {
                    recordedUs += elapsed * 1000;
                    queueFrame(codec, yuv, recordedUs, false);
                    drain(codec, muxer, info, track, false);
                    // Whole seconds: 2500000 µs gives 2, and the callback fires only when the
                    // value changes.
                    final int second = (int) (recordedUs / 1000000);
                    if (second != lastSecond) {
                        lastSecond = second;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (mInterface != null) {
                                    mInterface.onRecordTimeChange(second);
                                }
                            }
                        });
                    }
                }
                // Sleeps for the rest of the 100 ms interval; a pass that took longer goes
                // straight on.
                long gap = getRecordRefIntervals() - (System.currentTimeMillis() - now);
                if (gap > 0) {
                    sleep(gap);
                }
            }
            // 100 is posted before the flush; 101 or 0 is posted only after the file is closed.
            postCodeState(100);
            // End of stream needs one last input buffer; it carries the last frame or, if no frame
            // was ever converted, a zero-filled buffer of NV12 size.
            byte[] last = yuv != null ? yuv : new byte[mVideoWidth * mVideoHeight * 3 / 2];
            int endIndex;
            // Waits for a free input buffer and drains output meanwhile, so the encoder can hand
            // input buffers back.
            while ((endIndex = codec.dequeueInputBuffer(10000)) < 0) {
                drain(codec, muxer, info, track, false);
            }
            ByteBuffer endInput = codec.getInputBuffer(endIndex);
            endInput.clear();
            endInput.put(last, 0, Math.min(last.length, endInput.remaining()));
            // A timestamp 1 ms after the last frame keeps the timestamps increasing.
            codec.queueInputBuffer(endIndex, 0, endInput.position(), recordedUs + 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            // With end set to true, drain blocks until the encoder returns the end-of-stream
            // buffer.
            drain(codec, muxer, info, track, true);
        } catch (Exception e) {
            Log.e(TAG, "encode", e);
            ok = false;
        } finally {
            try {
                codec.stop();
                codec.release();
                // MediaMuxer.stop throws if the muxer never started, so it is called only after a
                // track was added.
                if (track[0] >= 0) {
                    muxer.stop();
                }
                muxer.release();
            } catch (Exception e) {
                Log.e(TAG, "release", e);
                ok = false;
            }
            // Set in finally, so isStopped turns true even when encoding failed.
            isStopped = true;
        }
        // 101 only if both encoding and release succeeded, otherwise 0.
        postCodeState(ok ? 101 : 0);
    }

    /**
     * Copies one frame into an input buffer; if no buffer frees up within 10 ms, the frame is
     * dropped and the loop carries on.
     */
    private void queueFrame(MediaCodec codec, byte[] yuv, long ptsUs, boolean end) {
        int index = codec.dequeueInputBuffer(10000);
        if (index < 0) {
            return;
        }
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        // Copies at most what fits in the buffer.
        input.put(yuv, 0, Math.min(yuv.length, input.remaining()));
        codec.queueInputBuffer(index, 0, input.position(), ptsUs, end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
    }

    /**
     * Moves encoded output to the muxer. With end false, it returns as soon as nothing is ready;
     * with end true, it waits in 10 ms steps until the end-of-stream buffer comes out.
     */
    private void drain(MediaCodec codec, MediaMuxer muxer, MediaCodec.BufferInfo info, int[] track, boolean end) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!end) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The encoder reports its output format before the first encoded frame; the track
                // is added and the muxer started here because MediaMuxer takes no samples before
                // start.
                track[0] = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                // Codec config data (SPS/PPS) is already in the output format given to addTrack,
                // so it is not written as a sample.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                // Samples are written only once the muxer has a track.
                if (info.size > 0 && track[0] >= 0) {
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    muxer.writeSampleData(track[0], output, info);
                }
                codec.releaseOutputBuffer(index, false);
                // In end mode, only the end-of-stream flag leaves the loop.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * ARGB 像素转 NV12（Y 平面后接交错的 U、V，每 2x2 像素取左上角的色度）
     */
    private static byte[] argbToNv12(int[] argb, int width, int height, byte[] out) {
        // Pixels are read row by row; argb must hold at least width × height values, and width and
        // height must be even so the chroma index stays inside the buffer.
        int frameSize = width * height;
        // Reuses out when it has the right size, avoiding a new array per frame; the size is width
        // × height × 3/2, so 16x16 needs 384 bytes.
        if (out == null || out.length != frameSize * 3 / 2) {
            out = new byte[frameSize * 3 / 2];
        }
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = argb[j * width + i];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                // Integer BT.601 conversion to the 16–235 luma range, ignoring alpha: pure white
                // (255,255,255) gives y = (56228 >> 8) + 16 = 235 and u = v = 128.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                out[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // Chroma comes from the top-left pixel of each 2x2 block and is written as U then
                // V after the Y plane.
                if (j % 2 == 0 && i % 2 == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    out[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                    out[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
        return out;
    }

    private void postCodeState(final int state) {
        post(new Runnable() {
            @Override
            public void run() {
                // Checked when the Runnable runs on the main thread, not when it was posted.
                if (mInterface != null) {
                    mInterface.onVideoCodeState(state);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the encode loop itself keeps running until isRecording
            // is false.
            Thread.currentThread().interrupt();
        }
    }
}

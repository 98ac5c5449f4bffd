/*
 * Records the microphone as AAC in an MPEG-4 file and offers a smoothed loudness value that a
 * caller polls to pick one of seven volume images. start and stop bracket one recording held in
 * mRecorder. A second start before stop is ignored, and getAmplitude returns 0 when nothing is
 * recording. Each getAmplitude call moves the running average, so the polling rate sets how fast
 * it reacts.
 */
package com.renletix.aixuebentea.utils;

import android.media.MediaRecorder;
import android.util.Log;
import android.widget.ImageView;

import com.renletix.aixuebentea.R;

import java.io.IOException;

/**
 * 录音到 ResUtils.getSavePath("sound") 下的文件，并给出当前音量用于显示
 */
public class SoundMeter {
    private static final String TAG = "SoundMeter";
    private static final double EMA_FILTER = 0.6;
    /** 音量图片，从小到大 */
    private static final int[] AMP_IMAGES = new int[]{R.drawable.amp1, R.drawable.amp2, R.drawable.amp3,
            R.drawable.amp4, R.drawable.amp5, R.drawable.amp6, R.drawable.amp7};

    private MediaRecorder mRecorder = null;
    private double mEMA = 0.0;

    /** 开始录音，name 为文件名 */
    public void start(String name) {
        if (mRecorder != null) {
            return;
        }
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(ResUtils.getSavePath("sound") + name);
            mRecorder.prepare();
            mRecorder.start();
            // The average is reset so a new recording does not start from the last one's level.
            mEMA = 0.0;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record failed", e);
            // On failure the recorder is released and cleared, so the next start can try again.
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // 录音时间过短时 stop 会失败
                Log.e(TAG, "stop record failed", e);
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /** 当前音量（平滑后），约 0 到 12 */
    public double getAmplitude() {
        if (mRecorder == null) {
            return 0;
        }
        // getMaxAmplitude reports the peak since its previous call, 0 to 32767; dividing by 2700
        // gives about 0 to 12.
        double amp = mRecorder.getMaxAmplitude() / 2700.0;
        // The new reading weighs 0.6 and the history 0.4; starting from 0, two readings of 10 give
        // 6 and then 8.4.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    /** 按音量显示对应的图片 */
    public void updateDisplay(double signalEMA, ImageView volume) {
        // Maps 0–12 onto seven images: 6.0 gives 6 × 7 / 12 = 3.5, so index 3 (amp4). Values of 12
        // and above clamp to the last image.
        int index = (int) (signalEMA * AMP_IMAGES.length / 12.0);
        if (index < 0) {
            index = 0;
        } else if (index >= AMP_IMAGES.length) {
            index = AMP_IMAGES.length - 1;
        }
        volume.setImageResource(AMP_IMAGES[index]);
    }
}

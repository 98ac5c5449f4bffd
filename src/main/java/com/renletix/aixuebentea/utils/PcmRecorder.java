/*
 * Records the microphone as 16 kHz mono 16-bit PCM into a WAV file at a fixed path, and posts a
 * decibel level to the listener for each chunk read. startRecording spawns a worker thread that
 * waits for any previous worker, writes a zeroed 44-byte header, appends samples while recording
 * is on, then seeks back to fill in the real header. stopRecording only clears the flag; the
 * worker sees it on its next loop turn, so the file is complete only once that thread ends.
 * recordThread marks the current worker, so an older thread stops when a new one replaces it.
 */
package com.renletix.aixuebentea.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 按住说话录音（声纹）：16kHz、单声道、16 位 PCM，保存为 wav 文件（PCM 数据加 44 字节文件头），
 * 录音时回调音量（分贝）。每次开始录音都会覆盖同一个文件。
 */
public class PcmRecorder {
    private static final String TAG = "PcmRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int WAV_HEADER_SIZE = 44;

    public interface VolumeListener {
        /**
         * 在主线程回调
         *
         * @param db 当前音量，分贝
         */
        void onVolumeChanged(int db);
    }

    private final String filePath;
    private final VolumeListener volumeListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because callers write it while the worker loop reads it on another thread.
     */
    private volatile boolean isRecording = false;
    private volatile Thread recordThread;

    public PcmRecorder(String filePath, VolumeListener volumeListener) {
        this.filePath = filePath;
        this.volumeListener = volumeListener;
    }

    public synchronized void startRecording() {
        // A second start while recording is ignored.
        if (isRecording) {
            return;
        }
        isRecording = true;
        // The previous worker may still be writing its header. Joining it inside the new thread
        // keeps two workers from writing the same file at once without blocking the caller.
        final Thread previous = recordThread;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                record();
            }
        }, TAG);
        recordThread.start();
    }

    /** 停止录音，录音线程写完文件头后结束 */
    public synchronized void stopRecording() {
        isRecording = false;
    }

    private void record() {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (bufferSize <= 0) {
            // The fallback of 3200 bytes is 1600 samples, 100 ms at 16 kHz, used when the
            // minimum-size query reports an error.
            bufferSize = SAMPLE_RATE * 2 / 10;
        }
        AudioRecord audioRecord = null;
        RandomAccessFile file = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord init failed");
                return;
            }
            File target = new File(filePath);
            // Deleting first drops an older, longer recording; RandomAccessFile in "rw" mode does
            // not truncate and would leave its tail behind.
            if (target.exists()) {
                target.delete();
            }
            file = new RandomAccessFile(target, "rw");
            // 先写入空文件头，结束后补上长度
            file.write(new byte[WAV_HEADER_SIZE]);
            byte[] buffer = new byte[bufferSize];
            long dataLength = 0;
            audioRecord.startRecording();
            // The loop also ends when a newer startRecording has replaced recordThread, which lets
            // that newer thread's join return.
            while (isRecording && recordThread == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // read returns negative error codes, so only positive counts are written and added
                // to the length.
                if (read > 0) {
                    file.write(buffer, 0, read);
                    dataLength += read;
                    notifyVolume(calculateDb(buffer, read));
                }
            }
            audioRecord.stop();
            // The placeholder header is overwritten at offset 0 now that the data length is known.
            file.seek(0);
            file.write(getWavHeader(dataLength));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record failed", e);
        } finally {
            synchronized (this) {
                // Only the current worker clears the flag, so an old worker that exits late does
                // not cancel a recording started after it.
                if (recordThread == Thread.currentThread()) {
                    isRecording = false;
                }
            }
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyVolume(final int db) {
        if (volumeListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                volumeListener.onVolumeChanged(db);
            }
        });
    }

    /** 16 位小端 PCM 的音量：20 * log10(均方根) */
    private static int calculateDb(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            // Samples are little-endian: the low byte is masked to 0–255 and the high byte stays
            // signed, so bytes 0x00, 0x80 give -32768. An odd trailing byte is ignored.
            short sample = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
            // Each square is at most 32768² = 1,073,741,824, which still fits in an int; the
            // running sum is a long.
            sum += sample * sample;
        }
        // Silence returns 0 rather than log10(0), which would be negative infinity.
        if (samples == 0 || sum == 0) {
            return 0;
        }
        double rms = Math.sqrt((double) sum / samples);
        // Full-scale samples (rms 32767) give about 90 dB and rms 1 gives 0, so results run
        // roughly from 0 to 90.
        return (int) (20 * Math.log10(rms));
    }

    private static byte[] getWavHeader(long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        // 16000 × 1 × 16 / 8 = 32000 bytes per second; each sample frame is 2 bytes.
        long byteRate = SAMPLE_RATE * channels * bitsPerSample / 8;
        // The RIFF size counts everything after its own first 8 bytes, the remaining 36 header
        // bytes plus the data; one second of audio gives 32000 + 36 = 32036.
        long riffLength = dataLength + 36;
        byte[] header = new byte[WAV_HEADER_SIZE];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        writeInt(header, 4, riffLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        writeInt(header, 16, 16);
        // Format tag 1 marks uncompressed PCM.
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channels * bitsPerSample / 8);
        writeShort(header, 34, bitsPerSample);
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        writeInt(header, 40, dataLength);
        return header;
    }

    /**
     * Writes the low 32 bits little-endian, so 32036 (0x7D24) becomes 0x24, 0x7D, 0x00, 0x00; any
     * higher bits are dropped.
     */
    private static void writeInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    private static void writeShort(byte[] b, int offset, int value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
    }
}

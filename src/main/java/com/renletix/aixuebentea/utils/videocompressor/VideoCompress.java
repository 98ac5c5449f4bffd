/*
 * Transcodes a video file to an H.264 MP4 on an AsyncTask. compressVideoMedium starts a
 * VideoCompressTask, whose main-thread hooks relay start, progress and result to the listener.
 * convertVideo feeds the first video track from a MediaExtractor into a decoder and copies each
 * decoded YUV frame into an encoder input image, taking every second pixel when the long side is
 * 1280 or more. drainEncoder writes encoded output to a MediaMuxer, which can start only once the
 * encoder reports its output format. The first audio track is then copied sample by sample without
 * re-encoding. A failed or cancelled run deletes the file at the destination path.
 */
package com.renletix.aixuebentea.utils.videocompressor;

import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 视频压缩：在后台把视频重新编码为 H.264 的 mp4（中等质量：720p 及以上的视频宽高减半，降低码率），
 * 音轨原样复制。开始、进度（百分比）、成功、失败都回调给 CompressListener，可用 cancel 取消。
 */
public class VideoCompress {
    private static final String TAG = "VideoCompress";

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /** @param percent 0 到 100 */
        void onProgress(float percent);
    }

    /** 中等质量压缩，返回的任务可用 cancel(true) 取消 */
    public static VideoCompressTask compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        // The returned task is already running; keep it to cancel later.
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private static final String OUTPUT_MIME = "video/avc";
        /**
         * Ten milliseconds per dequeue wait, given in microseconds.
         */
        private static final long TIMEOUT_US = 10000;
        private static final int FRAME_RATE = 25;
        private static final int I_FRAME_INTERVAL = 2;

        private final CompressListener listener;
        /**
         * Set by drainEncoder when the encoder's format arrives. muxerStarted also decides whether
         * audio is copied, whether muxer.stop runs and whether the run counts as a success.
         */
        private int muxerVideoTrack = -1;
        private boolean muxerStarted = false;

        public VideoCompressTask(CompressListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            // paths[0] is the source and paths[1] the destination, in the order
            // compressVideoMedium passes them.
            return convertVideo(paths[0], paths[1]);
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (listener != null) {
                listener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (listener == null) {
                return;
            }
            // AsyncTask skips onPostExecute for a cancelled task, so a cancel brings neither
            // onSuccess nor onFail.
            if (result) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }

        private boolean convertVideo(String srcPath, String destPath) {
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec decoder = null;
            MediaCodec encoder = null;
            MediaMuxer muxer = null;
            boolean success = false;
            try {
                extractor.setDataSource(srcPath);
                int videoTrack = findTrack(extractor, "video/");
                int audioTrack = findTrack(extractor, "audio/");
                // Even this early return reaches the finally with success false, so any file
                // already at destPath is deleted.
                if (videoTrack < 0) {
                    return false;
                }
                MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
                int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                // A missing duration stays 0, which only turns off progress reports.
                long durationUs = inputFormat.containsKey(MediaFormat.KEY_DURATION) ? inputFormat.getLong(MediaFormat.KEY_DURATION) : 0;

                // Example: 1920x1080 gets scale 2, so 960x540, and 540/16*16 = 528 gives 960x528
                // with the bottom rows left out; 640x480 keeps scale 1 and stays 640x480.
                int scale = Math.max(width, height) >= 1280 ? 2 : 1;
                // 编码器要求宽高为 16 的倍数
                int outWidth = width / scale / 16 * 16;
                int outHeight = height / scale / 16 * 16;
                MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, outWidth, outHeight);
                // Flexible YUV420 lets copyImage work with Image planes rather than a fixed byte
                // layout.
                outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                // Three bits per output pixel per second: 960x528 gives 1,520,640 bps.
                outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, outWidth * outHeight * 3);
                outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
                outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
                encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
                encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();

                // The decoder is asked for the same flexible format so getOutputImage returns
                // planes copyImage can read.
                inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                decoder.configure(inputFormat, null, null, 0);
                decoder.start();

                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                // The source rotation is only stored as a hint; pixels are not rotated.
                muxer.setOrientationHint(getRotation(srcPath));
                // 所有轨道要在 start 之前加入，视频轨在编码器给出格式后加入并开始
                int muxerAudioTrack = audioTrack >= 0 ? muxer.addTrack(extractor.getTrackFormat(audioTrack)) : -1;

                // Only video is selected for the transcode loop; audio is read in a later pass.
                extractor.selectTrack(videoTrack);
                MediaCodec.BufferInfo decodeInfo = new MediaCodec.BufferInfo();
                MediaCodec.BufferInfo encodeInfo = new MediaCodec.BufferInfo();
                boolean inputDone = false;
                boolean decoderDone = false;
                boolean encoderDone = false;
                // Each pass feeds at most one sample to the decoder, moves at most one decoded
                // frame into the encoder and drains all ready encoder output. The loop ends only
                // when drainEncoder sees the encoder's end-of-stream flag.
                while (!encoderDone) {
                    if (isCancelled()) {
                        return false;
                    }
                    if (!inputDone) {
                        int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                        if (inIndex >= 0) {
                            int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                            // A negative size means the samples are used up; an empty buffer
                            // flagged END_OF_STREAM tells the decoder that input is over.
                            if (size < 0) {
                                decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    if (!decoderDone) {
                        int outIndex = decoder.dequeueOutputBuffer(decodeInfo, TIMEOUT_US);
                        if (outIndex >= 0) {
                            boolean eos = (decodeInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                            if (eos || decodeInfo.size > 0) {
                                int encIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                                // With every encoder input buffer busy, draining output frees one;
                                // without the drain this wait could never end.
                                while (encIndex < 0) {
                                    if (isCancelled()) {
                                        return false;
                                    }
                                    drainEncoder(encoder, muxer, encodeInfo);
                                    encIndex = encoder.dequeueInputBuffer(TIMEOUT_US);
                                }
                                if (decodeInfo.size > 0) {
                                    copyImage(decoder.getOutputImage(outIndex), encoder.getInputImage(encIndex), scale);
                                    // The size is one full YUV420 frame, width*height*3/2: 960x528
                                    // gives 760,320 bytes. Progress example: a timestamp of
                                    // 5,000,000 us out of 20,000,000 gives 25, capped at 100 for
                                    // later timestamps.
                                    encoder.queueInputBuffer(encIndex, 0, outWidth * outHeight * 3 / 2, decodeInfo.presentationTimeUs,
                                            eos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                                    if (durationUs > 0) {
                                        publishProgress(Math.min(100f, decodeInfo.presentationTimeUs * 100f / durationUs));
                                    }
                                } else {
                                    // End of stream with no frame data still needs an encoder
                                    // buffer to pass the flag on.
                                    encoder.queueInputBuffer(encIndex, 0, 0, decodeInfo.presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                }
                                decoderDone = eos;
                            }
                            // Every dequeued decoder buffer goes back, copied or not; false
                            // because nothing is rendered to a surface.
                            decoder.releaseOutputBuffer(outIndex, false);
                        }
                    }
                    encoderDone = drainEncoder(encoder, muxer, encodeInfo);
                }
                // Unselecting video makes copyAudio read only audio samples.
                extractor.unselectTrack(videoTrack);

                if (muxerAudioTrack >= 0 && muxerStarted) {
                    copyAudio(extractor, audioTrack, muxer, muxerAudioTrack);
                }
                // If the encoder never reported a format, nothing was written and the run fails.
                success = muxerStarted;
            } catch (Exception e) {
                Log.e(TAG, "compress video failed: " + srcPath, e);
            } finally {
                extractor.release();
                if (decoder != null) {
                    decoder.release();
                }
                if (encoder != null) {
                    encoder.release();
                }
                if (muxer != null) {
                    try {
                        // stop finishes the MP4; an exception while stopping or releasing turns a
                        // success into a failure.
                        if (muxerStarted) {
                            muxer.stop();
                        }
                        muxer.release();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "release muxer failed", e);
                        success = false;
                    }
                }
                if (!success) {
                    new File(destPath).delete();
                }
            }
            return success;
        }

        /** 取出编码好的数据写入文件，编码结束时返回 true */
        private boolean drainEncoder(MediaCodec encoder, MediaMuxer muxer, MediaCodec.BufferInfo info) {
            while (true) {
                // Timeout 0 returns at once when nothing is ready, so this drain never blocks.
                int index = encoder.dequeueOutputBuffer(info, 0);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    return false;
                }
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Happens before the first encoded frame; the video track joins the audio
                    // track added earlier, and only then can the muxer start.
                    muxerVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                    continue;
                }
                if (index < 0) {
                    // Other negative codes, such as output buffers changed, are skipped.
                    continue;
                }
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // 编码参数已在输出格式中交给 muxer
                    info.size = 0;
                }
                // Samples that come before the muxer has started are not written.
                if (info.size > 0 && muxerStarted && data != null) {
                    data.position(info.offset);
                    // Position and limit narrow the buffer to the exact range writeSampleData
                    // should read.
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(muxerVideoTrack, data, info);
                }
                encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            }
        }

        /**
         * Reads each audio sample into one heap buffer and writes it unchanged. The buffer holds
         * the track's KEY_MAX_INPUT_SIZE, or 1 MiB when that key is absent.
         */
        private void copyAudio(MediaExtractor extractor, int audioTrack, MediaMuxer muxer, int muxerAudioTrack) {
            MediaFormat format = extractor.getTrackFormat(audioTrack);
            int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            extractor.selectTrack(audioTrack);
            // The extractor is rewound because the video loop advanced it to the end.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            while (!isCancelled()) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                // Extractor sync samples are marked as key frames for the muxer.
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(muxerAudioTrack, buffer, info);
                extractor.advance();
            }
            extractor.unselectTrack(audioTrack);
        }

        /**
         * Returns the first track whose MIME starts with the prefix, or -1; later tracks of that
         * kind are ignored.
         */
        private static int findTrack(MediaExtractor extractor, String mimePrefix) {
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(mimePrefix)) {
                    return i;
                }
            }
            return -1;
        }

        private static int getRotation(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                // Missing metadata gives 0, and so does an unparsable value, because
                // NumberFormatException is a RuntimeException.
                return rotation == null ? 0 : Integer.parseInt(rotation);
            } catch (RuntimeException e) {
                return 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /** 把解码出的 YUV420 帧按 scale 取样复制到编码器的输入帧 */
        private static void copyImage(Image src, Image dst, int scale) {
            Rect crop = src.getCropRect();
            Image.Plane[] srcPlanes = src.getPlanes();
            Image.Plane[] dstPlanes = dst.getPlanes();
            for (int p = 0; p < 3; p++) {
                // Plane 0 is Y at full size; planes 1 and 2 are chroma at half width and half
                // height.
                int sub = p == 0 ? 1 : 2;
                // Loops over the destination size, so the source must be scale times as large:
                // with scale 2, a 528-row target reads source rows 0, 2, …, 1054.
                int w = dst.getWidth() / sub;
                int h = dst.getHeight() / sub;
                int left = crop.left / sub;
                int top = crop.top / sub;
                ByteBuffer s = srcPlanes[p].getBuffer();
                ByteBuffer d = dstPlanes[p].getBuffer();
                int sRow = srcPlanes[p].getRowStride();
                int sPix = srcPlanes[p].getPixelStride();
                int dRow = dstPlanes[p].getRowStride();
                int dPix = dstPlanes[p].getPixelStride();
                for (int y = 0; y < h; y++) {
                    // Offsets use each plane's row and pixel stride, so planar and interleaved
                    // layouts both work; crop offsets shift the reads into the visible area.
                    int sBase = (top + y * scale) * sRow;
                    int dBase = y * dRow;
                    for (int x = 0; x < w; x++) {
                        // Absolute get and put leave both buffer positions unchanged.
                        d.put(dBase + x * dPix, s.get(sBase + (left + x * scale) * sPix));
                    }
                }
            }
        }
    }
}

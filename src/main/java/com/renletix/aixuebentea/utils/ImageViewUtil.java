/*
 * Shows an image from a web address or a local path in an ImageView, or hands it to a
 * SubsamplingScaleImageView for zoomable viewing. For an ImageView, lookup goes in order: the
 * app-wide bitmap cache keyed by URL, a local file, a copy downloaded earlier into the image cache
 * folder, and only then a download. Decoding runs on a new thread with downsampling. The result is
 * applied on the main thread only while the view's tag still holds the same URL. The zoomable
 * variant skips the bitmap cache and lets the view decode the file itself.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * 把网址或本地路径的图片加载到 ImageView：网络图片经 AppHttpClient 下载到缓存目录，
 * 在后台线程按需缩放解码，并缓存到 ProjectApp 的图片缓存。
 */
public class ImageViewUtil {
    /** 解码时的最大边长，避免大图占满内存 */
    private static final int MAX_SIZE = 1280;
    /**
     * Used by decoding threads to hand the bitmap back to the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void loadImage(Context context, final String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The tag is set before any early return, so a recycled view given an empty URL will
        // reject a still-pending result for its old URL.
        imageView.setTag(url);
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Bitmap cached = ProjectApp.getInstance().getBitmapBuffer(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Anything that does not start with "http", which also covers "https", is treated as a
        // file path.
        if (!url.startsWith("http")) {
            decodeAndShow(url, new File(url), imageView);
            return;
        }
        final File cacheFile = getCacheFile(context, url);
        if (cacheFile.exists() && cacheFile.length() > 0) {
            decodeAndShow(url, cacheFile, imageView);
            return;
        }
        // The nanoTime suffix gives each download its own temp file, so two loads of the same URL
        // never write into one file; the finished file is then moved to the shared cache name.
        File tempFile = new File(cacheFile.getPath() + "." + System.nanoTime() + ".tmp");
        AppHttpClient.getHttpClient(context).download(url, new FileAsyncHttpResponseHandler(tempFile) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // If the rename fails, the temp file is decoded directly and stays in the cache
                // folder under its temp name.
                File target = file.renameTo(cacheFile) ? cacheFile : file;
                decodeAndShow(url, target, imageView);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // A failed download removes its partial temp file, so later calls do not find it.
                if (file != null) {
                    file.delete();
                }
            }
        });
    }

    /** 大图（可缩放查看）：网络图片先下载到缓存目录，由控件自己分块解码 */
    public static void loadImage(Context context, final String url, final SubsamplingScaleImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(url);
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http")) {
            imageView.setImage(ImageSource.uri(url));
            return;
        }
        final File cacheFile = getCacheFile(context, url);
        if (cacheFile.exists() && cacheFile.length() > 0) {
            imageView.setImage(ImageSource.uri(cacheFile.getAbsolutePath()));
            return;
        }
        File tempFile = new File(cacheFile.getPath() + "." + System.nanoTime() + ".tmp");
        AppHttpClient.getHttpClient(context).download(url, new FileAsyncHttpResponseHandler(tempFile) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                File target = file.renameTo(cacheFile) ? cacheFile : file;
                // The view may have been given another URL while the download ran; only a matching
                // tag gets the file.
                if (url.equals(imageView.getTag())) {
                    imageView.setImage(ImageSource.uri(target.getAbsolutePath()));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (file != null) {
                    file.delete();
                }
            }
        });
    }

    private static File getCacheFile(Context context, String url) {
        // The hex hash of the full URL keeps same-named files from different addresses apart, and
        // any character other than a letter, digit, dot, underscore or dash becomes "_", e.g. "a
        // b.jpg" becomes "a_b.jpg".
        return new File(getCacheDir(context), Integer.toHexString(url.hashCode()) + "_" + StringUtil.getFileName(url).replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void decodeAndShow(final String url, final File file, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    return;
                }
                // The bitmap is cached under its URL even if the view has moved on, so the next
                // request for this URL is served immediately.
                ProjectApp.getInstance().addBitmapBuffer(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表复用时视图可能已经换了图片
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /** 按 MAX_SIZE 缩放解码 */
    static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the dimensions into options and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit: 4000×3000 tries 1, then 2 (2000×1500,
        // still too wide), then 4, which decodes at about 1000×750. If the bounds cannot be read,
        // the sizes are -1, the loop stops at 1 and the second decode returns null.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

/*
 * Reads the paths of gallery images on its own thread, newest modification first, and keeps only
 * rows whose file still exists on disk. When the query ends, the list is published under a lock
 * and a broadcast limited to this package is posted to the main thread. Receivers then call
 * getImages to get a snapshot. Start it with start(); before run has published its results,
 * getImages returns an empty list.
 */
package com.renletix.aixuebentea.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.renletix.aixuebentea.model.ImageFileInfo;
import com.renletix.aixuebentea.ui.AlbumActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在后台线程读取系统相册中的图片（最新的在前），读完后发送 AlbumActivity.ACTION 广播
 */
public class ImageFilesLoader extends Thread {
    private final Context context;
    private final List<ImageFileInfo> images = new ArrayList<>();

    public ImageFilesLoader(Context context) {
        // Only the application context is kept, so a loader that outlives its screen does not hold
        // on to that screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Rows are gathered in a local list and added in one step, so getImages sees either
        // nothing or the full result, never a half-filled list.
        List<ImageFileInfo> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    ImageFileInfo info = new ImageFileInfo();
                    info.setFilePath(path);
                    list.add(info);
                }
            }
            cursor.close();
        }
        synchronized (images) {
            images.addAll(list);
        }
        // 在主线程发送：页面在 onResume 中注册接收器，启动页面的这一轮主线程消息处理完后才发送
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AlbumActivity.ACTION);
                // Limiting the broadcast to this package keeps other apps from receiving it.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        });
    }

    /** 已读取的图片 */
    public List<ImageFileInfo> getImages() {
        synchronized (images) {
            // Returns a copy, so callers can iterate it while the loader thread takes the lock.
            return new ArrayList<>(images);
        }
    }
}

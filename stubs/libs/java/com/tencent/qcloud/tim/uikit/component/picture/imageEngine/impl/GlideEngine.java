// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.utils.ThreadHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from a file path, file uri or web address into an image view, off the main
 * thread. A view reused for another address before the load ends keeps the newer one.
 */
public class GlideEngine {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(final ImageView imageView, final Object source) {
        if (imageView == null || source == null || source.toString().length() == 0) {
            return;
        }
        final String address = source.toString();
        imageView.setTag(imageView.getId(), address);
        ThreadHelper.INST.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(address);
                if (bitmap == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (address.equals(imageView.getTag(imageView.getId()))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String address) {
        try {
            if (address.startsWith("http://") || address.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                    conn.disconnect();
                }
            }
            if (address.startsWith("file://")) {
                return BitmapFactory.decodeFile(Uri.parse(address).getPath());
            }
            return BitmapFactory.decodeFile(address);
        } catch (Exception e) {
            return null;
        }
    }
}

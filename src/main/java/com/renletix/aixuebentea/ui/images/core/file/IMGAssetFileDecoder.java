/*
 * Decodes a bitmap from the app's assets, using the Uri path with its leading slash removed as the
 * asset path. A null Uri, an empty path or an IOException gives null, and an opened stream is
 * always closed in the finally block.
 */
package com.renletix.aixuebentea.ui.images.core.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture shipped in the app's assets, addressed as asset:///path/in/assets.
 */
public class IMGAssetFileDecoder extends IMGDecoder {
    private Context mContext;

    public IMGAssetFileDecoder(Context context, Uri uri) {
        super(uri);
        mContext = context;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        Uri uri = getUri();
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        path = path.substring(1);
        InputStream iStream = null;
        try {
            iStream = mContext.getAssets().open(path);
            // options may be null; when inJustDecodeBounds is set, only its size fields are filled
            // in.
            return BitmapFactory.decodeStream(iStream, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

/*
 * Decodes a local file named by the Uri path. A null Uri, an empty path or a missing file gives
 * null without calling BitmapFactory.
 */
package com.renletix.aixuebentea.ui.images.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Decodes a file:// picture.
 */
public class IMGFileDecoder extends IMGDecoder {

    public IMGFileDecoder(Uri uri) {
        super(uri);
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
        File file = new File(path);
        if (file.exists()) {
            // This can still return null if the file is not a decodable image.
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }
}

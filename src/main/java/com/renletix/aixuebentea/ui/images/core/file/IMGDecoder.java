package com.renletix.aixuebentea.ui.images.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes the picture an image-editor Uri points at.
 */
public abstract class IMGDecoder {
    private Uri uri;

    public IMGDecoder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Bitmap decode() {
        return decode(null);
    }

    /**
     * With options.inJustDecodeBounds only the size is read and null is returned.
     */
    public abstract Bitmap decode(BitmapFactory.Options options);
}

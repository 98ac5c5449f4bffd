/*
 * Edits a single local image file whose path comes from the intent: loadImage decodes it
 * synchronously and downscaled through getBitmap, the user edits it in the base activity's view,
 * and onDoneClick writes a new PNG and returns its path. Navigation and scoring callbacks do
 * nothing, and the previous and next arrows are hidden.
 */
package com.renletix.aixuebentea.ui.images;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.core.IMGText;
import com.renletix.aixuebentea.ui.images.core.file.IMGAssetFileDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGFileDecoder;
import com.renletix.aixuebentea.ui.images.core.util.IMGUtils;
import com.renletix.aixuebentea.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class IMGEditLocalActivity extends IMGEditBaseActivity {

    /**
     * Holds a plain file path string, not a URI or a list.
     */
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";

    private static final int MAX_WIDTH = 1024;   // 图片允许最大宽度
    private static final int MAX_HEIGHT = 1024;    // 图片允许最大高度

    /**
     * Source file path; onDoneClick declares its own local path for the output, so the source file
     * is not touched.
     */
    private String path;
    private Uri imgUri;

    public static void actionStart(Context context, String filePath, int requestCode) {
        Intent intent = new Intent(context, IMGEditLocalActivity.class);
        intent.putExtra(IMGEditLocalActivity.EXTRA_IMAGE_URI, filePath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        path = getIntent().getStringExtra(IMGEditLocalActivity.EXTRA_IMAGE_URI);
        // Without the extra, nothing is loaded and the view stays blank.
        if (path == null) {
            return;
        }
        // Counter cleared because there is only ever one image.
        tvCount.setText("");
        mImgView.setImageBitmap(null);
        loadImage();
    }

    private void loadImage() {
        // Decodes on the calling thread; Uri.fromFile always yields the file scheme, so the file
        // decoder is the one used here.
        Bitmap bitmap = getBitmap(Uri.fromFile(new File(path)));
        mImgView.setImageBitmap(bitmap);
        imgPre.setVisibility(View.GONE);
        imgNext.setVisibility(View.GONE);
    }



    /**
     * Same two-pass downscaling decode as the list editor, except content URIs are also routed to
     * the asset decoder.
     */
    private Bitmap getBitmap(Uri uri) {
        IMGDecoder decoder = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            switch (uri.getScheme()) {
                case ContentResolver.SCHEME_FILE:
                    decoder = new IMGFileDecoder(uri);
                    break;
                case "asset":
                    decoder = new IMGAssetFileDecoder(this, uri);
                    break;
                case ContentResolver.SCHEME_CONTENT:
                    decoder = new IMGAssetFileDecoder(this, uri);
                    break;
            }
        }

        if (decoder != null) {
            Bitmap bitmap;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inJustDecodeBounds = true;
            // Bounds-only pass; e.g. 2048x1536 gives a width ratio of 2 and a height ratio of
            // round(1.5) = 2, so both sides call for factor 2.
            decoder.decode(opt);
            if (opt.outWidth > MAX_WIDTH) {
                opt.inSampleSize = IMGUtils.inSampleSize(Math.round(opt.outWidth * 1F / MAX_WIDTH));
            }
            if (opt.outHeight > MAX_HEIGHT) {
                opt.inSampleSize = Math.max(opt.inSampleSize, IMGUtils.inSampleSize(Math.round(opt.outHeight * 1F / MAX_HEIGHT)));
            }
            // Reset so the second decode returns pixels, not just bounds.
            opt.inJustDecodeBounds = false;
            bitmap = decoder.decode(opt);

            if (bitmap == null) {
                return null;
            } else {
                return bitmap;
            }
        } else {
            return null;
        }
    }


    @Override
    public void onText(IMGText text) {
        mImgView.addStickerText(text);
    }

    @Override
    public void onModeClick(IMGMode mode) {
        IMGMode current = mImgView.getMode();
        // Reselecting the current mode switches it off.
        if (current == mode) {
            mode = IMGMode.NONE;
        }
        mImgView.setMode(mode);
        updateModeUI();
        if (mode == IMGMode.CLIP) {
            setOpDisplay(OP_CLIP);
        }
    }

    @Override
    public void onUndoClick() {
        IMGMode mode = mImgView.getMode();
        if (mode == IMGMode.DOODLE) {
            mImgView.undoDoodle();
        } else if (mode == IMGMode.MOSAIC) {
            mImgView.undoMosaic();
        }
    }

    @Override
    public void onCancelClick() {
        finish();
    }

    @Override
    public void onDoneClick() {
        // New timestamped PNG in the download directory rather than overwriting the source.
        String path = CommonUtils.getDownloadPath() + "/" + (new Date()).getTime() + ".png";
        boolean success = false;
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = mImgView.saveBitmap();
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);
                    success = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        // A failed close is treated as a failed save.
                        success = false;
                        e.printStackTrace();
                    }
                }
            }
        }

        if (success) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", path);
            // Only the new path is returned; there is no score in this editor.
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCancelClipClick() {
        mImgView.cancelClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    @Override
    public void onDoneClipClick() {
        mImgView.doClip();
        setOpDisplay(mImgView.getMode() == IMGMode.CLIP ? OP_CLIP : OP_NORMAL);
    }

    @Override
    public void onResetClipClick() {
        mImgView.resetClip();
    }

    @Override
    public void onRotateClipClick() {
        mImgView.doRotate();
    }

    @Override
    public void onColorChanged(int checkedColor) {
        mImgView.setPenColor(checkedColor);
    }

    /**
     * No-op: there is only one image, and the arrows are hidden in loadImage.
     */
    @Override
    public void onPreClick() {

    }

    @Override
    public void onNextClick() {

    }

    /**
     * No-op: this editor has no scoring.
     */
    @Override
    public void onSetScoreClick() {

    }
}

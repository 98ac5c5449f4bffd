/*
 * Lets the user page through a list of remote or relative image paths, download each one, decode
 * it downscaled and edit it in the base activity's image view; saving writes a PNG and reports its
 * path back. The actionStart overloads pack the extras, initData unpacks them and calls loadImage,
 * and the DownloadUtil callback decodes through getBitmap into mImgView. The field position is
 * shared state: onPreClick and onNextClick move it and reload, and each download callback drops
 * its result if position changed meanwhile. When totalScore is above zero, a grid offers whole
 * scores from 0 to totalScore, and the picked score is returned only if the user chose one. In
 * multi-edit mode a save also broadcasts the path and position and moves on to the next image
 * rather than finishing.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renletix.aixuebentea.adapter.paper.PaperScoreAdapter;
import com.renletix.aixuebentea.boardcastreceiver.ImageEditReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.ui.images.core.IMGMode;
import com.renletix.aixuebentea.ui.images.core.IMGText;
import com.renletix.aixuebentea.ui.images.core.file.IMGAssetFileDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGDecoder;
import com.renletix.aixuebentea.ui.images.core.file.IMGFileDecoder;
import com.renletix.aixuebentea.ui.images.core.util.IMGUtils;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IMGEditActivity extends IMGEditBaseActivity {

    /**
     * EXTRA_IMAGE_URI carries a serialized List<String> of paths, not a single URI.
     */
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_MULT_EDIT = "extra_mult_edit";
    public static final String EXTRA_SHOW_SAVE = "extra_show_save";
    public static final String EXTRA_SCORE = "extra_score";
    public static final String EXTRA_TOTAL_SCORE = "extra_total_score";

    private static final int MAX_WIDTH = 1024;   // 图片允许最大宽度
    private static final int MAX_HEIGHT = 1024;    // 图片允许最大高度

    /**
     * Replaced in initData by the list from the intent; entries that do not start with "http" are
     * resolved against the resource root in loadImage.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * Index of the image being shown; download callbacks compare against it to discard results for
     * images the user has already left.
     */
    private int position = 0;
    /**
     * When true, a successful save broadcasts the result and advances to the next image instead of
     * finishing.
     */
    private boolean multEdit = false;
    private boolean showSave = true;
    /**
     * -1 means no score was passed in; initData compares against exactly -1 to decide whether to
     * show the score label.
     */
    private double score = -1;
    /**
     * Scoring UI is enabled only when this is above 0; the default 0 keeps it hidden.
     */
    private double totalScore = 0;
    private PaperScoreAdapter scoreAdapter;
    /**
     * Set only when the user picks a grid cell, so onDoneClick returns a score the user chose and
     * never echoes the incoming one.
     */
    private boolean isSetScore = false;
    private List<String> scoreList = new ArrayList<>();

    /**
     * Launch for result without scoring: totalScore stays at its default 0, so the score controls
     * are never shown.
     */
    public static void actionStart(Context context, List<String> imagePathList, int position, int requestCode) {
        Intent intent = new Intent(context, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, (Serializable) imagePathList);
        intent.putExtra(IMGEditActivity.EXTRA_POSITION, position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Launch for result with scoring; a totalScore above 0 turns on the score grid.
     */
    public static void actionStart(Context context, List<String> imagePathList, int position, double score, double totalScore, int requestCode) {
        Intent intent = new Intent(context, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, (Serializable) imagePathList);
        intent.putExtra(IMGEditActivity.EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SCORE, score);
        intent.putExtra(EXTRA_TOTAL_SCORE, totalScore);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Uses startActivity, so no result reaches the caller; with multEdit the saved path is
     * delivered only by broadcast.
     */
    public static void actionStart(Context context, List<String> imagePathList, int position, boolean multEdit, boolean showSave) {
        Intent intent = new Intent(context, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, (Serializable) imagePathList);
        intent.putExtra(IMGEditActivity.EXTRA_POSITION, position);
        intent.putExtra(IMGEditActivity.EXTRA_MULT_EDIT, multEdit);
        intent.putExtra(IMGEditActivity.EXTRA_SHOW_SAVE, showSave);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Same as the overload above, with showSave left at its default true.
     */
    public static void actionStart(Context context, List<String> imagePathList, int position, boolean multEdit) {
        Intent intent = new Intent(context, IMGEditActivity.class);
        intent.putExtra(IMGEditActivity.EXTRA_IMAGE_URI, (Serializable) imagePathList);
        intent.putExtra(IMGEditActivity.EXTRA_POSITION, position);
        intent.putExtra(IMGEditActivity.EXTRA_MULT_EDIT, multEdit);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        imagePathList = (List<String>) getIntent().getSerializableExtra(IMGEditActivity.EXTRA_IMAGE_URI);
        position = getIntent().getIntExtra(IMGEditActivity.EXTRA_POSITION, 0);
        // An empty list or an out-of-range index (e.g. position 3 with 3 paths) stops here,
        // leaving the view blank and the remaining extras unread.
        if (imagePathList == null || imagePathList.size() == 0 || position >= imagePathList.size()) {
            return;
        }
        multEdit = getIntent().getBooleanExtra(EXTRA_MULT_EDIT, false);
        showSave = getIntent().getBooleanExtra(EXTRA_SHOW_SAVE, true);
        totalScore = getIntent().getDoubleExtra(EXTRA_TOTAL_SCORE, 0);
        score = getIntent().getDoubleExtra(EXTRA_SCORE, -1);
        // Counter is 1-based: position 0 of 4 paths shows "1/4".
        tvCount.setText((position + 1) + "/"  + imagePathList.size());
        mImgView.setImageBitmap(null);
        loadImage();
        if (showSave) {
            tvDone.setVisibility(View.VISIBLE);
        } else {
            tvDone.setVisibility(View.GONE);
        }
        if (totalScore > 0) {
            Log.i("totalScore", "totalScore");
            // Label shows only for a real incoming score; the set-score button is shown either
            // way.
            if (score != -1) {
                tvScore.setText(score + "分");
                tvScore.setVisibility(View.VISIBLE);
            } else {
                tvScore.setVisibility(View.GONE);
            }
            tvSetScore.setVisibility(View.VISIBLE);
            initScoreView();
        }
    }

    private void initScoreView() {
        scoreList.clear();
        llMarkScore.setVisibility(View.GONE);
        // One cell per whole score from 0 up to totalScore: 5.0 gives "0".."5" (six cells), 4.5
        // gives "0".."4" because the int i stops once it passes the double.
        for (int i = 0; i <= totalScore; i++) {
            scoreList.add(i + "");
        }
        // totalScore is a double, so the tip shows e.g. "共5.0分".
        tvScoreTip.setText("请给学生打分（共" + totalScore + "分）");
        scoreAdapter = new PaperScoreAdapter(this, scoreList);
        gvScore.setAdapter(scoreAdapter);
        gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the grid cell index, shadowing the image-index field; the cell
                // text is parsed back into the score.
                score = Double.parseDouble((String) parent.getAdapter().getItem(position));
                tvScore.setText(score + "分");
                tvScore.setVisibility(View.VISIBLE);
                llMarkScore.setVisibility(View.GONE);
                isSetScore = true;
            }
        });
    }

    private void loadImage() {
        // Relative paths get the resource root prepended; absolute http(s) URLs are used
        // unchanged.
        String path = imagePathList.get(position);
        if (!path.startsWith("http")) {
            path = AppHttpClient.getResourceRootUrl() + path;
        }
        // Captured so the asynchronous callback can tell whether the user navigated away before
        // the download finished.
        final int loadPosition = position;
        DownloadUtil.loadImage(this, path, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String filePath) {
                // Stale result: a newer loadImage call owns the view, so this bitmap is dropped.
                if (loadPosition != position) {
                    return;
                }
                Uri uri = Uri.fromFile(new File(filePath));
                // getBitmap returns null for an undecodable file, which leaves the view empty.
                Bitmap bitmap = getBitmap(uri);
                mImgView.setImageBitmap(bitmap);
                // Previous arrow only when an earlier image exists; next arrow only when a later
                // one exists.
                if (position > 0 && imagePathList.size() > 0) {
                    imgPre.setVisibility(View.VISIBLE);
                } else {
                    imgPre.setVisibility(View.GONE);
                }
                if (imagePathList.size() > 0 && imagePathList.size() > position + 1) {
                    imgNext.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.GONE);
                }
                tvCount.setText((position + 1) + "/" + imagePathList.size());
            }
        });
    }

    /**
     * Two-pass decode: first reads only the dimensions, then decodes with a sample size that keeps
     * both sides near or below 1024. Only file and asset schemes get a decoder; any other scheme
     * returns null.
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
            }
        }

        if (decoder != null) {
            Bitmap bitmap;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            opt.inJustDecodeBounds = true;
            decoder.decode(opt);
            if (opt.outWidth > MAX_WIDTH) {
                // E.g. width 3000: 3000/1024 ≈ 2.93 rounds to 3, and IMGUtils.inSampleSize(3) sets
                // the factor.
                opt.inSampleSize = IMGUtils.inSampleSize(Math.round(opt.outWidth * 1F / MAX_WIDTH));
            }
            if (opt.outHeight > MAX_HEIGHT) {
                // Takes the larger of the width and height factors so the more oversized side
                // decides the reduction.
                opt.inSampleSize = Math.max(opt.inSampleSize, IMGUtils.inSampleSize(Math.round(opt.outHeight * 1F / MAX_HEIGHT)));
            }
            // Must be reset, or the second decode would again return only bounds and no bitmap.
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
        // Clicking the active mode again toggles it off to NONE.
        IMGMode current = mImgView.getMode();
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
        // Undo applies only to doodle and mosaic strokes; in other modes it does nothing.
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
        // Output gets a new millisecond-timestamp name in the download directory, so the source
        // image is never overwritten.
        String path = CommonUtils.getDownloadPath() + "/" + (new Date()).getTime() + ".png";
        boolean success = false;
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = mImgView.saveBitmap();
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);
                    // For PNG, compress ignores the quality value 80; success reflects whether the
                    // write completed.
                    success = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        // A failed close counts as a failed save, since the file may be
                        // incomplete.
                        success = false;
                        e.printStackTrace();
                    }
                }
            }
        }

        if (success) {
            Intent intent = new Intent();
            intent.putExtra("imagePath", path);
            // Score is attached only when scoring is on and the user actually picked a value.
            if (totalScore > 0 && isSetScore) {
                intent.putExtra("score", score);
            }
            setResult(RESULT_OK, intent);
            if (multEdit) {
                // The broadcast carries the image index so a listener can match the edited file to
                // its slot.
                ImageEditReceiver.sendBroadcast(this, path, position);
            }
            // With more images left, the editor stays open on the next one; otherwise it closes.
            if (multEdit && position < imagePathList.size() - 1) {
                onNextClick();
            } else {
                finish();
            }

        } else {
            // Any failure (no bitmap, unopenable file, bad close) closes with a cancelled result.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCancelClipClick() {
        mImgView.cancelClip();
        // The bottom bar follows whatever mode the view is left in after cancelling.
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

    @Override
    public void onPreClick() {
        // Leaves any active edit mode before switching images; if the mode is already NONE it
        // simply stays NONE.
        onModeClick(IMGMode.NONE);
        // Bounds check guards against a missing list or an index already at the first image.
        if (imagePathList != null && position > 0 && position < imagePathList.size()) {
            position--;
            // Clears the previous image's edits before the new one is loaded.
            mImgView.reset();
            loadImage();
        }
    }

    @Override
    public void onNextClick() {
        onModeClick(IMGMode.NONE);
        if (imagePathList != null && position < imagePathList.size() - 1) {
            position++;
            mImgView.reset();
            loadImage();
        }
    }

    @Override
    public void onSetScoreClick() {
        Log.i("totalScore", "totalScore");
        // Reveals the score grid; hiding it again happens when a cell is clicked.
        llMarkScore.setVisibility(View.VISIBLE);
    }
}

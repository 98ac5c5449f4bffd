/*
 * Lists the device's videos from the MediaStore in a grid, newest modification first, and returns
 * the chosen file to the caller. When showRecordVideo is set, the first cell starts RecordActivity
 * instead, and a recorded clip's path is returned in its place. With limitSize, clips over
 * MAX_TIM_VIDEO_SIZE are refused with a toast. compressVideo writes a compressed, timestamped
 * copy, registers it with the MediaStore and inserts it into videoFileList beside its source
 * before refreshing the adapter.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.component.video.RecordActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.VideoGridAdapter;
import com.renletix.aixuebentea.model.VideoFile;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.videocompressor.VideoCompress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoFileActivity extends BaseTitleBarActivity {
    private static final String BUNDLE_DUR = "dur";
    private static final String BUNDLE_PATH = "path";
    /**
     * Filled by getVideoFile and handed to VideoGridAdapter; compressVideo adds to it and then
     * calls notifyDataSetChanged.
     */
    private List<VideoFile> videoFileList = new ArrayList<>();
    VideoGridAdapter videoGridAdapter;
    @Bind(R.id.gridView)
    GridView gridView;
    private static final int REQ_VIDEO = 1;
    private boolean showRecordVideo;
    private boolean limitSize;
    /**
     * 99 * 1000000 is 99,000,000 bytes, about 94.4 MiB, and fits in int before widening to long.
     */
    private static final long MAX_TIM_VIDEO_SIZE = 99 * 1000000;// 限制大小时可选视频的上限

    public static void actionStartForResult(Context context, int requestCode) {
        // Defaults: record cell shown, no size limit.
        actionStartForResult(context, true, false, requestCode);
    }

    public static void actionStartForResult(Context context, boolean showRecordVideo, boolean limitSize, int requestCode) {
        Intent intent = new Intent(context, VideoFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, showRecordVideo);
        intent.putExtra(ConstantsUtil.BUNDLE_VIDEO_LIMIT_SIZe, limitSize);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_file;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_video);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showRecordVideo = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, false);
        limitSize = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_VIDEO_LIMIT_SIZe, false);
        initGridView();
        getVideoFile();
    }

    private void initGridView() {
        videoGridAdapter = new VideoGridAdapter(this, videoFileList, showRecordVideo);
        gridView.setAdapter(videoGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the record cell shown, position 0 is that cell; other positions go to the
                // adapter's getItem unchanged.
                if (showRecordVideo && position == 0) {
                    startRecord();
                } else {
                    VideoFile videoFile = (VideoFile) videoGridAdapter.getItem(position);
                    long size = videoFile.getSize();
                    // Only enforced when limitSize is set; a 120,000,000-byte clip is refused,
                    // while a 99,000,000-byte one passes because the test is strictly greater.
                    if (limitSize && size > MAX_TIM_VIDEO_SIZE) {
                        String video = getResources().getString(R.string.temporary_does_not);
                        Toast.makeText(VideoFileActivity.this, video, Toast.LENGTH_SHORT).show();
                    } else {
                        // The launch intent is reused, so the result also carries the show-record
                        // and limit-size extras it was started with.
                        Intent intent = getIntent().putExtra(BUNDLE_PATH, videoFile.getFilePath())
                                .putExtra(BUNDLE_DUR, videoFile.getDuration());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void getVideoFile() {
        // A null projection returns every column, and getColumnIndexOrThrow throws if a needed one
        // is absent; DATA holds the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // moveToFirst is false for an empty result, so no row is read and the list stays empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                VideoFile videoFile = new VideoFile();
                videoFile.setId(id);
                videoFile.setTitle(title);
                videoFile.setFilePath(filePath);
                videoFile.setDuration(duration);
                videoFile.setSize(size);
                // Rows with a zero duration are left out of the list.
                if (duration > 0) {
                    videoFileList.add(videoFile);
                }
            } while (cursor.moveToNext());
        }
        // Closed outside the loop so it is released also when the query had no rows.
        if (cursor != null) {
            cursor.close();
        }
    }

    public void startRecord() {
        Intent intent = new Intent(this, RecordActivity.class);
        startActivityForResult(intent, REQ_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_VIDEO:
                    // The recorded path comes from the camera_video_path extra; an empty one
                    // leaves the grid open with no result set.
                    String videoPath = data.getStringExtra("camera_video_path");
                    if (StringUtil.isNotEmpty(videoPath)) {
                        // A fresh intent holds only the path, so getDur returns its default 0 for
                        // a recorded clip.
                        Intent intent = new Intent();
                        intent.putExtra(BUNDLE_PATH, videoPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    public static String getPath(Intent intent) {
        return intent.getStringExtra(BUNDLE_PATH);
    }

    /**
     * Returns 0 when no duration extra is present.
     */
    public static int getDur(Intent intent) {
        return intent.getIntExtra(BUNDLE_DUR, 0);
    }

    /**
     * Held so the dialog's cancel button can stop the running compression.
     */
    VideoCompress.VideoCompressTask videoCompressTask;
    ProgressDialog progressDialog;

    public void compressVideo(VideoFile videoFile) {
        // Every .mp4 or .MP4 in the path is removed, not only the extension, before the timestamp
        // suffix is added; /v.mp4s/a.mp4 becomes /vs/a, then an underscore, the timestamp and
        // .mp4.
        String destPath = videoFile.getFilePath().replace(".mp4", "").replace(".MP4", "")
                + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + ".mp4";
        Log.i("compressVideo", videoFile.getFilePath());
        Log.i("compressVideo", "destPath:" + destPath);
        videoCompressTask = VideoCompress.compressVideoMedium(videoFile.getFilePath(),
                destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        Log.i("compressVideo", "onStart");
                        progressDialog = new ProgressDialog(VideoFileActivity.this);
                        // Back presses and outside taps do not close it, so the button below is
                        // the only way to dismiss it before the task reports.
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("开始压缩视频");
                        progressDialog.setProgress(0);
                        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消压缩", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoCompressTask.cancel(true);
                                progressDialog.dismiss();
                            }
                        });
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("compressVideo", "onSuccess");
                        if (progressDialog != null) {
                            progressDialog.setMessage("压缩完成");
                            progressDialog.dismiss();
                        }
                        ToastUtil.toastShortMessage("压缩成功");
                        // The new file is registered with the MediaStore so later queries list it;
                        // its duration is copied from the source rather than measured, and its
                        // size is read from the file on disk.
                        File destFile = new File(destPath);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Video.Media.DATA, destFile.getAbsolutePath());
                        values.put(MediaStore.Video.Media.TITLE, StringUtil.getFileName(destPath));
                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                        values.put(MediaStore.Video.Media.SIZE, destFile.length());
                        values.put(MediaStore.Video.Media.DURATION, videoFile.getDuration());
                        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                        VideoFile newVideoFile = new VideoFile();
                        newVideoFile.setFilePath(destPath);
                        newVideoFile.setDuration(videoFile.getDuration());
                        // A fixed id of 1 is used instead of the id the MediaStore insert
                        // assigned.
                        newVideoFile.setId(1);
                        newVideoFile.setTitle(StringUtil.getFileName(destPath));
                        newVideoFile.setSize(destFile.length());

                        // Finds the last entry whose title starts with the source title and
                        // inserts after it, or appends if none does. With source title clip and
                        // titles [clip, clip_a, other], index ends at 1, so the copy lands at
                        // position 2, after the earlier copies.
                        int index = -1;
                        for (int i = 0; i < videoFileList.size(); i++) {
                            VideoFile filei = videoFileList.get(i);
                            if (filei.getTitle().indexOf(videoFile.getTitle()) == 0) {
                                index = i;
                            }
                        }
                        if (index == -1) {
                            videoFileList.add(newVideoFile);
                        } else {
                            videoFileList.add(index + 1, newVideoFile);
                        }
                        videoGridAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail() {
                        Log.i("compressVideo", "onFail");
                        // The dialog exists only if onStart ran first.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.toastShortMessage("压缩失败");
                    }

                    @Override
                    public void onProgress(float percent) {
                        Log.i("compressVideo", "onProgress");
                        if (progressDialog != null) {
                            // percent is rounded to the nearest whole number, so 42.6 shows as
                            // 43%.
                            progressDialog.setMessage("正在压缩视频, 已压缩" + Math.round(percent) + "%");
                        }
                    }
                });
    }
}

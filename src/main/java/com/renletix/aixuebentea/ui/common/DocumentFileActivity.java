/*
 * Lets the user pick a document file and hands its path and name back to the calling activity as a
 * result. A launcher puts filter flags in the intent, and initView reads them, builds the grid
 * adapter over documentFileList and starts a MediaStore scan. The two tabs switch between that
 * scan and a listing of one fixed download folder under external storage. Each scan runs on a
 * worker thread and posts its list back through mHandler, tagged with a generation number, so only
 * the newest scan replaces the grid's contents on the UI thread. Tapping a grid item sets the
 * result and finishes.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.common.DocumentGridAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.ChooseVideoFileReceiver;
import com.renletix.aixuebentea.model.VideoFile;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentFileActivity extends BaseTitleBarActivity {
    private static final String BUNDLE_PATH = "path";
    private static final String BUNDLE_NAME = "name";
    private static final String BUNDLE_DUR = "dur";
    private static final int REQ_VIDEO = 1;
    private static final int SEARCH_FINISH = 292;
    private String videoPath;
    private boolean sendBoradCase = false;
    DocumentGridAdapter documentGridAdapter;
    @Bind(R.id.llDoc)
    LinearLayout llDoc;
    @Bind(R.id.llWx)
    LinearLayout llWx;
    @Bind(R.id.gridView)
    GridView gridView;
    private boolean showExcel = true;
    private boolean showPPT = true;
    private boolean showPDF = true;
    private List<VideoFile> documentFileList = new ArrayList<>();
    /**
     * Counts started scans and is touched only on the UI thread. Each scan captures its
     * incremented value and sends it as arg1, and the handler drops results whose value no longer
     * matches. Example: tapping llDoc starts scan 2, then tapping llWx starts scan 3; if scan 2
     * finishes last, its message carries 2 and is discarded.
     */
    private int searchGeneration = 0;
    /**
     * Built during activity construction on the UI thread, so the no-argument Handler runs
     * handleMessage there and may change the adapter's list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_FINISH && msg.arg1 == searchGeneration) {
                documentFileList.clear();
                // The worker fills its own list and never touches documentFileList, so the
                // adapter's data changes only here, on the thread that owns it.
                documentFileList.addAll((List<VideoFile>) msg.obj);
                documentGridAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Shortcut that shows every type: the PPT and PDF extras are absent, so initView falls back to
     * true for them.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        actionStartForResult(context, true, requestCode);
    }

    /**
     * Only the Excel flag is written, so PPT and PDF default to true. context must be an Activity,
     * or the cast throws ClassCastException.
     */
    public static void actionStartForResult(Context context, boolean showExcel, int requestCode) {
        Intent intent = new Intent(context, DocumentFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, showExcel);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, boolean showExcel, boolean showPPT, boolean showPDF, int requestCode) {
        Intent intent = new Intent(context, DocumentFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, showExcel);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_PPT, showPPT);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_PDF, showPDF);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_file;
    }

    @Override
    protected void initView(Bundle savedInstanceStated) {
        // Any missing extra defaults to true, so a plain start lists Word, Excel, PowerPoint and
        // PDF files.
        showExcel = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE, true);
        showPPT = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_PPT, true);
        showPDF = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_PDF, true);
        // The adapter has to exist before getDocumentFile runs, since that method calls
        // notifyDataSetChanged on it.
        initGridView();
        getDocumentFile();
    }

    private void initGridView() {
        documentGridAdapter = new DocumentGridAdapter(this, documentFileList);
        gridView.setAdapter(documentGridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoFile documentFile = (VideoFile) documentGridAdapter.getItem(position);
                String name = StringUtil.getFileNameWithoutExtension(documentFile.getTitle());
                // The result reuses the launching intent, so it also carries the filter flags. The
                // duration extra is the value read from MediaStore; searchWx never sets it on the
                // files it lists.
                Intent data = getIntent().putExtra(BUNDLE_PATH, documentFile.getFilePath()).putExtra(BUNDLE_DUR, documentFile.getDuration()).putExtra(BUNDLE_NAME, name);
                setResult(Activity.RESULT_OK, data);
                if (sendBoradCase) {
                    ChooseVideoFileReceiver.sendBroadcast(DocumentFileActivity.this, documentFile.getFilePath());
                }
                finish();
            }
        });
    }


    @Override
    protected String getPageTitle() {
        return "选择文档";
    }

    @OnClick({R.id.llDoc, R.id.llWx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDoc:
                // The active tab gets tag "1" and a gray background, and the other gets tag "0"
                // and white. Each tap restarts that tab's scan, even when the tab is already
                // active.
                llWx.setTag("0");
                llWx.setBackgroundResource(R.color.white);
                llDoc.setTag("1");
                llDoc.setBackgroundResource(R.color.gray);
                getDocumentFile();
                break;
            case R.id.llWx:
                llDoc.setTag("0");
                llDoc.setBackgroundResource(R.color.white);
                llWx.setTag("1");
                llWx.setBackgroundResource(R.color.gray);
                searchWx();
                break;
        }
    }

    private void getDocumentFile() {
        // This list is the adapter's backing list. It is emptied here and refilled from the
        // worker's results on the UI thread when SEARCH_FINISH arrives.
        documentFileList.clear();
        documentGridAdapter.notifyDataSetChanged();
        // The counter is incremented before the thread starts, so a scan that is still running
        // from an earlier tap now holds a stale number.
        final int generation = ++searchGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoFile> found = new ArrayList<>();
                ContentResolver connResolver = getContentResolver();

                // The outer parentheses keep the ORs grouped. Example: with showExcel false,
                // showPPT true and showPDF false, the result is "(_data LIKE '%.doc' or _data LIKE
                // '%.docx' or _data LIKE '%.ppt' or _data LIKE '%.pptx')".
                String selBuilder = "(_data LIKE '%.doc' or _data LIKE '%.docx'";
                if(showExcel){
                    selBuilder += " or _data LIKE '%.xls'";
                    selBuilder += " or _data LIKE '%.xlsx'";
                }
                if(showPPT){
                    selBuilder += " or _data LIKE '%.ppt'";
                    selBuilder += " or _data LIKE '%.pptx'";
                }
                if(showPDF){
                    selBuilder += " or _data LIKE '%.pdf'";
                }
                selBuilder += ")";
                // Queries the external files table with a null projection, so all columns come
                // back. Rows are sorted newest modification first, which puts recent documents at
                // the top of the grid. The LIKE patterns match against the full path stored in
                // _data.
                Cursor cursor = connResolver.query(
                        MediaStore.Files.getContentUri("external"),
                        null,
                        selBuilder,null,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                // moveToFirst returns false on an empty cursor, so when nothing matches, found
                // stays empty and the grid is left cleared.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        String documentName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        int dur = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                        // The path's extension is appended to TITLE: a title of "report" with a
                        // path ending in "report.pdf" becomes "report.pdf".
                        String suffix = "." + FileUtil.getExtensionName(path);
                        VideoFile documentFile = new VideoFile();
                        documentFile.setId(id);
                        documentFile.setTitle(documentName + suffix);
                        documentFile.setFilePath(path);
                        documentFile.setDuration(dur);
                        documentFile.setSize(size);
                        // Zero-size entries are left out of the grid, although every row is still
                        // logged below.
                        if (size > 0) {
                            found.add(documentFile);
                        }
                        Log.e("videoFile", JSON.toJSONString(documentFile));
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Posted even when the cursor is null or empty, so the handler replaces the list
                // with an empty one instead of keeping old contents.
                mHandler.obtainMessage(SEARCH_FINISH, generation, 0, found).sendToTarget();
            }
        }).start();
    }

    public void searchWx() {
        documentFileList.clear();
        documentGridAdapter.notifyDataSetChanged();
        final int generation = ++searchGeneration;
        new Thread() {
            @Override
            public void run() {
                final List<VideoFile> found = new ArrayList<>();
                // Only the top level of this directory under the storage root is read; subfolders
                // are not searched.
                String path = CommonUtils.getSDPath() + "/Android/data/com.tencent.mm/MicroMsg/Download/";
                try {
                    File mFile = new File(path);
                    if (mFile.exists() && mFile.isDirectory()) {
                        File[] files = mFile.listFiles();
                        for (File f : files) {
                            // Word files always match, while PDF and PowerPoint match only when
                            // their flags are set. Excel files are not part of this check.
                            if (f.isFile() && !f.isHidden() && (CommonUtils.isWord(f.getPath()) || (showPDF && CommonUtils.isPdf(f.getPath())) || (showPPT && CommonUtils.isPPT(f.getPath())))) {
                                VideoFile documentFile = new VideoFile();
                                documentFile.setTitle(f.getName());
                                documentFile.setFilePath(f.getPath());
                                documentFile.setLastModified(f.lastModified());
                                found.add(documentFile);
                            }
                        }
                    }
                    // The order comes from VideoFile's natural ordering. If an exception is thrown
                    // anywhere in the try, found keeps whatever was added so far and is still
                    // posted below.
                    Collections.sort(found);
                } catch (Exception e) {
                    Log.i("wx", "error");
                    e.printStackTrace();
                }
                mHandler.obtainMessage(SEARCH_FINISH, generation, 0, found).sendToTarget();
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return for REQ_VIDEO and only when videoPath is non-empty. In
        // that case it returns a fresh intent that holds just the path.
        if (resultCode == RESULT_OK && requestCode == REQ_VIDEO) {
            if (StringUtil.isNotEmpty(videoPath)) {
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_PATH, videoPath);
                setResult(Activity.RESULT_OK, intent);
                if (sendBoradCase) {
                    ChooseVideoFileReceiver.sendBroadcast(DocumentFileActivity.this, videoPath);
                }
                finish();
            }
        }
    }

    /**
     * Lets the caller's onActivityResult read the picked file's path from the returned intent.
     */
    public static String getPath(Intent data) {
        return data.getStringExtra(BUNDLE_PATH);
    }

    /**
     * Returns the picked file's title with its extension removed, as stored by the grid click
     * handler.
     */
    public static String getName(Intent data) {
        return data.getStringExtra(BUNDLE_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this activity to ProjectApp's list; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        if (mHandler != null) {
            // Drops any SEARCH_FINISH message still queued, so a result that has arrived but not
            // yet been handled does not update the adapter of a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}

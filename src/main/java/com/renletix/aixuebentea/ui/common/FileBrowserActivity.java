/*
 * Shows a grid of local files that the user can open or pick, filtered by category, and returns
 * the picked paths to the caller. The initial load and each category row click fill searchExtList
 * and start a background scan. getFile queries the media store with a LIKE filter built by
 * createSelect, while searchWx lists two fixed folders directly. Each scan posts its results with
 * a generation number to mHandler, which replaces fileList on the main thread only for the newest
 * scan, so the adapter built on fileList never shows an outdated result. The confirm action joins
 * the adapter's selected paths with commas, and getPath and getPathList split them back for the
 * caller.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.common.FileBrowserGridAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.VideoFile;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件浏览
 */
public class FileBrowserActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    /**
     * Extension lists are stored without the leading dot; createSelect turns each one into a
     * '%.ext' pattern, and FileManagerActivity reuses videoExts for its video-only mode.
     */
    public static String[] imageExts = {"gif", "jpg", "png", "bmp", "jpeg"};
    public static String[] videoExts = {"flv", "mp4", "avi", "wmv", "3gp"};
    public static String[] audioExts = {"mp3", "flac", "ape", "aac"};
    public static String[] docExts = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf"};
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llImage)
    LinearLayout llImage;
    @Bind(R.id.llAudio)
    LinearLayout llAudio;
    @Bind(R.id.llVideo)
    LinearLayout llVideo;
    @Bind(R.id.llDoc)
    LinearLayout llDoc;
    @Bind(R.id.llWx)
    LinearLayout llWx;
    public static final String FILE_EXTS = "file_exts";
    private File rootFile;
    public static final String MULTI_SELECT = "multiSelect";
    private static final String SPLIT_STR = ",";
    /**
     * Result extra key; its value is the comma-joined path list written by the confirm action and
     * read back by getPath and getPathList.
     */
    private static final String BUNDLE_PATH = "path";
    /**
     * Read from the intent in initView and passed to the adapter; the default of true applies when
     * a launcher omits the extra.
     */
    private boolean multiSelect = true;
    /**
     * When a show flag is false its category row is hidden; each flag except showWx also decides
     * whether searchAll includes that category's extensions.
     */
    private boolean showImg;
    private boolean showVideo;
    private boolean showAudio;
    private boolean showDoc;
    private boolean showWx;
    /**
     * Extensions for the next media-store scan; every search method rebuilds this list before
     * getFile reads it through createSelect.
     */
    private List<String> searchExtList = new ArrayList<>();
    private List<VideoFile> fileList = new ArrayList<>();
    private FileBrowserGridAdapter mAdapter;
    private static final int SEARCH_FINISH = 0x124;
    /**
     * Bumped on the main thread at the start of each scan; only the latest scan's results are
     * applied to fileList.
     */
    private int searchGeneration;

    /**
     * Opens the browser with multi-select on and every category shown, because the show extras are
     * left unset.
     */
    public static void actionStart(Context context) {
        actionStart(context, true);
    }

    public static void actionStart(Context context, boolean multiSelect) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        context.startActivity(intent);
    }

    public static void actionStartForResult(Context context, int requestCode) {
        actionStartForResult(context, requestCode, true);
    }

    /**
     * context must be an Activity, because the cast is needed to request a result; any other
     * context throws ClassCastException.
     */
    public static void actionStartForResult(Context context, int requestCode, boolean multiSelect) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Only this overload sets the show extras; the shorter overloads leave them absent, so
     * initView falls back to true for every category.
     */
    public static void actionStartForResult(Context context, int requestCode, boolean showImg, boolean showVideo, boolean showAudio, boolean showDoc, boolean showWx, boolean multiSelect) {
        Intent intent = new Intent(context, FileBrowserActivity.class);
        intent.putExtra(MULTI_SELECT, multiSelect);
        intent.putExtra("showImg", showImg);
        intent.putExtra("showVideo", showVideo);
        intent.putExtra("showAudio", showAudio);
        intent.putExtra("showDoc", showDoc);
        intent.putExtra("showWx", showWx);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_browser;
    }

    @Override
    protected String getPageTitle() {
        return "选择文件";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every missing extra defaults to true, so a plain launch shows all five rows and allows
        // multiple selections.
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
        showImg = getIntent().getBooleanExtra("showImg", true);
        showVideo = getIntent().getBooleanExtra("showVideo", true);
        showAudio = getIntent().getBooleanExtra("showAudio", true);
        showDoc = getIntent().getBooleanExtra("showDoc", true);
        showWx = getIntent().getBooleanExtra("showWx", true);
        if (!showImg) {
            llImage.setVisibility(View.GONE);
        }
        if (!showVideo) {
            llVideo.setVisibility(View.GONE);
        }
        if (!showAudio) {
            llAudio.setVisibility(View.GONE);
        }
        if (!showDoc) {
            llDoc.setVisibility(View.GONE);
        }
        if (!showWx) {
            llWx.setVisibility(View.GONE);
        }
        // The adapter is given fileList itself, so the grid changes only when the handler's clear
        // and addAll are followed by notifyDataSetChanged.
        mAdapter = new FileBrowserGridAdapter(this, fileList, multiSelect);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // The initial load covers every shown category except llWx, which has no extension list
        // and is scanned only through searchWx.
        searchAll();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap opens the file through DownloadUtil rather than selecting it; the selection read
        // by the confirm action comes from the adapter.
        VideoFile selectFile = (VideoFile) parent.getAdapter().getItem(position);
        DownloadUtil.openBrowserFile(this, selectFile.getFilePath());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The base title bar actions are removed so that the confirm text is the only action.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("确认选择") {
            @Override
            public void performAction(View view) {
                // An empty selection yields an empty path string, yet RESULT_OK is still returned.
                // For example, picks /a.jpg and /b.pdf become "/a.jpg,/b.pdf" once the trailing
                // comma is deleted.
                List<VideoFile> fileList = mAdapter.getSelectFile();
                StringBuffer stringBuffer = new StringBuffer();
                for (VideoFile file : fileList) {
                    stringBuffer.append(file.getFilePath());
                    stringBuffer.append(SPLIT_STR);
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra(BUNDLE_PATH, stringBuffer.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.llImage, R.id.llVideo, R.id.llAudio, R.id.llDoc, R.id.llWx})
    public void onClick(View view) {
        // Every row goes back to white first, so at most one row is gray, and that row marks the
        // active filter.
        llImage.setBackgroundResource(R.color.white);
        llVideo.setBackgroundResource(R.color.white);
        llAudio.setBackgroundResource(R.color.white);
        llDoc.setBackgroundResource(R.color.white);
        llWx.setBackgroundResource(R.color.white);
        // A row's tag is "1" while its filter is active. Clicking the active row sets its tag to
        // "0" and returns to searchAll; clicking a different row resets the other four tags and
        // activates the new one. For example, tapping Image twice gives image-only results and
        // then the full list again.
        switch (view.getId()) {
            case R.id.llImage:
                llVideo.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                llWx.setTag("0");
                if (llImage.getTag().toString().equals("1")) {
                    llImage.setTag("0");
                    searchAll();
                } else {
                    llImage.setTag("1");
                    llImage.setBackgroundResource(R.color.gray);
                    searchImage();
                }
                break;
            case R.id.llVideo:
                llImage.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                llWx.setTag("0");
                if (llVideo.getTag().toString().equals("1")) {
                    llVideo.setTag("0");
                    searchAll();
                } else {
                    llVideo.setTag("1");
                    llVideo.setBackgroundResource(R.color.gray);
                    searchVideo();
                }
                break;
            case R.id.llAudio:
                llImage.setTag("0");
                llVideo.setTag("0");
                llDoc.setTag("0");
                llWx.setTag("0");
                if (llAudio.getTag().toString().equals("1")) {
                    llAudio.setTag("0");
                    searchAll();
                } else {
                    llAudio.setTag("1");
                    llAudio.setBackgroundResource(R.color.gray);
                    searchAudio();
                }
                break;
            case R.id.llDoc:
                llImage.setTag("0");
                llVideo.setTag("0");
                llAudio.setTag("0");
                llWx.setTag("0");
                if (llDoc.getTag().toString().equals("1")) {
                    llDoc.setTag("0");
                    searchAll();
                } else {
                    llDoc.setTag("1");
                    llDoc.setBackgroundResource(R.color.gray);
                    searchDoc();
                }
                break;
            // The llWx filter scans folders directly instead of querying the media store.
            case R.id.llWx:
                llImage.setTag("0");
                llVideo.setTag("0");
                llAudio.setTag("0");
                llDoc.setTag("0");
                if (llWx.getTag().toString().equals("1")) {
                    llWx.setTag("0");
                    searchAll();
                } else {
                    llWx.setTag("1");
                    llWx.setBackgroundResource(R.color.gray);
                    searchWx();
                }
                break;
        }
    }

    /**
     * Empties the grid at once, then queries the media store on a new thread. createSelect reads
     * searchExtList from that thread, so the list must be filled before this call. The generation
     * captured here travels in arg1 so that mHandler can drop a superseded scan: if the image scan
     * is generation 2 and a video click makes it 3, the late image result with arg1 2 is
     * discarded.
     */
    private void getFile() {
        fileList.clear();
        mAdapter.notifyDataSetChanged();
        final int generation = ++searchGeneration;
        new Thread(new Runnable() {
            public void run() {
                final List<VideoFile> result = new ArrayList<>();
                ContentResolver cr = getContentResolver();
                String where = createSelect();
                // Rows are ordered by modification time, newest first.
                Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"),
                        null, where, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                if (cursor != null && cursor.moveToFirst()) {//游标不为空
                    do {
                        // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                        // absent from the cursor.
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));//id
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));//标题
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));//文件路径
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION));//时长
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));//大小
                        // The stored title gets a dot plus the extension name that FileUtil
                        // derives from the path appended to it.
                        String ext = "." + FileUtil.getExtensionName(path);
                        VideoFile file = new VideoFile();
                        file.setId(id);
                        file.setTitle(title + ext);
                        file.setFilePath(path);
                        file.setDuration(duration);
                        file.setSize(size);
                        // Entries with zero size are skipped, so empty files never reach the grid.
                        if (size > 0) {
                            result.add(file);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Posting to mHandler hands the list to the main thread; this thread never touches
                // fileList.
                mHandler.obtainMessage(SEARCH_FINISH, generation, 0, result).sendToTarget();
            }
        }).start();
    }

    /**
     * Builds the union of the shown categories' extensions; when every show flag is false the list
     * stays empty.
     */
    public void searchAll() {
        searchExtList.clear();
        if (showImg) {
            for (String ext : imageExts) {
                searchExtList.add(ext);
            }
        }
        if (showVideo) {
            for (String ext : videoExts) {
                searchExtList.add(ext);
            }
        }
        if (showAudio) {
            for (String ext : audioExts) {
                searchExtList.add(ext);
            }
        }
        if (showDoc) {
            for (String ext : docExts) {
                searchExtList.add(ext);
            }
        }
        getFile();
    }

    public void searchImage() {
        searchExtList.clear();
        for (String ext : imageExts) {
            searchExtList.add(ext);
        }
        getFile();
    }

    public void searchVideo() {
        searchExtList.clear();
        for (String ext : videoExts) {
            searchExtList.add(ext);
        }
        getFile();
    }

    public void searchAudio() {
        searchExtList.clear();
        for (String ext : audioExts) {
            searchExtList.add(ext);
        }
        getFile();
    }

    public void searchDoc() {
        searchExtList.clear();
        for (String ext : docExts) {
            searchExtList.add(ext);
        }
        getFile();
    }

    /**
     * Clears searchExtList, so createSelect returns an empty string and getFile runs with an empty
     * selection.
     */
    public void searchZip() {
        searchExtList.clear();
        getFile();
    }

    /**
     * Lists only the top level of two fixed folders under CommonUtils.getSDPath() on a new thread.
     * It keeps visible regular files that CommonUtils classes as Word, PDF or PPT, and these
     * entries carry a last-modified time but no size or id. Each folder has its own try block, so
     * a failure in one still lets the other be scanned. Late results are discarded through the
     * same generation scheme as getFile.
     */
    public void searchWx() {
        fileList.clear();
        mAdapter.notifyDataSetChanged();
        final int generation = ++searchGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<VideoFile> result = new ArrayList<>();
                String[] pathStr = new String[2];
                pathStr[0] = CommonUtils.getSDPath() + "/Android/data/com.tencent.mm/MicroMsg/Download/";
                pathStr[1] = CommonUtils.getSDPath() + "/Download/WeiXin/";
                for (String path : pathStr) {
                    try {
                        File searchFile = new File(path);
                        if (searchFile.exists() && searchFile.isDirectory()) {
                            for (File file : searchFile.listFiles()) {
                                if (file.isFile() && !file.isHidden()) {
                                    if (CommonUtils.isWord(file.getPath()) || CommonUtils.isPdf(file.getPath()) || CommonUtils.isPPT(file.getPath())) {
                                        VideoFile videoFile = new VideoFile();
                                        videoFile.setTitle(file.getName());
                                        videoFile.setFilePath(file.getPath());
                                        videoFile.setLastModified(file.lastModified());
                                        result.add(videoFile);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The order follows VideoFile's own compareTo, unlike getFile's newest-first
                // query.
                Collections.sort(result);
                mHandler.obtainMessage(SEARCH_FINISH, generation, 0, result).sendToTarget();
            }
        }).start();
    }

    /**
     * For ["jpg", "png"] this returns (_data LIKE '%.jpg' or _data LIKE '%.png'), using the DATA
     * column name. An empty list returns an empty string.
     */
    public String createSelect() {
        if (searchExtList.size() == 0) {
            return "";
        }
        String selectStr = "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%." + searchExtList.get(0) + "'";
        for (int ind = 1; ind < searchExtList.size(); ind++) {
            selectStr += " or " + MediaStore.Files.FileColumns.DATA + " LIKE '%." + searchExtList.get(ind) + "'";
        }
        selectStr += ")";
        return selectStr;
    }

    /**
     * Created on the main thread without a Looper argument, so it handles messages there, which
     * keeps every change to fileList on the UI thread. A result whose arg1 is not the current
     * searchGeneration is dropped, but the adapter is refreshed either way.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_FINISH) {
                if (msg.arg1 == searchGeneration) {
                    fileList.clear();
                    fileList.addAll((List<VideoFile>) msg.obj);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pending scan results are removed so that none reaches the adapter after destruction;
        // scan threads that are already running still finish their work.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Splits the result extra on commas, so "/a.jpg,/b.pdf" gives [/a.jpg, /b.pdf]; a missing or
     * empty extra gives an empty list.
     */
    public static List<String> getPathList(Intent intent) {
        String pathListStr = intent.getStringExtra(BUNDLE_PATH);
        List<String> list = new ArrayList<String>();
        if (!StringUtil.isEmpty(pathListStr)) {
            String[] path = intent.getStringExtra(BUNDLE_PATH).split(SPLIT_STR);
            for (String p : path) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Returns only the first path, or an empty string when the extra is missing or empty.
     */
    public static String getPath(Intent intent) {
        String pathListStr = "";
        if (!StringUtil.isEmpty(intent.getStringExtra(BUNDLE_PATH))) {
            pathListStr = intent.getStringExtra(BUNDLE_PATH).split(SPLIT_STR)[0];
        }
        return pathListStr;
    }
}

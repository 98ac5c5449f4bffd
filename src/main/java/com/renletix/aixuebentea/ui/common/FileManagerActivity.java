/*
 * Lets the user walk the external storage directory tree in a list and pick files, then returns
 * their absolute paths joined by commas. A new FileListAdapter is built for each directory with
 * the current extension filter. Tapping a directory descends into it, tapping a file toggles its
 * position in the static select list, and back climbs toward the storage root, leaving the screen
 * once there. Because the selection is stored as list positions, it is cleared whenever the
 * directory changes. Callers decode the result with getPath or getPathList.
 */
package com.renletix.aixuebentea.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.FileListAdapter;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.listView)
    ListView listView;
    public static final String JUST_SHOW_VEDIO = "justShowVideo";
    private boolean justShowVedio = false;
    /**
     * Holds the positions, not the files, of the selected rows in the current adapter. Because the
     * list is static, it is cleared in initView and on every directory change, and the confirm
     * action resolves each position through adapter.getItem.
     */
    public static List<Integer> select = new ArrayList<Integer>();
    private FileListAdapter adapter;
    private File rootFile;
    private boolean multiSelect = true;
    public static final String MULTI_SELECT = "multiSelect";
    public static final String FILE_EXTS = "file_exts";
    /**
     * Filter text handed to every FileListAdapter; it comes from FILE_EXTS, or from the '|'-joined
     * video extensions when justShowVedio is set.
     */
    private String exts;
    private static final String SPLIT_STR = ",";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_manager;
    }

    /**
     * Plain starts default to all files with multi-select on; the result overloads cast
     * fromContext to Activity, so they need an Activity.
     */
    public static void ActionStart(Context fromContext) {
        ActionStart(fromContext, false);
    }

    public static void ActionStart(Context fromContext, boolean justShowVideo) {
        ActionStart(fromContext, justShowVideo, true);
    }

    public static void ActionStart(Context fromContext, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(fromContext, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        fromContext.startActivity(intent);
    }

    public static void ActionStartForResult(Context fromContext, int requestCode) {
        ActionStartForResult(fromContext, requestCode, false);
    }

    public static void ActionStartForResult(Context fromContext, int requestCode, boolean justShowVideo) {
        ActionStartForResult(fromContext, requestCode, justShowVideo, true);
    }

    public static void ActionStartForResult(Context fromContext, int requestCode, boolean justShowVideo, boolean multiSelect) {
        Intent intent = new Intent(fromContext, FileManagerActivity.class);
        intent.putExtra(JUST_SHOW_VEDIO, justShowVideo);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) fromContext).startActivityForResult(intent, requestCode);
    }

    public static void ActionStartForResult(Context fromContext, int requestCode, String fileExts, boolean multiSelect) {
        Intent intent = new Intent(fromContext, FileManagerActivity.class);
        intent.putExtra(FILE_EXTS, fileExts);
        intent.putExtra(MULTI_SELECT, multiSelect);
        ((Activity) fromContext).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_file);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.select_file_sure)) {
            @Override
            public void performAction(View view) {
                StringBuffer stringBuffer = new StringBuffer();
                // Each selected position is looked up in the current adapter. The joined paths go
                // under "path", the same key FileBrowserActivity uses, so the results of both
                // pickers parse alike.
                for (Integer i : select) {
                    Log.e("path" + i, ((File) adapter.getItem(i)).getAbsolutePath());
                    stringBuffer.append(((File) adapter.getItem(i)).getAbsolutePath());
                    stringBuffer.append(SPLIT_STR);
                }
                if (stringBuffer.length() > 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("path", stringBuffer.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The static list may still hold positions from an earlier screen, so it is emptied before
        // any row can be tapped.
        select.clear();
        justShowVedio = getIntent().getBooleanExtra(JUST_SHOW_VEDIO, false);
        multiSelect = getIntent().getBooleanExtra(MULTI_SELECT, true);
        exts = getIntent().getStringExtra(FILE_EXTS);
        if (justShowVedio) {
            // Video-only mode overrides any FILE_EXTS value, producing "flv|mp4|avi|wmv|3gp".
            exts = TextUtils.join("|", FileBrowserActivity.videoExts);
        }
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // Browsing starts at the external storage root, which onBackPressed also treats as the
        // top.
        rootFile = Environment.getExternalStorageDirectory();
        adapter = new FileListAdapter(this, rootFile, exts);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = (File) parent.getAdapter().getItem(position);
        if (file.isDirectory()) {
            // Positions from the old folder have no meaning in the new adapter, so the selection
            // is dropped.
            select.clear();
            rootFile = file;
            adapter = new FileListAdapter(this, rootFile, exts);
            listView.setAdapter(adapter);
        } else {
            if (select.contains(position)) {
                // Integer.valueOf makes this remove by value; remove(int) would instead remove the
                // element at that index.
                select.remove(Integer.valueOf(position));
            } else {
                // In single-select mode the previous pick is dropped, so at most one position
                // stays selected.
                if (!multiSelect) {
                    select.clear();
                }
                select.add(position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // With the storage root R, back leaves the screen while in R itself; in R/DCIM it moves to
        // R, clears the selection and rebuilds the adapter.
        if (rootFile.getAbsolutePath().endsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            super.onBackPressed();
        } else {
            rootFile = rootFile.getParentFile();
            select.clear();
            adapter = new FileListAdapter(this, rootFile, exts);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Returning true consumes the long press, so no tap follows it and the selection is
        // unchanged.
        return true;
    }

    /**
     * Returns the first path of the comma-joined result, or an empty string when none was
     * returned.
     */
    public static String getPath(Intent intent) {
        String pathListStr = "";
        if (!StringUtil.isEmpty(intent.getStringExtra("path"))) {
            pathListStr = intent.getStringExtra("path").split(SPLIT_STR)[0];
        }
        return pathListStr;
    }

    /**
     * Returns all paths of the result split on commas, or an empty list when the extra is missing
     * or empty.
     */
    public static List<String> getPathList(Intent intent) {
        String pathListStr = intent.getStringExtra("path");
        List<String> list = new ArrayList<String>();
        if (!StringUtil.isEmpty(pathListStr)) {
            String[] path = intent.getStringExtra("path").split(SPLIT_STR);
            for (String p : path) {
                list.add(p);
            }
        }
        return list;
    }
}

/*
 * Queries the media store on a worker thread for files whose path ends in .pdf, newest modified
 * first. It hands the result to the main thread through mHandler, which copies it into the list
 * the grid adapter shows. Tapping an item finishes the screen with RESULT_OK and extras holding
 * the file's path and name. A query error is shown in a toast, and the grid is still refreshed
 * with the rows collected before it.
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
import android.widget.Toast;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.common.DocumentGridAdapter;
import com.renletix.aixuebentea.model.VideoFile;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker that lists the PDF files on the device, newest first, and hands the chosen file's path
 * back to the caller. The result reads the same way as DocumentFileActivity's:
 * DocumentFileActivity.getPath(data).
 */
public class PdfFileActivity extends BaseTitleBarActivity {
    /**
     * Key of the picked file's full path in the result intent.
     */
    private static final String BUNDLE_PATH = "path";
    private static final String BUNDLE_NAME = "name";
    /**
     * Message code the search thread sends when its list is ready.
     */
    private static final int SEARCH_FINISH = 292;

    GridView gridView;

    private DocumentGridAdapter gridAdapter;
    /**
     * The adapter's backing list; it is only changed on the main thread, inside mHandler.
     */
    private List<VideoFile> pdfFileList = new ArrayList<>();
    /**
     * Replaced by the search thread, then copied by the handler.
     */
    private List<VideoFile> foundList = new ArrayList<>();

    /**
     * Created during construction on the main thread, so it runs its messages there and adapter
     * updates happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEARCH_FINISH) {
                // Clearing and refilling the same list keeps the adapter's reference valid;
                // assigning a new list would leave the adapter showing the old one.
                pdfFileList.clear();
                pdfFileList.addAll(foundList);
                gridAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The context must be an Activity, which gets the picked path in onActivityResult.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        // A non-Activity context fails the cast below with a ClassCastException.
        Intent intent = new Intent(context, PdfFileActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_file;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_pdf_file);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gridView = (GridView) findViewById(R.id.gridView);
        gridAdapter = new DocumentGridAdapter(this, pdfFileList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes pdfFileList, the same list the adapter draws from.
                VideoFile file = pdfFileList.get(position);
                Intent data = new Intent();
                data.putExtra(BUNDLE_PATH, file.getFilePath());
                data.putExtra(BUNDLE_NAME, file.getTitle());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        // Started after the adapter is set, so the grid shows empty at first and fills in when the
        // message arrives.
        searchPdf();
    }

    private void searchPdf() {
        // The resolver is taken on the main thread and only used from the worker.
        final ContentResolver resolver = getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VideoFile> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // The LIKE pattern '%.pdf' matches any path ending in .pdf; SQLite LIKE
                    // ignores ASCII case, so .PDF matches too.
                    cursor = resolver.query(MediaStore.Files.getContentUri("external"), null,
                            MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{"%.pdf"},
                            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                            // Rows without a path, or with a size of zero or less, are skipped;
                            // continue in a do-while still reaches moveToNext.
                            if (path == null || size <= 0) {
                                continue;
                            }
                            VideoFile file = new VideoFile();
                            file.setId(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)));
                            // The name is the part after the last '/', for example
                            // /sdcard/Download/a.pdf gives a.pdf; a path with no slash is kept
                            // whole, since lastIndexOf returns -1.
                            file.setTitle(path.substring(path.lastIndexOf('/') + 1));
                            file.setFilePath(path);
                            file.setSize(size);
                            list.add(file);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final String error = e.toString();
                    // A toast must be shown on the main thread, so it is posted to mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PdfFileActivity.this, error, Toast.LENGTH_LONG).show();
                        }
                    });
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Reached on success and on failure, so the grid is refreshed with the rows read
                // before any error.
                foundList = list;
                mHandler.sendEmptyMessage(SEARCH_FINISH);
            }
        }).start();
    }
}

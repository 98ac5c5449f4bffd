/*
 * Shows image files from an ImageFilesLoader in a grid and lets the user mark one of them as
 * selected. initView starts the loader and attaches an adapter that is backed by imageFileList.
 * When a broadcast carrying ACTION arrives, LoadCompletedReceiver appends the loader's images to
 * that same list and refreshes the grid. The receiver is registered on the first onResume and
 * unregistered in onDestroy, so the grid only fills after the activity has resumed.
 */
package com.renletix.aixuebentea.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AlbumGridAdapter;
import com.renletix.aixuebentea.model.ImageFileInfo;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ImageFilesLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    public static final String ACTION = "com.muke.uploadpicture.AlbumActivity";

    ImageFilesLoader mImageFilesLoader;

    @Bind(R.id.gridView)
    GridView gridView;

    private List<ImageFileInfo> imageFileList = new ArrayList<>();

    private AlbumGridAdapter adapter;

    private LoadCompletedReceiver receiver = new LoadCompletedReceiver();

    /**
     * Guards against registering the receiver again on later resumes; once set, the shown code
     * never resets it.
     */
    private boolean receiverRegistered;

    class LoadCompletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // addAll appends to the list rather than replacing it, so each broadcast adds the
            // loader's current images after any already shown.
            imageFileList.addAll(mImageFilesLoader.getImages());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The context is cast to Activity so that the result comes back to the caller; passing a
     * non-Activity context throws ClassCastException.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, AlbumActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_image);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mImageFilesLoader = new ImageFilesLoader(this);
        mImageFilesLoader.start();
        adapter = new AlbumGridAdapter(this, imageFileList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every item first so that only the tapped position stays selected; tapping 2 and
        // then 5 leaves only item 5 selected.
        for (ImageFileInfo fileInfo : imageFileList) {
            fileInfo.setSelected(false);
        }
        imageFileList.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION);
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Returns the first selected item, or null if none is selected; onItemClick keeps at most one
     * item selected.
     */
    private ImageFileInfo getImageFileInfo() {
        for (ImageFileInfo fileInfo : imageFileList) {
            if (fileInfo.isSelected()) {
                return fileInfo;
            }
        }
        return null;
    }
}

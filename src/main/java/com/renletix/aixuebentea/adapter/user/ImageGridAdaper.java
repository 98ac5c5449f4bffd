/*
 * Fills grid cells with images that ImageViewUtil loads from URLs made of the resource root plus
 * each item's path. Cells are reused without a holder, so the ImageView is looked up on each call.
 */
package com.renletix.aixuebentea.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.List;

/**
 * Shows uploaded images in a grid. Each item is a server path relative to the resource root.
 */
public class ImageGridAdaper extends BaseListAdapter<String> {
    public ImageGridAdaper(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgPhoto;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.image_grid_item, null);
        }
        imgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
        String path = getItem(position);
        // The root and the path are joined as plain strings with no separator added.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + path, imgPhoto);
        return convertView;
    }
}

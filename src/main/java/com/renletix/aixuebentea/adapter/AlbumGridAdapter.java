/*
 * Fills each album grid cell from one picture: the image loads from its file path, and a check
 * mark shows for a selected picture. Recycled cells are rebound on every call.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.ImageFileInfo;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.List;

/**
 * Grid of the device's pictures; the picked one shows a check mark.
 */
public class AlbumGridAdapter extends BaseListAdapter<ImageFileInfo> {

    public AlbumGridAdapter(Context context, List<ImageFileInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.album_grid_item, parent, false);
        }
        ImageView imgPhoto = (ImageView) convertView.findViewById(R.id.imgPhoto);
        ImageView imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
        ImageFileInfo info = getItem(position);
        ImageViewUtil.loadImage(mContext, info.getFilePath(), imgPhoto);
        // Visibility is set in both cases, so a recycled cell never keeps the previous picture's
        // check mark; GONE also frees its space.
        imgCheck.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}

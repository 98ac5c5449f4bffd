/*
 * Builds one grid cell per note page path. The page image is decoded from its file at reduced size
 * and shown above its page number, which counts from one.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;

import java.util.List;

/**
 * 选择笔记页：每格一页的缩略图（页图片路径）和页码，页码从 1 开始
 */
public class SelectNoteListAdapter extends BaseListAdapter<String> {

    public SelectNoteListAdapter(Context context, List<String> notePageList) {
        super(context, notePageList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell is inflated against the parent without attaching it, so the cell layout
            // keeps its own size settings.
            convertView = mInflater.inflate(R.layout.select_note_grid_item, parent, false);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
        TextView tvPage = (TextView) convertView.findViewById(R.id.tvPage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 divides each side by four, so a 2000×1600 page decodes to 500×400,
        // one sixteenth of the memory.
        options.inSampleSize = 4;
        // 页图片不存在时得到 null，格子里不留上一次的图
        Bitmap bitmap = BitmapFactory.decodeFile(getItem(position), options);
        ivPicture.setImageBitmap(bitmap);
        // Position 0 is labeled 1.
        tvPage.setText(String.valueOf(position + 1));
        return convertView;
    }
}

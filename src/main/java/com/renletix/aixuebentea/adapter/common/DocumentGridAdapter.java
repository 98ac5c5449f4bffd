/*
 * Fills the cells of a grid of VideoFile entries with each file's title and an icon for its type.
 * Cells are recycled through a ViewHolder kept in the view's tag, so each cell is inflated and
 * bound only once. The icon is chosen from the title alone, not from the file's path or content.
 */
package com.renletix.aixuebentea.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.model.VideoFile;

import java.util.List;

public class DocumentGridAdapter extends BaseListAdapter<VideoFile> {

    public DocumentGridAdapter(Context mContext, List<VideoFile> models) {
        super(mContext, models);
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        if (v == null) {
            // Inflated without a parent, so the cell layout's root layout parameters are not
            // resolved against the grid.
            v = mInflater.inflate(R.layout.document_grid_list, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        VideoFile info = getItem(position);
        holder.tvName.setText(info.getTitle());
        // The checks run in order and the first match wins: PDF, Word, Excel, PowerPoint,
        // otherwise the generic attachment icon. Every branch sets an image, so a recycled cell
        // never keeps the previous file's icon.
        if (FileUtil.isPdf(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_pdf);
        } else if (FileUtil.isWord(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_word);
        } else if (FileUtil.isExcel(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_excel);
        } else if (FileUtil.isPPT(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_ppt);
        } else {
            holder.imageView.setImageResource(R.drawable.file_attach);
        }
        return v;
    }

    public class ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

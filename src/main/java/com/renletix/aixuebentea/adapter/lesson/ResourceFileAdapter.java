/*
 * Lists files with an icon chosen from the file path, a name, an open action and a single-choice
 * mark. Tapping the left part of a row toggles selectPath between that row's path and null and
 * redraws, so at most one path is chosen at a time; getSelectFile then maps the chosen path back
 * to a FileInfo of the current list.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.List;

public class ResourceFileAdapter extends BaseListAdapter<FileInfo> {
    /**
     * The chosen file's path, or null when none is chosen; matching is by path equality, so files
     * sharing a path all show as chosen.
     */
    private String selectPath;

    public ResourceFileAdapter(Context context, List<FileInfo> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resource_file_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FileInfo model = getItem(position);
        String path = model.getPath();
        // The generic-file branch switches to CENTER, so each bind first restores the inflated
        // scale type, or a recycled row would keep CENTER for an image or a typed icon.
        holder.imgIcon.setScaleType(holder.defaultScaleType);
        // Checks run in this order and the first match wins; a path that none of them accepts gets
        // the generic attachment icon.
        if (CommonUtils.isImg(path)) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + path, holder.imgIcon);
        } else if (CommonUtils.isVedio(path)) {
            holder.imgIcon.setImageResource(R.drawable.em_empty_photo);
        } else if (CommonUtils.isWord(path)) {
            holder.imgIcon.setImageResource(R.drawable.file_word);
        } else if (CommonUtils.isExcel(path)) {
            holder.imgIcon.setImageResource(R.drawable.file_excel);
        } else if (CommonUtils.isPPT(path)) {
            holder.imgIcon.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isPdf(path)) {
            holder.imgIcon.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(path)) {
            holder.imgIcon.setImageResource(R.drawable.file_audio);
        } else {
            holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER);
            holder.imgIcon.setImageResource(R.drawable.file_attach);
        }
        holder.tvName.setText(model.getName());
        if (selectPath != null && selectPath.equals(model.getPath())) {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
        }
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens or downloads the file by its full URL, the resource root plus the stored
                // path.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + model.getPath());
            }
        });
        holder.llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row clears the choice; tapping another row moves the choice
                // there.
                if (selectPath != null && model.getPath().equals(selectPath)) {
                    selectPath = null;
                } else {
                    selectPath = model.getPath();
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Sets the chosen path without redrawing; call it before the list is shown or follow it with
     * notifyDataSetChanged.
     */
    public void setPath(String selectPath) {
        this.selectPath = selectPath;
    }

    /**
     * Returns the first file in the current list whose path equals the chosen one, or null when
     * nothing is chosen or the chosen path is no longer in the list.
     */
    public FileInfo getSelectFile() {
        if (selectPath == null)
            return null;
        for (FileInfo file : mListData) {
            if (file.getPath().equals(selectPath)) {
                return file;
            }
        }
        return null;
    }

    static class ViewHolder {
        @Bind(R.id.imgChoose)
        ImageView imgChoose;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.llLeft)
        LinearLayout llLeft;
        /**
         * Captured right after binding, so it holds the scale type imgIcon has as inflated from
         * the layout.
         */
        ImageView.ScaleType defaultScaleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultScaleType = imgIcon.getScaleType();
        }
    }
}

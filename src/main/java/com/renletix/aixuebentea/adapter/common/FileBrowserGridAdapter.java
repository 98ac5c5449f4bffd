/*
 * Shows a grid of VideoFile entries, each with a type icon or preview and a selection marker, and
 * collects the chosen files. The chosen state lives on each VideoFile through isChoose/setChoose
 * rather than in the adapter, so it survives cell recycling and is read back by getSelectFile.
 * Tapping a marker changes that state and redraws the grid through notifyDataSetChanged. The
 * isMultSelect flag, fixed at construction, decides between single and multiple selection.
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
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FileBrowserGridAdapter extends BaseListAdapter<VideoFile> {
    /**
     * Set by the constructor. When false, a tap leaves only the tapped file chosen and clears all
     * the others.
     */
    private boolean isMultSelect = false;

    public FileBrowserGridAdapter(Context mContext, List<VideoFile> models, boolean isMultSelect) {
        super(mContext, models);
        this.isMultSelect = isMultSelect;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {
        ViewHolder holder;
        if (v == null) {
            v = mInflater.inflate(R.layout.file_browser_grid_list, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final VideoFile info = getItem(position);
        holder.tvName.setText(info.getTitle());
        // First match wins. Document types get fixed icons, images and videos load a preview from
        // getFilePath, audio and zip files get their own icons, and anything else gets the
        // attachment icon.
        if (FileUtil.isPdf(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_pdf);
        } else if (FileUtil.isWord(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_word);
        } else if (FileUtil.isExcel(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_excel);
        } else if (FileUtil.isPPT(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isImg(info.getTitle())) {
            ImageViewUtil.loadImage(mContext, info.getFilePath(), holder.imageView);
        } else if (CommonUtils.isAudio(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_audio);
        } else if(CommonUtils.isVedio(info.getTitle())) {
            ImageViewUtil.loadImage(mContext, info.getFilePath(), holder.imageView);
        }
        else if(CommonUtils.isZip(info.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_brower_zip);
        }
        else {
            holder.imageView.setImageResource(R.drawable.file_attach);
        }

        // The marker is set from the model on every bind, so a recycled cell shows the current
        // item's state and not the old one.
        if (info.isChoose()) {
            holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
        } else {
            holder.imgChoose.setImageResource(R.drawable.file_browser_not_choose);
        }
        holder.imgChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode, every file in the list is cleared and then the tapped one is
                // chosen, so tapping a file that is already chosen keeps it chosen. In multi mode,
                // only the tapped file is toggled.
                if (!isMultSelect) {
                    for (VideoFile file : mListData) {
                        file.setChoose(false);
                    }
                    info.setChoose(true);
                } else {
                    info.setChoose(!info.isChoose());
                }
                // Redraws all cells, so markers cleared on other files in single mode update as
                // well.
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Returns a new list of the chosen files in list order, or an empty list if none is chosen.
     */
    public List<VideoFile> getSelectFile() {
        List<VideoFile> fileList = new ArrayList<>();
        for (VideoFile file : mListData) {
            if (file.isChoose()) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    public class ViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

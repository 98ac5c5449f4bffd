/*
 * Renders sport clock attachments as tags in a flow layout. Each tag has a thumbnail or file-type
 * icon, the file's time and type labels, and an optional remove button. The adapter keeps the
 * caller's list as data, so removals and additions here change that list and then refresh the
 * layout. A click on an image goes to the registered OnImageClickListener when one is set. Other
 * files, and images with no listener, go to DownloadUtil.downloadOrOpen. The addTag methods
 * respect maxCount.
 */
package com.renletix.aixuebentea.adapter.oa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.oa.SportClockFile;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SportFileAdapter extends TagAdapter<SportClockFile> {
    /**
     * Holds the very list given to the constructor, not a copy.
     */
    private List<SportClockFile> data = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * When false, getView hides each tag's remove button.
     */
    private boolean showImage = true;
    private int tagType = 0;
    /**
     * Zero means addTag has no limit.
     */
    private int maxCount = 0;
    private boolean isRefreshMediaStore = false;
    private OnImageClickListener imageClickListener;
    private Context context;

    public SportFileAdapter(Context context, List<SportClockFile> data) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SportFileAdapter(Context context, List<SportClockFile> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, int position, final SportClockFile fileInfo) {
        // A fresh view is inflated for every tag; nothing is recycled.
        View view = inflater.inflate(R.layout.sport_file_item, null);

        ImageView imgThumbnail = view.findViewById(R.id.imgThumbnail);
        ImageView imageClose = view.findViewById(R.id.imageClose);
        ImageView imagePlay = view.findViewById(R.id.imagePlay);
        TextView tvFileName = view.findViewById(R.id.tvFileName);
        TextView tvTypeName = view.findViewById(R.id.tvTypeName);

        final String filePath = fileInfo.getFilePath();
        String url = AppHttpClient.getResourceRootUrl() + filePath;

        // The checks run in this order and the first match wins. A path that matches none gets the
        // generic attachment icon, centered.
        if (CommonUtils.isImg(url)) {
            ImageViewUtil.loadImage(context, url, imgThumbnail);
        } else if (CommonUtils.isVedio(url)) {
            // Videos get a placeholder and a play overlay, then their URL is handed to the same
            // loader used for images.
            imgThumbnail.setImageResource(R.drawable.em_empty_photo);
            imagePlay.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, url, imgThumbnail);
        } else if (CommonUtils.isWord(url)) {
            imgThumbnail.setImageResource(R.drawable.file_word);
        } else if (CommonUtils.isExcel(url)) {
            imgThumbnail.setImageResource(R.drawable.file_excel);
        } else if (CommonUtils.isPPT(url)) {
            imgThumbnail.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isPdf(url)) {
            imgThumbnail.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(url)) {
            imgThumbnail.setImageResource(R.drawable.file_audio);
        } else {
            imgThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            imgThumbnail.setImageResource(R.drawable.file_attach);
        }

        tvFileName.setText(fileInfo.getTime());
        tvTypeName.setText(fileInfo.getTypeName());

        if (showImage) {
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
        }

        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(fileInfo, position);
            }
        });
        // Removes this file by object from data, which is the caller's list, then notifies so the
        // tags are rebuilt without it.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.remove(fileInfo);
                notifyDataChanged();
            }
        });

        return view;
    }

    /**
     * Image detection here uses the relative path, while getView tests the full URL.
     */
    private void open(SportClockFile fileInfo, int position) {
        if (CommonUtils.isImg(fileInfo.getFilePath()) && imageClickListener != null) {
            imageClickListener.onClick(data, position);
        } else {
            DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath(), isRefreshMediaStore);
        }
    }

    public boolean addTag(SportClockFile fileInfo) {
        // With maxCount 3, a list holding 2 accepts the file and returns true. At 3 it shows a
        // toast naming the limit and returns false.
        if (maxCount == 0 || data.size() < maxCount) {
            data.add(fileInfo);
            notifyDataChanged();
            return true;
        } else {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return false;
        }
    }

    public void addTag(List<SportClockFile> fileInfos) {
        // A batch is all or nothing: with maxCount 3 and 2 files held, adding 2 more would exceed
        // 3, so none are added and a toast is shown.
        if (maxCount != 0 && data.size() + fileInfos.size() > maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
        } else {
            data.addAll(fileInfos);
            notifyDataChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onClick(List<SportClockFile> fileInfos, int position);
    }

}

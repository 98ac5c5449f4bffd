/*
 * Shows a list of FileInfo attachments as tags in a flow layout and lets the user open, share or
 * remove each one. For each tag, getView builds the full URL from the resource root and the file
 * path, and picks either a thumbnail or a file-type icon from that path. The adapter keeps a
 * reference to the list it was given, so addTag, clear and the close button change that list
 * directly and then call notifyDataChanged to redraw. Removing a tag also sends a broadcast
 * carrying tagType. Opening an image goes to OnImageClickListener when one is set; other files go
 * to DownloadUtil, and sharing downloads the file first and then starts ChatShareActivity.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachFlowAdapter extends TagAdapter<FileInfo> {
    private List<FileInfo> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, every tag shows its close button and hides the file name; when false, the close
     * button is hidden and non-media files show their name instead.
     */
    private boolean showImage = true;
    /**
     * Only sent with the removal broadcast, so a receiver can tell which attachment group lost a
     * file.
     */
    private int tagType = 0;
    /**
     * Zero means no limit; addTag checks the limit only when it is non-zero.
     */
    private int maxCount = 0;
    private OnImageClickListener imageClickListener;
    /**
     * Passed straight to DownloadUtil.downloadOrOpen when a non-image file is opened.
     */
    private boolean isRefreshMediaStore = false;

    public AttachFlowAdapter(Context context, List<FileInfo> data) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage, int tagType) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;
        this.tagType = tagType;
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage, boolean isRefreshMediaStore) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;
        this.isRefreshMediaStore = isRefreshMediaStore;
    }

    @Override
    public View getView(FlowLayout parent, final int position, FileInfo fileInfo) {
        final View view = inflater.inflate(R.layout.attach_flow_item, null);
        ImageView imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        ImageView imageClose = (ImageView) view.findViewById(R.id.imageClose);
        ImageView imagePlay = (ImageView) view.findViewById(R.id.imagePlay);
        TextView tvFileName = (TextView) view.findViewById(R.id.tvFileName);

        // Type checks below run on the full URL, so they depend on the path's extension and not on
        // the host part.
        String path = AppHttpClient.getResourceRootUrl() + fileInfo.getPath();
        if (CommonUtils.isImg(path)) {
            ImageViewUtil.loadImage(context, path, imgThumbnail);
        } else if (CommonUtils.isVedio(path)) {
            imgThumbnail.setImageResource(R.drawable.em_empty_photo);
            imagePlay.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, path, imgThumbnail);
        } else if (CommonUtils.isWord(path)) {
            imgThumbnail.setImageResource(R.drawable.file_word);
        } else if (CommonUtils.isExcel(path)) {
            imgThumbnail.setImageResource(R.drawable.file_excel);
        } else if (CommonUtils.isPPT(path)) {
            imgThumbnail.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isPdf(path)) {
            imgThumbnail.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(path)) {
            imgThumbnail.setImageResource(R.drawable.file_audio);
        } else {
            // An unknown type gets the generic attach icon, and CENTER scaling keeps that icon at
            // its own size rather than stretching it.
            imgThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            imgThumbnail.setImageResource(R.drawable.file_attach);
        }

        // The name is shown only when all of these hold: showImage is off, the relative path is
        // not an image, video or audio file, and the name is non-empty. A PDF in view mode
        // therefore shows its name, while a photo never does.
        if (!showImage && !CommonUtils.isImg(fileInfo.getPath()) && !CommonUtils.isVedio(fileInfo.getPath()) && !CommonUtils.isAudio(fileInfo.getPath()) && StringUtil.isNotEmpty(fileInfo.getName())) {
            tvFileName.setText(fileInfo.getName());
            tvFileName.setVisibility(View.VISIBLE);
        } else {
            tvFileName.setVisibility(View.GONE);
        }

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
        imgThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogLoader.getInstance().showContextMenuDialog(context, "操作", new String[]{"分享"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            dialog.dismiss();
                            share(fileInfo);
                        }
                    }
                });
                // Returning true consumes the long press, so the plain click that opens the file
                // does not fire as well.
                return true;
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by equality rather than by position, so if the list holds two equal
                // entries, only the first one goes. The broadcast is sent after the redraw has
                // been requested.
                data.remove(fileInfo);
                notifyDataChanged();
                AttachRemoveReceiver.sendBroadcast(context, tagType);
            }
        });
        return view;
    }

    /**
     * Images go to the listener with the whole data list and the tapped position. The position
     * indexes the full list, which can include non-image files. Without a listener, images fall
     * through to download-or-open like any other file.
     */
    private void open(FileInfo fileInfo, int postion) {
        if (CommonUtils.isImg(fileInfo.getPath())&&imageClickListener!=null){
            imageClickListener.onClick(data,postion);
            return;
        }
        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fileInfo.getPath(),isRefreshMediaStore);
    }

    /**
     * Shares a local copy only. The download must succeed first, and then the shared path is built
     * as the download folder plus the file name taken from the server path.
     */
    private void share(FileInfo fileInfo) {
        final FileInfo shareFileInfo=fileInfo;
        DownloadUtil.download(context, AppHttpClient.getResourceRootUrl() + fileInfo.getPath(), new DownloadUtil.OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the screen is gone, so sharing starts only from a
                // BaseActivity that is not finishing, and its result returns under REQ_SHARE.
                if (context == null || !(context instanceof BaseActivity)) {
                    return;
                }
                BaseActivity baseActivity = (BaseActivity) context;
                if (baseActivity != null && !baseActivity.isFinishing()) {
                    ChatShareActivity.actionStartForResult(baseActivity, CommonUtils.getDownloadPath() + "/" + DownloadUtil.getFileName(shareFileInfo.getPath()), BaseActivity.REQ_SHARE);
                }
            }
        });
    }

    /**
     * Refuses one more file once the limit is reached. For example, with maxCount 3 and 3 files
     * already, it shows a toast and returns false without changing the list.
     */
    public boolean addTag(FileInfo fileInfo) {
        if (maxCount != 0 && data.size() >= maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return false;
        }
        data.add(fileInfo);
        notifyDataChanged();
        return true;
    }

    /**
     * All-or-nothing: with maxCount 5 and 3 files present, adding 3 gives 6 > 5, so none of them
     * are added. An empty list always passes.
     */
    public void addTag(List<FileInfo> fileInfos) {
        if (maxCount != 0 && data.size() + fileInfos.size() > maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return;
        }
        data.addAll(fileInfos);
        notifyDataChanged();
    }

    public void clear() {
        data.clear();
        notifyDataChanged();
    }

    /**
     * Does not trim files already in the list; the new limit applies only to later addTag calls.
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }

    /**
     * Redraws at once, because showImage decides whether names and close buttons appear.
     */
    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyDataChanged();
    }


    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener {
        void onClick(List<FileInfo> imageList, int postion);
    }
}

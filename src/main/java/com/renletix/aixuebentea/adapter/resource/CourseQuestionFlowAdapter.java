/*
 * Renders a list of Course entries as tags in a FlowLayout, each with a thumbnail, a name and
 * close, cloud, play and question icons that are shown or hidden per entry. The adapter keeps the
 * caller's list instance, so addTag, clear and the close icon edit that same list and then call
 * notifyDataChanged to redraw. Tapping a thumbnail goes to the registered OnImageClickListener, or
 * else downloads or opens the file. Long-pressing an entry with a file path offers a share menu,
 * which downloads the file before opening the share screen. The question icon opens
 * AddCourseTimeQuestionActivity with the course id, the file path and the userId given through
 * setUserId.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.resource.AddCourseTimeQuestionActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseQuestionFlowAdapter extends TagAdapter<Course> {

    /**
     * Holds the same list instance that is passed to super, so any edit made through this field
     * also changes the data given to the base adapter and the caller's list.
     */
    private List<Course> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Affects only the close icon's visibility; it stays true unless the three-argument
     * constructor passes false.
     */
    private boolean showImage = true;
    /**
     * Passed along in the removal broadcast; it stays 0 because nothing in this class assigns it.
     */
    private int tagType = 0;
    /**
     * Upper bound on the list size that addTag enforces; 0 means there is no limit.
     */
    private int maxCount = 0;
    /**
     * When this is set, it replaces the default download-or-open behaviour of a thumbnail tap.
     */
    private OnImageClickListener imageClickListener;
    /**
     * Forwarded to AddCourseTimeQuestionActivity; it is 0 until setUserId is called.
     */
    private long userId = 0;

    public CourseQuestionFlowAdapter(Context context, List<Course> data) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public CourseQuestionFlowAdapter(Context context, List<Course> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final Course fileInfo) {
        // Inflates a new item view on every call, so no view is reused between positions.
        View view = inflater.inflate(R.layout.course_question_flow_item, null);
        ImageView imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        ImageView imageClose = (ImageView) view.findViewById(R.id.imageClose);
        ImageView imageCloud = (ImageView) view.findViewById(R.id.imageCloud);
        ImageView imagePlay = (ImageView) view.findViewById(R.id.imagePlay);
        ImageView imageQuestion = (ImageView) view.findViewById(R.id.imageQuestion);
        AutoMoveTextView tvFileName = (AutoMoveTextView) view.findViewById(R.id.tvFileName);
        // With a non-empty path, the thumbnail loads from the resource root URL plus that path and
        // the play icon is shown. Otherwise the course drawable is used and the play icon is
        // hidden.
        if (StringUtil.isNotEmpty(fileInfo.getFilePath())) {
            String url = AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath();
            imagePlay.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, url, imgThumbnail);
        } else {
            imagePlay.setVisibility(View.GONE);
            imgThumbnail.setImageResource(R.drawable.course);
        }
        // Only courseType 1 shows the cloud icon; any other value hides it.
        if (fileInfo.getCourseType() == 1) {
            imageCloud.setVisibility(View.VISIBLE);
        } else {
            imageCloud.setVisibility(View.GONE);
        }
        tvFileName.setText(fileInfo.getName());
        if (showImage) {
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
        }
        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(fileInfo, position);
            }
        });
        imgThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The share menu is offered only when there is a file path to download. With an
                // empty path the long press does nothing visible, but it is still consumed because
                // the handler returns true.
                if (StringUtil.isNotEmpty(fileInfo.getFilePath())) {
                    DialogLoader.getInstance().showContextMenuDialog(context, "操作", new String[]{"分享"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                dialog.dismiss();
                                share(fileInfo);
                            }
                        }
                    });
                }
                return true;
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first element equal to fileInfo from the shared list, redraws, and
                // then broadcasts tagType so that receivers learn a tag was removed.
                data.remove(fileInfo);
                CourseQuestionFlowAdapter.this.notifyDataChanged();
                AttachRemoveReceiver.sendBroadcast(context, tagType);
            }
        });
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The question type is 1 for courseType 0 and 2 for any other type; for example,
                // courseType 1 gives 2.
                int questionType = 1;
                if (fileInfo.getCourseType() != 0) {
                    questionType = 2;
                }
                AddCourseTimeQuestionActivity.actionStart(context, fileInfo.getId(), questionType, fileInfo.getFilePath(), userId);
            }
        });
        return view;
    }

    /**
     * A registered listener receives the whole live list and the tapped index. Without a listener,
     * an entry with a file path is passed to DownloadUtil.downloadOrOpen as a full URL with false,
     * and an entry without a path is ignored.
     */
    private void open(Course fileInfo, final int position) {
        if (imageClickListener != null) {
            imageClickListener.onClick(data, position);
        } else {
            if (StringUtil.isNotEmpty(fileInfo.getFilePath())) {
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath(), false);
            }
        }
    }

    /**
     * Downloads first, then opens the share screen on the local copy: the download directory plus
     * the file name taken from the path. The screen opens only if the context is a BaseActivity
     * that is not finishing; otherwise the download completes silently. BaseActivity.REQ_SHARE is
     * the request code for the result.
     */
    private void share(final Course fileInfo) {
        String downloadUrl = AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath();
        DownloadUtil.download(context, downloadUrl, new DownloadUtil.OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                if (context != null) {
                    if (context instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) context;
                        if (activity != null && !activity.isFinishing()) {
                            ChatShareActivity.actionStartForResult(activity, CommonUtils.getDownloadPath() + "/" + DownloadUtil.getFileName(fileInfo.getFilePath()), BaseActivity.REQ_SHARE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Refuses the add when a limit is set and the list is already full. With maxCount 3 and 3
     * items it shows a toast naming the limit and returns false. With 2 items it appends the
     * entry, redraws and returns true.
     */
    public boolean addTag(Course fileInfo) {
        if (maxCount != 0 && data.size() >= maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return false;
        } else {
            data.add(fileInfo);
            this.notifyDataChanged();
            return true;
        }
    }

    /**
     * The batch is all or nothing. With maxCount 5, 3 existing items and 3 new ones, 6 > 5, so
     * none are added. Only the toast reports the refusal, since nothing is returned.
     */
    public void addTag(List<Course> list) {
        if (maxCount != 0 && data.size() + list.size() > maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
        } else {
            data.addAll(list);
            this.notifyDataChanged();
        }
    }

    /**
     * Empties the shared list itself, so the list the caller passed in is cleared as well.
     */
    public void clear() {
        data.clear();
        this.notifyDataChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Callback for thumbnail taps; it receives the adapter's own list object, not a copy.
     */
    public interface OnImageClickListener {
        void onClick(List<Course> list, int position);
    }

}

/*
 * Lists the video files saved in the app's local "video" folder, newest first, and lets the user
 * play, delete or share them. initView wires the adapter and list, then initList starts
 * GetLocalVideosTask, which scans the folder off the UI thread, turns each file into a VideoEntity
 * through MediaMetadataRetriever, sorts the list and hands it to the adapter. A tap opens the file
 * in an external player. A confirmed long press deletes the file in DelFilesTask and the row
 * through the DAO, using the static selectVideoIndex to find the entry. The adapter's send button
 * fetches a course by id, lets the user pick chats in ChatShareActivity, and onActivityResult
 * sends the course message to each chosen chat.
 */
package com.renletix.aixuebentea.ui.pen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrador.model.db.DaoSession;
import cn.renrador.model.entity.VideoEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pen.VideoListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyVideoActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener{
    public static final String TAG = MyVideoActivity.class.getSimpleName();
    private PageItem mPageItem;
    /**
     * Set from the progress value that GetLocalVideosTask publishes; it stays at Integer.MAX_VALUE
     * until that task reports.
     */
    private int mPageIndex = Integer.MAX_VALUE;
    /**
     * Filled by the background scan and shrunk by DelFilesTask; refreshList passes this same list
     * object to the adapter.
     */
    private List<VideoEntity> mVideoObjects = new ArrayList<>();

    /**
     * Position of the entry chosen for deletion, written by delItems and read later by
     * DelFilesTask on both of its threads.
     */
    public static int selectVideoIndex = -1;
    DaoSession mDaoSession; // 数据库会话

    private VideoListAdapter mVideoListAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyVideoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videos;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.title_my_push_video);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears every action the base title bar adds, so this screen shows only the title.
        mTitleBar.removeAllActions();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before PageItem is built below, because PageItem attaches
        // mVideoListAdapter to the ListView; if the order were swapped, the list would get a null
        // adapter.
        mVideoListAdapter = new VideoListAdapter(this);
        mVideoListAdapter.setOnSendClickListener(new VideoListAdapter.IOnSendClickListener() {
            @Override
            public void onSend(String id) {
                getCourse(id);
            }
        });
        mDaoSession = ProjectApp.getInstance().getDaoSession();
        mPageItem = new PageItem();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class PageItem {
        public PageItem() {
            // These lookups only work once the base class has inflated getLayoutId(), which is why
            // PageItem is created in initView.
            listView = (ListView) findViewById(R.id.videoList);
            emptyText = (TextView) findViewById(R.id.emptyText);

            // While the adapter has no items, the list shows emptyText in its place.
            listView.setEmptyView(emptyText);
            listView.setAdapter(mVideoListAdapter);

            listView.setOnItemClickListener(MyVideoActivity.this);
            listView.setOnItemLongClickListener(MyVideoActivity.this);
        }

        ListView listView;
        TextView emptyText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The path is absolute (set in convert2VideoEntity), so a file URI can be built from it
        // directly.
        String path = mVideoListAdapter.getItem(position).getPath();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        startActivity(intent);
    }
    private Course sendCourse;
    public static final int REQ_SEND = 1;
    private void getCourse(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // Posts the id to "/course/Detail"; fastjson parses the reply as BaseResult<Course>, and
        // on success the handler receives the course.
        httpClient.post("/course/Detail", params, new HttpBaseHandler<Course>(this) {
            @Override
            public BaseResult<Course> getBaseResult(String strJson) {
                return JSON.parseObject(strJson,
                        new TypeReference<BaseResult<Course>>() {
                        });
            }

            /**
             * 成功
             * @param item
             * @param headers
             */
            @Override
            public void onSuccess(Course item, Header[] headers) {
                // The course is kept in a field because the chat picker's reply comes back later
                // through onActivityResult, which needs it.
                sendCourse = item;
                Intent intent = new Intent(MyVideoActivity.this, ChatShareActivity.class);
                startActivityForResult(intent, REQ_SEND);
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true below consumes the long press, so no item click follows it. The list is
        // notified at once, but the entry is removed only after the user confirms.
        final VideoEntity delVideo = mVideoListAdapter.getItem(position);
        if (delVideo != null) {
            delItems(position, delVideo);
            mVideoListAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_SEND) {
            // ChatShareActivity returns the chosen chats as a serializable list under
            // ConstantsUtil.BUNDLE. Nothing is sent if that list is missing or the course fetch
            // has not succeeded.
            List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            if (chatInfos != null && sendCourse != null) {
                // One message is built from the course and sent to every selected conversation.
                // Each success or failure shows its own toast.
                MessageInfo messageInfo = sendCourse.getCourseMessage();
                for (ChatInfo chatInfo : chatInfos) {
                    TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                    conversation.sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.toastShortMessage("发送失败：" + s);
                        }
                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            ToastUtil.toastShortMessage("发送成功");
                        }
                    });
                }
            }
        }
    }

    protected void delItems(int position, final VideoEntity delVideo) {
        // The position goes into the static field because DelFilesTask takes no arguments and
        // reads it there.
        MyVideoActivity.selectVideoIndex = position;
        DialogLoader.getInstance().showConfirmDialog(
                mContext,
                mContext.getString(R.string.delete_tip_info),
                mContext.getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        (new DelFilesTask()).execute();
                        // The DAO delete runs right after the task starts and does not wait for
                        // the file delete to finish.
                        mDaoSession.getVideoEntityDao().delete(delVideo);
                    }
                },
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
    }

    public void refreshList() {
        // Hands the adapter the same list instance, so later changes to mVideoObjects show up on
        // the next notify.
        mVideoListAdapter.setItems(mVideoObjects);
        mVideoListAdapter.notifyDataSetChanged();
    }

    private void initList() {
        if (mVideoObjects != null) {
            // Clearing first means a second scan does not add each file twice.
            mVideoObjects.clear();
        }
        new GetLocalVideosTask().execute(0);
    }

    /**
     * 获取本地存贮视频文件
     */
    private void getLocalVideos()  {
        // Only plain files directly inside the folder are listed; subfolders are skipped and not
        // searched.
        String videoFilePath= ResUtils.getSavePath("video");
        File videoFile = new File(videoFilePath);
        File[] videoFiles = videoFile.listFiles();
        for (int i = 0; i < videoFiles.length; i++) {
            if (!videoFiles[i].isDirectory()) {
                mVideoObjects.add(convert2VideoEntity(videoFiles[i]));
            }
        }
        // 时间由近到远排列
        Collections.sort(mVideoObjects, new Comparator<VideoEntity>() {
            public int compare(VideoEntity v1, VideoEntity v2) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Date d1 = new Date(v1.getCreatedTime());
                Date d2 = new Date(v2.getCreatedTime());
                return (d1.before(d2)) ? 1 : (d2.before(d1) ? -1 : 0);
            }
        });
    }

    private VideoEntity convert2VideoEntity(File file) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // If the data source cannot be set, the error is only printed, and the extract calls
            // that follow may give null.
            media.setDataSource(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Duration comes back as a string in milliseconds; width and height are pixel strings.
        String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        VideoEntity videoEntity = new VideoEntity();
        // The id comes from the File's hash code, widened to long, so it depends on the path
        // rather than a database sequence.
        videoEntity.setVideoID((long) file.hashCode());

        videoEntity.setName(file.getName());

        // 区分是不是要课程评论
        videoEntity.setIsComment(1);

        videoEntity.setPath(file.getAbsolutePath());
        videoEntity.setSize(file.length());
        try {
            // When a metadata string is null or not a number, the parse throws, the error is
            // printed and that field is left at the entity's default.
            videoEntity.setLength(Long.parseLong(duration));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            videoEntity.setWidth(Integer.parseInt(width));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videoEntity.setHeight(Integer.parseInt(height));
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        // The last-modified time doubles as the creation time that the sort in getLocalVideos
        // uses.
        videoEntity.setCreatedTime(file.lastModified());
        return videoEntity;

    }

    private class DelFilesTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            // Reads the entry at selectVideoIndex, so it relies on delItems having set that index
            // and on the list not being reordered since.
            String delFilePath = mVideoObjects.get(selectVideoIndex).getPath();
            File file = new File(delFilePath);
            // The boolean result of delete is not checked; the task always returns 1.
            file.delete();
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (mVideoObjects != null && mVideoObjects.size() > 0) {
                // The entry is removed on the UI thread after the file delete, and then
                // refreshList redraws the list.
                mVideoObjects.remove(selectVideoIndex);
            }
            refreshList();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }



    private class GetLocalVideosTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // The folder scan and the metadata reads run here, off the UI thread.
            getLocalVideos();
            if (mVideoObjects != null && mVideoObjects.size() > 0)
                publishProgress(mVideoObjects.get(mVideoObjects.size() - 1).describeContents());
            else
                publishProgress(Integer.MAX_VALUE);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mPageIndex = values[0];
            Log.e("test",""+mPageIndex);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after the scan, so the adapter receives the list only once it
            // is fully built and sorted.
            refreshList();
        }

    }
}

/*
 * Plays the course video attached to a lesson item and lets the user download it. initView
 * registers a receiver for download progress and then requests the item's courses. setData takes
 * the first course and either gives the player a file under the resource root (course type 0) or
 * first fetches a URL through getYfyFilePath. The downloadUrl and downloadName set by either path
 * drive the download button, which opens a local copy if one exists or starts
 * DownloadCourseService. The visible progress text marks a running download.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.LessonCourse;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.ui.teachlesson.receiver.DownloadCourseReceiver;
import com.renletix.aixuebentea.ui.teachlesson.service.DownloadCourseService;
import com.renletix.aixuebentea.ui.widget.video.XtPlayer;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ReceiveActionType;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class VideoFragment extends BaseItemFragment {
    @Bind(R.id.xtplay)
    XtPlayer mVideoView;
    @Bind(R.id.tvProgress)
    TextView tvProgress;
    /**
     * Registered in initView and unregistered in onDestroyView, and its callbacks update
     * tvProgress.
     */
    DownloadCourseReceiver downloadCourseReceiver;
    LessonCourse course;
    @Bind(R.id.tvPlayCourseName)
    TextView tvCourseName;
    List<CourseTimeQuestion> courseTimeQuestionList;
    /**
     * Stays empty until a URL is known, and onClick refuses to download while it is empty. setData
     * clears it before the asynchronous lookup for a non-zero course type.
     */
    private String downloadUrl = "";
    private String downloadName = "";

    @Override
    public void initView() {
        super.initView();
        downloadCourseReceiver = DownloadCourseReceiver.register(getContext(), new DownloadCourseReceiver.IOnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int progress) {
                tvProgress.setVisibility(View.VISIBLE);
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onPostExecute() {
                // When the download ends, the progress text is hidden and reset. An
                // ACTION_FINISH_DOWNLOAD_VIDEO broadcast with the lesson item id is sent unless
                // the course disables download-finish.
                tvProgress.setVisibility(View.GONE);
                tvProgress.setText("0%");
                if(!course.isDisableDownloadFinish()) {
                    Intent intent = new Intent(ReceiveActionType.ACTION_FINISH_DOWNLOAD_VIDEO);
                    intent.putExtra(ConstantsUtil.BUNDLE, lessonItem.getId());
                    getContext().sendBroadcast(intent);
                }
            }
        });
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity())
                .post("/lessonTeacher/GetItemCourse", params, new HttpBaseHandler<List<LessonCourse>>(getActivity()) {
                    @Override
                    public BaseResult<List<LessonCourse>> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<List<LessonCourse>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<LessonCourse> data, Header[] headers) {
                        super.onSuccess(data, headers);
                        // Only the first course is used. An empty list leaves course as it was, so
                        // if it is still null, setData returns without touching the views.
                        if (data.size() > 0) {
                            course = data.get(0);
                        }
                        setData();
                    }
                });
    }

    public void setData() {
        // The reply can arrive after the view is gone and the bound fields are cleared, and a null
        // tvCourseName then means there is nothing to fill.
        if (course == null || tvCourseName == null) {
            return;
        }
        tvCourseName.setText(course.getCourseName());
        FileInfo fileInfo = new FileInfo(AppHttpClient.getResourceRootUrl() + course.getFilePath());
        fileInfo.setId(course.getCourseId());
        fileInfo.setName(course.getCourseName());
        fileInfo.setLessonItemId(lessonItem.getId());
        fileInfo.setCourseType(course.getCourseType());
        fileInfo.setTeacherId(course.getUserId());
        Log.e("filepath", AppHttpClient.getApiUrl() + course.getFilePath());
        // The same flag that suppresses the finish broadcast also turns off fast-forward in the
        // player.
        mVideoView.setEnableFastForward(!course.isDisableDownloadFinish());
        // Type 0 is a file under the resource root and is set up at once. Any other type waits for
        // a URL from the server, so until that reply arrives, the player has no file and the
        // download button reports failure.
        if (course.getCourseType() != 0) {
            downloadUrl = "";
            getYfyFilePath(fileInfo, course.getCourseType(), false);
        } else {
            downloadUrl = AppHttpClient.getResourceRootUrl() + course.getFilePath();
            downloadName = course.getCourseName();
            mVideoView.setVideoFile(fileInfo);
            mVideoView.isPlay = false;
            mVideoView.setCurrentPosition(0);
            courseTimeQuestionList =course.getCourseTimeQuestionList();
            if(courseTimeQuestionList!=null && courseTimeQuestionList.size()>0){
                mVideoView.setCourseTimeQuestion(courseTimeQuestionList, lessonItem.getId(), 2);
            }
        }
        // For an unfinished item, start() runs right away, even while a non-zero type is still
        // waiting for its URL.
        if (!lessonItem.isFinish()) {
            start();
        }
    }

    public void setWatchPercent(int[] percent) {
        mVideoView.setWatchPercent(percent);
    }

    public void setWatchTime(int time) {
        mVideoView.setWatchTime(time);
    }

    public void setPlayPosition(int position) {
        // Unlike setData, which leaves the player at position 0 with isPlay cleared, this sets
        // isPlay and plays from the given position.
        mVideoView.isPlay = true;
        mVideoView.playStatus = 0;
        mVideoView.setCurrentPosition(position);
        mVideoView.play(position);
    }

    public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList){
        mVideoView.setCourseTimeQuestion(courseTimeQuestionList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            // The player is disposed before the fields are unbound, while mVideoView still refers
            // to it.
            mVideoView.dispose();
        }
        ButterKnife.unbind(this);
        DownloadCourseReceiver.unregister(getContext(), downloadCourseReceiver);
    }


    public void getYfyFilePath(final FileInfo fileInfo, int courseType, final boolean isPlay) {
        RequestParams params = new RequestParams();
        params.put("id", fileInfo.getId());
        // A true isPlay makes the reply start playback from 0. setData passes false, so the file
        // is only prepared.
        params.put("type", courseType);
        AppHttpClient.getHttpClient(getActivity())
                .post("/task/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(getActivity()) {
                    @Override
                    public BaseResult<String> getBaseResult(String json) {
                        return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        super.onSuccess(data, headers);
                        // A reply that arrives after the view is destroyed finds mVideoView null
                        // and is ignored.
                        if (mVideoView == null) {
                            return;
                        }
                        // The returned URL becomes both the player's path and the download URL,
                        // and the course name becomes the download name.
                        downloadUrl = data;
                        downloadName = fileInfo.getName();
                        fileInfo.setPath(data);
                        mVideoView.setVideoFile(fileInfo);
                        courseTimeQuestionList = course.getCourseTimeQuestionList();
                        if(courseTimeQuestionList!=null && courseTimeQuestionList.size()>0){
                            mVideoView.setCourseTimeQuestion(courseTimeQuestionList, lessonItem.getId(), 2);
                        }
                        if (isPlay) {
                            mVideoView.playStatus = 0;
                            mVideoView.play(0);
                        } else {
                            mVideoView.isPlay = false;
                            mVideoView.setCurrentPosition(0);
                        }
                    }
                });
    }

    @OnClick({R.id.ivDownload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDownload:
                if(StringUtil.isEmpty(downloadUrl)) {
                    CommonUtils.showToast("获取下载地址失败，请稍后重试");
                    return;
                }
                String localFileName = downloadName;
                // When CommonUtils.isVedio rejects the course name, the extension of the URL's
                // last path segment is added to it. For example, the name Intro with a URL ending
                // in /a/b.mp4 gives Intro.mp4, and a segment with no dot leaves the name
                // unchanged.
                if(!CommonUtils.isVedio(localFileName)) {
                    String urlPath = Uri.parse(downloadUrl).getPath();
                    String lastSegment = urlPath == null ? "" : urlPath.substring(urlPath.lastIndexOf('/') + 1);
                    if (lastSegment.lastIndexOf('.') >= 0) {
                        localFileName = downloadName + lastSegment.substring(lastSegment.lastIndexOf('.'));
                    }
                }
                // If a local file with that name exists, it is opened instead of downloaded again.
                if (DownloadUtil.isFileExist(localFileName)) {
                    DownloadUtil.openFile(getContext(), localFileName);
                } else {
                    // A visible progress text means a download is already running, so a second one
                    // is refused. The text is shown right away so that this check holds before the
                    // first progress update arrives.
                    if (tvProgress.getVisibility() == View.VISIBLE) {
                        CommonUtils.showToast("已有微课正在下载，请耐心等待");
                        break;
                    }
                    tvProgress.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("fileurl", downloadUrl);
                    bundle.putString("filename", downloadName);
                    if (getActivity() != null) {
                        Intent intent = new Intent()
                                .setClass(getActivity(), DownloadCourseService.class)
                                .putExtras(bundle);
                        getActivity().startService(intent);
                        CommonUtils.showToast("已加入下载列表");
                    } else {
                        CommonUtils.showToast("请重新进入下载");
                    }
                }
                break;
        }
    }
}

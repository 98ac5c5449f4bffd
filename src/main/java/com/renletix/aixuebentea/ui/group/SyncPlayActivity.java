/*
 * Lets the user pick a class, pick an audio or video file from one of three sources, and start or
 * stop synchronized playback of it for that class through the server. The class list is loaded
 * once at startup and feeds a single-choice dialog. The three pickers return through
 * onActivityResult, which validates the choice and sets filePath at once, or later from an
 * asynchronous callback for uploads and cloud courses. syncPlay sends selectGroup, filePath and a
 * play or stop type, and its success reply swaps the play and stop controls. A successful stop
 * clears filePath, so a new file must be chosen.
 */
package com.renletix.aixuebentea.ui.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.lesson.SelectResourceFileActivity;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步播放
 */
public class SyncPlayActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.llUp)
    LinearLayout llUp;
    @Bind(R.id.llPlay)
    LinearLayout llPlay;
    @Bind(R.id.llStop)
    LinearLayout llStop;
    @Bind(R.id.llBorder)
    LinearLayout llBorder;
    @Bind(R.id.ivCourse)
    ImageView ivCourse;
    @Bind(R.id.ivResource)
    ImageView ivResource;
    @Bind(R.id.ivUpload)
    ImageView ivUpload;
    @Bind(R.id.tvCourse)
    TextView tvCourse;
    @Bind(R.id.tvResource)
    TextView tvResource;
    @Bind(R.id.tvUpload)
    TextView tvUpload;
    /**
     * Filled only by getGroup's reply; the class dialog builds its items from it, so before that
     * reply the dialog opens with no entries.
     */
    private List<Group> groupList = new ArrayList<>();
    /**
     * Null means no class is chosen; syncPlay refuses to send while null, and the clear icon on
     * stvGroup resets it.
     */
    private Group selectGroup;
    /**
     * Empty means nothing playable is chosen; syncPlay checks this, and a cloud course reply only
     * fills it while it is still empty.
     */
    private String filePath = "";
    /**
     * Counts cloud course URL requests, so that only the reply to the latest one is used.
     */
    private int cloudPathRequest;
    /**
     * Passed as-is to SelectCourseActivity each time the course picker opens.
     */
    List<Course> courseList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SyncPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getResources().getString(R.string.sync_play);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right icon acts as add or clear. With a class chosen, it clears the choice unless
        // llStop is visible, which only happens after a successful play request. With none chosen,
        // performClick reaches onClick's stvGroup branch through the binder's listener and opens
        // the class dialog.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    if (llStop.getVisibility() == View.VISIBLE) {
                        CommonUtils.showToast("同步播放中，不能删除班级");
                    } else {
                        selectGroup = null;
                        stvGroup.setRightString(getString(R.string.not_set));
                        stvGroup.setRightIcon(R.drawable.add);
                    }
                } else {
                    stvGroup.performClick();
                }
            }
        });
        // The class list is requested only here, once per creation; it is not refreshed on resume.
        getGroup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }


    private void getGroup() {
        // Posts with no parameters and parses the reply as BaseResult wrapping a list of Group. A
        // success replaces the whole list rather than appending, so a repeated call would not
        // duplicate entries.
        httpClient.post("/group/GetGroup", null, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                super.onSuccess(data, headers);
                groupList.clear();
                groupList.addAll(data);
            }
        });
    }

    /**
     * Type 1 starts playback and 2 stops it, matching the llPlay and llStop branches of onClick.
     * Both checks run before any request, so a missing class or file only shows a toast.
     */
    private void syncPlay(final int type) {
        RequestParams params = new RequestParams();
        if (selectGroup == null) {
            CommonUtils.showToast("请选择班级");
            return;
        }
        if (StringUtil.isEmpty(filePath)) {
            CommonUtils.showToast("请选择文件");
            return;
        }
        params.put("GroupId", selectGroup.getId());
        params.put("type", type);
        params.put("path", filePath);
        httpClient.post("/group/SyncPlay", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The reply's data is ignored; only the requested type decides the UI. Play hides
                // llPlay and the source row llUp and shows llStop. Stop reverses that and clears
                // filePath, so playing again needs a fresh pick.
                if (type == 1) {  //播放
                    llPlay.setVisibility(View.GONE);
                    llStop.setVisibility(View.VISIBLE);
                    llUp.setVisibility(View.GONE);
                    tvFile.setText("同步播放中");
                    llBorder.setBackgroundResource(R.drawable.shape_round_sync_stop_line);
                }
                else { //停止
                    llPlay.setVisibility(View.VISIBLE);
                    llStop.setVisibility(View.GONE);
                    llUp.setVisibility(View.VISIBLE);
                    filePath = "";
                    tvFile.setText("请选择要播放的资源");
                    llBorder.setBackgroundResource(R.drawable.shape_round_blue_line);
                }
            }
        });
    }

    /**
     * All six clicks arrive here through the binder's listeners. Each source button restyles the
     * tabs via changeSelect, then opens its picker with its own request code for onActivityResult.
     */
    @OnClick({R.id.stvGroup, R.id.llPlay, R.id.llStop, R.id.tvCourse, R.id.tvResource, R.id.tvUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGroup:
                //选择班级
                String[] items = new String[groupList.size()];
                // Classes are matched by name, not id. Example: with groups A, B, C and B chosen,
                // the loop sets selectIndex to 1 and the dialog preselects B. With none chosen it
                // stays 0, and A is preselected.
                int selectIndex = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    items[i] = groupList.get(i).getName();
                    if (selectGroup != null) {
                        if (selectGroup.getName().equals(groupList.get(i).getName())) {
                            selectIndex = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        SyncPlayActivity.this,
                        getString(R.string.select_group),
                        items,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index outside groupList. Re-choosing the already
                                // selected name leaves selectGroup and the label untouched.
                                if (which >= groupList.size()) {
                                    return;
                                }
                                if (selectGroup == null ||
                                        !selectGroup.getName().equals(groupList.get(which).getName())) {
                                    stvGroup.setRightString(groupList.get(which).getName());
                                    stvGroup.setRightIcon(R.drawable.icon_clear);
                                    selectGroup = groupList.get(which);
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;

            case R.id.llPlay:
                syncPlay(1);
                break;
            case R.id.llStop:
                syncPlay(2);
                break;

            case R.id.tvCourse:
                changeSelect(1);
                SelectCourseActivity.actionStartForResult(this, courseList, true, REQ_COURSE_FILE);
                break;

            case R.id.tvResource:
                changeSelect(2);
                SelectResourceFileActivity.actionStartForResult(this, null, REQ_RESOURCE_FILE);
                break;

            case R.id.tvUpload:
                changeSelect(3);
                FileBrowserActivity.actionStartForResult(this, REQ_FILE,
                        false, true, true, false, false, false);
                break;
        }
    }

    /**
     * Resets all three source tabs to gray with hidden check icons, then highlights the tab for
     * selectType: 1 course, 2 resource, 3 upload. Any other value leaves all three gray. It runs
     * before the picker opens, so the highlight stays even if the picker is cancelled.
     */
    private void changeSelect(int selectType) {
        ivCourse.setVisibility(View.GONE);
        ivResource.setVisibility(View.GONE);
        ivUpload.setVisibility(View.GONE);
        tvCourse.setTextColor(getResources().getColor(R.color.color_60));
        tvResource.setTextColor(getResources().getColor(R.color.color_60));
        tvUpload.setTextColor(getResources().getColor(R.color.color_60));
        tvCourse.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
        tvResource.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
        tvUpload.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);

        if (selectType == 1) {
            ivCourse.setVisibility(View.VISIBLE);
            tvCourse.setTextColor(getResources().getColor(R.color.main_color));
            tvCourse.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_line);
        }
        else if (selectType == 2) {
            ivResource.setVisibility(View.VISIBLE);
            tvResource.setTextColor(getResources().getColor(R.color.main_color));
            tvResource.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_line);
        }
        else if (selectType == 3) {
            ivUpload.setVisibility(View.VISIBLE);
            tvUpload.setTextColor(getResources().getColor(R.color.main_color));
            tvUpload.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_line);
        }
    }

    /**
     * Request codes that route each picker's result in onActivityResult; they only need to differ
     * from each other.
     */
    private final int REQ_FILE = 1001;
    private final int REQ_RESOURCE_FILE = 1002;
    private final int REQ_COURSE_FILE = 1003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and changes nothing, so the previous
        // filePath and label stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_FILE:
                    // The browser returns paths joined by commas, and only the first is used; it
                    // must be video or audio before upload starts. Example: "a.mp4,b.txt" uploads
                    // a.mp4 only, while "b.txt,a.mp4" is rejected.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            if (!CommonUtils.isVedio(paths[0]) && !CommonUtils.isAudio(paths[0])) {
                                CommonUtils.showToast("只能上传音视频文件");
                                return;
                            }
                            uploadFile(paths[0]);
                        }
                    }
                    break;

                case REQ_RESOURCE_FILE:
                    // Unlike an upload, a library resource is used at its own path at once, with
                    // no network call.
                    FileInfo fileInfo = (FileInfo)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (!CommonUtils.isVedio(fileInfo.getPath()) && !CommonUtils.isAudio(fileInfo.getPath())) {
                        CommonUtils.showToast("只能选择音视频文件");
                        return;
                    }
                    tvFile.setText("已选：" + fileInfo.getName());
                    filePath = fileInfo.getPath();
                    break;

                case REQ_COURSE_FILE:
                    // Only the first returned course is used; an empty list leaves filePath and
                    // the label unchanged.
                    List<Course> courses = (List<Course>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (courses.size() > 0) {
                        Course course = courses.get(0);
                        // A nonzero course type fetches the play URL asynchronously. Until that
                        // reply arrives, filePath stays empty even though the label already shows
                        // the new course.
                        if (courses.get(0).getCourseType() != 0) {  // 云课程
                            filePath = "";
                            getCloudPath(course.getId(), course.getCourseType());
                        } else {
                            // A course type of 0 carries its own file path, which is used
                            // directly.
                            filePath = course.getFilePath();
                        }
                        tvFile.setText("已选：" + courses.get(0).getName());
                    }
                    break;
            }
        }
    }

    /**
     * The parameter shadows the field, so the callback names SyncPlayActivity.this.filePath to
     * store the server's uploaded path. Until that callback runs, filePath and the label keep
     * their earlier values.
     */
    private void uploadFile(String filePath) {
        UploadDialog.uploadFile(mContext, filePath, 99, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                tvFile.setText("已上传文件");
                SyncPlayActivity.this.filePath = uploadResult.getPath();
            }
        });
    }

    private void getCloudPath(long id, int type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        // Pre-increment gives each request a new number captured by its callback. Example: two
        // course picks send requests 1 and 2. If reply 1 arrives after reply 2, 1 no longer equals
        // cloudPathRequest (2), and that reply is dropped.
        final int request = ++cloudPathRequest;
        httpClient.post("/task/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The returned download URL becomes the play path, unless another file or
                // course has been picked since this request.
                if (request == cloudPathRequest && StringUtil.isEmpty(filePath)) {
                    filePath = data;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all twelve ids the binder looks up, or binding fails.
        return R.layout.activity_sync_play;
    }
}

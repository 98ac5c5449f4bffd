/*
 * Lets the user write or edit their own feedback on a teaching-research item, attach files, and
 * save it to the server. The TeachResearch that actionStart puts in the intent supplies the title
 * and id. initView starts with an empty attachment adapter, and getData then fetches the existing
 * feedback; setData shows its content and file list. Attachments arrive either through the upload
 * dialog's broadcast receiver or through onActivityResult, whose paths uploadFile sends one at a
 * time. Both routes add a FileInfo to replyFileAdapter and refresh the attachment row. reply posts
 * the text and every attachment, and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachResearchFeedbackActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.mleReplyContent)
    MultiLineEditText mleReplyContent;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;

    /**
     * Holds the attachments that reply sends. setData swaps in a new instance built from the
     * server's list. The receivers and uploadFile read this field when they run, so they add to
     * whichever adapter is current.
     */
    private AttachFlowAdapter replyFileAdapter;
    private TeachResearch teachResearch;
    /**
     * Set only by getData's success callback. It stays null until then, or if the server sends no
     * data, and in that case setData leaves the views untouched.
     */
    private TeachResearchFeedback feedback;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;

    /**
     * Stores the research item under ConstantsUtil.BUNDLE, the same key initView reads back.
     */
    public static void actionStart(Context context, TeachResearch teachResearch) {
        Intent intent = new Intent(context, TeachResearchFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, teachResearch);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds "<research title> - <my feedback label>" from the research item taken from the
        // intent.
        return teachResearch.getTitle() + " - " + getString(R.string.research_my_feedback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        teachResearch = (TeachResearch) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        stvTitle.setRightString(teachResearch.getTitle());
        // An empty adapter is installed first, so uploads and the count row work before a server
        // reply arrives, or without one.
        replyFileAdapter = new AttachFlowAdapter(this, new ArrayList<FileInfo>(), true);
        tfReplyFile.setAdapter(replyFileAdapter);
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the upload dialog reports a finished upload by broadcast. The result's path
        // and name become a new attachment tag, and the count is refreshed. Registered here and
        // unregistered in onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(result.getPath());
                fileInfo.setName(result.getName());
                replyFileAdapter.addTag(fileInfo);
                setReplyFileVisibility();
            }
        });
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int tagIndex) {
                // The tagIndex argument is not used; only the count and the visibility of the file
                // row are recomputed.
                setReplyFileVisibility();
            }
        });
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
        // Both receivers are unregistered so they stop calling into this activity once it is
        // destroyed.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.llReply, R.id.llUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUpload:
                // uploadFile passes the same 30 to UploadDialog.uploadFile.
                UploadDialog.showUploadDialog(this, 30);
                break;
            case R.id.llReply:
                reply();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Sends only researchId; the detail screen sends userId as well to the same endpoint.
        params.put("researchId", teachResearch.getId());
        httpClient.post("/TeachResearch/GetFeedbackDetail", params, new HttpBaseHandler<TeachResearchFeedback>(this) {
            @Override
            public BaseResult<TeachResearchFeedback> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TeachResearchFeedback>>() {
                });
            }

            @Override
            public void onSuccess(final TeachResearchFeedback feedback, Header[] headers) {
                // The parameter shadows the field, so the qualified this is needed to store the
                // server's feedback.
                TeachResearchFeedbackActivity.this.feedback = feedback;
                setData();
            }
        });
    }

    private void setData() {
        // Nothing is shown until getData succeeds with a non-null body.
        if (feedback == null) {
            return;
        }
        mleReplyContent.setContentText(feedback.getContent());
        List<FileInfo> teachResearchFeedbackFileList = feedback.getTeachResearchFeedbackFileList();
        // Replaces the adapter with one over the server's file list, so later uploads and reply
        // work from that list.
        replyFileAdapter = new AttachFlowAdapter(this, teachResearchFeedbackFileList, true);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // Example: with two tags the count reads "(2)" and both the count and the file row are
        // shown. With zero tags both are hidden.
        if (replyFileAdapter.getCount() > 0) {
            tvFileCount.setText("(" + replyFileAdapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 can return several items; all their paths are collected and
                // uploaded in order. Codes 2 and 3 each yield one path, through
                // VideoFileActivity.getPath and PictureActivity.getPath.
                case 1:
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 2:
                    imageList = new ArrayList<>();
                    String videoPath = VideoFileActivity.getPath(data);
                    imageList.add(videoPath);
                    uploadFile(imageList);
                    break;
                case 3:
                    imageList = new ArrayList<>();
                    String image = PictureActivity.getPath(data);
                    imageList.add(image);
                    uploadFile(imageList);
                    break;
                case 8:
                    // Code 8 carries the path as a string extra under ConstantsUtil.BUNDLE. A path
                    // that StringUtil.isNotEmpty rejects is skipped instead of starting an upload.
                    final String path = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(path)) {
                        imageList = new ArrayList<>();
                        imageList.add(path);
                        uploadFile(imageList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the list one file at a time by recursion: each success adds a tag, removes the head
     * and calls uploadFile on the rest, and an empty list ends the chain. Example: paths [a, b]
     * upload a, then b, then stop with two new tags. The next upload starts only from the success
     * callback, so files after one that never reports success are not sent.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 30, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(result.getPath());
                    fileInfo.setName(result.getName());
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void reply() {
        if (teachResearch == null) {
            return;
        }
        String content = mleReplyContent.getContentText();
        int fileCount = replyFileAdapter.getCount();
        // Blank text with no attachments shows a toast and sends nothing. Either text or at least
        // one file is enough to send.
        if (StringUtil.isEmpty(content) && fileCount == 0) {
            CommonUtils.showToast("请输入内容或上传附件");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("ResearchId", teachResearch.getId());
        params.put("Content", content);
        // Files are sent as indexed pairs in adapter order. For example, two attachments give
        // FilePath[0], FileName[0], FilePath[1] and FileName[1].
        for (int i = 0; i < fileCount; i++) {
            FileInfo fileInfo = replyFileAdapter.getItem(i);
            params.put("FilePath[" + i + "]", fileInfo.getPath());
            params.put("FileName[" + i + "]", fileInfo.getName());
        }
        httpClient.post("/TeachResearch/SaveFeedback", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String str, Header[] headers) {
                // The base handler runs first, and then the screen closes once the save has
                // succeeded.
                super.onSuccess(str, headers);
                finish();
            }
        });
    }
}

/*
 * Creates a new notice or edits an existing one; the id in the start intent picks the mode, and 0
 * means new. In edit mode the notice is fetched, and its title, content and attachments fill the
 * form. Images and files from the pickers return through onActivityResult and upload one at a
 * time, and each successful upload adds an attachment tag. Saving checks the title and content,
 * posts them with each attachment's path and name, sends a broadcast and closes the screen.
 */
package com.renletix.aixuebentea.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.oa.broadcast.OANoticeReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加公告
 */

public class NoticeAddActivity extends BaseTitleBarActivity{
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.llFile)
    LinearLayout llFile;

    private AttachFlowAdapter fileAdapter;
    /**
     * Read once in initView from the intent extra, which defaults to 0, so the actionStart without
     * an id opens the add form.
     */
    private long noticeId;
    /**
     * Holds the notice loaded in edit mode; it stays null for a new notice or until that load
     * succeeds.
     */
    private OANotice oaNotice;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NoticeAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the edit form for the notice with this id.
     */
    public static void actionStart(Context context, long bundle) {
        Intent intent = new Intent(context, NoticeAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oa_notice_add;
    }

    @Override
    protected String getPageTitle() {
        return getString(noticeId == 0 ? R.string.add_oa_notice : R.string.edit_oa_notice);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noticeId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        List<FileInfo> fileList = new ArrayList<>();
        // The list starts empty and holds at most 9 attachments, the same limit the image picker
        // uses.
        fileAdapter = new AttachFlowAdapter(this, fileList, true);
        fileAdapter.setMaxCount(9);
        tfFile.setAdapter(fileAdapter);
        // Hides the attachment row until a file is attached.
        setFileVisibility();
        if(noticeId != 0)
            getData();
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

    @OnClick({R.id.tvSend, R.id.imgPhoto, R.id.imgFile})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvSend:
                addPost();
                break;
            case R.id.imgPhoto:
                addImage();
                break;
            case R.id.imgFile:
                // onActivityResult matches request code 6 to read the chosen file paths.
                FileBrowserActivity.actionStartForResult(this, 6);
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", noticeId);
        httpClient.post("/OA/GetNotice", params, new HttpBaseHandler<OANotice>(this) {
            @Override
            public BaseResult<OANotice> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<OANotice>>(){});
            }

            @Override
            public void onSuccess(OANotice result, Header[] headers) {
                // A null result leaves the form as it is.
                if(result != null){
                    oaNotice = result;
                    setData();
                }
            }
        });
    }

    private void setData(){
        if(oaNotice == null){
            return;
        }
        etTitle.setText(oaNotice.getTitle());
        etContent.setText(oaNotice.getContent());
        if(oaNotice.getFileList() != null){
            // Loaded attachments are added to the tags already in the adapter rather than
            // replacing them.
            fileAdapter.addTag(oaNotice.getFileList());
            setFileVisibility();
        }
    }

    private void addImage(){
        List<LocalMedia> selectList = new ArrayList<>();
        // Starts with no preselected images, offers the camera, allows up to 9 picks and returns
        // under request code 1.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(9)
                .forResult(1);
    }

    private void addPost(){
        final String title = etTitle.getText().toString();
        final String content = etContent.getText().toString();
        // Both fields are required; when StringUtil.isEmpty holds for either one, a toast shows
        // and nothing is sent.
        if(StringUtil.isEmpty(title)){
            CommonUtils.showToast("请输入主题");
            return;
        }
        if(StringUtil.isEmpty(content)){
            CommonUtils.showToast("请输入内容");
            return;
        }
        RequestParams params = new RequestParams();
        // For a new notice, id is sent as 0.
        params.put("id", noticeId);
        params.put("title", title);
        params.put("content", content);
        int count = fileAdapter.getCount();
        // Attachments are sent as indexed pairs, so two files post FilePath[0], FileName[0],
        // FilePath[1] and FileName[1].
        for (int i = 0; i < count; i++) {
            params.put("FilePath[" + i + "]", fileAdapter.getItem(i).getPath());
            params.put("FileName[" + i + "]", fileAdapter.getItem(i).getName());
        }
        httpClient.post("/OA/SaveNotice", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // A new notice sends a change broadcast. An edit sends oaNotice with the saved title
                // and content copied into it; if the notice never loaded, a notice holding only its
                // id, so the detail screen of that notice reloads too.
                if(noticeId == 0)
                    OANoticeReceiver.sendNoticeChangeBroadcast(NoticeAddActivity.this);
                else {
                    if (oaNotice == null) {
                        oaNotice = new OANotice();
                        oaNotice.setId(noticeId);
                    }
                    oaNotice.setTitle(title);
                    oaNotice.setContent(content);
                    OANoticeReceiver.sendNoticeModifyBroadcast(NoticeAddActivity.this, oaNotice);
                }
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i("UploadDialog", "requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; code 1 is the image picker and code 6 the file browser.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia: selectList
                         ) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 6:
                    Log.i("UploadDialog", "REQ_FILE");
                    List<String> fileList = FileBrowserActivity.getPathList(data);
                    uploadFile(fileList);
                    break;
            }
        }
    }

    private void uploadFile(final List<String> imageList) {
        Log.i("UploadDialog", "imageList.size:" + imageList.size());
        if (imageList.size() > 0) {
            // Only the head of the list is uploaded per call. Example: with three paths, the first
            // callback removes path 0 and recurses with two, then one, then none, where the size
            // check ends it.
            UploadDialog.uploadFile(this, imageList.get(0), 86, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    boolean success = fileAdapter.addTag(fileInfo);
                    setFileVisibility();
                    // upload the remaining files one after another
                    if (success) {
                        // Removing the head changes the caller's list. When addTag returns false,
                        // the recursion stops and the remaining paths are not uploaded.
                        imageList.remove(0);
                        uploadFile(imageList);
                    }
                }
            });
        }
    }

    /**
     * Called after every change to the adapter, so the attachment row shows only while at least
     * one file is attached.
     */
    private void setFileVisibility() {
        if(fileAdapter.getCount() > 0){
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows and edits a teacher's remark for one timetable entry and week, with up to five attached
 * files. The canSet extra decides whether the screen shows the editable text box and buttons or
 * the read-only text, and it is also passed to the adapter. Attachments come from the existing
 * remark, from uploads reported through UploadSuccessReceiver, and from picks handled in
 * onActivityResult, which uploads the picked files one at a time. save requires non-empty text,
 * posts the remark with one FilePathN per chip, broadcasts a refresh and closes on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaRemark;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.broadcast.MyTimeTableRefreshRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyTimetableRemarkActivity extends BaseTitleBarActivity {
    /**
     * Flag handed to the adapter; here removal broadcasts are not filtered by it, and each one
     * triggers a recount.
     */
    private static final int TAG_TYPE = 34;

    @Bind(R.id.mleContent)
    MultiLineEditText mleContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;
    @Bind(R.id.lineButton)
    LinearLayout lineButton;
    @Bind(R.id.tvContent)
    TextView tvContent;

    AttachFlowAdapter adapter;
    Timetable timetable;
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;

    private String nowDate;
    private List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Read in initView before initTagAdapter runs, so the adapter receives the final value.
     */
    private boolean canSet;
    /**
     * Stays null when the entry has no remark yet; save then posts Id 0.
     */
    private TimetableTeaRemark timetableTeaRemark;

    public static void actionStart(Context context, Timetable timetable, String nowDate, boolean canSet) {
        Intent intent = new Intent(context, MyTimetableRemarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, nowDate);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE_CAN_SET, canSet);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_timetable_remark;
    }

    @Override
    protected String getPageTitle() {
        return "说明";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        timetable = (Timetable) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        nowDate = intent.getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        // Must be read before initTagAdapter, which hands canSet to the adapter; a missing extra
        // gives false, the read-only view.
        canSet = intent.getBooleanExtra(ConstantsUtil.BUNDLE_TIMETABLE_CAN_SET, false);
        initTagAdapter();
        // With canSet true the button row and text box show and tvContent hides; with false it is
        // the reverse.
        lineButton.setVisibility(canSet ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(canSet ? View.GONE : View.VISIBLE);
        mleContent.setVisibility(canSet ? View.VISIBLE : View.GONE);
        setData();

        // Uploads finished through the dialog arrive as a broadcast and become chips here; the
        // receiver lives until onDestroy.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                adapter.addTag(fileInfo);
                setFileVisibility();
            }
        });

        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int flag) {
                // Any removal, whatever its flag, refreshes the count and the visibility of the
                // file row.
                setFileVisibility();
            }
        });
    }

    private void initTagAdapter() {
        // The adapter is built over fileInfoList, which setData fills later and pushes to the view
        // through notifyDataChanged.
        adapter = new AttachFlowAdapter(this, fileInfoList, canSet, TAG_TYPE);
        tfFile.setAdapter(adapter);
    }

    private void setData() {
        // Only the first timetable item is read, so the list must hold at least one item here.
        timetableTeaRemark = timetable.getTimeTableList().get(0).getTimetableTeaRemark();
        if (timetableTeaRemark != null) {
            // Both views receive the text, because only one of them is visible, depending on
            // canSet.
            tvContent.setText(timetableTeaRemark.getRemark());
            mleContent.setContentText(timetableTeaRemark.getRemark());
            fileInfoList.clear();
            // Each label keeps its slot number. Example: paths 1 and 3 set and path 2 empty give
            // two chips, labelled 附件1 and 附件3.
            if (StringUtil.isNotEmpty(timetableTeaRemark.getFilePath1())) {
                fileInfoList.add(new FileInfo("附件1", timetableTeaRemark.getFilePath1()));
            }
            if (StringUtil.isNotEmpty(timetableTeaRemark.getFilePath2())) {
                fileInfoList.add(new FileInfo("附件2", timetableTeaRemark.getFilePath2()));
            }
            if (StringUtil.isNotEmpty(timetableTeaRemark.getFilePath3())) {
                fileInfoList.add(new FileInfo("附件3", timetableTeaRemark.getFilePath3()));
            }
            if (StringUtil.isNotEmpty(timetableTeaRemark.getFilePath4())) {
                fileInfoList.add(new FileInfo("附件4", timetableTeaRemark.getFilePath4()));
            }
            if (StringUtil.isNotEmpty(timetableTeaRemark.getFilePath5())) {
                fileInfoList.add(new FileInfo("附件5", timetableTeaRemark.getFilePath5()));
            }
            adapter.notifyDataChanged();
            // Without a remark this is skipped, so the file row keeps its layout's default
            // visibility.
            setFileVisibility();
        }
    }

    private void setFileVisibility() {
        // Example: three chips show "(3)" and the file row; zero chips hide both the count and the
        // row.
        if (adapter.getCount() > 0) {
            tvFileCount.setText("(" + adapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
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
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.llSave, R.id.llUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.llUpload:
                // The pickers' results come back in onActivityResult under the UploadDialog
                // request codes.
                UploadDialog.showUploadDialog(this, 70, true, false, false, true, true, true, 5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // One list gathers the paths from whichever picker answered and then feeds uploadFile.
            List<String> imageList = new ArrayList<>();
            switch (requestCode) {
                case UploadDialog.REQ_FILE:
                    // The path extra is a comma-separated list. Example: for "a,b", if b fails
                    // checkFileExtension, a toast shows and the method returns, so nothing is
                    // uploaded, not even a.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] selectPathList = data.getStringExtra("path").split(",");
                        if (selectPathList.length > 0) {
                            for (String path : selectPathList) {
                                imageList.add(path);
                                //检查文件后缀
                                if (!FileUtils.checkFileExtension(path)) {
                                    Toast.makeText(this, getString(R.string.file_check_fail), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            uploadFile(imageList);
                        }
                    }
                    break;
                case UploadDialog.REQ_IMAGE:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectPictureList = PictureSelector.obtainMultipleResult(data);
                    // Every media item the picker returned is queued, in the order given.
                    for (LocalMedia media : selectPictureList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_COURSE:
                    // A course file arrives as one path under BUNDLE; an empty path uploads
                    // nothing.
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if(StringUtil.isNotEmpty(filePath)){
                        imageList.add(filePath);
                        uploadFile(imageList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the list one file at a time. Each success adds a chip, drops the head of the list
     * and calls this method again, so the next upload starts only after the previous one has
     * succeeded. An empty list ends the chain. The five-file limit is checked against fileInfoList
     * before every step, not only the first.
     */
    private void uploadFile(List<String> imageList) {
        if (imageList.size() > 0) {
            if (fileInfoList.size() >= 5) {
                CommonUtils.showToast("最多只能上传5个附件");
                return;
            }
            // Only the head of the list is sent; if the listener is never called, the rest of the
            // list stays unsent.
            UploadDialog.uploadFile(this, imageList.get(0), 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(final UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    adapter.addTag(fileInfo);
                    setFileVisibility();
                    // Removing the head before recursing moves the chain forward on the same list
                    // object.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void save() {
        String content = mleContent.getContentText();
        int fileCount = adapter.getCount();

        // Empty text blocks the save with a toast, even when files are attached.
        if(StringUtil.isEmpty((content))){
            CommonUtils.showToast("请输入说明内容");
            return;
        }

        RequestParams params = new RequestParams();
        // One endpoint serves both cases: Id 0 when no remark exists yet, otherwise the existing
        // remark's id.
        params.put("Id", timetableTeaRemark == null ? 0 : timetableTeaRemark.getId());
        params.put("LessonTypeId", timetable.getCode());
        params.put("WeekDate", nowDate);
        params.put("Remark", content);

        // Numbering follows chip position and starts at 1. Example: chips labelled 附件1 and 附件3 are
        // sent as FilePath1 and FilePath2, so removed slots leave no gaps.
        for(int i = 0; i < fileCount; i ++){
            params.put("FilePath" + (i + 1), adapter.getItem(i).getPath());
        }

        //首项带有 TeaHelp 且 Id 为 0 时，附带其教师 Id
        if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null && timetable
                .getTimeTableList().get(0).getTimetableTeaHelp() != null && timetable.getTimeTableList().get(0)
                .getId() == 0) {
            // Same rule as the comment above: userId is added only when the first item has Id 0
            // and a TeaHelp record.
            params.put("userId",
                    timetable.getTimeTableList().get(0).getTimetableTeaHelp().getTeacherId());
        }

        // The response is parsed as a BaseResult of String. On success a toast shows, the refresh
        // broadcast goes out, and then the screen finishes.
        AppHttpClient.getHttpClient(this).post("/openClass/CreateTimetableTeaRemark",
                params, new HttpBaseHandler<String>(this) {
                    @Override
                    public BaseResult<String> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        CommonUtils.showToast("操作成功");
                        // Sent before finish, so listeners of MyTimeTableRefreshRefreshReceiver
                        // hear of the saved remark.
                        MyTimeTableRefreshRefreshReceiver.sendBroadcast(MyTimetableRemarkActivity.this);
                        finish();
                    }
                });
    }
}

/*
 * Screen for adding or editing one activity of an association. actionStart puts the association,
 * and for editing the existing activity, into the intent. initView reads them, attaches the
 * attachment tag list backed by fileInfoList and registers broadcast receivers for upload success
 * and attachment removal. When editing, it loads the full record from the server to fill the form.
 * Files picked in onActivityResult are uploaded one at a time and added through the adapter. save
 * checks the required fields, posts the form with indexed file entries, broadcasts a refresh and
 * finishes, and onDestroy unregisters both receivers.
 */
package com.renletix.aixuebentea.ui.association;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationActivityRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动编辑
 */
public class AssociationActivityEditActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvUserName)
    SuperTextView stvUserName;
    @Bind(R.id.stvTime)
    SuperTextView stvTime;
    @Bind(R.id.stvPlace)
    SuperTextView stvPlace;
    @Bind(R.id.stvTargetUser)
    SuperTextView stvTargetUser;
    @Bind(R.id.etActivityPlan)
    EditText etActivityPlan;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.tvFileCount)
    TextView tvFileCount;

    /**
     * Read from the intent in initView; getPageTitle uses its name and save sends its id, so
     * callers of actionStart must supply one.
     */
    private Association association;
    /**
     * Null means add mode and non-null means edit mode; it starts as the intent copy and getData
     * replaces it with the server's detail.
     */
    private AssociationActivity associationActivity;
    /**
     * The same list instance is handed to the adapter; save sends its entries as the attachments,
     * so it is refilled in place rather than reassigned.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();

    /**
     * Kept so onDestroy can unregister the receivers that initView registers.
     */
    private UploadSuccessReceiver uploadReceiver;
    private AttachRemoveReceiver attachRemoveReceiver;
    private AttachFlowAdapter adapter;

    /**
     * Add mode: no activity extra is set, so associationActivity stays null and the form starts
     * empty.
     */
    public static void actionStart(Context context, Association association)
    {
        Intent intent = new Intent(context, AssociationActivityEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        context.startActivity(intent);
    }

    /**
     * Edit mode: the passed activity gives the id for getData and the initial date for the picker
     * until the full record arrives.
     */
    public static void actionStart(Context context, Association association, AssociationActivity associationActivity)
    {
        Intent intent = new Intent(context, AssociationActivityEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        intent.putExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY, associationActivity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_activity_edit;
    }

    /**
     * Joins the association name with an add or edit label chosen by mode, e.g. an association
     * named Club in edit mode gives "Club - " plus the edit string.
     */
    @Override
    protected String getPageTitle() {
        return association.getName() + " - " +
                getString(associationActivity == null?R.string.association_add_activity: R.string.association_edit_activity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        associationActivity = (AssociationActivity) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_ASSOCIATION_ACTIVITY);

        adapter = new AttachFlowAdapter(this, fileInfoList, true);
        tagFlow.setAdapter(adapter);

        // Each upload-success broadcast appends a FileInfo built from the result's path and name
        // and refreshes the attachment header.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                adapter.addTag(fileInfo);
                setReplyFileVisibility();
            }
        });

        // The removed position is not used here; after a removal only the count and visibility are
        // refreshed.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int position) {
                setReplyFileVisibility();
            }
        });

        // In add mode nothing is fetched and the form stays blank.
        if (associationActivity != null)
        {
            getData();
        }
    }

    /**
     * Single handler for the three clickable views wired in the binder; it dispatches on the view
     * id.
     */
    @OnClick({R.id.stvTime, R.id.llUpload, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvTime:
                // The picker opens at the stored activity time when editing, otherwise at the
                // current moment.
                Date initDate = new Date();
                if (associationActivity != null && associationActivity.getActivityTime() != null)
                {
                    initDate = associationActivity.getActivityTime();
                }
                DateTimeDialog.showDateDialog(mContext, initDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // Only the date part is shown, formatted as yyyy-MM-dd; this text is
                        // exactly what save later sends as ActivityTime.
                        stvTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.llUpload:
                UploadDialog.showUploadDialog(this, 99);
                break;
            case R.id.llSave:
                // save validates the form before any request is made.
                save();
                break;
        }
    }

    /**
     * Posts the activity id and, on success, replaces associationActivity with the parsed detail
     * and fills the form from it.
     */
    private void getData()
    {
        RequestParams params = new RequestParams();
        params.put("id", associationActivity.getId());
        httpClient.post("/Association/GetActivityDetail", params, new HttpBaseHandler<AssociationActivity>(this){
            @Override
            public BaseResult<AssociationActivity> getBaseResult(String content) {
                // The TypeReference keeps the generic type so fastjson parses the payload as an
                // AssociationActivity inside the BaseResult wrapper.
                return JSON.parseObject(content, new TypeReference<BaseResult<AssociationActivity>>(){});
            }

            @Override
            public void onSuccess(AssociationActivity obj, Header[] headers) {
                associationActivity = obj;
                setData();
            }
        });
    }

    /**
     * Copies the loaded record into each view; a null file list leaves the current attachments as
     * they are, while a non-null one replaces them.
     */
    private void setData()
    {
        if (associationActivity != null)
        {
            stvTitle.setCenterEditString(associationActivity.getTitle());
            stvUserName.setCenterEditString(associationActivity.getUserName());
            stvTime.setRightString(associationActivity.getActivityTimeStr());
            stvPlace.setCenterEditString(associationActivity.getPlace());
            stvTargetUser.setCenterEditString(associationActivity.getTargetUser());
            etActivityPlan.setText(associationActivity.getActivityPlan());
            etDescribe.setText(associationActivity.getDescribe());

            if (associationActivity.getFileList() != null)
            {
                // Clearing and refilling keeps the list instance the adapter holds, so
                // notifyDataChanged shows the server's files.
                fileInfoList.clear();
                fileInfoList.addAll(associationActivity.getFileList());
                adapter.notifyDataChanged();
            }
            // Runs even when the file list is null, so the header always reflects the adapter's
            // current count.
            setReplyFileVisibility();
        }
    }

    /**
     * With items in the adapter it shows the attachment section and a "(n)" label, e.g. 3
     * attachments give "(3)"; with none, both views are hidden.
     */
    private void setReplyFileVisibility()
    {
        if (adapter.getCount() > 0)
        {
            tvFileCount.setText("(" + adapter.getCount() + ")");
            tvFileCount.setVisibility(View.VISIBLE);
            llReplyFile.setVisibility(View.VISIBLE);
        }
        else
        {
            llReplyFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. Each request code reads the chosen path in its
        // own way, and REQ_COURSE skips an empty path.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE:
                    // Every chosen image path is collected so uploadFile can send them one after
                    // another.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : images) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case UploadDialog.REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case UploadDialog.REQ_PICTURE:
                    List<String> photoList = new ArrayList<>();
                    photoList.add(PictureActivity.getPath(data));
                    uploadFile(photoList);
                    break;
                case UploadDialog.REQ_COURSE:
                    String filePath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(filePath))
                    {
                        List<String> otherList = new ArrayList<>();
                        otherList.add(filePath);
                        uploadFile(otherList);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the head of the list; its success callback records the result, drops the head and
     * calls this method again, so files go up strictly one at a time. An empty list ends the
     * chain, and the chain only moves forward from the success callback.
     */
    private void uploadFile(final List<String> imageList)
    {
        if (imageList.size() > 0)
        {
            UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    adapter.addTag(fileInfo);
                    setReplyFileVisibility();
                    // Removing the head before recursing is what advances the chain; without it
                    // the first file would be uploaded again on every success.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void save()
    {
        // Fields are checked in form order, and the first empty one shows a prompt and stops the
        // save, so at most one message appears per tap.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue()))
        {
            CommonUtils.showToast("请输入活动主题");
            return;
        }
        if (StringUtil.isEmpty(stvUserName.getCenterEditValue()))
        {
            CommonUtils.showToast("请输入负责人");
            return;
        }
        if (StringUtil.isEmpty(stvTime.getRightString()))
        {
            CommonUtils.showToast("请输入活动时间");
            return;
        }
        if (StringUtil.isEmpty(stvPlace.getCenterEditValue()))
        {
            CommonUtils.showToast("请输入活动地点");
            return;
        }
        if (StringUtil.isEmpty(stvTargetUser.getCenterEditValue()))
        {
            CommonUtils.showToast("请输入活动对象");
            return;
        }
        if (StringUtil.isEmpty(etActivityPlan.getText().toString()))
        {
            CommonUtils.showToast("请输入活动安排");
            return;
        }
        if (StringUtil.isEmpty(etDescribe.getText().toString()))
        {
            CommonUtils.showToast("请输入注意事项");
            return;
        }
        RequestParams params = new RequestParams();
        // The id is added only in edit mode, which is what tells an update apart from an add in
        // the request.
        if (associationActivity != null)
        {
            params.put("id", associationActivity.getId());
        }
        params.put("Title", stvTitle.getCenterEditValue());
        params.put("UserName", stvUserName.getCenterEditValue());
        params.put("ActivityTime", stvTime.getRightString());
        params.put("place", stvPlace.getCenterEditValue());
        params.put("targetUser", stvTargetUser.getCenterEditValue());
        params.put("activityPlan", etActivityPlan.getText());
        params.put("describe", etDescribe.getText());
        // Ties the activity to the association this screen was opened for.
        params.put("AssociationId", association.getId());
        // Each attachment becomes three indexed keys, e.g. the second file gives FilePath[1],
        // FileName[1] and Ext[1], with the extension taken from its path.
        if (fileInfoList != null) {
            int i = 0;
            for (FileInfo fileInfo : fileInfoList) {
                params.put("FilePath[" + i + "]", fileInfo.getPath());
                params.put("FileName[" + i + "]", fileInfo.getName());
                params.put("Ext[" + i + "]", StringUtil.getExtensionName(fileInfo.getPath()));
                i++;
            }
        }
        httpClient.post("/Association/SaveActivity", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String obj, Header[] headers) {
                // The base handler's success handling runs first; then list screens are told to
                // refresh before this screen closes.
                super.onSuccess(obj, headers);
                AssociationActivityRefreshReceiver.sendBroadcast(AssociationActivityEditActivity.this);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the base class's activity tracking each time it resumes;
        // onDestroy removes it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Both receivers from initView are released here so their callbacks no longer reach a
        // destroyed screen.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }
}

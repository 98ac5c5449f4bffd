/*
 * Screen for creating or editing an elective or club course: it shows the course fields, lets the
 * user pick start and end times, attaches files to two separate lists (general attachments and a
 * plan), and posts everything to the server. initView reads an optional Association from the
 * intent, wires two flow adapters to their backing lists, registers an upload receiver and
 * requests the course detail. setData then copies the server reply into the form. Finished uploads
 * arrive through the broadcast receiver or through onActivityResult and uploadFile, and uploadType
 * decides which list each file joins. save checks the text fields, sends them with indexed file
 * entries, broadcasts a refresh and closes the screen.
 */
package com.renletix.aixuebentea.ui.association;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.ui.association.broadcast.AssociationRefreshReceiver;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建编辑选修/社团课
 */
public class AssociationEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etUserCount)
    EditText etUserCount;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.etPlace)
    EditText etPlace;
    @Bind(R.id.tfPlan)
    TagFlowLayout tfPlan;
    @Bind(R.id.etDevice)
    EditText etDevice;
    @Bind(R.id.etConvention)
    EditText etConvention;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvIsAudit)
    SuperTextView stvIsAudit;
    @Bind(R.id.tvTipStartTime)
    TextView tvTipStartTime;
    @Bind(R.id.tvTipEndTime)
    TextView tvTipEndTime;
    private AttachFlowAdapter adapter;
    private AttachFlowAdapter planAdapter;
    /**
     * Backing list for the attachment flow; setData refills it in place, and save sends each entry
     * as FilePath[i] and FileName[i].
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Backing list for the plan flow, filled and sent the same way under the PlanFilePath and
     * PlanFileName keys.
     */
    private List<FileInfo> planList = new ArrayList<>();
    /**
     * Course being edited; it is set to a new empty instance when the intent carries none, and
     * getData's reply replaces it again.
     */
    private Association association;
    private UploadSuccessReceiver uploadReceiver;
    /**
     * A value of 0 routes the next finished upload to the attachment list and 1 routes it to the
     * plan list; the two upload buttons set it and both upload callbacks read it, so the button
     * pressed last decides.
     */
    private int uploadType = 0;

    /**
     * Starts the screen without an extra, so getPageTitle picks the new-course title and initView
     * creates an empty course.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, AssociationEditActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Passes the course as a serializable extra, which initView and getPageTitle read back under
     * the same key.
     */
    public static void actionStart(Context mContext, Association association) {
        Intent intent = new Intent(mContext, AssociationEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, association);
        mContext.startActivity(intent);
    }

    /**
     * Picks the new or edit title by whether the intent carries an `Association` extra, so the
     * result does not depend on whether `initView` has run yet.
     */
    @Override
    protected String getPageTitle() {
        return getString(getIntent().getSerializableExtra(ConstantsUtil.BUNDLE) == null ? R.string.association_new : R.string.association_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_association_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The cast expects an Association under ConstantsUtil.BUNDLE; the value is null when the
        // screen was started through the one-argument actionStart.
        association = (Association) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        adapter = new AttachFlowAdapter(this, fileInfoList, true);
        tagFlow.setAdapter(adapter);
        planAdapter = new AttachFlowAdapter(this, planList, true);
        tfPlan.setAdapter(planAdapter);
        // Kept so onDestroy can unregister it; the callback wraps the result's path and name in a
        // FileInfo and adds it to the flow that uploadType selects.
        this.uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPath(uploadResult.getPath());
                fileInfo.setName(uploadResult.getName());
                if (uploadType == 0) {
                    adapter.addTag(fileInfo);
                } else {
                    planAdapter.addTag(fileInfo);
                }
            }
        });
        // Replacing null here gives the date handlers an object to write into until the server
        // reply arrives.
        if (association == null) {
            association = new Association();
        }
        // Requests the detail even for a new course; on success the reply replaces association and
        // fills the form through setData.
        getData();
    }

    @OnClick({R.id.tvUpload, R.id.tvUploadPlan, R.id.llSave, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvUpload:
                uploadType = 0;
                // Both upload buttons open the dialog with identical arguments, so only
                // uploadType, set just before each call, tells their results apart.
                UploadDialog.showUploadDialog(this, 99, true, true, false, false, true, false);
                break;
            case R.id.tvUploadPlan:
                uploadType = 1;
                UploadDialog.showUploadDialog(this, 99, true, true, false, false, true, false);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvStartTime:
                // Opens the picker at the stored start time, or at the current moment when none is
                // set yet.
                final Date startTime = association != null && association.getStartTime() != null ? association.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // The label and association are updated together because save reads the
                        // time from association, not from the label.
                        stvStartTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
                        association.setStartTime(date);
                    }
                });
                break;
            case R.id.stvEndTime:
                // Same pattern as the start time: the picker opens at the stored end time or now,
                // and the choice goes to both the label and association.
                final Date endTime = association != null && association.getEndTime() != null ? association.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
                        association.setEndTime(date);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Sends 0 as the id when there is no course object.
        params.put("id", association == null ? 0 : association.getId());
        httpClient.post("/Association/GetAssociationDetail", params, new HttpBaseHandler<Association>(this) {
            @Override
            public BaseResult<Association> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Association>>() {
                });
            }

            @Override
            public void onSuccess(Association data, Header[] headers) {
                // The server's object replaces the local one wholesale, so values set locally
                // before the reply arrives are not kept.
                association = data;
                setData();
            }
        });
    }

    private void setData() {
        if (association != null) {
            etName.setText(association.getName());
            // Appending an empty string turns the count into text for the EditText.
            etUserCount.setText(association.getUserCount() + "");
            etDescribe.setText(association.getDescribe());
            etPlace.setText(association.getPlace());
            // An empty device or convention shows a fixed placeholder text instead, and that text
            // then passes save's non-empty check.
            etDevice.setText(StringUtil.isEmpty(association.getDevice()) ? "无" : association.getDevice());
            etConvention.setText(StringUtil.isEmpty(association.getConvention()) ? "无" : association.getConvention());
            tvTipStartTime.setText(getString(R.string.tip_association_start_time) + association.getGlobalStartTime());
            tvTipEndTime.setText(getString(R.string.tip_association_end_time) + association.getGlobalEndTime());
            stvIsAudit.setCheckBoxChecked(association.isAudit());
            // The time labels are overwritten only when a time exists, so a course without times
            // keeps the layout's default text.
            if (association.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(association.getStartTime(), "yyyy-MM-dd HH:mm"));
            }
            if (association.getEndTime() != null) {
                stvEndTime.setRightString(StringUtil.dateToString(association.getEndTime(), "yyyy-MM-dd HH:mm"));
            }
            // The lists are cleared and refilled in place rather than replaced, because each
            // adapter was built around these same list objects.
            if (association.getFileList() != null) {
                fileInfoList.clear();
                fileInfoList.addAll(association.getFileList());
                adapter.notifyDataChanged();
            }
            if (association.getPlanList() != null) {
                planList.clear();
                planList.addAll(association.getPlanList());
                planAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker falls to default and does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // picture selector result
                    case UploadDialog.REQ_IMAGE:
                        // Collects the path of every picked image and uploads them one after
                        // another through uploadFile.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        List<String> imgPathList = new ArrayList<>();
                        for (LocalMedia image : selectList) {
                            imgPathList.add(image.getPath());
                        }
                        uploadFile(imgPathList);
                        break;
                    // video result
                    case UploadDialog.REQ_VIDEO:
                        List<String> videos = new ArrayList<>();
                        videos.add(VideoFileActivity.getPath(data));
                        uploadFile(videos);
                        break;
                    // picture activity result
                    case UploadDialog.REQ_PICTURE:
                        List<String> uploadList = new ArrayList<>();
                        uploadList.add(PictureActivity.getPath(data));
                        uploadFile(uploadList);
                        break;
                    // comma-separated file paths
                    case UploadDialog.REQ_FILE:
                        // The extra holds comma-separated paths, so "a.pdf,b.docx" gives two
                        // entries; if any entry fails the extension check, a toast is shown and
                        // the method returns before uploadFile, so none of the files is uploaded.
                        if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                            String[] fileData = data.getStringExtra("path").split(",");
                            if (fileData.length > 0) {
                                List<String> fileList = new ArrayList<>();
                                for (String fileInfo : fileData) {
                                    fileList.add(fileInfo);
                                    if (!FileUtils.checkFileExtension(fileInfo)) {
                                        Toast.makeText(this, getString(R.string.file_check_fail), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                uploadFile(fileList);
                            }
                        }
                    default:
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Uploads the first path, and from the success callback adds the result to the list chosen by
     * uploadType, removes that path and calls itself again, so files go up strictly one at a time.
     * For example, three paths make three uploads in a row and end with an empty list. The list
     * passed in is consumed, and since only success continues the chain, a failed upload leaves
     * the remaining paths unsent.
     */
    private void uploadFile(final List<String> imageList) {
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    if (uploadType == 0) {
                        adapter.addTag(fileInfo);
                    } else {
                        planAdapter.addTag(fileInfo);
                    }
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    /**
     * Checks name, member count, place, description, device and convention in that order; the
     * first empty field shows its own toast and nothing is sent.
     */
    private void save() {
        if (StringUtil.isEmpty(etName.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课名称");
            return;
        }
        if (StringUtil.isEmpty(etUserCount.getText().toString())) {
            CommonUtils.showToast("请设置最大选修/社团课成员");
            return;
        }
        if (StringUtil.isEmpty(etPlace.getText().toString())) {
            CommonUtils.showToast("请输入地点");
            return;
        }
        if (StringUtil.isEmpty(etDescribe.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课简介");
            return;
        }
        if (StringUtil.isEmpty(etDevice.getText().toString())) {
            CommonUtils.showToast("请输入设备资源预申请");
            return;
        }

        if (StringUtil.isEmpty(etConvention.getText().toString())) {
            CommonUtils.showToast("请输入选修/社团课公约");
            return;
        }

        RequestParams params = new RequestParams();
        // Sending the id ties the save to the course that was loaded.
        if (association != null) {
            params.put("id", association.getId());
        }
        params.put("Name", etName.getText().toString());
        params.put("describe", etDescribe.getText().toString());
        params.put("place", etPlace.getText().toString());
        params.put("Device", etDevice.getText().toString());
        params.put("Convention", etConvention.getText().toString());
        params.put("UserCount", etUserCount.getText().toString());
        // The teacher id comes from stored preferences, not from the form.
        params.put("teacherId", PreferenceUtil.getUserId());
        params.put("isAudit", stvIsAudit.getCheckBoxIsChecked());
        // Times use the same yyyy-MM-dd HH:mm format as the labels, and an unset time is sent as
        // an empty string.
        params.put("startTime", association.getStartTime() == null ? "" : StringUtil.dateToString(association.getStartTime(), "yyyy-MM-dd HH:mm"));
        params.put("endTime", association.getEndTime() == null ? "" : StringUtil.dateToString(association.getEndTime(), "yyyy-MM-dd HH:mm"));
        // Entries are indexed from 0 in list order, so two attachments produce FilePath[0],
        // FileName[0], FilePath[1] and FileName[1]; plan files use their own counter, also
        // starting from 0.
        if (fileInfoList != null) {
            int index = 0;
            for (FileInfo info : fileInfoList) {
                params.put("FilePath[" + index + "]", info.getPath());
                params.put("FileName[" + index + "]", info.getName());
                index++;
            }
        }
        if (planList != null) {
            int index = 0;
            for (FileInfo info : planList) {
                params.put("PlanFilePath[" + index + "]", info.getPath());
                params.put("PlanFileName[" + index + "]", info.getName());
                index++;
            }
        }

        httpClient.post("/Association/SaveAssociation", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // After the base handler's success handling, the broadcast lets
                // AssociationRefreshReceiver listeners reload before this screen closes.
                super.onSuccess(data, headers);
                AssociationRefreshReceiver.sendBroadcast(AssociationEditActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands this activity to addActivity on every resume; onDestroy makes the matching
        // removeActivity call.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Pairs with the register call in initView so the receiver does not outlive the screen.
        UploadSuccessReceiver.unregister(this, uploadReceiver);

    }

    /**
     * Empty override; pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}

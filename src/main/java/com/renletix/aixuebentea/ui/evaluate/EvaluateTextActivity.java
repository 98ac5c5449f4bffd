/*
 * Lets the user write a text evaluation for either a list of students or one school class, chosen
 * by an intent flag read in initView. Preset evaluation names are fetched on every onResume, and
 * tapping one appends its name to the comment box. Picked images are uploaded one at a time and
 * listed as attachments. tvSend posts the comment and the attachments to the student or the class
 * endpoint, and the screen closes on success. evaluateItemList and tagAdapter are filled in the
 * same order, so a tag's position also indexes the item list.
 */
package com.renletix.aixuebentea.ui.evaluate;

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
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateTextReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.evaluate.EvaluateType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateTextActivity extends BaseTitleBarActivity {
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etComment)
    EditText etComment;
    @Bind(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Holds only the item names, in the same order as evaluateItemList.
     */
    FlowTagAdapter tagAdapter;
    /**
     * Holds the uploaded FileInfo entries. The send methods read them back through
     * tfFile.getAdapter().
     */
    private AttachFlowAdapter fileAdapter;

    private List<EvaluateItem> evaluateItemList = new ArrayList<>();
    /**
     * Replaced by the intent's list in student mode. getPageTitle reads element 0, so in that mode
     * the list must not be empty.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    /**
     * Set only in class mode; in student mode it stays null.
     */
    private EvaluateSchoolClass evaluateSchoolClass;
    /**
     * Decides the page title, the tag type requested, the send endpoint and the mode passed to the
     * edit screen.
     */
    private boolean isEvaluateClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_text;
    }

    /**
     * 对学生进行点评
     */
    public static void actionStart(Context context, List<EvaluateStudent> studentList){
        // The cast to Serializable means the caller must pass a serializable list such as
        // ArrayList. No class flag is put, so initView reads false and takes the student path.
        Intent intent = new Intent(context, EvaluateTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) studentList);
        context.startActivity(intent);
    }

    /**
     * 对班级进行点评
     */
    public static void actionStart(Context context, EvaluateSchoolClass evaluateSchoolClass, boolean isEvaluateSchoolClass){
        Intent intent = new Intent(context, EvaluateTextActivity.class);
        // Goes under the same BUNDLE key as the student list; the flag tells initView which type
        // to cast it to.
        intent.putExtra(ConstantsUtil.BUNDLE, evaluateSchoolClass);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateSchoolClass);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Example: for students A, B and C the title is "您正在点评 A 等3人"; a single student gives only
        // the name, with no count.
        if (isEvaluateClass) {
            return "您正在点评" + " " + evaluateSchoolClass.getName();
        } else {
            String name = evaluateStudentList.get(0).getUserName();
            return "您正在点评" + " " + name + ((evaluateStudentList.size() > 1) ? (" 等" + evaluateStudentList.size() + "人") : "");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The flag must be read first because it decides whether the BUNDLE extra is cast to a
        // class or to a student list.
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        if (isEvaluateClass) {
            evaluateSchoolClass = (EvaluateSchoolClass) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        } else {
            evaluateStudentList = (List<EvaluateStudent>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        }
        List<FileInfo> files = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, files, true);
        // Nine matches maxSelectNum(9) in addImage.
        fileAdapter.setMaxCount(9);
        tfFile.setAdapter(fileAdapter);
        // Attachments start empty, so the attachment row starts hidden.
        setFileVisibility();

        tagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(tagAdapter);
        // With the checked mode set to none, tags do not toggle; a tap only edits the comment
        // text.
        ftlCourse.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlCourse.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The tag position can index evaluateItemList only because onSuccess fills both
                // lists in the same order.
                EvaluateItem evaluateItem = evaluateItemList.get(position);
                String comment = etComment.getText().toString();
                if (StringUtil.isEmpty(comment)) {
                    comment = evaluateItem.getName();
                } else {
                    // Example: with "Good" already in the box, tapping "Neat" gives "Good, Neat".
                    // Tapping the same tag twice appends it twice.
                    comment += ", " +evaluateItem.getName();
                }
                etComment.setText(comment);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeActivity in onDestroy.
        addActivity(this);
        // Reloading on every resume picks up tags added in EvaluateTextItemEditActivity once the
        // user returns here.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Selects which preset list the server returns. EvaluateTextItemEditActivity uses the same
        // choice.
        params.put("type", isEvaluateClass ? EvaluateType.SCHOOL_CLASS_TEXT : EvaluateType.TEXT);
        httpClient.post("/evaluate/GetEvaluateList", params, new HttpBaseHandler<List<EvaluateItem>>(this) {
            @Override
            public BaseResult<List<EvaluateItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<EvaluateItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateItem> data, Header[] headers) {
                // Clearing before adding replaces the list instead of growing it, since getData
                // runs on every resume.
                evaluateItemList.clear();
                evaluateItemList.addAll(data);
                tagAdapter.clearData();
                List<String> names = new ArrayList<>();
                for (EvaluateItem evaluateItem : evaluateItemList) {
                    names.add(evaluateItem.getName());
                }
                tagAdapter.addData(names);
                // An empty result hides the tag layout and shows tvNoData instead.
                if (tagAdapter.isEmpty()) {
                    ftlCourse.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    ftlCourse.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.imgPhoto, R.id.tvSend, R.id.imgEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgEdit:
                // Passes the mode so the edit screen lists and adds the same kind of tags.
                EvaluateTextItemEditActivity.actionStart(this, isEvaluateClass);
                break;
            case R.id.imgPhoto:
                addImage();
                break;
            case R.id.tvSend:
                if (isEvaluateClass) {
                    addEvaluateClass();
                } else {
                    addEvaluate();
                }
                break;
        }
    }

    private void addImage() {
        // The selection starts empty each time, so the picker opens with nothing preselected.
        // Request code 1 is matched in onActivityResult.
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil
                .getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(9)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other result code, does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        pathList.add(localMedia.getPath());
                    }
                    // The paths keep the order in which the picker returned them.
                    uploadFile(pathList);
                    break;
            }
        }
    }

    /**
     * Uploads the files one after another. It sends the head path, and on success adds the
     * returned path and name to fileAdapter, drops the head and recurses. It stops when the list
     * is empty or when addTag returns false; any paths still left are then not uploaded. The
     * passed list is changed in place.
     */
    private void uploadFile(final List<String> fileList) {
        if (fileList.size() > 0) {
            String filePath = fileList.get(0);
            UploadDialog.uploadFile(this, filePath, 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    boolean b = fileAdapter.addTag(fileInfo);
                    // Runs after each file, so the attachment row appears as soon as the first
                    // upload lands.
                    setFileVisibility();
                    if (b) {
                        fileList.remove(0);
                        uploadFile(fileList);
                    }

                }
            });
        }
    }

    /**
     * llFile is shown only while at least one attachment exists.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void addEvaluate() {
        RequestParams params = new RequestParams();
        int i = 0;
        long groupId = 0;
        // Each student becomes StudentIds[0], StudentIds[1], and so on. groupId ends up as the
        // last student's group.
        for (EvaluateStudent student : evaluateStudentList) {
            params.put("StudentIds[" + i + "]", student.getUserId());
            i++;
            groupId = student.getGroupId();
        }
        //没有学生或 groupId 为0时，不提交
        if (i == 0 || groupId == 0) {
            return;
        }
        params.put("GroupId", groupId);
        params.put("Type", EvaluateType.TEXT);
        // The relative fields are read from the first student only; the other students' values are
        // not sent.
        params.put("relativeId", evaluateStudentList.get(0).getRelativeId());
        params.put("relativeName", evaluateStudentList.get(0).getRelativeName());
        params.put("relativeType", evaluateStudentList.get(0).getRelativeType());
        params.put("relativeChildId", evaluateStudentList.get(0).getRelativeChildId());
        // RelativeDate is left out entirely when it is empty.
        if (StringUtil.isNotEmpty(evaluateStudentList.get(0).getRelativeDate())) {
            params.put("RelativeDate", evaluateStudentList.get(0).getRelativeDate());
        }
        // The comment is sent as typed; an empty comment is not blocked.
        params.put("Content", etComment.getText().toString());
        String key;
        // Example: two attachments become FilePath[0], FileName[0], FilePath[1] and FileName[1].
        for (int j = 0; j < tfFile.getAdapter().getCount(); j++) {
            FileInfo fileInfo = (FileInfo) tfFile.getAdapter().getItem(j);
            key = "FilePath[" + j + "]";
            params.put(key, fileInfo.getPath());
            key = "FileName[" + j + "]";
            params.put(key, fileInfo.getName());
        }
        AppHttpClient.getHttpClient(this).post("/evaluate/AddTextEvaluateRecord", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("评价成功");
                // The broadcast carrying the student list is sent only when the first student has
                // a nonzero relativeId.
                if (evaluateStudentList.size() > 0 && evaluateStudentList.get(0).getRelativeId() != 0) {
                    EvaluateTextReceiver.sendBroadcast(EvaluateTextActivity.this, evaluateStudentList);
                }
                // The screen closes only from onSuccess.
                finish();
            }
        });
    }

    private void addEvaluateClass() {
        RequestParams params = new RequestParams();
        // Class mode sends only the class id, the comment and the files, with no group or relative
        // fields.
        params.put("SchoolClassId", evaluateSchoolClass.getId());
        params.put("Content", etComment.getText().toString());
        String key;
        for (int j = 0; j < tfFile.getAdapter().getCount(); j++) {
            FileInfo fileInfo = (FileInfo) tfFile.getAdapter().getItem(j);
            key = "FilePath[" + j + "]";
            params.put(key, fileInfo.getPath());
            key = "FileName[" + j + "]";
            params.put(key, fileInfo.getName());
        }
        AppHttpClient.getHttpClient(this).post("/evaluate/SaveSchoolClassTextEvaluate", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                CommonUtils.showToast("评价成功");
                // Closes once the server accepts the class evaluation.
                finish();
            }
        });
    }
}

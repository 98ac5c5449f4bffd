/*
 * Lets the user create a learning material, or edit one passed in the intent, and posts it to the
 * server. initView fills the form from the passed material; with none, it starts with one blank
 * item, the user's stored subject and the description "无". Subject and grades are chosen through
 * dialogs, and selected grades appear as tags through setGrade. showFile records which item is
 * being filled and opens a source chooser. The picker's result comes back in onActivityResult,
 * which either uploads files one by one through uploadFile or writes a resource or course
 * reference into that item. save validates the form, joins the grade codes, serializes the items
 * to JSON and posts them, then broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.learnmeterial.LearnMeterialItemAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.boardcastreceiver.LearnMeterialListRefreshReceiver;
import com.renletix.aixuebentea.dialog.GradeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.dialog.learnmeterial.LearnMeterialItemFileDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.lesson.SelectResourceFileActivity;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学案添加
 */
public class LearnMeterialAddActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.tfGrade)
    FlowTagLayout tfGrade;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Created on the first showFile call and reused afterwards; its listener is replaced on every
     * call.
     */
    LearnMeterialItemFileDialog fileDialog;
    LearnMeterial learnMeterial;
    /**
     * Holds the names of the selected grades shown as tags in tfGrade.
     */
    private FlowTagAdapter flowTagAdaptera;

    /**
     * The list the item adapter displays. showFile reassigns this field to the list it is given,
     * and result handlers write into itemList at position.
     */
    List<LearnMeterialItem> itemList = new ArrayList<>();
    private LearnMeterialItemAdapter itemAdapter;
    private Subject selectSubject;
    List<Subject> subjectList = new ArrayList<>();
    GradeDialog gradeDialog;
    /**
     * The grades currently chosen; the same list object is handed to GradeDialog, and save reads
     * it to build the grade codes.
     */
    List<Grade> selectGradeList = new ArrayList<>();
    /**
     * Index of the item whose file is being chosen; set by showFile and read when a picker or
     * upload returns.
     */
    int position = 0;

    /**
     * Request codes for the resource and course pickers; the image, video and file browser pickers
     * use the literals 1, 2 and 6.
     */
    private final int REQ_RESOURCE = 10001;
    private final int REQ_COURSE = 10002;

    /**
     * Pass null to open the screen for adding, or an existing material to edit it; the material
     * travels as a Serializable extra.
     */
    public static void actionStart(Context context, LearnMeterial learnMeterial) {
        Intent intent = new Intent(context, LearnMeterialAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, learnMeterial);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnmeterial_add;
    }

    @Override
    protected String getPageTitle() {
        // Shows the add title when no material was passed and the edit title otherwise.
        if (learnMeterial == null) {
            return getString(R.string.learn_meterial_add);
        } else {
            return getString(R.string.learn_meterial_edit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when actionStart was given null, which puts the screen in add mode.
        learnMeterial = (LearnMeterial) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        subjectList = PreferenceUtil.getSubject();
        flowTagAdaptera = new FlowTagAdapter(this);
        tfGrade.setAdapter(flowTagAdaptera);

        itemAdapter = new LearnMeterialItemAdapter(this, itemList);
        listView.setAdapter(itemAdapter);
        if (learnMeterial != null) {
            stvTitle.setCenterEditString(learnMeterial.getName());
            selectSubject = new Subject(learnMeterial.getSubjectCode(), learnMeterial.getSubjectName());
            stvSubject.setRightString(selectSubject.getName());
            mletDescription.setContentText(learnMeterial.getDescribe());
            List<Grade> gradeList = PreferenceUtil.getGrade();
            // Splits the stored codes on commas, so "3,4" gives ["3", "4"] for the membership test
            // below.
            List<String> storedCodes = Arrays.asList(learnMeterial.getGradeCode().split(","));

            for (Grade g : gradeList) {
                // getGradeCode() holds the comma-joined codes that save() writes. A grade is
                // preselected when its code is one of those codes.
                if (storedCodes.contains(g.getCode())) {
                    g.setSelected(true);
                    selectGradeList.add(g);
                }
            }
            setGrade();
            // Copies the material's items into the adapter's list rather than replacing it, so the
            // adapter keeps showing the same list object.
            itemList.addAll(learnMeterial.getItemList());
            itemAdapter.notifyDataSetChanged();
        } else {
            // A new material starts with one empty item; save rejects it until that item has a
            // name.
            itemList.add(new LearnMeterialItem());
            itemAdapter.notifyDataSetChanged();
            String code = PreferenceUtil.getUserSubject();
            // No break, so if several subjects share the stored code the last one wins; with no
            // match the subject stays unset.
            for (Subject subject : subjectList) {
                if (subject.getCode().equals(code)) {
                    selectSubject = subject;
                }
            }

            if (selectSubject != null) {
                stvSubject.setRightString(selectSubject.getName());
            }
            mletDescription.setContentText("无");
        }
    }

    @OnClick({R.id.llSave, R.id.stvGrade, R.id.stvSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择学科
            case R.id.stvSubject:
                // names is parallel to subjectList. The current subject is matched by name, and
                // with no match selectIndex stays 0, so the first subject is highlighted.
                String[] names = new String[subjectList.size()];
                int selectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    names[i] = subjectList.get(i).getName();
                    if (selectSubject != null && selectSubject.getName() != null && selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_subject),
                        names,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a which outside the subject list.
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Only updates when a different subject code was picked, so
                                // picking the current one changes nothing.
                                if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getName());
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            //选择年级
            case R.id.stvGrade:
                // The dialog is built once with selectGradeList; later opens resync it with the
                // current selection before showing.
                if (gradeDialog == null) {
                    gradeDialog = new GradeDialog(mContext, selectGradeList);
                } else {
                    gradeDialog.setSelectedGradeList(selectGradeList);
                }

                gradeDialog.setOnSelectGradeListener(new GradeDialog.OnSelectGradeListener() {
                    @Override
                    public void onSelectGrade(List<Grade> gradeList) {
                        // Refills the list in place so that save and later dialog opens read the
                        // same object.
                        selectGradeList.clear();
                        selectGradeList.addAll(gradeList);
                        setGrade();
                    }
                });
                gradeDialog.show();
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    private void setGrade() {
        // Old tags are cleared first, so the tags always mirror the current selection. An empty
        // selection hides the tag layout.
        flowTagAdaptera.clearData();
        if (selectGradeList != null) {
            List<String> items = new ArrayList<>();

            for (Grade g : selectGradeList) {
                items.add(g.getName());
            }
            flowTagAdaptera.addTags(items);
            if (items.size() > 0) {
                tfGrade.setVisibility(View.VISIBLE);
            } else {
                tfGrade.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Records the target list and item index, then opens the source chooser. Each option dismisses
     * the chooser and starts a picker whose request code selects the branch in onActivityResult: 1
     * image, 2 video, 6 file browser, REQ_RESOURCE, REQ_COURSE.
     */
    public void showFile(List<LearnMeterialItem> learnMeterialItems, int position) {
        this.itemList = learnMeterialItems;
        this.position = position;
        if (fileDialog == null) {
            fileDialog = new LearnMeterialItemFileDialog(mContext);
        }

        fileDialog.setOnSelectListener(new LearnMeterialItemFileDialog.OnSelectListener() {
            @Override
            public void onSelectImage() {
                fileDialog.dismiss();
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                // An empty preselection with maxSelectNum(1) means the image result holds at most
                // one path.
                ImageSelectorUtil.getPictureSelector(LearnMeterialAddActivity.this).selectionMedia(selectList)
                        .previewImage(false)
                        //open camera
                        .isCamera(true)
                        //设置最大选择图片数目
                        .maxSelectNum(1)
                        .forResult(1);
            }

            @Override
            public void onSelecVideo() {
                fileDialog.dismiss();
                VideoFileActivity.actionStartForResult(LearnMeterialAddActivity.this, 2);

            }

            @Override
            public void onSelectBrower() {
                fileDialog.dismiss();
                FileBrowserActivity.actionStartForResult(LearnMeterialAddActivity.this, 6);

            }

            @Override
            public void onSelectResource() {
                fileDialog.dismiss();
                SelectResourceFileActivity.actionStartForResult(LearnMeterialAddActivity.this, null, REQ_RESOURCE);

            }

            @Override
            public void onSelectCourse() {
                fileDialog.dismiss();
                // An empty list means no course starts out selected.
                ArrayList<Course> selectCourseList = new ArrayList<>();
                SelectCourseActivity.actionStartForResult(LearnMeterialAddActivity.this, selectCourseList, true, REQ_COURSE);

            }
        });
        fileDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here and leaves the item unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // 图片选择结果回调
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                List<String> imageList = new ArrayList<>();
                for (LocalMedia media : localMedias) {
                    imageList.add(media.getPath());
                }
                uploadFile(imageList);
                break;
            case 2:
                imageList = new ArrayList<>();
                imageList.add(VideoFileActivity.getPath(data));
                uploadFile(imageList);
                break;
            case 6:
                // The file browser result may carry several paths; uploadFile handles them in
                // order.
                imageList = FileManagerActivity.getPathList(data);
                uploadFile(imageList);
                break;
            case REQ_RESOURCE:
                final FileInfo fileInfo = (FileInfo) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (fileInfo != null) {
                    // A chosen resource file becomes item type 2 and takes the file's name and
                    // path.
                    itemList.get(position).setItemType(2);
                    itemList.get(position).setName(fileInfo.getName());
                    itemList.get(position).setFilePath(fileInfo.getPath());
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            case REQ_COURSE:
                List<Course> courseList = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (courseList != null && courseList.size() > 0) {
                    Course selectCourse = courseList.get(0);
                    // A course with a nonzero type is stored by id with the item type shifted by
                    // 2: courseType 1 with id 57 gives itemType 3 and filePath "57". Type 0 is
                    // stored like a resource file, with type 2 and the course's file path.
                    if (selectCourse.getCourseType() != 0) {
                        itemList.get(position).setItemType(selectCourse.getCourseType() + 2);
                        itemList.get(position).setName(selectCourse.getName());
                        itemList.get(position).setFilePath(selectCourse.getId() + "");
                    } else {
                        itemList.get(position).setItemType(2);
                        itemList.get(position).setName(selectCourse.getName());
                        itemList.get(position).setFilePath(selectCourse.getFilePath());
                    }

                    itemAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    //上传文件
    private void uploadFile(final List<String> imageList) {
        // Ends the chain once every path has been uploaded, and also covers an empty result.
        if (imageList.size() <= 0) {
            return;
        }
        // Uploads only the first remaining path. Each success writes the returned path into the
        // same item as type 1, removes that path and recurses. With two paths, the second upload
        // overwrites the first on the item. The item's name is left as typed.
        UploadDialog.uploadFile(
                this,
                imageList.get(0),
                16,
                new UploadDialog.UploadSuccessListener() {
                    @Override
                    public void uploadSuccess(UploadResult uploadResult) {
                        itemList.get(position).setFilePath(uploadResult.getPath());
                        itemList.get(position).setItemType(1);
                        itemAdapter.notifyDataSetChanged();
                        imageList.remove(0);
                        uploadFile(imageList);
                    }
                });
    }


    /**
     * Checks run in order (name, subject, grades, description, items). The first failure shows a
     * toast and returns before any request is made.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入名称");
            return;
        }
        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return;
        }
        if (selectGradeList.size() == 0) {
            CommonUtils.showToast("请选择年级");
            return;
        }
        // Joins codes with commas, so grades "3" and "4" give "3,4", the form initView splits
        // again.
        String gradeCodes = "";
        for (Grade grade : selectGradeList) {
            if (gradeCodes.length() == 0) {
                gradeCodes += grade.getCode();
            } else {
                gradeCodes += "," + grade.getCode();
            }
        }

        if (mletDescription.getContentText().length() == 0) {
            CommonUtils.showToast("请输入学材介绍");
            return;
        }
        // checkItem returns a 0-based index, so an unnamed first item gives the message for item
        // 1.
        if (checkItem() != -1) {
            CommonUtils.showToast("请输入学材项" + (checkItem() + 1) + "名称");
            return;
        }
        RequestParams params = new RequestParams();
        // Id is sent only when editing an existing material; a new one is posted without it.
        if (learnMeterial != null) {
            params.put("Id", learnMeterial.getId());
        }
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("subjectCode", selectSubject.getCode());
        params.put("describe", mletDescription.getContentText());
        params.put("gradecode", gradeCodes);
        // The whole item list, including each item's type, name and file path, is sent as one JSON
        // string.
        String json = JSON.toJSONString(itemList);
        params.put("items", json);

        httpClient.post("/learnmeterial/SaveMeterial", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                // The TypeReference keeps the generic BaseResult<Long> type so fastjson can build
                // the Long payload.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long key, Header[] headers) {
                super.onSuccess(key, headers);
                CommonUtils.showToast("保存成功");
                LearnMeterialListRefreshReceiver.sendBroadcast(LearnMeterialAddActivity.this);
                finish();
            }
        });

    }

    /**
     * Returns the index of the first item with an empty name, or -1 when every item has one,
     * including when the list is empty.
     */
    private int checkItem() {
        for (int i = 0; i < itemList.size(); i++) {
            if (StringUtil.isEmpty(itemList.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}

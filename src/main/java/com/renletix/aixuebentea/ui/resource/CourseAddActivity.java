/*
 * Screen for creating or editing a micro-course record; the id extra decides which. A nonzero id
 * loads the record from /course/Detail and fills the form. A zero id presets subject, folder, node
 * and a default description. The file and cover rows open pickers with request codes 2 and 1,
 * upload the chosen item through UploadDialog and keep the returned server path in filePath or
 * picPath. The folder and node dialogs share selectFolder and node, and a system-category choice
 * on either side is copied to the other so both name the same entry. save posts the form to
 * /course/save, broadcasts a resource update and hands the new id back in a result Intent.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课添加
 */
public class CourseAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvPic)
    SuperTextView stvPic;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.stvRotate)
    SuperTextView stvRotate;
    /**
     * Folder sent as FolderId. Null means no folder is chosen, and save accepts that only when
     * sharing is switched on.
     */
    private Folder selectFolder;
    private FolderDialog folderDialog;
    /**
     * Server-relative path of the uploaded video. Empty means nothing is uploaded, and the clear
     * icon resets it to empty. The resource root URL is prefixed to it to open or download the
     * file.
     */
    private String filePath = "";
    private String picPath = "";
    /**
     * Record id taken from the launching Intent. Zero means a new course, and the value is sent as
     * id on save either way.
     */
    private long id;
    private Course course;
    private NodeDialog nodeDialog;
    private TreeData node;
    /**
     * Passed to FolderDialog and NodeDialog when each is first built. It becomes 1 once
     * setNodeAndFolder finds a system category. A dialog that already exists keeps the value it
     * was built with, because refreshTree only receives the selection.
     */
    private int showFlag = 2;
    /**
     * Labels and degree values share indexes. For example, picking the third label (index 2) makes
     * save send Rotate=180.
     */
    String[] rotateList = new String[]{"不旋转", "90度", "180度", "270度"};
    int[] rotateValueList = {0, 90, 180, 270};
    /**
     * Index into both rotation arrays. The dialog callback stores only values below
     * rotateList.length, so the lookup in save stays in range.
     */
    private int selectRotateIndex = 0;

    /**
     * Edit entry point. Only the id is passed, so folder, node and the other fields come from the
     * loaded record.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * New-course entry point with a preset node. A system-category node also presets the folder in
     * setNodeAndFolder.
     */
    public static void actionStart(Context context, TreeData node) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        context.startActivity(intent);
    }

    /**
     * Same as the folder entry point, but the caller gets the saved course back. context must be
     * an Activity, or the cast throws ClassCastException.
     */
    public static void actionStartForResult(Context context, Folder folder, int requestCode) {
        Intent intent = new Intent(context, CourseAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_add;
    }

    @Override
    protected String getPageTitle() {
        if (id != 0) {
            return getString(R.string.resource_course_edit);
        }
        return getString(R.string.resource_course_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three extras are optional. A missing one leaves id at 0, or the folder or node null.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        node = (TreeData) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);
        // Edit mode hides the rotate row until a new file is uploaded. The form is filled later,
        // asynchronously, by the getData callback.
        if (id != 0) {
            stvRotate.setVisibility(View.GONE);
            getData();
        } else {
            List<Subject> subjects = PreferenceUtil.getSubject();
            String subject = PreferenceUtil.getUserSubject();
            //默认选中科目
            for (Subject data : subjects) {
                if (data.getCode().equals(subject)) {
                    stvSubject.setRightString(data.getName());
                }
            }
            setNodeAndFolder();
            mletDescription.setContentText("无");
        }
        // The right text opens the uploaded file when there is one. Otherwise it behaves like a
        // tap on the row and opens the picker.
        stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(filePath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + filePath);
                } else {
                    stvFile.performClick();
                }

            }
        });
        // The right icon clears the upload when there is one, resetting only the row status and
        // the local path. Otherwise it opens the picker.
        stvFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(filePath)) {
                    setStatus(stvFile, false);
                    filePath = "";
                } else {
                    stvFile.performClick();
                }
            }
        });
        // Same open-or-pick behaviour for the cover image, based on picPath.
        stvPic.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(picPath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + picPath);
                } else {
                    stvPic.performClick();
                }
            }
        });
        stvPic.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(picPath)) {
                    setStatus(stvPic, false);
                    picPath = "";
                } else {
                    stvPic.performClick();
                }
            }
        });
    }

    /**
     * 设置节点或目录
     */
    private void setNodeAndFolder() {
        // Called for new courses from initView and for edits at the end of setData. That means
        // course is always set here whenever id is nonzero.
        if (selectFolder != null) {
            stvFolder.setRightString(selectFolder.getName());
        }
        if (node != null) {
            stvNode.setRightString(node.getTitle());
            // For a new course, id == 0 short-circuits, so course is never read and the switch
            // starts checked. For an edit, the switch follows the record.
            stvShare.setSwitchIsChecked(id == 0 || course.isShare()); //设置节点默认设置为共享
        }
        //系统分类的目录和节点保持一致
        if (selectFolder != null && selectFolder.isSystemCategory()) {
            node = new TreeData();
            node.setId(selectFolder.getId());
            node.setTitle(selectFolder.getName());
            node.setPath(selectFolder.getPath());
            node.setIsSystemCategory(true);
            showFlag = 1;
            stvNode.setRightString(selectFolder.getName());
        } else if (node != null && node.isSystemCategory()) {
            selectFolder = new Folder();
            selectFolder.setId(node.getId());
            selectFolder.setName(node.getTitle());
            selectFolder.setPath(node.getPath());
            selectFolder.setIsSystemCategory(true);
            showFlag = 1;
            stvFolder.setRightString(node.getTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 comes from the cover picker in onClick. Only the first item is
                // used, because that picker allows a single selection.
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    UploadDialog.uploadFile(this, selectList.get(0).getPath(), 1, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            setStatus(stvPic, true);
                            // picPath is replaced only inside the success callback, so the
                            // previous cover stays until an upload reports success.
                            picPath = uploadResult.getPath();
                        }
                    });
                    break;
                // Request code 2 comes from VideoFileActivity, which stvFile starts.
                case 2:
                    String path = VideoFileActivity.getPath(data);
                    UploadDialog.uploadFile(this, path, 1, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            setStatus(stvFile, true);
                            filePath = uploadResult.getPath();

                            // The uploaded file's name overwrites any name the user typed. The
                            // rotate row appears, including in edit mode where initView hid it.
                            stvName.setCenterEditString(uploadResult.getName());
                            stvRotate.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
            }
        }
    }

    @OnClick({R.id.stvFolder, R.id.stvFile, R.id.stvPic, R.id.llSave, R.id.stvNode, R.id.stvRotate})
    public void onClick(View v) {
        // The view's id selects the action. These ids match the listeners registered in the
        // ViewBinder.
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvFolder:
                // The dialog is built once and reused, and later opens only refresh its tree to
                // the current folder. The listener is replaced on each open.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        if (folder != null) {
                            selectFolder = folder;
                            stvFolder.setRightString(folder.getName());
                            //如果是系统分类
                            if (selectFolder.isSystemCategory()) {
                                node = new TreeData();
                                node.setId(selectFolder.getId());
                                node.setTitle(selectFolder.getName());
                                node.setPath(selectFolder.getPath());
                                node.setIsSystemCategory(selectFolder.isSystemCategory());
                                stvNode.setRightString(selectFolder.getName());
                            } else {
                                //如果之前的是系统分类，则清空数据
                                if (node != null && node.isSystemCategory()) {
                                    node = null;
                                    stvNode.setRightString("");
                                }

                            }
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvFile:
                VideoFileActivity.actionStartForResult(mContext, 2);
                break;
            case R.id.stvPic:
                // The preselection list is empty, so the picker never marks the current cover. The
                // result returns to onActivityResult with request code 1.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(1);
                break;
            case R.id.stvNode:
                if (nodeDialog == null) {
                    // Built once with the user's grade and the showFlag in effect at that moment.
                    // Later opens only refresh the selected node.
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false, true, false);
                } else {
                    nodeDialog.refreshTree(node);
                }
                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData nodeVar) {
                        // Mirrors the folder logic. A system node makes the folder the same entry,
                        // and an ordinary node clears the folder only when it was a system mirror.
                        node = nodeVar;
                        stvNode.setRightString(node.getTitle());
                        if (node.isSystemCategory()) {
                            selectFolder = new Folder();
                            selectFolder.setId(node.getId());
                            selectFolder.setName(node.getTitle());
                            selectFolder.setPath(node.getPath());
                            selectFolder.setIsSystemCategory(node.isSystemCategory());
                            stvFolder.setRightString(node.getTitle());
                        } else {
                            //如果之前的是系统分类，则清空数据
                            if (selectFolder != null && selectFolder.isSystemCategory()) {
                                selectFolder = null;
                                stvFolder.setRightString("");
                            }
                        }
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvRotate:
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.please_select_rotate),
                        rotateList, selectRotateIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An index past the list is ignored, so selectRotateIndex stays
                                // valid for rotateValueList as well.
                                if (which >= rotateList.length) {
                                    return;
                                }
                                selectRotateIndex = which;
                                stvRotate.setRightString(rotateList[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The handler parses the body into BaseResult<Course>. On success it stores the record and
        // fills the form.
        httpClient.post("/course/Detail", params, new HttpBaseHandler<Course>(this) {
            @Override
            public BaseResult<Course> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course course, Header[] headers) {
                // Stored so that save can read its subject name and setNodeAndFolder its share
                // flag.
                CourseAddActivity.this.course = course;
                setData();
            }
        });
    }

    private void setData() {
        if (course != null) {
            stvName.setCenterEditString(course.getName());
            // Rebuilt from the record's folder fields, with the record's system flag.
            selectFolder = new Folder();
            selectFolder.setId(course.getFolderId());
            selectFolder.setName(course.getFolderName());
            selectFolder.setPath(course.getFolderPath());
            selectFolder.setIsSystemCategory(course.isSystemCategory());

            stvFolder.setRightString(course.getFolderName());
            stvSubject.setRightString(course.getSubjectName());
            // A loaded course is always shown as having its file uploaded. The cover is marked
            // only when coursePic is non-empty.
            setStatus(stvFile, true);
            filePath = course.getFilePath();
            if (StringUtil.isNotEmpty(course.getCoursePic())) {
                setStatus(stvPic, true);
                picPath = course.getCoursePic();
            }
            mletDescription.setContentText(course.getDescription());
            if (StringUtil.isNotEmpty(course.getNodeName())) {
                stvNode.setRightString(course.getNodeName());
                // A node is recreated only when the record names one. It takes the same system
                // flag the folder got.
                node = new TreeData(course.getNodeId(), course.getNodeName(), course.getNodePath());
                node.setIsSystemCategory(course.isSystemCategory());
            }
            stvShare.setSwitchIsChecked(course.isShare());
            // Runs after selectFolder and node are both set, so a system category on either side
            // is mirrored to the other.
            setNodeAndFolder();
        }
    }

    private void save() {
        // A folder is required unless the course is shared. For example, with no folder and
        // sharing off, a toast shows and nothing is sent. With no folder and sharing on, save
        // sends FolderId 0 and isSystemCategory false.
        if (selectFolder == null && !stvShare.getSwitchIsChecked()) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", stvName.getCenterEditValue());
        params.put("FolderId", selectFolder == null ? 0 : selectFolder.getId());
        params.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());
        params.put("FilePath", filePath);
        params.put("Description", mletDescription.getContentText());
        // A loaded course keeps the subject it shows. A new one takes the user's subject.
        params.put("SubjectCode", PreferenceUtil.getSubjectCode(course != null ? course.getSubjectName() : null));
        params.put("CoursePic", picPath);
        // NodeId is left out when no node is chosen or when its id is 0.
        if (node != null && node.getId() != 0) {
            params.put("NodeId", node.getId());
        }
        params.put("IsShare", stvShare.getSwitchIsChecked());
        // Sends degrees, not the index: index 1 becomes 90.
        params.put("Rotate", rotateValueList[selectRotateIndex]);

        // The server replies with the saved course id as a Long.
        httpClient.post("/course/save", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                CommonUtils.showToast(getString(R.string.tip_operation_success));
                // Screens listening for resource updates are notified before the result is
                // returned and the screen closes.
                UpdateResourceReceiver.sendBroadcast(mContext);
                // Only id, name, folder id and file path go back to the caller, under BUNDLE.
                Course course = new Course();
                course.setId(result);
                course.setName(stvName.getCenterEditValue());
                course.setFolderId(selectFolder == null ? 0 : selectFolder.getId());
                course.setFilePath(filePath);
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, course);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Switches a row between uploaded (confirm text, clear icon, blue) and empty (add text and
     * icon, explanatory colour). The icon matches what the right-image listener does on the next
     * tap.
     */
    private void setStatus(SuperTextView superTextView, boolean isUpload) {
        if (isUpload) {
            superTextView.setRightString(getString(R.string.upload_sure));
            superTextView.setRightIcon(R.drawable.icon_clear);
            superTextView.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            superTextView.setRightString(getString(R.string.upload_no));
            superTextView.setRightIcon(R.drawable.add);
            superTextView.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, not only once, and is paired with removeActivity in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

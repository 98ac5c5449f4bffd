/*
 * Screen that creates or edits one learn package: its name, subject, folder, knowledge node, share
 * switch, rich content, exam content, linked courses and linked resources. An id extra other than
 * 0 means edit mode, where getData posts to /learnpackage/Detail and setData fills the views and
 * selection lists from the reply. Otherwise a blank Resource is made, the user's subject is shown
 * and any folder or node passed in is applied. Taps open dialogs or picker activities, and their
 * results replace the shared state (selectFolder, node, the lists, the resource's content) and
 * redraw that section. save sends it all as indexed form fields to /learnpackage/save, then closes
 * the screen and broadcasts an update.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.LearnPackageCourse;
import com.renletix.aixuebentea.model.resource.LearnPackageDetail;
import com.renletix.aixuebentea.model.resource.LearnPackageResource;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.ui.task.SelectResourceActivity;
import com.renletix.aixuebentea.ui.task.SetTaskExamActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LearnPackageAddActivity extends BaseTitleBarActivity {
    /**
     * These view fields are set by the ViewBinder and are null before bind and after unbind.
     */
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llExam)
    LinearLayout llExam;
    /**
     * 0 for a new package, or the server id when editing. It picks the page title and is sent as
     * "id" on save.
     */
    private long id;
    /**
     * The chosen folder, or null. When it is null, save sends FolderId 0 and only goes ahead if
     * the share switch is on.
     */
    private Folder selectFolder;
    /**
     * The chosen knowledge node. It is sent as NodeId only when it is not null.
     */
    private TreeData node;
    private FolderDialog folderDialog;
    private NodeDialog nodeDialog;
    /**
     * The package being edited, holding its content, exam content, subject name and word file. It
     * stays null in edit mode until the detail reply arrives, and until then the content and exam
     * taps do nothing and save stops early.
     */
    private Resource resource;
    private List<Course> selectCourseList = new ArrayList<>();
    private List<Resource> selectResourceList = new ArrayList<>();
    /**
     * Exam items, replaced wholesale by a REQ_EXAM result and sent as four indexed keys per item
     * on save.
     */
    private List<TaskExamItem> learnPackageExamItemList = new ArrayList<>();
    FlowTagAdapter courseTagAdapter;
    FlowTagAdapter resourceTagAdapter;
    /**
     * These request codes tell onActivityResult which picker has returned.
     */
    private final int REQ_CONTENT = 1001;
    private final int REQ_COURSE = 1002;
    private final int REQ_RESOURCE = 1003;
    private final int REQ_EXAM = 1004;
    private LearnPackageDetail learnPackageDetail;
    /**
     * Passed to both dialogs. It starts at 2 and setNodeAndFolder sets it to 1 when a
     * system-category folder or node is applied. Each dialog reads it only when first created, so
     * a later change does not reach a dialog that already exists.
     */
    private int showFlag = 2;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Opens the screen in edit mode for this id. Each overload puts a single extra, so initView
     * reads the other two as 0 or null.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, LearnPackageAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Opens a new package with this folder preselected.
     */
    public static void actionStart(Context context, Folder folder) {
        Intent intent = new Intent(context, LearnPackageAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
        context.startActivity(intent);
    }

    /**
     * Opens a new package with this node preselected.
     */
    public static void actionStart(Context context, TreeData node) {
        Intent intent = new Intent(context, LearnPackageAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads id, which initView copies from the intent; 0 gives the add title.
        if (id != 0) {
            return getString(R.string.resource_learnpackage_edit);
        }
        return getString(R.string.resource_learnpackage_add);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnpackage_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0 when the intent has no id extra, which selects the add branch below.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        selectFolder = (Folder) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
        node = (TreeData) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);

        courseTagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(courseTagAdapter);

        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(resourceTagAdapter);

        if (id != 0) {
            // The views are filled later, in the detail request's success callback.
            getData();
        } else {
            resource = new Resource();
            List<Subject> subjects = PreferenceUtil.getSubject();
            String subjectCode = PreferenceUtil.getUserSubject();
            // Shows the name of the subject whose code equals the user's subject code. If none
            // matches the field stays blank, and if several match the last one wins.
            for (Subject subject : subjects) {
                if (subject.getCode().equals(subjectCode)) {
                    stvSubject.setRightString(subject.getName());
                }
            }
            setNodeAndFolder();
        }
    }

    /**
     * Shows the preset folder and node, and when either is a system category builds the other from
     * it with the same id, name and path, so both point at the same category. If both are system
     * categories, the folder wins.
     */
    private void setNodeAndFolder() {
        if (selectFolder != null) {
            stvFolder.setRightString(selectFolder.getName());
        }

        if (node != null) {
            stvNode.setRightString(node.getTitle());
            // The switch starts checked for a new package (id 0), and when editing it follows the
            // loaded resource's share flag. This only happens when a node is present.
            stvShare.setSwitchIsChecked(id == 0 || resource.isShare());
        }

        // Example: a system-category folder with id 7 and path P gives node id 7, title equal to
        // the folder name and path P, shows that name in stvNode and sets showFlag to 1.
        if (selectFolder != null && selectFolder.isSystemCategory()) {
            node = new TreeData();
            node.setId(selectFolder.getId());
            node.setTitle(selectFolder.getName());
            node.setPath(selectFolder.getPath());
            node.setIsSystemCategory(selectFolder.isSystemCategory());
            showFlag = 1;

            stvNode.setRightString(selectFolder.getName());
        } else if (node != null && node.isSystemCategory()) {
            selectFolder = new Folder();
            selectFolder.setId(node.getId());
            selectFolder.setName(node.getTitle());
            selectFolder.setPath(node.getPath());
            selectFolder.setIsSystemCategory(node.isSystemCategory());
            showFlag = 1;

            stvFolder.setRightString(node.getTitle());
        }

    }

    /**
     * One handler for every tap, dispatched on the view id; the binder routes each listener here.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvCourse, R.id.stvFolder, R.id.stvExam, R.id.stvNode, R.id.stvResource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFolder:
                // The dialog is reused, and refreshTree re-syncs it with the current selectFolder
                // instead of building a new one.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is set again on every open and writes its choice back into
                // selectFolder and node.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());

                        // Picking a system-category folder forces the node to that same category.
                        // Picking an ordinary folder while the node was a system category clears
                        // the node, so a stale pairing cannot be saved.
                        if (selectFolder.isSystemCategory()) {
                            node = new TreeData();
                            node.setId(selectFolder.getId());
                            node.setTitle(selectFolder.getName());
                            node.setPath(selectFolder.getPath());
                            node.setIsSystemCategory(selectFolder.isSystemCategory());

                            stvNode.setRightString(selectFolder.getName());
                        } else if (node != null && node.isSystemCategory()) {
                            node = null;
                            stvNode.setRightString("");
                        }
                    }
                });
                folderDialog.show();
                break;
            case R.id.stvNode:
                if (nodeDialog == null) {
                    nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false, true, false);
                } else {
                    // The dialog built on the first tap is reused and is only re-synced with the
                    // current node.
                    nodeDialog.refreshTree(node);
                }

                nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
                    @Override
                    public void onSelectNode(TreeData treeData) {
                        node = treeData;
                        stvNode.setRightString(node.getTitle());

                        // Same rule as for folders: a system-category node forces the folder to
                        // match, and an ordinary node clears a system-category folder.
                        if (node.isSystemCategory()) {
                            selectFolder = new Folder();
                            selectFolder.setId(node.getId());
                            selectFolder.setName(node.getTitle());
                            selectFolder.setPath(node.getPath());
                            selectFolder.setIsSystemCategory(node.isSystemCategory());

                            stvFolder.setRightString(node.getTitle());
                        } else if (selectFolder != null && selectFolder.isSystemCategory()) {
                            selectFolder = null;
                            stvFolder.setRightString("");
                        }
                    }
                });
                nodeDialog.show();
                break;
            case R.id.stvContent:
                // The content editor gets the current content and returns the new text under
                // REQ_CONTENT.
                if (resource != null) {
                    SetLearnPlanContentActivity.actionStartForResult(this, resource.getContent(), REQ_CONTENT);
                }
                break;
            case R.id.stvCourse:
                // Passes the current course selection and folder; the picker's list comes back
                // under REQ_COURSE.
                SelectCourseActivity.actionStartForResult(this, selectCourseList, selectFolder, REQ_COURSE);
                break;
            case R.id.stvExam:
                if (resource != null) {
                    // Passes both the exam content and the current exam items, and both come back
                    // together under REQ_EXAM.
                    SetTaskExamActivity.actionStartForResult(this, resource.getExamContent(), learnPackageExamItemList, REQ_EXAM);
                }
                break;
            case R.id.stvResource:
                SelectResourceActivity.actionStartForResult(this, selectResourceList, selectFolder, REQ_RESOURCE);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves all state unchanged. Each case
     * stores the returned value and then redraws its section.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // Writes into resource. That field is set here, because the content picker is
                    // only started while resource is not null.
                    resource.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_COURSE:
                    // The returned list replaces the old one entirely. Its type is only assumed by
                    // this unchecked cast.
                    selectCourseList = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setCourse();
                    break;
                case REQ_RESOURCE:
                    selectResourceList = (List<Resource>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setResource();
                    break;
                case REQ_EXAM:
                    // The exam result carries two extras: the item list and the exam content
                    // string.
                    learnPackageExamItemList = (List<TaskExamItem>) data.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
                    resource.setExamContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setExamContent();
                    break;
            }
        }
    }

    /**
     * Posts the package id. On success it keeps the whole detail for setData and uses its package
     * as resource.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/learnpackage/Detail", params, new HttpBaseHandler<LearnPackageDetail>(this) {

            @Override
            public BaseResult<LearnPackageDetail> getBaseResult(String responseBodyStr) {
                // The TypeReference keeps the generic type, so the data is parsed as
                // LearnPackageDetail and not as a plain map.
                return JSON.parseObject(responseBodyStr, new TypeReference<BaseResult<LearnPackageDetail>>() {
                });
            }

            @Override
            public void onSuccess(LearnPackageDetail result, Header[] headers) {
                learnPackageDetail = result;
                resource = result.getLearnPackage();
                setData();
            }
        });
    }

    /**
     * Rebuilds the folder and node from the loaded package's fields, copies its exam items,
     * courses and resources, and redraws each section. It ends with setNodeAndFolder, which needs
     * selectFolder and node set above to apply the system-category mirroring and showFlag.
     */
    private void setData() {
        if (resource != null) {
            stvName.setCenterEditString(resource.getName());
            selectFolder = new Folder(resource.getFolderId(), resource.getFolderName(), resource.getFolderPath());
            // Folder and node both take the package's single isSystemCategory flag.
            selectFolder.setIsSystemCategory(resource.isSystemCategory());
            stvFolder.setRightString(resource.getFolderName());
            stvSubject.setRightString(resource.getSubjectName());
            setContent();
            // With an empty node name, node keeps whatever the intent supplied.
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                node = new TreeData(resource.getNodeId(), resource.getNodeName(), resource.getNodePath());
                node.setIsSystemCategory(resource.isSystemCategory());
            }
            stvShare.setSwitchIsChecked(resource.isShare());

            // A null item list leaves the current list untouched; otherwise its contents are
            // replaced.
            if (learnPackageDetail.getExamItemList() != null) {
                learnPackageExamItemList.clear();
                learnPackageExamItemList.addAll(learnPackageDetail.getExamItemList());
            }
            if (learnPackageDetail.getCourseList() != null && learnPackageDetail.getCourseList().size() > 0) {
                for (LearnPackageCourse course : learnPackageDetail.getCourseList()) {
                    // Each LearnPackageCourse is converted and appended to the current selection.
                    selectCourseList.add(new Course(course));
                }
                setCourse();
            }
            if (learnPackageDetail.getResourceList() != null && learnPackageDetail.getResourceList().size() > 0) {
                for (LearnPackageResource learnPackageResource : learnPackageDetail.getResourceList()) {
                    selectResourceList.add(new Resource(learnPackageResource));
                }
                setResource();
            }
            setExamContent();
            setNodeAndFolder();
        }
    }

    /**
     * Shows the content in a TaskExamContentFragment by wrapping the string as a TaskExam's exam
     * content. replace swaps out any earlier fragment in flContent, so repeated edits do not stack
     * fragments.
     */
    private void setContent() {
        if (resource != null && StringUtil.isNotEmpty(resource.getContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(resource.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flContent, fragment);
            // Allowing state loss keeps a commit that runs after the activity has saved its state
            // from throwing, as it can from a network callback.
            transaction.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            // An empty or missing content hides the whole section.
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setContent, but for the exam content, into flExamContent and llExam.
     */
    private void setExamContent() {
        if (resource != null && StringUtil.isNotEmpty(resource.getExamContent())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(resource.getExamContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flExamContent, fragment);
            transaction.commitAllowingStateLoss();
            llExam.setVisibility(View.VISIBLE);
        } else {
            llExam.setVisibility(View.GONE);
        }
    }

    private void setCourse() {
        // Clears first and then adds the names in list order, so the tags always match the current
        // list; a null list leaves no tags.
        courseTagAdapter.clearData();
        if (selectCourseList != null) {
            List<String> list = new ArrayList<>();
            for (Course course : selectCourseList) {
                list.add(course.getName());
            }
            courseTagAdapter.addTags(list);
        }
    }

    private void setResource() {
        // Same as setCourse, for the resource tags.
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> list = new ArrayList<>();
            for (Resource resource : selectResourceList) {
                list.add(resource.getName());
            }
            resourceTagAdapter.addTags(list);
        }
    }

    private void save() {
        // A folder is required unless the package is shared. Example: no folder with the switch on
        // goes ahead and sends FolderId 0.
        if (selectFolder == null && !stvShare.getSwitchIsChecked()) {
            CommonUtils.showToast("请设置文件夹");
            return;
        }
        // In edit mode this stops a save before the detail reply has arrived.
        if (resource == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", stvName.getCenterEditValue());
        params.put("FolderId", selectFolder == null ? 0 : selectFolder.getId());
        // Missing content and exam content are sent as empty strings, not left out.
        params.put("Content", resource.getContent() != null ? resource.getContent() : "");
        params.put("ExamContent", resource.getExamContent() != null ? resource.getExamContent() : "");
        // A loaded package keeps the subject it shows. A new one takes the user's subject.
        params.put("SubjectCode", PreferenceUtil.getSubjectCode(resource != null ? resource.getSubjectName() : null));
        // NodeId is left out entirely when no node is chosen.
        if (node != null) {
            params.put("NodeId", node.getId());
        }
        if (resource != null) {
            params.put("WordFile", resource.getWordFile());
        }
        params.put("IsShare", stvShare.getSwitchIsChecked());
        int courseIndex = 0;
        // Courses go out as parallel indexed keys in list order. Example: two courses send
        // CourseId[0], CourseName[0], CourseType[0], then the same three keys with [1].
        for (Course course : selectCourseList) {
            params.put("CourseId[" + courseIndex + "]", course.getId());
            params.put("CourseName[" + courseIndex + "]", course.getName());
            params.put("CourseType[" + courseIndex + "]", course.getCourseType());
            courseIndex++;
        }
        int resourceIndex = 0;
        // Inside this loop the name resource means the list element, not the field.
        for (Resource resource : selectResourceList) {
            params.put("ResourceId[" + resourceIndex + "]", resource.getId());
            resourceIndex++;
        }

        int examIndex = 0;
        // Each exam item sends four keys that share its index.
        for (TaskExamItem examItem : learnPackageExamItemList) {
            params.put("Type[" + examIndex + "]", examItem.getType());
            params.put("ItemCount[" + examIndex + "]", examItem.getItemCount());
            params.put("Result[" + examIndex + "]", examItem.getResult());
            params.put("ResultFile[" + examIndex + "]", examItem.getResultFile());
            examIndex++;
        }
        // With no folder, false is sent.
        params.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());
        httpClient.post("/learnpackage/save", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseBodyStr) {
                return JSON.parseObject(responseBodyStr, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // On success it shows a toast, closes the screen and notifies
                // UpdateResourceReceiver listeners through the activity's context.
                CommonUtils.showToast(LearnPackageAddActivity.this.getString(R.string.tip_operation_success));
                LearnPackageAddActivity.this.finish();
                UpdateResourceReceiver.sendBroadcast(LearnPackageAddActivity.this.mContext);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume, not just once.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the base class when it is destroyed.
        removeActivity(this);
    }
}

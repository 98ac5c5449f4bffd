/*
 * Lets a user create or edit a teaching-research record, covering the title, subject, rich
 * content, participants, attachments, chat group and publish switch, and posts it to the server.
 * initView reads an optional record from the intent and wires the adapters. It then calls getData,
 * whose response refreshes the chat-group list and possibly the record before setData fills the
 * views. Clicks open pickers or child screens, and their results return through onActivityResult
 * to update the shared selection fields and the attachment tags. save checks that state, flattens
 * it into indexed form fields and, on success, opens the list screen and finishes.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.group.TimGroup;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchDetail;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachResearchEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.stvUser)
    SuperTextView stvUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvChatGroup)
    SuperTextView stvChatGroup;
    @Bind(R.id.stvPublish)
    SuperTextView stvPublish;

    /**
     * Taken when the field is initialized; setContent uses it to swap the fragment shown inside
     * flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private AttachFlowAdapter attachFlowAdapter;
    /**
     * Passed to attachFlowAdapter's constructor; save walks this list to send FilePath and
     * FileName pairs.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    /**
     * Null for a new record until getData returns one or a REQ_CONTENT result creates a blank
     * instance; save sends its Id and Content when it is non-null.
     */
    private TeachResearch teachResearch;
    /**
     * Filled from the getData response and offered as the choices in the chat-group dialog.
     */
    private List<TimGroup> timGroupList = new ArrayList<>();
    /**
     * The chosen chat group, with null meaning none; save sends its id as TimGroupId only when it
     * is set.
     */
    private TimGroup selectTimGroup;
    /**
     * Participants: setData appends to it, while a REQ_USER result replaces the whole list.
     */
    private List<User> selectUserList = new ArrayList<>();
    FlowTagAdapter userTagAdapter;
    private Subject selectSubject;

    /**
     * Request codes for the participant and content screens; onActivityResult also handles codes
     * 1, 2, 3, 6 and 8, so these must not reuse them.
     */
    private final int REQ_USER = 10;
    private final int REQ_CONTENT = 11;

    public static void actionStart(Context context) {
        // With no extra, getSerializableExtra in initView returns null and the screen treats the
        // record as new.
        Intent intent = new Intent(context, TeachResearchEditActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, TeachResearch teachResearch) {
        Intent intent = new Intent(context, TeachResearchEditActivity.class);
        // initView reads this back with getSerializableExtra and a cast to TeachResearch.
        intent.putExtra(ConstantsUtil.BUNDLE, teachResearch);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_research_edit;
    }

    @Override
    protected String getPageTitle() {
        // Returns a fixed title when there is no record, and otherwise the record's title followed
        // by an edit suffix.
        if (teachResearch == null) {
            return "新增教研活动";
        }
        return teachResearch.getTitle() + " - 修改教研活动";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before getData, which sends this record's id.
        teachResearch = (TeachResearch) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);

        userTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(userTagAdapter);
        // The right icon acts as a toggle. When a group is set, tapping it clears the choice and
        // restores the not_set text and add icon; otherwise it performs a click on the row, which
        // opens the group picker.
        stvChatGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectTimGroup != null) {
                    selectTimGroup = null;
                    stvChatGroup.setRightString(getString(R.string.not_set));
                    stvChatGroup.setRightIcon(R.drawable.add);
                } else {
                    stvChatGroup.performClick();
                }
            }
        });
        // The request is asynchronous, so the views are only filled later, when setData runs in
        // the success callback.
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to addActivity on every resume, and onDestroy passes it to
        // removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave, R.id.stvSubject, R.id.stvFile, R.id.stvContent, R.id.stvUser, R.id.stvChatGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave://保存
                save();
                break;
            case R.id.stvSubject:
                // The preselected index is the subject whose name matches selectSubject, with 0 as
                // the fallback. For example, subjects [A, B, C] with B selected give index 1.
                final List<Subject> subjectList = PreferenceUtil.getSubject();
                String[] subjectArr = new String[subjectList.size()];
                int selectSubjectIndex = 0;
                for (int i = 0;i < subjectList.size();i++) {
                    subjectArr[i] = subjectList.get(i).getName();
                    if (this.selectSubject != null && this.selectSubject.getName().equals(subjectList.get(i).getName())) {
                        selectSubjectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), subjectArr, selectSubjectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index at or beyond the list size, leaving the current
                        // subject as it is.
                        if (which >= subjectList.size()) {
                            return;
                        }
                        // The row is only updated when the subject code changes, although the
                        // preselection above matches by name.
                        if (selectSubject == null || !selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                            selectSubject = subjectList.get(which);
                            stvSubject.setRightString(selectSubject.getName());
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvContent://内容
                // Hands the editor the existing content, or an empty string for a new record; the
                // edited text returns under REQ_CONTENT.
                String content = "";
                if (teachResearch != null) {
                    content = teachResearch.getContent();
                }
                SetTaskContentActivity.actionStartForResult(this, getString(R.string.add_research_content), content, REQ_CONTENT);
                break;
            case R.id.stvFile://附件
                // Opens the attachment picker; the chosen files come back through onActivityResult
                // under one of the codes handled there, and are then uploaded.
                UploadDialog.showUploadDialog(this, 30, true, true, false, false, true, true);
                break;
            case R.id.stvUser://参与人
                // Passes the current participants to the picker; its result arrives under
                // REQ_USER.
                SelectTeacherActivity.actionStartForResult(this, selectUserList, REQ_USER);
                break;
            case R.id.stvChatGroup:
                String[] chatGroupArr = new String[timGroupList.size()];
                // Uses the same preselection pattern as subjects, but keyed by group id; an empty
                // group list gives a zero-length choice array.
                int selectChatGroup = 0;
                for (int i = 0;i < timGroupList.size();i++) {
                    chatGroupArr[i] = timGroupList.get(i).getName();
                    if (selectTimGroup != null && selectTimGroup.getGroupId().equals(timGroupList.get(i).getGroupId())) {
                        selectChatGroup = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_chat_group), chatGroupArr, selectChatGroup, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= timGroupList.size()) {
                            return;
                        }
                        // Choosing a different group shows its name and switches to the clear
                        // icon, which the listener set in initView uses to remove the choice.
                        if (selectTimGroup == null || !selectTimGroup.getGroupId().equals(timGroupList.get(which).getGroupId())) {
                            selectTimGroup = timGroupList.get(which);
                            stvChatGroup.setRightString(selectTimGroup.getName());
                            stvChatGroup.setRightIcon(R.drawable.icon_clear);
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a child screen leaves all
        // state as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 is read through PictureSelector; each selected path is collected, and
                    // the paths are uploaded in selection order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    final List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 2://拍摄视频
                    List<String> fileVideoList = new ArrayList<>();
                    fileVideoList.add(VideoFileActivity.getPath(data));
                    uploadFile(fileVideoList);
                    break;
                case 3://拍摄照片
                    List<String> filePictureList = new ArrayList<>();
                    filePictureList.add(PictureActivity.getPath(data));
                    uploadFile(filePictureList);
                    break;
                case 8:
                    String audioPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                    // An empty path is skipped, so nothing is uploaded.
                    if (StringUtil.isNotEmpty(audioPath)) {
                        List<String> fileAudioList = new ArrayList<>();
                        fileAudioList.add(audioPath);
                        uploadFile(fileAudioList);
                    }
                    break;
                case 6://文件浏览器
                    List<String> pathList = FileBrowserActivity.getPathList(data);
                    uploadFile(pathList);
                    break;
                case REQ_USER:
                    // Replaces the list object outright; setUser then rebuilds the tags from it.
                    selectUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setUser();
                    break;
                case REQ_CONTENT:
                    // Creates a blank record so content can be kept before any record exists; save
                    // will then also send this record's Id and Content fields.
                    if (teachResearch == null) {
                        teachResearch = new TeachResearch();
                    }
                    teachResearch.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(final List<String> imageList) {
        // Uploads one path at a time. After each success it appends a FileInfo tag, removes the
        // first element and recurses, so three paths give three uploads in turn. The chain only
        // continues from uploadSuccess, and an empty list ends it. The caller's list is modified
        // as it goes.
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(mContext, imageList.get(0), 30, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    private void getData() {
        // Sends id 0 for a new record; the response can still supply the chat-group list.
        long id = 0;
        if (teachResearch != null) {
            id = teachResearch.getId();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        httpClient.post("/teachResearch/GetResearchDetail", requestParams, new HttpBaseHandler<TeachResearchDetail>(this) {
            @Override
            public BaseResult<TeachResearchDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<TeachResearchDetail>>() {
                });
            }

            @Override
            public void onSuccess(TeachResearchDetail teachResearchDetail, Header[] headers) {
                // A null group list in the response leaves the current list untouched.
                if (teachResearchDetail.getTimGroupList() != null) {
                    timGroupList.clear();
                    timGroupList.addAll(teachResearchDetail.getTimGroupList());
                }
                // The server's record replaces the one from the intent only when the response
                // includes it.
                if (teachResearchDetail.getTeachResearch() != null) {
                    teachResearch = teachResearchDetail.getTeachResearch();
                }
                setData();
            }
        });
    }

    private void setData() {
        // The chat-group row is shown only when PreferenceUtil.isXXTong is true; this check comes
        // before the null return, so it also applies to new records.
        if (PreferenceUtil.isXXTong()) {
            stvChatGroup.setVisibility(View.VISIBLE);
        } else {
            stvChatGroup.setVisibility(View.GONE);
        }
        if (teachResearch == null) {
            return;
        }
        stvTitle.setCenterEditString(teachResearch.getTitle());
        setContent();
        stvSubject.setRightString(teachResearch.getSubjectName());
        stvPublish.setSwitchIsChecked(teachResearch.isPublish());
        // Rebuilds the subject from the record's code and name, so the subject dialog preselects
        // it and save has a code to send.
        selectSubject = new Subject();
        selectSubject.setCode(teachResearch.getSubjectCode());
        selectSubject.setName(teachResearch.getSubjectName());
        // Each participant is appended to selectUserList as a User, and setUser runs only when
        // there is at least one.
        if (teachResearch.getTeachResearchUserList() != null && teachResearch.getTeachResearchUserList().size() > 0) {
            for (TeachResearchUser teachResearchUser : teachResearch.getTeachResearchUserList()) {
                selectUserList.add(new User(teachResearchUser));
            }
            setUser();
        }
        if (teachResearch.getTeachResearchFileList() != null && teachResearch.getTeachResearchFileList().size() > 0) {
            attachFlowAdapter.addTag(teachResearch.getTeachResearchFileList());
        }
        // A name alone only sets the row's text; selectTimGroup is set below only when both the id
        // and the name are non-empty.
        if (StringUtil.isNotEmpty(teachResearch.getTimGroupName())) {
            stvChatGroup.setRightString(teachResearch.getTimGroupName());
        }
        if (StringUtil.isNotEmpty(teachResearch.getTimGroupId()) && StringUtil.isNotEmpty(teachResearch.getTimGroupName())) {
            selectTimGroup = new TimGroup(teachResearch.getTimGroupId(), teachResearch.getTimGroupName());
            stvChatGroup.setRightString(teachResearch.getTimGroupName());
            stvChatGroup.setRightIcon(R.drawable.icon_clear);
        }
        setContent();
    }

    private void setContent() {
        // Wraps the content in a TaskExam so that TaskExamContentFragment can render it. replace
        // keeps a single fragment in flContent, and commitAllowingStateLoss lets the commit go
        // through even after the state has been saved. With no content, the whole block is hidden.
        if (teachResearch != null && StringUtil.isNotEmpty(teachResearch.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(teachResearch.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, taskExamContentFragment);
            ft.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    private void setUser() {
        // Clears the tags first, so repeated calls never duplicate them; each label takes the form
        // name(code).
        userTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> userList = new ArrayList<>();
            for (User user : selectUserList) {
                userList.add(user.getName() + "(" + user.getCode() + ")");
            }
            userTagAdapter.addTags(userList);
        }
    }

    /**
     * Checks run in order: title, subject, then participants. The first one that fails shows a
     * toast and returns without sending anything.
     */
    private void save() {
        final String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入" + getString(R.string.research_title));
            return;
        }
        if (selectSubject == null) {
            CommonUtils.showToast("请设置学科");
            return;
        }
        if (selectUserList == null || selectUserList.size() == 0) {
            CommonUtils.showToast("请设置参与人");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("title", title);
        // Id and Content are only sent when a record exists, so a new record with no content sends
        // neither field.
        if (teachResearch != null) {
            requestParams.put("Id", teachResearch.getId());
            requestParams.put("Content", teachResearch.getContent());
        }
        requestParams.put("SubjectCode", selectSubject.getCode());
        requestParams.put("IsPublish", stvPublish.getSwitchIsChecked());
        if (selectTimGroup != null) {
            requestParams.put("TimGroupId", selectTimGroup.getGroupId());
        }
        if (selectUserList != null) {
            // Builds indexed keys. For example, two participants give TeacherId[0] and
            // TeacherId[1].
            int i = 0;
            for (User user : selectUserList) {
                requestParams.put("TeacherId[" + i + "]", user.getId());
                i++;
            }
        }
        // Each attachment sends a FilePath[i] and FileName[i] pair sharing the same index,
        // starting from 0.
        int i = 0;
        for (FileInfo fileInfo : fileInfoList) {
            requestParams.put("FilePath[" + i + "]", fileInfo.getPath());
            requestParams.put("FileName[" + i + "]", fileInfo.getName());
            i++;
        }
        httpClient.post("/teachResearch/save", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String json, Header[] headers) {
                // Calls the base handler first, then opens the list screen and finishes, so going
                // back does not return to this editor.
                super.onSuccess(json, headers);
                TeachResearchManageListActivity.actionStart(TeachResearchEditActivity.this);
                finish();
            }
        });
    }
}

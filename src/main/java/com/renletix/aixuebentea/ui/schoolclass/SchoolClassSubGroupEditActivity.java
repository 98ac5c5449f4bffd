/*
 * Creates or edits a class sub-group: its name, members, leader and photo. When started with only
 * a group, the form starts empty; when a sub-group is passed, its values fill the form. Members
 * come from the student picker, and the leader comes from the leader picker, which opens only once
 * members exist. The photo is picked, uploaded, and the returned path is stored. Whenever the
 * members change, a leader who is no longer among them is dropped. Save checks the name, members
 * and leader, posts everything and finishes with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.group.SelectGroupLeaderActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassSubGroupEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvMember)
    SuperTextView stvMember;
    @Bind(R.id.ftlMember)
    FlowTagLayout ftlMember;
    @Bind(R.id.stvLeader)
    SuperTextView stvLeader;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    private SubGroup subGroup;
    private Group group;
    private List<User> selectMemberList = new ArrayList<>();
    private User leader;
    private String photo;
    /**
     * Request codes for the member and leader pickers. The image picker uses 1, so all three must
     * stay distinct in onActivityResult.
     */
    private final int REQ_MEMBER = 4;
    private final int REQ_LEADER = 8;
    FlowTagAdapter memberTagAdapter;

    /**
     * Without a sub-group, subGroup stays null and the screen works in create mode. The context is
     * cast, so it must be an Activity.
     */
    public static void actionStartForResult(Context context, Group group, int requestCode){
        Intent intent = new Intent(context, SchoolClassSubGroupEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, Group group, SubGroup subGroup, int requestCode){
        Intent intent = new Intent(context, SchoolClassSubGroupEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP, subGroup);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_sub_group_edit;
    }

    @Override
    protected String getPageTitle() {
        String pageTitle = group.getName();
        // For example "Class A - <new sub-group text>" when creating, or "Class A - Group 1" when
        // editing.
        return subGroup == null ? (pageTitle + " - " + getString(R.string.add_new_sub_group)) : (pageTitle + " - " + subGroup.getName());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup) intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);
        // The adapter is created first because setSubGroup calls setMember, which uses
        // memberTagAdapter.
        initAdapter();
        if (subGroup != null) {
            setSubGroup();
        }
    }

    private void initAdapter() {
        memberTagAdapter = new FlowTagAdapter(this);
        ftlMember.setAdapter(memberTagAdapter);
    }

    private void setSubGroup() {
        stvName.setCenterEditString(subGroup.getName());
        if (subGroup.getMemberList() != null) {
            // The members are copied into this screen's own list, so clearing it later leaves the
            // sub-group's list untouched.
            selectMemberList.addAll(subGroup.getMemberList());
        }
        // This runs while leader is still null, so the member check in setMember never clears the
        // loaded leader.
        setMember();
        // A leaderId of 0 means no leader. Otherwise a User carrying only the id and name stands
        // in for the leader.
        if (subGroup.getLeaderId() != 0) {
            leader = new User();
            leader.setId(subGroup.getLeaderId());
            leader.setName(subGroup.getLeaderName());
            stvLeader.setRightString(leader.getName());
        }
        photo = subGroup.getPhoto();
        setPhoto();
    }

    private void setMember(){
        memberTagAdapter.clearData();
        if (selectMemberList != null) {
            List<String> nameList = new ArrayList<>();
            for (User o : selectMemberList) {
                nameList.add(o.getName());
            }
            memberTagAdapter.addTags(nameList);
        }
        // Drops a leader whose id is not among the members and shows "not set". Example: members
        // [A, B] with leader C clears the leader.
        if (leader != null && (selectMemberList == null || !isExist(leader))) {
            leader = null;
            setLeader();
        }
    }

    private boolean isExist(User entity) {
        if (selectMemberList == null || selectMemberList.size() == 0) {
            return false;
        }
        for (User user : selectMemberList) {
            if (user.getId() == entity.getId()){
                return true;
            }
        }
        return false;
    }

    private void setLeader() {
        if (leader != null) {
            stvLeader.setRightString(leader.getName());
        } else {
            stvLeader.setRightString(getString(R.string.not_set));
        }
    }

    @OnClick({R.id.stvMember, R.id.stvLeader, R.id.llSave, R.id.llPhoto})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvMember:
                // The current list is passed along, and the picker sends back a complete
                // replacement list.
                SchoolClassSubGroupAddStudentActivity.actionStart(this, group, subGroup, selectMemberList, REQ_MEMBER);
                break;
            case R.id.stvLeader:
                // The leader picker opens only when there are members to choose from.
                if (selectMemberList == null || selectMemberList.size() == 0) {
                    CommonUtils.showToast(R.string.please_set_member);
                    return;
                }
                SelectGroupLeaderActivity.actionStart(this, selectMemberList, leader, REQ_LEADER);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.llPhoto:
                List<LocalMedia> localMediaList = new ArrayList<>();
                // Opens the image picker with nothing preselected, no camera and a single pick;
                // the result comes back under request code 1.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(localMediaList)//选择的图片
                        .previewImage(false)//预览
                        .isCamera(false)//拍照
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .forResult(1);//结果回调
                break;
        }
    }

    private void save() {
        String name = stvName.getCenterEditValue();
        if (StringUtil.isEmpty(name)) {
            CommonUtils.showToast(R.string.please_set_subgroup_name);
            return;
        }
        if (selectMemberList == null || selectMemberList.size() == 0) {
            CommonUtils.showToast(R.string.please_set_subgroup_member);
            return;
        }
        // A leader id of 0 counts as no leader.
        if (leader == null || leader.getId() == 0) {
            CommonUtils.showToast(R.string.please_set_subgroup_leader);
            return;
        }
        RequestParams params = new RequestParams();
        // The id is sent only when editing an existing sub-group.
        if (subGroup != null) {
            params.put("id", subGroup.getId());
        }
        params.put("name", name);
        params.put("ClassId", group.getId());
        params.put("ClassCode", group.getCode());
        params.put("LeaderId", leader.getId());
        params.put("LeaderName", leader.getName());
        // Members are sent as indexed parameters. Example: ids 12 and 15 become MemberId[0]=12 and
        // MemberId[1]=15.
        for (int i=0; i<selectMemberList.size(); i++) {
            User user = selectMemberList.get(i);
            params.put("MemberId[" + i + "]", user.getId());
        }
        // The photo path is sent only when one has been loaded or uploaded.
        if (StringUtil.isNotEmpty(photo)) {
            params.put("photo", photo);
        }
        httpClient.post("/group/saveSchoolSubGroup", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // The caller gets RESULT_OK with no data, so it has to reload to see the change.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_MEMBER:
                    List<User> memberList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // The selection is replaced wholesale; setMember then redraws the tags and
                    // drops a leader who is no longer a member.
                    selectMemberList.clear();
                    selectMemberList.addAll(memberList);
                    setMember();
                    break;
                case REQ_LEADER:
                    List<User> leaderList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // The leader is reset first, and only a result of exactly one user becomes the
                    // new leader.
                    leader = null;
                    if (leaderList != null && leaderList.size() == 1) {
                        leader = leaderList.get(0);
                        setLeader();
                    }
                    break;
                case 1:
                    // Collects the paths of the picked media. Only the first path is uploaded, and
                    // an empty pick stops here.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : medias) {
                        imageList.add(media.getPath());
                    }
                    if (imageList.size() == 0) {
                        return;
                    }
                    UploadDialog.uploadFile(this, imageList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            // photo changes only after a successful upload, and it holds the
                            // server-side path, not the local file.
                            photo = result.getPath();
                            setPhoto();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The stored path is relative and is appended to the resource root URL. An empty path shows
     * the default sub-group image.
     */
    private void setPhoto() {
        if (StringUtil.isNotEmpty(photo)) {
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + photo, imgPhoto);
        } else {
            imgPhoto.setImageResource(R.drawable.evaluate_subgroup);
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
    }

}

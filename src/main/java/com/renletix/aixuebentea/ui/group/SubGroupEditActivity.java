/*
 * Creates or edits a sub-group of a group, covering its name, members, leader and photo, and posts
 * them to the server. initView reads the group and, when editing, the existing sub-group, whose
 * values fill the form. Members are chosen in SubGroupAddStudentActivity and the leader in
 * SelectGroupLeaderActivity, and both come back through onActivityResult. Photos go through the
 * picture picker and an upload dialog. selectMemberList, leader and photo are the state that save
 * checks and sends, and a successful save finishes with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.group;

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

public class SubGroupEditActivity extends BaseTitleBarActivity {
    private Group group;
    private SubGroup subGroup;
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvMember)
    SuperTextView stvMember;
    @Bind(R.id.ftlMember)
    FlowTagLayout ftlMember;
    private List<User> selectMemberList = new ArrayList<>();
    FlowTagAdapter memberTagAdapter;
    @Bind(R.id.stvLeader)
    SuperTextView stvLeader;
    /**
     * Stays null until a leader is set, and setMember resets it to null whenever the member list
     * no longer holds its id.
     */
    private User leader;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    /**
     * Appended to the resource root URL when shown; an empty or null value means the default image
     * and is left out of the save request.
     */
    private String photo;
    /**
     * Request codes 4 and 8 for the member and leader screens, while the photo picker uses 1, so
     * onActivityResult can tell the three results apart.
     */
    private final int REQ_MEMBER = 0X04;
    private final int REQ_LEADER = 0X08;

    /**
     * Opens the screen for a new sub-group; context must be an Activity because of the cast, and
     * the result returns to it under requestCode.
     */
    public static void actionStartForResult(Context context, Group group, int requestCode) {
        Intent intent = new Intent(context,SubGroupEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,group);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    /**
     * Opens the screen for editing subGroup, whose values fill the form in initView.
     */
    public static void actionStartForResult(Context context, Group group,SubGroup subGroup, int requestCode) {
        Intent intent = new Intent(context,SubGroupEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,group);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP,subGroup);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected String getPageTitle() {
        String pageTitle = group.getName();
        return subGroup == null ? pageTitle + " - " + getString(R.string.add_new_sub_group)
                : pageTitle + " - " + subGroup.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_group_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup)intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);
        // The adapter must exist before setSubGroup, because setMember writes tags into it.
        initAdapter();
        if(subGroup != null){
            setSubGroup();
        }
    }

    private void initAdapter(){
        memberTagAdapter = new FlowTagAdapter(this);
        ftlMember.setAdapter(memberTagAdapter);
    }

    private void setSubGroup(){
        stvName.setCenterEditString(subGroup.getName());
        if(subGroup.getMemberList() != null){
            // The members are copied into this activity's own list, so later edits to the list do
            // not change subGroup's list.
            selectMemberList.addAll(subGroup.getMemberList());
        }
        // setMember runs while leader is still null, so it cannot drop the leader here; the leader
        // is rebuilt below from the id and name stored on the sub-group.
        setMember();
        // A leader id of 0 is treated as no leader, which leaves leader null.
        if(subGroup.getLeaderId() != 0){
            leader = new User();
            leader.setId(subGroup.getLeaderId());
            leader.setName(subGroup.getLeaderName());
            stvLeader.setRightString(leader.getName());
        }
        photo = subGroup.getPhoto();
        setPhoto();
    }

    private void setMember(){
        // Tags are rebuilt in the order of selectMemberList.
        memberTagAdapter.clearData();
        if(selectMemberList != null) {
            List<String> member = new ArrayList<>();
            for (User item : selectMemberList) {
                member.add(item.getName());
            }
            memberTagAdapter.addTags(member);
        }
        // the leader must stay one of the members
        if(leader != null && (selectMemberList == null || !isExist(leader))){
            leader = null;
            setLeader();
        }
    }

    /**
     * Matches by id. Example: a leader with id 7 survives a new member list containing id 7, even
     * though that entry is a different User object.
     */
    private boolean isExist(User user){
        if(selectMemberList == null || selectMemberList.size() == 0){
            return false;
        }
        for(User item :selectMemberList){
            if(item.getId() == user.getId()){
                return true;
            }
        }
        return false;
    }

    private void setLeader(){
        if(leader != null){
            stvLeader.setRightString(leader.getName());
        }
        else{
            stvLeader.setRightString(getString(R.string.not_set));
        }
    }

    @OnClick({R.id.llSave,R.id.stvMember,R.id.stvLeader,R.id.llPhoto})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llPhoto:
                // Starts from an empty selection and allows one image with no camera; the pick
                // returns under request code 1.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(SubGroupEditActivity.this)
                        .selectionMedia(selectList).previewImage(false).isCamera(false).maxSelectNum(1).forResult(1);
                break;
            case R.id.stvMember:
                // The current members go along as the starting picks, and the returned list
                // replaces them in onActivityResult.
                SubGroupAddStudentActivity.actionStart(this,group,subGroup,selectMemberList,REQ_MEMBER);
                break;
            case R.id.stvLeader:
                // The leader is chosen from the members, so at least one member is required first.
                if (selectMemberList == null || selectMemberList.size() == 0) {
                    CommonUtils.showToast(R.string.please_set_member);
                    return;
                }
                SelectGroupLeaderActivity.actionStart(SubGroupEditActivity.this, selectMemberList, leader, REQ_LEADER);
                break;
            case R.id.llSave:
                save();
                break;
        }
    }

    /**
     * Validates the name, then the members, then the leader. It shows a toast and stops at the
     * first failure, and only then builds the request.
     */
    private void save(){
        String name = stvName.getCenterEditValue();
        if(StringUtil.isEmpty(name)){
            CommonUtils.showToast(R.string.please_set_subgroup_name);
            return;
        }
        if(selectMemberList == null || selectMemberList.size() == 0){
            CommonUtils.showToast(R.string.please_set_subgroup_member);
            return;
        }
        if(leader == null || leader.getId() == 0){
            CommonUtils.showToast(R.string.please_set_subgroup_leader);
            return;
        }
        RequestParams params = new RequestParams();
        // id is sent only when editing an existing sub-group; a new one has none.
        if(subGroup != null){
            params.put("id",subGroup.getId());
        }
        params.put("name",name);
        params.put("GroupId",group.getId());
        params.put("LeaderId",leader.getId());
        params.put("LeaderName",leader.getName());
        // Members are sent as indexed keys in list order. Example: ids 12 and 15 become
        // MemberId[0]=12 and MemberId[1]=15.
        for (int i = 0; i < selectMemberList.size(); i++) {
            User user = selectMemberList.get(i);
            params.put("MemberId[" + i + "]",user.getId());
        }
        if(StringUtil.isNotEmpty(photo)){
            params.put("photo",photo);
        }
        httpClient.post("/group/saveSubGroup", params, new HttpBaseHandler<String>(SubGroupEditActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // The caller only learns that saving succeeded; no data is put in the result.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 1:
                    // Paths of the picked media are collected and only the first is uploaded,
                    // matching maxSelectNum(1); an empty pick does nothing.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> fileNames = new ArrayList<>();
                    for(LocalMedia localMedia : selectList){
                        fileNames.add(localMedia.getPath());
                    }
                    if(fileNames.size() == 0){
                        return;
                    }
                    UploadDialog.uploadFile(this, fileNames.get(0), 99, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            // The uploaded file's path replaces photo and is sent with the next
                            // save.
                            photo = uploadResult.getPath();
                            setPhoto();
                        }
                    });
                    break;
                case REQ_MEMBER:
                    // The picks come back under ConstantsUtil.BUNDLE. The list is replaced in
                    // place, and setMember then drops the leader if that user was removed.
                    List<User> users = (List<User>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    selectMemberList.clear();
                    selectMemberList.addAll(users);
                    setMember();
                    break;
                case REQ_LEADER:
                    List<User> users1 = (List<User>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    leader = null;
                    // Only a list of exactly one user is taken as the new leader.
                    if(users1 != null && users1.size() == 1){
                        leader = users1.get(0);
                        setLeader();
                    }
                    break;
            }
        }
    }

    /**
     * Loads the image from the resource root plus the stored path, or shows the bundled default
     * image when no photo is set.
     */
    private void setPhoto(){
        if(StringUtil.isNotEmpty(photo)){
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + photo,imgPhoto);
        }
        else{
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

/*
 * Shows a contact's profile and wires its buttons: start a one-to-one chat, delete the friend by
 * broadcast, send a friend request, or evaluate the student. At start it also fetches the
 * contact's school class name from the server. Evaluation runs as a chain. The student is stored,
 * the server's group list for that student feeds a single-choice dialog, and the chosen group id
 * is stored before an EvaluateDialog is shown. When an EvaluateStudentReceiver broadcast then
 * supplies an evaluation item, addEvaluate posts the record. The receiver is registered in
 * initView and unregistered in onDestroy.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.EvaluateStudentReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TimFriendDeleteReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.menu.AddNewFriendActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.EvaluateDialog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendProfileActivity extends BaseTitleBarActivity {
    @Bind(R.id.friend_profile)
    FriendProfileLayout layout;
    /**
     * Held from initView until onDestroy passes it to unregister.
     */
    EvaluateStudentReceiver evaluateStudentReceiver;
    private EvaluateDialog evaluateDialog;
    /**
     * Set from each evaluation broadcast; addEvaluate needs it together with student.
     */
    private EvaluateItem evaluateItem;
    /**
     * Student being evaluated, built from the profile button's ids; its group id is filled only
     * after a group is picked in the dialog.
     */
    private EvaluateStudent student;

    /**
     * data goes under the content extra, which initView and getData read back; getData only
     * recognises ChatInfo and ContactItemBean.
     */
    public static void actionStart(Context context, Serializable data) {
        Intent intent = new Intent(context, FriendProfileActivity.class);
        intent.putExtra("content", data);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.profile_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hidePopChatLayout();
        layout.initData(getIntent().getSerializableExtra("content"));
        layout.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(contact.getId());
                // The chat name falls back from remark to nickname to the IM id: an empty remark
                // with nickname N gives N, and both empty gives the id itself.
                String chatName = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    chatName = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    chatName = contact.getNickname();
                }
                info.setChatName(chatName);
                ChatActivity.actionStart(FriendProfileActivity.this, info);
            }

            @Override
            public void onDeleteFriendClick(String userId) {
                // This page only broadcasts the user id; the deletion is left to whatever receives
                // TimFriendDeleteReceiver's broadcast.
                TimFriendDeleteReceiver.sendBroadcast(FriendProfileActivity.this, userId);
            }

            @Override
            public void onSendAddFriendClick(String userId) {
                AddNewFriendActivity.actionStart(FriendProfileActivity.this, userId);
            }

            @Override
            public void onEvaluateStudent(String userId, String userCode, String userName) {
                Log.i("FriendProfileActivity", "id:" + userId);
                Log.i("FriendProfileActivity", "code:" + userCode);
                Log.i("FriendProfileActivity", "name:" + userName);
                student = new EvaluateStudent();
                // The numeric user id is the part after the last underscore of the IM id, so
                // abc_42 gives 42. With no underscore, lastIndexOf returns -1 and the whole id is
                // parsed, and a non-numeric suffix makes parseInt throw NumberFormatException.
                long id = Integer.parseInt(userId.substring(userId.lastIndexOf('_') + 1));
                student.setUserId(id);
                student.setUserCode(userCode);
                student.setUserName(userName);
                getStudentGroup();
            }
        });
        evaluateStudentReceiver = EvaluateStudentReceiver.register(this, new EvaluateStudentReceiver.IEvaluateStudentListener() {
            @Override
            public void onEvaluateStudent(EvaluateItem item, List<EvaluateStudent> students, long classId) {
                evaluateItem = item;
                addEvaluate();
            }
        });
        getData();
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
        // Unregistering here pairs with the registration in initView, so evaluation broadcasts
        // stop reaching this finished page.
        EvaluateStudentReceiver.unregister(this, evaluateStudentReceiver);
    }

    private void getData(){
        String imUserId = "";
        Serializable data = getIntent().getSerializableExtra("content");
        if(data != null){
            if(data instanceof ChatInfo){
                imUserId = ((ChatInfo) data).getId();
            }
            else if(data instanceof ContactItemBean){
                imUserId = ((ContactItemBean) data).getId();
            }
        }
        if(StringUtil.isEmpty(imUserId)){
            return;
        }
        //取最后一个下划线之后的部分作为用户ID
        String userId = imUserId.substring(imUserId.lastIndexOf("_") +1, imUserId.length());

        // Unlike onEvaluateStudent, the suffix is sent as text rather than parsed, so a
        // non-numeric suffix does not throw here.
        RequestParams params = new RequestParams();
        params.put("userId",userId);
        AppHttpClient.getHttpClient(this).post("/user/getSchoolClassName", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String className, Header[] headers) {
                super.onSuccess(className, headers);
                layout.setSchoolClassName(className);
            }
        });
    }

    private void getStudentGroup(){
        if(student == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("studentId", student.getUserId());
        AppHttpClient.getHttpClient(this).post("/Group/GetStudentGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(final List<Group> groups, Header[] headers) {
                super.onSuccess(groups, headers);
                // Each option reads the group name followed by its subject in parentheses, so
                // group G with subject S shows as G(S); option indices match positions in groups.
                String[] groupNameArray = new String[groups.size()];
                for (int i = 0; i < groups.size(); i++) {
                    groupNameArray[i] = groups.get(i).getName() + "(" + groups.get(i).getSubjectName() + ")";
                }

                // The dialog preselects index 0; an empty groups list yields an empty array of
                // choices.
                DialogLoader.getInstance().showSingleChoiceDialog(
                        FriendProfileActivity.this, getString(R.string.select_group), groupNameArray, 0,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Guards against an index beyond the returned list before
                                        // the group id is read.
                                        if (which >= groups.size()) {
                                            return;
                                        }
                                        student.setGroupId(groups.get(which).getId());
                                        showEvaluateDialog();
                                    }
                                },
                        getString(R.string.yes),
                        getString(R.string.no));
            }
        });
    }

    private void showEvaluateDialog(){
        if(student == null){
            return;
        }
        // One dialog instance is reused across evaluations. If it is still added to the fragment
        // manager it is removed first, because showing an already added fragment throws.
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog();
        }
        if (evaluateDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(evaluateDialog).commit();
        }
        Bundle args = new Bundle();
        // The dialog receives a one-element list holding only the current student under
        // ConstantsUtil.BUNDLE; the cast relies on ArrayList being serializable.
        List<EvaluateStudent> students = new ArrayList<>();
        students.add(student);
        args.putSerializable(ConstantsUtil.BUNDLE, (Serializable) students);
        evaluateDialog.setArguments(args);
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    private void addEvaluate() {
        // Both the broadcast's item and a chosen student are needed, so a broadcast that arrives
        // before any student is picked is dropped.
        if (evaluateItem == null || student == null) {
            return;
        }
        RequestParams params = new RequestParams();

        // The single student is sent as element 0 of an indexed StudentIds list, along with the
        // group picked in the dialog and the item's type and id.
        params.put("StudentIds[0]", student.getUserId());
        params.put("GroupId", student.getGroupId());
        params.put("Type", evaluateItem.getType());
        params.put("EvaluateId", evaluateItem.getId());
        AppHttpClient.getHttpClient(this).post("/evaluate/AddEvaluateRecord", params, new HttpBaseHandler<Evaluate>(this, false) {
            @Override
            public BaseResult<Evaluate> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Evaluate>>() {
                });
            }

            @Override
            public void onSuccess(Evaluate entity, Header[] headers) {
                super.onSuccess(entity, headers);
                CommonUtils.showToast("评价成功");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_friend_profile_activity;
    }
}

/*
 * Lets the user pick contacts from the friend list and returns the choice to the calling activity
 * as a result. The selection callback adds entries to mMembers and removes them again, and the
 * title bar's confirm button reads that list. After a confirm dialog, startConversation turns each
 * member into a one-to-one ChatInfo, and the list goes back under ConstantsUtil.BUNDLE. The add
 * row opens ChatGroupActivity, and an OK result from it is passed straight through.
 * createGroupChat builds one group from the same members and returns a single group ChatInfo in
 * the same extra.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewChatActivity extends BaseActivity {

    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.contactListView)
    ContactListView mContactListView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Request code for ChatGroupActivity, matched in onActivityResult to decide whether to forward
     * its result.
     */
    private static final int REQ_GROUP_CHAT = 1;
    /**
     * Selected members in the order they were ticked; removing a contact drops every entry with
     * that account.
     */
    private ArrayList<GroupMemberInfo> mMembers = new ArrayList<>();
    /**
     * Set just before the group creation request and cleared only on error, so repeat calls return
     * early while a request is pending or after it succeeded.
     */
    private boolean mCreating;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, NewChatActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_chat_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        // Keeps the empty text in step with the list each time its data changes.
        mContactListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
            @Override
            public void onContactChange() {
                setEmptyViewVisibility();
            }
        });

        // load the friend list
        mContactListView.loadDataSource(1);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                // A new pick is appended with the contact's id as account and its nickname, so
                // confirm and group naming see members in tick order.
                if (selected) {
                    GroupMemberInfo item = new GroupMemberInfo();
                    item.setAccount(contact.getId());
                    item.setNick(contact.getNickname());
                    mMembers.add(item);
                } else {
                    // The loop walks back to front so that removing at index i does not shift an
                    // unvisited element into i and skip it.
                    for (int i = mMembers.size() - 1; i >= 0; i--) {
                        if (mMembers.get(i).getAccount().equals(contact.getId())) {
                            mMembers.remove(i);
                        }
                    }
                }
            }
        });
    }

    private void initTitleBar(){
        titleBarLayout.setTitle("选择联系人", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.setTitle(getResources().getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        // Hides the right icon so only the confirm text shows on that side.
        titleBarLayout.getRightIcon().setVisibility(View.GONE);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, only a toast is shown and no dialog opens.
                if (mMembers.size() == 0) {
                    CommonUtils.showToast("请选择联系人");
                    return;
                }
                // Builds the dialog preview from up to three names, using the nickname or else the
                // account. For example, members A, B, C, D give "A" after the first, then "A,B",
                // then "A,B,C", and at i=3 the loop adds "..." and stops, giving "A,B,C...".
                String names = "";
                for (int i = 0; i < mMembers.size(); i++) {
                    GroupMemberInfo member = mMembers.get(i);
                    if(i>=3){
                        names += "...";
                        break;
                    }
                    if (names.length() > 0) {
                        names += ",";
                    }
                    names += StringUtil.isNotEmpty(member.getNick()) ? member.getNick() : member.getAccount();

                }
                // Yes dismisses the dialog and returns the selection through startConversation; no
                // only dismisses it and keeps the selection.
                DialogLoader.getInstance().showConfirmDialog(mContext, "发送给" + names, mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startConversation();
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @OnClick({R.id.llAdd})
    public void onClick(View view){
        if (view.getId() == R.id.llAdd) {
            ChatGroupActivity.actionStartForResult(this, REQ_GROUP_CHAT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the group chat screen is forwarded, unchanged, before this screen
        // closes; a cancelled one leaves it open.
        if(resultCode==RESULT_OK){
            if(requestCode==REQ_GROUP_CHAT){
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Uses the cached self profile when present, and otherwise fetches it first. A failed fetch
     * only toasts, leaving mCreating false so a later call can retry.
     */
    private void createGroupChat() {
        if (mCreating) {
            return;
        }
        TIMUserProfile selfProfile = TIMFriendshipManager.getInstance().querySelfProfile();
        if (selfProfile == null) {
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastLongMessage(getString(R.string.create_chat_group_fail));
                }

                @Override
                public void onSuccess(TIMUserProfile result) {
                    createGroupChat(result.getNickName());
                }
            });
            return;
        }
        createGroupChat(selfProfile.getNickName());
    }

    private void createGroupChat(final String selfName) {
        final GroupInfo groupInfo = new GroupInfo();
        // The name starts with the user's nickname, or the login id when it is empty. The loop
        // starts at index 1, so with self "Me" and members A, B, C the name is "Me、B、C".
        String name = StringUtil.isEmpty(selfName) ? TIMManager.getInstance().getLoginUser() : selfName;
        for (int i = 1; i < mMembers.size(); i++) {
            GroupMemberInfo member = mMembers.get(i);
            name += "、" + (StringUtil.isNotEmpty(member.getNick()) ? member.getNick() : member.getAccount());
        }
        // The joined name goes through StringUtil.cusString with 24, and "..." is always appended,
        // whatever the length.
        String groupName = StringUtil.cusString(name, 24) + "...";
        groupInfo.setChatName(groupName);
        groupInfo.setGroupName(groupName);
        groupInfo.setMemberDetails(mMembers);
        groupInfo.setGroupType("Public");
        groupInfo.setJoinType(2);
        // Set before the request so a second call made while it is in flight is ignored by the
        // guard above.
        mCreating = true;
        GroupChatManagerKit.createGroupChat(selfName, groupInfo, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                // Success returns a one-element list holding a group ChatInfo whose id is
                // data.toString(), under the same extra key as startConversation, so the caller
                // reads one shape for both paths.
                List<ChatInfo> chatInfos = new ArrayList<>();
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(data.toString());
                chatInfo.setChatName(groupInfo.getGroupName());
                chatInfos.add(chatInfo);
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfos);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Clearing the flag on error allows another attempt.
                mCreating = false;
                ToastUtil.toastLongMessage(getString(R.string.create_chat_group_fail));
            }
        });
    }

    private void startConversation() {
        // An empty selection returns without calling setResult or finish, so the screen stays
        // open.
        if (mMembers == null || mMembers.size() == 0) {
            return;
        }
        List<ChatInfo> chatInfos = new ArrayList<>();
        // Each member becomes a one-to-one ChatInfo, in selection order, keyed by account and
        // titled with the nickname, or with the account when the nickname is empty.
        for (GroupMemberInfo contact : mMembers) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(contact.getAccount());
            String name = contact.getAccount();
            if (!TextUtils.isEmpty(contact.getNick())) {
                name = contact.getNick();
            }
            chatInfo.setChatName(name);
            chatInfos.add(chatInfo);
        }
        Intent intent = new Intent();
        // The cast to Serializable holds because chatInfos is an ArrayList.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) chatInfos);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setEmptyViewVisibility() {
        // The empty text shows only when the adapter holds zero items and hides otherwise.
        if (mContactListView.getAdapter().getItemCount() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }
}

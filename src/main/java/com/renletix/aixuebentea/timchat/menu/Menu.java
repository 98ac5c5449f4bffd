/*
 * Builds the pop-up menu actions for the title bar. Only type ADD_TYPE_CONTACT creates any
 * actions, and it creates two: add friend and start a group chat. Every other type leaves the list
 * empty. One shared listener picks the target screen by comparing the clicked action's name with
 * the same string resources used to label the actions.
 */
package com.renletix.aixuebentea.timchat.menu;

import android.app.Activity;
import android.view.View;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.renletix.aixuebentea.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏弹出菜单的菜单项。type 为 1（通讯录）时：添加好友、发起群聊
 */
public class Menu {
    /**
     * The only type for which the constructor builds actions.
     */
    public static final int ADD_TYPE_CONTACT = 1;

    private List<PopMenuAction> mActions = new ArrayList<>();
    private Activity mActivity;

    public Menu(Activity activity, View attach, int type) {
        mActivity = activity;
        if (type == ADD_TYPE_CONTACT) {
            initActions();
        }
    }

    private void initActions() {
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // Matching is by display text, so an action's label and this comparison must use
                // the same string resource.
                if (action.getActionName().equals(mActivity.getString(R.string.add_friend))) {
                    SearchFriendsActivity.actionStart(mActivity);
                } else if (action.getActionName().equals(mActivity.getString(R.string.create_group_chat))) {
                    // Type 1 selects "Public" from StartGroupChatActivity's GROUP_TYPES.
                    StartGroupChatActivity.actionStart(mActivity, 1);
                }
            }
        };
        PopMenuAction addFriend = new PopMenuAction();
        addFriend.setActionName(mActivity.getString(R.string.add_friend));
        addFriend.setActionClickListener(listener);
        mActions.add(addFriend);

        PopMenuAction groupChat = new PopMenuAction();
        groupChat.setActionName(mActivity.getString(R.string.create_group_chat));
        groupChat.setActionClickListener(listener);
        mActions.add(groupChat);
    }
}

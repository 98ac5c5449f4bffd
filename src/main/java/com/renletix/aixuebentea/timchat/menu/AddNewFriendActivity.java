/*
 * Shows another user's profile and sends a friend request. actionStart passes the user id under
 * ConstantsUtil.BUNDLE, and initView reads it back and looks up the profile. The name falls back
 * to the id when the nickname is empty, and the id is also shown as 账号. Tapping send runs
 * addFriend. It stops with a toast when the user is already a friend. Otherwise it closes the
 * screen only if the add reports success.
 */
package com.renletix.aixuebentea.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * 添加好友：显示对方资料，点击发送加为好友
 */
public class AddNewFriendActivity extends BaseTitleBarActivity {
    private String mUserId;

    /**
     * The id passed here is what initView reads back and what addFriend sends.
     */
    public static void actionStart(Context context, String userId) {
        Intent intent = new Intent(context, AddNewFriendActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, userId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_friend);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_new_friend_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hidePopChatLayout();
        mUserId = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        TIMUserProfile profile = TIMFriendshipManager.getInstance().profile(mUserId);
        // 没有昵称时显示账号
        ((TextView) findViewById(R.id.tvName)).setText(TextUtils.isEmpty(profile.getNickName()) ? mUserId : profile.getNickName());
        ((TextView) findViewById(R.id.tvId)).setText("账号：" + mUserId);
        findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    private void addFriend() {
        // Checked first so an existing friend gets a toast and no new request is sent.
        if (TIMFriendshipManager.getInstance().isFriend(mUserId)) {
            CommonUtils.showToast("对方已是你的好友");
            return;
        }
        if (TIMFriendshipManager.getInstance().addFriend(mUserId)) {
            CommonUtils.showToast("添加成功");
            // Closes only on success; on failure the screen stays so the user can retry.
            finish();
        } else {
            CommonUtils.showToast("添加失败");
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

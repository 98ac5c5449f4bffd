/*
 * Hosts GroupShutUpFragment for adding muted members. actionStart packs the group and the current
 * muted list into the intent, and initView hands all extras to the fragment as its arguments. The
 * keys "groupInfo" and "group_forbid_member" must therefore match on both sides.
 */
package com.renletix.aixuebentea.timchat.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.model.ForbidMember;
import com.renletix.aixuebentea.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 群添加禁言界面
 */
public class GroupShutUpActivity extends BaseActivity {
    public static void actionStart(Context context, GroupInfo groupInfo,List<ForbidMember> forbidMembers) {
        Intent intent = new Intent(context, GroupShutUpActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        // The cast needs a Serializable list; the ArrayList passed from GroupMemberShutUpFragment
        // is one.
        intent.putExtra("group_forbid_member", (Serializable) forbidMembers);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GroupShutUpFragment fragment = new GroupShutUpFragment();
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_shut_up_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onDestroy through BaseActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

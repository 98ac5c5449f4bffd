/*
 * Shows the group profile screen by placing a GroupInfoFragment into the layout's empty_view
 * container. The activity's intent extras are handed over unchanged as the fragment's arguments.
 * The activity adds itself to BaseActivity's tracking on each resume and removes itself on
 * destroy.
 */
package com.renletix.aixuebentea.timchat.group;

import android.os.Bundle;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;

/**
 * 群资料界面，群 id 由 extra "group_id" 传给 GroupInfoFragment
 */
public class GroupInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.group_info_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hidePopChatLayout();
        GroupInfoFragment fragment = new GroupInfoFragment();
        // The fragment reads its arguments, group_id included, straight from this activity's
        // intent extras.
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the transaction commit even if state was already saved, at
        // the cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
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

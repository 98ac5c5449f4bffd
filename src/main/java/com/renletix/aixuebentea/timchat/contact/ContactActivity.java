/*
 * Hosts the contacts screen inside the chat_activity layout. A fresh ContactFragment goes into the
 * empty_view container both at start-up and whenever a new intent reaches an existing instance.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.base.BaseActivity;

public class ContactActivity extends BaseActivity {
    private static final String TAG=ContactActivity.class.getSimpleName();
    private ContactFragment mContactFragment;

    public static void actionStart(Context context){
        Intent intent=new Intent(context,ContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        contact();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DemoLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        contact();
    }

    private void contact(){
        mContactFragment=new ContactFragment();
        // replace drops any fragment already in the container, so each call leaves one contacts
        // fragment; commitAllowingStateLoss lets the commit go through after the state has been
        // saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view,mContactFragment).commitAllowingStateLoss();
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

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }
}

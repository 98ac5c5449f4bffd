/*
 * Shows the conversation list in its own screen with a fully transparent status bar, and the hide
 * button closes it. initView places a new ConversationFragment in flContent and passes it a false
 * flag under ConstantsUtil.BUNDLE. The activity is registered with ProjectApp on resume and
 * removed on destroy.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.timchat.conversation.ConversationFragment;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

public class PopChatActivity extends BaseActivity {

    /**
     * Needs no extras, because initView builds all of the screen's state itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PopChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarFullTransparent();
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ConstantsUtil.BUNDLE, false);
        conversationFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, conversationFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.imgHide)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgHide:
                // Closing the screen goes through finish, so onDestroy still removes it from
                // ProjectApp.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

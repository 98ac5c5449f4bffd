/*
 * Hosts a chat screen whose ChatFragment is created only after a point-package request succeeds.
 * Each start or new intent first fetches the point-package record detail, stores the package ids
 * app-wide, and passes the package flag along with the intent's ChatInfo into a fresh
 * ChatFragment. A friend-deletion receiver closes the screen when the deleted friend is the
 * current chat partner; it is unregistered in onDestroy. If the intent has no extras or no
 * ChatInfo, the activity simply closes.
 */
package com.renletix.aixuebentea.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.TimFriendDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.shop.PointPackageDetail;
import com.renletix.aixuebentea.model.shop.PointPackageRecord;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 主聊天界面
 */
public class ChatActivity extends BaseActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();

    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;
    private TimFriendDeleteReceiver timFriendDeleteReceiver;

    /**
     * 打开聊天界面
     */
    public static void actionStart(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    /**
     * 打开聊天界面，并在新的Task中启动
     */
    public static void actionStartWithNewTask(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    /**
     * Set from the server response before chat runs, and passed to the fragment under
     * ConstantsUtil.BUNDLE.
     */
    private boolean showPointPackage = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        timFriendDeleteReceiver = TimFriendDeleteReceiver.register(this, new TimFriendDeleteReceiver.OnTimFriendDeleteListener() {
            @Override
            public void onTimFriendDelete(String friendId) {
                // mChatInfo stays null until the first chat call, so a deletion that arrives
                // before then is ignored.
                if (mChatInfo != null && friendId != null && mChatInfo.getId().equals(friendId)) {
                    finish();
                }
            }
        });
        getPointPackage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent repeats the fetch and then replaces the shown fragment with one built from
        // the new ChatInfo.
        getPointPackage(intent);
    }

    private void chat(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            startSplashActivity();
            return;
        }

        mChatInfo = (ChatInfo) extras.getSerializable("chatInfo");
        if (mChatInfo == null) {
            startSplashActivity();
            return;
        }
        // The flag is added to the intent's own extras, which then become the fragment's arguments
        // together with chatInfo.
        extras.putSerializable(ConstantsUtil.BUNDLE, showPointPackage);
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(extras);
        // replace drops any earlier chat fragment; committing while allowing state loss lets this
        // run from the network callback even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }

    /**
     * Only finishes this activity.
     */
    private void startSplashActivity() {
        finish();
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
        TimFriendDeleteReceiver.unregister(this, timFriendDeleteReceiver);
    }

    /**
     * 获取礼包记录，然后打开聊天
     */
    private void getPointPackage(Intent intent) {
        RequestParams params = new RequestParams();
        httpClient.post("/tim/GetPointPackageRecordDetail", params, new HttpBaseHandler<PointPackageDetail>(this) {
            @Override
            public BaseResult<PointPackageDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PointPackageDetail>>(){});
            }

            @Override
            public void onSuccess(PointPackageDetail result, Header[] headers) {
                // Package ids from every record replace the app-wide list through
                // resetSnapPointPackageList; an empty record list passes an empty list.
                List<Long> packageList = new ArrayList<>();
                for (PointPackageRecord pointPackageRecord:result.getRecordList()) {
                    packageList.add(pointPackageRecord.getPointPackageId());
                }
                ProjectApp.resetSnapPointPackageList(packageList);
                showPointPackage = result.isPointPackage();
                // The chat opens only from this success callback, so the screen shows no fragment
                // until the response arrives.
                chat(intent);
            }
        });
    }
}

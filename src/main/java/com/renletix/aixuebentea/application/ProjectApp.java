/*
 * Starts process-wide services and holds state shared through static members. onCreate keeps the
 * instance, initializes several libraries and the crash handler, copies a stored setting into
 * isHorizontal, starts the IM kit in the main process and ensures the store folder has a .nomedia
 * file. Alongside sit a lazily opened database session, a registry of open activities that can be
 * finished together, a bitmap cache capped at 5 MB and a list of package ids. An inner lifecycle
 * callback counts started activities to move the IM SDK between foreground and background and,
 * while in background, turns new messages into local notifications.
 */
package com.renletix.aixuebentea.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import cn.renrador.model.db.DaoMaster;
import cn.renrador.model.db.DaoSession;
import cn.renrador.model.entity.SettingEntity;

import com.ixreno.support.Fitpolo;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.galvirio.PaintStacks;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.hms.agent.HMSAgent;
import com.renletix.aixuebentea.timchat.helper.ConfigHelper;
import com.renletix.aixuebentea.timchat.helper.CustomMessage;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.crash.CrashHandler;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xuexiang.xui.XUI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProjectApp extends Application {
    /**
     * Set in onCreate and returned by getInstance; null until then, which getResources checks.
     */
    private static ProjectApp mApplication;
    /**
     * One session for the whole process, created on the first getDaoSession call.
     */
    private static DaoSession daoSession = null;
    private static final String TAG = ProjectApp.class.getSimpleName();
    /**
     * Open activities kept by addActivity and removeActivity and emptied by clearActivities; each
     * stays strongly referenced until it is removed.
     */
    private static List<Activity> mActivities = new ArrayList<>();
    public static String currentUserNick = "";
    private static LruCache<String, Bitmap> mBitmapBuffer;// 图片缓存
    public static boolean isHorizontal = false;
    /**
     * Cache budget in bytes, 5 * 1024 * 1024 = 5,242,880, because sizeOf below weighs each bitmap
     * by its byte count.
     */
    private static final int VALUE_BUFFER_BITMAP_MAX = 5 * 1024 * 1024;

    static {
        // Set up once when the class loads; every refresh layout that takes this default gets a
        // material-style header and has content translation under the header turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(false);//全局设置Header的样式参数。
                return new MaterialHeader(context);
            }
        });

        // The field is declared further down without an initializer, so this assignment is the one
        // that stands; giving that declaration its own initializer would replace this list.
        snapPointPackageList = new ArrayList<Long>();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mApplication = this;
        MultiDex.install(this);

        // 初始化 XUI 框架
        XUI.init(mApplication);
        XUI.debug(true);

        CrashHandler.getInstance(this).init();

        PaintStacks.getInstance().init();
        isHorizontal = new SettingEntity(this).isDirection();
        Fitpolo.init(this);
        initTimChat();
        initNoMediaFile();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Before onCreate assigns mApplication the preference is not read and the scale stays 1.0;
        // the result is written back through updateConfiguration on each call, so returned
        // resources follow the current preference.
        Configuration config = res.getConfiguration();
        //如果是响应系统字体, 则获取系统 config,否则置为标准比例 1.0f
        config.fontScale = (mApplication == null || !PreferenceUtil.isFollowSystemFont()) ? 1.0f : Resources.getSystem().getConfiguration().fontScale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    public static ProjectApp getInstance() {
        return mApplication;
    }

    /**
     * Opens the writable database file defaut.db on the first call and builds a session from it;
     * later calls return that same static session without reopening.
     */
    public DaoSession getDaoSession() {
        if (null == daoSession) {
            DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(mApplication, "defaut.db");
            SQLiteDatabase writer = devOpenHelper.getWritableDatabase();
            daoSession = new DaoMaster(writer).newSession();
        }
        return daoSession;
    }

    /**
     * Duplicates are ignored, so an activity added twice is listed once and a single
     * removeActivity call drops it.
     */
    public static void addActivity(Activity activity) {
        if(!mActivities.contains(activity)){
            mActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity){
        if(mActivities.contains(activity)){
            mActivities.remove(activity);
        }
    }

    /**
     * Asks every registered activity to finish, in the order added, then empties the list.
     */
    public static void clearActivities(){
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }

    private void initTimChat() {
        // Only the main process starts the IM kit, registers vendor push and installs the
        // lifecycle callback; other processes skip all of it.
        boolean isMainProcess = SessionWrapper.isMainProcess(getApplicationContext());
        if (isMainProcess) {
            TUIKit.init(this, 0 /* IM SDK AppID */, new ConfigHelper().getConfigs());
            // The first brand check that matches picks one vendor push client; a device matching
            // none registers no vendor push.
            if (IMFunc.isBrandXiaoMi()) { // 小米离线推送
                MiPushClient.registerPush(this, "", "");
            } else if (IMFunc.isBrandHuawei()){
                HMSAgent.init(this);
            } else if (MzSystemUtils.isBrandMeizu(this)) {
                PushManager.register(this, "", "");
            } else if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }

            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        }
    }

    /**
     * Puts an empty .nomedia file in the store folder, the Android marker that keeps media
     * scanners from indexing it; an existing file is left alone and a failure to create it is only
     * printed.
     */
    private void initNoMediaFile() {
        String storePath = CommonUtils.getStorePath();
        File file = new File(storePath, ".nomedia");
        try {
            if(!file.exists()){
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存图片
     */
    public synchronized void addBitmapBuffer(String key, Bitmap bitmap) {
        // The cache is created on first use; an existing entry for the key is kept, so a new
        // bitmap under the same key is ignored rather than replacing it.
        initBitmapBuffer();
        if (mBitmapBuffer.get(key) == null) {
            mBitmapBuffer.put(key, bitmap);
        }
    }

    /**
     * 清除缓存
     */
    public synchronized void clearBitmapBuffer() {
        // Evicts every entry and drops the cache itself; the next addBitmapBuffer builds a fresh
        // empty one.
        if (mBitmapBuffer != null) {
            if (mBitmapBuffer.size() > 0) {
                mBitmapBuffer.evictAll();
            }
            mBitmapBuffer = null;
        }
    }

    /**
     * 获取图片缓存
     */
    public Bitmap getBitmapBuffer(String key) {
        // Returns null on a miss and also while no cache exists, before the first add or after a
        // clear.
        if (mBitmapBuffer != null) {
            return mBitmapBuffer.get(key);
        }
        return null;
    }

    /**
     * 创建图片缓存
     */
    private void initBitmapBuffer() {
        if (mBitmapBuffer == null) {
            // Entries are weighed in bytes: a 1000x1000 ARGB_8888 bitmap counts 4,000,000, so it
            // fits within 5,242,880, but adding a second such bitmap evicts the least recently
            // used one.
            mBitmapBuffer = new LruCache<String, Bitmap>(VALUE_BUFFER_BITMAP_MAX) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();//图片占用的内存数
                }
            };
        }
    }

    /**
     * The reset call stores the given list itself rather than a copy, so later adds go into the
     * caller's list, which must be non-null and modifiable for add to work.
     */
    private static List<Long> snapPointPackageList;
    public static void resetSnapPointPackageList(List<Long> packageList) {
        snapPointPackageList = packageList;
    }

    public static void addSnapPointPackageList(long packageId) {
        snapPointPackageList.add(packageId);
    }

    public static List<Long> getSnapPointPackageList() {
        return snapPointPackageList;
    }

    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {

        /**
         * Started but not yet stopped activities; 0 means the app is in background.
         */
        private int foregroundActivities = 0;
        /**
         * True when the last stop came from a configuration change such as rotation, so the
         * matching start is not treated as returning from background.
         */
        private boolean isChangingConfiguration;
        /**
         * Active only while in background: added when the last activity stops and removed when one
         * starts again, it posts a local notification for each incoming message.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                TIMOfflinePushNotification notification;
                // A batch that converts to video call data is dropped whole, so none of its
                // messages are notified.
                CustomMessage.CallData videoData = CustomMessage.convert2VideoCallData(msgs);
                if (videoData != null){
                    //视频通话中不发送 video 的离线推送
                    return;
                }

                for (TIMMessage msg : msgs) {
                    notification = new TIMOfflinePushNotification(ProjectApp.this, msg);
                    String title = "";
                    String content = "";

                    // 如果是系统消息，可以直接忽略
                    if (msg.getConversation().getType() == TIMConversationType.System ||
                            "@TIM#SYSTEM".equals(msg.getSender())) {
                        continue;
                    }

                    String customStr = null;
                    TIMMessageOfflinePushSettings messageOfflinePushSettings = msg.getOfflinePushSettings();
                    // When the sender enabled offline push options, their ext goes on the
                    // notification and their description later replaces the element summary.
                    if (messageOfflinePushSettings != null && messageOfflinePushSettings.isEnabled()) {
                        notification.setExt(messageOfflinePushSettings.getExt());
                        customStr = messageOfflinePushSettings.getDescr();
                    }

                    // 群组最新消息展示消息群那个的发送者名称: 群名称:发送者名称
                    if (msg.getConversation().getType() == TIMConversationType.Group) {
                        title = msg.getConversation().getGroupName();
                        content = msg.getSenderNickname() + ": ";
                    } else {
                        title = msg.getSenderNickname();
                    }

                    // Example: group "G", sender nickname "N", no description, one text element
                    // "hi" and one image give title "G" and content "N: hi[图片]"; a one-to-one
                    // message with the same elements gives title "N" and content "hi[图片]".
                    if (!TextUtils.isEmpty(customStr)){
                        content += customStr;
                    } else {
                        for (int j = 0; j < msg.getElementCount(); j++) {
                            TIMElem elem = msg.getElement(j);
                            //获取当前元素的类型
                            TIMElemType elemType = elem.getType();
                            if (elemType == TIMElemType.Sound){
                                content += "[语音]";
                            } else if (elemType == TIMElemType.File){
                                content += "[文件]";
                            } else if (elemType == TIMElemType.Text) {
                                //处理文本消息
                                TIMTextElem timTextElem = (TIMTextElem) elem;
                                content += timTextElem.getText();
                            } else if (elemType == TIMElemType.Image) {
                                //处理图片消息
                                content += "[图片]";
                            } else if (elemType == TIMElemType.Face) {
                                //处理表情消息
                                content += "[表情]";
                            } else if (elemType == TIMElemType.Custom) {

                                TIMCustomElem e = (TIMCustomElem)elem;
                                if (!TextUtils.isEmpty(e.getDesc())){
                                    content += "[" + e.getDesc() + "]";
                                }
                                // A custom element's ext is used only when none is set yet, either
                                // from the push settings or from an earlier custom element.
                                if (notification.getExt() == null){
                                    notification.setExt(e.getExt());
                                }
                            } else if (elemType == TIMElemType.Location) { //地理位置消息
                                TIMLocationElem e = (TIMLocationElem) elem;
                                content += "[位置信息]" + e.getDesc();
                            } else if (elemType == TIMElemType.Video){
                                content += "[视频]";
                            }
                        }
                    }

                    notification.setTitle(title);
                    notification.setContent(content);
                    notification.setSound(null);
                    notification.doNotify(ProjectApp.this, R.drawable.default_notification_icon);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            DemoLog.i(TAG, "onActivityCreated bundle: " + bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Leaving background is signalled only on the 0-to-1 step and not when the start
            // follows a configuration-change stop; the flag is cleared afterwards on every start.
            if (foregroundActivities == 1 && !isChangingConfiguration){
                DemoLog.i(TAG, "application enter foreground");
                //从后台回到前台需要调用此接口
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doForeground success");
                    }
                });

                //应用进入前台，此时就可以不用监听会话和消息的变化了
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // Entering background needs the count to reach 0 from a stop that is not a
            // configuration change; rotating the only activity reaches 0 but skips this block, and
            // the flag set below makes the following start skip the foreground step too.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()){
                int unReadC2CCount = 0;
                //退后台需要调用此接口
                DemoLog.i(TAG, "application enter background");
                //获取会话列表的未读数相加
                List<TIMConversation> sessionList = TIMManager.getInstance().getConversationList();
                // Sums the unread count of every conversation in the list and hands the total to
                // doBackground.
                for (TIMConversation conversation : sessionList){
                    unReadC2CCount += conversation.getUnreadMessageNum();
                }

                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadC2CCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        DemoLog.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        DemoLog.i(TAG, "doBackground success");
                    }
                });

                //应用退到后台,消息监听使用 TUIKit
                TUIKit.addIMEventListener(mIMEventListener);
            }
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}

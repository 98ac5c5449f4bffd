/*
 * Catches uncaught exceptions for the whole process. It uploads a crash report through LogHelper,
 * reopens the login screen on a cleared task, then passes the exception to the default handler
 * that was set before. Use getInstance to create the handler, then call init to register it.
 */
package com.renletix.aixuebentea.utils.crash;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.ui.login.LoginActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getName();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    private  static CrashHandler sInstance = null;

    // 提供一个外部访问INSTANCE的方法。
    public static CrashHandler getInstance(Context context){
        if(context == null) return null;
        if (sInstance == null){
            sInstance = new CrashHandler(context);
        }
        return sInstance;
    }

    private CrashHandler(Context context){
        mContext = context.getApplicationContext();
    }

    public void init() {
        if (mContext == null) return;

        // Saves the previous default handler before replacing it, so uncaughtException can still
        // pass the crash on to it.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        handleException(ex);
        ex.printStackTrace();
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(t, ex);
        }
    }

    private void handleException(Throwable ex) {
        try {
            LogHelper.uploadLog(mContext, ex);
            // Waits half a second after queuing the asynchronous upload, then clears activities
            // and launches login.
            Thread.sleep(500);
            ProjectApp.clearActivities();
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e){
            Log.e(TAG, "error on upload exception logo to server", e);
        }
    }

}

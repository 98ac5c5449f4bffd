/*
 * Relays course-download progress and completion from a sender to one listener through app-wide
 * broadcasts. The static `sendBroadcast` and `sendBroadcastFinish` methods post intents with one
 * of two actions. `register` builds a receiver subscribed to both actions and returns it, and that
 * instance must later go to `unregister`. `onReceive` routes a progress intent to
 * `onProgressUpdate` and a finish intent to `onPostExecute`.
 */
package com.renletix.aixuebentea.ui.teachlesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.renletix.aixuebentea.utils.ConstantsUtil;

public class DownloadCourseReceiver extends BroadcastReceiver {
    static String ACTION_DOWNLOAD_COURSE = "action_download_course";
    static String ACTION_DOWNLOAD_COURSE_FINISH = "action_download_course_finish";
    private IOnProgressUpdateListener listener;

    public DownloadCourseReceiver(IOnProgressUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DOWNLOAD_COURSE)) {
            // The progress is read under the same `ConstantsUtil.BUNDLE` key that `sendBroadcast`
            // writes; an intent without it yields 0.
            int progress = intent.getIntExtra(ConstantsUtil.BUNDLE, 0);
            listener.onProgressUpdate(progress);
        } else if (intent.getAction().equals(ACTION_DOWNLOAD_COURSE_FINISH)) {
            listener.onPostExecute();
        }
    }

    public static void sendBroadcast(Context context, int progress) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_COURSE);
        intent.putExtra(ConstantsUtil.BUNDLE, progress);
        context.sendBroadcast(intent);
    }

    public static void sendBroadcastFinish(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWNLOAD_COURSE_FINISH);
        context.sendBroadcast(intent);
    }

    /**
     * Each call registers a new instance, so registering twice without unregistering delivers
     * every broadcast twice.
     */
    public static DownloadCourseReceiver register(Context context, IOnProgressUpdateListener listener) {
        DownloadCourseReceiver receiver = new DownloadCourseReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_COURSE);
        filter.addAction(ACTION_DOWNLOAD_COURSE_FINISH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, DownloadCourseReceiver receiver) {
        // A null receiver is skipped, so this can be called even when `register` never ran.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnProgressUpdateListener {
        void onProgressUpdate(int progress);
        void onPostExecute();
    }
}

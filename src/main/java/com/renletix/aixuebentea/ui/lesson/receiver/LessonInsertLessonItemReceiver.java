/*
 * Notifies listeners in the same app about a list of Long ids, using a broadcast limited to this
 * app's package. sendBroadcast puts the list into the Intent under ConstantsUtil.BUNDLE. The
 * receiver built by register reads the list back in onReceive and passes it to its listener. A
 * caller must keep the receiver returned by register and pass that same instance to unregister to
 * stop delivery.
 */
package com.renletix.aixuebentea.ui.lesson.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.List;

public class LessonInsertLessonItemReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_INSERT_LIST_ITEM_REFRESH = "action_lesson_insert_list_item_refresh";

    private OnLessonInsertLessonItemListener listener;

    public LessonInsertLessonItemReceiver(OnLessonInsertLessonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_INSERT_LIST_ITEM_REFRESH)) {
            List<Long> idList = (List<Long>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            // register passes no Handler, so onReceive, and with it onRefresh, runs on the main
            // thread. The listener should keep its work short.
            listener.onRefresh(idList);
        }
    }

    public interface OnLessonInsertLessonItemListener {
        void onRefresh(List<Long> idList);
    }

    public static void sendBroadcast(Context context, List<Long> idList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_INSERT_LIST_ITEM_REFRESH);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)idList);
        // Setting the package limits delivery to receivers in this app, even though the action
        // string itself is plain and not unique.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonInsertLessonItemReceiver register(Context context, OnLessonInsertLessonItemListener listener) {
        LessonInsertLessonItemReceiver receiver = new LessonInsertLessonItemReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_INSERT_LIST_ITEM_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonInsertLessonItemReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

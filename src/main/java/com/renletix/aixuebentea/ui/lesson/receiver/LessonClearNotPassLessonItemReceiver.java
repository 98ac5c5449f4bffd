/*
 * Passes a list of Long ids from one part of the app to listeners elsewhere in the same app, using
 * a broadcast that stays inside this app's package. register wraps a listener in a new receiver
 * and attaches it to the given Context under one action. sendBroadcast packs the ids into an
 * Intent with that action, and onReceive unpacks them and hands them to the listener. Ids are
 * delivered only between register and unregister, and both calls need the same Context and the
 * same receiver instance.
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

public class LessonClearNotPassLessonItemReceiver extends BroadcastReceiver {
    static String ACTION_LESSON_CLEAR_NOT_PASS_LIST_ITEM_REFRESH = "action_lesson_clear_not_pass_list_item_refresh";

    private OnLessonClearLessonItemListener listener;

    public LessonClearNotPassLessonItemReceiver(OnLessonClearLessonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_LESSON_CLEAR_NOT_PASS_LIST_ITEM_REFRESH)) {
            // The ids come back as the Serializable the sender packed. If the sender passed null,
            // the listener receives null unchanged.
            List<Long> idList = (List<Long>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
            listener.onRefresh(idList);
        }
    }

    public interface OnLessonClearLessonItemListener {
        void onRefresh(List<Long> idList);
    }

    public static void sendBroadcast(Context context, List<Long> idList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LESSON_CLEAR_NOT_PASS_LIST_ITEM_REFRESH);
        // The cast needs idList to be a Serializable list such as ArrayList. A List type that is
        // not Serializable fails here with ClassCastException before anything is sent.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)idList);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static LessonClearNotPassLessonItemReceiver register(Context context, OnLessonClearLessonItemListener listener) {
        LessonClearNotPassLessonItemReceiver receiver = new LessonClearNotPassLessonItemReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LESSON_CLEAR_NOT_PASS_LIST_ITEM_REFRESH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, LessonClearNotPassLessonItemReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

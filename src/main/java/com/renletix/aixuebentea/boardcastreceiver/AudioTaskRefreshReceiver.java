/*
 * Signals, with no payload, that an audio task list needs refreshing. sendBroadcast fires an
 * in-app broadcast, and every receiver set up through register calls its listener's
 * onAudioTaskRefresh. Keep the instance that register returns and pass it to unregister when the
 * owner goes away.
 */
package com.renletix.aixuebentea.boardcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class AudioTaskRefreshReceiver extends BroadcastReceiver {
    static String ACTION_AUDIO_TASK_REFRESH = "action_audio_task_refresh";

    public interface IOnAudioTaskRefreshListener {
        void onAudioTaskRefresh();
    }

    private IOnAudioTaskRefreshListener listener;

    public AudioTaskRefreshReceiver(IOnAudioTaskRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The intent carries no extras, so the action alone decides whether the listener runs; a
        // receiver registered without a handler runs onReceive on the main thread.
        if (action.equals(ACTION_AUDIO_TASK_REFRESH)) {
            listener.onAudioTaskRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_AUDIO_TASK_REFRESH);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static AudioTaskRefreshReceiver register(Context context, IOnAudioTaskRefreshListener listener) {
        AudioTaskRefreshReceiver receiver = new AudioTaskRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_AUDIO_TASK_REFRESH);
        // Tiramisu and later take the not-exported flag, so only this app's broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void unregister(Context context, AudioTaskRefreshReceiver receiver) {
        // The null guard lets callers unregister even if register was never reached; unregistering
        // the same receiver twice still throws from the platform.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

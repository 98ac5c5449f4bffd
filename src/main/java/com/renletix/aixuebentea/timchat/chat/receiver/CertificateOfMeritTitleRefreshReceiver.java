/*
 * Relays an in-app refresh signal for the certificate-of-merit title. sendBroadcast fires an
 * intent with a fixed action string, and any receiver created through register calls its
 * listener's onRefresh when that action arrives. A caller keeps the receiver that register returns
 * and passes it to unregister when done. unregister ignores null, so it can run even if register
 * never did.
 */
package com.renletix.aixuebentea.timchat.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CertificateOfMeritTitleRefreshReceiver extends BroadcastReceiver {
    static String ACTION_CERTIFICATE_OF_MERIT_TITLE_REFRESH = "action_certificate_of_merit_title_refresh";
    private IOnRefreshListener listener;

    public CertificateOfMeritTitleRefreshReceiver(IOnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the refresh action reaches the listener; any other action that reaches this
        // receiver is ignored.
        if (intent.getAction().equals(ACTION_CERTIFICATE_OF_MERIT_TITLE_REFRESH)) {
            listener.onRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CERTIFICATE_OF_MERIT_TITLE_REFRESH);
        context.sendBroadcast(intent);
    }

    public static CertificateOfMeritTitleRefreshReceiver register(Context context, IOnRefreshListener listener) {
        CertificateOfMeritTitleRefreshReceiver receiver = new CertificateOfMeritTitleRefreshReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CERTIFICATE_OF_MERIT_TITLE_REFRESH);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public static void unregister(Context context, CertificateOfMeritTitleRefreshReceiver receiver) {
        if(receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public interface IOnRefreshListener {
        void onRefresh();
    }
}

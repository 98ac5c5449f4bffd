/*
 * Lets one part of the app tell listeners to reload survey data through an app-wide broadcast.
 * sendBroadcast fires an intent with the refresh action, and each receiver made by register passes
 * it on to its listener's onSurveyRefresh. Callers keep the receiver that register returns and
 * hand it to unregister when they stop listening.
 */
package com.renletix.aixuebentea.ui.survey.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SurveyRefreshReceiver extends BroadcastReceiver {
    static String ACTION_SURVEY_REFRESH = "action_survey_refresh";

    private IOnSurveyRefreshListener listener;

    public interface IOnSurveyRefreshListener {
        void onSurveyRefresh();
    }

    public SurveyRefreshReceiver(IOnSurveyRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the refresh action triggers the callback; other actions that reach this receiver
        // are ignored.
        if (intent.getAction().equals(ACTION_SURVEY_REFRESH)) {
            listener.onSurveyRefresh();
        }
    }

    public static void sendBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SURVEY_REFRESH);
        context.sendBroadcast(intent);
    }

    public static SurveyRefreshReceiver register(Context context, SurveyRefreshReceiver.IOnSurveyRefreshListener listener) {
        SurveyRefreshReceiver receiver = new SurveyRefreshReceiver(listener);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(SurveyRefreshReceiver.ACTION_SURVEY_REFRESH);
        context.registerReceiver(receiver, mFilter);
        return receiver;
    }

    /**
     * A null receiver is skipped, so calling this when register never ran does nothing.
     */
    public static void unregister(Context context, SurveyRefreshReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

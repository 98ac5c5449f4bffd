// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * A local notification for a message that arrives while the app is in the background.
 */
public class TIMOfflinePushNotification {
    private static final String CHANNEL_ID = "tim_message";
    private String title = "";
    private String content = "";
    private byte[] ext;
    private Uri sound;
    private final String tag;

    /**
     * Only the message's conversation type and peer are read here, to build the tag; the context
     * is unused and title and content stay empty, unlike the SDK, which fills the notification
     * from the message.
     */
    public TIMOfflinePushNotification(Context context, TIMMessage msg) {
        TIMConversation conversation = msg == null ? null : msg.getConversation();
        tag = conversation == null ? "" : conversation.getType().name() + ":" + conversation.getPeer();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public Uri getSound() {
        return sound;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    /** Posts the notification; a tap opens the app. One notification is kept per conversation. */
    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
            if (sound != null) {
                builder.setSound(sound);
            }
        }
        builder.setSmallIcon(iconId).setContentTitle(title).setContentText(content).setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            if (ext != null) {
                launch.putExtra("ext", new String(ext));
            }
            builder.setContentIntent(PendingIntent.getActivity(context, tag.hashCode(), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(tag, 520, builder.build());
    }
}

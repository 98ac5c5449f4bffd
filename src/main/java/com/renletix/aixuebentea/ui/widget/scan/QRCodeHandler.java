/*
 * Routes a scanned code string to a screen. A string of the form prefix|id opens a friend profile
 * when the prefix is "user", or QR login when the prefix is the stored school prefix plus
 * "_login". Otherwise an http or https link opens in a web view, and anything else is ignored.
 */
package com.renletix.aixuebentea.ui.widget.scan;

import android.content.Context;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebentea.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.ui.scan.QRLoginActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class QRCodeHandler {
    public static void handler(Context context, String resultStr){
        Log.i("QRCodeHandler", "resultStr:" + resultStr);
        if (resultStr.contains("|")) {
            // The split is at the first "|": for "user|abc|d" the prefix is "user" and the id is
            // "abc|d".
            String prefix = resultStr.substring(0, resultStr.indexOf("|"));
            String id = resultStr.substring(resultStr.indexOf("|") + 1);
            if (prefix.equals("user")) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(id);
                FriendProfileActivity.actionStart(context, chatInfo);
            } else if (prefix.equals(PreferenceUtil.getSchoolPre() + "_login")) {
                QRLoginActivity.actionStart(context, id);
            }
        } else if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {
            WebViewActivity.actionStart(context, resultStr, "");
        }
    }
}

/*
 * Reads the JSON carried in IM custom message elements and pulls out any video call invitation
 * under the videoCall key.
 */
package com.renletix.aixuebentea.timchat.helper;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 自定义消息的 data 内容（JSON），视频通话邀请带 videoCall
 */
public class CustomMessage {
    private CallData videoCall;

    /**
     * 视频通话数据
     */
    public static class CallData {
        private String callId;
    }

    /**
     * 取出这批消息中的视频通话数据，没有时返回 null
     */
    public static CallData convert2VideoCallData(List<TIMMessage> msgs) {
        // A null list gives null, the same result as a list with no video call.
        if (msgs == null) {
            return null;
        }
        // Scans each message and each element in order and returns the first custom element whose
        // JSON holds a non-null videoCall; text and other element types are skipped.
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (!(elem instanceof TIMCustomElem)) {
                    continue;
                }
                try {
                    // The bytes are decoded with the platform default charset, which is UTF-8 on
                    // Android, before Gson parses them.
                    CustomMessage data = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), CustomMessage.class);
                    if (data != null && data.videoCall != null) {
                        return data.videoCall;
                    }
                } catch (Exception e) {
                    // 不是 CustomMessage 的 JSON，不是视频通话
                }
            }
        }
        return null;
    }
}

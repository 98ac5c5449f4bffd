// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds messages to send and turns IM messages into list items.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /** A custom message carrying the text as its data. */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? new byte[0] : data.getBytes());
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra("[自定义消息]");
        return info;
    }

    /** A custom message carrying the text (a JSON CustomMessageExt) as its ext. */
    public static MessageInfo buildCustomMessageExt(String ext) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(ext == null ? new byte[0] : ext.getBytes());
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra("[自定义消息]");
        return info;
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = pathOf(uri);
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_IMAGE);
        info.setDataUri(uri);
        info.setDataPath(path);
        info.setExtra("[图片]");
        return info;
    }

    public static MessageInfo buildFileMessage(Uri uri) {
        String path = pathOf(uri);
        TIMFileElem elem = new TIMFileElem();
        elem.setPath(path);
        elem.setFileName(new File(path).getName());
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_FILE);
        info.setDataUri(uri);
        info.setDataPath(path);
        info.setExtra("[文件]");
        return info;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> msgs) {
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage m : msgs) {
            MessageInfo info = TIMMessage2MessageInfo(m);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** The list item for an IM message; null for a message without elements. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage msg) {
        if (msg == null || msg.getElementCount() == 0) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setFromUser(msg.getSender());
        info.setFromNickname(msg.getSenderNickname());
        info.setFromFaceUrl(msg.getSenderFaceUrl());
        info.setSelf(msg.isSelf());
        info.setRead(msg.isRead());
        info.setMsgTime(msg.timestamp());
        // Every converted message is marked as sent in this stub, unlike TUIKit, which sets the
        // sending, sent or failed state from the IM message's own status.
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        TIMElem elem = msg.getElement(0);
        TIMElemType type = elem.getType();
        if (type == TIMElemType.Text) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) elem).getText());
        } else if (type == TIMElemType.Image) {
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setDataPath(((TIMImageElem) elem).getPath());
            info.setExtra("[图片]");
        } else if (type == TIMElemType.Video) {
            info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
            info.setDataPath(((TIMVideoElem) elem).getVideoPath());
            info.setExtra("[视频]");
        } else if (type == TIMElemType.File) {
            info.setMsgType(MessageInfo.MSG_TYPE_FILE);
            info.setDataPath(((TIMFileElem) elem).getPath());
            info.setExtra("[文件]" + ((TIMFileElem) elem).getFileName());
        } else if (type == TIMElemType.Location) {
            info.setMsgType(MessageInfo.MSG_TYPE_LOCATION);
            info.setExtra("[位置信息]" + ((TIMLocationElem) elem).getDesc());
        } else if (type == TIMElemType.Custom) {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            String desc = ((TIMCustomElem) elem).getDesc();
            info.setExtra(desc == null || desc.length() == 0 ? "[自定义消息]" : "[" + desc + "]");
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
            info.setExtra("[不支持的消息]");
        }
        return info;
    }

    private static MessageInfo build(TIMElem elem, int type) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setId(msg.getMsgId());
        info.setSelf(true);
        info.setRead(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(msg.timestamp());
        info.setMsgType(type);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    private static String pathOf(Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return uri.toString();
    }
}

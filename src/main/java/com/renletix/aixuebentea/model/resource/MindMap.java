/*
 * Holds a mind map's id and title and builds a Tencent IM custom chat message from them in
 * getCourseMessage, which fastjson skips when serializing the bean.
 */
package com.renletix.aixuebentea.model.resource;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.Serializable;

/**
 * 思维导图
 */
public class MindMap implements Serializable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 转为tim自定义消息（action 为 mindmap，聊天中由 MindMapMessageView 显示）
     */
    @JSONField(serialize = false)
    public MessageInfo getCourseMessage() {
        // Each call builds a fresh extension and MessageInfo, so every send gets its own message;
        // the title travels as the extension's name.
        CustomMessageExt ext = new CustomMessageExt();
        ext.setAction("mindmap");
        ext.setId(id);
        ext.setName(title);
        // Gson turns the extension into the custom element's JSON payload, whose description is
        // then set to a fixed label.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(ext));
        ((TIMCustomElem) messageInfo.getElement()).setDesc("思维导图");
        return messageInfo;
    }
}

/*
 * Serializable award certificate model: style type, title, content, issuing organization, creation
 * time, the student name shown on it and the list of awarded students. getTimMessage wraps the
 * certificate as a TUIKit custom message. The message's JSON carries the action
 * "certificate_of_merit", this id, the given title text and the names, and its custom element
 * description is set to 奖状.
 */
package com.renletix.aixuebentea.timchat.model;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 奖状：样式 type（1-5）、获奖名称 title、获奖内容 content、颁发组织 org，以及获奖学生
 */
public class CertificateOfMerit implements Serializable {
    /**
     * Sent in the custom message so a receiver can look the certificate up.
     */
    private long id;
    private int type;
    private String title;
    private String content;
    private String org;
    private Date createTime;
    /**
     * 奖状上显示的学生姓名
     */
    private String studentName;
    /**
     * Starts as an empty list, so it is non-null unless setUserList passes null.
     */
    private List<CertificateOfMeritUser> userList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public List<CertificateOfMeritUser> getUserList() {
        return userList;
    }

    public void setUserList(List<CertificateOfMeritUser> userList) {
        this.userList = userList;
    }

    /**
     * 奖状消息：content 为消息标题，studentNames 为获奖名单，点开按 id 查看奖状
     */
    public MessageInfo getTimMessage(String content, String studentNames) {
        // The receiving side tells this message apart by action "certificate_of_merit" together
        // with the id.
        CustomMessageExt ext = new CustomMessageExt();
        ext.setAction("certificate_of_merit");
        ext.setId(id);
        ext.setContent(content);
        ext.setUserName(studentNames);
        // The extension object is serialized with Gson, and the JSON becomes the custom message
        // body.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(ext));
        ((TIMCustomElem) messageInfo.getElement()).setDesc("奖状");
        return messageInfo;
    }
}

/*
 * Holds one record against a point package, with the user, the point amount, the creator, a time,
 * and a teacher id and name, and can turn it into a custom IM message. getTimMessage fills a
 * CustomMessageExt with the action "snap_point_package", the package id, the user id, a sender
 * name from PreferenceUtil and the teacher fields. It then serialises the object with Gson, wraps
 * it with MessageInfoUtil.buildCustomMessageExt and sets a text description on the element.
 */
package com.renletix.aixuebentea.model.shop;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.Date;

public class PointPackageRecord implements Serializable {
    private long id;
    private long UserId;
    private long PointPackageId;
    private int Point;
    private long CreateUserId;
    private Date CreateTime;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    private long teacherId;
    private String teacherName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getPointPackageId() {
        return PointPackageId;
    }

    public void setPointPackageId(long pointPackageId) {
        PointPackageId = pointPackageId;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public long getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(long createUserId) {
        CreateUserId = createUserId;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * 转为tim自定义消息
     */
    public MessageInfo getTimMessage() {
        CustomMessageExt ext = new CustomMessageExt();
        ext.setAction("snap_point_package");
        ext.setName("领积分红包");
        // The message id is PointPackageId, not this record's own id, so the message refers to the
        // package rather than to this record.
        ext.setId(PointPackageId);
        ext.setUserId(UserId);
        // As in PointPackage, the name comes from PreferenceUtil, not from this record's UserName.
        ext.setUserName(PreferenceUtil.getUserName());
        // If never set, teacherId goes out as 0. A null teacherName is left out of the JSON,
        // because Gson skips null fields by default.
        ext.setTeacherId(teacherId);
        ext.setTeacherName(teacherName);
        // Point, CreateTime and the user's code and photo are not copied, so the message carries
        // none of them.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(ext));
        ((TIMCustomElem)messageInfo.getElement()).setDesc("领积分红包");
        return messageInfo;
    }
}

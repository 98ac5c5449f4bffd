/*
 * Holds a point package as a Serializable bean and can turn it into a custom IM message.
 * getTimMessage copies the package id, user id, expiry, count, description, point value and type
 * into a CustomMessageExt, then serialises it to JSON with Gson. It wraps the JSON with
 * MessageInfoUtil.buildCustomMessageExt and sets a text description on the resulting
 * TIMCustomElem.
 */
package com.renletix.aixuebentea.model.shop;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class PointPackage implements Serializable {
    private long id;
    private long UserId;
    private String UserName;
    private String UserCode;
    private String UserPhoto;
    private int Type;
    private String TimGroupId;
    private int Point;
    private int Count;
    private String Describe;
    private Date ExpiredTime;
    private long CreateUserId;
    private Date CreateTime;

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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTimGroupId() {
        return TimGroupId;
    }

    public void setTimGroupId(String timGroupId) {
        TimGroupId = timGroupId;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public Date getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        ExpiredTime = expiredTime;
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

    /**
     * 转为tim自定义消息
     */
    public MessageInfo getTimMessage() {
        CustomMessageExt ext = new CustomMessageExt();
        // This action string goes into the JSON payload and is one of the values that tells this
        // message apart from the one PointPackageRecord builds, which uses "snap_point_package".
        ext.setAction("point_package");
        ext.setName("积分红包");
        ext.setId(id);
        ext.setUserId(UserId);
        // Takes the name from PreferenceUtil rather than from this package's UserName field, so
        // the two can differ.
        ext.setUserName(PreferenceUtil.getUserName());
        // The expiry is sent as text in the pattern yyyy-MM-dd HH:mm:ss, which keeps seconds and
        // drops milliseconds. What happens when ExpiredTime is null is decided by
        // StringUtil.dateToString.
        ext.setPointPackageExpiredTime(StringUtil.dateToString(ExpiredTime, "yyyy-MM-dd HH:mm:ss"));
        ext.setPointPackageCount(Count);
        ext.setPointPackageDescribe(Describe);
        ext.setPointPackagePoint(Point);
        ext.setPointPackageType(Type);
        // A new Gson turns the whole ext object into one JSON string, which buildCustomMessageExt
        // wraps as the message. The description set next relies on the element being a
        // TIMCustomElem, because of the cast.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(ext));
        ((TIMCustomElem)messageInfo.getElement()).setDesc("积分红包");
        return messageInfo;
    }
}

/*
 * Serializable model for a muted group member. The account and remaining mute time are kept as
 * given, and nick, photo, user code and user type are filled in from the IM profile. Every field
 * is a String, the time included, so any arithmetic on it needs parsing first.
 */
package com.renletix.aixuebentea.timchat.model;

import java.io.Serializable;

/**
 * 群里被禁言的成员：IM 账号 account、剩余禁言时长 time；昵称、头像、学号和用户类型由 IM 资料补全
 */
public class ForbidMember implements Serializable {
    private String account;
    private String time;
    private String nick;
    private String photo;
    private String userCode;
    /**
     * "2" 老师，"3" 学生
     */
    private String userType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}

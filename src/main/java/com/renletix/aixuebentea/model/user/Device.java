/*
 * Serializable pair of a device name and its last login time; both stay null until their setters
 * run.
 */
package com.renletix.aixuebentea.model.user;

import java.io.Serializable;
import java.util.Date;

public class Device implements Serializable{
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 最后登录时间
     */
    private Date lastLoginTime;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * The caller's Date object is kept by reference, not copied, so later changes to that object
     * show through this getter.
     */
    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}

/*
 * Defines a unit for check-in submission data as a code plus a display name, both plain string
 * properties.
 */
package com.renletix.aixuebentea.model.taskclock;

import java.io.Serializable;

/**
 * 打卡提交数据的单位
 */
public class TaskClockUnit implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

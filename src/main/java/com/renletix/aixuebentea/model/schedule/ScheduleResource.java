/*
 * Holds a resource linked to a schedule by id, name and numeric type, with plain getters and
 * setters.
 */
package com.renletix.aixuebentea.model.schedule;

import java.io.Serializable;

/**
 * 进度关联的资源。type：1 任务，2 卷子，3 作业，4 学程。
 */
public class ScheduleResource implements Serializable {
    private long id; //资源ID
    private String name; //名称
    /**
     * No check limits type to the listed codes, so any other int is stored as it is.
     */
    private int type; //类型

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A plain Serializable holder of three values with no constructor that takes arguments, so id and
 * schoolId start at 0 and name is null until their setters run.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;

/**
 * A relative school. id is the relation id, schoolId the school itself.
 */
public class School implements Serializable {
    private long id;
    private long schoolId;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

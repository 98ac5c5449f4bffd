/*
 * Holds one dorm record as a plain serializable bean; each field has a getter and setter that
 * store and return the value unchanged, with no checks.
 */
package com.renletix.aixuebentea.model.dorm;

import java.io.Serializable;
import java.util.Date;

public class Dorm implements Serializable {
    private long id;
    private String Name;
    /**
     * Type and TypeName are set independently, and nothing here keeps the name in step with the
     * number.
     */
    private int Type;
    private String TypeName;
    private String ClassNames;
    private long CreateUserId;
    /**
     * CreateTime is a mutable Date that is stored and returned by reference, so a caller that
     * changes it changes this record.
     */
    private Date CreateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getClassNames() {
        return ClassNames;
    }

    public void setClassNames(String classNames) {
        ClassNames = classNames;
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
}

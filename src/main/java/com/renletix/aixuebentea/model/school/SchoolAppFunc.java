/*
 * Describes one app function entry for a school: a code and name, a category code, a common flag,
 * the school id and an order number. The accessors only copy values in and out of the capitalised
 * fields.
 */
package com.renletix.aixuebentea.model.school;

import java.io.Serializable;

public class SchoolAppFunc implements Serializable {
    private String Code;
    private String Name;
    private String CategoryCode;
    /**
     * Read with isCommon and written with setCommon. It is false until set.
     */
    private boolean IsCommon;
    private long SchoolId;
    /**
     * Holds 0 until set. This class does no sorting, so any ordering by this value happens
     * elsewhere.
     */
    private int OrderNumber;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public boolean isCommon() {
        return IsCommon;
    }

    public void setCommon(boolean common) {
        IsCommon = common;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }
}

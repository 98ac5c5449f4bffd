/*
 * Serializable triple of form id, column id and value, with no checks on any of them.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 学生在表单一列中填写的值，保存时提交。
 */
public class OnlineFormStudent implements Serializable {
    private long formId; //表单ID
    private long itemId; //列ID
    /**
     * Stays null until set, and the value is a string whatever the column type.
     */
    private String itemValue; //值

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}

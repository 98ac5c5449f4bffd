/*
 * Serializable choice option with a form id and the option text, set and read through plain
 * accessors.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 选择列的一个选项。
 */
public class OnlineFormSubItem implements Serializable {
    private long formId; //表单ID
    /**
     * Stored as given, and duplicate option names are not rejected.
     */
    private String subName; //选项名称

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}

/*
 * Pairs a list of form items with a list of form users under the name studentList; both lists are
 * null until set, and setters keep the caller's list reference.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.List;

public class OnlineFormData implements Serializable {
    private List<OnlineFormItem> itemList;
    private List<OnlineFormUser> studentList;

    public List<OnlineFormItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<OnlineFormItem> itemList) {
        this.itemList = itemList;
    }

    public List<OnlineFormUser> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<OnlineFormUser> studentList) {
        this.studentList = studentList;
    }
}

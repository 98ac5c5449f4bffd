/*
 * Serializable column definition of an online form, carrying its name, type code, position,
 * required flag, filled value and choice options.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单的一列。itemType：0 文本，1 选择，其他为图片。
 */
public class OnlineFormItem implements Serializable {
    private long id; //列ID
    private long formId; //表单ID
    private String itemName; //列名
    /**
     * Stored as given. subItemList is kept for every type and is not emptied when the type is not
     * a choice.
     */
    private int itemType; //类型
    private int orderNumber; //序号
    private boolean isRequired; //是否必填
    /**
     * Holds one value as a string whatever the column type, and nothing here checks it against the
     * options or the required flag.
     */
    private String itemValue; //填写的值
    /**
     * Starts empty and is returned live, so options can be added through the getter. The setter
     * stores the given list as it is.
     */
    private List<OnlineFormSubItem> subItemList = new ArrayList<>(); //选项

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public List<OnlineFormSubItem> getSubItemList() {
        return subItemList;
    }

    public void setSubItemList(List<OnlineFormSubItem> subItemList) {
        this.subItemList = subItemList;
    }
}

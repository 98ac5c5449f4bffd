/*
 * Describes one need item for a school: its id, the school id, date type and item type codes with
 * their names, and an item count alongside a finish count.
 */
package com.renletix.aixuebentea.model.need;

import java.io.Serializable;

public class NeedItem implements Serializable {
    private long id;
    private long SchoolId;
    private int DateType;
    /**
     * Each type code and its name field are set separately. Nothing here keeps them consistent, so
     * changing ItemType does not update ItemTypeName.
     */
    private int ItemType;
    /**
     * Nothing caps FinishCount at ItemCount. A ratio computed from the two may therefore exceed 1,
     * or divide by zero when ItemCount is 0.
     */
    private long ItemCount;
    private long FinishCount;
    private String DateTypeName;
    private String ItemTypeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(long schoolId) {
        SchoolId = schoolId;
    }

    public int getDateType() {
        return DateType;
    }

    public void setDateType(int dateType) {
        DateType = dateType;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public long getItemCount() {
        return ItemCount;
    }

    public void setItemCount(long itemCount) {
        ItemCount = itemCount;
    }

    public long getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(long finishCount) {
        FinishCount = finishCount;
    }

    public String getDateTypeName() {
        return DateTypeName;
    }

    public void setDateTypeName(String dateTypeName) {
        DateTypeName = dateTypeName;
    }

    public String getItemTypeName() {
        return ItemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        ItemTypeName = itemTypeName;
    }
}

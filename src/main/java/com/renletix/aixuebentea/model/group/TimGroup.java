/*
 * Holds a group id and name with an open flag, as a serializable bean.
 */
package com.renletix.aixuebentea.model.group;

import java.io.Serializable;

/**
 * An IM (chat) group: its group id, name and whether it is open.
 */
public class TimGroup implements Serializable {
    private String groupId;
    private String name;
    /**
     * Read through isOpen() and written through setIsOpen.
     */
    private boolean isOpen;

    public TimGroup() {
    }

    /**
     * Sets only groupId and name; isOpen stays false until setIsOpen is called.
     */
    public TimGroup(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}

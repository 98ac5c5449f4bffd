/*
 * Holds one user's id, name, code, photo and group id, together with an IsMark flag and a marking
 * user's id and name. Values are stored as given. The flag and the marker fields are independent,
 * so IsMark can be false while MarkUserId is set, or true while MarkUserId is still 0.
 */
package com.renletix.aixuebentea.model.pbltask;

import java.io.Serializable;

public class StudentMarkUser implements Serializable {
    private long Id;
    private String Name;
    private String Code;
    private String Photo;
    private long GroupId;
    /**
     * Read and written through isMark and setIsMark; starts false.
     */
    private boolean IsMark;
    private long MarkUserId;
    private String MarkUserName;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public boolean isMark() {
        return IsMark;
    }

    public void setIsMark(boolean isMark) {
        IsMark = isMark;
    }

    public long getMarkUserId() {
        return MarkUserId;
    }

    public void setMarkUserId(long markUserId) {
        MarkUserId = markUserId;
    }

    public String getMarkUserName() {
        return MarkUserName;
    }

    public void setMarkUserName(String markUserName) {
        MarkUserName = markUserName;
    }
}

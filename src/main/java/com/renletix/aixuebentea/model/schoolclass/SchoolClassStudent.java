/*
 * Holds one student entry of a school class: user id, code, name and photo, a checked flag, and an
 * association id and name. The accessors only read and write the fields. The class is
 * Serializable, so these objects can go through Java serialization, alone or inside a serializable
 * list.
 */
package com.renletix.aixuebentea.model.schoolclass;

import java.io.Serializable;

public class SchoolClassStudent implements Serializable {
    private long UserId;
    private String UserCode;
    private String UserName;
    private String UserPhoto;
    /**
     * A plain flag kept on the record itself. It starts false, and setChecked changes only this
     * instance.
     */
    private boolean Checked;
    private long AssociationId;
    private String AssociationName;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public long getAssociationId() {
        return AssociationId;
    }

    public void setAssociationId(long associationId) {
        AssociationId = associationId;
    }

    public String getAssociationName() {
        return AssociationName;
    }

    public void setAssociationName(String associationName) {
        AssociationName = associationName;
    }
}

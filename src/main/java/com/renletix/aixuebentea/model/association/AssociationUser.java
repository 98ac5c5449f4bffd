/*
 * Links a user to an association by two long ids and carries that user's name, photo, user type,
 * job code and job name, and a sign flag. jobCode and jobName are stored separately, so one can
 * change without the other.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationUser implements Serializable {
    private long associationId;
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * userType and jobCode are plain ints with no checks, and both stay 0 when never set.
     */
    private int userType;
    private int jobCode;
    private String jobName;
    /**
     * Read through isSign() and written through setIsSign(boolean); false by default.
     */
    private boolean isSign;

    public long getAssociationId() {
        return associationId;
    }

    public void setAssociationId(long associationId) {
        this.associationId = associationId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getJobCode() {
        return jobCode;
    }

    public void setJobCode(int jobCode) {
        this.jobCode = jobCode;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setIsSign(boolean sign) {
        isSign = sign;
    }
}

/*
 * Links a user to a dept. It holds its own id next to deptId and userId, plus copies of the user's
 * code, name, photo and class name, and a job given both as a code and as a name. All values are
 * stored as passed, and nothing here checks them against the Dept or DeptJob objects.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptUser implements Serializable {
    /**
     * A separate field from userId and deptId; the three are set independently.
     */
    private long id;
    private long deptId;
    private long userId;
    private String userCode;
    private String userName;
    /**
     * Stored as a string; this class neither loads nor checks it.
     */
    private String userPhoto;
    private String className;
    /**
     * Pairs with jobName; DeptJob holds the same code-and-name pair, but this class does not check
     * that the two match.
     */
    private int jobCode;
    private String jobName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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
}

/*
 * Carries one teacher's leave summary: identity (id, name, staff number), grade and subject, the
 * number of leaves and the total leave time. The total is kept as preformatted text, so it is
 * shown as given and never summed here.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 一个老师的请假统计。
 */
public class UserOALeave implements Serializable {
    /**
     * Primitive long, so an unset id reads as 0 rather than null.
     */
    private long userId; //老师ID
    private String userName; //姓名
    private String userCode; //工号
    private String gradeName; //年级
    private String subjectName; //学科
    /**
     * Plain count with no bounds check; a new instance holds 0 until set.
     */
    private int leaveCount; //请假次数
    private String leaveTimeStr; //累积请假时长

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

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public String getLeaveTimeStr() {
        return leaveTimeStr;
    }

    public void setLeaveTimeStr(String leaveTimeStr) {
        this.leaveTimeStr = leaveTimeStr;
    }
}

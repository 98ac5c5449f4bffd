/*
 * Describes a teacher on duty together with sign-in data: identity, photo, grade and subject,
 * where they signed in and an int sign-in status. Values are only stored and returned; nothing
 * here checks the status against its documented values.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 值班老师及其签到状态。workOnDutyStatus：1 已签到，0 未签到。
 */
public class WorkOnDutyUser implements Serializable {
    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long id; //老师ID
    private String name; //姓名
    private String code; //工号
    private String photo; //头像
    private String gradeName; //年级
    private String subjectName; //学科
    private String workClockPlace; //签到地点
    /**
     * Any int is accepted; a new instance reads 0, which equals the not-signed-in value until a
     * status is set.
     */
    private int workOnDutyStatus; //签到状态

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public String getWorkClockPlace() {
        return workClockPlace;
    }

    public void setWorkClockPlace(String workClockPlace) {
        this.workClockPlace = workClockPlace;
    }

    public int getWorkOnDutyStatus() {
        return workOnDutyStatus;
    }

    public void setWorkOnDutyStatus(int workOnDutyStatus) {
        this.workOnDutyStatus = workOnDutyStatus;
    }
}

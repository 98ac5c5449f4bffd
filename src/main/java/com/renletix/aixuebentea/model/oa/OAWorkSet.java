/*
 * Describes a clock-in setup: a point given by longitude and latitude with a range around it,
 * start and end times as strings, status, school name, photo and clock-type settings, plus related
 * clock records and a place object. It is a plain bean; nothing here parses the time strings,
 * checks the coordinates or range, or fills the nested clock objects, and the two clock lists and
 * the nested objects stay null until their setters are called.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.List;

public class OAWorkSet implements Serializable {
    private long id;
    /**
     * Coordinates are float; near 100 degrees a float steps by about 7.6e-6 degrees, so finer
     * digits of a coordinate are lost when stored.
     */
    private float longitude; //经度
    private float latitude; //纬度
    private String alias; //地点
    /**
     * Whole number with no unit or bound enforced here, so 0 or a negative value is stored as
     * given.
     */
    private int range; //范围
    private String workStart; //上班时间
    private String workEnd; //下班时间
    /**
     * Status is a String, while clockType below is an int code.
     */
    private String status; //状态
    private String schoolName; //学校名称
    /**
     * Read by isPicture() and written by setIsPicture(), the same split naming used for isEnd in
     * AreaMake.
     */
    private boolean isPicture; //是否拍照
    private int clockType; //打卡方式
    private OAWorkClockPlace workClockPlace;
    private OAWorkClock workClockStart;
    private OAWorkClock workClockEnd;
    private List<OAWorkClock> workClockList1;
    private List<OAWorkClock> workClockList2;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getWorkStart() {
        return workStart;
    }

    public void setWorkStart(String workStart) {
        this.workStart = workStart;
    }

    public String getWorkEnd() {
        return workEnd;
    }

    public void setWorkEnd(String workEnd) {
        this.workEnd = workEnd;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setIsPicture(boolean picture) {
        isPicture = picture;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public OAWorkClock getWorkClockStart() {
        return workClockStart;
    }

    public void setWorkClockStart(OAWorkClock workClockStart) {
        this.workClockStart = workClockStart;
    }

    public OAWorkClock getWorkClockEnd() {
        return workClockEnd;
    }

    public void setWorkClockEnd(OAWorkClock workClockEnd) {
        this.workClockEnd = workClockEnd;
    }

    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public List<OAWorkClock> getWorkClockList1() {
        return workClockList1;
    }

    public void setWorkClockList1(List<OAWorkClock> workClockList1) {
        this.workClockList1 = workClockList1;
    }

    public List<OAWorkClock> getWorkClockList2() {
        return workClockList2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorkClockList2(List<OAWorkClock> workClockList2) {
        this.workClockList2 = workClockList2;
    }

    public OAWorkClockPlace getWorkClockPlace() {
        return workClockPlace;
    }

    public void setWorkClockPlace(OAWorkClockPlace workClockPlace) {
        this.workClockPlace = workClockPlace;
    }
}

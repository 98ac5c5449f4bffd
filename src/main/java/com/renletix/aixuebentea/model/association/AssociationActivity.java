/*
 * Holds one association activity: its title, a user name, its time as a Date plus a separate
 * display string, place, target users, plan and description text, and a list of attached files.
 * The fields are independent, so setting activityTime does not refresh activityTimeStr.
 */
package com.renletix.aixuebentea.model.association;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AssociationActivity implements Serializable {
    private long id;
    private String title;
    private String userName;
    /**
     * getActivityTime returns the stored Date itself, so changing it through the getter changes
     * this activity.
     */
    private Date activityTime;
    private String activityTimeStr;
    private String place;
    private String targetUser;
    private String activityPlan;
    private String describe;
    /**
     * Starts as an empty ArrayList. getFileList hands out that same list, so adding to it adds
     * files to this activity.
     */
    private List<FileInfo> fileList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Date getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(Date activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityTimeStr() {
        return activityTimeStr;
    }

    public void setActivityTimeStr(String activityTimeStr) {
        this.activityTimeStr = activityTimeStr;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public String getActivityPlan() {
        return activityPlan;
    }

    public void setActivityPlan(String activityPlan) {
        this.activityPlan = activityPlan;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    /**
     * Replaces the list with the caller's own instance; no copy is taken.
     */
    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }
}

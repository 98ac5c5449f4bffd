/*
 * Holds an id and four strings: a name, a user name, a job name and a join-time string, all null
 * until set.
 */
package com.renletix.aixuebentea.model.association;

import java.io.Serializable;

public class AssociationDetail implements Serializable {
    private long id;
    private String name;
    private String userName;
    private String jobName;
    /**
     * Text, not a Date, so sorting by it compares characters rather than time.
     */
    private String joinTimeStr;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJoinTimeStr() {
        return joinTimeStr;
    }

    public void setJoinTimeStr(String joinTimeStr) {
        this.joinTimeStr = joinTimeStr;
    }
}

/*
 * Describes one sub-group: its id and parent groupId, name and photo, leader id and name, an
 * average score, its members both as a User list and as a names string, and the timGroupId and
 * timGroupName strings. It is a serializable bean whose accessors only read or write their fields,
 * so no value is derived from another.
 */
package com.renletix.aixuebentea.model.group;

import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubGroup implements Serializable {
    /**
     * Stored as given; nothing here averages anything over memberList.
     */
    private double avgScore;
    private long groupId;
    private long id;
    /**
     * An int, while id and groupId are longs; it is not checked against memberList.
     */
    private int leaderId;
    private String leaderName;
    /**
     * Starts as an empty ArrayList and the getter returns the list itself, so callers can add
     * members to it; setMemberList keeps the given reference, null included.
     */
    private List<User> memberList = new ArrayList<>();
    /**
     * A text form of the members that is set on its own, so it can differ from memberList.
     */
    private String memberNames;
    private String name;
    private String photo;
    private String timGroupId;
    private String timGroupName;

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(int leaderId) {
        this.leaderId = leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public List<User> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<User> memberList) {
        this.memberList = memberList;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTimGroupId() {
        return timGroupId;
    }

    public void setTimGroupId(String timGroupId) {
        this.timGroupId = timGroupId;
    }

    public String getTimGroupName() {
        return timGroupName;
    }

    public void setTimGroupName(String timGroupName) {
        this.timGroupName = timGroupName;
    }
}

/*
 * A Serializable record of a class or group. It holds ids, codes and names, a subject, a student
 * count, start and end time strings, the timGroupId, timGroupName and chatGroupName strings, four
 * boolean flags and a list of SubGroup. The copy constructor clones one Group into another, and
 * everything else is plain getters and setters with no validation.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;
import com.renletix.aixuebentea.model.group.SubGroup;

public class Group implements Serializable {
    private long id;
    private String code;
    private String name;
    private long parentId;
    private String subjectCode;
    private String subjectName;
    private int studentCount;
    /**
     * Kept as raw strings; this class never parses or compares them, so their format is whatever
     * the setter or the source supplied.
     */
    private String groupStartTime;
    private String groupEndTime;
    private String timGroupId;
    private String timGroupName;
    private String chatGroupName;
    private boolean closed;
    /**
     * Read by isDefault and written by setIsDefault, not by accessors named after the field;
     * likewise setIsClosed writes closed.
     */
    private boolean defaultGroup;
    private boolean schoolClass;
    /**
     * Independent of subGroupList: this flag is not derived from the SubGroup list, and that list
     * is not checked when the flag is set.
     */
    private boolean isSubGroup;
    /**
     * Starts empty, but setSubGroupList and the copy constructor can replace it with another list
     * or with null.
     */
    private List<SubGroup> subGroupList = new ArrayList<>();

    public Group() {
    }

    /** 复制另一个班级/小组（任务、试卷、作业等的分组）的信息 */
    public Group(Group group) {
        // Each of the seventeen fields is taken from group through its getter, so a null argument
        // throws NullPointerException before anything is set.
        this.id = group.getId();
        this.code = group.getCode();
        this.name = group.getName();
        this.parentId = group.getParentId();
        this.subjectCode = group.getSubjectCode();
        this.subjectName = group.getSubjectName();
        this.studentCount = group.getStudentCount();
        this.groupStartTime = group.getGroupStartTime();
        this.groupEndTime = group.getGroupEndTime();
        this.timGroupId = group.getTimGroupId();
        this.timGroupName = group.getTimGroupName();
        this.chatGroupName = group.getChatGroupName();
        this.closed = group.isClosed();
        this.defaultGroup = group.isDefault();
        this.schoolClass = group.isSchoolClass();
        this.isSubGroup = group.isSubGroup();
        // Only the list reference is copied, not the list or its SubGroup objects, so
        // copy.getSubGroupList().add(x) also makes x appear in the original group's list.
        this.subGroupList = group.getSubGroupList();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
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

    public String getChatGroupName() {
        return chatGroupName;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setIsClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isDefault() {
        return defaultGroup;
    }

    public void setIsDefault(boolean defaultGroup) {
        this.defaultGroup = defaultGroup;
    }

    public boolean isSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(boolean schoolClass) {
        this.schoolClass = schoolClass;
    }

    public boolean isSubGroup() {
        return isSubGroup;
    }

    public void setIsSubGroup(boolean isSubGroup) {
        this.isSubGroup = isSubGroup;
    }

    public List<SubGroup> getSubGroupList() {
        return subGroupList;
    }

    public void setSubGroupList(List<SubGroup> subGroupList) {
        this.subGroupList = subGroupList;
    }
}

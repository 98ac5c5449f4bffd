/*
 * Serializable course record that can be built from lesson, task, homework or learn-package course
 * references and turned into a Tencent IM custom chat message. Each converting constructor copies
 * the id, name and course type, and only the lesson version also copies filePath. The two message
 * getters return a stored MessageInfo if one was set, otherwise they build one from the current
 * fields, so values changed before the call appear in the built message. Both message getters are
 * kept out of fastjson output by their annotations.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.lesson.LessonCourse;
import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.model.homework.HomeworkCourse;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.io.Serializable;

public class Course implements Serializable {
    /**
     * Null until setCloudCourseMessage runs; while null, each get call builds a new message
     * instead of storing one.
     */
    private MessageInfo cloudCourseMessage;
    /**
     * Works the same way as cloudCourseMessage and is backed by the same builder.
     */
    private MessageInfo courseMessage;
    private String coursePic;
    private int courseTimeQuestionCount;
    private int courseType;
    private String description;
    private String filePath;
    private long folderId;
    private String folderName;
    private String folderPath;
    private String gradeName;
    private long id;
    private String name;
    private long nodeId;
    private String nodeName;
    private String nodePath;
    private String subjectName;
    private int upCount;
    private long userId;
    private String userName;
    private String userPhoto;
    private boolean checked;
    private boolean collected;
    private boolean share;
    private boolean systemCategory;
    private boolean up;

    public Course() {
    }

    /**
     * The course a lesson item refers to, for showing it in course lists.
     */
    public Course(LessonCourse lessonCourse) {
        id = lessonCourse.getCourseId();
        name = lessonCourse.getCourseName();
        courseType = lessonCourse.getCourseType();
        // Only this constructor copies filePath; the task, homework and learn-package versions
        // leave it null.
        filePath = lessonCourse.getFilePath();
    }

    /**
     * 任务所带的微课，用于在微课列表中显示
     */
    public Course(TaskCourse taskCourse) {
        // Leaves filePath, subjectName, coursePic, userId and userName at their defaults, so a
        // message built from this object carries null or 0 for them.
        id = taskCourse.getCourseId();
        name = taskCourse.getName();
        courseType = taskCourse.getCourseType();
    }

    /**
     * 作业所带的微课，用于在微课列表中显示
     */
    public Course(HomeworkCourse homeworkCourse) {
        id = homeworkCourse.getCourseId();
        name = homeworkCourse.getCourseName();
        courseType = homeworkCourse.getCourseType();
    }

    /**
     * 学习包所带的微课，用于在微课列表中显示
     */
    public Course(LearnPackageCourse learnPackageCourse) {
        id = learnPackageCourse.getCourseId();
        name = learnPackageCourse.getCourseName();
        courseType = learnPackageCourse.getCourseType();
    }

    /**
     * 云盘微课转为tim自定义消息（courseType 为 1 或 2）
     */
    @JSONField(serialize = false)
    public MessageInfo getCloudCourseMessage() {
        // Falls back to buildCourseMessage, so with no stored message it returns the same content
        // getCourseMessage would.
        return cloudCourseMessage != null ? cloudCourseMessage : buildCourseMessage();
    }

    public void setCloudCourseMessage(MessageInfo cloudCourseMessage) {
        this.cloudCourseMessage = cloudCourseMessage;
    }

    /**
     * 微课转为tim自定义消息（action 为 course，聊天中由 CourseMessageView 显示）
     */
    @JSONField(serialize = false)
    public MessageInfo getCourseMessage() {
        return courseMessage != null ? courseMessage : buildCourseMessage();
    }

    private MessageInfo buildCourseMessage() {
        // Only id, name, courseType, subjectName, coursePic, filePath, userId and userName go into
        // the message; description, folder, node and counter fields are left out.
        CustomMessageExt ext = new CustomMessageExt();
        ext.setAction("course");
        ext.setId(id);
        ext.setName(name);
        // courseType travels as the message type field; e.g. a Course built from a TaskCourse with
        // courseId 7 and courseType 2 yields ext id 7, type 2, filePath null and userId 0.
        ext.setType(courseType);
        ext.setSubjectName(subjectName);
        ext.setCoursePic(coursePic);
        ext.setFilePath(filePath);
        ext.setUserId(userId);
        ext.setUserName(userName);
        // Gson serializes the filled ext to JSON for MessageInfoUtil; the next step casts the
        // element to TIMCustomElem and sets its description to the fixed text 微课, so the builder
        // relies on buildCustomMessageExt returning a custom element.
        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessageExt(new Gson().toJson(ext));
        ((TIMCustomElem) messageInfo.getElement()).setDesc("微课");
        return messageInfo;
    }

    /**
     * Storing a message here makes getCourseMessage return it as is, ignoring later field changes
     * until it is set back to null.
     */
    public void setCourseMessage(MessageInfo courseMessage) {
        this.courseMessage = courseMessage;
    }

    public String getCoursePic() {
        return coursePic;
    }

    public void setCoursePic(String coursePic) {
        this.coursePic = coursePic;
    }

    public int getCourseTimeQuestionCount() {
        return courseTimeQuestionCount;
    }

    public void setCourseTimeQuestionCount(int courseTimeQuestionCount) {
        this.courseTimeQuestionCount = courseTimeQuestionCount;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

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

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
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

    /**
     * Defaults to false on every instance, including those made by the converting constructors,
     * which never set it.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Writes the same field as setCollected, so input using either key name sets collected.
     */
    public void setIsCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isSystemCategory() {
        return systemCategory;
    }

    public void setSystemCategory(boolean systemCategory) {
        this.systemCategory = systemCategory;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    /**
     * Second setter for up, matching setIsCollected: both setUp and setIsUp write the same field.
     */
    public void setIsUp(boolean up) {
        this.up = up;
    }
}

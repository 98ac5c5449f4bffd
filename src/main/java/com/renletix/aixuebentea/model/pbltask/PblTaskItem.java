/*
 * Describes one item within a task, keyed by TaskId: its content and answer types, ordering, state
 * flags, creation time, progress and feedback counters, and attached courses, resources, resource
 * files, feedback and study record. Almost every field is public and also has a getter and setter,
 * so it can be read or changed either way with the same effect. IsEnd alone is private and can
 * only be reached through isEnd and setIsEnd. The three lists start empty, while TaskFeedback and
 * StudyRecord stay null until set.
 */
package com.renletix.aixuebentea.model.pbltask;

import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.model.task.TaskResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PblTaskItem implements Serializable {
    public long Id;
    public long TaskId;
    public String Name;
    public String Content;
    /**
     * The AnswerType string and AnswerTypeList are separate fields; nothing here derives one from
     * the other, and AnswerTypeNames is not derived from either.
     */
    public String AnswerType;
    public List<Integer> AnswerTypeList = new ArrayList<>();
    /**
     * OrderNumber is stored as given; nothing here sorts items by it or validates it.
     */
    public int OrderNumber;
    public boolean IsClose;
    /**
     * This is the only private field, so code that reads fields directly must call isEnd instead.
     */
    private boolean IsEnd;
    public boolean IsMustDo;
    public String WordFile;
    public Date CreateTime;
    /**
     * The counters default to 0 and are stored as given, with no check that AnswerQuestionCount
     * stays within QuestionCount or that MarkFeedbackCount stays within FeedbackCount.
     */
    public int StartCount;
    public int QuestionCount;
    public int AnswerQuestionCount;
    public String AnswerTypeNames;
    public int FeedbackCount;
    public int MarkFeedbackCount;
    /**
     * TaskFeedback is null until setTaskFeedback is called or the field is assigned, so readers
     * must handle null; the same applies to StudyRecord.
     */
    public PblTaskItemFeedback TaskFeedback;
    /**
     * The lists start as empty ArrayLists. Their getters return the live list, and their setters
     * store the caller's reference, which may be null.
     */
    public List<TaskCourse> CourseList = new ArrayList<>();
    public List<TaskResource> ResourceList = new ArrayList<>();
    public List<PblTaskItemResourceFile> ResourceFileList = new ArrayList<>();
    public PblTaskStudyRecord StudyRecord;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAnswerType() {
        return AnswerType;
    }

    public void setAnswerType(String answerType) {
        AnswerType = answerType;
    }

    public List<Integer> getAnswerTypeList() {
        return AnswerTypeList;
    }

    public void setAnswerTypeList(List<Integer> answerTypeList) {
        AnswerTypeList = answerTypeList;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    /**
     * IsClose and IsEnd are independent flags; setting one leaves the other unchanged.
     */
    public boolean isClose() {
        return IsClose;
    }

    public void setIsClose(boolean isClose) {
        IsClose = isClose;
    }

    public boolean isMustDo() {
        return IsMustDo;
    }

    public void setIsMustDo(boolean isMustDo) {
        IsMustDo = isMustDo;
    }

    public String getWordFile() {
        return WordFile;
    }

    public void setWordFile(String wordFile) {
        WordFile = wordFile;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public int getStartCount() {
        return StartCount;
    }

    public void setStartCount(int startCount) {
        StartCount = startCount;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getAnswerQuestionCount() {
        return AnswerQuestionCount;
    }

    public void setAnswerQuestionCount(int answerQuestionCount) {
        AnswerQuestionCount = answerQuestionCount;
    }

    public int getFeedbackCount() {
        return FeedbackCount;
    }

    public void setFeedbackCount(int feedbackCount) {
        FeedbackCount = feedbackCount;
    }

    public int getMarkFeedbackCount() {
        return MarkFeedbackCount;
    }

    public void setMarkFeedbackCount(int markFeedbackCount) {
        MarkFeedbackCount = markFeedbackCount;
    }

    public String getAnswerTypeNames() {
        return AnswerTypeNames;
    }

    public void setAnswerTypeNames(String answerTypeNames) {
        AnswerTypeNames = answerTypeNames;
    }

    public PblTaskItemFeedback getTaskFeedback() {
        return TaskFeedback;
    }

    public void setTaskFeedback(PblTaskItemFeedback taskFeedback) {
        TaskFeedback = taskFeedback;
    }

    public List<TaskCourse> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<TaskCourse> courseList) {
        CourseList = courseList;
    }

    public List<TaskResource> getResourceList() {
        return ResourceList;
    }

    public void setResourceList(List<TaskResource> resourceList) {
        ResourceList = resourceList;
    }

    public List<PblTaskItemResourceFile> getResourceFileList() {
        return ResourceFileList;
    }

    public void setResourceFileList(List<PblTaskItemResourceFile> resourceFileList) {
        ResourceFileList = resourceFileList;
    }

    public PblTaskStudyRecord getStudyRecord() {
        return StudyRecord;
    }

    public void setStudyRecord(PblTaskStudyRecord studyRecord) {
        StudyRecord = studyRecord;
    }

    /**
     * Reads the private IsEnd flag, which is false by default.
     */
    public boolean isEnd() {
        return IsEnd;
    }

    public void setIsEnd(boolean isEnd) {
        IsEnd = isEnd;
    }
}

/*
 * Flattens one lesson exam or task into a single serializable row of counts, scores, timings,
 * permission flags and lesson links for display. Almost every member is a plain field with a
 * getter and setter that store values unchecked. The only logic is convertLessonExamOutput, which
 * starts a row from a LessonItem by filling in its three lesson fields. Every other field then
 * keeps its Java default until the caller sets it: 0 for numbers, false for flags, null for
 * strings and dates.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonExamOutput implements Serializable {
    private long id;
    /**
     * Stored as given with no range check, and no other field is derived from it.
     */
    private int status;
    /**
     * Four counters told apart only by their suffix. Nothing here adds them up into itemTotalCount
     * or compares itemFinishCount with the total, so totals and progress are only as consistent as
     * the values set.
     */
    private int itemCount1;
    private int itemCount2;
    private int itemCount3;
    private int itemCount4;
    private int itemTotalCount;
    private int itemFinishCount;
    /**
     * Like groupRank and number, a plain int with no bounds; an unset row reads 0, which readers
     * cannot tell apart from a real zero.
     */
    private int errorCount;
    private int groupRank;
    private int number;
    private long markUserId;
    private long groupId;
    /**
     * The score and average fields are kept as Strings, unlike totalScore and totalSumScore below,
     * so any number formatting happens before the setter is called and the class never parses
     * them.
     */
    private String scoreMsg;
    private String description;
    private String subjectCode;
    private String subjectName;
    private String groupAvgScore;
    private String subGroupAvgScore;
    private String score;
    private String taskName;
    /**
     * Kept as text rather than a number or Date, so the class applies no time arithmetic to it.
     */
    private String timeLimit;
    private String markUserName;
    /**
     * startTime, endTime and finishTime are independent Dates: the class does not check their
     * order or set finishTime when isFinish becomes true.
     */
    private Date startTime;
    private Date endTime;
    /**
     * These two doubles sit next to the string score field and are not derived from it or from
     * each other.
     */
    private double totalScore;
    private double totalSumScore;
    /**
     * These flags are read through getCanMark-style getters rather than isCanMark, so callers and
     * property-based tools must use the get form.
     */
    private boolean canMark;
    private boolean canDo;
    private boolean showGroup;
    private boolean canSelfMark;
    private boolean showRedo;
    private boolean canMarkGroup;
    private boolean selfMark;
    /**
     * Unlike the flags above, isExam and isFinish are read through isExam() and isFinish() and
     * written through setIsExam and setIsFinish.
     */
    private boolean isExam;
    private String typeName;
    private String questionMsg;
    private Date finishTime;
    private boolean isFinish;
    /**
     * These three lesson fields are the ones convertLessonExamOutput fills in from a LessonItem.
     */
    private long lessonId;
    private long lessonItemId;
    private String lessonItemName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemCount1() {
        return itemCount1;
    }

    public void setItemCount1(int itemCount1) {
        this.itemCount1 = itemCount1;
    }

    public int getItemCount2() {
        return itemCount2;
    }

    public void setItemCount2(int itemCount2) {
        this.itemCount2 = itemCount2;
    }

    public int getItemCount3() {
        return itemCount3;
    }

    public void setItemCount3(int itemCount3) {
        this.itemCount3 = itemCount3;
    }

    public int getItemCount4() {
        return itemCount4;
    }

    public void setItemCount4(int itemCount4) {
        this.itemCount4 = itemCount4;
    }

    public int getItemTotalCount() {
        return itemTotalCount;
    }

    public void setItemTotalCount(int itemTotalCount) {
        this.itemTotalCount = itemTotalCount;
    }

    public int getItemFinishCount() {
        return itemFinishCount;
    }

    public void setItemFinishCount(int itemFinishCount) {
        this.itemFinishCount = itemFinishCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getGroupRank() {
        return groupRank;
    }

    public void setGroupRank(int groupRank) {
        this.groupRank = groupRank;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getGroupAvgScore() {
        return groupAvgScore;
    }

    public void setGroupAvgScore(String groupAvgScore) {
        this.groupAvgScore = groupAvgScore;
    }

    public String getSubGroupAvgScore() {
        return subGroupAvgScore;
    }

    public void setSubGroupAvgScore(String subGroupAvgScore) {
        this.subGroupAvgScore = subGroupAvgScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getMarkUserName() {
        return markUserName;
    }

    public void setMarkUserName(String markUserName) {
        this.markUserName = markUserName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getTotalSumScore() {
        return totalSumScore;
    }

    public void setTotalSumScore(double totalSumScore) {
        this.totalSumScore = totalSumScore;
    }

    public boolean getCanMark() {
        return canMark;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public boolean getCanDo() {
        return canDo;
    }

    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }

    public boolean getShowGroup() {
        return showGroup;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public boolean getCanSelfMark() {
        return canSelfMark;
    }

    public void setCanSelfMark(boolean canSelfMark) {
        this.canSelfMark = canSelfMark;
    }

    public boolean getShowRedo() {
        return showRedo;
    }

    public void setShowRedo(boolean showRedo) {
        this.showRedo = showRedo;
    }

    public boolean getCanMarkGroup() {
        return canMarkGroup;
    }

    public void setCanMarkGroup(boolean canMarkGroup) {
        this.canMarkGroup = canMarkGroup;
    }

    public boolean getSelfMark() {
        return selfMark;
    }

    public void setSelfMark(boolean selfMark) {
        this.selfMark = selfMark;
    }

    public boolean isExam() {
        return isExam;
    }

    public void setIsExam(boolean exam) {
        isExam = exam;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getQuestionMsg() {
        return questionMsg;
    }

    public void setQuestionMsg(String questionMsg) {
        this.questionMsg = questionMsg;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public String getLessonItemName() {
        return lessonItemName;
    }

    public void setLessonItemName(String lessonItemName) {
        this.lessonItemName = lessonItemName;
    }

    /**
     * Creates a new row and copies the item's lesson id, its own id as lessonItemId, and its name.
     * For example, an item with id 12, lessonId 3 and name "Unit 1" gives a row with lessonId 3,
     * lessonItemId 12 and lessonItemName "Unit 1", while id stays 0 and every flag stays false. A
     * null lessonItem throws NullPointerException at the first getter call.
     */
    public static LessonExamOutput convertLessonExamOutput(LessonItem lessonItem){
        LessonExamOutput output = new LessonExamOutput();
        output.setLessonId(lessonItem.getLessonId());
        output.setLessonItemId(lessonItem.getId());
        output.setLessonItemName(lessonItem.getName());
        return output;
    }
}

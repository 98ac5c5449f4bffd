/*
 * Collects teaching statistics for one class on one day in a serializable bean. It has identifying
 * fields (class, lesson type, day, subject, teacher), then counts, times and rates, and nested
 * lists of sources and DdCourse entries plus a TimetableTeaRemark. Every accessor stores or
 * returns its field as is. No count or rate is computed here, so whatever fills the object must
 * keep the numbers, their string forms and the rates consistent.
 */
package com.renletix.aixuebentea.model.evaluate;

import com.renletix.aixuebentea.model.resource.DdCourse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassCount implements Serializable {
    /**
     * Each id or code field sits beside its own name field (LessonTypeName, SubjectName,
     * TeacherName). Each pair is set separately, and nothing keeps the two in step.
     */
    private long ClassId;
    private int LessonTypeId;
    private String LessonTypeName;
    private Date Day;
    private String SubjectCode;
    private String SubjectName;
    private long TeacherId;
    private String TeacherName;
    /**
     * SourceList starts as an empty list, so getSourceList never returns null on a fresh object.
     * setSourceList accepts any value, including null, and that value then replaces the list.
     */
    private List<TimeTableRelativeSource> SourceList = new ArrayList<>();
    private int CourseCount;
    /**
     * CourseTime is a long with a separate CourseTimeStr. The two are set independently, so
     * updating one does not refresh the other.
     */
    private long CourseTime;
    private String CourseTimeStr;
    /**
     * SelfCourseCount and SelfCourseTime follow the same pattern as CourseCount and CourseTime,
     * with their own string form in SelfCourseTimeStr.
     */
    private int SelfCourseCount;
    private long SelfCourseTime;
    private String SelfCourseTimeStr;
    /**
     * Rates in this class are held as Strings, not numbers. They carry whatever formatting the
     * caller chose and cannot be summed or compared numerically without parsing.
     */
    private String CourseFinishRate;
    /**
     * ExamQuestionCount and ExamQuestionMarkCount are independent ints, and nothing here checks
     * that the marked count stays within the total.
     */
    private int ExamQuestionCount;
    private int ExamQuestionMarkCount;
    private String ExamQuestionFinishRate;
    private String ExamQuestionMarkRate;
    private String ExamQuestionRightRate;
    private String ExamQuestionAllMarkRate;
    /**
     * The ErrorQuestionRedo fields follow the same count-plus-rate-string pattern as the exam
     * question fields, with no link between count and rate.
     */
    private int ErrorQuestionRedoCount;
    private String ErrorQuestionRedoRate;
    private int ErrorQuestionRedoMarkCount;
    private String ErrorQuestionRedoMarkRate;
    private int DailyQuestionCount;
    private String DailyQuestionAnswerRate;
    private int LessonNoteCount;
    /**
     * ExamineScore is an int, so it cannot hold a fractional score.
     */
    private int ExamineScore;
    /**
     * LessonTypeCount is a plain int with no link to LessonTypeId or to any list here.
     */
    private int LessonTypeCount;
    /**
     * DdCourseCount is stored apart from DdCourseList. Neither setter changes the other field, so
     * the count can differ from the list size.
     */
    private int DdCourseCount;
    /**
     * Like SourceList, DdCourseList starts empty, and its setter replaces it by reference without
     * copying.
     */
    private List<DdCourse> DdCourseList = new ArrayList<>();
    /**
     * The field has the same name as its type. Inside this class the bare name means the field in
     * expressions but still means the type in declarations, which is why the getter and setter
     * signatures compile.
     */
    private TimetableTeaRemark TimetableTeaRemark;
    /**
     * RemarkId and Remark sit beside the TimetableTeaRemark object. Their setters do not link them
     * to it, so the values may disagree.
     */
    private long RemarkId;
    private String Remark;

    public long getClassId() {
        return ClassId;
    }

    public void setClassId(long classId) {
        ClassId = classId;
    }

    public int getLessonTypeId() {
        return LessonTypeId;
    }

    public void setLessonTypeId(int lessonTypeId) {
        LessonTypeId = lessonTypeId;
    }

    public String getLessonTypeName() {
        return LessonTypeName;
    }

    public void setLessonTypeName(String lessonTypeName) {
        LessonTypeName = lessonTypeName;
    }

    public Date getDay() {
        return Day;
    }

    public void setDay(Date day) {
        Day = day;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public long getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(long teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * Returns the live list, so adding to the result changes this object's sources directly.
     */
    public List<TimeTableRelativeSource> getSourceList() {
        return SourceList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show
     * through here.
     */
    public void setSourceList(List<TimeTableRelativeSource> sourceList) {
        SourceList = sourceList;
    }

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int courseCount) {
        CourseCount = courseCount;
    }

    public long getCourseTime() {
        return CourseTime;
    }

    public void setCourseTime(long courseTime) {
        CourseTime = courseTime;
    }

    public String getCourseTimeStr() {
        return CourseTimeStr;
    }

    public void setCourseTimeStr(String courseTimeStr) {
        CourseTimeStr = courseTimeStr;
    }

    public int getSelfCourseCount() {
        return SelfCourseCount;
    }

    public void setSelfCourseCount(int selfCourseCount) {
        SelfCourseCount = selfCourseCount;
    }

    public long getSelfCourseTime() {
        return SelfCourseTime;
    }

    public void setSelfCourseTime(long selfCourseTime) {
        SelfCourseTime = selfCourseTime;
    }

    public String getSelfCourseTimeStr() {
        return SelfCourseTimeStr;
    }

    public void setSelfCourseTimeStr(String selfCourseTimeStr) {
        SelfCourseTimeStr = selfCourseTimeStr;
    }

    public String getCourseFinishRate() {
        return CourseFinishRate;
    }

    public void setCourseFinishRate(String courseFinishRate) {
        CourseFinishRate = courseFinishRate;
    }

    public int getExamQuestionCount() {
        return ExamQuestionCount;
    }

    public void setExamQuestionCount(int examQuestionCount) {
        ExamQuestionCount = examQuestionCount;
    }

    public int getExamQuestionMarkCount() {
        return ExamQuestionMarkCount;
    }

    public void setExamQuestionMarkCount(int examQuestionMarkCount) {
        ExamQuestionMarkCount = examQuestionMarkCount;
    }

    public String getExamQuestionFinishRate() {
        return ExamQuestionFinishRate;
    }

    public void setExamQuestionFinishRate(String examQuestionFinishRate) {
        ExamQuestionFinishRate = examQuestionFinishRate;
    }

    public String getExamQuestionMarkRate() {
        return ExamQuestionMarkRate;
    }

    public void setExamQuestionMarkRate(String examQuestionMarkRate) {
        ExamQuestionMarkRate = examQuestionMarkRate;
    }

    public String getExamQuestionRightRate() {
        return ExamQuestionRightRate;
    }

    public void setExamQuestionRightRate(String examQuestionRightRate) {
        ExamQuestionRightRate = examQuestionRightRate;
    }

    public String getExamQuestionAllMarkRate() {
        return ExamQuestionAllMarkRate;
    }

    public void setExamQuestionAllMarkRate(String examQuestionAllMarkRate) {
        ExamQuestionAllMarkRate = examQuestionAllMarkRate;
    }

    public int getErrorQuestionRedoCount() {
        return ErrorQuestionRedoCount;
    }

    public void setErrorQuestionRedoCount(int errorQuestionRedoCount) {
        ErrorQuestionRedoCount = errorQuestionRedoCount;
    }

    public String getErrorQuestionRedoRate() {
        return ErrorQuestionRedoRate;
    }

    public void setErrorQuestionRedoRate(String errorQuestionRedoRate) {
        ErrorQuestionRedoRate = errorQuestionRedoRate;
    }

    public int getErrorQuestionRedoMarkCount() {
        return ErrorQuestionRedoMarkCount;
    }

    public void setErrorQuestionRedoMarkCount(int errorQuestionRedoMarkCount) {
        ErrorQuestionRedoMarkCount = errorQuestionRedoMarkCount;
    }

    public String getErrorQuestionRedoMarkRate() {
        return ErrorQuestionRedoMarkRate;
    }

    public void setErrorQuestionRedoMarkRate(String errorQuestionRedoMarkRate) {
        ErrorQuestionRedoMarkRate = errorQuestionRedoMarkRate;
    }

    public int getDailyQuestionCount() {
        return DailyQuestionCount;
    }

    public void setDailyQuestionCount(int dailyQuestionCount) {
        DailyQuestionCount = dailyQuestionCount;
    }

    public String getDailyQuestionAnswerRate() {
        return DailyQuestionAnswerRate;
    }

    public void setDailyQuestionAnswerRate(String dailyQuestionAnswerRate) {
        DailyQuestionAnswerRate = dailyQuestionAnswerRate;
    }

    public int getLessonNoteCount() {
        return LessonNoteCount;
    }

    public void setLessonNoteCount(int lessonNoteCount) {
        LessonNoteCount = lessonNoteCount;
    }

    public int getExamineScore() {
        return ExamineScore;
    }

    public void setExamineScore(int examineScore) {
        ExamineScore = examineScore;
    }

    public int getLessonTypeCount() {
        return LessonTypeCount;
    }

    public void setLessonTypeCount(int lessonTypeCount) {
        LessonTypeCount = lessonTypeCount;
    }

    public int getDdCourseCount() {
        return DdCourseCount;
    }

    public void setDdCourseCount(int ddCourseCount) {
        DdCourseCount = ddCourseCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public long getRemarkId() {
        return RemarkId;
    }

    public void setRemarkId(long remarkId) {
        RemarkId = remarkId;
    }

    /**
     * Returns the live DdCourse list, not a copy.
     */
    public List<DdCourse> getDdCourseList() {
        return DdCourseList;
    }

    public void setDdCourseList(List<DdCourse> ddCourseList) {
        DdCourseList = ddCourseList;
    }

    public TimetableTeaRemark getTimetableTeaRemark() {
        return TimetableTeaRemark;
    }

    public void setTimetableTeaRemark(TimetableTeaRemark timetableTeaRemark) {
        TimetableTeaRemark = timetableTeaRemark;
    }
}

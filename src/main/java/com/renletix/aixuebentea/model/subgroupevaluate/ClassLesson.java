/*
 * Describes one class-lesson entry for group evaluation. It holds the class, lesson, subject and
 * teacher it belongs to, plus counts and lists of homework, lessons, tasks, papers and multimedia
 * courses, scoring figures, remark, help and learning-plan records, and two timetable exchange
 * references. It does no computation: every value, including averages held as strings, comes from
 * the caller through setters. Each count is stored apart from its list, so callers must set both
 * to keep them consistent. Lists start as empty ArrayLists and are shared by reference with
 * whoever calls the getters.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import com.renletix.aixuebentea.model.evaluate.TeacherTeach;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaHelp;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaRemark;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.timetable.TimetableExchange;
import com.renletix.aixuebentea.ui.evaluate.TimetableTeaLearnPlan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an instance also serializes every non-null field object, so each referenced model
 * type and any list placed here must itself be serializable, or writeObject fails.
 */
public class ClassLesson implements Serializable {

    /**
     * Primitive, so an unset id reads 0 and can't be told apart from a real id of 0.
     */
    private long id;

    private String classCode;

    //班级名称
    private String className;

    //班级id
    private long classId;

    private String lessonCode;

    private String lessonName;

    private String subjectCode;

    private String subjectName;

    /**
     * groupLeader and selected are plain flags that default to false. Nothing in this class sets
     * or reads them except their accessors.
     */
    private boolean groupLeader;

    private boolean selected;

    //是否是教学小组成员打分
    private boolean TeacherScore;

    //计数器
    public int sumScore;

    //老师id
    private long TeacherId;
    //老师名称
    private String TeacherName;
    //老师头像
    private String TeacherPhoto;

    //布置作业计数
    private int HomeworkCount;
    //作业集合
    private List<Homework> TimetableHomeworkList = new ArrayList<Homework>();

    //布置课堂计数
    private int LessonCount;
    //课堂集合
    private List<Lesson> TimetableLessonList = new ArrayList<Lesson>();

    //布置任务计数
    private int TaskCount;
    //布置任务集合
    private List<Task> TimetableTaskList = new ArrayList<Task>();

    //批改试卷计数
    private int PaperCount;
    //批改试卷集合
    private List<Paper> TimetablePaperList = new ArrayList<Paper>();

    //教学反馈数目
    private long LessonNoteCount;

    //类型为【其他】的老师教学任务
    private List<TeacherTeach> OtherTeachList = new ArrayList<TeacherTeach>();

    //教师进班打分平均分
    private String AvgScore;
    /**
     * The averages and the weighted score are kept as preformatted strings, so any rounding or
     * formatting must happen before setAvgScore, setAvgNormalScore or setWeightsScore is called.
     */
    private String AvgNormalScore;

    /**
     * These accessors sit above the field they use. Java allows this because field order does not
     * matter to methods.
     */
    public String getWeightsScore() {
        return WeightsScore;
    }

    public void setWeightsScore(String weightsScore) {
        WeightsScore = weightsScore;
    }

    private String WeightsScore;

    //打分数量
    private int ScoreMarkCount;
    /**
     * ScoreMarkNormalCount and StuScoreMarkCount are separate tallies from ScoreMarkCount. Nothing
     * here adds them together.
     */
    private int ScoreMarkNormalCount;
    private int StuScoreMarkCount;
    //是否可以打分
    private boolean canMark;
    /**
     * Defaults to false, like canMark, until setCanSet is called.
     */
    private boolean canSet;

    //老师评论
    private TimetableTeaRemark TimetableTeaRemark;

    //老师帮扶
    private TimetableTeaHelp TimetableTeaHelp;

    //老师学案
    private TimetableTeaLearnPlan TimetableTeaLearnPlan;

    //帮扶id
    private long HelpId;

    //多媒体课程列表
    private List<DdCourse> TimetableDdCourseList = new ArrayList<DdCourse>();

    //多媒体课程数量
    private int DdCourseCount;


    /**
     * timetableExchange and timetableNewExchange are independent references of the same type, and
     * both are null until set.
     */
    private TimetableExchange timetableExchange;

    private TimetableExchange timetableNewExchange;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLessonCode() {
        return lessonCode;
    }

    public void setLessonCode(String lessonCode) {
        this.lessonCode = lessonCode;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public boolean isGroupLeader() {
        return groupLeader;
    }

    public void setGroupLeader(boolean groupLeader) {
        this.groupLeader = groupLeader;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isTeacherScore() {
        return TeacherScore;
    }

    public void setTeacherScore(boolean teacherScore) {
        TeacherScore = teacherScore;
    }

    /**
     * List getters hand back the stored list itself, so adding to the result changes this object's
     * contents directly.
     */
    public List<Task> getTimetableTaskList() {
        return TimetableTaskList;
    }

    /**
     * List setters replace the reference without copying and accept null. After that, the getter
     * returns null instead of an empty list.
     */
    public void setTimetableTaskList(List<Task> timetableTaskList) {
        TimetableTaskList = timetableTaskList;
    }

    public List<Paper> getTimetablePaperList() {
        return TimetablePaperList;
    }

    public void setTimetablePaperList(List<Paper> timetablePaperList) {
        TimetablePaperList = timetablePaperList;
    }

    public List<Homework> getTimetableHomeworkList() {
        return TimetableHomeworkList;
    }

    public void setTimetableHomeworkList(List<Homework> timetableHomeworkList) {
        TimetableHomeworkList = timetableHomeworkList;
    }

    public List<Lesson> getTimetableLessonList() {
        return TimetableLessonList;
    }

    public void setTimetableLessonList(List<Lesson> timetableLessonList) {
        TimetableLessonList = timetableLessonList;
    }

    /**
     * TaskCount is not derived from TimetableTaskList. After setTimetableTaskList with three
     * tasks, getTaskCount still returns 0 until setTaskCount(3) is called. The other count and
     * list pairs behave the same way.
     */
    public int getTaskCount() {
        return TaskCount;
    }

    public void setTaskCount(int taskCount) {
        TaskCount = taskCount;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int paperCount) {
        PaperCount = paperCount;
    }

    public int getHomeworkCount() {
        return HomeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        HomeworkCount = homeworkCount;
    }

    public int getLessonCount() {
        return LessonCount;
    }

    public void setLessonCount(int lessonCount) {
        LessonCount = lessonCount;
    }

    /**
     * sumScore is also a public field, so direct writes and setSumScore change the same value.
     * Both paths must be considered when tracking updates.
     */
    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    /**
     * The field TimetableTeaRemark has the same name as its type. In an expression, Java resolves
     * the simple name to the field, so this returns the stored remark. The help and learning-plan
     * accessors rely on the same rule.
     */
    public TimetableTeaRemark getTimetableTeaRemark() {
        return TimetableTeaRemark;
    }

    public void setTimetableTeaRemark(TimetableTeaRemark timetableTeaRemark) {
        TimetableTeaRemark = timetableTeaRemark;
    }

    public int getScoreMarkCount() {
        return ScoreMarkCount;
    }

    public void setScoreMarkCount(int scoreMarkCount) {
        ScoreMarkCount = scoreMarkCount;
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

    public String getTeacherPhoto() {
        return TeacherPhoto;
    }

    public void setTeacherPhoto(String teacherPhoto) {
        TeacherPhoto = teacherPhoto;
    }

    /**
     * HelpId is a primitive long that defaults to 0 and is stored apart from TimetableTeaHelp.
     * Setting one does not set the other.
     */
    public long getHelpId() {
        return HelpId;
    }

    public void setHelpId(long helpId) {
        HelpId = helpId;
    }

    public TimetableTeaHelp getTimetableTeaHelp() {
        return TimetableTeaHelp;
    }

    public void setTimetableTeaHelp(TimetableTeaHelp timetableTeaHelp) {
        TimetableTeaHelp = timetableTeaHelp;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getAvgNormalScore() {
        return AvgNormalScore;
    }

    public void setAvgNormalScore(String avgNormalScore) {
        AvgNormalScore = avgNormalScore;
    }

    public int getScoreMarkNormalCount() {
        return ScoreMarkNormalCount;
    }

    public void setScoreMarkNormalCount(int scoreMarkNormalCount) {
        ScoreMarkNormalCount = scoreMarkNormalCount;
    }

    /**
     * Named canMark rather than isCanMark, so tools that find properties by the JavaBeans is/get
     * pattern see only the write side, through setCanMark.
     */
    public boolean canMark() {
        return canMark;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public int getStuScoreMarkCount() {
        return StuScoreMarkCount;
    }

    public void setStuScoreMarkCount(int stuScoreMarkCount) {
        StuScoreMarkCount = stuScoreMarkCount;
    }

    public String getAvgScore() {
        return AvgScore;
    }

    public void setAvgScore(String avgScore) {
        AvgScore = avgScore;
    }

    /**
     * Follows the same naming pattern as canMark. Renaming either one changes how bean-based tools
     * see these flags.
     */
    public boolean canSet() {
        return canSet;
    }

    public void setCanSet(boolean canSet) {
        this.canSet = canSet;
    }

    public TimetableTeaLearnPlan getTimetableTeaLearnPlan() {
        return TimetableTeaLearnPlan;
    }

    public void setTimetableTeaLearnPlan(TimetableTeaLearnPlan timetableTeaLearnPlan) {
        TimetableTeaLearnPlan = timetableTeaLearnPlan;
    }

    public List<DdCourse> getTimetableDdCourseList() {
        return TimetableDdCourseList;
    }

    public void setTimetableDdCourseList(List<DdCourse> timetableDdCourseList) {
        TimetableDdCourseList = timetableDdCourseList;
    }

    /**
     * DdCourseCount is kept apart from TimetableDdCourseList and is not updated when the list
     * changes.
     */
    public int getDdCourseCount() {
        return DdCourseCount;
    }

    public void setDdCourseCount(int ddCourseCount) {
        DdCourseCount = ddCourseCount;
    }

    /**
     * OtherTeachList has no separate count field, so its size comes only from the list itself.
     */
    public List<TeacherTeach> getOtherTeachList() {
        return OtherTeachList;
    }

    public void setOtherTeachList(List<TeacherTeach> otherTeachList) {
        OtherTeachList = otherTeachList;
    }

    public TimetableExchange getTimetableExchange() {
        return timetableExchange;
    }

    public void setTimetableExchange(TimetableExchange timetableExchange) {
        this.timetableExchange = timetableExchange;
    }

    public TimetableExchange getTimetableNewExchange() {
        return timetableNewExchange;
    }

    public void setTimetableNewExchange(TimetableExchange timetableNewExchange) {
        this.timetableNewExchange = timetableNewExchange;
    }

    /**
     * LessonNoteCount is a long, unlike the int counts, and has no paired list in this class.
     */
    public long getLessonNoteCount() {
        return LessonNoteCount;
    }

    public void setLessonNoteCount(long lessonNoteCount) {
        LessonNoteCount = lessonNoteCount;
    }
}

/*
 * Represents one person as a bag of profile data, school and class placement, point counts,
 * several identifiers and permission flags. Six constructors each copy a small subset of fields
 * from a paper, mark, research, task, homework or clock participant record and leave everything
 * else at its default. List fields start empty and are returned live, and setters store references
 * as given. Several flags have two setters, one with an is prefix, and both write the same field.
 * No serialVersionUID is declared, so adding or removing a field changes the default one Java
 * computes.
 */
package com.renletix.aixuebentea.model.user;

import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.GradeLeader;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.PaperUser;
import com.renletix.aixuebentea.model.task.TaskUser;
import com.renletix.aixuebentea.model.teachresearch.TeachResearchUser;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.model.taskclock.TaskClockCheckUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {
    /**
     * availablePoint and totalPoint are independent ints; neither setter adjusts the other, and
     * pointFreeze does not block either setter.
     */
    private int availablePoint;
    private String classCode;
    /**
     * classList and groupList hold the same element type, Group, but are separate lists; nothing
     * here keeps them in step, and groupId is a single value stored apart from both.
     */
    private List<Group> classList = new ArrayList<>();
    private String className;
    private String code;
    private String gradeCode;
    /**
     * gradeCode and gradeName are stored apart from gradeList and are not checked against it.
     */
    private List<Grade> gradeList = new ArrayList<>();
    private String gradeName;
    /**
     * Defaults to 0. Five of the six copy constructors fill it, while User(TeachResearchUser)
     * leaves it 0.
     */
    private long groupId;
    private List<Group> groupList = new ArrayList<>();
    private String hxId;
    private long id;
    /**
     * leaderGradeList, leaderList and leaderSubjectList are stored separately from the leader
     * flag; setting the flag does not fill them, and filling them does not set the flag.
     */
    private List<Grade> leaderGradeList = new ArrayList<>();
    private List<GradeLeader> leaderList = new ArrayList<>();
    private List<Subject> leaderSubjectList = new ArrayList<>();
    private String mac;
    private String markName;
    /**
     * markName is stored apart from name, and no getter falls back from one to the other.
     */
    private String name;
    private String photo;
    /**
     * A count stored as given, not derived from classList.
     */
    private int schoolClassCount;
    private long schoolId;
    private String schoolName;
    private String schoolPre;
    private int studyTime;
    /**
     * subjectCode and subjectName describe one subject while subjectList holds several; nothing
     * here checks that the single pair appears in subjectList.
     */
    private String subjectCode;
    private List<Subject> subjectList = new ArrayList<>();
    private String subjectName;
    /**
     * Stored as given, with no expiry or format check here.
     */
    private String timSig;
    /**
     * A plain int with no named constants here; it is 0 until set.
     */
    private int timStatus;
    private int timetableScoreCount;
    private int totalPoint;
    /**
     * type is the only input to isTeacher, and the student flag is a separate field that is not
     * derived from type.
     */
    private int type;
    private String typeName;
    /**
     * Unlike the list fields, this starts null, so getUserBadges returns null until setUserBadges
     * is called.
     */
    private UserBadges userBadges;
    private String voicePrintId;
    /**
     * Boolean flags default to false, so a User built by any constructor here has every flag off
     * until a setter runs.
     */
    private boolean active;
    private boolean audioTaskUser;
    private boolean bestUserSpace;
    private boolean cloudResource;
    private boolean cloudWatch;
    private boolean isDefault;
    private boolean duty;
    private boolean forbiddenChat;
    private boolean forbiddenChatGpt;
    private boolean forumPostUser;
    private boolean leader;
    private boolean newsAdmin;
    private boolean newsPublisher;
    private boolean pointFreeze;
    private boolean readonly;
    private boolean schoolAdmin;
    private boolean schoolMaster;
    private boolean student;
    private boolean teachResearchPublisher;
    private boolean teacher;
    private boolean xXTong;

    /**
     * Leaves every field at its default: numbers 0, flags false, Strings and userBadges null,
     * lists empty.
     */
    public User() {
    }

    /** 试卷的答题人，用于选择学生的列表 */
    public User(PaperUser paperUser) {
        // Copies only id, name, photo and groupId, so code stays null, unlike User(MarkUser),
        // which also copies the user code. A null argument throws NullPointerException on this
        // first call, before any field is set.
        this.id = paperUser.getUserId();
        this.name = paperUser.getUserName();
        this.photo = paperUser.getUserPhoto();
        this.groupId = paperUser.getGroupId();
    }

    /** 试卷的批改人 */
    public User(MarkUser markUser) {
        // Copies five fields, id, code, name, photo and groupId. This is the widest set among
        // these constructors, matched only by User(HomeworkUser).
        this.id = markUser.getUserId();
        this.code = markUser.getUserCode();
        this.name = markUser.getUserName();
        this.photo = markUser.getUserPhoto();
        this.groupId = markUser.getGroupId();
    }

    /** 教研活动的参与人 */
    public User(TeachResearchUser teachResearchUser) {
        // A research participant carries only id, code and name, so photo stays null and groupId
        // stays 0.
        this.id = teachResearchUser.getUserId();
        this.code = teachResearchUser.getUserCode();
        this.name = teachResearchUser.getUserName();
    }

    /** 任务指派的学生 */
    public User(TaskUser taskUser) {
        // Copies id, name and groupId only; code and photo stay null, so getPhoto returns null for
        // these users.
        this.id = taskUser.getUserId();
        this.name = taskUser.getUserName();
        this.groupId = taskUser.getGroupId();
    }

    /** 作业指派的学生 */
    public User(HomeworkUser homeworkUser) {
        // Copies the same five fields as User(MarkUser): id, code, name, photo and groupId.
        this.id = homeworkUser.getUserId();
        this.code = homeworkUser.getUserCode();
        this.name = homeworkUser.getUserName();
        this.photo = homeworkUser.getUserPhoto();
        this.groupId = homeworkUser.getGroupId();
    }

    /** 打卡任务的监督人 */
    public User(TaskClockCheckUser checkUser) {
        // Copies id, name and groupId, the same subset as User(TaskUser), so code and photo stay
        // null.
        this.id = checkUser.getUserId();
        this.name = checkUser.getUserName();
        this.groupId = checkUser.getGroupId();
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public List<Group> getClassList() {
        return classList;
    }

    public void setClassList(List<Group> classList) {
        this.classList = classList;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public List<Grade> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    /**
     * Stores the given list itself, so later changes to it by the caller show through
     * getGroupList.
     */
    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Grade> getLeaderGradeList() {
        return leaderGradeList;
    }

    public void setLeaderGradeList(List<Grade> leaderGradeList) {
        this.leaderGradeList = leaderGradeList;
    }

    public List<GradeLeader> getLeaderList() {
        return leaderList;
    }

    public void setLeaderList(List<GradeLeader> leaderList) {
        this.leaderList = leaderList;
    }

    public List<Subject> getLeaderSubjectList() {
        return leaderSubjectList;
    }

    public void setLeaderSubjectList(List<Subject> leaderSubjectList) {
        this.leaderSubjectList = leaderSubjectList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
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

    public int getSchoolClassCount() {
        return schoolClassCount;
    }

    public void setSchoolClassCount(int schoolClassCount) {
        this.schoolClassCount = schoolClassCount;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolPre() {
        return schoolPre;
    }

    public void setSchoolPre(String schoolPre) {
        this.schoolPre = schoolPre;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTimSig() {
        return timSig;
    }

    public void setTimSig(String timSig) {
        this.timSig = timSig;
    }

    public int getTimStatus() {
        return timStatus;
    }

    public void setTimStatus(int timStatus) {
        this.timStatus = timStatus;
    }

    public int getTimetableScoreCount() {
        return timetableScoreCount;
    }

    public void setTimetableScoreCount(int timetableScoreCount) {
        this.timetableScoreCount = timetableScoreCount;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public UserBadges getUserBadges() {
        return userBadges;
    }

    public void setUserBadges(UserBadges userBadges) {
        this.userBadges = userBadges;
    }

    public String getVoicePrintId() {
        return voicePrintId;
    }

    public void setVoicePrintId(String voicePrintId) {
        this.voicePrintId = voicePrintId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAudioTaskUser() {
        return audioTaskUser;
    }

    public void setAudioTaskUser(boolean audioTaskUser) {
        this.audioTaskUser = audioTaskUser;
    }

    public boolean isBestUserSpace() {
        return bestUserSpace;
    }

    public void setBestUserSpace(boolean bestUserSpace) {
        this.bestUserSpace = bestUserSpace;
    }

    /**
     * A second setter for bestUserSpace that writes the same field as setBestUserSpace, so
     * whichever runs last wins: setBestUserSpace(true) then setIsBestUserSpace(false) leaves
     * isBestUserSpace() false.
     */
    public void setIsBestUserSpace(boolean bestUserSpace) {
        this.bestUserSpace = bestUserSpace;
    }

    public boolean isCloudResource() {
        return cloudResource;
    }

    public void setCloudResource(boolean cloudResource) {
        this.cloudResource = cloudResource;
    }

    public boolean isCloudWatch() {
        return cloudWatch;
    }

    public void setCloudWatch(boolean cloudWatch) {
        this.cloudWatch = cloudWatch;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Writes the isDefault field; together, the getter isDefault() and this setter form the
     * JavaBeans property default.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDuty() {
        return duty;
    }

    public void setDuty(boolean duty) {
        this.duty = duty;
    }

    public boolean isForbiddenChat() {
        return forbiddenChat;
    }

    public void setForbiddenChat(boolean forbiddenChat) {
        this.forbiddenChat = forbiddenChat;
    }

    public boolean isForbiddenChatGpt() {
        return forbiddenChatGpt;
    }

    public void setForbiddenChatGpt(boolean forbiddenChatGpt) {
        this.forbiddenChatGpt = forbiddenChatGpt;
    }

    public boolean isForumPostUser() {
        return forumPostUser;
    }

    public void setForumPostUser(boolean forumPostUser) {
        this.forumPostUser = forumPostUser;
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    public boolean isNewsAdmin() {
        return newsAdmin;
    }

    public void setNewsAdmin(boolean newsAdmin) {
        this.newsAdmin = newsAdmin;
    }

    public boolean isNewsPublisher() {
        return newsPublisher;
    }

    public void setNewsPublisher(boolean newsPublisher) {
        this.newsPublisher = newsPublisher;
    }

    public boolean isPointFreeze() {
        return pointFreeze;
    }

    public void setPointFreeze(boolean pointFreeze) {
        this.pointFreeze = pointFreeze;
    }

    /**
     * An alias of setPointFreeze that writes the same field; the last call of either decides
     * isPointFreeze().
     */
    public void setIsPointFreeze(boolean pointFreeze) {
        this.pointFreeze = pointFreeze;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isSchoolAdmin() {
        return schoolAdmin;
    }

    public void setSchoolAdmin(boolean schoolAdmin) {
        this.schoolAdmin = schoolAdmin;
    }

    public boolean isSchoolMaster() {
        return schoolMaster;
    }

    public void setSchoolMaster(boolean schoolMaster) {
        this.schoolMaster = schoolMaster;
    }

    public boolean isStudent() {
        // Reads the student field only, so a User with type 2 can still report isStudent() true if
        // that flag is set.
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public boolean isTeachResearchPublisher() {
        return teachResearchPublisher;
    }

    public void setTeachResearchPublisher(boolean teachResearchPublisher) {
        this.teachResearchPublisher = teachResearchPublisher;
    }

    /** Type 2 is a teacher (the type pickers set the type alone). */
    public boolean isTeacher() {
        // The result depends on type alone: type 2 gives true, while type 1 gives false even after
        // setTeacher(true), since the teacher field is not read here.
        return type == 2;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public boolean isXXTong() {
        // The getter isXXTong and the setter setXXTong both give the JavaBeans property name
        // XXTong, while the field itself is xXTong.
        return xXTong;
    }

    public void setXXTong(boolean xXTong) {
        this.xXTong = xXTong;
    }

    /**
     * An alias of setActive; both write active, and the later call wins.
     */
    public void setIsActive(boolean active) {
        this.active = active;
    }

    /**
     * An alias of setDuty that writes the same field.
     */
    public void setIsDuty(boolean duty) {
        this.duty = duty;
    }

    /**
     * An alias of setReadonly that writes the same field; isReadonly() reports the last value
     * written by either.
     */
    public void setIsReadonly(boolean readonly) {
        this.readonly = readonly;
    }
}

/*
 * Serializable model of one student in a home-visiting round: the round id and name, school and
 * class, total score and rank, two addresses, teacher and parent contacts, a sign-in flag, a
 * validation message and a record count. Each accessor stores or returns its field as is, with no
 * checks or derived values, so score, rank and count hold whatever the loader sets.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;

public class HomeVisitingStudent implements Serializable {
	/**
	 * Id
	 */
	private long Id;
	/**
	 * 期次Id
	 */
	private long HomeVisitingId;
	/**
	 * 期次名称
	 */
	private String HomeVisitingName;
	/**
	 * 学生名称
	 */
	private String StudentName;
	/**
	 * 学校名称
	 */
	private String SchoolName;
	/**
	 * 班级
	 */
	private String ClassName;
	/**
	 * 总成绩
	 */
	private double TotalScore;
	/**
	 * 排名
	 */
	private int Rank;
	/**
	 * 地址1
	 */
	private String Address1;
	/**
	 * 地址2
	 */
	private String Address2;
	/**
	 * 老师电话
	 */
	private String TeacherPhoneNumber;
	/**
	 * 家长名称
	 */
	private String ParentName;
	/**
	 * 家长电话
	 */
	private String ParentPhoneNumber;
	/**
	 * 关系
	 */
	private String Relation;
	/**
	 * 是否已签到
	 */
	private boolean IsSign;
	/**
	 * 校验信息
	 */
	private String ValidateMessage;
	/**
	 * 记录数
	 */
	private int RecordCount;

	/**
	 * The backing field here is Id with a capital letter, unlike the lowercase id in the other
	 * home-visiting models, but the accessors are still getId and setId.
	 */
	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getHomeVisitingId() {
		return HomeVisitingId;
	}

	public void setHomeVisitingId(long homeVisitingId) {
		HomeVisitingId = homeVisitingId;
	}

	public String getStudentName() {
		return StudentName;
	}

	public void setStudentName(String studentName) {
		StudentName = studentName;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	/**
	 * TotalScore and Rank are set separately. Setting the score does not recompute the rank, so a
	 * caller that changes one must set the other.
	 */
	public double getTotalScore() {
		return TotalScore;
	}

	public void setTotalScore(double totalScore) {
		TotalScore = totalScore;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		Address2 = address2;
	}

	public String getTeacherPhoneNumber() {
		return TeacherPhoneNumber;
	}

	public void setTeacherPhoneNumber(String teacherPhoneNumber) {
		TeacherPhoneNumber = teacherPhoneNumber;
	}

	public String getParentName() {
		return ParentName;
	}

	public void setParentName(String parentName) {
		ParentName = parentName;
	}

	public String getParentPhoneNumber() {
		return ParentPhoneNumber;
	}

	public void setParentPhoneNumber(String parentPhoneNumber) {
		ParentPhoneNumber = parentPhoneNumber;
	}

	public String getRelation() {
		return Relation;
	}

	public void setRelation(String relation) {
		Relation = relation;
	}

	public boolean isSign() {
		return IsSign;
	}

	/**
	 * The setter is setIsSign and the getter is isSign, so name-based mapping must use these exact
	 * names. The flag starts false.
	 */
	public void setIsSign(boolean isSign) {
		IsSign = isSign;
	}

	public String getValidateMessage() {
		return ValidateMessage;
	}

	/**
	 * ValidateMessage is free text that this class never fills, so it stays null until a caller
	 * sets it.
	 */
	public void setValidateMessage(String validateMessage) {
		ValidateMessage = validateMessage;
	}

	public String getHomeVisitingName() {
		return HomeVisitingName;
	}

	public void setHomeVisitingName(String homeVisitingName) {
		HomeVisitingName = homeVisitingName;
	}

	public int getRecordCount() {
		return RecordCount;
	}

	/**
	 * RecordCount is stored rather than counted from any list, and it starts at 0.
	 */
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

}

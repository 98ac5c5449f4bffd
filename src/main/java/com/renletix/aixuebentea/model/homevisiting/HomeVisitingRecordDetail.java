/*
 * Serializable model of one answer given to one question during one home visit. Besides the record
 * and question ids, it repeats the round, student and teacher ids, so a row can be grouped by any
 * of them. It holds the answer text plus a separate other-description text.
 */
package com.renletix.aixuebentea.model.homevisiting;

import java.io.Serializable;

public class HomeVisitingRecordDetail implements Serializable {
	/**
	 * Id
	 */
	private long id;

	/**
	 * 期次Id
	 */
	private long HomeVisitingId;
	/**
	 * 学生Id
	 */
	private long HomeVisitingStudentId;
	/**
	 * 访问教师id
	 */
	private long VisitingTeacherId;
	/**
	 * 访问记录id
	 */
	private long HomeVisitingRecordId;
	/**
	 * 问题Id
	 */
	private long HomeVisitingQuestionId;
	/**
	 * 内容
	 */
	private String Content;
	/**
	 * 其他描述
	 */
	private String OtherTxt;

	/**
	 * All ids are primitive longs that start at 0, so an unset id reads as 0 rather than null.
	 * Nothing here checks that these ids agree with the record or question the detail is attached
	 * to.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getHomeVisitingId() {
		return HomeVisitingId;
	}

	public void setHomeVisitingId(long homeVisitingId) {
		HomeVisitingId = homeVisitingId;
	}

	public long getHomeVisitingStudentId() {
		return HomeVisitingStudentId;
	}

	public void setHomeVisitingStudentId(long homeVisitingStudentId) {
		HomeVisitingStudentId = homeVisitingStudentId;
	}

	public long getVisitingTeacherId() {
		return VisitingTeacherId;
	}

	public void setVisitingTeacherId(long visitingTeacherId) {
		VisitingTeacherId = visitingTeacherId;
	}

	public long getHomeVisitingRecordId() {
		return HomeVisitingRecordId;
	}

	public void setHomeVisitingRecordId(long homeVisitingRecordId) {
		HomeVisitingRecordId = homeVisitingRecordId;
	}

	public long getHomeVisitingQuestionId() {
		return HomeVisitingQuestionId;
	}

	public void setHomeVisitingQuestionId(long homeVisitingQuestionId) {
		HomeVisitingQuestionId = homeVisitingQuestionId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getOtherTxt() {
		return OtherTxt;
	}

	public void setOtherTxt(String otherTxt) {
		OtherTxt = otherTxt;
	}

}

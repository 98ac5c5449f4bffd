/*
 * Serializable summary for one user. It holds counts of courses, resources, DD courses, learn
 * plans, learn packages, lesson plans and ebooks, plus available and total points and the user's
 * code, name, photo and id. Every member is a plain field with a getter and setter, and nothing is
 * computed.
 */
package com.renletix.aixuebentea.model.resource;

import java.io.Serializable;

public class ResourceCount implements Serializable {
	private int courseCount;
	private int resourceCount;
	private int ddCourseCount;
	private int learnPlanCount;
	private int learnPackageCount;
	private int lessonPlanCount;
	/**
	 * Capitalized unlike the other fields, while its accessors are getAvailablePoint and
	 * setAvailablePoint. Nothing here keeps it at or below totalPoint.
	 */
	private int AvailablePoint;
	private int totalPoint;
	private int ebookCount;

	/**
	 * Identity fields stored with the counts. They default to null, and id defaults to 0 until
	 * set.
	 */
	private String code;
	private String name;
	private String photo;
	private long id;

	public int getCourseCount() {
		return courseCount;
	}
	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}
	public int getResourceCount() {
		return resourceCount;
	}
	public void setResourceCount(int resourceCount) {
		this.resourceCount = resourceCount;
	}
	public int getLearnPlanCount() {
		return learnPlanCount;
	}
	public void setLearnPlanCount(int learnPlanCount) {
		this.learnPlanCount = learnPlanCount;
	}
	public int getLearnPackageCount() {
		return learnPackageCount;
	}
	public void setLearnPackageCount(int learnPackageCount) {
		this.learnPackageCount = learnPackageCount;
	}
	public int getLessonPlanCount() {
		return lessonPlanCount;
	}
	public void setLessonPlanCount(int lessonPlanCount) {
		this.lessonPlanCount = lessonPlanCount;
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
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getAvailablePoint() {
		return AvailablePoint;
	}
	public void setAvailablePoint(int availablePoint) {
		// The parameter name differs in case from the field, so the assignment needs no this.
		AvailablePoint = availablePoint;
	}
	public int getTotalPoint() {
		return totalPoint;
	}
	public void setTotalPoint(int totalPoint) {
		this.totalPoint = totalPoint;
	}
	public int getDdCourseCount() {
		return ddCourseCount;
	}
	public void setDdCourseCount(int ddCourseCount) {
		this.ddCourseCount = ddCourseCount;
	}
	public int getEbookCount() {
		return ebookCount;
	}
	public void setEbookCount(int ebookCount) {
		this.ebookCount = ebookCount;
	}
}

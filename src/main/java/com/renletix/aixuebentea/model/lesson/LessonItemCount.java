/*
 * Pairs one LessonItem with student statistics for it. It holds total, studying and finished
 * counts, their rates as preformatted strings, and four LessonUser lists split into finished/not
 * finished and studied/not studied. Nothing here computes or cross-checks these values. The counts
 * are not derived from the list sizes, so a caller that fills one must keep the other in step
 * itself.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonItemCount implements Serializable {

	private LessonItem lessonItem;
	private int totalStudentCount;
	private int studyStudentCount;
	private int finishStudentCount;
	/**
	 * Rates are plain strings in whatever format the caller produced; no division happens here, so
	 * a zero total needs no special handling in this class.
	 */
	private String studyStudentRate;
	private String finishStudentRate;
	/**
	 * All four lists start empty, so their getters return non-null lists until a setter replaces
	 * one, possibly with null. Each getter returns the live list, not a copy.
	 */
	private List<LessonUser> FinishLessonUserList = new ArrayList<LessonUser>();
	private List<LessonUser> NotFinishLessonUserList = new ArrayList<LessonUser>();
	private List<LessonUser> StudyLessonUserList = new ArrayList<LessonUser>();
	private List<LessonUser> NotStudyLessonUserList = new ArrayList<LessonUser>();

	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public int getTotalStudentCount() {
		return totalStudentCount;
	}

	public void setTotalStudentCount(int totalStudentCount) {
		this.totalStudentCount = totalStudentCount;
	}

	public int getStudyStudentCount() {
		return studyStudentCount;
	}

	public void setStudyStudentCount(int studyStudentCount) {
		this.studyStudentCount = studyStudentCount;
	}

	public int getFinishStudentCount() {
		return finishStudentCount;
	}

	public void setFinishStudentCount(int finishStudentCount) {
		this.finishStudentCount = finishStudentCount;
	}

	public String getStudyStudentRate() {
		return studyStudentRate;
	}

	public void setStudyStudentRate(String studyStudentRate) {
		this.studyStudentRate = studyStudentRate;
	}

	public String getFinishStudentRate() {
		return finishStudentRate;
	}

	public void setFinishStudentRate(String finishStudentRate) {
		this.finishStudentRate = finishStudentRate;
	}

	public List<LessonUser> getFinishLessonUserList() {
		return FinishLessonUserList;
	}

	public void setFinishLessonUserList(List<LessonUser> finishLessonUserList) {
		FinishLessonUserList = finishLessonUserList;
	}

	public List<LessonUser> getNotFinishLessonUserList() {
		return NotFinishLessonUserList;
	}

	public void setNotFinishLessonUserList(List<LessonUser> notFinishLessonUserList) {
		NotFinishLessonUserList = notFinishLessonUserList;
	}

	public List<LessonUser> getStudyLessonUserList() {
		return StudyLessonUserList;
	}

	public void setStudyLessonUserList(List<LessonUser> studyLessonUserList) {
		StudyLessonUserList = studyLessonUserList;
	}

	public List<LessonUser> getNotStudyLessonUserList() {
		return NotStudyLessonUserList;
	}

	public void setNotStudyLessonUserList(List<LessonUser> notStudyLessonUserList) {
		NotStudyLessonUserList = notStudyLessonUserList;
	}

}

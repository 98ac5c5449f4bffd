/*
 * Bundles one user's identity fields (id, name, grade, subject, photo) with activity counts and
 * rate values into one serializable record. Every value is stored exactly as its setter receives
 * it; no count is derived from another and no rate is computed from the counts beside it. Rates
 * are Strings, so their format is whatever the caller supplies, while counts are ints that start
 * at 0. The last five fields are public, so they can be written directly or through their setters
 * with the same result.
 */
package com.renletix.aixuebentea.model.user;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so changing
 * fields breaks reading of earlier serialized copies.
 */
public class UserCount implements Serializable{
	/**
	 * Starts at 0 until setId is called, and that default cannot be told apart from a real id of
	 * 0.
	 */
	private int id;
	
	/**
	 * 课数量
	 */
	private int courseCount;
	
	/**
	 * 微课资源数量
	 */
	private int taskCount;
	
	/**
	 * 资源数量
	 */
	private int resourceCount;
	
	/**
	 * 设计方案数量
	 */
	private int learnPlanCount;
	
	/**
	 * 自主学习包数量
	 */
	private int learnPackageCount;
	
	/**
	 * 校本微课资源数量
	 */
	private int paperCount;
	
	/**
	 * 备课数量
	 */
	private int lessonPlanCount;
	
	/**
	 * 姓名
	 */
	private String name;
	
	/**
	 * 年级名称
	 */
	private String gradeName;
	
	/**
	 * 科目名称
	 */
	private String subjectName;
	
	/**
	 * 照片
	 */
	private String photo;
	
	/**
	 * 微课资源完成率
	 */
	private String feedbackRate;
	
	/**
	 * 微课资源答疑率
	 */
	private String questionRate;
	
	/**
	 * 校本微课资源完成率
	 */
	private String finishRate;
	
	/**
	 * 校本微课资源阅卷率
	 */
	private String markRate;
	
	/**
	 * 作业数
	 */
	private int homeworkCount;
	
	/**
	 * 作业完成率
	 */
	private String homeworkFinishRate;
	
	/**
	 * 作业评价率
	 */
	private String homeworkQuestionRate;
	
	/**
	 * 堂练习数
	 */
	private int lessonCount;
	
	/**
	 * 堂练习批改率
	 */
	private String homeworkMarkRate;
	
	/**
	 * 章节巡示数
	 */
	public int LessonItemCount;
	
	/**
	 * 课堂展示数
	 */
	public int LessonCourseCount;
	
	/**
	 * 堂测试数
	 */
	public int LessonTestQuestionCount;
	
	/**
	 * 堂考试数
	 */
	public int LessonExamQuestionCount;
	
	/**
	 * 堂学习完成率
	 */
	public String LessonFinishRate;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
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

	public int getPaperCount() {
		return paperCount;
	}

	public void setPaperCount(int paperCount) {
		this.paperCount = paperCount;
	}

	/**
	 * Identity strings are null until set; nothing here substitutes an empty value.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	/**
	 * The rate is held as text and never parsed or validated, so a value like "85%" or "0.85" is
	 * kept exactly as given.
	 */
	public String getFeedbackRate() {
		return feedbackRate;
	}

	public void setFeedbackRate(String feedbackRate) {
		this.feedbackRate = feedbackRate;
	}

	public String getQuestionRate() {
		return questionRate;
	}

	public void setQuestionRate(String questionRate) {
		this.questionRate = questionRate;
	}

	public String getFinishRate() {
		return finishRate;
	}

	public void setFinishRate(String finishRate) {
		this.finishRate = finishRate;
	}

	public String getMarkRate() {
		return markRate;
	}

	public void setMarkRate(String markRate) {
		this.markRate = markRate;
	}

	public int getHomeworkCount() {
		return homeworkCount;
	}

	public void setHomeworkCount(int homeworkCount) {
		this.homeworkCount = homeworkCount;
	}

	public String getHomeworkFinishRate() {
		return homeworkFinishRate;
	}

	public void setHomeworkFinishRate(String homeworkFinishRate) {
		this.homeworkFinishRate = homeworkFinishRate;
	}

	public String getHomeworkQuestionRate() {
		return homeworkQuestionRate;
	}

	public void setHomeworkQuestionRate(String homeworkQuestionRate) {
		this.homeworkQuestionRate = homeworkQuestionRate;
	}

	/**
	 * Separate from the public LessonItemCount, LessonCourseCount and related fields below;
	 * setting one never updates another.
	 */
	public int getLessonCount() {
		return lessonCount;
	}

	public void setLessonCount(int lessonCount) {
		this.lessonCount = lessonCount;
	}

	public String getHomeworkMarkRate() {
		return homeworkMarkRate;
	}

	public void setHomeworkMarkRate(String homeworkMarkRate) {
		this.homeworkMarkRate = homeworkMarkRate;
	}
	
	/**
	 * LessonItemCount is public, so a direct field write and this getter always agree; the getter
	 * adds no logic over the field.
	 */
	public int getLessonItemCount() {
		return LessonItemCount;
	}

	/**
	 * The lowercase parameter differs from the capitalized field, so the unqualified name refers
	 * to the field.
	 */
	public void setLessonItemCount(int lessonItemCount) {
		LessonItemCount = lessonItemCount;
	}

	public int getLessonCourseCount() {
		return LessonCourseCount;
	}

	public void setLessonCourseCount(int lessonCourseCount) {
		LessonCourseCount = lessonCourseCount;
	}

	public int getLessonTestQuestionCount() {
		return LessonTestQuestionCount;
	}

	public void setLessonTestQuestionCount(int lessonTestQuestionCount) {
		LessonTestQuestionCount = lessonTestQuestionCount;
	}

	public int getLessonExamQuestionCount() {
		return LessonExamQuestionCount;
	}

	public void setLessonExamQuestionCount(int lessonExamQuestionCount) {
		LessonExamQuestionCount = lessonExamQuestionCount;
	}

	/**
	 * Public String field, null until assigned directly or through the setter below.
	 */
	public String getLessonFinishRate() {
		return LessonFinishRate;
	}

	public void setLessonFinishRate(String lessonFinishRate) {
		LessonFinishRate = lessonFinishRate;
	}
}

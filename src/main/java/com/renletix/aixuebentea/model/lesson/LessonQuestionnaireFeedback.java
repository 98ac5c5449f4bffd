/*
 * Serializable record of one answer to a lesson questionnaire. It is tied by id to its lesson,
 * item and questionnaire, and holds the answer content, an extra free-text value and the answering
 * user's name.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonQuestionnaireFeedback implements Serializable{
	/**
	 * Every field is public and also has a plain getter and setter that do no validation, so a
	 * write through either path is seen by the other.
	 */
	public long id;
	public long lessonId;
	public long lessonItemId;
	public long lessonQuestionnaireId;
	public String content;
	public String otherTxt;
	public String userName;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public long getLessonQuestionnaireId() {
		return lessonQuestionnaireId;
	}

	public void setLessonQuestionnaireId(long lessonQuestionnaireId) {
		this.lessonQuestionnaireId = lessonQuestionnaireId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOtherTxt() {
		return otherTxt;
	}

	public void setOtherTxt(String otherTxt) {
		this.otherTxt = otherTxt;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}

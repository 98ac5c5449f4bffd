/*
 * Holds one entry of a question-number listing: item number, question number, question count, a
 * display string, an answered flag and a type name. All of them are set and read through plain
 * accessors, with no checks and no derived values.
 */
package com.renletix.aixuebentea.model.paper;

public class QuestionNumber {
	private int questionItemNumber;
	private int questionNumber;
	private int questionCount;
	private String showNumber;
	private boolean isAnswered;
	private String questionTypeName;

	public int getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	public int getQuestionItemNumber() {
		return questionItemNumber;
	}

	public void setQuestionItemNumber(int questionItemNumber) {
		this.questionItemNumber = questionItemNumber;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public String getShowNumber() {
		return showNumber;
	}

	public void setShowNumber(String showNumber) {
		this.showNumber = showNumber;
	}

	/**
	 * This is a bean-style boolean getter, and the matching setter is setAnswered, so the property
	 * reads as "answered" rather than "isAnswered".
	 */
	public boolean isAnswered() {
		return isAnswered;
	}

	public void setAnswered(boolean isAnswered) {
		this.isAnswered = isAnswered;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}
}

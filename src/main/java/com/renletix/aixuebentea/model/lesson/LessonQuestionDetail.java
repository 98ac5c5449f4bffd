/*
 * Serializable state for a question item of a lesson: the item, two lists of questions, the
 * feedback received and progress counters. Nothing here links the fields, so callers must keep the
 * counters and lists consistent.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionDetail implements Serializable {
	private LessonItem lessonItem;
	/**
	 * lessonQuestionList starts empty while questionList starts null, so only the first can be
	 * iterated without a null check.
	 */
	private List<LessonQuestionItem> lessonQuestionList = new ArrayList<LessonQuestionItem>();
	private List<LessonQuestionItem> questionList;
	/**
	 * Public field that is also reachable through its getter and setter; it starts empty.
	 */
	public List<LessonQuestionFeedback> questionFeedbackList = new ArrayList<LessonQuestionFeedback>();
	/**
	 * Read with isTag() and written with setIsTag(), not setTag().
	 */
	private boolean isTag;
	/**
	 * The counters and isFinish are public fields with accessors as well. This class never
	 * compares or updates them, so nothing keeps currentCount at or below questionCount.
	 */
	public int questionCount;
	public int currentCount;
	public boolean isFinish;

	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public List<LessonQuestionItem> getLessonQuestionList() {
		return lessonQuestionList;
	}

	public void setLessonQuestionList(
			List<LessonQuestionItem> lessonQuestionList) {
		this.lessonQuestionList = lessonQuestionList;
	}

	public boolean isTag() {
		return isTag;
	}

	public void setIsTag(boolean isTag) {
		this.isTag = isTag;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public List<LessonQuestionFeedback> getQuestionFeedbackList() {
		return questionFeedbackList;
	}

	public void setQuestionFeedbackList(
			List<LessonQuestionFeedback> questionFeedbackList) {
		this.questionFeedbackList = questionFeedbackList;
	}

	public List<LessonQuestionItem> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<LessonQuestionItem> questionList) {
		this.questionList = questionList;
	}
}

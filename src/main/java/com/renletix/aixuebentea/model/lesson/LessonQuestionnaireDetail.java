/*
 * Serializable state for a questionnaire item of a lesson: the item, its questionnaires, the
 * feedback collected, feedback counts and progress fields. Each accessor stores or returns one
 * field, and nothing derives one field from another.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireDetail implements Serializable {
	private LessonItem lessonItem;
	/**
	 * Both lists start empty, so their getters are non-null until a caller passes null; lessonItem
	 * and lessonUserFeedbackCount start null.
	 */
	private List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList = new ArrayList<LessonQuestionnaireFeedback>();
	private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<LessonQuestionnaire>();
	/**
	 * Read with isTag() and set with setIsTag(), not setTag().
	 */
	private boolean isTag; 
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	/**
	 * Public fields that also have accessors. questionnaireCount and currentCount are never
	 * checked against each other, and isFinish is not derived from them, so callers must keep all
	 * three consistent.
	 */
	public int questionnaireCount;
	public int currentCount;
	public boolean isFinish;
	
	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public List<LessonQuestionnaire> getLessonQuestionnaireList() {
		return lessonQuestionnaireList;
	}

	public void setLessonQuestionnaireList(
			List<LessonQuestionnaire> lessonQuestionnaireList) {
		this.lessonQuestionnaireList = lessonQuestionnaireList;
	}

	public List<LessonQuestionnaireFeedback> getLessonQuestionnaireFeedbackList() {
		return lessonQuestionnaireFeedbackList;
	}

	public void setLessonQuestionnaireFeedbackList(
			List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList) {
		this.lessonQuestionnaireFeedbackList = lessonQuestionnaireFeedbackList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}

	public boolean isTag() {
		return isTag;
	}

	public void setIsTag(boolean isTag) {
		this.isTag = isTag;
	}
	
	public int getQuestionnaireCount() {
		return questionnaireCount;
	}

	public void setQuestionnaireCount(int questionnaireCount) {
		this.questionnaireCount = questionnaireCount;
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
}

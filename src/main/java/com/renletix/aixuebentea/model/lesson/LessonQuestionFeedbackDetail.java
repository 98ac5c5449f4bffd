/*
 * Serializable result holding feedback counts and the question items they relate to; the accessors
 * only store and return references.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionFeedbackDetail implements Serializable{
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	/**
	 * Starts empty, so the getter is non-null unless a caller sets null; the counts object starts
	 * null.
	 */
	private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<LessonQuestionItem>();

	public List<LessonQuestionItem> getLessonQuestionItemList() {
		return lessonQuestionItemList;
	}

	public void setLessonQuestionItemList(
			List<LessonQuestionItem> lessonQuestionItemList) {
		this.lessonQuestionItemList = lessonQuestionItemList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}
}

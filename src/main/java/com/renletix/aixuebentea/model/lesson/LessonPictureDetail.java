/*
 * Serializable bundle of a lesson item, its pictures and the feedback given on them; the accessors
 * only store and return references.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.List;

public class LessonPictureDetail implements Serializable {
	private LessonItem lessonItem;
	/**
	 * Neither list is initialised, unlike the lists in most other detail classes here, so both
	 * getters return null until set; check for null before iterating.
	 */
	private List<LessonPicture> lessonPictureList;
	private List<LessonPictureFeedback> pictureFeedbackList;

	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public List<LessonPicture> getLessonPictureList() {
		return lessonPictureList;
	}

	public void setLessonPictureList(List<LessonPicture> lessonPictureList) {
		this.lessonPictureList = lessonPictureList;
	}

	public List<LessonPictureFeedback> getPictureFeedbackList() {
		return pictureFeedbackList;
	}

	public void setPictureFeedbackList(
			List<LessonPictureFeedback> pictureFeedbackList) {
		this.pictureFeedbackList = pictureFeedbackList;
	}
}

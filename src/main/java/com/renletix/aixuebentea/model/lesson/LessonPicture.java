/*
 * Serializable record of one picture attached to a lesson item.
 * LessonPictureFeedbackDetail.getPictureList copies the picture string unchanged into FileInfo
 * paths.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonPicture implements Serializable {
	private long lessonId;
	private long lessonItemId;
	private String picture;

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

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

}

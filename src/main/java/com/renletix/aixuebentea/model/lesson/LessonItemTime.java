/*
 * Pairs a lesson id and item id with a long time value, stored as given; unlike its sibling beans
 * it is not Serializable.
 */
package com.renletix.aixuebentea.model.lesson;

public class LessonItemTime {
	private long lessonId;
	private long lessonItemId;
	private long time;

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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}

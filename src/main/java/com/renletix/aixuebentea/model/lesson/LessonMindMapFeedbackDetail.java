/*
 * Serializable pair of one mind map and its feedback counts. Both references start null and are
 * only stored and returned, so readers must handle a missing part.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonMindMapFeedbackDetail implements Serializable{
	private LessonMindMap mindMap;
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	public LessonMindMap getMindMap() {
		return mindMap;
	}
	public void setMindMap(LessonMindMap mindMap) {
		this.mindMap = mindMap;
	}
	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}
	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}
}

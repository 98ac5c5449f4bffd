/*
 * Serializable record tying a mind map, by id and display name, to a lesson and one lesson item.
 * Its fields are public and also have plain getters and setters, so callers may use either;
 * neither path checks values.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonMindMap implements Serializable{
	public long lessonId;
	public long lessonItemId;
	public long mindMapId;
	public String mindMapName;
	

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

	public long getMindMapId() {
		return mindMapId;
	}

	public void setMindMapId(long mindMapId) {
		this.mindMapId = mindMapId;
	}

	public String getMindMapName() {
		return mindMapName;
	}

	public void setMindMapName(String mindMapName) {
		this.mindMapName = mindMapName;
	}

}

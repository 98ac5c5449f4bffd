/*
 * Serializable holder pairing one lesson item with the mind maps attached to it.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonMindMapDetail implements Serializable{
	private LessonItem lessonItem;
	/**
	 * Starts as an empty list, so getLessonMindmapList is non-null until a caller passes null to
	 * the setter. The setter stores the given list reference itself.
	 */
	private List<LessonMindMap> lessonMindmapList = new ArrayList<LessonMindMap>();
	
	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public List<LessonMindMap> getLessonMindmapList() {
		return lessonMindmapList;
	}

	public void setLessonMindmapList(List<LessonMindMap> lessonMindmapList) {
		this.lessonMindmapList = lessonMindmapList;
	}

}

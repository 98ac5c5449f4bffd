/*
 * Serializable bundle of a lesson item's pictures with their feedback counts, plus a conversion of
 * the pictures into FileInfo objects.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonPictureFeedbackDetail implements Serializable{
	private List<LessonPicture> lessonPictureList = new ArrayList<LessonPicture>();
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	public List<LessonPicture> getLessonPictureList() {
		return lessonPictureList;
	}
	public void setLessonPictureList(List<LessonPicture> lessonPictureList) {
		this.lessonPictureList = lessonPictureList;
	}
	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}
	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}
	/**
	 * Builds a new list on each call, with one FileInfo per picture in list order and only its
	 * path set. Empty or null picture strings are not filtered out. Throws NullPointerException if
	 * the picture list was set to null.
	 */
	public List<FileInfo> getPictureList(){
		List<FileInfo> list = new ArrayList<FileInfo>();
		for (LessonPicture p:lessonPictureList){
			FileInfo f = new FileInfo();
			f.setPath(p.getPicture());
			list.add(f);
		}
		return list;
	}
}

/*
 * Int codes for homework media kinds; NONE is 4, so zero means VIDEO.
 */
package com.renletix.aixuebentea.model.lesson;

public class LessonHomeworkType {
	public final static int VIDEO = 0;
	public final static int AUDIO = 1;
	public final static int IMAGE = 2;
	public final static int DOCUMENT = 3;
	public final static int NONE = 4;
}

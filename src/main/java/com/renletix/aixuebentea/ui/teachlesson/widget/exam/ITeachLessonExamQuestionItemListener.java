/*
 * Declares seven no-argument callbacks: speak, picture and browser clicks, their mark
 * counterparts, and removal of an attached file.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.exam;

public interface ITeachLessonExamQuestionItemListener {
	void onSpeakClicked();
	void onPictureClicked();
	void onBrowserClicked();
	void onMarkSpeakClicked();
	void onMarkPictureClicked();
	void onMarkBrowserClicked();
	void onAttachFileRemoved();
}

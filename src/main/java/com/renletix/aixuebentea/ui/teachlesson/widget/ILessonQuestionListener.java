/*
 * Callbacks that DiscussView forwards its picture, voice and video buttons to.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

/**
 * 提问/讨论作答时添加附件的按钮回调，由所在页面选择图片、录音或视频
 */
public interface ILessonQuestionListener {
    void onPictureClicked();

    void onSpeakClicked();

    void onVideoClicked();
}

/*
 * Pairs a video URL with a LessonUserFeedbackCount for a course section.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * 微课小节的反馈：视频地址与学生完成人数
 */
public class LessonCourseFeedbackDetail implements Serializable {
    private String videoUrl;
    /**
     * Created eagerly so the getter returns an object on a new instance; it becomes null only if
     * setLessonUserFeedbackCount(null) is called.
     */
    private LessonUserFeedbackCount lessonUserFeedbackCount = new LessonUserFeedbackCount();

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }
}

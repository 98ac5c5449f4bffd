/*
 * Works like LessonSubGroupPictureDetail, except the feedback here is wrapped in a PageList. It
 * also starts null rather than empty, so callers must check it before use.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.PageList;

import java.io.Serializable;

public class LessonUserPictureDetail implements Serializable {
    private PageList<LessonPictureFeedback> feedbackList;
    private boolean isTag;

    public PageList<LessonPictureFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(PageList<LessonPictureFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }
}

/*
 * Pairs a list of picture feedback entries with one flag. The list starts empty rather than null,
 * but setFeedbackList can replace it with any value, including null.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonSubGroupPictureDetail implements Serializable {
    private List<LessonPictureFeedback> feedbackList = new ArrayList<>();
    private boolean isTag;

    public List<LessonPictureFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<LessonPictureFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }
}

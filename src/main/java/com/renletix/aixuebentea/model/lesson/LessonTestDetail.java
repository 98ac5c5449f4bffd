/*
 * Gathers the data for one lesson test: its lesson item, the exam items, the answers, a feedback
 * count summary and summary items, plus three display flags. It computes nothing. Each list starts
 * as an empty ArrayList and each single reference starts null until set. The getters return the
 * stored lists themselves, so a caller that edits a returned list changes this object.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.model.task.TaskExamSummaryItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonTestDetail implements Serializable {
    private LessonItem lessonItem;
    private List<TaskExamItem> lessonTestItemList = new ArrayList<>();
    private List<LessonTestAnswer> lessonTestAnswerList = new ArrayList<>();
    /**
     * This field stays null until setLessonUserFeedbackCount is called, unlike the lists, so
     * readers must check it before use.
     */
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    private List<TaskExamSummaryItem> taskExamSummaryItemList = new ArrayList<>();
    private boolean showDetail;
    private boolean isFinish;
    private boolean showRightError;

    public LessonItem getLessonItem() {
        return lessonItem;
    }

    public void setLessonItem(LessonItem lessonItem) {
        this.lessonItem = lessonItem;
    }

    public List<TaskExamItem> getLessonTestItemList() {
        return lessonTestItemList;
    }

    public void setLessonTestItemList(List<TaskExamItem> lessonTestItemList) {
        this.lessonTestItemList = lessonTestItemList;
    }

    public List<LessonTestAnswer> getLessonTestAnswerList() {
        return lessonTestAnswerList;
    }

    public void setLessonTestAnswerList(List<LessonTestAnswer> lessonTestAnswerList) {
        this.lessonTestAnswerList = lessonTestAnswerList;
    }

    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return lessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        this.lessonUserFeedbackCount = lessonUserFeedbackCount;
    }

    public List<TaskExamSummaryItem> getTaskExamSummaryItemList() {
        return taskExamSummaryItemList;
    }

    public void setTaskExamSummaryItemList(List<TaskExamSummaryItem> taskExamSummaryItemList) {
        this.taskExamSummaryItemList = taskExamSummaryItemList;
    }

    /**
     * showDetail and showRightError have no is or get prefix. JavaBeans introspection therefore
     * will not pair them with their setters as properties.
     */
    public boolean showDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * The setter is named setIsFinish rather than the JavaBeans form setFinish. Introspection may
     * not match it to isFinish.
     */
    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean showRightError() {
        return showRightError;
    }

    public void setShowRightError(boolean showRightError) {
        this.showRightError = showRightError;
    }
}

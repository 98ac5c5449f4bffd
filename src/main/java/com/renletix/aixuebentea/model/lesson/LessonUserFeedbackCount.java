/*
 * Carries counts and flags for user feedback on a lesson. The counts are not studied, studied,
 * finished, unmarked and marked; the flags cover mark-all, image marking and a finished exam.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonUserFeedbackCount implements Serializable {
    /**
     * The counts are plain ints set one at a time. Nothing here checks that they are non-negative
     * or that they add up to any total.
     */
    private int notStudyCount;
    private int studyCount;
    private int finishCount;
    private int unMarkCount;
    private int markCount;
    private boolean showMarkAll;
    private boolean showImageMark;
    private boolean IsFinishExam;

    public int getNotStudyCount() {
        return notStudyCount;
    }

    public void setNotStudyCount(int notStudyCount) {
        this.notStudyCount = notStudyCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnMarkCount() {
        return unMarkCount;
    }

    public void setUnMarkCount(int unMarkCount) {
        this.unMarkCount = unMarkCount;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    /**
     * showMarkAll and showImageMark lack an is prefix. JavaBeans introspection therefore will not
     * pair them with their setters.
     */
    public boolean showMarkAll() {
        return showMarkAll;
    }

    public void setShowMarkAll(boolean showMarkAll) {
        this.showMarkAll = showMarkAll;
    }

    public boolean showImageMark() {
        return showImageMark;
    }

    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    public boolean isFinishExam() {
        return IsFinishExam;
    }

    public void setIsFinishExam(boolean finishExam) {
        IsFinishExam = finishExam;
    }
}

/*
 * Carries counts and flags for one set of answers as plain fields, each read and written only
 * through its own getter and setter, with no checks and no derived values. The counts are
 * independent ints, so nothing here keeps the finished and unfinished pair or the started and
 * not-started pair consistent; whoever fills the object must set each one.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class AnswerUserCount implements Serializable {

    private int finishCount;

    private int unFinishCount;

    private boolean showUnFinishNotice;

    /**
     * The field name starts with a capital letter, so the setter assigns it without this., since
     * the parameter name differs only in case. It stays null until set.
     */
    private String UnFinishStudentNames;

    private int startCount;

    private int notStartCount;

    private boolean showImageMark;

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnFinishCount() {
        return unFinishCount;
    }

    public void setUnFinishCount(int unFinishCount) {
        this.unFinishCount = unFinishCount;
    }

    public boolean isShowUnFinishNotice() {
        return showUnFinishNotice;
    }

    public void setShowUnFinishNotice(boolean showUnFinishNotice) {
        this.showUnFinishNotice = showUnFinishNotice;
    }

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public int getNotStartCount() {
        return notStartCount;
    }

    public void setNotStartCount(int notStartCount) {
        this.notStartCount = notStartCount;
    }

    public boolean isShowImageMark() {
        return showImageMark;
    }

    public void setShowImageMark(boolean showImageMark) {
        this.showImageMark = showImageMark;
    }

    public String getUnFinishStudentNames() {
        return UnFinishStudentNames;
    }

    public void setUnFinishStudentNames(String unFinishStudentNames) {
        UnFinishStudentNames = unFinishStudentNames;
    }
}

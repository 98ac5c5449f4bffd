/*
 * Groups one answer to a test question with whether it is the right answer, the share of students
 * who chose it as text, and their names in a single string.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

/** 一道测试题的一种答案及选这个答案的学生 */
public class TaskExamMarkItem implements Serializable {
    private String result;
    private boolean isRightResult;
    private String rate;
    /**
     * The names are one string rather than a list, so any separator between them is set by whoever
     * fills the field.
     */
    private String stuNames;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isRightResult() {
        return isRightResult;
    }

    public void setIsRightResult(boolean isRightResult) {
        this.isRightResult = isRightResult;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStuNames() {
        return stuNames;
    }

    public void setStuNames(String stuNames) {
        this.stuNames = stuNames;
    }
}

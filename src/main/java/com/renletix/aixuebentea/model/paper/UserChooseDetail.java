/*
 * Serializable row giving a result string with its count, a rate string and a student name.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class UserChooseDetail implements Serializable {
    private String result;
    /**
     * Held as text and not computed from count; it stays null until set, whatever count is.
     */
    private String rate;
    private int count;
    private String stuName;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}

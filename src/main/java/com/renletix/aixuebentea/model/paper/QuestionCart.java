/*
 * Keeps four TestQuestion lists, each next to an int count with the same prefix, together with the
 * Paper they belong to. The counts are set separately from the lists and are never derived from
 * their sizes, so a caller that changes a list must also update its count or the two disagree. For
 * example, putting three questions into xzList leaves xzCount at 0 until setXzCount(3) is called.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷题目分类
 */

public class QuestionCart implements Serializable {

    private int xzCount;
    private int tkCount;
    private int qtCount;
    private int pdCount;
    /**
     * Stored by reference and null until set; the getters hand back the same list object.
     */
    private List<TestQuestion> xzList;
    private List<TestQuestion> tkList;
    private List<TestQuestion> qtList;
    private List<TestQuestion> pdList;
    private Paper paper;

    public int getXzCount() {
        return xzCount;
    }

    public void setXzCount(int xzCount) {
        this.xzCount = xzCount;
    }

    public int getTkCount() {
        return tkCount;
    }

    public void setTkCount(int tkCount) {
        this.tkCount = tkCount;
    }

    public int getQtCount() {
        return qtCount;
    }

    public void setQtCount(int qtCount) {
        this.qtCount = qtCount;
    }

    public int getPdCount() {
        return pdCount;
    }

    public void setPdCount(int pdCount) {
        this.pdCount = pdCount;
    }

    public List<TestQuestion> getXzList() {
        return xzList;
    }

    public void setXzList(List<TestQuestion> xzList) {
        this.xzList = xzList;
    }

    public List<TestQuestion> getTkList() {
        return tkList;
    }

    public void setTkList(List<TestQuestion> tkList) {
        this.tkList = tkList;
    }

    public List<TestQuestion> getQtList() {
        return qtList;
    }

    public void setQtList(List<TestQuestion> qtList) {
        this.qtList = qtList;
    }

    public List<TestQuestion> getPdList() {
        return pdList;
    }

    public void setPdList(List<TestQuestion> pdList) {
        this.pdList = pdList;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }
}

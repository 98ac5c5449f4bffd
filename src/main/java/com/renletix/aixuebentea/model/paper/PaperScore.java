/*
 * Holds scores for one paper as four numbered score and total pairs plus overall totals, each
 * numbered pair with its own numbered list of PaperItem, and a marked flag. All values are strings
 * or lists set by the caller, so sums such as totalSumScore are stored, not calculated from the
 * numbered parts. Unlike the other models in this package, it does not implement Serializable.
 */
package com.renletix.aixuebentea.model.paper;

import java.util.List;

/**
 * Because this class is not Serializable, Java serialization of any object holding a PaperScore
 * fails with NotSerializableException.
 */
public class PaperScore {
    private String paperName;
    /**
     * Fields that share a suffix from 1 to 4 are separate values: setting score1 changes nothing
     * in totalScore1 or items1. The unsuffixed score, items and totals are independent in the same
     * way.
     */
    private String score1;
    private String score2;
    private String score3;
    private String score4;
    private String totalScore1;
    private String totalScore2;
    private String totalScore3;
    private String totalScore4;
    private String totalScore;
    private String totalSumScore;
    private int paperId;
    private List<PaperItem> items1;
    private List<PaperItem> items2;
    private List<PaperItem> items3;
    private List<PaperItem> items4;
    /**
     * The lists stay null until set, and the getters return the stored list itself.
     */
    private List<PaperItem> items;
    /**
     * The field keeps the is prefix, so its getter is isMarked() and its setter is setIsMarked.
     * Under JavaBeans naming these describe two different properties, marked and isMarked.
     */
    private boolean isMarked;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public String getTotalScore1() {
        return totalScore1;
    }

    public void setTotalScore1(String totalScore1) {
        this.totalScore1 = totalScore1;
    }

    public String getTotalScore2() {
        return totalScore2;
    }

    public void setTotalScore2(String totalScore2) {
        this.totalScore2 = totalScore2;
    }

    public String getTotalScore3() {
        return totalScore3;
    }

    public void setTotalScore3(String totalScore3) {
        this.totalScore3 = totalScore3;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalSumScore() {
        return totalSumScore;
    }

    public void setTotalSumScore(String totalSumScore) {
        this.totalSumScore = totalSumScore;
    }

    public List<PaperItem> getItems1() {
        return items1;
    }

    public void setItems1(List<PaperItem> items1) {
        this.items1 = items1;
    }

    public List<PaperItem> getItems2() {
        return items2;
    }

    public void setItems2(List<PaperItem> items2) {
        this.items2 = items2;
    }

    public List<PaperItem> getItems3() {
        return items3;
    }

    public void setItems3(List<PaperItem> items3) {
        this.items3 = items3;
    }

    public List<PaperItem> getItems() {
        return items;
    }

    public void setItems(List<PaperItem> items) {
        this.items = items;
    }

    public String getScore4() {
        return score4;
    }

    public void setScore4(String score4) {
        this.score4 = score4;
    }

    public String getTotalScore4() {
        return totalScore4;
    }

    public void setTotalScore4(String totalScore4) {
        this.totalScore4 = totalScore4;
    }

    public List<PaperItem> getItems4() {
        return items4;
    }

    public void setItems4(List<PaperItem> items4) {
        this.items4 = items4;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setIsMarked(boolean isMarked) {
        this.isMarked = isMarked;
    }
}

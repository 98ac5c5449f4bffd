/*
 * Bundles the filters for a question search: pharse and subject objects, grade and edition ids,
 * chapter, unit and section orders, a knowledge id with three level numbers, and question type,
 * difficulty, paper type and time as strings. Each setter writes only its own field, so changing
 * gradeId leaves editionId and the orders as they were.
 */
package com.renletix.aixuebentea.model.tiku;

import com.renletix.aixuebentea.model.Subject;
import java.io.Serializable;

public class TiKuSearchCondition implements Serializable {
    /**
     * Object filters start as null until set, and the getters return the stored objects
     * themselves, not copies.
     */
    private Pharse pharse;
    private Subject subject;
    /**
     * Primitive ints start at 0, so a filter that was never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int gradeId;
    private int editionId;
    /**
     * The three order fields are independent ints; setting chapterOrder does not clear unitOrder
     * or sectionOrder.
     */
    private int chapterOrder;
    private int unitOrder;
    private int sectionOrder;
    /**
     * knowledgeId is kept apart from knowledgeLevel1 to knowledgeLevel3, and no setter here
     * derives either from the other.
     */
    private int knowledgeId;
    private int knowledgeLevel1;
    private int knowledgeLevel2;
    private int knowledgeLevel3;
    /**
     * String filters are stored as given with no validation; each is null if never set.
     */
    private String questionType;
    private String diff;
    private String paperType;
    private String time;

    public Pharse getPharse() {
        return pharse;
    }

    public void setPharse(Pharse pharse) {
        this.pharse = pharse;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getEditionId() {
        return editionId;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public int getChapterOrder() {
        return chapterOrder;
    }

    public void setChapterOrder(int chapterOrder) {
        this.chapterOrder = chapterOrder;
    }

    public int getUnitOrder() {
        return unitOrder;
    }

    public void setUnitOrder(int unitOrder) {
        this.unitOrder = unitOrder;
    }

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getKnowledgeLevel1() {
        return knowledgeLevel1;
    }

    public void setKnowledgeLevel1(int knowledgeLevel1) {
        this.knowledgeLevel1 = knowledgeLevel1;
    }

    public int getKnowledgeLevel2() {
        return knowledgeLevel2;
    }

    public void setKnowledgeLevel2(int knowledgeLevel2) {
        this.knowledgeLevel2 = knowledgeLevel2;
    }

    public int getKnowledgeLevel3() {
        return knowledgeLevel3;
    }

    public void setKnowledgeLevel3(int knowledgeLevel3) {
        this.knowledgeLevel3 = knowledgeLevel3;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

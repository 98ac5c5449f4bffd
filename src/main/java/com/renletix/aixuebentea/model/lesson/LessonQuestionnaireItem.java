/*
 * Holds one choice option of a questionnaire question: its id, the owning question's id, its order
 * number, content text, and an optional file path.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * 问卷选择题的一个选项
 */
public class LessonQuestionnaireItem implements Serializable {
    private long id;
    /**
     * Links back to a LessonQuestionnaire by id only. Nothing here checks that it matches the
     * question whose list contains this item.
     */
    private long lessonQuestionnaireId;
    private int orderNumber;
    /**
     * content and filePath are public, so code can read or write them without the setters.
     */
    public String content;
    public String filePath;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonQuestionnaireId() {
        return lessonQuestionnaireId;
    }

    public void setLessonQuestionnaireId(long lessonQuestionnaireId) {
        this.lessonQuestionnaireId = lessonQuestionnaireId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

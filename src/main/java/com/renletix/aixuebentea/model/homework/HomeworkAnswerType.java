/*
 * Pairs an int id with a name as a serializable bean, with an empty constructor and one that sets
 * both fields.
 */
package com.renletix.aixuebentea.model.homework;

import java.io.Serializable;

/**
 * 作业（试卷）的作答类型
 */
public class HomeworkAnswerType implements Serializable {
    /**
     * An int, while HomeworkAnswer and HomeworkComment use long ids.
     */
    private int id;
    private String name;

    public HomeworkAnswerType() {
    }

    public HomeworkAnswerType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

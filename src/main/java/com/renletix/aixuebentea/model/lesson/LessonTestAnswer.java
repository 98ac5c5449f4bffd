/*
 * Records a student's answer to one lesson test item: the item id, an integer type, the answer
 * text and file, whether it is right, and a modifier user id.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

/**
 * 学生对一道小测题的作答
 */
public class LessonTestAnswer implements Serializable {
    private long lessonTestItemId;
    private int type;
    private String result;
    private String resultFile;
    /**
     * Named right, with isRight() and setRight(), so JavaBeans tools see a single property called
     * right. It reads false until set.
     */
    private boolean right;
    /**
     * Reads 0 until set.
     */
    private long modifyUserId;

    public long getLessonTestItemId() {
        return lessonTestItemId;
    }

    public void setLessonTestItemId(long lessonTestItemId) {
        this.lessonTestItemId = lessonTestItemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultFile() {
        return resultFile;
    }

    public void setResultFile(String resultFile) {
        this.resultFile = resultFile;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public long getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(long modifyUserId) {
        this.modifyUserId = modifyUserId;
    }
}

/*
 * Bundles the questions and the marking users loaded when a lesson exam is edited.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑测验时读取的题目与阅卷人
 */
public class LessonExamEdit implements Serializable {
    private List<Question> questionList = new ArrayList<>();
    /**
     * Like questionList, this starts as an empty ArrayList. Each setter stores the passed list
     * itself, so null can be set, and later edits the caller makes to that list show through.
     */
    private List<User> lessonExamMarkUserList = new ArrayList<>();

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public List<User> getLessonExamMarkUserList() {
        return lessonExamMarkUserList;
    }

    public void setLessonExamMarkUserList(List<User> lessonExamMarkUserList) {
        this.lessonExamMarkUserList = lessonExamMarkUserList;
    }
}

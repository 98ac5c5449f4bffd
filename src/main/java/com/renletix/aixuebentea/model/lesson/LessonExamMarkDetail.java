/*
 * Holds the state of one marking step: the answers and questions being marked, progress counters,
 * a status code, an auto-mark flag, a tag flag, and the id, code and name of a next user. Both
 * lists start empty so their getters return non-null lists until a setter passes null. Every other
 * field is stored exactly as given, with no checks.
 */
package com.renletix.aixuebentea.model.lesson;

import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonExamMarkDetail implements Serializable {
    private List<Answer> answerList = new ArrayList<>();
    private List<Question> questionList = new ArrayList<>();
    /**
     * The three counters are independent ints: nothing computes them from the lists or keeps
     * currentCount at or below questionCount, so the caller must keep them consistent.
     */
    private int questionCount;
    private int currentCount;
    private int currentItemCount;
    /**
     * Any int is accepted; the class gives no meaning to particular values.
     */
    private int status;
    private boolean autoMark;
    /**
     * The next user's id, code and name are separate fields set one at a time. They describe the
     * same user only if the caller sets all three together, and an unset id stays 0.
     */
    private long nextUserId;
    private String nextUserCode;
    private String nextUserName;
    /**
     * Read through isTag() and written through setIsTag(), the same naming used by the tag flag in
     * LessonDiscussDetail.
     */
    private boolean isTag;

    public List<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCurrentItemCount() {
        return currentItemCount;
    }

    public void setCurrentItemCount(int currentItemCount) {
        this.currentItemCount = currentItemCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAutoMark() {
        return autoMark;
    }

    public void setAutoMark(boolean autoMark) {
        this.autoMark = autoMark;
    }

    public long getNextUserId() {
        return nextUserId;
    }

    public void setNextUserId(long nextUserId) {
        this.nextUserId = nextUserId;
    }

    public String getNextUserCode() {
        return nextUserCode;
    }

    public void setNextUserCode(String nextUserCode) {
        this.nextUserCode = nextUserCode;
    }

    public String getNextUserName() {
        return nextUserName;
    }

    public void setNextUserName(String nextUserName) {
        this.nextUserName = nextUserName;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setIsTag(boolean tag) {
        isTag = tag;
    }
}

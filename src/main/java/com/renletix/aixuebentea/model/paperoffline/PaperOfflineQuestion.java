/*
 * Models one offline-submitted question: who submitted it, up to five question file slots, and the
 * marking result with up to five mark file slots and a mark time. getQuestionFileList flattens the
 * question slots into a list. updateMark overwrites the marking fields from another instance and
 * leaves the submission fields as they were. Creation and mark times are kept only as preformatted
 * strings.
 */
package com.renletix.aixuebentea.model.paperoffline;

import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestion implements Serializable {
    private long id;
    private String userName;
    /**
     * The question files are five fixed slots rather than a list; getQuestionFileList is how
     * callers get them as a compacted sequence.
     */
    private String questionFile1;
    private String questionFile2;
    private String questionFile3;
    private String questionFile4;
    private String questionFile5;
    private String mark;
    /**
     * The mark file slots sit beside the question slots, but getQuestionFileList does not read
     * them; updateMark copies them as a block.
     */
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;
    private String markTimeStr;
    private String createTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuestionFile1() {
        return questionFile1;
    }

    public void setQuestionFile1(String questionFile1) {
        this.questionFile1 = questionFile1;
    }

    public String getQuestionFile2() {
        return questionFile2;
    }

    public void setQuestionFile2(String questionFile2) {
        this.questionFile2 = questionFile2;
    }

    public String getQuestionFile3() {
        return questionFile3;
    }

    public void setQuestionFile3(String questionFile3) {
        this.questionFile3 = questionFile3;
    }

    public String getQuestionFile4() {
        return questionFile4;
    }

    public void setQuestionFile4(String questionFile4) {
        this.questionFile4 = questionFile4;
    }

    public String getQuestionFile5() {
        return questionFile5;
    }

    public void setQuestionFile5(String questionFile5) {
        this.questionFile5 = questionFile5;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkFile1() {
        return markFile1;
    }

    public void setMarkFile1(String markFile1) {
        this.markFile1 = markFile1;
    }

    public String getMarkFile2() {
        return markFile2;
    }

    public void setMarkFile2(String markFile2) {
        this.markFile2 = markFile2;
    }

    public String getMarkFile3() {
        return markFile3;
    }

    public void setMarkFile3(String markFile3) {
        this.markFile3 = markFile3;
    }

    public String getMarkFile4() {
        return markFile4;
    }

    public void setMarkFile4(String markFile4) {
        this.markFile4 = markFile4;
    }

    public String getMarkFile5() {
        return markFile5;
    }

    public void setMarkFile5(String markFile5) {
        this.markFile5 = markFile5;
    }

    public String getMarkTimeStr() {
        return markTimeStr;
    }

    public void setMarkTimeStr(String markTimeStr) {
        this.markTimeStr = markTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
    /**
     * Builds a new list on every call, in slot order 1 to 5, and skips any slot that
     * StringUtil.isNotEmpty rejects. Indexes therefore shift: with file1 "a", file2 empty and
     * file3 "c", the result is ["a", "c"], and "c" sits at index 1, not at slot 3. When all slots
     * are empty, the result is an empty list, not null.
     */
    public List<String> getQuestionFileList(){
        List<String> list = new ArrayList<>();
        if(StringUtil.isNotEmpty(questionFile1)){
            list.add(questionFile1);
        }
        if(StringUtil.isNotEmpty(questionFile2)){
            list.add(questionFile2);
        }
        if(StringUtil.isNotEmpty(questionFile3)){
            list.add(questionFile3);
        }
        if(StringUtil.isNotEmpty(questionFile4)){
            list.add(questionFile4);
        }
        if(StringUtil.isNotEmpty(questionFile5)){
            list.add(questionFile5);
        }
        return list;
    }

    /**
     * Copies the mark text, all five mark file slots and the mark time from offline, including
     * null or empty values, which overwrite what was here. The id, userName, question files and
     * createTimeStr are left untouched, so this merges a marking result into an existing
     * submission. A null argument throws NullPointerException.
     */
    public void updateMark(PaperOfflineQuestion offline){
        this.mark = offline.getMark();
        this.markFile1 = offline.getMarkFile1();
        this.markFile2 = offline.getMarkFile2();
        this.markFile3 = offline.getMarkFile3();
        this.markFile4 = offline.getMarkFile4();
        this.markFile5 = offline.getMarkFile5();
        this.markTimeStr = offline.getMarkTimeStr();
    }
}

/*
 * Holds one question record as an id plus two strings naming a content file and a result file;
 * YouDaoQuestionResult groups these records in a list.
 */
package com.renletix.aixuebentea.model.ocr;

import java.io.Serializable;

public class YouDaoQuestion implements Serializable {
    private long id;
    private String contentFile;
    private String resultFile;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getResultFile() {
        return resultFile;
    }

    public void setResultFile(String resultFile) {
        this.resultFile = resultFile;
    }
}

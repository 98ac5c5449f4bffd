/*
 * Serializable pair of an e-book id and name with plain accessors, and no checks on either value.
 */
package com.renletix.aixuebentea.model.lesson;

import java.io.Serializable;

public class LessonEbook implements Serializable {
    private long EbookId;
    private String EbookName;

    public long getEbookId() {
        return EbookId;
    }

    public void setEbookId(long ebookId) {
        EbookId = ebookId;
    }

    public String getEbookName() {
        return EbookName;
    }

    public void setEbookName(String ebookName) {
        EbookName = ebookName;
    }
}

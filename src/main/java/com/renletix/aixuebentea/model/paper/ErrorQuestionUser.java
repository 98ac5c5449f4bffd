/*
 * Serializable bean holding a user's id, name, photo string and error count, with a getter and
 * setter for each and no logic, so every value comes back exactly as it was set.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class ErrorQuestionUser implements Serializable {
    private long id;
    private String name;
    private String photo;
    /**
     * Stays 0 until setErrorCount is called, since an int field defaults to zero.
     */
    private int errorCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}

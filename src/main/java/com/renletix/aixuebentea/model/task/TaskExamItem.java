/*
 * Holds one test item: its id, an integer item count, a result string, a result file reference and
 * an integer type, all as independent serializable bean properties.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;

public class TaskExamItem implements Serializable {
    private long id;
    private int itemCount;
    private String result;
    private String resultFile;
    /**
     * No type values are defined here, and the class stores any int without checking it.
     */
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Summarises completion of one exam question: its content, a finish rate held as text, finished
 * and total counts, and a list of TaskExamSummaryItem entries. The rate string is stored as given
 * and is never computed here from finishCount and totalCount.
 */
package com.renletix.aixuebentea.model.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskExamSummary implements Serializable {
    private String examContent;
    private String finishRate;
    private int finishCount;
    private int totalCount;
    /**
     * Initialised to an empty list, so getItemList returns non-null unless setItemList is given
     * null.
     */
    private List<TaskExamSummaryItem> ItemList = new ArrayList<>();

    public String getExamContent() {
        return examContent;
    }

    public void setExamContent(String examContent) {
        this.examContent = examContent;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<TaskExamSummaryItem> getItemList() {
        return ItemList;
    }

    public void setItemList(List<TaskExamSummaryItem> itemList) {
        ItemList = itemList;
    }
}

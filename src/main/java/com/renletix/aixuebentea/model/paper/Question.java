/*
 * Serializable question holding a list of QuestionItem entries plus an item count, a number and an
 * integer type.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Question implements Serializable {
    /**
     * Stored on its own and never computed from itemList, so it matches itemList.size() only if
     * the caller keeps both in step.
     */
    private int itemCount;
    /**
     * Public and starting as an empty ArrayList, so it is non-null until setItemList replaces it.
     */
    public List<QuestionItem> itemList = new ArrayList<>();
    private int number;
    private int type;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public List<QuestionItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuestionItem> itemList) {
        this.itemList = itemList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * A named list of FuncItem objects; the default constructor starts with an empty list and no name.
 */
package com.renletix.aixuebentea.model;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class FuncGroup implements Serializable {
    private String name;
    private List<FuncItem> funcItemList = new ArrayList<>();

    public FuncGroup() {
    }

    public FuncGroup(String name, List<FuncItem> funcItemList) {
        this.name = name;
        // Stores the caller's list itself, so later changes through either reference are seen by
        // both, and a null list replaces the empty default.
        this.funcItemList = funcItemList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FuncItem> getFuncItemList() {
        return funcItemList;
    }

    public void setFuncItemList(List<FuncItem> funcItemList) {
        this.funcItemList = funcItemList;
    }
}

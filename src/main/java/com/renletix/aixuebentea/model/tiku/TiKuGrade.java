/*
 * Groups a grade's id and name with the editions listed under it. editionList starts empty and its
 * getter returns the live list, so adding to it changes this grade; setEditionList stores the
 * given reference as is.
 */
package com.renletix.aixuebentea.model.tiku;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TiKuGrade implements Serializable {
    private int id;
    private String name;
    private List<TiKuEdition> editionList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TiKuEdition> getEditionList() {
        return editionList;
    }

    public void setEditionList(List<TiKuEdition> editionList) {
        this.editionList = editionList;
    }
}

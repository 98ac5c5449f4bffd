/*
 * Pairs an int id and a name with a list of Subject entries, and is used as the pharse field of
 * TiKuSearchCondition. The list starts empty and its getter returns the live list, so callers that
 * add subjects change this object.
 */
package com.renletix.aixuebentea.model.tiku;

import com.renletix.aixuebentea.model.Subject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pharse implements Serializable {
    private int id;
    private String name;
    private List<Subject> subjectList = new ArrayList<>();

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

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }
}

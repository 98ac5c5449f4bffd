/*
 * A Serializable page of results: list holds the items, while totalCount and pageCount are stored
 * separately and never derived from the list size.
 */
package com.renletix.aixuebentea.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据：{"list":[…], "totalCount":…, "pageCount":…}
 */
public class PageList<T> implements Serializable {
    private List<T> list = new ArrayList<>();
    private int totalCount;
    private int pageCount;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        // A null list is swapped for a new empty one, so neither the initial value nor this setter
        // ever leaves list null.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}

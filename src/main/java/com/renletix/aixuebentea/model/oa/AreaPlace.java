/*
 * Serializable bookable place holding its id, its name and a fullness flag.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 可预约的场地。isMakeFull 为 true 表示该场地时段已约满。
 */
public class AreaPlace implements Serializable {
    private long id; //场地ID
    private String name; //场地名称
    /**
     * Defaults to false and changes only through setIsMakeFull. Nothing here counts booked slots
     * to work it out.
     */
    private boolean isMakeFull; //是否约满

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

    public boolean isMakeFull() {
        return isMakeFull;
    }

    public void setIsMakeFull(boolean isMakeFull) {
        this.isMakeFull = isMakeFull;
    }
}

package com.renletix.aixuebentea.model.shop;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the user's point record: what the points were for, how many (negative when spent)
 * and when.
 */
public class ShopNote implements Serializable {
    private long id;
    private String name;
    private int point;
    private Date createTime;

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

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}

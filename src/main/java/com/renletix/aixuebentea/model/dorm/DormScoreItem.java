/*
 * Plain value object for a dorm scoring item, with accessors only and no logic that applies the
 * type rule to the score.
 */
package com.renletix.aixuebentea.model.dorm;

import java.io.Serializable;

/**
 * 宿舍评分项目。type 为 1 是加分，其他为扣分。
 */
public class DormScoreItem implements Serializable {
    private long id; //项目ID
    private String name; //项目名称
    /**
     * This class never combines score with type; getScore returns the raw stored value whatever
     * type is.
     */
    private int score; //分值
    private int type; //类型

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted; only 1 marks an addition item under the class rule, so 0, 2 or -1 all
     * fall on the deduction side.
     */
    public void setType(int type) {
        this.type = type;
    }
}

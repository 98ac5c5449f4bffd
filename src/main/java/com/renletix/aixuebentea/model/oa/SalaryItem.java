/*
 * Holds one line of a pay slip as a name, an amount and an int row kind, with a full constructor
 * and plain getters and setters.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

/**
 * 工资条的一项。type 为 1 是分类标题行，其他为金额行。
 */
public class SalaryItem implements Serializable {
    private String name; //名称
    private double pay; //金额
    private int type; //类型

    /**
     * Leaves name null, pay 0.0 and type 0 until the setters are called.
     */
    public SalaryItem() {
    }

    public SalaryItem(String name, double pay, int type) {
        this.name = name;
        this.pay = pay;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

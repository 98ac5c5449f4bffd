/*
 * Holds five pay totals as doubles with plain accessors; none is derived from the others here, so
 * the caller sets each one and keeps them consistent.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

public class SalaryTotal implements Serializable {
    /**
     * Fields start with capitals while accessors use totalPay, yfPay and so on, which decides the
     * property names that tools derive from the accessors.
     */
    private double TotalPay;//工资总额
    private double YfPay;//减除小计
    private double SqPay;//实发合计
    private double Tax;//扣税
    private double SfPay;//实发工资

    public double getTotalPay() {
        return TotalPay;
    }

    public void setTotalPay(double totalPay) {
        TotalPay = totalPay;
    }

    public double getYfPay() {
        return YfPay;
    }

    public void setYfPay(double yfPay) {
        YfPay = yfPay;
    }

    public double getSqPay() {
        return SqPay;
    }

    public void setSqPay(double sqPay) {
        SqPay = sqPay;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        Tax = tax;
    }

    public double getSfPay() {
        return SfPay;
    }

    public void setSfPay(double sfPay) {
        SfPay = sfPay;
    }
}

/*
 * Holds one user's monthly pay inputs: the year and month, base pay, insurance and housing-fund
 * bases, and a duty code and level code each with its allowance amount. Every field has a plain
 * getter and setter, and no amount is computed from another here.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;

public class Salary implements Serializable {
    private long UserId;
    private int Year;//年
    /**
     * Year and Month are stored as given, with no range check, so a month of 0 or 13 is accepted.
     */
    private int Month;//月
    private double BasePay;//基本工资
    /**
     * The two bases are int while pay amounts are double, so a base can hold only whole numbers.
     */
    private int InsuranceBase;//社保基数
    private int PpfBase;//公积金基数
    private String DutyCode;//职务编号
    private double DutyPay;//职务补贴
    private String LevelCode;//岗位等级
    private double LevelPay;//岗位补贴

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public double getBasePay() {
        return BasePay;
    }

    public void setBasePay(double basePay) {
        BasePay = basePay;
    }

    public int getInsuranceBase() {
        return InsuranceBase;
    }

    public void setInsuranceBase(int insuranceBase) {
        InsuranceBase = insuranceBase;
    }

    public int getPpfBase() {
        return PpfBase;
    }

    public void setPpfBase(int ppfBase) {
        PpfBase = ppfBase;
    }

    public String getDutyCode() {
        return DutyCode;
    }

    public void setDutyCode(String dutyCode) {
        DutyCode = dutyCode;
    }

    public double getDutyPay() {
        return DutyPay;
    }

    public void setDutyPay(double dutyPay) {
        DutyPay = dutyPay;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public void setLevelCode(String levelCode) {
        LevelCode = levelCode;
    }

    public double getLevelPay() {
        return LevelPay;
    }

    public void setLevelPay(double levelPay) {
        LevelPay = levelPay;
    }
}

/*
 * Bundles one person's pay view: a general item list, a social-insurance item list, the
 * housing-fund amount, the monthly Salary record and its SalaryTotal, plus the user name.
 */
package com.renletix.aixuebentea.model.oa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OaSalary implements Serializable {
    /**
     * Both lists start as empty ArrayLists, so getters return an empty list rather than null
     * unless a setter passes null; setters keep the caller's list reference.
     */
    private List<SalaryItem> salaryItemList = new ArrayList<>();
    private List<SalaryItem> salaryInsuranceList = new ArrayList<>();//社保项目
    /**
     * Amounts are double, so sums of them can carry binary rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double ppfPay;//公积金
    private Salary salary;//工资
    private SalaryTotal salaryTotal;//工资合计
    private String UserName;

    public List<SalaryItem> getSalaryItemList() {
        return salaryItemList;
    }

    public void setSalaryItemList(List<SalaryItem> salaryItemList) {
        this.salaryItemList = salaryItemList;
    }

    public List<SalaryItem> getSalaryInsuranceList() {
        return salaryInsuranceList;
    }

    public void setSalaryInsuranceList(List<SalaryItem> salaryInsuranceList) {
        this.salaryInsuranceList = salaryInsuranceList;
    }

    public double getPpfPay() {
        return ppfPay;
    }

    public void setPpfPay(double ppfPay) {
        this.ppfPay = ppfPay;
    }

    public Salary getSalary() {
        return salary;
    }

    public void setSalary(Salary salary) {
        this.salary = salary;
    }

    public SalaryTotal getSalaryTotal() {
        return salaryTotal;
    }

    public void setSalaryTotal(SalaryTotal salaryTotal) {
        this.salaryTotal = salaryTotal;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}

/*
 * Groups a list of Dept entries with a list of per-class ClassDeptScoreCount rows. Both start
 * empty, and the getters return the stored lists themselves.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassDeptScoreCountDetail implements Serializable {
    private List<Dept> deptList = new ArrayList<>();
    private List<ClassDeptScoreCount> countList = new ArrayList<>();

    public List<Dept> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<Dept> deptList) {
        // Keeps the passed reference as is; passing null makes getDeptList return null.
        this.deptList = deptList;
    }

    public List<ClassDeptScoreCount> getCountList() {
        return countList;
    }

    public void setCountList(List<ClassDeptScoreCount> countList) {
        this.countList = countList;
    }
}

/*
 * Pairs an int code with a name for a DeptJob; DeptUser carries the same two values as jobCode and
 * jobName.
 */
package com.renletix.aixuebentea.model.dept;

import java.io.Serializable;

public class DeptJob implements Serializable {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

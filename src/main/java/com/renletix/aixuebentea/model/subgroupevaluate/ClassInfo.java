/*
 * Holds a class as a numeric id and a display name, with plain getters and setters and support for
 * Java serialization.
 */
package com.renletix.aixuebentea.model.subgroupevaluate;

import java.io.Serializable;

public class ClassInfo implements Serializable {
    private long id;
    private String name;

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
}

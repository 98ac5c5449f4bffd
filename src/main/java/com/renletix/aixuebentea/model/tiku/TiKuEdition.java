/*
 * Holds an edition's int id and name and nothing else; TiKuGrade keeps a list of these.
 */
package com.renletix.aixuebentea.model.tiku;

import java.io.Serializable;

public class TiKuEdition implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.renletix.aixuebentea.model;

import java.io.Serializable;

public class Category implements Serializable {
    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}

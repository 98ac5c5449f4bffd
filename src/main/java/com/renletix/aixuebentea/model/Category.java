package com.renletix.aixuebentea.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of items for CategoryAdapter: position 0 is the header (the name), the items
 * follow it.
 */
public class Category<T> implements Serializable {
    private String name;
    private List<T> itemList = new ArrayList<>();

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addItem(T item) {
        itemList.add(item);
    }

    public List<T> getItemList() {
        return itemList;
    }

    /**
     * Item at a position inside this category: 0 gives the name, 1 onwards the items.
     */
    public Object getItem(int position) {
        if (position == 0) {
            return name;
        }
        return itemList.get(position - 1);
    }

    /**
     * The items plus the header row.
     */
    public int getItemCount() {
        return itemList.size() + 1;
    }
}

/*
 * A Serializable entry with its own id and int type, a title, a name, content and a date held as
 * text. It also holds a second id, name and int type under the item prefix. Only the default
 * constructor exists, so every field is null or 0 until it is set.
 */
package com.renletix.aixuebentea.model;

public class HomeNeed implements java.io.Serializable {
    private long id;
    /**
     * type and itemType are separate ints; nothing in this class ties one to the other or limits
     * their range.
     */
    private int type;
    private String title;
    private String name;
    private String content;
    /**
     * Stored as a String; no parsing or date checks happen here.
     */
    private String dateStr;
    private long itemId;
    private String itemName;
    private int itemType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

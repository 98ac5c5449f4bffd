/*
 * Holds one voice task with its title, mode code and mode name, counts, a send date string, the
 * classes it goes to and the text segments to be read. getClassListStr is the only method that
 * derives a value: it joins the class names into one comma-separated string.
 */
package com.renletix.aixuebentea.model.audiotask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音任务
 */
public class AudioTask implements Serializable {
    private long id;
    private String title;
    private int mode;
    private String modeName;
    private int count;
    private int orderNumber;
    private String sendDateStr;
    /**
     * Both lists start empty, so getClassListStr on a new task returns "".
     */
    private List<AudioTaskClass> classList = new ArrayList<>();
    private List<AudioTaskContent> contentList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSendDateStr() {
        return sendDateStr;
    }

    public void setSendDateStr(String sendDateStr) {
        this.sendDateStr = sendDateStr;
    }

    public List<AudioTaskClass> getClassList() {
        return classList;
    }

    public void setClassList(List<AudioTaskClass> classList) {
        this.classList = classList;
    }

    public List<AudioTaskContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<AudioTaskContent> contentList) {
        this.contentList = contentList;
    }

    /**
     * 推送班级的名称，用逗号隔开
     */
    public String getClassListStr() {
        // Joins names in list order, so Class1 then Class2 gives "Class1,Class2". The length check
        // decides whether to add a comma, so a leading empty name is dropped ("" then "A" gives
        // "A"), while an empty name later in the list leaves a double comma ("A", "", "B" gives
        // "A,,B").
        String result = "";
        for (AudioTaskClass audioTaskClass : classList) {
            if (result.length() == 0) {
                result = audioTaskClass.getClassName();
            } else {
                result = result + "," + audioTaskClass.getClassName();
            }
        }
        return result;
    }
}

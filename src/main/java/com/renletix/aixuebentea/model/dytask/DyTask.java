/*
 * Holds one DyTask: a title, content, an order number, a send date string and an int send flag,
 * plus three lists for target classes, attached files and feedback, each starting empty.
 * getClassListStr walks classList in list order and joins the class names with commas. The list
 * getters return the stored lists, so callers add classes, files and feedback through them.
 */
package com.renletix.aixuebentea.model.dytask;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 德育任务
 */
public class DyTask implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * Stored as given; this class never sorts by it.
     */
    private int orderNumber;
    private String sendDateStr;
    /**
     * An int, not a boolean; this class gives no meaning to particular values.
     */
    private int isSend;
    private List<DyTaskClass> classList = new ArrayList<>();
    private List<FileInfo> fileList = new ArrayList<>();
    private List<DyTaskFeedback> feedbackList = new ArrayList<>();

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public List<DyTaskClass> getClassList() {
        return classList;
    }

    public void setClassList(List<DyTaskClass> classList) {
        this.classList = classList;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    /**
     * Returns the live list, so feedback added through it lands on this task.
     */
    public List<DyTaskFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<DyTaskFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }

    /**
     * 推送班级的名称，用逗号隔开
     */
    public String getClassListStr() {
        // With an empty classList the loop never runs and this empty result is returned.
        String result = "";
        for (DyTaskClass dyTaskClass : classList) {
            // This checks the length built so far, not the position, so an empty name at the front
            // adds no comma: the names "", "A", "B" give "A,B".
            if (result.length() == 0) {
                result = dyTaskClass.getClassName();
            } else {
                // Each later name gets a comma in front with no space; classes named 1, 2 and 3
                // produce "1,2,3".
                result = result + "," + dyTaskClass.getClassName();
            }
        }
        return result;
    }
}

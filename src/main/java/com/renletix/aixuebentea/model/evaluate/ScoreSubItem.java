/*
 * Describes one scoring sub-item with its own id and name, the id and name of its parent item, a
 * target name, an int score, a String markScore and a list of ScoreSubItemCheck entries, as a
 * serializable bean.
 */
package com.renletix.aixuebentea.model.evaluate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreSubItem implements Serializable {
    private long id;
    private long itemId;
    private String itemName;
    private String targetName;
    private String name;
    private int score;
    /**
     * score is an int while markScore is text; nothing here relates or converts one to the other.
     */
    private String markScore;
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list until
     * setScoreSubItemCheckList stores another reference, which may be null.
     */
    private List<ScoreSubItemCheck> scoreSubItemCheckList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getMarkScore() {
        return markScore;
    }

    public void setMarkScore(String markScore) {
        this.markScore = markScore;
    }

    public List<ScoreSubItemCheck> getScoreSubItemCheckList() {
        return scoreSubItemCheckList;
    }

    public void setScoreSubItemCheckList(List<ScoreSubItemCheck> scoreSubItemCheckList) {
        this.scoreSubItemCheckList = scoreSubItemCheckList;
    }
}

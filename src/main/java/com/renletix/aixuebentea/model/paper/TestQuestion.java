/*
 * Serializable record of one question as listed for a user, holding its type and difficulty both
 * as ints and as display strings, content and answer text with file fields, a score, a usage
 * count, folder and node placement, and several boolean flags. Every member is a plain accessor,
 * so each paired int and string, and each id with its name and path, has to be kept in step by
 * whoever fills the object.
 */
package com.renletix.aixuebentea.model.paper;

import java.io.Serializable;

public class TestQuestion implements Serializable {
    /**
     * Declared int while userid, folderId and nodeId are long, so ids above Integer.MAX_VALUE
     * cannot be held here.
     */
    private int id;
    private long userid;
    private int number;
    private int questionType;
    /**
     * Set separately from questionType; changing one leaves the other as it was.
     */
    private String questionTypeStr;
    private int questionDifficulty;
    /**
     * Same pairing as questionTypeStr: setQuestionDifficulty does not touch this string.
     */
    private String questionDifficultyStr;
    private int questionClass;
    private int questionSource;
    private String questionFile;
    /**
     * Distinct from questionFile; the two are read and written independently.
     */
    private String questionContentFile;
    private String right;
    /**
     * File form of right, set independently of it.
     */
    private String rightFile;
    /**
     * Stored, not counted from anything here; it reads 0 until set.
     */
    private int itemCount;
    private double score;
    private boolean isMultAnswer;
    /**
     * Starts at 0 and changes only through setUseCount; nothing here increments it.
     */
    private int useCount;
    /**
     * Held as preformatted text, so no date parsing or formatting happens in this class.
     */
    private String modifyTimeStr;
    private long folderId;
    private String folderName;
    /**
     * folderId, folderName and folderPath are three separate values; setting the id does not look
     * up the name or path.
     */
    private String folderPath;
    /**
     * Like isShare and isCollected, defaults to false and changes only through its setIs setter.
     */
    private boolean isSystemCategory;
    private long nodeId;
    private String nodeName;
    /**
     * Same for the node trio: nodeId, nodeName and nodePath are set one by one.
     */
    private String nodePath;
    private boolean isShare;
    private boolean isCollected;
    /**
     * Exposed as the bean property isQuestionCart through getIsQuestionCart and setIsQuestionCart,
     * although the field itself is questionCart.
     */
    private boolean questionCart;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTypeStr() {
        return questionTypeStr;
    }

    public void setQuestionTypeStr(String questionTypeStr) {
        this.questionTypeStr = questionTypeStr;
    }

    public int getQuestionDifficulty() {
        return questionDifficulty;
    }

    public void setQuestionDifficulty(int questionDifficulty) {
        this.questionDifficulty = questionDifficulty;
    }

    public String getQuestionDifficultyStr() {
        return questionDifficultyStr;
    }

    public void setQuestionDifficultyStr(String questionDifficultyStr) {
        this.questionDifficultyStr = questionDifficultyStr;
    }

    public int getQuestionClass() {
        return questionClass;
    }

    public void setQuestionClass(int questionClass) {
        this.questionClass = questionClass;
    }

    public int getQuestionSource() {
        return questionSource;
    }

    public void setQuestionSource(int questionSource) {
        this.questionSource = questionSource;
    }

    public String getQuestionFile() {
        return questionFile;
    }

    public void setQuestionFile(String questionFile) {
        this.questionFile = questionFile;
    }

    public String getQuestionContentFile() {
        return questionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        this.questionContentFile = questionContentFile;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getRightFile() {
        return rightFile;
    }

    public void setRightFile(String rightFile) {
        this.rightFile = rightFile;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public boolean isMultAnswer() {
        return isMultAnswer;
    }

    public void setIsMultAnswer(boolean isMultAnswer) {
        this.isMultAnswer = isMultAnswer;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public void setModifyTimeStr(String modifyTimeStr) {
        this.modifyTimeStr = modifyTimeStr;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public boolean isSystemCategory() {
        return isSystemCategory;
    }

    public void setIsSystemCategory(boolean isSystemCategory) {
        this.isSystemCategory = isSystemCategory;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public boolean getIsQuestionCart() {
        return questionCart;
    }

    public void setIsQuestionCart(boolean questionCart) {
        this.questionCart = questionCart;
    }
}

/*
 * Carries one forum post with its author, counters, scoring state, collection flag and the lists
 * shown with it: tags, FileInfo attachments, comments, readers and commenters. Every getter
 * returns its field and every setter overwrites it; no value is derived from another, so counters
 * and flags stay as the caller set them. All five lists start as empty ArrayLists, so their
 * getters return non-null lists until a setter stores another reference.
 */
package com.renletix.aixuebentea.model.forum;

import com.renletix.aixuebentea.model.FileInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A forum post with its tags, attachments, comments and readers.
 */
public class ForumPost implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * A mutable Date that the getter and setter pass by reference, so changing the object after
     * reading or setting it changes this post.
     */
    private Date createTime;
    private long userId;
    private String userName;
    private String gradeName;
    /**
     * These counts are stored, not computed: commentCount is not tied to commentList.size(), and
     * watchCount is not tied to readUserList.
     */
    private int watchCount;
    private int commentCount;
    /**
     * 老师评分，0 起，界面显示时加 1 颗星；空表示未评分
     */
    private String score;
    /**
     * 是否已由老师评分
     */
    private boolean scoreTeaMark;
    /**
     * 当前用户是否已收藏
     */
    private boolean isCollected;
    /**
     * Tags appear twice, as this single string and as tagList; setting one leaves the other
     * unchanged.
     */
    private String tagNames;
    private List<ForumPostTag> tagList = new ArrayList<>();
    private List<FileInfo> fileList = new ArrayList<>();
    /**
     * Kept in the order given; nothing here sorts by ForumPostComment.level.
     */
    private List<ForumPostComment> commentList = new ArrayList<>();
    private List<ForumPostReadUser> readUserList = new ArrayList<>();
    /**
     * Uses the same ForumPostReadUser type as readUserList, but the two lists are independent and
     * may hold different users.
     */
    private List<ForumPostReadUser> commentUserList = new ArrayList<>();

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getScore() {
        return score;
    }

    /**
     * Accepts any string, including null or empty; nothing here checks it against scoreTeaMark, so
     * the two can disagree if set separately.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public boolean isScoreTeaMark() {
        return scoreTeaMark;
    }

    public void setScoreTeaMark(boolean scoreTeaMark) {
        this.scoreTeaMark = scoreTeaMark;
    }

    /**
     * Reads the same field that setIsCollected writes; the field starts false.
     */
    public boolean isCollected() {
        return isCollected;
    }

    public void setIsCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public List<ForumPostTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<ForumPostTag> tagList) {
        this.tagList = tagList;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public List<ForumPostComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ForumPostComment> commentList) {
        this.commentList = commentList;
    }

    public List<ForumPostReadUser> getReadUserList() {
        return readUserList;
    }

    public void setReadUserList(List<ForumPostReadUser> readUserList) {
        this.readUserList = readUserList;
    }

    public List<ForumPostReadUser> getCommentUserList() {
        return commentUserList;
    }

    public void setCommentUserList(List<ForumPostReadUser> commentUserList) {
        this.commentUserList = commentUserList;
    }
}

/*
 * Serializable news article as exchanged through this model: title and body, category references,
 * media paths, visibility and grade targeting, author, counters and status flags. Every property
 * is a plain field with a getter and setter, none validated or derived, so values such as
 * watchCount or isToday change only when something calls the setter. The body exists twice, as the
 * content string and as the ordered newsContentList of blocks, and the class keeps no link between
 * them.
 */
package com.renletix.aixuebentea.model.news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class News implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * categoryId, categoryName and categoryPath are set separately and never checked against each
     * other or against any NewsCategory, so a changed id keeps the old name until the name is also
     * set.
     */
    private long categoryId;
    private String categoryName;
    private String categoryPath;
    /**
     * createTime and modifyTime stay null until set, and their getters return the stored mutable
     * Date objects.
     */
    private Date createTime;
    private Date modifyTime;
    /**
     * 0 表示可在客户端编辑
     */
    private int editType;
    /**
     * thumbnail, filePath and videoPath are stored as given and stay null until set.
     */
    private String thumbnail;
    private String filePath;
    private String videoPath;
    /**
     * 查看范围：0 全部，1 教师，2 学生（按年级）
     */
    private int viewState;
    /**
     * gradeCode and gradeName carry meaning only when viewState selects students by grade. The
     * class neither requires them in that case nor clears them for other states.
     */
    private String gradeCode;
    private String gradeName;
    private long userId;
    private String userName;
    private String userPhoto;
    /**
     * These counters are plain ints with no increment method, so a local change to watchCount or
     * upCount has to be written back through the setter.
     */
    private int watchCount;
    private int upCount;
    /**
     * All three flags default to false, and isTop and isToday are stored values, not computed from
     * createTime.
     */
    private boolean isPublish;
    private boolean isTop;
    private boolean isToday;
    /**
     * 是否允许学生评论
     */
    private boolean studentComment;
    /**
     * Starts as an empty list, so getNewsContentList returns null only if setNewsContentList was
     * given null.
     */
    private List<NewsContent> newsContentList = new ArrayList<>();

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

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryPath() {
        return categoryPath;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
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

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setIsPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean studentComment() {
        return studentComment;
    }

    public void setStudentComment(boolean studentComment) {
        this.studentComment = studentComment;
    }

    /**
     * Returns the live list, so adding or removing blocks here changes this News directly.
     */
    public List<NewsContent> getNewsContentList() {
        return newsContentList;
    }

    /**
     * Replaces the list reference outright, so later changes to the passed list show through this
     * object.
     */
    public void setNewsContentList(List<NewsContent> newsContentList) {
        this.newsContentList = newsContentList;
    }
}

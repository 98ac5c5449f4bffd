/*
 * Holds one class space post: id, title, content, thumbnail, category id and name, a list of
 * NewsContent items, and creation and modification times as Dates. The category is stored as both
 * an id and a name with no link between them, so updating one leaves the other unchanged.
 */
package com.renletix.aixuebentea.model.classspace;

import com.renletix.aixuebentea.model.news.NewsContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassSpace implements Serializable {
    private long id;
    private String title;
    private String content;
    private String thumbnail;
    private long categoryId;
    private String categoryName;
    /**
     * Starts as an empty ArrayList. getClassSpaceContentList returns this same list, so adding to
     * it changes the post.
     */
    private List<NewsContent> classSpaceContentList = new ArrayList<>();
    /**
     * Both Dates are stored and returned as given, with no copy, so changing one through a getter
     * changes this object. Nothing here checks that modifyTime is not before createTime.
     */
    private Date createTime;
    private Date modifyTime;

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public List<NewsContent> getClassSpaceContentList() {
        return classSpaceContentList;
    }

    public void setClassSpaceContentList(List<NewsContent> classSpaceContentList) {
        this.classSpaceContentList = classSpaceContentList;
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
}

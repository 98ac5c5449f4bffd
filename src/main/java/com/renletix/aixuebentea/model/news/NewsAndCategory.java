/*
 * Groups one News with two lists for a single response. news may be null, while both lists start
 * empty and are handed out as the live objects.
 */
package com.renletix.aixuebentea.model.news;

import com.renletix.aixuebentea.model.School;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The news detail answer: the news itself, the category tree to choose from and the relative schools.
 */
public class NewsAndCategory implements Serializable {
    /**
     * 新建时为空
     */
    private News news;
    /**
     * Both lists begin as empty ArrayLists, so callers can iterate without a null check unless a
     * setter stored null. The setters keep the given reference rather than copying it.
     */
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    private List<School> relativeSchoolList = new ArrayList<>();

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public List<NewsCategory> getNewsCategoryList() {
        return newsCategoryList;
    }

    public void setNewsCategoryList(List<NewsCategory> newsCategoryList) {
        this.newsCategoryList = newsCategoryList;
    }

    public List<School> getRelativeSchoolList() {
        return relativeSchoolList;
    }

    public void setRelativeSchoolList(List<School> relativeSchoolList) {
        this.relativeSchoolList = relativeSchoolList;
    }
}

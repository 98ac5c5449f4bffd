/*
 * Data for a fill-in-the-blank game: a list of content strings plus a list of extra text/value
 * items that reuses the super-category item type. They use the JSON keys ContentList and
 * OtherItemList.
 */
package com.renletix.aixuebentea.model.lesson;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class LessonGameFillBlank implements Serializable {
    /**
     * Unlike the other game classes, these lists are not initialised. Both stay null until they
     * are set, including after parsing JSON that leaves them out.
     */
    private List<String> ContentList;
    private List<LessonGameSuperCategoryItem> OtherItemList;

    @JSONField(name = "ContentList")
    public List<String> getContentList() {
        return ContentList;
    }

    @JSONField(name = "ContentList")
    public void setContentList(List<String> contentList) {
        this.ContentList = contentList;
    }

    @JSONField(name = "OtherItemList")
    public List<LessonGameSuperCategoryItem> getOtherItemList() {
        return OtherItemList;
    }

    @JSONField(name = "OtherItemList")
    public void setOtherItemList(List<LessonGameSuperCategoryItem> otherItemList) {
        this.OtherItemList = otherItemList;
    }
}

/*
 * Forms a tree of knowledge points: each node keeps a name, three order numbers, a knowledgeId and
 * children of its own type. It implements ITiKuNode with the same getters as TiKuChapter, so code
 * written against the interface can handle either tree.
 */
package com.renletix.aixuebentea.model.tiku;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 知识点树的一个节点，level1~level3 为三级知识点的序号
 */
public class TiKuKnowledge implements ITiKuNode, Serializable {
    private String name;
    private int level1;
    private int level2;
    private int level3;
    private int knowledgeId;
    /**
     * Starts empty, so a leaf reports no children rather than null unless setChildList receives
     * null.
     */
    private List<TiKuKnowledge> childList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getNodeName() {
        // Same field as getName, so setName changes both.
        return name;
    }

    @Override
    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    @Override
    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    @Override
    public int getLevel3() {
        return level3;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
    }

    @Override
    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public List<TiKuKnowledge> getChildList() {
        return childList;
    }

    public void setChildList(List<TiKuKnowledge> childList) {
        this.childList = childList;
    }
}

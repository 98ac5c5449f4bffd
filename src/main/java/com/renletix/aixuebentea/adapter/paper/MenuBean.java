/*
 * Immutable holder for one vertical tab: the resource ids of the selected and normal icons plus
 * the title text, all fixed at construction.
 */
package com.renletix.aixuebentea.adapter.paper;

/**
 * 竖向tab选项栏的一项：选中/未选中图标和标题
 */
public class MenuBean {
    public final int mSelectIcon;
    public final int mNormalIcon;
    public final String mTitle;

    public MenuBean(int selectIcon, int normalIcon, String title) {
        this.mSelectIcon = selectIcon;
        this.mNormalIcon = normalIcon;
        this.mTitle = title;
    }
}

/*
 * Supplies a vertical tab bar with two fixed tabs, 指派班级 (assign class) and 指派学生 (assign student),
 * each with a pressed and a normal icon. A tab position indexes the menus list, so that tab's icon
 * and title both come from the same entry.
 */
package com.renletix.aixuebentea.adapter.paper;

import android.view.Gravity;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.tabbar.vertical.ITabView;
import com.xuexiang.xui.widget.tabbar.vertical.TabAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义竖向tab选项栏
 */
public class MyTabAdapter implements TabAdapter {
    List<MenuBean> menus = new ArrayList<>();

    public MyTabAdapter() {
        // The order here is the tab order: position 0 is the class tab and position 1 the student
        // tab. Each entry takes the pressed icon first, then the normal one.
        Collections.addAll(menus,
                new MenuBean(R.drawable.menu_01_pressed, R.drawable.menu_01_none, "指派班级"),
                new MenuBean(R.drawable.menu_02_pressed, R.drawable.menu_02_none, "指派学生")
        );
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        MenuBean menu = menus.get(position);
        // Sizes are given in dp and converted to pixels, so the 20 by 20 icon and its 5 dp margin
        // scale with screen density.
        return new ITabView.TabIcon.Builder()
                .setIcon(menu.mSelectIcon, menu.mNormalIcon)
                .setIconGravity(Gravity.START)
                .setIconMargin(DensityUtils.dp2px(5))
                .setIconSize(DensityUtils.dp2px(20), DensityUtils.dp2px(20))
                .build();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        MenuBean menu = menus.get(position);
        // The two title colours are fully opaque ARGB values, the same pair for both tabs.
        return new ITabView.TabTitle.Builder()
                .setContent(menu.mTitle)
                .setTextColor(0xff36bc9b, 0xff757575)
                .build();
    }

    @Override
    public int getBackground(int position) {
        // Every tab gets the same -1 background value and, below, a null badge.
        return -1;
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }
}

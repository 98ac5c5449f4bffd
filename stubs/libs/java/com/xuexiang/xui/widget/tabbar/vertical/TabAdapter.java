// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar.vertical;

/**
 * Supplies the tabs of a vertical tab bar.
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** Background drawable of the tab, or -1 for none. */
    int getBackground(int position);

    /** Badge of the tab, or null for none. */
    ITabView.TabBadge getBadge(int position);
}

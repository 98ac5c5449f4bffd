// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar.vertical;

public interface TabAdapter { int getCount(); ITabView.TabIcon getIcon(int position); ITabView.TabTitle getTitle(int position); int getBackground(int position); ITabView.TabBadge getBadge(int position); }

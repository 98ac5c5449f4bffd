// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar.vertical;

public interface ITabView { class TabIcon {} class TabTitle {} class TabBadge {} }

// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

public class TabControlView extends android.widget.LinearLayout { public TabControlView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
 public interface OnTabSelectionChangedListener { void newSelection(String title, String value); }
}

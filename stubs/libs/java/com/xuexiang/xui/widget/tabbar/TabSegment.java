// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

public class TabSegment extends android.widget.LinearLayout { public TabSegment(android.content.Context c, android.util.AttributeSet a){super(c,a);}
 public static final int MODE_SCROLLABLE = 0; public static final int MODE_FIXED = 1;
 public static class Tab { public Tab(CharSequence t){} }
}

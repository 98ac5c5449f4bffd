// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

public class EasyIndicator extends android.widget.LinearLayout { public EasyIndicator(android.content.Context c, android.util.AttributeSet a){super(c,a);}
 public interface onTabClickListener { void onTabClick(String title, int position); }
}

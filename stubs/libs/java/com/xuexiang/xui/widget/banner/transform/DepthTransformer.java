// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.banner.transform;

public class DepthTransformer implements android.support.v4.view.ViewPager.PageTransformer { public void transformPage(android.view.View page, float position){} }

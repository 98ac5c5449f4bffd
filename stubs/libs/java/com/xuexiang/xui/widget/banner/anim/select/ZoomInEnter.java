// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.banner.anim.select;

public class ZoomInEnter {}

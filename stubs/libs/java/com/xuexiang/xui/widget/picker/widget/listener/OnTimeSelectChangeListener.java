// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

public interface OnTimeSelectChangeListener { void onTimeSelectChanged(java.util.Date date); }

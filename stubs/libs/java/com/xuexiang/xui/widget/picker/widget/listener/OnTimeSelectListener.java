// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

public interface OnTimeSelectListener { void onTimeSelected(java.util.Date date, android.view.View v); }

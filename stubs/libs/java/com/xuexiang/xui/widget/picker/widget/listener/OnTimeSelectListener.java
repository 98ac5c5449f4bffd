// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

/**
 * The date a time picker's confirm button picked; v is that button.
 */
public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View v);
}

// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

/**
 * The date a time picker's wheels show after each turn.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}

// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.configure;

/**
 * Which columns a time picker shows.
 */
public enum TimePickerType {
    /** hour, minute and second */
    TIME
}

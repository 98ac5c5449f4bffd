// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.picker.widget.builder;

public class OptionsPickerBuilder { public OptionsPickerBuilder(android.content.Context c, com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener l){} }

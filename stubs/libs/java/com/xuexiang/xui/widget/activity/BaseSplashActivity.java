// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.activity;

public abstract class BaseSplashActivity extends android.support.v7.app.AppCompatActivity {}

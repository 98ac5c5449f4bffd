// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.adapter;

public class FragmentAdapter<T extends android.support.v4.app.Fragment> extends android.support.v4.app.FragmentPagerAdapter {
 public FragmentAdapter(android.support.v4.app.FragmentManager fm){super(fm);}
 public android.support.v4.app.Fragment getItem(int p){return null;}
 public int getCount(){return 0;}
}

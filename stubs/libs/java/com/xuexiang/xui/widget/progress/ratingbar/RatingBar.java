// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.progress.ratingbar;

public class RatingBar extends android.widget.LinearLayout { public RatingBar(android.content.Context c, android.util.AttributeSet a){super(c,a);}
 public interface OnRatingChangeListener { void onRatingChange(RatingBar ratingBar, float rating); }
}

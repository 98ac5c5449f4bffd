// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs bound to a ViewPager: a tap moves the pager, a page change selects the tab.
 * MODE_FIXED shares the width between the tabs; MODE_SCROLLABLE lets them scroll.
 */
public class TabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private static final int COLOR = 0xFF299EE3;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private int mSelected;

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public TabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    /** Drops all tabs. */
    public void reset() {
        mTabs.clear();
        mSelected = 0;
        mStrip.removeAllViews();
    }

    /** Shows the tabs added so far. */
    public void notifyDataChanged() {
        mStrip.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            Tab tab = mTabs.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.mText);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(tab.mContentLeft > 0 ? tab.mContentLeft : pad, pad, pad, pad);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mStrip.addView(view, lp);
        }
        paint();
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        paint();
    }

    /**
     * Binds to viewPager. With useAdapterTitle the tabs are remade from the adapter's page
     * titles; otherwise the tabs added with addTab stay.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        // The titles are read once here, whereas the library by default remakes the tabs when the
        // adapter's data changes.
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                mTabs.add(new Tab(adapter.getPageTitle(i)));
            }
        }
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                paint();
            }
        });
        notifyDataChanged();
    }

    private void selectTab(int index) {
        mSelected = index;
        paint();
        if (mViewPager != null) mViewPager.setCurrentItem(index);
    }

    private void paint() {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView view = (TextView) mStrip.getChildAt(i);
            boolean on = i == mSelected;
            view.setTextColor(on ? COLOR : Color.DKGRAY);
            view.setBackground(on && mHasIndicator ? new EasyIndicator.UnderlineDrawable(COLOR) : null);
        }
    }

    public static class Tab {
        final CharSequence mText;
        int mContentLeft;

        public Tab(CharSequence text) {
            mText = text;
        }

        /** Left padding of the tab's text in pixels. */
        public void setContentLeft(int contentLeft) {
            mContentLeft = contentLeft;
        }
    }
}

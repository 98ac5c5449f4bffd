/*
 * Builds a full-screen first-run guide in code on a FrameLayout. It holds a ViewPager of images, a
 * bar of page dots along the bottom, a skip button at top right and an enter button low in the
 * middle, and both buttons share one listener. The setters only store values and return this for
 * chaining. Nothing shows until startScroll sets the adapter, builds one dot per source item and
 * paints the current page. Every page change goes through onSelected, which repaints the dots and
 * on the last page swaps the bar for the enter button.
 */
package com.renletix.aixuebentea.ui.widget.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：整屏翻页显示引导图，底部是页码圆点，右上角“跳过”，
 * 最后一页显示“立即体验”；两者都交给 OnJumpClickListener。
 * startScroll 之后每隔几秒自动翻到下一页，到最后一页停下。
 */
public class GuideBanner extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long SCROLL_DELAY = 4000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorBar;
    private final TextView tvJump;
    private final TextView tvEnter;

    /**
     * Page items: only Integer entries are drawn, as image resource ids; any other entry leaves
     * its page without an image.
     */
    private final List<Object> mSource = new ArrayList<>();
    private final List<View> mIndicators = new ArrayList<>();
    private int mSelectColor = Color.WHITE;
    private int mUnselectColor = Color.GRAY;
    /**
     * Dot size, gap and corner radius are kept in dp and converted to pixels only when the dots
     * are built or painted.
     */
    private float mIndicatorWidth = 6;
    private float mIndicatorHeight = 6;
    private float mIndicatorGap = 8;
    private float mIndicatorCornerRadius = 3;
    private Class<ZoomInEnter> mSelectAnimClass;
    private OnJumpClickListener mOnJumpClickListener;
    /**
     * Set true when startScroll posts the first page turn; set false when the runnable reaches the
     * last page.
     */
    private boolean isScrolling = false;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run moves one page on and posts itself again. For example, with 3 pages it
            // turns 0→1, then 1→2, then on page 2 finds next == 3 and stops without reposting.
            int next = mViewPager.getCurrentItem() + 1;
            if (next < mSource.size()) {
                mViewPager.setCurrentItem(next, true);
                postDelayed(this, SCROLL_DELAY);
            } else {
                isScrolling = false;
            }
        }
    };

    public interface OnJumpClickListener {
        void onJumpClick();
    }

    public GuideBanner(Context context) {
        this(context, null);
    }

    public GuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorBar = new LinearLayout(context);
        mIndicatorBar.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorBar.setGravity(Gravity.CENTER);
        addView(mIndicatorBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // One listener serves both skip and enter, so the caller handles both buttons the same
        // way.
        OnClickListener jumpListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJumpClickListener != null) {
                    mOnJumpClickListener.onJumpClick();
                }
            }
        };
        tvJump = new TextView(context);
        tvJump.setText("跳过");
        tvJump.setTextColor(Color.WHITE);
        tvJump.setBackgroundColor(0x66000000);
        tvJump.setPadding(dp(12), dp(4), dp(12), dp(4));
        tvJump.setOnClickListener(jumpListener);
        LayoutParams jumpParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        jumpParams.setMargins(0, dp(32), dp(16), 0);
        addView(tvJump, jumpParams);

        tvEnter = new TextView(context);
        tvEnter.setText("立即体验");
        tvEnter.setTextColor(Color.WHITE);
        tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvEnter.setBackgroundColor(0x99000000);
        tvEnter.setPadding(dp(24), dp(8), dp(24), dp(8));
        tvEnter.setVisibility(GONE);
        tvEnter.setOnClickListener(jumpListener);
        LayoutParams enterParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        enterParams.setMargins(0, 0, 0, dp(48));
        addView(tvEnter, enterParams);

        // Swipes and automatic turns both arrive here, which keeps the dots and buttons in step
        // with the page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }
        });
    }

    /**
     * 参数是颜色资源 id。
     */
    public GuideBanner setIndicatorSelectColor(int colorRes) {
        mSelectColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public GuideBanner setIndicatorUnselectColor(int colorRes) {
        mUnselectColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    /** 以下尺寸都以 dp 计 */
    public GuideBanner setIndicatorWidth(float width) {
        mIndicatorWidth = width;
        return this;
    }

    public GuideBanner setIndicatorHeight(float height) {
        mIndicatorHeight = height;
        return this;
    }

    public GuideBanner setIndicatorGap(float gap) {
        mIndicatorGap = gap;
        return this;
    }

    public GuideBanner setIndicatorCornerRadius(float radius) {
        mIndicatorCornerRadius = radius;
        return this;
    }

    public GuideBanner setSelectAnimClass(Class<ZoomInEnter> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return this;
    }

    /**
     * Creates the transformer through its no-argument constructor; if that fails, the error is
     * printed and the pager keeps its current transformer.
     */
    public GuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            mViewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public GuideBanner barPadding(float left, float top, float right, float bottom) {
        mIndicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    /**
     * 引导图：图片资源 id。
     */
    public GuideBanner setSource(List<Object> source) {
        // Copies the entries into the banner's own list, and null leaves it empty. The pager and
        // dots only pick the entries up at the next startScroll.
        mSource.clear();
        if (source != null) {
            mSource.addAll(source);
        }
        return this;
    }

    public void startScroll() {
        // A new adapter on each call makes the pager rebuild its pages from mSource.
        mViewPager.setAdapter(new GuideAdapter());
        buildIndicators();
        // Paints the current page directly, so dots and buttons are right before any page change
        // happens.
        onSelected(mViewPager.getCurrentItem());
        // Removes any pending turn first, so repeated calls never leave two turns queued.
        removeCallbacks(mScrollRunnable);
        // With zero or one page there is no page to advance to, so no turn is posted.
        isScrolling = mSource.size() > 1;
        if (isScrolling) {
            postDelayed(mScrollRunnable, SCROLL_DELAY);
        }
    }

    public void setOnJumpClickListener(OnJumpClickListener listener) {
        mOnJumpClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending page turn so the runnable does not run after the view has left the
        // window.
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    private void buildIndicators() {
        mIndicatorBar.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mSource.size(); i++) {
            View indicator = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(mIndicatorWidth), dp(mIndicatorHeight));
            // Only dots after the first get a left margin, so gaps sit between dots and the
            // centered row has no extra space at its start.
            params.setMargins(i == 0 ? 0 : dp(mIndicatorGap), 0, 0, 0);
            mIndicatorBar.addView(indicator, params);
            mIndicators.add(indicator);
        }
    }

    private void onSelected(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Each dot gets a fresh rounded drawable in the current colors. Its scale is reset to
            // 1, so scaling left by an earlier selection animation is undone before only the
            // selected dot is animated again.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dp(mIndicatorCornerRadius));
            drawable.setColor(i == position ? mSelectColor : mUnselectColor);
            View indicator = mIndicators.get(i);
            indicator.setBackground(drawable);
            indicator.setScaleX(1f);
            indicator.setScaleY(1f);
            if (i == position && mSelectAnimClass != null) {
                try {
                    // A new animation instance is made by reflection for each selection; if that
                    // fails, the error is printed and the dot just keeps its color.
                    mSelectAnimClass.newInstance().playOn(indicator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With 3 pages, position 2 is last. With no pages, size - 1 is -1, so no position counts
        // as last.
        boolean last = position == mSource.size() - 1;
        tvEnter.setVisibility(last ? VISIBLE : GONE);
        mIndicatorBar.setVisibility(last ? GONE : VISIBLE);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Makes one full-screen, center-cropped ImageView per page and removes it when the pager
     * discards that page; the view itself serves as the page's key object.
     */
    private class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mSource.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so a page matches its key by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object item = mSource.get(position);
            if (item instanceof Integer) {
                imageView.setImageResource((Integer) item);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x: the pull-to-refresh / load-more layout (com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past its top shows the header and, once
 * released far enough, starts a refresh; pulling it up past its end (or, with auto load more,
 * scrolling to its end) starts a load-more. Both run until the app calls finishRefresh or
 * finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;
    private static final float DRAG_RATE = 0.5f;
    private static final int AUTO_REFRESH_DELAY = 400;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator headerCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshHeader header;
    private final TextView footer;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean headerTranslationContent = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private OnRefreshLoadMoreListener listener;
    private int state = STATE_NONE;
    private float offset;
    private float downY;
    private boolean dragging;
    private View scrollTarget;
    private ValueAnimator animator;
    private boolean autoRefreshing;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Auto load more: the list the user scrolled has reached its end.
            if (enableAutoLoadMore && enableLoadMore && state == STATE_NONE && scrollTarget != null
                    && scrollTarget.isAttachedToWindow()
                    && !scrollTarget.canScrollVertically(1) && scrollTarget.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        RefreshHeader created = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : null;
        header = created != null ? created : new MaterialHeader(context);
        addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        float density = getResources().getDisplayMetrics().density;
        // The footer is a bare TextView that only changes its text, and no footer creator can
        // replace it. The library takes its footer as a RefreshFooter view, from a default footer
        // creator or from the app.
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setTextSize(14);
        footer.setMinHeight((int) (50 * density));
        footer.setText("上拉加载更多");
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        header.getView().setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header and footer stay above the content that the layout file put in.
        bringChildToFront(header.getView());
        bringChildToFront(footer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        applyOffset();
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled, as the library does: after a delay (400 ms while
     * the layout is not yet on screen) the header opens over its animation, then onRefresh is called
     * on the main thread. Does nothing (false) while refresh is disabled or something else is
     * running or waiting.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != STATE_NONE || autoRefreshing) {
            return false;
        }
        autoRefreshing = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoRefreshing = false;
                if (enableRefresh && state == STATE_NONE) {
                    startRefresh();
                }
            }
        }, isAttachedToWindow() ? 0 : AUTO_REFRESH_DELAY);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            header.setRefreshing(false);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            footer.setText("上拉加载更多");
            animateTo(0);
        }
        return this;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentDisabled()) {
            return true;
        }
        // Pulls are caught here only by intercepting touch events. The library also acts as a
        // nested scrolling parent, which this stub does not.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentDisabled()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float distance = (ev.getY() - downY) * DRAG_RATE;
                if (state == STATE_PULL_DOWN) {
                    offset = Math.max(0, Math.min(distance, headerHeight() * 2.5f));
                    header.onPulling(offset / headerHeight());
                } else if (state == STATE_PULL_UP) {
                    offset = Math.min(0, Math.max(distance, -footerHeight() * 2f));
                    footer.setText(-offset >= footerHeight() ? "释放立即加载" : "上拉加载更多");
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return dragging;
        }
    }

    private boolean contentDisabled() {
        return (state == STATE_REFRESHING && disableContentWhenRefresh)
                || (state == STATE_LOADING && disableContentWhenLoading);
    }

    private boolean startDragIfPulled(float y) {
        if (dragging) {
            return true;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop || state != STATE_NONE) {
            return false;
        }
        if (dy > 0 && enableRefresh && !canTargetScroll(-1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < 0 && enableLoadMore && !canTargetScroll(1)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        downY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void release() {
        if (state == STATE_PULL_DOWN) {
            if (offset >= headerHeight()) {
                startRefresh();
            } else {
                state = STATE_NONE;
                animateTo(0);
            }
        } else if (state == STATE_PULL_UP) {
            if (-offset >= footerHeight()) {
                startLoadMore();
            } else {
                state = STATE_NONE;
                animateTo(0);
            }
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        header.onPulling(1f);
        header.setRefreshing(true);
        animateTo(headerHeight());
        // onRefresh once the header has opened.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING && listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        }, ANIMATION_DURATION);
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        footer.setText("正在加载...");
        animateTo(-footerHeight());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING && listener != null) {
                    listener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    // ---- positions ----

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        final float end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                offset = end;
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        if (header == null || footer == null) {
            return;
        }
        View headerView = header.getView();
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        headerView.setTranslationY(offset > 0 ? offset - headerHeight() : -headerHeight());
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(offset < 0 ? footerHeight() + offset : footerHeight());
        float contentOffset = offset > 0 ? (headerTranslationContent ? offset : 0) : offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footer) {
                child.setTranslationY(contentOffset);
            }
        }
    }

    private float headerHeight() {
        int height = header.getView().getHeight();
        return height > 0 ? height : 70 * getResources().getDisplayMetrics().density;
    }

    private float footerHeight() {
        int height = footer.getHeight();
        return height > 0 ? height : 50 * getResources().getDisplayMetrics().density;
    }

    private boolean canTargetScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    /**
     * The innermost view under the touch that scrolls vertically (a list, a scroll view), so that
     * pulling starts only once that view is at its top or end.
     */
    private View findScrollTarget(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE || child == footer || child == header.getView()) {
                    continue;
                }
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()) {
                    View found = findScrollTarget(child, childX, childY);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        if (view != this && (view.canScrollVertically(1) || view.canScrollVertically(-1))) {
            return view;
        }
        return null;
    }
}

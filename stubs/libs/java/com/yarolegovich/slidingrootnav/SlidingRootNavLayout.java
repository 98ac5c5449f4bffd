// Stand-in for SlidingRootNav (yarolegovich): the layout holding the menu and the sliding screen (com.yarolegovich.slidingrootnav.SlidingRootNavLayout).
package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu lies under the screen; opening slides the screen to the right to uncover it. The
 * screen is dragged from its left edge (or anywhere while the menu is open); a tap on the
 * slid-aside screen closes the menu.
 */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    static final String KEY_MENU_OPENED = "slidingrootnav_menu_opened";
    /**
     * In this stub the screen only slides sideways, by progress times 65% of the layout's width.
     * The library by default slides it a fixed 180dp and also scales it down towards 0.65 as the
     * menu opens.
     */
    private static final float OPEN_FRACTION = 0.65f;

    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private final int touchSlop;
    private final int edgeSize;
    private View menuView;
    private View rootView;
    private float progress;
    private boolean locked;
    private boolean dragging;
    private boolean dragCandidate;
    private boolean moving;
    private float downX;
    private float downY;
    private float downProgress;
    private ValueAnimator animator;

    public SlidingRootNavLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
    }

    void setMenuView(View menu) {
        menuView = menu;
        addView(menu, 0);
    }

    void setRootView(View root) {
        rootView = root;
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setMenuOpenedImmediately(boolean opened) {
        progress = opened ? 1f : 0f;
        applyProgress();
    }

    public void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    // ---- SlidingRootNav ----

    @Override
    public boolean isMenuHidden() {
        return progress == 0f;
    }

    public boolean isMenuOpened() {
        return progress == 1f;
    }

    @Override
    public void openMenu() {
        settleTo(1f);
    }

    @Override
    public void closeMenu() {
        settleTo(0f);
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downProgress = progress;
                dragging = false;
                dragCandidate = !locked && (progress > 0 ? touchOnRoot(downX) : downX <= edgeSize);
                // While the menu is out, the screen beside it takes no touches of its own.
                return progress > 0 && touchOnRoot(downX);
            case MotionEvent.ACTION_MOVE:
                return startDragIfMoved(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return dragCandidate || progress > 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDragIfMoved(ev)) {
                    float distance = (ev.getX() - downX) / dragDistance();
                    progress = Math.max(0f, Math.min(1f, downProgress + distance));
                    applyProgress();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    settleTo(progress > 0.5f ? 1f : 0f);
                } else if (progress > 0 && touchOnRoot(ev.getX())) {
                    closeMenu();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleTo(progress > 0.5f ? 1f : 0f);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfMoved(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragCandidate || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        dragging = true;
        if (animator != null) {
            animator.cancel();
        }
        downX = ev.getX();
        downProgress = progress;
        startMoving();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private boolean touchOnRoot(float x) {
        return rootView != null && x >= rootView.getTranslationX();
    }

    // ---- movement ----

    private void settleTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (progress == target) {
            if (moving) {
                endMoving();
            }
            return;
        }
        startMoving();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                applyProgress();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    progress = target;
                    applyProgress();
                    endMoving();
                }
            }
        });
        animator.start();
    }

    private void startMoving() {
        if (!moving) {
            moving = true;
            for (DragStateListener listener : new ArrayList<>(dragStateListeners)) {
                listener.onDragStart();
            }
        }
    }

    private void endMoving() {
        moving = false;
        for (DragStateListener listener : new ArrayList<>(dragStateListeners)) {
            listener.onDragEnd(isMenuOpened());
        }
    }

    private float dragDistance() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width * OPEN_FRACTION;
    }

    private void applyProgress() {
        if (rootView != null) {
            rootView.setTranslationX(progress * dragDistance());
        }
        if (menuView != null) {
            menuView.setVisibility(progress > 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyProgress();
    }
}

// Stand-in for SlidingRootNav (yarolegovich): the builder that puts the menu under an activity's screen (com.yarolegovich.slidingrootnav.SlidingRootNavBuilder).
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the activity's content view into a SlidingRootNavLayout that has the menu layout under
 * it. Call after setContentView.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private int menuLayoutRes;
    private boolean menuOpened;
    private Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        this.menuLayoutRes = layoutResId;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    /** An open state kept in the activity's saved state wins over withMenuOpened. */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        this.savedState = state;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View screen = contentParent.getChildAt(0);
        contentParent.removeView(screen);

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        if (menuLayoutRes != 0) {
            View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
            layout.setMenuView(menu);
        }
        layout.setRootView(screen);
        // in the content's place, under what the activity added over its content
        contentParent.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        boolean opened = menuOpened;
        if (savedState != null && savedState.containsKey(SlidingRootNavLayout.KEY_MENU_OPENED)) {
            opened = savedState.getBoolean(SlidingRootNavLayout.KEY_MENU_OPENED);
        }
        layout.setMenuOpenedImmediately(opened);
        keepStateOf(layout);
        return layout;
    }

    /**
     * Puts the menu's open state into the activity's saved state, where withSavedState finds it
     * when the activity is made again.
     */
    private void keepStateOf(final SlidingRootNavLayout layout) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                if (a == activity) {
                    outState.putBoolean(SlidingRootNavLayout.KEY_MENU_OPENED, layout.isMenuOpened());
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }
        });
    }
}

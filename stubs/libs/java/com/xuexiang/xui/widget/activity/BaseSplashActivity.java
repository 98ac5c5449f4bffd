// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A splash screen: the subclass sets the image in onCreateActivity and starts it with
 * startSplash; after getSplashDurationMillis() onSplashFinished is called.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    private static final long DEFAULT_DURATION = 1500;
    private FrameLayout mRoot;
    private ImageView mSplashImage;
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            onSplashFinished();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new FrameLayout(this);
        mRoot.setBackgroundColor(Color.WHITE);
        setContentView(mRoot);
        onCreateActivity();
    }

    /** Called from onCreate once the splash view is in place. */
    protected abstract void onCreateActivity();

    /** Called once the splash has shown for getSplashDurationMillis(). */
    public abstract void onSplashFinished();

    protected long getSplashDurationMillis() {
        return DEFAULT_DURATION;
    }

    /** Shows the drawable over the whole screen. */
    protected void initSplashView(int splashImgResId) {
        if (mSplashImage == null) {
            mSplashImage = new ImageView(this);
            mSplashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mRoot.addView(mSplashImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mSplashImage.setImageResource(splashImgResId);
    }

    /**
     * Starts the countdown to onSplashFinished; with enableAlphaAnim the image fades in over
     * the same time.
     */
    protected void startSplash(boolean enableAlphaAnim) {
        long duration = getSplashDurationMillis();
        if (enableAlphaAnim && mSplashImage != null) {
            AlphaAnimation fade = new AlphaAnimation(0.2f, 1.0f);
            fade.setDuration(duration);
            mSplashImage.startAnimation(fade);
        }
        mRoot.postDelayed(mFinish, duration);
    }

    @Override
    protected void onDestroy() {
        if (mRoot != null) mRoot.removeCallbacks(mFinish);
        super.onDestroy();
    }
}

/*
 * Shows the first-run guide as a paged banner of seven local drawables and leaves for
 * LoginActivity when the banner's jump control is clicked. onCreate sets full screen, loads the
 * layout and then builds the banner from getGuides. The layout must be set before initGuideView
 * looks up the banner view.
 */
package com.renletix.aixuebentea.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.widget.splash.GuideBanner;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.anim.select.ZoomInEnter;
import com.xuexiang.xui.widget.banner.transform.DepthTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class SplashFirstActivity extends AppCompatActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplashFirstActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WidgetUtils.requestFullScreen(this);
        setContentView(R.layout.activity_splash_first);
        initGuideView(getGuides());
    }

    /**
     * 获取引导图片的资源ID
     */
    public static List<Object> getGuides() {
        // Pages appear in the order they are added here; the list holds the resource IDs boxed as
        // Integer inside a List of Object.
        List<Object> guides = new ArrayList<>();
        guides.add(R.drawable.t0);
        guides.add(R.drawable.t1);
        guides.add(R.drawable.t2);
        guides.add(R.drawable.t3);
        guides.add(R.drawable.t4);
        guides.add(R.drawable.t5);
        guides.add(R.drawable.t6);
        return guides;
    }


    /**
     * 初始化引导图
     *
     * @param guides
     */
    public void initGuideView(List<Object> guides) {
        // The one-argument form uses DepthTransformer as the page-switch effect.
        initGuideView(guides, DepthTransformer.class);
    }

    /**
     * 初始化引导页
     *
     * @param guides               本地资源图片
     * @param transformerClassName 切换特效
     */
    public void initGuideView(List<Object> guides, Class<? extends ViewPager.PageTransformer> transformerClassName) {
        GuideBanner guideBanner = findViewById(R.id.sgb);
        guideBanner.setIndicatorSelectColor(R.color.main_color);
        guideBanner.setIndicatorUnselectColor(R.color.gray_6);
        // The indicator dots are set to 6 by 6 with a gap of 12 and a corner radius of 3.5.
        // startScroll is called last, after setSource has supplied the pages.
        guideBanner.setIndicatorWidth(6F)
                .setIndicatorHeight(6F)
                .setIndicatorGap(12F)
                .setIndicatorCornerRadius(3.5F)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(transformerClassName)
                .barPadding(0f, 10f, 0f, 10f)
                .setSource(guides)
                .startScroll();
        guideBanner.setOnJumpClickListener(new GuideBanner.OnJumpClickListener() {
            @Override
            public void onJumpClick() {
                // Jumping starts LoginActivity directly and finishes the guide, so back does not
                // return to it.
                startActivity(new Intent(SplashFirstActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}

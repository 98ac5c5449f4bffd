/*
 * Wraps the subclass layout in a vertical column with a TitleBar on top, built by initContentView
 * during BaseActivity.onCreate, so mTitleBar already exists when initView runs.
 */
package com.renletix.aixuebentea.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 带标题栏的页面：标题栏在上，getLayoutId 的布局在下。initView 之后设置 getPageTitle 的标题，
 * 再调用 initTitleBar（默认：左侧返回，右侧回首页）。
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
    /**
     * Created in initContentView; non-null from the base onCreate onward.
     */
    protected TitleBar mTitleBar;

    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the whole base setup, including initView, before the title is set.
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle(getPageTitle());
        initTitleBar();
        // Runs after the title and title bar actions are set up.
        initData();
    }

    /** 页面和标题栏就绪后加载数据，需要的页面重写 */
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBar(this, null);
        rootView.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), rootView, false);
        // Height 0 with weight 1 makes the content fill all the space left under the title bar.
        rootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootView);
    }

    /** 默认标题栏：左侧返回，右侧回首页 */
    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }
}

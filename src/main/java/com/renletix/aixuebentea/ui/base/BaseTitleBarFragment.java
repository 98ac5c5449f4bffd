/*
 * Builds the fragment root as a vertical column with a TitleBar above the subclass layout. After
 * the base onViewCreated has run initView, it sets the title and wires back and home to the
 * hosting activity.
 */
package com.renletix.aixuebentea.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 带标题栏的片段：标题栏在上，getLayoutId 的布局在下。initView 之后设置标题并调用 initTitleBar。
 */
public abstract class BaseTitleBarFragment extends BaseFragment {
    protected TitleBar mTitleBar;

    protected abstract String getPageTitle();

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout rootView = new LinearLayout(inflater.getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The root gets explicit full-size params because it is created in code and returned as
        // is, not inflated into the container.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleBar = new TitleBar(inflater.getContext(), null);
        rootView.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View contentView = inflater.inflate(getLayoutId(), rootView, false);
        // Weight 1 with height 0 fills the space below the title bar.
        rootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mTitleBar was created in createContentView, which runs from onCreateView before this.
        mTitleBar.setTitle(getPageTitle());
        initTitleBar();
    }

    /** 默认标题栏：左侧返回，右侧回首页 */
    protected void initTitleBar() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a BaseActivity, back goes through onLeftClicked so subclass overrides
                // apply; another host just finishes, and a detached fragment does nothing.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onLeftClicked();
                } else if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                // Home only works inside a BaseActivity; other hosts ignore the tap.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).onToHomeClicked();
                }
            }
        });
    }

    /** 隐藏左侧返回 */
    protected void hideLeft() {
        // Call only after the view is created; mTitleBar is null before onCreateView.
        mTitleBar.disableLeftView();
    }
}

/*
 * Fragment base whose onCreateView builds the view through the overridable createContentView,
 * keeps it as the root and binds ButterKnife fields. onViewCreated then calls the subclass's
 * initView once the views are bound, and onDestroyView releases the bindings.
 */
package com.renletix.aixuebentea.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 页面片段基类：getLayoutId 的布局，ButterKnife 绑定，视图创建后调用 initView。
 */
public abstract class BaseFragment extends Fragment {
    /** 片段的根视图 */
    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses such as BaseTitleBarFragment wrap the layout here; binding uses whatever root
        // this returns.
        View view = createContentView(inflater, container);
        mRootView = view;
        ButterKnife.bind(this, view);
        return view;
    }

    /** 片段内容，带标题栏的片段在子类中重写 */
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is gone nulls the bound fields, so code that runs later must
        // check them.
        ButterKnife.unbind(this);
    }

    /** 结束下拉刷新和上拉加载 */
    public void finishRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}

/*
 * Lesson item fragment that keeps the base behavior unchanged.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

/**
 * 默认
 */
public class DefaultFragment extends BaseItemFragment {

    @Override
    public void initView() {
        super.initView();
    }
}

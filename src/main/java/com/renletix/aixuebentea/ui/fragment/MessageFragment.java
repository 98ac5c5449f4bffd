/*
 * Provides a tab page with a fixed title and a title bar stripped of its actions and left control,
 * with no view setup beyond its layout.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.os.Bundle;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarFragment;

public class MessageFragment extends BaseTitleBarFragment {

    @Override
    protected void initTitleBar() {
        // The base setup runs first so that its actions can then be removed.
        super.initTitleBar();
        mTitleBar.removeAllActions();
        hideLeft();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected String getPageTitle() {
        return "交流";
    }
}

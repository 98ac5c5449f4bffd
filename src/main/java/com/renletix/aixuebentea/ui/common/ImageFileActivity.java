/*
 * Title-bar screen whose overrides supply layout id 0, a null page title and an empty initView;
 * actionStart only builds an Intent targeting it.
 */
package com.renletix.aixuebentea.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;

public class ImageFileActivity extends BaseTitleBarActivity {
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ImageFileActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}

/*
 * Hosts a single AllFragment in the flContent container, optionally passing it a search string
 * taken from the intent. The fragment's arguments always carry true under ConstantsUtil.BUNDLE,
 * and they carry "search" only when the extra is non-empty. The activity registers itself through
 * addActivity on every resume and removes itself through removeActivity when it is destroyed.
 */
package com.renletix.aixuebentea.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.fragment.AllFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class AllActivity extends BaseActivity {
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllActivity.class);
        context.startActivity(intent);
    }

    /**
     * The string becomes the fragment's "search" argument, unless it is null or empty.
     */
    public static void actionStart(Context context, String bundle) {
        Intent intent = new Intent(context, AllActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String bundle = getIntent().getStringExtra(ConstantsUtil.BUNDLE);

        AllFragment fragment = new AllFragment();
        Bundle instanceBundle = new Bundle();
        // The same key holds a boolean for the fragment even though the activity reads a string
        // under it.
        instanceBundle.putBoolean(ConstantsUtil.BUNDLE, true);
        if(StringUtil.isNotEmpty(bundle)) {
            instanceBundle.putString("search", bundle);
        }
        fragment.setArguments(instanceBundle);
        // commitAllowingStateLoss lets the replace go ahead even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

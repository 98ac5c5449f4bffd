/*
 * Base for the app's centered dialogs. The constructor sets up a title-less, transparent window
 * with the top animation. onCreate inflates the subclass layout, binds its views with ButterKnife,
 * sizes the width from the display and then calls initView. Subclasses supply getLayoutId and
 * initView.
 */
package com.renletix.aixuebentea.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;

public abstract class BaseDialog extends Dialog {
    protected Context context;
    private boolean isFull;
    protected Window dialogWindow;
    protected View root;

    public BaseDialog(Context context, boolean isFull) {
        super(context);
        // This must run before any content is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation);
        this.isFull = isFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(root);
        ButterKnife.bind(this, root);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        // Width is a fraction of the display width: on a 1920-pixel display a full dialog is 1600
        // pixels wide and a narrow one 640.
        if (isFull) {
            lp.width = d.getWidth() * 5 / 6;
        } else {
            lp.width = d.getWidth() / 3;
        }
        dialogWindow.setAttributes(lp);
        ButterKnife.bind(this);
        // Called last, so the views are bound and the window is sized before subclass setup runs.
        initView();
    }

    protected abstract int getLayoutId();

    public abstract void initView();
}

/*
 * Small untitled dialog near the top of the screen that shows a zoom percentage and a lock toggle.
 * The constructor makes the window transparent and undimmed. onCreate binds the views, and
 * initView picks the icon from isLock. setData updates both the percentage and the lock state, and
 * tapping the icon flips the state and tells the listener.
 */
package com.renletix.aixuebentea.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;

public class ShowScaleDialog extends Dialog {

    protected Context context;
    protected Window dialogWindow;
    protected View root;
    @Bind(R.id.tvScale)
    TextView tvScale;
    @Bind(R.id.ivLock)
    ImageView ivLock;
    boolean isLock;

    private IOnLockListener listener;

    public ShowScaleDialog(Context context,boolean isLock,IOnLockListener listener) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow =getWindow();
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setDimAmount(0);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount=0f;
        try{
            // With FLAG_NOT_TOUCH_MODAL, touches outside the dialog pass to the windows behind it
            // instead of being held by the dialog.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }catch(Exception e){
            e.printStackTrace();
        }
        // With TOP gravity, y moves the dialog 300 pixels down from the top edge.
        lp.y =300;
        dialogWindow.setAttributes(lp);
        this.isLock = isLock;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(R.layout.dialog_show_scale, null);
        this.setContentView(root);
        ButterKnife.bind(this, root);
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        if(isLock){
            ivLock.setImageResource(R.drawable.ic_scale_lock);
        }else{
            ivLock.setImageResource(R.drawable.ic_scale_unlock);
        }
    }

    public void setData(float scale,boolean isLock){
        // The value is truncated: a scale of 1.257 gives 125.7, which is cast to 125 and shown as
        // "125%". The views are bound in onCreate, so call this only after the dialog is created.
        tvScale.setText((int)(scale * 100) + "%");
        this.isLock = isLock;
        initView();
    }

    @OnClick({R.id.ivLock})
    public void onClick(View view) {
        if(view.getId() == R.id.ivLock){
            isLock = !isLock;
            initView();
            // The listener is called without a null check, so the constructor needs a non-null
            // one.
            listener.onLock(isLock);
        }
    }

    public interface IOnLockListener{
        void onLock(boolean isLock);
    }

    public void dis(){
        this.dismiss();
    }
}

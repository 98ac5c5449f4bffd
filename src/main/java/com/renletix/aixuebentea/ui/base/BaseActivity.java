/*
 * Runs a fixed setup order in onCreate for subclass screens. The orientation is requested before
 * the super call. Then come the HTTP client, the content from initContentView, ButterKnife binding
 * and a floating chat button over the content, and last the subclass's initView, so bound views
 * and httpClient are ready there. The loading dialog is created lazily and dismissed in onDestroy.
 * Screen registration, going home and logout all work through ProjectApp's activity list and
 * PreferenceUtil values.
 */
package com.renletix.aixuebentea.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.timchat.chat.ChatShareActivity;
import com.renletix.aixuebentea.timchat.chat.PopChatActivity;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * 所有页面的基类：布局 getLayoutId、ButterKnife 绑定、initView，屏幕方向，网络请求 httpClient，
 * 页面登记、返回/回首页、软键盘、确认框、加载框、分享和悬浮聊天入口。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** 分享文件时打开聊天选择页的请求码 */
    public static final int REQ_SHARE = 873;

    /**
     * Set to this activity in onCreate; null before that.
     */
    protected Context mContext;
    /**
     * Obtained in onCreate before initView, so subclasses can send requests from initView onward.
     */
    protected AppHttpClient httpClient;
    /** 页面内容的根视图，需要等排版完成再做的事可以 post 到它 */
    protected View mRootView;

    /**
     * Created on the first showDialog and reused; dismissDialog and onDestroy only hide it.
     */
    private MiniLoadingDialog mLoadingDialog;
    /** 悬浮的聊天入口，点击打开会话列表 */
    private View mPopChatLayout;

    /** 确认框点击“确定”的回调 */
    public interface OnConfirmClickListener {
        void onSuccess();
    }

    /**
     * Layout inflated by initContentView; BaseTitleBarActivity places it below its title bar.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after ButterKnife binding and the chat button are in place.
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested first, so a subclass override such as a fixed-landscape screen takes effect
        // before any layout is inflated.
        setScreenOrientation();
        super.onCreate(savedInstanceState);
        mContext = this;
        httpClient = AppHttpClient.getHttpClient(this);
        // Must run before the findViewById and bind calls below, which need the inflated views.
        initContentView();
        // android.R.id.content is the frame that holds the page, so a BaseTitleBarActivity's
        // column also sits under it.
        mRootView = findViewById(android.R.id.content);
        // Binds the @Bind fields declared in the subclass against the content just set.
        ButterKnife.bind(this);
        // Added after the page content, so the button is the last child of the frame and draws
        // above the page's views.
        initPopChatLayout();
        initView(savedInstanceState);
    }

    /** 设置页面内容，带标题栏的页面在子类中重写 */
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    /** 按设置的横竖屏显示，需要固定方向的页面重写 */
    protected void setScreenOrientation() {
        // Reads the stored landscape preference each time a screen is created; true gives
        // landscape, false gives portrait.
        setRequestedOrientation(PreferenceUtil.isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading dialog before the window goes away; unbind then nulls the bound view
        // fields.
        dismissDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /** 登记到应用的页面列表，回首页和退出时统一关闭 */
    public void addActivity(Activity activity) {
        ProjectApp.addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ProjectApp.removeActivity(activity);
    }

    /** 标题栏返回 */
    public void onLeftClicked() {
        finish();
    }

    /** 回到首页：关闭登记的页面，首页恢复时切到首页标签 */
    public void onToHomeClicked() {
        // The flag is stored before any screen closes, so it is already set when the screen left
        // behind resumes; finish also closes this screen in case it was never registered.
        PreferenceUtil.setIsFromHomeClick(true);
        ProjectApp.clearActivities();
        finish();
    }

    /** 结束下拉刷新和上拉加载 */
    public void finishRefresh(SmartRefreshLayout refreshLayout) {
        // Null is ignored; both calls run, so whichever of refresh or load-more is in progress
        // stops.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /*显示软键盘*/
    public void showKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first so the keyboard attaches to this view; nothing happens if
            // the input service is unavailable.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /*隐藏软键盘*/
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so any view in the window works, not only the focused
            // one.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 隐藏软键盘并让 focusView 失去焦点 */
    public void hideKeyBoard(View view, View focusView) {
        hideKeyBoard(view);
        if (focusView != null) {
            focusView.clearFocus();
        }
    }

    /** 确认框，点击确定后回调 */
    public void showConfirmDialog(String message, final OnConfirmClickListener listener) {
        // Cancel only closes the dialog; with a null listener, confirm also just closes it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 加载框 */
    public void showDialog(String tip) {
        try {
            // Created on first use and reused by later calls, with only the message changed.
            if (mLoadingDialog == null) {
                mLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
            }
            mLoadingDialog.updateMessage(tip);
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 下载文件后打开聊天分享 */
    public void share(FileInfo fileInfo) {
        // path is relative: the download URL is the resource root plus path, and the local copy is
        // found in the download folder under the name DownloadUtil derives from path.
        final String path = fileInfo.getPath();
        DownloadUtil.download(this, AppHttpClient.getResourceRootUrl() + path, new DownloadUtil.OnDownloadSuccess() {
            @Override
            public void onSuccess() {
                // The picker is not started once this screen is finishing; its result comes back
                // to onActivityResult with REQ_SHARE.
                if (!isFinishing()) {
                    ChatShareActivity.actionStartForResult(BaseActivity.this, CommonUtils.getDownloadPath() + "/" + DownloadUtil.getFileName(path), REQ_SHARE);
                }
            }
        });
    }

    /** 状态栏全透明，内容延伸到状态栏 */
    protected void setStatusBarFullTransparent() {
        // From API 21 the translucent flag is cleared, the window draws the bar itself in
        // transparent colour and the layout extends under it; older versions only get the system's
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 悬浮聊天入口，放在内容的右下角 */
    private void initPopChatLayout() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Without a content frame, no button is added and mPopChatLayout stays null.
        if (content == null) {
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_pop_chat);
        // A 48 dp square, converted to pixels for this screen's density.
        int size = CommonUtils.dip2px(this, 48);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        int margin = CommonUtils.dip2px(this, 16);
        // The bottom margin is four times the others, 64 dp, so the button sits higher above the
        // bottom edge than from the side.
        params.setMargins(margin, margin, margin, margin * 4);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopChatActivity.actionStart(BaseActivity.this);
            }
        });
        content.addView(imageView, params);
        mPopChatLayout = imageView;
    }

    /** 不需要聊天入口的页面（登录、聊天相关页面）调用 */
    public void hidePopChatLayout() {
        if (mPopChatLayout != null) {
            // Set to GONE rather than removed, so the view stays but takes no space.
            mPopChatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录：清除密码和登录状态，关闭所有登记的页面并打开登录页
     *
     * @param clearUserCode 是否同时清除账号
     */
    public static void logout(Context context, boolean clearUserCode) {
        // Clearing the password and stored headers ends the saved session; the account is kept
        // unless clearUserCode is true.
        PreferenceUtil.setPassword("");
        PreferenceUtil.setHeaders("");
        if (clearUserCode) {
            PreferenceUtil.setUserCode("");
        }
        // Closes the registered screens; NEW_TASK with CLEAR_TASK then empties the task so back
        // cannot return to them, and NEW_TASK also lets a non-activity context start the login
        // screen.
        ProjectApp.clearActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tells the login screen that it was reached by logging out.
        intent.putExtra("logout", true);
        context.startActivity(intent);
    }
}

/*
 * Shows a popup menu anchored to the top-right of the host activity, with three entries: my posts,
 * collected posts and my comments. Each entry opens ForumPostListActivity with a different
 * ForumPostType. The constructor builds the entries once. Every show() call builds a new
 * PopupWindow and list adapter over those entries. The host window is dimmed while the menu is
 * open and restored when it is dismissed. hide() calls dismiss on the current window, so it
 * expects show() to have run first.
 */
package com.renletix.aixuebentea.ui.forum;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.forum.ForumPostType;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum title menu
 */
public class ForumMenu {
    /**
     * Entries filled by initActions. This same list is the adapter's data source and is also
     * indexed by list position in the item click handler, so the two must stay in the same order.
     */
    private List<PopMenuAction> mActions = new ArrayList<>();
    /**
     * Stays null until the first show(); each later show() replaces it with a new window.
     */
    private PopupWindow mMenuWindow;
    private ListView mMenuList;
    private PopMenuAdapter mMenuAdapter;
    /**
     * Supplies the label strings, serves as the launch context for ForumPostListActivity, and owns
     * the window whose alpha is dimmed.
     */
    private Activity mActivity;
    /**
     * Passed as the parent to showAtLocation, which takes its window token from this view.
     */
    private View mAttachView;

    public ForumMenu(Activity activity, View view) {
        this.mActivity = activity;
        this.mAttachView = view;
        initActions();
    }


    private void initActions() {
        // One listener serves all three entries. It finds the tapped entry by comparing its name
        // with the same string resources used to label the entries, then closes the menu.
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.my_post_list))) {
                    ForumPostListActivity.actionStart(mActivity, ForumPostType.ME);
                }
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.collect_post_list))) {
                    ForumPostListActivity.actionStart(mActivity, ForumPostType.COLLECT);
                }
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.my_comment_list))) {
                    ForumPostListActivity.actionStart(mActivity, ForumPostType.COMMENT);
                }
                // Dismissing here also fires the OnDismissListener set in show(), which restores
                // the window alpha.
                mMenuWindow.dismiss();
            }
        };
        List<PopMenuAction> actionList = new ArrayList<>();
        PopMenuAction action1 = new PopMenuAction();
        action1.setActionName(mActivity.getResources().getString(R.string.my_post_list));
        action1.setActionClickListener(listener);
        actionList.add(action1);

        PopMenuAction action2 = new PopMenuAction();
        action2.setActionName(mActivity.getResources().getString(R.string.collect_post_list));
        action2.setActionClickListener(listener);
        actionList.add(action2);

        PopMenuAction action3 = new PopMenuAction();
        action3.setActionName(mActivity.getResources().getString(R.string.my_comment_list));
        action3.setActionClickListener(listener);
        actionList.add(action3);

        // Clearing first means a repeat call replaces the entries instead of appending duplicates.
        mActions.clear();
        mActions.addAll(actionList);
    }

    /**
     * Whether to show
     */
    public boolean isShowing() {
        // mMenuWindow is null until show() first runs, which counts as not showing.
        if (mMenuWindow == null) {
            return false;
        }
        return mMenuWindow.isShowing();
    }

    /**
     * Hidden Popups
     */
    public void hide() {
        mMenuWindow.dismiss();
    }

    /**
     * Show Popup Box
     */
    public void show() {
        // With no entries, nothing is built and the window is not dimmed.
        if (mActions == null || mActions.size() == 0) {
            return;
        }
        // A new window and adapter are made on every call, so nothing from an earlier popup
        // carries over.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(contentView);
        mMenuList = contentView.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is used only for the null and listener checks. The listener
                // receives mActions.get(position), which is the same object because mActions is
                // the adapter's data source.
                PopMenuAction menuAction = (PopMenuAction) mMenuAdapter.getItem(position);
                if (menuAction != null && menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });

        mMenuWindow.setWidth(ScreenUtil.getPxByDp(160));
        mMenuWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.top_pop));
        // With focusable and outside-touchable both set, a tap outside the menu or the back key
        // dismisses it, which runs the alpha-restoring listener.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        // The window is dimmed before the popup appears and stays dimmed until onDismiss sets
        // alpha back to 1.
        backgroundAlpha(0.5f);
        // Places the menu at the top-right, 15dp in from the right edge and 80dp down from the
        // top.
        mMenuWindow.showAtLocation(mAttachView, Gravity.RIGHT | Gravity.TOP,
                ScreenUtil.getPxByDp(15), ScreenUtil.getPxByDp(80));
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, for example 0.5 while the menu is open and 1
     * afterwards. FLAG_DIM_BEHIND is added on each call and is not cleared when the alpha is
     * restored.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

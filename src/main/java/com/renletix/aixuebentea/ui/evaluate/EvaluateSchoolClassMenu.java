/*
 * Builds a popup menu with two actions for the given group: one opens evaluation-item editing and
 * one opens tag editing. The constructor fills mActions once. show creates a fresh PopupWindow
 * from them on each call, dims the activity while the popup is open and restores full opacity when
 * it closes. A row click passes its action to the shared listener, which tells the two actions
 * apart by display name and then dismisses the popup.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSchoolClassMenu {
    private PopupWindow mMenuWindow;
    private ListView mMenuList;
    private PopMenuAdapter mMenuAdapter;
    private List<PopMenuAction> mActions = new ArrayList<>();

    private Activity mActivity;
    private View mAttachView;
    /**
     * Passed to whichever editing activity is opened.
     */
    private Group group;

    public EvaluateSchoolClassMenu(Activity activity, View attachView, Group group) {
        mActivity = activity;
        mAttachView = attachView;
        this.group = group;
        initActions();
    }

    private void initActions() {
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int pos, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // Both actions share one listener, so the action is identified by comparing its
                // name with the same string resources used to name it below.
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.group_evaluate_item_edit))) {
                    EvaluateItemActivity.actionStart(mActivity, group, true);
                }
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.group_evaluate_tag_edit))) {
                    EvaluateTagListActivity.actionStart(mActivity, group, true);
                }
                // Dismissing here also fires the listener set in show, which restores opacity.
                mMenuWindow.dismiss();
            }
        };

        List<PopMenuAction> data = new ArrayList<>();
        PopMenuAction itemManage = new PopMenuAction();
        itemManage.setActionName(mActivity.getResources().getString(R.string.group_evaluate_item_edit));
        itemManage.setActionClickListener(popActionClickListener);
        data.add(itemManage);

        PopMenuAction tagManage = new PopMenuAction();
        tagManage.setActionName(mActivity.getResources().getString(R.string.group_evaluate_tag_edit));
        tagManage.setActionClickListener(popActionClickListener);
        data.add(tagManage);

        mActions.clear();
        mActions.addAll(data);
    }

    public boolean isShowing() {
        // Before the first show there is no window, so this reports false.
        if (mMenuWindow == null) return false;
        return mMenuWindow.isShowing();
    }

    public void hide() {
        mMenuWindow.dismiss();
    }

    public void show() {
        if (mActions == null || mActions.size() == 0) return;
        // A new window and adapter are built on every call, and mMenuWindow then points to the
        // latest one.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);

        final LayoutInflater inflater = LayoutInflater.from(mActivity);
        View contentView = inflater.inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(contentView);

        mMenuList = (ListView) contentView.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction menuAction = (PopMenuAction) mMenuAdapter.getItem(position);
                if (menuAction != null && menuAction.getActionClickListener() != null) {
                    // mActions is also the adapter's data source, so position indexes both lists
                    // alike.
                    menuAction.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });

        mMenuWindow.setWidth(ScreenUtil.getPxByDp(160));
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.top_pop);
        mMenuWindow.setBackgroundDrawable(drawable);
        // Being focusable and outside-touchable lets a tap outside the popup close it.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);

        backgroundAlpha(0.5f);
        // Placed at the top-right of the attach view's window, 15dp in from the right edge and
        // 80dp down from the top.
        mMenuWindow.showAtLocation(mAttachView, Gravity.TOP | Gravity.RIGHT, ScreenUtil.getPxByDp(15), ScreenUtil.getPxByDp(80));

        // Restoring alpha 1 here pairs with the 0.5 set before showing, whichever way the popup is
        // closed.
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // A window alpha of 0.5 makes the whole activity half transparent; DIM_BEHIND is added on
        // each call, including the call that restores alpha 1.
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

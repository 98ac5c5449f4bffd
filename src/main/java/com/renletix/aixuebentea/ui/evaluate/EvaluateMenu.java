/*
 * Shows a pop-up menu for a group with two actions: editing its evaluation items and editing its
 * evaluation tags. The constructor builds the action list once. Each call to show creates a new
 * PopupWindow over that list, dims the activity window and anchors the menu near the top right.
 * Tapping a row runs the shared listener, which finds the action by comparing its name with the
 * string resources, starts the matching activity and dismisses the menu. Dismissal restores the
 * window's opacity.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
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

public class EvaluateMenu {

    /**
     * This list is filled once in initActions. It backs the adapter and is also indexed by
     * position in the row click handler.
     */
    private List<PopMenuAction> mActions = new ArrayList<>();
    private Activity mActivity;
    private Group group;
    /**
     * It stays null until the first show, so hide must only be called after show.
     */
    private PopupWindow mMenuWindow;
    private PopMenuAdapter mMenuAdapter;
    private ListView mMenuList;
    private View mAttachView;

    public EvaluateMenu(Activity activity, View attachView, Group group) {
        this.mActivity = activity;
        this.mAttachView = attachView;
        this.group = group;
        initActions();
    }

    private void initActions() {
        // A single listener serves both actions and dispatches on the display name. The names must
        // therefore stay identical to the string resources they are compared against.
        PopActionClickListener actionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.group_evaluate_item_edit))) {
                    //编辑点评项
                    EvaluateItemActivity.actionStart(mActivity, group);
                }
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.group_evaluate_tag_edit))) {
                    //编辑点评标签
                    EvaluateTagListActivity.actionStart(mActivity, group);
                }
                // The menu is dismissed whichever action matched, and the dismiss listener then
                // restores full opacity.
                mMenuWindow.dismiss();
            }
        };
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.group_evaluate_item_edit));
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.group_evaluate_tag_edit));
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        // Clearing first means a second call would replace the actions rather than duplicate them.
        mActions.clear();
        mActions.addAll(actions);

    }


    /**
     * Before the first show there is no window, so the menu counts as not showing.
     */
    public boolean isShowing(){
        if(null == mMenuWindow){
            return false;
        }
        return mMenuWindow.isShowing();
    }

    public void hide() {
        mMenuWindow.dismiss();
    }

    public void show() {
        if (mActions == null || mActions.size() == 0) {
            return;
        }

        // A new window and adapter are built on every call, so each show starts from fresh state.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(view);
        mMenuList = (ListView) view.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action != null && action.getActionClickListener() != null) {
                    // The adapter's data source is mActions, so mActions.get(position) is the same
                    // action that was fetched above.
                    action.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });
        // The width is fixed at 160dp and the height wraps the two rows.
        mMenuWindow.setWidth(ScreenUtil.getPxByDp(160));
        mMenuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.top_pop));
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        // Focusable together with outside-touchable lets a tap outside the menu dismiss it, which
        // also runs the opacity reset.
        mMenuWindow.setOutsideTouchable(true);
        // The activity window is dimmed to half opacity while the menu is open, and the dismiss
        // listener sets it back to 1.
        backgroundAlpha(0.5f);

        // Top-right gravity places the menu 15dp in from the right edge and 80dp down from the
        // top.
        mMenuWindow.showAtLocation(mAttachView, Gravity.TOP | Gravity.RIGHT,  ScreenUtil.getPxByDp(15), ScreenUtil.getPxByDp(80));
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the opacity of the whole activity window through its layout attributes.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}

/*
 * Builds and shows a popup menu of five shortcut actions anchored near the top-right corner of an
 * activity window. The constructor fills mActions once. show() then creates a fresh PopupWindow
 * whose list is backed by that same list, dims the activity while the menu is open and restores
 * full opacity on dismiss. A row tap goes through the list's item listener to one shared action
 * listener, which picks the screen to open by comparing the action's name with string resources
 * and then closes the window.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.paper.ocr.TakeQuestionPhotoActivity;
import com.renletix.aixuebentea.ui.paper.ocr.WritingCorrectActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMenu {
    private Activity mActivity;
    /**
     * Null until the first show(), and replaced by a new window on every later show() call.
     */
    private PopupWindow mMenuWindow;
    private ListView mMenuList;
    private View mAttachView;
    private PopMenuAdapter mMenuAdapter;

    /**
     * Shared by the adapter and by the item-click handler, which looks items up here by row
     * position, so both must see the same order.
     */
    private List<PopMenuAction> mActions = new ArrayList<>();

    public HomeMenu(Activity activity, View attachView) {
        mActivity = activity;
        mAttachView = attachView;
        // Actions are built eagerly, so mActivity must already be able to resolve string and
        // drawable resources.
        initActions();
    }

    private void initActions() {
        // One listener serves all five rows. It dispatches on the displayed name, not on position,
        // so reordering rows needs no change here. The checks are independent ifs, so two
        // resources that resolve to the same text would open two screens.
        PopActionClickListener actionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // status 1: unpublished items
                if(TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.un_release_task))) {
                    TaskListActivity.actionStart(mActivity, 1);
                }
                if(TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.un_release_paper))) {
                    PaperListActivity.actionStart(mActivity, 1);
                }
                if(TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.un_release_homework))) {
                    HomeworkListActivity.actionStart(mActivity, 1);
                }
                if(TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.scan_search_question))) {
                    TakeQuestionPhotoActivity.actionStart(mActivity);
                }
                if(TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.en_writing_mark))) {
                    WritingCorrectActivity.actionStart(mActivity);
                }
                // Runs after whichever branch matched. mMenuWindow is non-null here because rows
                // only exist inside a window created by show().
                mMenuWindow.dismiss();
            }
        };

        // Rows appear in the order added: task, paper, homework, photo search, writing mark. Each
        // name doubles as the dispatch key matched above.
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.un_release_task));
        action.setActionClickListener(actionClickListener);
        action.setIconResId(R.drawable.task_3);
        actions.add(action);

        action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.un_release_paper));
        action.setIconResId(R.drawable.paper_3);
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.un_release_homework));
        action.setIconResId(R.drawable.homework_3);
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.scan_search_question));
        action.setIconResId(R.drawable.scan_blue);
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        action = new PopMenuAction();
        action.setActionName(mActivity.getResources().getString(R.string.en_writing_mark));
        action.setIconResId(R.drawable.writing_mark);
        action.setActionClickListener(actionClickListener);
        actions.add(action);

        // Replaces the list contents rather than appending, so it holds exactly these five actions
        // even if this method ran again.
        mActions.clear();
        mActions.addAll(actions);
    }

    /**
     * Returns false before the first show(), when no window exists yet.
     */
    public boolean isShowing() {
        if (mMenuWindow == null) {
            return false;
        }
        return mMenuWindow.isShowing();
    }

    /**
     * Assumes show() has run, since the window is only created there.
     */
    public void hide() {
        mMenuWindow.dismiss();
    }

    public void show() {
        if (mActions == null || mActions.size() == 0) {
            return;
        }
        // A new window and adapter are built on each call, and the previous window object is
        // dropped from the field.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(view);
        mMenuList = view.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action != null && action.getActionClickListener() != null) {
                    // mActions is the adapter's data source, so the adapter item and
                    // mActions.get(position) are the same row. The listener receives the latter as
                    // data and casts it back.
                    action.getActionClickListener().onActionClick(position, mActions.get(position));
                }
            }
        });
        // The width is 160 dp converted to pixels for the current screen density, and the height
        // follows the list content.
        mMenuWindow.setWidth(ScreenUtil.getPxByDp(160));
        mMenuWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.top_pop));
        // Focusable plus outside-touchable, together with the background drawable set above, lets
        // a tap outside the menu dismiss it. That dismissal in turn triggers the alpha restore
        // below.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);

        // Dims the activity to half opacity before showing the menu. The dismiss listener sets it
        // back to 1.
        backgroundAlpha(0.5f);

        // Anchored to the top-right corner of the window holding mAttachView, inset 15 dp from the
        // right and 80 dp from the top.
        mMenuWindow.showAtLocation(mAttachView, Gravity.RIGHT | Gravity.TOP, ScreenUtil.getPxByDp(15), ScreenUtil.getPxByDp(80));
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; for example, 0.5f makes it half transparent.
     * FLAG_DIM_BEHIND is added on every call and is not cleared when the alpha is restored.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }
}

/*
 * Entry screen for study show. Two tiles open the task list screen and the paper list screen, and
 * tapping the title opens a popup with a single category entry. The base class supplies the layout
 * id, the title bar and the lifecycle hooks. popupWindow is assigned only in initView, and the
 * title listener reads it when clicked. The activity registers itself with the base class's
 * activity tracking on each resume and removes itself on destroy.
 */
package com.renletix.aixuebentea.ui.studyshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.studyshow.paper.PaperListShowActivity;
import com.renletix.aixuebentea.ui.studyshow.task.TaskListShowActivity;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

//学习展示活动页
public class StudyShowActivity extends BaseTitleBarActivity {
    private XUISimplePopup popupWindow;

    /**
     * Static launcher that starts this screen with no extras from the given context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudyShowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_show;
    }

    @Override
    protected String getPageTitle() {
        // The title shows the page name, the learn category and a down arrow, which marks the
        // title as a tap target for the popup.
        return getString(R.string.study_show) + " - " + getString(R.string.category_learn) + " ▼ ";
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitle(getPageTitle(), getString(R.string.category_learn), 1);
        //title点击事件
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on initPopupWindow having assigned popupWindow; the popup is anchored to
                // the tapped title view.
                popupWindow.show(v);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initPopupWindow();
    }
    private void initPopupWindow() {
        // The popup holds one entry, the do-category label, and has dividers turned on.
        popupWindow = new XUISimplePopup<>(mContext, new String[]{getString(R.string.category_do)}).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
            }
        }).setHasDivider(true);
    }

    @OnClick({R.id.flPaper, R.id.flTask})
    public void onClick(View v) {
        // Dispatches by view id; ids other than the two tiles match no case and do nothing.
        switch (v.getId()) {
            //任务
            case R.id.flTask:
                TaskListShowActivity.actionStart(this);
                break;
            //试卷
            case R.id.flPaper:
                PaperListShowActivity.actionStart(this);
                break;
        }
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

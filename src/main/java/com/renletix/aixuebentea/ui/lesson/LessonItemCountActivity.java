/*
 * Shows per-item counts, fetched from the server, for one lesson passed in the launching intent,
 * with two tabs that switch how the adapter displays them. initView reads the lesson first,
 * because the title bar and the request both use it, and then builds the title bar, the tab row
 * and the pull-to-refresh list. autoRefresh starts the first load. Each refresh posts the lesson
 * id, refills the shared list in place and switches the stateful layout between its empty and
 * content states. Switching tabs only changes how the adapter shows rows already loaded; it sends
 * no request.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemCountAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItemCount;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonItemCountActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private Lesson lesson;
    private List<LessonItemCount> lessonItemCountList = new ArrayList<>();
    private LessonItemCountAdapter mAdapter;

    /**
     * Stores the lesson under ConstantsUtil.BUNDLE, the key initView reads it back from with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonItemCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the other init calls, because initTitleBar and getData both dereference
        // lesson.
        lesson = (Lesson)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initTitleBar();
        initTabView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter holds the same list object that getData clears and refills, so
        // notifyDataSetChanged is enough to redraw it. It starts with false, the same value the
        // tab listener passes for tab "0", and that tab is selected first.
        mAdapter = new LessonItemCountAdapter(this, lessonItemCountList, false);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull, and the initial autoRefresh, reloads the whole list for the lesson.
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        // Fires onRefresh once setup is done, which performs the first load, so the listener has
        // to be registered before this call.
        refreshLayout.autoRefresh();
    }

    protected void initTitleBar() {
        // The title combines the lesson's name with a fixed string resource, for example "Math - "
        // followed by that label.
        mTitleBar.setTitle(lesson.getName() + " - " + getString(R.string.lesson_item_count));
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });

        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initTabView() {
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem("参与率", "0"));
        list.add(new SelectListItem("完成率", "1"));
        // Tab "0" is preselected. A click passes true to the adapter only for value "1": tapping
        // 完成率 gives true, and tapping 参与率 gives false.
        tabView = new TabView(this, list, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                mAdapter.setShowFinish(item.getValue().equals("1") ? true : false);
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with BaseActivity on each resume and removed in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({ })
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lesson.getId());
        httpClient.post("/Lesson/GetLessonItemCount", params, new HttpBaseHandler<List<LessonItemCount>>(this) {
            @Override
            public BaseResult<List<LessonItemCount>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonItemCount>>>() {});
            }

            @Override
            public void onSuccess(List<LessonItemCount> dataList, Header[] headers) {
                // Clears and refills rather than reassigning, because the adapter holds this exact
                // list. A reply with zero rows switches to the empty state instead of the list.
                lessonItemCountList.clear();
                lessonItemCountList.addAll(dataList);
                mAdapter.notifyDataSetChanged();
                if(lessonItemCountList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // The refresh animation is ended in onFinish rather than onSuccess, so ending it
                // does not depend on the reply parsing successfully.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_item_count;
    }
}

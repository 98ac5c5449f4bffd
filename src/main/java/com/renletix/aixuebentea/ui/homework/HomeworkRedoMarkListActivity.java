/*
 * Pages through the answers one user must redo for one homework. initView reads the homework and
 * user from the intent, sets up the list adapter and the refresh and load-more listener, then
 * loads the first page. Each request sends the current page number. On success it clears the
 * shared list on page 1, appends the new rows, advances the page only after a non-empty result,
 * and switches the state layout between empty and content. onFinish then stops the refresh or load
 * indicator.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.homework.HomeworkRedoMarkAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkAnswer;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkRedoMarkListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private Homework homework;
    private User user;
    /**
     * The adapter holds this same list. It must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would disconnect it from the adapter.
     */
    private List<HomeworkAnswer> homeworkAnswerLIst = new ArrayList<>();
    /**
     * The one-based index of the next page to request.
     */
    private int page = 1;
    private HomeworkRedoMarkAdapter mAdapter;


    public static void actionStart(Context context, Homework homework, User user) {
        Intent intent = new Intent(context, HomeworkRedoMarkListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, user);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - " + homework.getName() + " - " + getString(R.string.homework_redo_mark_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        homework = (Homework) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        user = (User) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new HomeworkRedoMarkAdapter(this, homeworkAnswerLIst, homework, user);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses page, which the last non-empty success has already advanced.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success clear the list before appending.
                page = 1;
                getData();
            }
        });
        //内容跟随偏移
        refreshLayout.setEnableHeaderTranslationContent(true);
        //正在刷新时禁止操作内容
        refreshLayout.setDisableContentWhenRefresh(true);
        //正在加载跟新时禁止列表
        refreshLayout.setDisableContentWhenLoading(true);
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("homeworkId", homework.getId());
        params.put("userId", user.getId());
        params.put("pageIndex", page);
        // The page size is fixed at 10. For example, with 23 answers, pages 1, 2 and 3 return 10,
        // 10 and 3 rows and page becomes 4. The request for page 4 returns empty, so page stays 4
        // and the toast appears.
        params.put("pageSize", 10);

        httpClient.post("/homework/GetNeedRedoList", params, new HttpBaseHandler<PageList<HomeworkAnswer>>(this) {
            @Override
            public BaseResult<PageList<HomeworkAnswer>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<HomeworkAnswer>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<HomeworkAnswer> result, Header[] headers) {
                if (page == 1) {
                    homeworkAnswerLIst.clear();
                }

                homeworkAnswerLIst.addAll(result.getList());
                mAdapter.notifyDataSetChanged();

                // An empty page after rows are already shown means the end was reached. An empty
                // first page shows no toast and leaves the empty state to the check below.
                if(!result.getList().isEmpty()){
                    page++;
                }else if(!homeworkAnswerLIst.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }

                // The check uses the whole accumulated list, not just this response. A later empty
                // page therefore keeps the content visible.
                if (homeworkAnswerLIst.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Calling this in onFinish rather than onSuccess means the indicator stops once
                // the request finishes, not only when it succeeds.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_redo_mark_list;
    }
}

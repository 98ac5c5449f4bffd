/*
 * Lists homework comments fetched from the server and lets the user add, edit or delete them
 * through an input dialog and adapter callbacks. Each change is sent to the server first. On
 * success a delete updates the local list, while a save reloads the list, and both broadcast
 * through HomeworkCommentReceiver so other screens can react. homeworkCommentList is shared by the
 * adapter and all network callbacks. The list reloads on every onResume and on pull-to-refresh.
 */
package com.renletix.aixuebentea.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.homework.HomeworkCommentAdapter;
import com.renletix.aixuebentea.boardcastreceiver.HomeworkCommentReceiver;
import com.renletix.aixuebentea.dialog.InputDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.homework.HomeworkComment;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCommentListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<HomeworkComment> homeworkCommentList = new ArrayList<>();
    private HomeworkCommentAdapter mAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HomeworkCommentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.homework_edit_comment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_comment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // The adapter reports row positions, which delete and edit check against the current list
        // size.
        mAdapter = new HomeworkCommentAdapter(this, homeworkCommentList, true, new HomeworkCommentAdapter.IOnHomeworkCommentListener() {
            @Override
            public void onDelete(int position) {
                delete(position);
            }

            @Override
            public void onEdit(int position) {
                edit(position);
            }
        });
        listview.setAdapter(mAdapter);
        // Refresh and load-more both fetch the whole list; load-more is turned off below anyway.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is disabled while a reload runs, so rows cannot be tapped while the list is
        // being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Reloading on every resume also covers the first start, so the list fills without a pull.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // No parameters are sent, so the whole list comes back in one response with no paging.
        httpClient.post("/homework/getHomeworkCommentList", params, new HttpBaseHandler<List<HomeworkComment>>(this) {
            @Override
            public BaseResult<List<HomeworkComment>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<HomeworkComment>>>(){});
            }

            @Override
            public void onSuccess(List<HomeworkComment> data, Header[] headers) {
                super.onSuccess(data, headers);
                // The response replaces the list wholesale, dropping any local removals that were
                // made before it.
                homeworkCommentList.clear();
                homeworkCommentList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the indicator in onFinish rather than onSuccess keeps it from spinning
                // when the request produces no data.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.llAddTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAddTag:
                // The dialog opens with empty text, and saving passes id 0, the value saveComment
                // receives for a new comment.
                new InputDialog(this, "评语", "", new InputDialog.IOnSaveListener() {
                    @Override
                    public void save(String content) {
                        saveComment(0, content);
                    }
                }).show();
                break;
        }
    }

    public void delete(final int position) {
        // Skips stale positions: with 3 comments, position 3 gives 3 > 2 and returns.
        if (position > homeworkCommentList.size() - 1) {
            return;
        }
        HomeworkComment homeworkComment = homeworkCommentList.get(position);
        // The id is captured because the list may reload and shift positions before the response;
        // removal below searches by id.
        final long commentId = homeworkComment.getId();
        RequestParams params = new RequestParams();
        params.put("id", homeworkComment.getId());
        httpClient.post("/homework/DeleteHomeworkComment", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Removes the first comment with that id, then stops.
                for (int i = 0; i < homeworkCommentList.size(); i++) {
                    if (homeworkCommentList.get(i).getId() == commentId) {
                        homeworkCommentList.remove(i);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                HomeworkCommentReceiver.sendBroadcast(HomeworkCommentListActivity.this);
            }
        });
    }

    public void edit(final int position) {
        if (position > homeworkCommentList.size() - 1) {
            return;
        }
        final HomeworkComment homeworkComment = homeworkCommentList.get(position);
        // The dialog is prefilled with the comment's current name, and saving sends its existing
        // id.
        new InputDialog(this, "评语", homeworkComment.getName(), new InputDialog.IOnSaveListener() {
            @Override
            public void save(String content) {
                saveComment(homeworkComment.getId(), content);
            }
        }).show();
    }

    /**
     * Called with id 0 from the add button and with the comment's own id from edit.
     */
    public void saveComment(long id, String name) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", name);
        httpClient.post("/homework/SaveHomeworkComment", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Reloads the whole list instead of patching it, since the local list holds no
                // entry for a newly added comment.
                HomeworkCommentReceiver.sendBroadcast(HomeworkCommentListActivity.this);
                getData();
            }
        });
    }
}

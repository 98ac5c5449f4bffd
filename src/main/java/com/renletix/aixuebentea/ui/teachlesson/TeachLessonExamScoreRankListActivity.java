/*
 * Shows the score ranking for one lesson item and lets the teacher narrow it by group and by a
 * name-or-code search. The filter state is the loaded groupList, the optional selectGroup and the
 * text in the search box. getData reads all three each time it builds the request, so any change
 * to the filter is applied just by calling getData again. Pull-to-refresh, the search key, the
 * group dialog and the clear icon all go through that path. Load-more is switched off.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.teachlesson.TeachLessonExamScoreRankAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.lesson.LessonExamScoreRank;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeachLessonExamScoreRankListActivity extends BaseTitleBarActivity {

    /**
     * Filled by getGroup; the selection dialog's positions index into this list's order.
     */
    private List<Group> groupList = new ArrayList<>();

    private TeachLessonExamScoreRankAdapter mAdapter;
    /**
     * Shared with the adapter and updated in place by getData.
     */
    private List<LessonExamScoreRank> rankList = new ArrayList<>();

    /**
     * Null means no group filter: getData then leaves out groupId, and the picker shows the
     * placeholder text.
     */
    private Group selectGroup;
    private LessonItem lessonItem;

    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonExamScoreRankListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName() + " - 成绩排行";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The right icon toggles. With a group selected, it clears the filter, restores the
        // placeholder and the add icon, and reloads. With no group selected, it opens the picker
        // by simulating a click on the whole view, which reaches onClick.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.please_select));
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvGroup.performClick();
                }
            }
        });

        //搜索相关
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is dropped here and requested again inside showKeyBoard, right before the
                // keyboard is asked to open for this view.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, using the box's current text;
                // returning true consumes it, and other actions return false to keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TeachLessonExamScoreRankListActivity.this.loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });

        //初始化RefreshLayout
        initRefreshLayout();

        // getData does not wait for the groups, so this first request has no group filter.
        getGroup();
        getData();
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        mAdapter = new TeachLessonExamScoreRankAdapter(this, rankList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Left empty because load-more is disabled below, and the ranking arrives in a single
            // request.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The list moves down with the pull header, and touches on it are ignored while a refresh
        // or load is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showKeyBoard(View v) {
        // showSoftInput acts on a focused view, so focus is requested first; nothing happens if
        // the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // Hides the keyboard using the given view's window token, then clears focus from the
            // search box whatever view was passed.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_exam_score_rank_list;
    }

    @OnClick({R.id.stvGroup})
    public void onClick(View view) {
        if (view.getId() == R.id.stvGroup) {
            // Collects the names in groupList order and finds the index of the current selection
            // so it shows as checked. For example, groups with ids 5, 8 and 9 and a selected id of
            // 8 give selectID 1; with nothing selected, it stays 0.
            String[] strings = new String[groupList.size()];
            int selectID = 0;
            for (int i = 0; i < groupList.size(); i++) {
                strings[i] = groupList.get(i).getName();
                if (selectGroup != null && selectGroup.getId() == groupList.get(i).getId()) {
                    selectID = i;
                }
            }
            DialogLoader.getInstance().showSingleChoiceDialog(this,
                    getString(R.string.select_group), strings, selectID
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignores any position outside groupList.
                            if (which >= groupList.size()) {
                                return;
                            }
                            // Picking the group that is already selected changes nothing and sends
                            // no request. A different group is stored, shown with a clear icon,
                            // and the ranking is reloaded.
                            if (selectGroup == null || selectGroup.getId() != groupList.get(which).getId()) {
                                selectGroup = groupList.get(which);
                                stvGroup.setRightString(selectGroup.getName());
                                stvGroup.setRightIcon(R.drawable.icon_clear);
                                loadData();
                            }
                        }
                    }, getString(R.string.yes), getString(R.string.no));
        }
    }

    private void loadData() {
        getData();
    }

    private void getGroup() {
        RequestParams params = new RequestParams();
        // Groups are looked up by the parent lesson's id, not by the lesson item's id.
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lessonTeacher/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                groupList.clear();
                groupList.addAll(list);

                // With no groups there is nothing to filter by, so the picker is hidden.
                if (groupList.size() == 0) {
                    stvGroup.setVisibility(View.GONE);
                }

                // Runs even when the group list is empty, so at start the ranking is requested
                // once from initView and again here.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", lessonItem.getLessonId());
        // groupId is sent only when a group is chosen; UserNameOrCode is always sent, trimmed, and
        // is an empty string when nothing is typed.
        if (selectGroup != null) {
            params.put("groupId", selectGroup.getId());
        }
        params.put("UserNameOrCode", etSearch.getText().toString().trim());

        httpClient.post("/lessonTeacher/GetScoreRankList", params,
                new HttpBaseHandler<List<LessonExamScoreRank>>(this) {
                    @Override
                    public BaseResult<List<LessonExamScoreRank>> getBaseResult(String response) {
                        return JSON.parseObject(response, new
                                TypeReference<BaseResult<List<LessonExamScoreRank>>>() {
                                });
                    }

                    @Override
                    public void onSuccess(List<LessonExamScoreRank> list, Header[] headers) {
                        // Replaces the shared list's contents. For example, a search that matches
                        // two students leaves two rows and the content view, and no match shows
                        // the empty view.
                        rankList.clear();
                        rankList.addAll(list);
                        mAdapter.notifyDataSetChanged();

                        //判断是否显示空视图
                        if (rankList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends both the refresh and load-more animations once the request is done;
                        // the null check covers a refreshLayout already cleared by unbind.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Unlike the two marking grids, resuming does not reload; the ranking changes only on refresh,
     * search or a group change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

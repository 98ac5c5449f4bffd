/*
 * Lets the user score one teacher on each item of a timetable entry for a week date, then submit
 * every score at once. actionStart puts the teacher, timetable and date into the intent, and
 * initView reads them back, sets up the list and fetches the items. The fetched items replace the
 * shared timetableItemList behind the adapter, and save later reads each item's markScore from
 * that same list. save refuses to post if any score is missing or above the item's maximum. On a
 * successful post it closes the screen.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.renletix.aixuebentea.adapter.evaluate.TimetableItemScoreAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.evaluate.TimetableItem;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeacherTimetableScoreNormalActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private TimetableItemScoreAdapter mAdapter;
    /**
     * Items behind mAdapter; getData replaces the whole contents and save iterates it in order to
     * build the request.
     */
    private List<TimetableItem> timetableItemList = new ArrayList<>();
    private String date;
    private Timetable timetable;
    private LayoutInflater inflater;
    /**
     * Teacher being scored; the name forms the page title and the id is sent as teacherId when
     * loading and as TeacherId when saving.
     */
    private User user;

    public static void actionStart(Context context, User user, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreNormalActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score_normal;
    }

    @Override
    protected String getPageTitle() {
        return user.getName() + " - 评分";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read under ConstantsUtil.BUNDLE, the same key actionStart uses for the user.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new TimetableItemScoreAdapter(this, timetableItemList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both pull gestures only stop the indicator; nothing is refetched, so the list
                // keeps its current contents until the screen is reopened.
                finishRefresh(TeacherTimetableScoreNormalActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableScoreNormalActivity.this.refreshLayout);
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.llSave})
    public void onClick(View v) {
        // The id check keeps save tied to llSave even if more ids are later added to the OnClick
        // list.
        if (v.getId() == R.id.llSave) {
            save();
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

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        params.put("teacherId", user.getId());
        // One POST returns the full item list for this teacher, timetable and date, with no
        // paging.
        httpClient.post("/openclass/GetTimetableScoreNormal", params, new HttpBaseHandler<List<TimetableItem>>(this) {
            @Override
            public BaseResult<List<TimetableItem>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<TimetableItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<TimetableItem> result, Header[] headers) {
                // Clearing before adding means a repeated load replaces the items instead of
                // duplicating them.
                timetableItemList.clear();
                timetableItemList.addAll(result);

                mAdapter.notifyDataSetChanged();

                if (timetableItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    private void save() {
        boolean imputationFinish = true;
        boolean scoreLimitValid = true;
        for (TimetableItem item : timetableItemList) {
            // An empty markScore marks the item unfilled. Otherwise the value is parsed as a whole
            // number and compared with the item's score; for example, a markScore of "12" against
            // a score of 10 clears scoreLimitValid. Because of the else-if, only filled items are
            // range-checked.
            if (StringUtil.isEmpty(item.getMarkScore())) {
                imputationFinish = false;
            } else if (Integer.parseInt(item.getMarkScore()) > item.getScore()) {
                scoreLimitValid = false;
            }
        }

        // Missing scores are reported before over-limit ones, and either case stops the save
        // before any request is sent.
        if (imputationFinish == false) {
            CommonUtils.showToast("请填写全部项分值");
            return;
        }

        if (scoreLimitValid == false) {
            CommonUtils.showToast("请填分值不能超过项目分值");
            return;
        }

        // The save keys are capitalised, unlike the lowercase keys getData sends.
        RequestParams params = new RequestParams();
        params.put("LessonTypeId", timetable.getCode());
        params.put("WeekDate", date);
        params.put("TeacherId", user.getId());
        int i = 0;
        // Each item adds an ItemId[i]/Score[i] pair, with i counting from 0 in list order. For
        // example, two items produce ItemId[0], Score[0], ItemId[1] and Score[1].
        for (TimetableItem item : timetableItemList) {
            params.put("ItemId[" + i + "]", item.getId());
            params.put("Score[" + i + "]", item.getMarkScore());
            i++;
        }
        httpClient.post("/openclass/SaveTimetableTeaMarkNormal", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer result, Header[] headers) {
                // The returned integer is not used; only success matters. finish closes the screen
                // so it cannot be saved twice from here.
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                finish();
            }
        });
    }
}

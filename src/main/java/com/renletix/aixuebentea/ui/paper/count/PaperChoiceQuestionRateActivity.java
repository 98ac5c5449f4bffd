/*
 * Shows the selection-rate list for one paper and opens a per-question detail screen when a row is
 * tapped. initView reads the Paper from the intent, attaches the adapter to the shared
 * selectRateList, builds optional group tabs and then loads data. A tab click stores the chosen
 * group id and reloads. getData posts to /paper/GetSelectRateList, refills the same list in place,
 * notifies the adapter and switches the stateful layout between content and empty.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperSelectRateAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.model.paper.SelectRate;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题选取率列表
 *
 */
public class PaperChoiceQuestionRateActivity extends BaseTitleBarActivity implements
        AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private Paper paper;
    /**
     * Zero means no group filter: getData leaves out the groupId parameter, so the server receives
     * only paperId.
     */
    private long groupId = 0;

    private PaperSelectRateAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so getData must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old rows.
     */
    private List<SelectRate> selectRateList = new ArrayList<>();

    /**
     * The Paper goes into the intent under ConstantsUtil.BUNDLE, the key initView reads back, so
     * it must be Serializable.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, PaperChoiceQuestionRateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads paper, so it needs the Paper taken from the intent; a null paper here would throw.
        return paper.getName() + " - " + getString(R.string.select_percent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_choice_question_rate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // paper must be set first because initGroup and getData both dereference it.
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        initGroup();
        getData();
    }


    private void initListView() {
        mAdapter = new PaperSelectRateAdapter(this, selectRateList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    private void initGroup() {
        llGroup.removeAllViews();
        // Tabs appear only with two or more groups; a null list, an empty list or a single group
        // hides the bar and leaves groupId at 0.
        if (paper.getGroupList() != null && paper.getGroupList().size() > 1) {
            final List<Group> groupList = new ArrayList<>();
            for (int i = 0; i < paper.getGroupList().size(); i++) {
                PaperGroup paperGroup = paper.getGroupList().get(i);
                groupList.add(new Group(paperGroup));
            }
            // The tab view starts with groupId selected, which is 0 on the first build.
            GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId,true, new GroupTabView.ITabClickListener() {
                @Override
                public void onClick(Group group) {
                    // Stores the group for later requests and reloads; getData then adds groupId,
                    // and the old rows stay until the new reply replaces them.
                    groupId = group.getId();
                    getData();

                }
            });
            llGroup.addView(groupTabView);
            llGroup.setVisibility(View.VISIBLE);
        } else {
            llGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row comes from the adapter by position, which matches selectRateList because the
        // adapter wraps that list.
        SelectRate selectRate = (SelectRate) parent.getAdapter().getItem(position);
        toDetail(selectRate);
    }


    public void toDetail(SelectRate selectRate) {
        // The toast path runs only when the row has a null detail list and the loaded list is
        // empty; in any other case, including a null detail list with rows loaded, the detail
        // screen opens and shows its own empty state.
        if (selectRate.getDetailList() == null && selectRateList.size() == 0) {
            CommonUtils.showToast(R.string.empty_data);
            return;
        }
        PaperChoiceQuestionRateDetailActivity.actionStart(this, selectRate);
    }


    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        // With groupId 0 the request is filtered by paper only; after a tab click with id 5 it
        // carries paperId and groupId 5.
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/paper/GetSelectRateList", params, new HttpBaseHandler<List<SelectRate>>(this) {
            @Override
            public BaseResult<List<SelectRate>> getBaseResult(String content) {
                // The reply is parsed with fastjson into a BaseResult wrapping a list of
                // SelectRate; the TypeReference keeps the generic type.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectRate>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectRate> list, Header[] headers) {
                // The base handler runs first, before the list is replaced.
                super.onSuccess(list, headers);
                selectRateList.clear();
                selectRateList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // An empty reply shows the empty view; any rows show the content view.
                if (selectRateList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

}

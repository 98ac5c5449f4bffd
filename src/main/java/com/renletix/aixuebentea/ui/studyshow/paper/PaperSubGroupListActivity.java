/*
 * Shows the sub-groups of one paper, optionally narrowed to a group chosen from a tab strip.
 * initView reads the Paper passed through actionStart and attaches the adapter to the shared
 * subGroupList, then initGroup fetches the paper's groups. With two or more groups it builds one
 * selectable tab per group and selects the first; otherwise it hides the strip. In both cases
 * getData then fetches sub-groups for the current groupId, and each tab click changes groupId and
 * fetches again.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.SubGroupListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperSubGroupListActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    private SubGroupListAdapter adapter;
    /**
     * Group filter sent by getData; it stays 0 unless the group list has at least two entries, in
     * which case it starts at the first group's id.
     */
    private long groupId = 0L;
    private Paper paper;
    private LayoutInflater inflater;


    /**
     * The adapter reads this same list instance, so getData refills it in place rather than
     * replacing it.
     */
    private List<SubGroup> subGroupList = new ArrayList<>();

    public static void actionStart(Context mContext, Paper paper) {
        Intent intent = new Intent(mContext, PaperSubGroupListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return paper.getName() + " - " + getString(R.string.sub_group_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paper = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        inflater = LayoutInflater.from(this);

        // The adapter must exist before initGroup runs, because that request ends in getData,
        // whose success handler calls adapter.notifyDataSetChanged.
        initListView();
        initGroup();
    }

    private void initListView() {
        adapter = new SubGroupListAdapter(this, subGroupList, paper);
        listview.setAdapter(adapter);
    }

    private void initGroup() {
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        httpClient.get("/paper/GetPaperGroupList", params, new HttpBaseHandler<List<PaperGroup>>(this) {
            @Override
            public BaseResult<List<PaperGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<PaperGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperGroup> response, Header[] headers) {
                // 为0或只有1个时，不显示分组
                if (response == null || response.size() <= 1) {
                    hsvGroup.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < response.size(); i++) {
                        PaperGroup g = response.get(i);
                        // With a null parent, layout_ attributes on the item's root are not
                        // applied; the group id stored as the tag is what the click handler reads
                        // back.
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        view.setTag(g.getGroupId());
                        TextView tvTag = view.findViewById(R.id.tvTag);
                        tvTag.setText(g.getGroupName());
                        // 选中第1个
                        if (i == 0) {
                            groupId = g.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag was set from getGroupId, so it unboxes to that id; every
                                // tab is deselected before the clicked one is selected, leaving
                                // exactly one marked.
                                groupId = (long) v.getTag();
                                for (int i = 0; i < llGroup.getChildCount(); i++) {
                                    View child = llGroup.getChildAt(i);
                                    child.setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }
                // Runs in both branches, so the sub-group list loads even when no tabs are shown.
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_sub_group_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, so it can be called more than once for this instance;
        // removeActivity in onDestroy is its counterpart.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        params.put("groupId", groupId);
        httpClient.post("/paper/GetSubGroupCount", params, new HttpBaseHandler<List<SubGroup>>(this) {
            @Override
            public BaseResult<List<SubGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SubGroup>>>() {});
            }

            @Override
            public void onSuccess(List<SubGroup> response, Header[] headers) {
                // Clearing first makes each response replace the previous group's rows instead of
                // appending to them; an empty result switches the stateful layout to its empty
                // view.
                subGroupList.clear();
                subGroupList.addAll(response);
                adapter.notifyDataSetChanged();

                if (subGroupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}

/*
 * Shows the questions of one paper ranked by errors, loaded from the server and optionally
 * filtered by a group chosen from tabs. initView reads the Paper from the intent first, because
 * the list, the tabs and the request all use it. getData refills one list that the adapter shares,
 * and switches the stateful layout between content and empty. Tapping a type 1 row opens its
 * detail screen. Mark edits are made in PaperErrorMarkActivity, and the result is copied back into
 * the same row object.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperErrorRankListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.newv.GroupTabView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperErrorRankActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    private PaperErrorRankListAdapter mAdapter;
    /**
     * This is the same list instance the adapter was built with, so getData must refill it in
     * place rather than assign a new list, or the adapter would keep showing old rows.
     */
    private List<ErrorQuestionRank> errorQuestionRankList = new ArrayList<>();
    private Paper paperInfo;
    private LayoutInflater inflater;
    /**
     * The selected group filter, where 0 means no group. getData leaves the groupId parameter out
     * in that case, and a tab click overwrites it.
     */
    private long groupId = 0;
    public static void actionStart(Context context, Paper paperInfo) {
        Intent intent = new Intent(context, PaperErrorRankActivity.class);
        // The Paper goes in as a Serializable extra under BUNDLE, which is the key initView reads
        // it back with.
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_error_rank;
    }

    @Override
    protected String getPageTitle() {
        return paperInfo.getName() + " - " + getString(R.string.error_rank);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        // This must come before the three calls below, because each of them dereferences
        // paperInfo.
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        initGroup();
        // The first load runs with groupId 0, so the request carries only paperId.
        getData();

    }
    private void initListView(){
        mAdapter = new PaperErrorRankListAdapter(this, errorQuestionRankList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
    }

    private void initGroup(){
        llGroup.removeAllViews();
        // Tabs are built only when the paper has two or more groups. With a null list, or with
        // zero or one group, the bar is hidden and groupId stays 0.
        if (paperInfo.getGroupList()!=null && paperInfo.getGroupList().size()>1) {
            List<Group> groupList = new ArrayList<>();
            for (int i = 0; i < paperInfo.getGroupList().size(); i++) {
                PaperGroup paperGroup = paperInfo.getGroupList().get(i);
                Group group = new Group(paperGroup);
                groupList.add(group);
            }
            // The current groupId marks the initially selected tab. A click stores the tab's id
            // and reloads, so a selection of group 7, for example, sends groupId=7 on the next
            // request.
            GroupTabView groupTabView = new GroupTabView(mContext, groupList, groupId, true, new GroupTabView.ITabClickListener() {
                @Override
                public void onClick(Group group) {
                    groupId = group.getId();
                    getData();
                }
            });
            llGroup.addView(groupTabView);
            llGroup.setVisibility(View.VISIBLE);
        }else {
            llGroup.setVisibility(View.GONE);
        }
    }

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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row is taken from the adapter, which was built on errorQuestionRankList.
        ErrorQuestionRank errorQuestionRank = (ErrorQuestionRank) adapterView.getAdapter().getItem(position);
        // Only questions whose type is 1 open the detail screen. Any other type just shows a
        // toast.
        if (errorQuestionRank.getType() == 1){
            PaperErrorRankDetailActivity.actionStart(this, errorQuestionRank);
        }else {
            CommonUtils.showToast("只有选择题能查看详细信息");
        }
    }
    /**
     * This request code is the one onActivityResult checks to recognise a returning mark edit.
     */
    public static final int SET_MARK = 1;
    public void onMarkClick(int position, ErrorQuestionRank questionRank) {
        // The row position is passed along so the mark screen can send it back and the edit lands
        // on the same row.
        PaperErrorMarkActivity.actionStartForResult(this, questionRank, paperInfo, position, SET_MARK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled edit, leave the list untouched.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == SET_MARK) {
                ErrorQuestionRank questionRank = (ErrorQuestionRank)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                // The position is the one sent in onMarkClick, echoed back under BUNDLE_POSITION.
                int position = data.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                ErrorQuestionRank current = (ErrorQuestionRank) mAdapter.getItem(position);
                // The existing row object is updated in place. Only the mark and the five mark
                // files are copied, so every other field keeps its loaded value.
                current.setMark(questionRank.getMark());
                current.setMarkFile1(questionRank.getMarkFile1());
                current.setMarkFile2(questionRank.getMarkFile2());
                current.setMarkFile3(questionRank.getMarkFile3());
                current.setMarkFile4(questionRank.getMarkFile4());
                current.setMarkFile5(questionRank.getMarkFile5());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request is POSTed to /paper/getErrorQuestionRankList. groupId is added only for a
        // non-zero selection.
        params.put("paperId", paperInfo.getId());
        if (groupId!=0) {
            params.put("groupId", groupId);
        }
        httpClient.post("/paper/getErrorQuestionRankList", params, new HttpBaseHandler<List<ErrorQuestionRank>>(this) {

            @Override
            public BaseResult<List<ErrorQuestionRank>> getBaseResult(String result) {
                // The TypeReference keeps the generic type, so fastjson builds a List of
                // ErrorQuestionRank inside BaseResult instead of untyped objects.
                return JSON.parseObject(result, new TypeReference<BaseResult<List<ErrorQuestionRank>>>(){
                });
            }

            @Override
            public void onSuccess(List<ErrorQuestionRank> data, Header[] headers) {
                super.onSuccess(data, headers);
                // Clearing and then adding, instead of reassigning, keeps the list instance the
                // adapter holds. A group switch therefore replaces the rows rather than appending
                // to them.
                errorQuestionRankList.clear();
                errorQuestionRankList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // An empty result switches to the empty state. Otherwise the list content is
                // shown.
                if (errorQuestionRankList.size() == 0){
                    mLlStateful.showEmpty();
                }else {
                    mLlStateful.showContent();
                }
            }
        });
    }
}

/*
 * Shows the per-user choice details of one error-ranked question, which is passed in whole through
 * the intent. The list comes straight from that object without any network request, and the
 * stateful layout shows either the rows or the empty state.
 */
package com.renletix.aixuebentea.ui.paper.count;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperQuestionErrorDetailListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

public class PaperErrorRankDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * errorInfo is set in initView and is also used to build the page title from the question's
     * number message.
     */
    private ErrorQuestionRank errorInfo;
    private List<UserChooseDetail> data = new ArrayList<>();
    private PaperQuestionErrorDetailListAdapter adapter;

    public static void actionStart(Context context, ErrorQuestionRank info){
        Intent intent = new Intent(context, PaperErrorRankDetailActivity.class);
        // The question is stored under the BUNDLE_POSITION key rather than BUNDLE. initView reads
        // it with the same key.
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, info);
        context.startActivity(intent);
    }


    @Override
    protected String getPageTitle() {
        return errorInfo.getNumberMsg() + "题" + " - " + "错题详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_error_rank_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        errorInfo = (ErrorQuestionRank) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_POSITION);
        initListView();
    }

    protected void initListView(){
        // This replaces the initial empty list with the question's own detail list, which may be
        // null. The adapter receives it as it is, and the check below treats null the same as
        // empty.
        data = errorInfo.getDetailList();
        adapter = new PaperQuestionErrorDetailListAdapter(this, data);
        listView.setAdapter(adapter);
        if (data == null || data.size() == 0){
            mLlStateful.showEmpty();
        }else {
            mLlStateful.showContent();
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
}

/*
 * Shows the per-user choice details of one question, taken from the SelectRate passed in the
 * intent. No request is made: initView reads the SelectRate and initListView shows its detail
 * list, choosing the empty or content state once. The activity registers itself with ProjectApp on
 * resume and removes itself on destroy.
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
import com.renletix.aixuebentea.model.paper.SelectRate;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题选取率列详情
 *
 */
public class PaperChoiceQuestionRateDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private PaperQuestionErrorDetailListAdapter adapter;
    private List<UserChooseDetail> data = new ArrayList<>();
    private SelectRate selectRate;

    /**
     * The SelectRate is stored under ConstantsUtil.BUNDLE_POSITION, the same key initView reads,
     * not BUNDLE.
     */
    public static void actionStart(Context context, SelectRate selectRate) {
        Intent intent = new Intent(context, PaperChoiceQuestionRateDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, selectRate);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds the title from the question number, for example number 3 gives "3题 - " followed
        // by the select_percent string.
        return selectRate.getNumber() + "题 - " + getString(R.string.select_percent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_question_rate_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        selectRate = (SelectRate) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_POSITION);
        initListView();
    }


    protected void initListView() {
        // Replaces the empty starting list with the SelectRate's own detail list, which may be
        // null; the adapter gets that same reference.
        data = selectRate.getDetailList();
        adapter = new PaperQuestionErrorDetailListAdapter(this, data);
        listView.setAdapter(adapter);
        // A null or empty detail list shows the empty view; at least one entry shows the content.
        if (data != null && data.size() != 0) {
            mLlStateful.showContent();
        } else {
            mLlStateful.showEmpty();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so addActivity is called again each time the screen returns to the
        // foreground.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onResume.
        ProjectApp.removeActivity(this);
    }

}

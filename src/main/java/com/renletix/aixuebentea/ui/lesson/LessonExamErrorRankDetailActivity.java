/*
 * Lists the per-answer breakdown of one ranked error question without any network request. The
 * ErrorQuestionRank arrives in the intent, and its detail list feeds the adapter directly. The
 * stateful layout is then switched to its empty view or to the content.
 */
package com.renletix.aixuebentea.ui.lesson;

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

/**
 * 错题排行详细
 */
public class LessonExamErrorRankDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private PaperQuestionErrorDetailListAdapter adapter;
    private List<UserChooseDetail> data = new ArrayList<>();
    private ErrorQuestionRank errorInfo;


    public static void actionStart(Context context, ErrorQuestionRank errorInfo) {
        Intent intent = new Intent(context, LessonExamErrorRankDetailActivity.class);
        // The question travels under the BUNDLE_POSITION key, and initView reads it back under the
        // same key.
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, errorInfo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Depends on errorInfo, which initView sets from the intent.
        return errorInfo.getNumberMsg() + "题 - 错题详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_error_rank_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        errorInfo = (ErrorQuestionRank) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_POSITION);
        initListView();
    }

    protected void initListView() {
        // The field is replaced by the question's own detail list, which may be null. A null or
        // empty list shows the empty view; any other list shows the content.
        data = errorInfo.getDetailList();
        adapter = new PaperQuestionErrorDetailListAdapter(this, data);
        listView.setAdapter(adapter);
        if (data == null || data.size() == 0) {
            mLlStateful.showEmpty();
        } else {
            mLlStateful.showContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen with ProjectApp on each resume and removes it on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

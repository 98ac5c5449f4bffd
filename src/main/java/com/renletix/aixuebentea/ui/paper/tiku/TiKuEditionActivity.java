/*
 * Lets the user pick one grade and one edition for a phase and subject, then returns them to the
 * caller. initView reads phase and subject from the launching intent, attaches an adapter over
 * gradeList and calls getData. getData posts both ids and refills that same list from the
 * response. The title-bar finish action takes the adapter's current selection and, when both parts
 * are set, returns them with RESULT_OK and closes the screen.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.TiKuGradeEditionListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.model.tiku.TiKuEdition;
import com.renletix.aixuebentea.model.tiku.TiKuGrade;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuEditionActivity extends BaseTitleBarActivity {
    @Bind(R.id.expandListView)
    ExpandableListView expandListView;
    private Pharse pharse;
    private Subject subject;
    private TiKuGradeEditionListAdapter adapter;
    /**
     * The adapter shares this list by reference, so getData must change it in place rather than
     * replace it, or the adapter keeps showing the old contents.
     */
    private List<TiKuGrade> gradeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_edition;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_edition);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any actions the base title bar already holds are removed, so the finish text action is
        // the only one.
        mTitleBar.removeAllActions();
        final TitleBar.Action action = new TitleBar.TextAction(getString(R.string.finish)) {
            @Override
            public void performAction(View view) {
                TiKuGrade grade = adapter.getSelectedGrade();
                TiKuEdition edition = adapter.getSelectedEdition();
                // Both a grade and an edition must be selected; otherwise a toast asks for a
                // choice and the activity stays open.
                if (grade == null || edition == null) {
                    CommonUtils.showToast(R.string.please_select_edition);
                    return;
                }
                Intent intent = new Intent();
                // These keys are the ones TiKuChapterFragment reads in onActivityResult; renaming
                // one side makes the fragment receive null and reload without a grade or edition.
                intent.putExtra(ConstantsUtil.BUNDLE_EDITION, edition);
                intent.putExtra(ConstantsUtil.BUNDLE_GRADE, grade);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };

        mTitleBar.addAction(action);
    }

    @Override
    protected void initView(Bundle bundle) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        adapter = new TiKuGradeEditionListAdapter(this, gradeList);
        expandListView.setAdapter(adapter);
        // Passing null hides the list's built-in expand indicator.
        expandListView.setGroupIndicator(null);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pharseId", pharse.getId());
        params.put("subjectId", subject.getId());
        httpClient.post("/TiKu/GradeWithEdition", params, new HttpBaseHandler<List<TiKuGrade>>(this) {
            @Override
            public BaseResult<List<TiKuGrade>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TiKuGrade>>>() {
                });
            }

            @Override
            public void onSuccess(List<TiKuGrade> result, Header[] headers) {
                // The base handler's onSuccess runs first; then the shared list is refilled and
                // the adapter notified so the expandable list redraws with the new grades.
                super.onSuccess(result, headers);
                gradeList.clear();
                gradeList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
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

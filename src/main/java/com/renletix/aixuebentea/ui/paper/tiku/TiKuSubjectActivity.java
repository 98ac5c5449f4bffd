/*
 * Lets the user pick a school phase and then browse its subjects. getData posts to /Tiku/Subject,
 * parses the reply into phases, selects the first one, shows a row for each phase named high,
 * middle or primary school, fills the list with that phase's subjects and saves the phases to
 * PreferenceUtil. Tapping the title toggles the picker and flips its arrow. Tapping a row selects
 * that phase by name, updates the title, hides the picker and refills the list. toCart opens the
 * cart for the current phase and a chosen subject.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.SubjectAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TiKuSubjectActivity extends BaseTitleBarActivity {
    @Bind(R.id.llSchool)
    LinearLayout llSchool;
    @Bind(R.id.llHigh)
    LinearLayout llHigh;
    @Bind(R.id.tvHigh)
    TextView tvHigh;
    @Bind(R.id.llMiddle)
    LinearLayout llMiddle;
    @Bind(R.id.tvMiddle)
    TextView tvMiddle;
    @Bind(R.id.llPrimary)
    LinearLayout llPrimary;
    @Bind(R.id.tvPrimary)
    TextView tvPrimary;
    @Bind(R.id.listView)
    ListView listView;

    private SubjectAdapter adapter;
    /**
     * The adapter holds this same list object, so setSubject clears and refills it in place
     * instead of replacing it.
     */
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * The server reply replaces this list in onSuccess. Until then it is empty, so phase taps
     * select nothing.
     */
    private List<Pharse> pharseList = new ArrayList<>();
    /**
     * The selected phase stays null until data arrives, which is why the title and picker code
     * checks it.
     */
    private Pharse pharse;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TiKuSubjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_subject;
    }

    @Override
    protected String getPageTitle() {
        // The title stays empty because it is set from the selected phase once data loads.
        return "";
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow shows the picker's state: ▲ while it is open and ▼ while it is closed.
                // Before data arrives the picker still toggles, but the title is left as it is.
                if (llSchool.getVisibility() == View.GONE) {
                    if (pharse != null) mTitleBar.setTitle(pharse.getName() + " ▲");
                    llSchool.setVisibility(View.VISIBLE);
                } else {
                    if (pharse != null) mTitleBar.setTitle(pharse.getName() + " ▼");
                    llSchool.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new SubjectAdapter(this, subjectList);
        listView.setAdapter(adapter);
        getData();
    }

    /**
     * pharse is still null here if data has not loaded yet.
     */
    public void toCart(Subject subject) {
        TiKuCartActivity.actionStart(this, pharse, subject);
    }

    /**
     * tvHigh and llHigh share one branch, so tapping either the label or the row selects high
     * school.
     */
    @OnClick({R.id.tvHigh, R.id.llHigh, R.id.llMiddle, R.id.llPrimary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHigh:
            case R.id.llHigh:
                setPharse(getString(R.string.high_school));
                setTitleAndSubject();
                break;

            case R.id.llMiddle:
                setPharse(getString(R.string.middle_school));
                setTitleAndSubject();
                break;

            case R.id.llPrimary:
                setPharse(getString(R.string.primary_school));
                setTitleAndSubject();
                break;
            case R.id.llRight:
                onToHomeClicked();
                break;
        }
    }

    /**
     * With no phase selected this returns early, so the title, picker and list keep their current
     * state.
     */
    private void setTitleAndSubject() {
        if (pharse == null) return;
        mTitleBar.setTitle(pharse.getName() + " ▼");
        llSchool.setVisibility(View.GONE);
        setSubject();
    }

    /**
     * Takes the first phase whose name equals pharseName. If none matches, the previous selection
     * stays, so the caller just refreshes the current phase.
     */
    private void setPharse(String pharseName) {
        for (Pharse pharse : pharseList) {
            if (pharse.getName().equals(pharseName)) {
                this.pharse = pharse;
                break;
            }
        }
    }

    /**
     * Compares by reference, so only the instance held in pharseList fills the list. For a
     * selected phase with 4 subjects, the list ends up holding exactly those 4.
     */
    private void setSubject() {
        subjectList.clear();
        for (Pharse pharse : pharseList) {
            if (pharse == this.pharse) {
                subjectList.addAll(this.pharse.getSubjectList());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        // The request is posted with a null body, and the reply is handled by the HttpBaseHandler
        // callbacks below.
        httpClient.post("/Tiku/Subject", null, new HttpBaseHandler<List<Pharse>>(this) {
            @Override
            public BaseResult<List<Pharse>> getBaseResult(String json) {
                // The TypeReference keeps the generic type, so fastjson builds Pharse objects
                // inside BaseResult rather than plain maps.
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Pharse>>>() {
                });
            }

            @Override
            public void onSuccess(List<Pharse> data, Header[] headers) {
                pharseList = data;
                // An empty reply changes nothing: no row is shown, the title stays blank and
                // nothing is saved.
                if (pharseList.size() > 0) {
                    pharse = pharseList.get(0);
                    setPharseView();
                    setTitleAndSubject();
                    PreferenceUtil.setPharseList(pharseList);
                }
            }
        });
    }

    /**
     * This only ever makes rows visible; a phase with any other name gets no row, and each row
     * stays as the layout set it unless a phase of its name arrives.
     */
    private void setPharseView() {
        for (Pharse pharse : pharseList) {
            if (pharse.getName().equals(getString(R.string.high_school))) {
                llHigh.setVisibility(View.VISIBLE);
            }
            if (pharse.getName().equals(getString(R.string.middle_school))) {
                llMiddle.setVisibility(View.VISIBLE);
            }
            if (pharse.getName().equals(getString(R.string.primary_school))) {
                llPrimary.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on each resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

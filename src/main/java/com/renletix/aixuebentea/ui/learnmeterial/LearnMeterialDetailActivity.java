/*
 * Shows a learning material read-only: the name, subject, grade names and description fill fixed
 * rows, and its items are listed through LearnMeterialDetailAdapter.
 */
package com.renletix.aixuebentea.ui.learnmeterial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.learnmeterial.LearnMeterialDetailAdapter;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebentea.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学案详情
 */
public class LearnMeterialDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.listView)
    ListView listView;


    LearnMeterial learnMeterial;

    List<LearnMeterialItem> itemList = new ArrayList<>();
    LearnMeterialDetailAdapter itemAdapter;

    /**
     * The material travels as a Serializable extra under the same key that initView reads.
     */
    public static void actionStart(Context context, LearnMeterial learnMeterial) {
        Intent intent = new Intent(context, LearnMeterialDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, learnMeterial);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnmeterial_detail;
    }

    @Override
    protected String getPageTitle() {
        // Uses the material's name as the page title, so it needs learnMeterial already read from
        // the extra.
        return learnMeterial.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        learnMeterial = (LearnMeterial) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The adapter is given the material's own item list, not a copy, so it shows exactly what
        // arrived in the intent.
        itemList = learnMeterial.getItemList();
        itemAdapter = new LearnMeterialDetailAdapter(this, itemList);
        listView.setAdapter(itemAdapter);
        if (learnMeterial != null) {
            stvTitle.setRightString(learnMeterial.getName());
            stvSubject.setRightString(learnMeterial.getSubjectName());
            // Shows grade names rather than the comma-joined codes that the edit screen works
            // with.
            stvGrade.setRightString(learnMeterial.getGradeName());
            tvDescribe.setText(learnMeterial.getDescribe());
        }
    }


}

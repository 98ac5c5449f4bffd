/*
 * Shows the question bank for one phase and subject as two tabs, a knowledge point tree and a
 * chapter tree, both given the pharse and subject read from the launching intent. Alongside, it
 * keeps a TiKuConditionDialogData that initBaseData fills with fixed difficulty, paper type and
 * time lists and that getData fills with question types from the server. Tapping the title opens a
 * subject picker whose onSave swaps the pair, refreshes both fragments and refetches types. The
 * filter action opens a condition dialog whose onSave hands the chosen condition to both
 * fragments. pharse and subject must be in the intent, since getData and getPageTitle read them
 * directly.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.FmPagerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.tiku.TiKuConditionSelectDialog;
import com.renletix.aixuebentea.dialog.tiku.TiKuSubjectSelectDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.model.tiku.TiKuConditionDialogData;
import com.renletix.aixuebentea.model.tiku.TiKuConditionItem;
import com.renletix.aixuebentea.model.tiku.TiKuSearchCondition;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 知识点/章节
 */
public class TiKuNodeActivity extends BaseTitleBarActivity implements TiKuSubjectSelectDialog.IOnSaveListener  ,TiKuConditionSelectDialog.IOnSaveListener{
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private FmPagerAdapter pagerAdapter;
    TiKuChapterFragment chapterFragment;
    TiKuPointFragment pointFragment;

    /**
     * Page order for the pager: index 0 is the point fragment and index 1 the chapter fragment,
     * matching titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String[] titles;

    /**
     * 学段
     */
    private Pharse pharse;

    /**
     * 科目
     */
    private Subject subject;

    TiKuSubjectSelectDialog tiKuSubjectSelectDialog;

    /**
     * Built lazily from tiKuSubjectSelectDialogData; a successful getData clears it, so the next
     * filter tap builds it again with the new question type list.
     */
    TiKuConditionSelectDialog tiKuConditionSelectDialog;

    /**
     * 题库数据
     */
    TiKuConditionDialogData tiKuSubjectSelectDialogData;


    /**
     * Both values travel as Serializable extras under the two keys that initView reads back.
     */
    public static void actionStart(Context context, Pharse pharse, Subject subject) {
        Intent intent = new Intent(context, TiKuNodeActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse);
        intent.putExtra(ConstantsUtil.BUNDLE, subject);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiku_node;
    }

    @Override
    protected String getPageTitle() {
        return subject.getName();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject dialog is built on the first tap from the current pharse and
                // subject; later taps show that same instance.
                if (tiKuSubjectSelectDialog == null) {
                    showChooseSubjectDialog();
                } else {
                    tiKuSubjectSelectDialog.show();
                }
            }
        });

        // Earlier actions are cleared first, so the filter text action does not sit beside them.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.question_filter)) {
            @Override
            public void performAction(View view) {
                if (tiKuConditionSelectDialog == null) {
                    // A null dialog means none has been built yet, or getData has since replaced
                    // the question types; either way it is built from the current data object.
                    tiKuConditionSelectDialog = new TiKuConditionSelectDialog(TiKuNodeActivity.this,tiKuSubjectSelectDialogData,TiKuNodeActivity.this);
                }
                tiKuConditionSelectDialog.show();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        pharse = (Pharse) intent.getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE);
        subject = (Subject) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        // The request goes out before initBaseData runs, but its success handler writes into the
        // object initBaseData creates, so that handler depends on the reply arriving after this
        // method returns.
        getData();
        initBaseData();
        loadView();
    }

    private void initBaseData() {
        tiKuSubjectSelectDialogData=new TiKuConditionDialogData();

        // Each default is "0", the id of the leading 全部 item in every list here and in the
        // question type list that getData builds.
        tiKuSubjectSelectDialogData.setQuestionType("0");
        tiKuSubjectSelectDialogData.setDiff("0");
        tiKuSubjectSelectDialogData.setPaperType("0");
        tiKuSubjectSelectDialogData.setTime("0");



        List<TiKuConditionItem> list2=new ArrayList<>();
        list2.add(new TiKuConditionItem(0,"全部"));
        list2.add(new TiKuConditionItem(1,"简单"));
        list2.add(new TiKuConditionItem(2,"一般"));
        list2.add(new TiKuConditionItem(3,"中等"));
        list2.add(new TiKuConditionItem(4,"困难"));
        list2.add(new TiKuConditionItem(5,"特难"));
        tiKuSubjectSelectDialogData.setDiffList(list2);

        // Paper type ids are neither contiguous nor sorted, so id and position differ: index 7
        // holds id 37.
        List<TiKuConditionItem> list3=new ArrayList<>();
        list3.add(new TiKuConditionItem(0,"全部"));
        list3.add(new TiKuConditionItem(32,"模拟题"));
        list3.add(new TiKuConditionItem(34,"期末考试"));
        list3.add(new TiKuConditionItem(35,"期中考试"));
        list3.add(new TiKuConditionItem(36,"月考试卷"));
        list3.add(new TiKuConditionItem(38,"单元测试"));
        list3.add(new TiKuConditionItem(39,"历年真题"));
        list3.add(new TiKuConditionItem(37,"其他"));
        tiKuSubjectSelectDialogData.setPaperTypeList(list3);

        // Ids 1, 2 and 3 label spans of 1, 3 and 5 years, so an id is not the year count; id 3
        // stands for 5 years.
        List<TiKuConditionItem> list4=new ArrayList<>();
        list4.add(new TiKuConditionItem(0,"全部"));
        list4.add(new TiKuConditionItem(1,"近1年"));
        list4.add(new TiKuConditionItem(2,"近3年"));
        list4.add(new TiKuConditionItem(3,"近5年"));
        tiKuSubjectSelectDialogData.setTimeList(list4);



    }

    private void loadView() {
        titles = new String[]{getString(R.string.point_filter), getString(R.string.edition_filter)};
        // One Bundle is shared by both fragments; it holds subject under BUNDLE and pharse under
        // BUNDLE_PHARSE, the keys TiKuPointFragment reads.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, subject);
        bundle.putSerializable(ConstantsUtil.BUNDLE_PHARSE, pharse);
        chapterFragment = new TiKuChapterFragment();
        chapterFragment.setArguments(bundle);
        pointFragment = new TiKuPointFragment();
        pointFragment.setArguments(bundle);
        fragments.add(pointFragment);
        fragments.add(chapterFragment);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Passing false turns off automatic tab refresh when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, false);
        pagerAdapter = new FmPagerAdapter(this.fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Labels are set after the adapter is attached, and titles[i] names fragments.get(i);
        // getTabAt returns null past the last tab, so titles must not outnumber the pages.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    private void showChooseSubjectDialog() {
        // The phase list comes from PreferenceUtil and is passed with the current pharse and
        // subject; this activity is the save listener.
        tiKuSubjectSelectDialog=new TiKuSubjectSelectDialog(this, PreferenceUtil.getPharseList(), pharse, subject, this);
        tiKuSubjectSelectDialog.show();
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

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // Both ids come from the current pair, so a call made from onSave fetches the types for
        // the newly chosen subject.
        requestParams.put("pharseId", pharse.getId());
        requestParams.put("subjectId", subject.getId());
        httpClient.post("/TiKu/QuestionType", requestParams, new HttpBaseHandler<List<TiKuConditionItem>>(this) {
            @Override
            public BaseResult<List<TiKuConditionItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<TiKuConditionItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<TiKuConditionItem> questionTypeList, Header[] headers) {

                // A 全部 item with id 0 goes ahead of the server's types, matching the "0" default;
                // for example, a reply with two types gives a list of three.
                List<TiKuConditionItem> list1=new ArrayList<>();
                list1.add(new TiKuConditionItem(0,"全部"));
                list1.addAll(questionTypeList);
                tiKuSubjectSelectDialogData.setQuestionTypeList(list1);

                // Dropping the dialog makes the next filter tap rebuild it with this list instead
                // of showing the old one.
                if (tiKuConditionSelectDialog!=null){
                    tiKuConditionSelectDialog=null;

                }

            }
        });
    }


    @Override
    public void onSave(Pharse pharse, Subject subject) {
        // Title, fields and both fragments are updated together so that they name the same
        // subject; getData then replaces the question type list.
        mTitleBar.setTitle(subject.getName());
        this.pharse = pharse;
        this.subject = subject;
        chapterFragment.refresh(pharse, subject);
        pointFragment.refresh(pharse, subject);
        getData();
    }

    @Override
    public void onSave(TiKuSearchCondition condition) {
        // Each fragment only stores the condition; TiKuPointFragment applies it on the next node
        // click and does not reload.
        chapterFragment.setCondition(condition);
        pointFragment.setCondition(condition);

    }
}

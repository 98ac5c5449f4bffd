/*
 * Uploads a photo of a question, shows each matching question returned by the server as a numbered
 * tab over a web page, and lets the user send the current one to the add-question screen or take a
 * new photo. actionStart puts the photo path in the intent, and initView reads it, shows the
 * preview and calls searchQuestion. The post callback refills youDaoQuestionList and calls
 * setTabSegment. onClick then reads that list by the pager's current index, which works because
 * pages are added in list order.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.ocr.YouDaoQuestion;
import com.renletix.aixuebentea.model.ocr.YouDaoQuestionResult;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.WebViewFragment;
import com.renletix.aixuebentea.ui.paper.AddTestQuestionActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索试题
 */

public class SearchQuestionActivity extends BaseTitleBarActivity {
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvCollect)
    TextView tvCollect;

    /**
     * Read from the intent in initView; an empty value finishes the screen before any upload.
     */
    private String photoPath;
    /**
     * Its order is the tab and page order, and each successful search replaces its contents.
     */
    private List<YouDaoQuestion> youDaoQuestionList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_question;
    }

    /**
     * The path travels under ConstantsUtil.BUNDLE, the same key initView reads.
     */
    public static void actionStart(Context context, String photoPath) {
        Intent intent = new Intent(context, SearchQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, photoPath);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.scan_search_question);
    }

    @Override
    protected void initView(Bundle bundle) {
        photoPath = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        if (StringUtil.isEmpty(photoPath)) {
            finish();
            return;
        }
        ImageViewUtil.loadImage(this, photoPath, imgPhoto);
        searchQuestion();
    }

    private void setTabSegment() {
        showDialog("加载中...");
        // An empty result hides the question area and the collect button and shows the empty text
        // instead.
        if (youDaoQuestionList.size() == 0) {
            llQuestion.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvCollect.setVisibility(View.GONE);
        } else {
            llQuestion.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            tvCollect.setVisibility(View.VISIBLE);
            FragmentAdapter<WebViewFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());
            int i = 0;
            for (YouDaoQuestion youDaoQuestion : youDaoQuestionList) {
                // Titles are 1-based while pager positions are 0-based: three results give tabs
                // "1", "2", "3" at positions 0, 1, 2.
                i++;
                String title = String.valueOf(i);
                TabSegment.Tab segmentTab = new TabSegment.Tab(title);
                segmentTab.setContentLeft(20);
                mTabSegment.addTab(segmentTab);

                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                // Each page loads the question's display URL, built from the resource root plus
                // the result's id.
                bundle.putSerializable(ConstantsUtil.BUNDLE, AppHttpClient.getResourceRootUrl() + "/tapi/testquestion/showQuestion?id=" + youDaoQuestion.getId());
                bundle.putSerializable(ConstantsUtil.BUNDLE_FLAG, true);
                webViewFragment.setArguments(bundle);

                adapter.addFragment(webViewFragment, title);
            }
            // The adapter is set before the tab bar is linked, so the tabs can follow the pager's
            // pages.
            mContentViewPager.setAdapter(adapter);
            mContentViewPager.setCurrentItem(0, false);
            mTabSegment.setupWithViewPager(mContentViewPager, false);
            mTabSegment.setHasIndicator(false);
            mTabSegment.setMode(TabSegment.MODE_FIXED);
        }
        dismissDialog();
    }

    private void searchQuestion() {
        RequestParams requestParams = new RequestParams();
        try {
            // Attaching the file throws if it does not exist; the method then returns without
            // sending, leaving only the preview on screen.
            requestParams.put("Filedata", new File(photoPath));
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            return;
        }
        httpClient.post("/TestQuestion/SearchQuestion", requestParams, new HttpBaseHandler<YouDaoQuestionResult>(this) {
            @Override
            public BaseResult<YouDaoQuestionResult> getBaseResult(String content) {
                // The response body is parsed into the generic result wrapper typed for this
                // endpoint.
                return JSON.parseObject(content, new TypeReference<BaseResult<YouDaoQuestionResult>>() {
                });
            }

            @Override
            public void onSuccess(YouDaoQuestionResult result, Header[] headers) {
                // The list is cleared first, so a null result or null question list leads to the
                // empty view rather than showing stale entries.
                youDaoQuestionList.clear();
                if (result != null && result.getQuestions() != null) {
                    youDaoQuestionList.addAll(result.getQuestions());
                }
                setTabSegment();
            }
        });
    }

    @OnClick({R.id.tvCollect, R.id.tvScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCollect:
                QuestionItem questionItem = new QuestionItem();
                questionItem.setType(3);
                // The bounds check covers an empty list: position 0 with no results leaves the
                // item without files, but the add screen still opens.
                int index = mContentViewPager.getCurrentItem();
                if (index < youDaoQuestionList.size()) {
                    questionItem.setResultFile(youDaoQuestionList.get(index).getResultFile());
                    questionItem.setQuestionContent(youDaoQuestionList.get(index).getContentFile());
                }
                AddTestQuestionActivity.actionStart(mContext, questionItem, null);
                break;
            case R.id.tvScan:
                // The current screen closes, so a new photo starts a fresh search screen instead
                // of stacking on this one.
                TakeQuestionPhotoActivity.actionStart(this);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with the application on every resume and removed only when it
        // is destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

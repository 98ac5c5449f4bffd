/*
 * Builds a tabbed news screen. Each time the fragment is shown again, it fetches the category tree
 * and rebuilds one tab and page per top-level category, plus a final tab for a student-space web
 * page. getData fills the shared newsCategoryList. initTabSegment then creates a
 * NewsDetailFragment per category, a WebViewFragment for the last page, and a TabView whose clicks
 * move the ViewPager. Tab values are page positions written as strings, which keeps the tabs and
 * the pager in step.
 */
package com.renletix.aixuebentea.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.CusFragmentAdapter;
import com.renletix.aixuebentea.ui.widget.newv.TabView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    TabView tabView;
    /**
     * Replaced wholesale by each successful getData and read by initTabSegment.
     */
    private List<NewsCategory> newsCategoryList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTitleBar();
    }

    protected void initTitleBar() {

        // Clears the title bar's actions, makes it transparent, and removes the left image and its
        // click handler.
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftImageResource(0);
        mTitleBar.setLeftClickListener(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i("NewsFragment", "onHiddenChanged");
        super.onHiddenChanged(hidden);
        // Categories are fetched here, when the fragment becomes visible, rather than in initView.
        if (!hidden) {

            getData();
        }
    }

    private void initTabSegment() {

        // Old tab views are removed and a fresh adapter is built, so repeated loads replace the
        // tabs instead of appending to them.
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        CusFragmentAdapter adapter = new CusFragmentAdapter(getChildFragmentManager());
        int i = 0;
        for (NewsCategory item : newsCategoryList) {
            String category = item.getName();
            item.getTodayNewCount();
            // The tab value is the loop index, which matches the fragment's position in the
            // adapter.
            list.add(new SelectListItem(category, String.valueOf(i), item.getTodayNewCount()));
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle data = new Bundle();
            data.putSerializable(ConstantsUtil.BUNDLE, item);
            fragment.setArguments(data);
            adapter.addFragment(fragment, item.getName());
            i++;
        }

        // After the loop, i equals the number of categories, so the web tab's value is the last
        // pager position; with 3 categories it is "3".
        list.add(new SelectListItem("优秀学生空间", String.valueOf(i)));
        WebViewFragment fragment = new WebViewFragment();
        Bundle data = new Bundle();
        // The URL is the resource root plus the student-space path, with the stored school id as a
        // query parameter.
        data.putSerializable(ConstantsUtil.BUNDLE, AppHttpClient.getResourceRootUrl() + "/portal/studentspacemobile?schoolId=" + PreferenceUtil.getSchoolId());
        data.putSerializable(ConstantsUtil.BUNDLE_FLAG, true);
        fragment.setArguments(data);
        adapter.addFragment(fragment, "优秀学生空间");

        mContentViewPager.setAdapter(adapter);
        // Goes to the first page without animation after each rebuild.
        mContentViewPager.setCurrentItem(0, false);
        tabView = new TabView(getContext(), list, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                // Turns the tab's string value back into the pager position it was built from.
                int position = Integer.parseInt(item.getValue());
                mContentViewPager.setCurrentItem(position);
            }
        });

        llTab.addView(tabView);

    }

    private void getData() {

        // The request is posted with no parameters.
        AppHttpClient.getHttpClient(getActivity()).post("/news/GetCategoryTreeList", null, new HttpBaseHandler<List<NewsCategory>>(getActivity()) {
            @Override
            public BaseResult<List<NewsCategory>> getBaseResult(String baseResponseString) {
                return JSON.parseObject(baseResponseString, new TypeReference<BaseResult<List<NewsCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<NewsCategory> model, Header[] headers) {
                super.onSuccess(model, headers);
                newsCategoryList.clear();
                newsCategoryList.addAll(model);
                // Tabs are rebuilt only for a non-empty list; an empty list shows the empty state
                // and leaves the tab views as they are.
                if (newsCategoryList.size() > 0) {
                    mLlStateful.showContent();
                    initTabSegment();
                } else {

                    mLlStateful.showEmpty();
                }
            }
        });
    }
}

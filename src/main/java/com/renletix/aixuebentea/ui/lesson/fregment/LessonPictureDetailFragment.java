/*
 * Shows one student's picture feedback for a lesson item as a paged list that grows by load-more.
 * initView reads the lesson item and user feedback arguments, wires the adapter and refresh
 * layout, then requests page 1. Each successful response appends its items to
 * lessonQuestionFeedbackList, which backs mAdapter, and advances the page counter. The stateful
 * layout switches between its empty and content views from the list's size, and onFinish hands the
 * refresh layout to finishRefresh.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonPictureFeedbackAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserPictureDetail;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPictureDetailFragment extends BaseFragment {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LessonPictureFeedbackAdapter mAdapter;
    private List<LessonPictureFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances when a response returns items.
     */
    private int page = 1;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_picture_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both arguments must be present; their ids are sent with every page request.
        lessonItem = (LessonItem)getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback =(LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        userName.setText(lessonUserFeedback.getUserName());
        initRefreshLayout();
        getFeedback();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonPictureFeedbackAdapter(getActivity(), lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        // Pull-to-refresh is disabled below and onRefresh does nothing, so new data arrives only
        // through load-more, which requests the current page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFeedback();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    private void getFeedback() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        // Pages hold 10 items. For example, a first page of 10 moves page to 2 and a second of 3
        // moves it to 3. An empty third page leaves page at 3 and shows a toast, so the next
        // load-more asks for page 3 again.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetUserPictureFeedbackList",
                params, new HttpBaseHandler<LessonUserPictureDetail>(getActivity()) {
            @Override
            public BaseResult<LessonUserPictureDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonUserPictureDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserPictureDetail lessonUserPictureDetail, Header[] headers) {
                // Only page 1 replaces the list and scrolls back to the top; later pages are
                // appended below the existing rows.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(lessonUserPictureDetail.getFeedbackList().getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                if (!lessonUserPictureDetail.getFeedbackList().getList().isEmpty()) {
                    page++;
                } else {
                    // The end-of-data toast is skipped when nothing was ever loaded, since the
                    // empty view covers that case.
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Runs the base handler's finish first, then hands the layout to BaseFragment's
                // finishRefresh.
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }
}

/*
 * Shows one student's feedback on a lesson's discussion questions, one question at a time, loading
 * that question's feedback in pages. initView reads the lesson item, the student's feedback record
 * and a one-based starting question number from the arguments, then getData fetches the discussion
 * question list. Its success handler resets paging and calls getFeedback for the current question.
 * getFeedback posts for one page of ten entries. Load-more and the previous and next buttons all
 * re-enter it after changing questionIndex or page. Those two fields are the shared state, and
 * each response is checked against them before it touches the list.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonQuestionFeedbackAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonDiscussDetailFragment extends BaseFragment {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter over lessonQuestionFeedbackList. The list is only ever cleared and refilled in
     * place, and the adapter is then notified.
     */
    private LessonQuestionFeedbackAdapter mAdapter;

    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;

    /**
     * One-based question number taken from the arguments; it is 0 when the key is absent.
     */
    int number;

    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();

    /**
     * Zero-based position in lessonQuestionItemList of the question whose feedback is shown.
     */
    private int questionIndex = 0;
    /**
     * Next page to request for the current question. It starts at 1, is reset to 1 whenever the
     * question changes, and advances only after a non-empty page arrives.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_discuss_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        number = Integer.valueOf(getArguments().getInt(ConstantsUtil.BUNDLE_MARK_ITEM, 0));
        // Converts to a zero-based index, e.g. a starting number of 3 selects the question at
        // index 2.
        questionIndex = number - 1;
        userName.setText(lessonUserFeedback.getUserName());
        // The adapter must exist before getData runs, because its response path ends in
        // getFeedback, which notifies mAdapter.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonQuestionFeedbackAdapter(getActivity(), lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        // Only load-more is wired. Pull-to-refresh is switched off below, so onRefresh stays
        // empty.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFeedback();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        // While a page is loading the content is blocked, so the list can't be scrolled or tapped
        // mid-load.
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }


    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetUserDiscussDetail", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail data, Header[] headers) {
                // A fresh question list restarts paging, so the first feedback request asks for
                // page 1 and clears any old entries.
                page = 1;
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(data.getLessonDiscussList());
                // Both getFeedback and setNextPreStatus read questionIndex against the freshly
                // filled question list.
                getFeedback();
                setNextPreStatus();
            }
        });

    }


    private void getFeedback() {
        // Guards against an empty question list or an index past its end. No request is made, so
        // the refresh layout is finished here.
        if (lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() - 1) {
            finishRefresh(refreshLayout);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", lessonQuestionItemList.get(questionIndex).getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        requestParams.put("pageIndex", page);
        // Each request asks for a fixed ten entries.
        requestParams.put("pageSize", 10);
        // Snapshots of the question and page this request is for, so onSuccess can tell whether
        // the user moved on or another page was loaded while it was in flight.
        final int requestIndex = questionIndex;
        final int requestPage = page;
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetDiscussFeedbackList", requestParams, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(getActivity()) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> data, Header[] headers) {
                // A response for a question or page that is no longer current is dropped.
                if (requestIndex != questionIndex || requestPage != page) {
                    return;
                }
                // The first page replaces the list; later pages append to it.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // After a first page the list jumps back to the top, so a newly chosen
                    // question isn't shown scrolled down.
                    listView.setSelection(0);
                }
                // page only moves on when entries arrived. An empty page leaves it unchanged, so
                // the next load-more asks for the same page again.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    // The toast appears only when earlier pages exist. An empty first page is
                    // shown through the empty state instead.
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // With no entries at all, the stateful layout shows its empty view; otherwise it
                // shows the list.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stopping the indicator here rather than in onSuccess also covers responses that
                // onSuccess discards as stale.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.tvNext, R.id.tvPre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                // Next is ignored at the last question; with 5 questions and index 4, nothing
                // happens.
                if (questionIndex >= lessonQuestionItemList.size() - 1) {
                    return;
                }
                questionIndex = questionIndex + 1;
                // Changing question restarts paging, so the staleness check in getFeedback drops
                // any page still in flight for the old question.
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvPre:
                // Previous is ignored at the first question.
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex = questionIndex - 1;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
        }
    }

    private void setNextPreStatus() {
        // Shows the one-based position over the total followed by a fixed suffix, e.g. index 1 of
        // 5 questions reads 2/5.
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        // Previous is enabled above index 0 and next below the last index. With one question both
        // are disabled, and with an empty list, index 0 still leaves next disabled because 0 is
        // not below -1.
        if (questionIndex > 0) {
            tvPre.setEnabled(true);
        } else {
            tvPre.setEnabled(false);
        }
        if (questionIndex < lessonQuestionItemList.size() - 1) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }
}

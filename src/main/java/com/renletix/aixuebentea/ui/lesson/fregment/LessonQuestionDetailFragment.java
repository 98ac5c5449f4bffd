/*
 * Shows one student's answers to the questions of a lesson item, one question at a time, with a
 * paged list of that student's feedback for the current question. initView reads the lesson item,
 * the student and the starting question number from the arguments, then getData fetches the
 * question list. Its success handler resets paging and calls getFeedback for the selected
 * question. Previous and next clicks move questionIndex and reload page one, and reaching the
 * bottom of the list loads the next page. All three paths share questionIndex and page, and
 * feedback replies are checked against them before use.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionDetail;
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

public class LessonQuestionDetailFragment extends BaseFragment {
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * Backing list shared with mAdapter. It is only cleared and appended in place, so the adapter
     * sees the changes after notifyDataSetChanged.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * Zero-based index into lessonQuestionItemList of the question being shown. For example,
     * number 3 gives index 2.
     */
    private int questionIndex = 0;
    /**
     * One-based question number taken from the arguments; it is 0 when the key is missing.
     */
    int number;
    /**
     * Next feedback page to request. It starts at 1 and advances only after a non-empty page
     * arrives. It is reset to 1 whenever the question changes or the question list reloads.
     */
    private int page = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must carry both the lesson item and the user feedback under these keys;
        // the lines below use them without checks.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        number = getArguments().getInt(ConstantsUtil.BUNDLE_MARK_ITEM, 0);
        // Converts the one-based number to a list index, so number 1 selects the first question.
        questionIndex = number - 1;
        userName.setText(lessonUserFeedback.getUserName());
        initRefreshLayout();
        // initRefreshLayout must run before getData, because the feedback reply handler notifies
        // mAdapter and stops refreshLayout.
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonQuestionFeedbackAdapter(this.getActivity(), lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        // Only load-more is active, because refresh is disabled below. Reaching the end calls
        // getFeedback with whatever page is current.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFeedback();
            }
        });

        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the content are blocked while a refresh or a load-more is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Requests the student's question list for this lesson item. On success it replaces
     * lessonQuestionItemList, resets paging and loads feedback for the current questionIndex.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        AppHttpClient.getHttpClient(this.getActivity()).post("/lesson/GetUserQuestionDetail", params, new HttpBaseHandler<LessonQuestionDetail>(this.getActivity()) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
                // page is reset before getFeedback so the first request after a reload asks for
                // page 1, and the reply handler clears the old feedback.
                page = 1;
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(lessonQuestionDetail.getLessonQuestionList());
                getFeedback();
                // Updates the counter and the buttons from the new list size. For example, index 0
                // with 5 questions shows 1/5 with previous disabled and next enabled.
                setNextPreStatus();
            }
        });
    }

    /**
     * Posts a request for one page of 10 feedback entries on the current question. This method
     * never changes page itself; only the success handler advances it.
     */
    private void getFeedback() {
        // With no questions, or an index past the end, nothing is requested, but the load-more
        // indicator is still stopped so it does not keep spinning.
        if (lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() - 1) {
            finishRefresh(refreshLayout);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The question index and page at send time are captured so the reply can be matched
        // against the state when it arrives.
        final int requestIndex = questionIndex;
        final int requestPage = page;
        AppHttpClient.getHttpClient(this.getActivity()).post("/lesson/GetQuestionFeedbackList", params,
                new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this.getActivity()) {
                    @Override
                    public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(PageList<LessonQuestionFeedback> pageList, Header[] headers) {
                        // A response for a question or page that is no longer current is dropped.
                        if (requestIndex != questionIndex || requestPage != page) {
                            return;
                        }
                        // A first page replaces the list; later pages are appended to it.
                        if (page == 1) {
                            lessonQuestionFeedbackList.clear();
                        }
                        lessonQuestionFeedbackList.addAll(pageList.getList());
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            // Scrolls back to the top after a first page so the new question's
                            // feedback starts at its first entry.
                            listView.setSelection(0);
                        }
                        // An empty page leaves page unchanged, so another load-more asks for the
                        // same page again. For example, page 1 returns 10 entries (page becomes
                        // 2), page 2 returns 4 (page becomes 3), and page 3 returns none: the
                        // toast shows and page stays 3. The toast is skipped when no feedback was
                        // ever shown.
                        if (!pageList.getList().isEmpty()) {
                            page++;
                        } else {
                            if (!lessonQuestionFeedbackList.isEmpty()) {
                                CommonUtils.showToast("数据加载完毕");
                            }
                        }
                        // When the question has no feedback at all, the stateful layout switches
                        // to its empty view.
                        if (lessonQuestionFeedbackList.size() == 0) {
                            mLlStateful.showEmpty();
                        } else {
                            mLlStateful.showContent();
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(refreshLayout);
                    }
                });
    }


    /**
     * Each bounds check keeps questionIndex within 0 to size-1. page is then reset to 1 before
     * getFeedback, so the new question starts from its first page and a pending reply for the old
     * question no longer matches.
     */
    @OnClick({R.id.tvNext, R.id.tvPre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // With 5 questions the last index is 4, so next does nothing there.
                if (questionIndex >= lessonQuestionItemList.size() - 1) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvPre:
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
        }
    }

    /**
     * Sets the counter text to the position over the total, and enables each button only when a
     * move that way stays in range. An empty list with index 0 gives 1/0 with both buttons
     * disabled.
     */
    private void setNextPreStatus() {
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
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

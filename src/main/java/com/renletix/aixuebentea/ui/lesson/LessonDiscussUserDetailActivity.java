/*
 * Shows one student's discussion answers for a lesson item, one discussion question at a time,
 * with paged feedback listed below it. initView reads the LessonItem and LessonUserFeedback extras
 * and wires the list and the load-more footer. getData then fetches the questions and the tag
 * state, and getFeedback pages each question's feedback 10 items at a time. questionIndex and page
 * are shared by the navigation clicks, load-more and the response handlers. Prev/next reset page
 * to 1 before reloading, and a response whose index or page no longer matches is dropped. The tag
 * button toggles a server-side mark and sends a broadcast through
 * LessonFeedbackListRefreshReceiver.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生讨论详情
 */
public class LessonDiscussUserDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvQuestionContent)
    WebView tvQuestionContent;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.imgTag)
    ImageView imgTag;
    /**
     * Set in initView from the intent extras; every request and the page title read it.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * 讨论列表
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * 反馈列表
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * Position in lessonQuestionItemList of the question on screen; onClick keeps it between 0 and
     * size-1, but it stays 0 when the list is empty.
     */
    private int questionIndex = 0;
    /**
     * Next feedback page to request; a value of 1 makes the response replace the list instead of
     * appending, and it only advances after a non-empty page.
     */
    private int page = 1;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * initView reads both objects back with getSerializableExtra under these same keys.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonDiscussUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads lessonUserFeedback, so it depends on initView having set that field.
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_discuss_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        // tvName shows the lesson item's name; the student's name appears only in the title.
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The adapter must exist before getData, because its success path calls getFeedback, which
        // notifies mAdapter.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        // The adapter holds the same list instance that getFeedback clears and refills, so
        // notifyDataSetChanged alone updates the rows.
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page held in page, which is the next unseen page once earlier pages
                // have loaded.
                getFeedback();
            }
        });
        // Pull-to-refresh is disabled, so only the load-more footer is active, and content is
        // blocked while a load runs.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 获取问题列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GetUserDiscussDetail", params, new HttpBaseHandler<LessonDiscussDetail>(this) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail result, Header[] headers) {
                // Starting again at page 1 makes the first feedback response replace whatever list
                // is shown.
                page = 1;
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(result.getLessonDiscussList());
                setTagStatus(result.isTag());
                // Loads feedback for questionIndex, which is still 0 when getData runs from
                // initView.
                getFeedback();
                // Reads the item at questionIndex when it exists, otherwise loads an empty page.
                setNextPreStatus();
            }
        });
    }

    /**
     * 获取反馈列表
     */
    private void getFeedback() {
        // Nothing to load when there are no questions or the index is past the end, and the
        // load-more footer is closed. This covers load-more being pulled before getData has
        // returned.
        if (lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() - 1) {
            // finishRefresh comes from the base activity; calling it here closes a footer that
            // load-more may have opened.
            finishRefresh(refreshLayout);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonDiscussId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("userId", lessonUserFeedback.getUserId());
        // Pages of 10, e.g. page 3 asks for items 21–30 of this question's feedback.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // These snapshots let the response check whether it still matches what is on screen.
        final int requestPage = page;
        final int requestIndex = questionIndex;
        httpClient.post("/lesson/GetDiscussFeedbackList", params, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> results, Header[] headers) {
                // Example: page 2 of question 0 is in flight and the user taps next (index 1, page
                // 1); the late (0, 2) response fails this check and is dropped, while onFinish
                // still closes the footer.
                if (requestIndex != questionIndex || requestPage != page) {
                    return;
                }

                if (requestPage == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(results.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    // Scrolling to the top only on a first page keeps appended pages from jumping
                    // the list.
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again; the toast appears only if some feedback is already listed.
                if (!results.getList().isEmpty()) {
                    page++;
                } else if (!lessonQuestionFeedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view shows only when this question has no feedback at all.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the load-more footer once the handler finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity and removeActivity are base-class calls, paired across onResume and
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.tvNext, R.id.tvPre, R.id.tvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvNext:
                // Stops at the last question; with an empty list size-1 is -1, so index 0 also
                // returns here.
                if (questionIndex >= lessonQuestionItemList.size() - 1) {
                    return;
                }
                questionIndex++;
                // The new question's feedback restarts at page 1, and setNextPreStatus runs first
                // so its text shows before the request returns.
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
            case R.id.tvTag:
                changeTag();
                break;
        }
    }

    /**
     * 设置上一题，下一题状态
     */
    private void setNextPreStatus() {
        // Shows a 1-based position, e.g. index 2 of 5 questions gives "3/5" plus a suffix; an
        // empty list shows "1/0".
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        // The {SERVER_PATH} placeholder is replaced with the resource root URL so resource paths
        // in the HTML resolve; the text falls back to "" when the index is out of range or the
        // content is empty.
        String questions = questionIndex < lessonQuestionItemList.size() && StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent()) ?
                lessonQuestionItemList.get(questionIndex).getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()) : "";
        // Loaded with a null base URL, so links in the content must already be absolute after the
        // replacement.
        tvQuestionContent.loadDataWithBaseURL(null, questions, "text/html", "UTF-8", null);
        // Example: with 3 questions, index 0 disables prev and index 2 disables next; a single
        // question disables both.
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

    /**
     * 调整标记状态
     */
    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        // The server toggles this student's mark on the item and returns the new state.
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                // The UI follows the value the server returns rather than flipping its own state.
                setTagStatus(result);
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonDiscussUserDetailActivity.this);
            }
        });
    }

    /**
     * 设置标记状态
     */
    private void setTagStatus(boolean isTag) {
        // A tagged student gets the visible icon and the un-tag label; untagged hides the icon and
        // offers tagging.
        if (isTag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        } else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}

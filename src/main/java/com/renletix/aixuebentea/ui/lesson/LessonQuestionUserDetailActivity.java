/*
 * Shows one user's answers to the questions of a single lesson item, one question at a time,
 * together with a paged list of that user's feedback for the current question. initView reads the
 * lesson item and user from the launching intent, then getData loads the question list and the tag
 * state. getFeedback then fills lessonQuestionFeedbackList page by page for the question at
 * questionIndex, and the adapter shows that list. Pre and Next move questionIndex, reset page to 1
 * and fetch again, while Tag toggles the mark on the server. Each feedback response is checked
 * against the questionIndex and page captured when its request was sent.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionDetail;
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

public class LessonQuestionUserDetailActivity extends BaseTitleBarActivity {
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
     * Set from the intent in initView and used without null checks in the title and in every
     * request.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private LessonQuestionFeedbackAdapter mAdapter;
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged, and it must never be reassigned.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * Zero-based position in lessonQuestionItemList; onClick keeps it between 0 and size - 1.
     */
    private int questionIndex = 0;
    /**
     * The next feedback page to request. It moves forward only after a page that is not empty, so
     * after an empty page the next load-more asks for the same page again.
     */
    private int page = 1;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Both objects are read back with getSerializableExtra, so they must be Serializable.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonQuestionUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Produces a title such as "UserName - ItemName".
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_question_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The adapter has to exist before getData, because the feedback callback calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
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
        // Blocking the content during load keeps the list from being touched while it is being
        // cleared and refilled.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GetUserQuestionDetail", params, new HttpBaseHandler<LessonQuestionDetail>(this) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<LessonQuestionDetail>>() {

                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail lessonQuestionDetail, Header[] headers) {
                // The question list is replaced, but questionIndex is not reset here.
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(lessonQuestionDetail.getLessonQuestionList());
                setTagStatus(lessonQuestionDetail.isTag());
                // Setting page to 1 makes the callback clear the old feedback before it adds the
                // new entries.
                page = 1;
                getFeedback();
                // This reads lessonQuestionItemList.get(questionIndex), so it runs only when the
                // server returned at least one question.
                if (!lessonQuestionItemList.isEmpty()) {
                    setNextPreStatus();
                }
            }
        });
    }

    /**
     * Fetches one page of 10 feedback entries for the question at questionIndex. It sends no
     * request while the question list is empty or the index is past its end, and then closes the
     * load-more footer. A response for another page or question than the current one is ignored.
     */
    private void getFeedback() {
        if (lessonQuestionItemList.size() == 0
                || questionIndex > lessonQuestionItemList.size() - 1) {
            finishRefresh(refreshLayout);
            return;
        }
        // The values are captured so the callback can tell whether the user moved on while the
        // request was running.
        final int requestPage = page;
        final int requestIndex = questionIndex;
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/lesson/GetQuestionFeedbackList", params, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> lessonQuestionFeedbackPageList, Header[] headers) {
                // For example, the user taps Next while page 1 of question 0 is loading:
                // questionIndex becomes 1, and that response is dropped.
                if (requestIndex != questionIndex || requestPage != page) {
                    return;
                }
                if (requestPage == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(lessonQuestionFeedbackPageList.getList());
                mAdapter.notifyDataSetChanged();
                if (requestPage == 1) {
                    // After switching questions, the list jumps back to the top.
                    listView.setSelection(0);
                }
                // For example, page 2 returns 10 entries, so page becomes 3. If page 3 then
                // returns none, page stays 3 and the completion toast is shown, as long as some
                // feedback is already listed.
                if (!lessonQuestionFeedbackPageList.getList().isEmpty()) {
                    page++;
                } else {
                    if(!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is shown only when the current question has no feedback at all.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {

                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, including stale responses, so the
                // load-more footer is always closed.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.tvPre, R.id.tvNext, R.id.tvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                // The button is also disabled at the first question, but this check keeps the
                // index in range regardless.
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                // With an empty question list, size - 1 is -1, so index 0 returns here without
                // fetching.
                if (questionIndex >= lessonQuestionItemList.size() - 1) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvTag:
                changeTag();
                break;
        }
    }

    private void setNextPreStatus() {
        // For example, index 2 of 5 questions shows "3/5题".
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        // The {SERVER_PATH} placeholder becomes the resource root URL so that resource paths in
        // the HTML load. Null or empty content loads a blank page.
        String html = StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent())
                ? lessonQuestionItemList.get(questionIndex).getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()) : "";
        tvQuestionContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // Each button is enabled only when there is a question in its direction, which matches the
        // bounds checked in onClick.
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
     * The server flips the tag for this user and lesson item and returns the new state, so the
     * view follows the server instead of negating locally.
     */
    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<Boolean>>() {

                });
            }

            @Override
            public void onSuccess(Boolean tag, Header[] headers) {
                setTagStatus(tag);
                // Tells the feedback list screen to reload so that it shows the changed tag.
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonQuestionUserDetailActivity.this);
            }
        });
    }

    private void setTagStatus(boolean tag){
        // While tagged, the marker image is shown and the button offers to remove the tag;
        // otherwise the image is hidden and the button offers to add it.
        if(tag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        }else{
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}

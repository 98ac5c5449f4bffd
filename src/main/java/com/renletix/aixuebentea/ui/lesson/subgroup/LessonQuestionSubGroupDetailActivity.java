/*
 * Shows one question of a lesson item at a time for one sub group, with that group's feedback on
 * the question listed below it, and lets the user step between questions and toggle a tag.
 * actionStart passes the lesson item and the user feedback record as extras. initView reads them
 * back, builds the list and its load-more hook, then getData fetches the question list and the tag
 * state. A successful getData triggers getFeedback for the question at questionIndex. The previous
 * and next buttons move questionIndex, redraw the question with setNextPreStatus and fetch its
 * feedback again. The tag button posts a toggle, shows the returned state and sends a broadcast so
 * a sub-group feedback list elsewhere reloads.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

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
import com.renletix.aixuebentea.adapter.lesson.LessonQuestionSubGroupFeedbackAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonSubGroupFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonQuestionSubGroupDetailActivity extends BaseTitleBarActivity {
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
     * Both objects come from the launching intent in initView. getPageTitle and every request
     * dereference them, so they must be set before either runs.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Replaced as a whole on each successful getData; questionIndex is a zero-based position into
     * it.
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled rather than
     * reassigned, and notifyDataSetChanged makes the list show the new contents.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * Zero-based; setNextPreStatus shows it one higher to the user.
     */
    private int questionIndex = 0;
    private LessonQuestionSubGroupFeedbackAdapter mAdapter;
    private int page = 1;
    private FragmentManager fm;

    /**
     * Both objects travel as serializable extras under the two keys that initView reads back.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonQuestionSubGroupDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_question_sub_group_detail;
    }

    /**
     * For example, sub group "A" in group "G" on item "Lesson 1" gives the title "A(G) - Lesson
     * 1".
     */
    @Override
    protected String getPageTitle() {
        return lessonUserFeedback.getSubGroupName() + "(" + lessonUserFeedback.getGroupName() + ") - " + lessonItem.getName();
    }

    /**
     * The extras are read before any view text is set. initRefreshLayout runs before getData, so
     * the adapter already exists when the first feedback response arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        fm = getSupportFragmentManager();
        Intent intent = getIntent();
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        initRefreshLayout();
        getData();
    }

    /**
     * Pull-to-refresh is turned off below, so load more is the only gesture that fires, and it
     * reloads the current question's feedback.
     */
    private void initRefreshLayout() {
        mAdapter = new LessonQuestionSubGroupFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because setEnableRefresh(false) keeps this callback from being used.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the current question's full feedback list again, which replaces the
                // shown items instead of appending to them.
                getFeedback();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Requests the questions of this lesson item for this sub group, along with whether the sub
     * group is currently tagged.
     */
    private void getData() {
        final RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("subGroupId", lessonUserFeedback.getSubGroupId());
        httpClient.post("/lesson/GetSubGroupQuestionDetail", params, new HttpBaseHandler<LessonQuestionDetail>(this) {
            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonQuestionDetail>>() {});
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                // questionIndex is not reset here, so a reload keeps the current position when the
                // new list is still long enough.
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(result.getLessonQuestionList());
                setTagStatus(result.isTag());
                page = 1;
                // getFeedback checks on its own whether the list is empty or the index is past its
                // end, so it is safe to call before the check below.
                getFeedback();
                // setNextPreStatus reads the item at questionIndex, so it runs only when at least
                // one question exists.
                if (!lessonQuestionItemList.isEmpty()) {
                    setNextPreStatus();
                }
            }
        });
    }

    private void getFeedback() {
        // With an empty list, or an index past the end (for example index 3 with a 3-item list),
        // no request is sent.
        if (lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() - 1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("subGroupId", lessonUserFeedback.getSubGroupId());
        httpClient.post("/lesson/GetQuestionSubGroupFeedbackList", params, new HttpBaseHandler<List<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<List<LessonQuestionFeedback>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<LessonQuestionFeedback>>>() {});
            }

            @Override
            public void onSuccess(List<LessonQuestionFeedback> feedbackList, Header[] headers) {
                // page is set to 1 just above the check, so the branch below runs on every success
                // and the list scrolls back to the top.
                page = 1;
                lessonQuestionFeedbackList.clear();
                lessonQuestionFeedbackList.addAll(feedbackList);
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                if (!feedbackList.isEmpty()) {
                    page ++;
                } else {
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Shows the stateful layout's empty view when the question has no feedback, and
                // the list otherwise.
                if (lessonQuestionFeedbackList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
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

    /**
     * A single handler serves the three ids that the ViewBinder wires up, and it branches on the
     * clicked view's id.
     */
    @OnClick(value = {R.id.tvPre, R.id.tvNext, R.id.tvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                // Keeps questionIndex at 0 or above; the page and the buttons are redrawn before
                // the new question's feedback is fetched.
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                // Keeps questionIndex at size-1 or below. With 5 questions, Next at index 4 does
                // nothing. With an empty list the bound is -1, so Next returns at once.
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
        // For example, index 2 in a list of 5 shows "3/5题".
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        // The {SERVER_PATH} placeholder in the HTML is swapped for the resource root URL so
        // embedded resource paths point at the server; null or empty content loads a blank page.
        String  content = StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent())?
                lessonQuestionItemList.get(questionIndex).getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()):"";
        tvQuestionContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // The enabled states match the bounds checked in onClick: Previous is on only after the
        // first question and Next only before the last.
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
     * The server flips this sub group's tag on the lesson item and returns the new state, which is
     * shown rather than inverted locally.
     */
    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("subGroupId", lessonUserFeedback.getSubGroupId());
        httpClient.post("/lesson/ChangeSubGroupTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Boolean>>() {});
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                setTagStatus(result);
                // The broadcast is sent only after success, so the other list reloads only when
                // the tag really changed.
                LessonSubGroupFeedbackListRefreshReceiver.sendBroadcast(LessonQuestionSubGroupDetailActivity.this);
            }
        });
    }

    /**
     * When tagged, the tag icon is shown and the button offers un-tagging; when untagged, the icon
     * is hidden and the button offers tagging.
     */
    private void setTagStatus(boolean isTag) {
        if (isTag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        } else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}

/*
 * Shows one sub-group's discussion of a lesson item, one question at a time, with that sub-group's
 * feedback for the selected question. initView reads the lesson item and feedback models from the
 * intent, wires the list adapter and load-more, then getData fetches the question list and tag
 * state. The question list and questionIndex are shared: getFeedback requests feedback for the
 * current index, setNextPreStatus renders that question and the Pre/Next buttons, and onClick
 * moves the index and re-runs both. Tapping tvTag posts a tag change and broadcasts so other
 * screens can refresh.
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
import com.renletix.aixuebentea.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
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

public class LessonDiscussSubGroupDetailActivity extends BaseTitleBarActivity {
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
     * Filled only by getData; questionIndex picks the entry whose content is shown and whose id is
     * sent for feedback.
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initRefreshLayout, so it is changed in
     * place and followed by notifyDataSetChanged; assigning a new list here would detach it from
     * the adapter.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * Zero-based; the onClick guards keep it within 0..size-1, and getData does not reset it.
     */
    private int questionIndex = 0;
    /**
     * Reset to 1 whenever the detail or a question is reloaded, and raised by one after a
     * non-empty feedback response.
     */
    private int page = 1;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;

    private LessonQuestionSubGroupFeedbackAdapter mAdapter;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Both models go in as extras that initView reads back under the same keys with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback){
        Intent intent = new Intent(context, LessonDiscussSubGroupDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_discuss_sub_group_detail;
    }

    @Override
    protected String getPageTitle() {
        // Example: sub-group "G1", group "Class 2", item "Quiz" gives "G1(Class 2) - Quiz"; it
        // reads the two fields that initView fills.
        return lessonUserFeedback.getSubGroupName() + "(" + lessonUserFeedback.getGroupName() + ")" + " - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras are required: a missing one leaves the field null and the setText calls
        // below throw.
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The adapter must exist before getData, since the feedback success callback calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonQuestionSubGroupFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        // Only pull-up is used: it re-requests feedback for the current question, and pull-down
        // refresh is switched off below, which is why onRefresh does nothing.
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
        // Content ignores touches while the header or footer animation runs, so the list cannot be
        // tapped mid-load.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);

    }

    private void getData(){
        RequestParams rp = new RequestParams();
        rp.put("lessonId", lessonItem.getLessonId());
        rp.put("lessonItemId", lessonItem.getId());
        rp.put("subGroupId", lessonUserFeedback.getSubGroupId());
        // Sends lesson, item and sub-group ids; on success the question list is replaced wholesale
        // before feedback is loaded for the current index.
        httpClient.post("/lesson/GetSubGroupDiscussDetail", rp, new HttpBaseHandler<LessonDiscussDetail>(this) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(final String content) {
                // The TypeReference keeps the generic argument so fastjson builds a
                // LessonDiscussDetail inside BaseResult rather than a plain map.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail lessonDiscussDetail, Header[] headers) {
                page = 1;
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(lessonDiscussDetail.getLessonDiscussList());
                setTagStatus(lessonDiscussDetail.isTag());
                // getFeedback only starts an asynchronous request, so setNextPreStatus renders the
                // question header straight away without waiting for feedback.
                getFeedback();
                setNextPreStatus();
            }
        });
    }

    private void getFeedback(){
        // With no questions there is no discussion id to send, so only the load-more spinner is
        // stopped.
        if(lessonQuestionItemList.size() == 0){
            finishRefresh(refreshLayout);
            return;
        }
        // Example: questionIndex 3 after a reload returned only 2 questions; 3 > 1, so no request
        // is made.
        if (questionIndex > (lessonQuestionItemList.size() - 1)){
            finishRefresh(refreshLayout);
            return;
        }

        RequestParams rp = new RequestParams();
        rp.put("lessonItemId", lessonItem.getId());
        rp.put("lessonDiscussId", lessonQuestionItemList.get(questionIndex).getId());
        rp.put("subGroupId", lessonUserFeedback.getSubGroupId());
        httpClient.post("/lesson/GetSubGroupDiscussFeedbackList", rp, new HttpBaseHandler<List<LessonQuestionFeedback>>(LessonDiscussSubGroupDetailActivity.this) {
            @Override
            public BaseResult<List<LessonQuestionFeedback>> getBaseResult(final String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonQuestionFeedback> lessonQuestionFeedbacks, Header[] headers) {
                // Each response replaces the whole list rather than appending, so load-more
                // fetches the current question's full list again.
                lessonQuestionFeedbackList.clear();
                page = 1;
                lessonQuestionFeedbackList.addAll(lessonQuestionFeedbacks);
                mAdapter.notifyDataSetChanged();
                if(page == 1){
                    listView.setSelection(0);
                }
                if(!lessonQuestionFeedbacks.isEmpty()){
                    page++;
                }else if(!lessonQuestionFeedbackList.isEmpty()){
                    CommonUtils.showToast("数据加载完毕");
                }
                // Switches the stateful container between its empty view and the feedback list
                // based on the list just loaded.
                if(lessonQuestionFeedbackList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows success or failure alike, so the load-more footer is always
                // stopped here.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed only on destroy, so the pair stays balanced
        // across the activity's life.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.tvPre, R.id.tvNext, R.id.tvTag})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvPre:
                // Example: at index 0 the tap is ignored, matching tvPre being disabled there by
                // setNextPreStatus.
                if(questionIndex <= 0) return;
                questionIndex--;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;

            case R.id.tvNext:
                // Example: with 5 questions at index 4, 4 >= 4 returns; with an empty list, 0 >=
                // -1 also returns.
                if(questionIndex >= (lessonQuestionItemList.size() - 1)) return;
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

    private void setNextPreStatus(){
        // Example: index 2 of 5 questions shows "3/5题"; an empty list shows "1/0题".
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        // the list can be empty when the discussion has no questions
        String content = questionIndex < lessonQuestionItemList.size() && StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent())?lessonQuestionItemList.get(questionIndex)
                .getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()):"";
        // The question body is HTML whose {SERVER_PATH} markers were replaced above with the
        // resource root URL; it is loaded with no base URL.
        tvQuestionContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8",null);
        // Enabled states mirror the guards in onClick, so a disabled button and an ignored tap
        // agree.
        if(questionIndex > 0){
            tvPre.setEnabled(true);
        }else{
            tvPre.setEnabled(false);
        }
        if(questionIndex < (lessonQuestionItemList.size() - 1)){
            tvNext.setEnabled(true);
        }else{
            tvNext.setEnabled(false);
        }
    }

    private void changeTag(){
        RequestParams rp = new RequestParams();
        rp.put("lessonItemId", lessonItem.getId());
        rp.put("SubGroupId", lessonUserFeedback.getSubGroupId());
        // Sends item and sub-group ids; the server's Boolean reply becomes the new tag state.
        httpClient.post("/lesson/ChangeSubGroupTag", rp, new HttpBaseHandler<Boolean>(LessonDiscussSubGroupDetailActivity.this) {
            @Override
            public BaseResult<Boolean> getBaseResult(final String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean b, Header[] headers) {
                // The returned value is applied instead of flipping the local state, so the screen
                // follows the server even if the tag was changed elsewhere.
                setTagStatus(b);
                // Listeners of LessonSubGroupFeedbackListRefreshReceiver are told to reload after
                // the tag changes.
                LessonSubGroupFeedbackListRefreshReceiver.sendBroadcast(LessonDiscussSubGroupDetailActivity.this);
            }
        });
    }

    private void setTagStatus(boolean isTag){
        // True shows the tag icon and labels the button for un-tagging; false uses GONE, so the
        // icon takes no space, and labels it for tagging.
        if(isTag){
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        }else{
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}

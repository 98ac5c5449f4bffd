/*
 * Shows one student's picture feedback for one lesson item as a paged list and lets the teacher
 * toggle that student's tag. actionStart packs the lesson item and user feedback into the intent,
 * and initView reads them back, fills the header, sets up the list and loads the first page. Each
 * load posts the lesson, item, user and page index, then replaces or appends rows in a list the
 * adapter shares. The tag state is set from both the list response and the change-tag response. A
 * successful toggle broadcasts so that list screens reload.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.lesson.LessonPictureFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserPictureDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPictureUserDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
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

    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private LessonPictureFeedbackAdapter mAdapter;
    /**
     * This is the same list instance handed to mAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<LessonPictureFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * This is the 1-based index of the next page to request. It advances only after a non-empty
     * page arrives, so an empty reply makes the next load-more ask for the same page again.
     */
    private int page = 1;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Both objects travel as Serializable extras under the keys initView reads back.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonPictureUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Builds the title from the user name and item name joined by " - ", using the objects
        // read from the intent in initView.
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The adapter has to exist before getFeedback runs, because its success callback calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();
        getFeedback();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonPictureFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);

        // onRefresh does nothing and refresh is switched off below, so load-more is the only
        // gesture that fetches data.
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
        // Content is disabled while a refresh or load runs, so the list cannot be scrolled or
        // tapped while rows are being replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 获取图片反馈
     */
    private void getFeedback() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        params.put("pageIndex", page);
        // Each request asks for a fixed page size of 10.
        params.put("pageSize", 10);
        httpClient.post("/lesson/GetUserPictureFeedbackList", params, new HttpBaseHandler<LessonUserPictureDetail>(this){

            @Override
            public BaseResult<LessonUserPictureDetail> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonUserPictureDetail>>(){});
            }

            @Override
            public void onSuccess(LessonUserPictureDetail lessonUserPictureDetail, Header[] headers) {
                // The first page replaces the list instead of appending to it.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                // If page 1 returns 10 rows, the list holds 10 and page becomes 2. If page 2 then
                // returns 3 rows, the list holds 13 and page becomes 3. If page 3 returns none,
                // page stays 3 and the toast shows.
                lessonQuestionFeedbackList.addAll(lessonUserPictureDetail.getFeedbackList().getList());
                mAdapter.notifyDataSetChanged();
                //设置标记状态
                setTagStatus(lessonUserPictureDetail.isTag());

                if(page == 1) {
                    listView.setSelection(0);
                }
                if(!lessonUserPictureDetail.getFeedbackList().getList().isEmpty()) {
                    page ++;
                } else {
                    // The toast appears only when rows are already shown, so an empty first load
                    // shows just the empty state.
                    if(!lessonQuestionFeedbackList.isEmpty()) {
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
                super.onFinish();
                // Stopping the indicator here rather than in onSuccess ends the load-more
                // animation for any outcome that reaches onFinish.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered on every resume and removed once, in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_picture_user_detail;
    }

    @OnClick(R.id.tvTag)
    public void onClick(View view) {
        // The id check keeps other views from reaching changeTag if this handler is attached to
        // them.
        if (view.getId() == R.id.tvTag) {
            changeTag();
        }
    }

    /**
     * 更改标记
     */
    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        // The same user id is sent here under the name stuId, where the list request uses userId.
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this){

            @Override
            public BaseResult<Boolean> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<Boolean>>(){});
            }

            @Override
            public void onSuccess(Boolean tag, Header[] headers) {
                // The returned Boolean is applied as the current tag state, not by flipping the
                // displayed state locally.
                setTagStatus(tag);
                // Other screens are told to reload their feedback lists, since the tag change
                // affects them too.
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonPictureUserDetailActivity.this);
            }
        });
    }

    /**
     * 设置标记状态
     *
     * @param isTag 是否标记
     */
    private void setTagStatus(boolean isTag) {
        // When tagged, the marker image shows and the text offers un-tagging. Otherwise the image
        // is GONE, taking no layout space, and the text offers tagging.
        if (isTag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        } else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}

/*
 * Shows the picture feedback of one sub group for one lesson item, and lets the user toggle that
 * sub group's tag. actionStart packs the lesson item and the sub-group feedback record into the
 * intent, and initView reads them back before it fills the header and loads the list. getFeedback
 * posts the lesson, item and sub-group ids and replaces the shared list with the server's feedback
 * list, then updates the tag controls and the empty or content state. Tapping the tag posts a
 * toggle, shows the state the server returns and broadcasts so other feedback lists refresh.
 */
package com.renletix.aixuebentea.ui.lesson.subgroup;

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
import com.renletix.aixuebentea.adapter.lesson.LessonPictureSubGroupFeedbackAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.model.lesson.LessonSubGroupPictureDetail;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonSubGroupFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程管理子分组图片详情页面
 */

public class LessonPictureSubGroupDetailActivity extends BaseTitleBarActivity {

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

    /**
     * The adapter wraps this same list instance, so it is cleared and refilled in place and then
     * followed by notifyDataSetChanged.
     */
    private List<LessonPictureFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonPictureSubGroupFeedbackAdapter mAdapter;
    /**
     * Read only inside onSuccess: it is reset to 1 on every success and advanced to 2 when the
     * response had entries.
     */
    private int page = 1;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * initView reads both objects back with getSerializableExtra under the same two keys.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonSubGroup) {
        Intent intent = new Intent(context, LessonPictureSubGroupDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonSubGroup);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_picture_sub_group_detail;
    }

    @Override
    protected String getPageTitle() {
        // Both extras are dereferenced here, so they must be set before the title is requested.
        // For example, sub group "A", group "G" and item "Quiz" give "A(G) - Quiz".
        return lessonUserFeedback.getSubGroupName() + "(" + lessonUserFeedback.getGroupName() + ") - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        initRefreshLayout();
        getFeedback();
    }

    /**
     * Pull-down refresh is switched off below, which leaves load-more as the gesture that calls
     * getFeedback again.
     */
    private void initRefreshLayout() {
        mAdapter = new LessonPictureSubGroupFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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
        params.put("subGroupId", lessonUserFeedback.getSubGroupId());
        // The TypeReference keeps the generic BaseResult<LessonSubGroupPictureDetail> type, so
        // fastjson builds the nested detail object rather than a plain map.
        httpClient.post("/lesson/GetPictureSubGroupFeedbackList", params, new HttpBaseHandler<LessonSubGroupPictureDetail>(this) {
            @Override
            public BaseResult<LessonSubGroupPictureDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonSubGroupPictureDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonSubGroupPictureDetail result, Header[] headers) {
                // page was just set to 1, so the check below holds on every success and the list
                // jumps back to its first row.
                page = 1;
                // The list is replaced, not appended to, so each load-more shows exactly what the
                // server last returned.
                lessonQuestionFeedbackList.clear();
                lessonQuestionFeedbackList.addAll(result.getFeedbackList());
                mAdapter.notifyDataSetChanged();
                // The tag state comes with each list response, so the tag controls follow the
                // server after every load.
                setTagStatus(result.isTag());
                if (page == 1) {
                    listView.setSelection(0);
                }
                if (!result.getFeedbackList().isEmpty()) {
                    page++;
                } else if (!lessonQuestionFeedbackList.isEmpty()) {
                    //数据加载完毕
                    CommonUtils.showToast("数据加载完毕");
                }
                // An empty response leaves the list empty, and the stateful layout then shows its
                // empty view instead of the list.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            // onFinish runs after the response is handled, so the load-more indicator is stopped
            // here rather than only in onSuccess.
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
        // Each resume registers the activity through the base class, and onDestroy removes it
        // again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick(R.id.tvTag)
    public void onClick(View v) {
        // tvTag is the only view bound to this handler, so other ids do nothing.
        if (v.getId() == R.id.tvTag) {
            changeTag();
        }
    }

    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("subGroupId", lessonUserFeedback.getSubGroupId());
        // The server toggles the tag and returns the new value, and the screen shows that value
        // rather than flipping its own copy.
        httpClient.post("/lesson/ChangeSubGroupTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                //修改是否标记状态
                setTagStatus(result);
                // The broadcast lets screens that list sub-group feedback reload and show the
                // changed tag.
                LessonSubGroupFeedbackListRefreshReceiver.sendBroadcast(LessonPictureSubGroupDetailActivity.this);
            }
        });
    }

    /**
     * true shows the tag image and labels the button with the un-tag string; false removes the
     * image from the layout with GONE and shows the tag string.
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

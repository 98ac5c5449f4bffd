/*
 * Shows the discussion questions of one lesson item together with students' feedback for the
 * currently chosen question. initView reads the lesson, the item and the showDetail flag from the
 * intent, renders the item description and sets up the feedback list, then loads the lesson's
 * groups. Once groups arrive, getData loads the study counts and the question list, and
 * getFeedback loads feedback pages for the question at questionIndex. questionIndex, page and
 * groupId are shared state: the previous/next buttons and the group tabs change them and then
 * reload. Pull-to-refresh reruns getData, while load-more asks getFeedback for the next page.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonDiscussFeedbackDetail;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/*
自主学习讨论题明细
 */
public class LessonDiscussDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llCount)
    LinearLayout llCount;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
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
    @Bind(R.id.tvSendMsg)
    TextView tvSendMsg;
    @Bind(R.id.hsvGroup)
    HorizontalScrollView hsvGroup;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;

    /**
     * Set from the intent in initView; its lesson id and item id are sent with every request
     * below.
     */
    private LessonItem lessonItem;
    private Lesson lesson;
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * Questions of the item as returned by getData. questionIndex indexes into this list, and the
     * previous and next buttons keep it within the list.
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    /**
     * Backing list shared with mAdapter, so it is cleared and filled in place rather than
     * replaced.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private int questionIndex = 0;

    /**
     * Next feedback page to request, starting at 1. It is reset to 1 whenever the question or the
     * group changes, and advanced only when a page comes back non-empty.
     */
    private int page = 1;

    private LessonUserFeedbackCount lessonUserFeedbackCount;

    //是否显示详情
    private boolean showDetail = false;

    //界面布局填充器
    private LayoutInflater inflater;

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Zero means no group filter: requests omit the groupId parameter while it is 0, which stays
     * so when the lesson has one group or none.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();

    /**
     * Opens the screen in normal mode, with the counts and the reminder button available.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem){
        actionStart(context, lesson, lessonItem, false);
    }

    /**
     * The extras written here are the ones initView reads back under the same keys.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
        Intent intent = new Intent(context, LessonDiscussDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // In detail mode the counts row and the reminder button are hidden; getData also keeps the
        // reminder hidden in this mode.
        if(showDetail){
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
        }
        // initRefreshLayout must run before initGroup, because the group request ends in getData
        // and getFeedback, which use mAdapter and refreshLayout.
        setContent();
        initRefreshLayout();
        initGroup();
    }

    /**
     * Attaches the adapter over lessonQuestionFeedbackList and maps the two gestures. Load-more
     * fetches the next feedback page of the current question, and refresh reloads the counts and
     * the questions through getData.
     */
    private void initRefreshLayout(){
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFeedback();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // The content moves with the pull header and ignores touches while a refresh or load-more
        // is running.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Shows the item description through TaskExamContentFragment by wrapping it in a TaskExam as
     * exam content; an empty description is shown as 无 (none).
     */
    private void setContent(){
        if(lessonItem == null){
            lessonItem = new LessonItem();
        }
        if(StringUtil.isEmpty(lessonItem.getDescribe())){
            lessonItem.setDescribe("无");
        }

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment examContentFragment = new TaskExamContentFragment();
        examContentFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, instead of throwing.
        fragmentTransaction.replace(R.id.flContent, examContentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the lesson's groups. With two or more groups, one tab is inflated per group and
     * tagged with its id; the first tab is selected and its id becomes groupId. With one group or
     * none the strip is hidden and groupId stays 0. getData is called in both cases, so the counts
     * and questions load only after this request succeeds.
     */
    private void initGroup(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", requestParams, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                if(lessonGroupList != null && lessonGroupList.size() > 1){
                    for(int i=0; i<lessonGroupList.size(); i++){
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View view =  inflater.inflate(R.layout.group_tab_item, null);
                        view.setTag(Long.valueOf(lessonGroup.getGroupId()));
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        if(i == 0){
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag holds a Long, which the cast unboxes. Every tab is
                                // deselected before the tapped one is selected so exactly one
                                // stays highlighted, then the data is reloaded for the new group.
                                groupId = (long)v.getTag();
                                for(int i = 0; i<llGroup.getChildCount(); i++){
                                    llGroup.getChildAt(i).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else{
                    hsvGroup.setVisibility(View.GONE);
                }
                getData();
            }

        });
    }

    /**
     * Loads the finished, studying and not-studied counts and the discussion question list for the
     * item, filtered by groupId when it is set. On success it restarts the feedback list at page 1
     * for the current questionIndex and redraws the question header. On failure it only ends the
     * refresh animation.
     */
    private void getData(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        if(groupId != 0){
            requestParams.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetDiscussFeedback", requestParams, new HttpBaseHandler<LessonDiscussFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonDiscussFeedbackDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonDiscussFeedbackDetail>>(){});
            }

            @Override
            public void onSuccess(LessonDiscussFeedbackDetail data, Header[] headers) {
                tvFinishCount.setText(data.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(data.getLessonUserFeedbackCount().getStudyCount()+"");
                tvNotFinishCount.setText(data.getLessonUserFeedbackCount().getNotStudyCount()+"");
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(data.getLessonDiscussItemList());
                // The reminder button is shown only while someone has not studied, otherwise
                // hidden. It is also hidden after a reminder is sent successfully.
                if(data.getLessonUserFeedbackCount().getNotStudyCount() > 0 && !showDetail){
                    tvSendMsg.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                }
                // Resetting page before getFeedback makes that call replace the list instead of
                // appending to it.
                page = 1;
                getFeedback();
                setNextPreStatus();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Requests one page of ten feedback entries for the question at questionIndex. If there are no
     * questions or the index is past the end, it only stops the refresh indicator.
     */
    private void getFeedback(){
        if(lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() -1){
            finishRefresh(refreshLayout);
            return;
        }
        // The page and index are captured so a response can be matched to the state that asked for
        // it.
        final int requestPage = page;
        final int requestIndex = questionIndex;
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", lessonQuestionItemList.get(questionIndex).getId());
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        if(groupId != 0){
            requestParams.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetDiscussFeedbackList", requestParams, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>(){});
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> data, Header[] headers) {
                // Drops a response that arrives after the user moved to another question or after
                // another page was requested, so a slow reply cannot put one question's answers
                // into another's list. Example: request page 1 of question 0, then tap next;
                // questionIndex is now 1, so the reply is ignored.
                if(requestPage != page || requestIndex != questionIndex) {
                    return;
                }
                // Page 1 starts a fresh list and scrolls to the top; later pages are appended.
                if(page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next load-more asks for the same
                // page again. The toast saying all data is loaded appears only when earlier
                // entries exist.
                if (!data.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // With no feedback for this question, the stateful layout shows its empty view.
                if(lessonQuestionFeedbackList.size() == 0){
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
    protected int getLayoutId() {
        return R.layout.activity_lesson_discuss_detail;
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
     * The count rows open LessonUserFeedbackActivity with status string 2 for finished, 1 for
     * studying or 0 for not studied, passing the current groupId. Previous and next move
     * questionIndex within the list bounds, reset page to 1, update the header and load feedback
     * for the new question.
     */
    @OnClick({R.id.llFinish,
            R.id.llStudy,
            R.id.llNotStudy,
            R.id.tvPre,
            R.id.tvNext,
            R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvPre:
                if(questionIndex <=0){
                    return;
                }
                questionIndex--;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                if(questionIndex >= lessonQuestionItemList.size() - 1){
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Shows n/total题 for the current question and loads its HTML into the WebView, with
     * {SERVER_PATH} replaced by the resource root URL. Previous is enabled only off the first
     * question and next only off the last. Example: index 0 of 3 shows 1/3题 with previous
     * disabled; index 2 of 3 shows 3/3题 with next disabled.
     */
    private void setNextPreStatus(){
        // Guards against an empty list and against an index left past the end after a reload
        // returned fewer questions.
        if(questionIndex >= lessonQuestionItemList.size()){
            return;
        }
        tvNumber.setText((questionIndex + 1)+"/"+lessonQuestionItemList.size()+"题");
        String content = "";
        if(StringUtil.isNotEmpty(lessonQuestionItemList.get(questionIndex).getContent())) {
            content = lessonQuestionItemList.get(questionIndex).getContent()
                    .replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
        }
        tvQuestionContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        if(questionIndex > 0){
            tvPre.setEnabled(true);
        }else{
            tvPre.setEnabled(false);
        }
        if(questionIndex < lessonQuestionItemList.size() - 1){
            tvNext.setEnabled(true);
        }else{
            tvNext.setEnabled(false);
        }
    }



    /**
     * Overridden with an empty body, so this screen does no orientation setup in this hook.
     */
    @Override
    protected void setScreenOrientation() {

    }

    /**
     * Asks for an optional custom reminder text. Both buttons send the reminder: OK sends the
     * typed text and cancel sends an empty text.
     */
    private void sendMsg(){
        new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
            @Override
            public void onOK(String customTip) {
                sendUnFinishMsg(customTip);
            }

            @Override
            public void onCancel() {
                sendUnFinishMsg("");
            }
        }).show();
    }

    /**
     * Sends the not-finished reminder for this item. On success it confirms with a toast and hides
     * the button, which stays hidden until getData shows it again.
     */
    private void sendUnFinishMsg(String customTip){
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        requestParams.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
            }
        });
    }
}

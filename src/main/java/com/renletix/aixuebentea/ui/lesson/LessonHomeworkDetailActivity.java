/*
 * Shows one lesson item's homework to the teacher and acts on students' feedback. Setup reads the
 * lesson and item from the launching intent, fills the static text, and first loads the lesson's
 * groups; when that request succeeds it loads the feedback counts and attachments for the selected
 * group. A pull-to-refresh, or a tap on a group tab, reloads only the feedback for the current
 * groupId. Tapping a count row opens the student list for that status, and the two action buttons
 * either send a reminder to unfinished students or deduct points after a number input and a
 * confirmation.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.dialog.InputNumberDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonHomeworkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkDetailActivity extends BaseTitleBarActivity {

	@Bind(R.id.tvName)
    TextView tvName;
	@Bind(R.id.tvType)
	TextView tvType;
	@Bind(R.id.tvContent)
    TextView tvContent;
	@Bind(R.id.llFile)
	LinearLayout llFile;
	@Bind(R.id.llCount)
	LinearLayout llCount;
	@Bind(R.id.tfFile)
	TagFlowLayout tfFile;
	@Bind(R.id.tvUnMarkCount)
    TextView tvUnMarkCount;
	@Bind(R.id.tvMarkCount)
	TextView tvMarkCount;
	@Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
	@Bind(R.id.tvNotStudyCount)
	TextView tvNotStudyCount;
	@Bind(R.id.tvSendMsg)
	TextView tvSendMsg;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.tvMinusScore)
	TextView tvMinusScore;
	@Bind(R.id.hsvGroup)
	HorizontalScrollView hsvGroup;
	@Bind(R.id.llGroup)
	LinearLayout llGroup;

	private AttachFlowAdapter attachFlowAdapter;
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * When true the page is read-only: the count rows and both action buttons stay hidden,
     * including after each data load.
     */
    private boolean showDetail = false;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Zero means no group filter; getData sends groupId only when it is non-zero, and initGroup
     * sets it to the first group only when there are two or more groups.
     */
    private long groupId = 0;
    private List<LessonGroup> lessonGroupList = new ArrayList<>();
    private LayoutInflater inflater;
    private Lesson lesson;

    private LessonItem lessonItem;

    /**
     * Opens the page in normal mode, with counts and action buttons allowed.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem item){
        actionStart(context, lesson, item, false);
    }

    /**
     * The three extras are read back in initView under the same keys, so these keys must stay in
     * step.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem item, boolean showDetail){
        Intent intent = new Intent(context, LessonHomeworkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle(){
        // The title comes from the item read in initView, so it needs that field set first.
        return lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both objects travel as Serializable extras; everything later (requests, title, follow-up
        // pages) reads these two fields.
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
        inflater = LayoutInflater.from(this);

        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        tvContent.setText(lessonItem.getDescribe());
        // Hides the counts and buttons up front; getData keeps the buttons hidden in this mode
        // too.
        if (showDetail){
            llCount.setVisibility(View.GONE);
            tvSendMsg.setVisibility(View.GONE);
            tvMinusScore.setVisibility(View.GONE);
        }

        // The adapter is given attachFileList itself, so getData refreshes the chips by changing
        // that list in place and notifying the adapter.
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);

        initRefreshLayout();
        // Kicks off the first load: getData runs from initGroup's success handler, not from here.
        initGroup();


    }

    private void initRefreshLayout() {
        // Load-more is switched off below, so only the refresh callback does anything.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the feedback with whatever groupId is selected at that moment.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initGroup(){
        RequestParams params = new RequestParams();
        // Groups are asked for by lesson id, the same id getData later sends as lessonId.
        params.put("id", lessonItem.getLessonId());
        httpClient.get("/lesson/GetLessonGroupList", params, new HttpBaseHandler<List<LessonGroup>>(this) {
            @Override
            public BaseResult<List<LessonGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<LessonGroup>>>(){});
            }

            @Override
            public void onSuccess(List<LessonGroup> data, Header[] headers) {
                lessonGroupList.clear();
                lessonGroupList.addAll(data);
                // Tabs are built only for two or more groups. With three groups, three tabs are
                // added and the first one's id becomes groupId; with one group, the strip is
                // hidden and groupId stays 0, so getData sends no group filter.
                if (lessonGroupList != null && lessonGroupList.size() > 1){
                    for (int i = 0; i < lessonGroupList.size(); i++){
                        LessonGroup lessonGroup = lessonGroupList.get(i);
                        View view = inflater.inflate(R.layout.group_tab_item, null);
                        // The tag carries the group id so the shared click handler can read it
                        // back.
                        view.setTag(lessonGroup.getGroupId());
                        TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                        tvTag.setText(lessonGroup.getGroupName());
                        // The first tab starts selected to match the groupId set here.
                        if (i == 0){
                            groupId = lessonGroup.getGroupId();
                            view.setSelected(true);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selection is exclusive: every tab in llGroup is cleared before
                                // the tapped one is marked, and then the feedback reloads for the
                                // new group.
                                groupId = (long) v.getTag();
                                for (int j = 0; j < llGroup.getChildCount(); j++){
                                    llGroup.getChildAt(j).setSelected(false);
                                }
                                v.setSelected(true);
                                getData();
                            }
                        });
                        llGroup.addView(view);
                    }
                    hsvGroup.setVisibility(View.VISIBLE);
                }else {
                    hsvGroup.setVisibility(View.GONE);
                }
                // Called after the tabs are set up, so the first feedback request already carries
                // the preselected groupId.
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // With groupId 0 the parameter is left out entirely instead of being sent as 0.
        if (groupId != 0){
            params.put("groupId", groupId);
        }
        httpClient.post("/lesson/GetHomeworkFeedback", params, new HttpBaseHandler<LessonHomeworkDetail>(LessonHomeworkDetailActivity.this) {
            @Override
            public BaseResult<LessonHomeworkDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonHomeworkDetail>>(){});
            }

            @Override
            public void onSuccess(LessonHomeworkDetail data, Header[] headers) {
                // The four counts are turned into strings by concatenation with an empty string;
                // they are set on every load, even while the count rows are hidden.
                LessonUserFeedbackCount lessonUserFeedbackCount = data.getLessonUserFeedbackCount();
                tvUnMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount() + "");
                tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount() + "");
                tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount() + "");
                tvNotStudyCount.setText(lessonUserFeedbackCount.getNotStudyCount() + "");

                // Cleared before refilling so stale attachments from a previous group do not
                // remain.
                attachFileList.clear();
                if (data.getLessonHomework() != null){
                    attachFileList.addAll(data.getLessonHomework().getLessonHomeworkFileList());
                    attachFlowAdapter.notifyDataChanged();
                }
                // The attachment section shows only when the list ends up non-empty.
                if (attachFileList.size() > 0){
                    llFile.setVisibility(View.VISIBLE);
                }else {
                    llFile.setVisibility(View.GONE);
                }
                // Shown only while someone has not studied and not in detail mode, otherwise
                // hidden. A successful reminder hides them too.
                if (lessonUserFeedbackCount.getNotStudyCount() > 0 && !showDetail){
                    tvSendMsg.setVisibility(View.VISIBLE);
                    tvMinusScore.setVisibility(View.VISIBLE);
                } else {
                    tvSendMsg.setVisibility(View.GONE);
                    tvMinusScore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request is over, so the refresh animation stops whatever the
                // result.
                finishRefresh(refreshLayout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy; it runs on every resume, not only the first.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llUnMark, R.id.llMark, R.id.llStudy, R.id.llNotStudy, R.id.tvMinusScore, R.id.tvSendMsg})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llUnMark:
                // Each count row opens the feedback list with its own status code ("2", "3", "1"
                // or "0") and the currently selected groupId.
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "3", groupId);
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "1", groupId);
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
                break;
            case R.id.tvMinusScore:
                // The dialog is built on the first tap and reused afterwards, so its save listener
                // is created only once.
                if (inputNumberDialog == null) {
                    inputNumberDialog = new InputNumberDialog(this, this.getString(R.string.point_un_finish), "5", 25,
                            1, new InputNumberDialog.IOnSaveListener() {
                        @Override
                        public void save(String text) {
                            // The entered text is parsed as an int and captured for the
                            // confirmation callback.
                            final int point = Integer.parseInt(text);
                            // Points are deducted only after the teacher confirms; choosing no
                            // just closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(mContext,
                                    mContext.getString(R.string.tip_point_un_finish),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            minusScore(point);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                    });
                }
                inputNumberDialog.show();
                break;
            case R.id.tvSendMsg:
                sendMsg();
                break;
        }
    }

    /**
     * Kept between taps so later taps reuse the same dialog.
     */
    InputNumberDialog inputNumberDialog;

    private void sendMsg(){
        // Both buttons send the reminder: OK sends the typed text as a custom tip, and cancel
        // sends an empty tip.
        CustomMessageTipDialog customMessageTipDialog = new CustomMessageTipDialog(LessonHomeworkDetailActivity.this, "",
                new CustomMessageTipDialog.IOnClickListener() {
                    @Override
                    public void onOK(String content) {
                        sendUnFinishMsg(content);
                    }

                    @Override
                    public void onCancel() {
                        sendUnFinishMsg("");
                    }
                });
        customMessageTipDialog.show();
    }

    /**
     * Sends the reminder for this item; on success it shows a toast and hides both action buttons
     * until the next data load decides again.
     */
    private void sendUnFinishMsg(String customTip){
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("customTip", customTip);
        httpClient.post("/lesson/SendItemUnFinishMsg", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("提醒成功");
                tvSendMsg.setVisibility(View.GONE);
                tvMinusScore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the entered point value for this item; on success it only shows a toast, so both
     * buttons stay visible.
     */
    private void minusScore(int point){
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        params.put("point", point);
        httpClient.post("/lesson/NotFinishMinusScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The base handler's success logic runs first, then the toast.
                super.onSuccess(data, headers);
                CommonUtils.showToast("操作成功");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids the generated binder looks up.
        return R.layout.activity_lesson_homework_detail;
    }
}

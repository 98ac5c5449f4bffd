/*
 * Shows one lesson's evaluation to the evaluated teacher and lets them post a reply. The intent
 * supplies the mark opinion, the timetable entry and a date; initView reads them, labels the
 * lesson, then getData loads the scores, the evaluator's text, attachments and check results in
 * one request. When the opinion has no reply yet, setReply shows the reply form and starts a
 * one-second timer whose count is sent as the reading time by saveReply. A successful save copies
 * the reply into the local opinion and calls setReply again, which switches the screen to the
 * read-only reply view. The timer is cancelled in onDestroy.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebentea.adapter.evaluate.OpenClassScoreAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.evaluate.OpenClassScore;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItem;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItemCheck;
import com.renletix.aixuebentea.model.evaluate.ScoreTeaMarkOpinion;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkCheck;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkTypeScore;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Field values filled by getData stay on the activity and are reused by the click handlers and the
 * save request.
 */
public class TeacherTimetableScoreDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvDescription)
    TextView tvDescription;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.MarkUser)
    TextView MarkUser;
    @Bind(R.id.llScore)
    LinearLayout llScore;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.stvComment)
    SuperTextView stvComment;
    @Bind(R.id.llReply)
    LinearLayout llReply;
    @Bind(R.id.llReplyShow)
    LinearLayout llReplyShow;
    @Bind(R.id.tvReplyComment)
    TextView tvReplyComment;
    @Bind(R.id.tvReplyDescribe)
    TextView tvReplyDescribe;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    private OpenClassScoreAdapter mAdapter;
    /**
     * The adapter wraps this same list instance, so getData clears and refills it in place instead
     * of replacing it.
     */
    private List<ScoreSubItem> scoreSubItemList = new ArrayList<>();
    private LayoutInflater inflater;
    private TimetableTeaMarkOpinion timetableTeaMarkOpinion;
    private ScoreTeaMarkOpinion scoreTeaMarkOpinion;
    /**
     * Holds the reply option currently chosen; saveReply sends it as ReplyComment, and the option
     * dialog uses it to preselect an item.
     */
    String replyComment = "";
    /**
     * The option dialog returns an index into this array, so reordering it changes which text is
     * stored for a given choice.
     */
    String[] commentList = {"完全同意", "部分同意", "完全不同意", "其他"};
    /**
     * Attachment list read by the flow adapter that setReplyFile creates.
     */
    private List<FileInfo> replyFileList = new ArrayList<>();
    private AttachFlowAdapter replyFileAdapter;
    private Timetable timetable;
    private String date;
    /**
     * Lesson ordinal labels for codes 1 to 20; initView maps a code to an index here.
     */
    private String[] numberZhs = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};
    /**
     * Seconds counted by the timer since the reply form was shown; starts at 0 for each new
     * activity.
     */
    private long time;//阅读时长
    /**
     * Set only when setReply shows the reply form, so it can be null at onDestroy.
     */
    private Timer timer;

    /**
     * The three extras are read back under the same keys in initView; timetable and the opinion
     * must not be null, since initView dereferences both without checks.
     */
    public static void actionStart(Context context, TimetableTeaMarkOpinion timetableTeaMarkOpinion,
                                   Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetableTeaMarkOpinion);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }

    /**
     * The order here matters: the adapter is created in initRefreshLayout before getData, whose
     * success handler calls mAdapter.notifyDataSetChanged.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        timetableTeaMarkOpinion = (TimetableTeaMarkOpinion) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        inflater = LayoutInflater.from(this);
        initRefreshLayout();
        // The lesson code is turned into a zero-based index; for example code "3" gives index 2,
        // while 0, a negative value or anything above 20 falls back to index 0 so the array read
        // cannot go out of bounds.
        int order = CommonUtils.parseInt(timetable.getCode());
        if (order <= 0 || order > numberZhs.length) {
            order = 0;
        } else {
            order = order - 1;
        }
        // Joins the date, a full-width space and the ordinal label into one line of text.
        tvDate.setText(date + "　" + numberZhs[order] + "节课");
        MarkUser.setText("评分人：" + timetableTeaMarkOpinion.getMarkUserName());
        // The first option is preset both as the label and as replyComment.
        replyComment = commentList[0];
        stvComment.setRightString(commentList[0]);
        // Runs last so the labels above are already set when the response arrives.
        getData();
    }

    /**
     * Both pull-to-refresh and load-more only hand the layout to finishRefresh; neither reloads
     * data, so the content comes from the single getData call in initView.
     */
    private void initRefreshLayout() {
        mAdapter = new OpenClassScoreAdapter(this, scoreSubItemList, true);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableScoreDetailActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableScoreDetailActivity.this.refreshLayout);
            }
        });

        // While a refresh or load is running, gestures on the list are blocked.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止内容的一切手势操作
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score_detail;
    }

    @Override
    protected String getPageTitle() {
        return "评分详细";
    }

    /**
     * Dispatches by view id for the two views that ButterKnife wired to this method.
     */
    @OnClick({R.id.stvComment, R.id.tvReply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvComment:
                // If replyComment matches no option, the dialog
                // preselects option 0. Otherwise the last matching index is used.
                int checkItem = 0;
                for (int i = 0; i < commentList.length; i++) {
                    if (replyComment.equals(commentList[i])) {
                        checkItem = i;
                    }
                }
                // Picking an item stores that option and updates the row label right away; the yes
                // and no buttons are passed only as the dialog's button texts.
                DialogLoader.getInstance().showSingleChoiceDialog(this, "对于评课建议",
                        commentList, checkItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                replyComment = commentList[which];
                                stvComment.setRightString(replyComment);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            // The reply is sent only after the user confirms having read the evaluation; choosing
            // no just closes the dialog.
            case R.id.tvReply:
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定已经认真阅读评课意见？", mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveReply();
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    /**
     * Requests the full score detail for this lesson, date and teacher, and on success fills the
     * list, the description, attachments, score rows and reply area.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        // The teacher id comes from the opinion passed in the intent, before onSuccess replaces
        // that object with the server's copy.
        params.put("teacherId", timetableTeaMarkOpinion.getCreateUserId());
        httpClient.post("/openclass/GetUserScoreDetail", params, new HttpBaseHandler<OpenClassScore>(this) {

            @Override
            public BaseResult<OpenClassScore> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<OpenClassScore>>() {
                });
            }

            @Override
            public void onSuccess(OpenClassScore data, Header[] headers) {
                // Clearing before adding keeps repeated loads from duplicating rows in the shared
                // list.
                scoreSubItemList.clear();
                scoreSubItemList.addAll(data.getScoreSubItemList());
                mAdapter.notifyDataSetChanged();
                scoreTeaMarkOpinion = data.getScoreTeaMarkOpinion();
                // From here on the server's opinion is used, so setRead and saveReply post its id;
                // if the server returns none, setRead is skipped and setReply shows the reply
                // form.
                timetableTeaMarkOpinion = data.getTimetableTeaMarkOpinion();
                tvDescription.setText(scoreTeaMarkOpinion.getContent());
                if (scoreTeaMarkOpinion.getFileList()!=null){
                    replyFileList.addAll(scoreTeaMarkOpinion.getFileList());
                }
                setReplyFile();
                // The empty state depends only on the sub-item list; the description, scores and
                // reply area are still filled when it is empty.
                if (scoreSubItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

                // Old rows are removed first so that each load shows one row per type score, for
                // example "name：12分".
                llScore.removeAllViews();
                for (TimetableTeaMarkTypeScore markTypeScore : data.getScoreTeaMarkOpinion().getTypeScoreList()) {
                    View view = LayoutInflater.from(TeacherTimetableScoreDetailActivity.this).
                            inflate(R.layout.timetable_tea_mark_list_score, null);
                    TextView tvScore = view.findViewById(R.id.tvScore);
                    tvScore.setText(markTypeScore.getName() + "：" + markTypeScore.getSumScore() + "分");
                    llScore.addView(view);
                }
                // Called after the opinion is replaced so the reply area reflects the server's
                // stored reply.
                setReply();
                //标记为已读
                if (timetableTeaMarkOpinion != null && !timetableTeaMarkOpinion.isRead()) {
                    setRead();
                }

                // Copies each server check result onto the matching sub-item check by comparing
                // check ids; the first match sets "true" or "false", and checks with no match keep
                // their current value.
                if (data.getTimetableTeaMarkCheckList() != null && data.getTimetableTeaMarkCheckList().size() > 0) {
                    if (scoreSubItemList.size() > 0) {
                        for (ScoreSubItem scoreSubItem : scoreSubItemList) {
                            if (scoreSubItem.getScoreSubItemCheckList() != null) {
                                for (ScoreSubItemCheck scoreSubItemCheck : scoreSubItem.getScoreSubItemCheckList()) {
                                    for (TimetableTeaMarkCheck timetableTeaMarkCheck : data.getTimetableTeaMarkCheckList()) {
                                        if (timetableTeaMarkCheck.getCheckId() == scoreSubItemCheck.getId()) {
                                            scoreSubItemCheck.setCheckResult(timetableTeaMarkCheck.isTrue() ? "true" : "false");
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The refresh layout is finished after every request this handler handles, not only a
            // successful one.
            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(TeacherTimetableScoreDetailActivity.this.refreshLayout);
            }
        });
    }

    /**
     * Chooses between the read-only reply view and the reply form from whether the opinion already
     * has a reply comment.
     */
    private void setReply() {
        if (timetableTeaMarkOpinion != null && StringUtil.isNotEmpty(timetableTeaMarkOpinion.getReplyComment())) {
            llReply.setVisibility(View.GONE);
            llReplyShow.setVisibility(View.VISIBLE);
            tvReplyComment.setText("对于评课建议：" + timetableTeaMarkOpinion.getReplyComment());
            if (StringUtil.isNotEmpty(timetableTeaMarkOpinion.getReplyDescribe())) {
                tvReplyDescribe.setText(timetableTeaMarkOpinion.getReplyDescribe());
                tvReplyDescribe.setVisibility(View.VISIBLE);
            } else {
                tvReplyDescribe.setVisibility(View.GONE);
            }
        } else {
            llReply.setVisibility(View.VISIBLE);
            llReplyShow.setVisibility(View.GONE);
            // A daemon timer, so its thread does not keep the process alive; the first tick comes
            // after one second, so leaving after 5.5 seconds gives time = 5.
            timer = new Timer(true);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    time++;
                }
            };
            // 每秒累加一次阅读时长
            timer.schedule(task, 1000L, 1000L);
        }
    }

    /**
     * Marks the opinion as read on the server; the response is parsed but not used.
     */
    private void setRead() {
        RequestParams params = new RequestParams();
        params.put("id", timetableTeaMarkOpinion.getId());
        httpClient.post("/openclass/SetTimetableTeaMarkRead", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {

            }
        });
    }

    /**
     * Posts the reply with the reading time in seconds, the chosen option and the free text from
     * the multi-line field.
     */
    private void saveReply() {
        RequestParams params = new RequestParams();
        params.put("id", timetableTeaMarkOpinion.getId());
        params.put("ReadDuration", time);
        params.put("ReplyComment", replyComment);
        params.put("ReplyDescribe", mletDescription.getContentText());
        httpClient.post("/openclass/SaveTimetableTeaMarkReply", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<String>>() {
                });
            }

            // Writing the reply into the local opinion makes setReply take its first branch,
            // hiding the form and showing the saved text.
            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("回复成功");
                timetableTeaMarkOpinion.setReplyComment(replyComment);
                timetableTeaMarkOpinion.setReplyDescribe(mletDescription.getContentText());
                setReply();
            }
        });

    }

    /**
     * A new adapter is built over replyFileList each time, then the attachment row is shown or
     * hidden to match it.
     */
    private void setReplyFile() {
        replyFileAdapter = new AttachFlowAdapter(TeacherTimetableScoreDetailActivity.this, replyFileList, false);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    //设置回复附件是否可见
    private void setReplyFileVisibility() {
        // Hides the whole attachment row when the adapter reports no items, so an empty label is
        // never shown.
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    /**
     * The activity registers itself through the base class each time it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    /**
     * Stopping the timer here ends the reading-time count; it is null when the reply was already
     * present and the form was never shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        removeActivity(this);
    }
}

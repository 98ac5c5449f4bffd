/*
 * Shows and saves one teacher's score for a timetable lesson on a given week date. initView reads
 * the user, timetable and date from the intent, then getData posts them and fills the score item
 * list, the opinion text, the attachments, the earlier check answers, the reply section and the
 * class count. The user can attach images, which are uploaded one after another and added to the
 * attachment strip. save validates the scores and checks held in scoreSubItemList, posts them as
 * indexed parameters and closes the page on success. save reads scoreTeaMarkOpinion, so it relies
 * on getData having succeeded first.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.evaluate.OpenClassScoreAdapter;
import com.renletix.aixuebentea.dialog.TimetableCountDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.evaluate.ClassCount;
import com.renletix.aixuebentea.model.evaluate.OpenClassScore;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItem;
import com.renletix.aixuebentea.model.evaluate.ScoreSubItemCheck;
import com.renletix.aixuebentea.model.evaluate.ScoreTeaMarkOpinion;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkCheck;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeacherTimetableScoreActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.tfReplyFile)
    TagFlowLayout tfReplyFile;
    @Bind(R.id.tvPicture)
    TextView tvPicture;
    @Bind(R.id.llReplyFile)
    LinearLayout llReplyFile;
    @Bind(R.id.stvSend)
    SuperTextView stvSend;
    @Bind(R.id.llReplyShow)
    LinearLayout llReplyShow;
    @Bind(R.id.tvReplyComment)
    TextView tvReplyComment;
    @Bind(R.id.tvReplyDescribe)
    TextView tvReplyDescribe;
    @Bind(R.id.tvReadTime)
    TextView tvReadTime;
    private User user;
    private String date;
    private Timetable timetable;
    private String groupId = "";
    /**
     * The same list instance is handed to mAdapter, so getData refills it in place instead of
     * replacing it, and save reads each row's markScore and check answers from it.
     */
    private List<ScoreSubItem> scoreSubItemList = new ArrayList<>();
    /**
     * Backs replyFileAdapter; save sends every entry of this list as FileName and FilePath pairs.
     */
    private List<FileInfo> replyFileList = new ArrayList<>();

    private OpenClassScoreAdapter mAdapter;
    private AttachFlowAdapter replyFileAdapter;
    private TimetableTeaMarkOpinion timetableTeaMarkOpinion;
    private ScoreTeaMarkOpinion scoreTeaMarkOpinion;
    private LayoutInflater inflater;
    private ClassCount classCount;
    private TimetableCountDialog timetableCountDialog;

    /**
     * The extra keys must match the ones initView reads; user and timetable are read back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, User user, Timetable timetable, String date) {
        Intent intent = new Intent(context, TeacherTimetableScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, date);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_timetable_score;
    }

    @Override
    protected String getPageTitle() {
        // The title is the user's name followed by a fixed suffix, so it needs user to be set.
        return user.getName() + " - 评分";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three values are needed by getData's request parameters and by save.
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
        timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
        inflater = LayoutInflater.from(this);
        // The adapter is created here, before getData, because its success callback calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();

        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new OpenClassScoreAdapter(this, scoreSubItemList);
        listview.setAdapter(mAdapter);
        // Both pull to refresh and load more only end the animation; neither one loads data again.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableScoreActivity.this.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                finishRefresh(TeacherTimetableScoreActivity.this.refreshLayout);
            }

        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content can't be touched while a refresh or a load more is showing.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * The three ids match the listeners wired in the view binder.
     */
    @OnClick({R.id.llSave, R.id.tvPicture, R.id.tvCount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.tvPicture:
                addImage();
                break;
            case R.id.tvCount:
                showCountDialog();
                break;
        }
    }


    private void addImage() {
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Opens the picker with no preselected items, the camera enabled and at most 9 picks;
        // request code 1 is the one handled in onActivityResult.
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false).isCamera(true).maxSelectNum(9).forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> fileList = new ArrayList<>();
                    // Paths are collected in the order the picker returns them, and uploaded in
                    // that order.
                    for (LocalMedia localMedia : selectList) {
                        fileList.add(localMedia.getPath());
                    }
                    uploadFile(fileList);
                    break;
            }
        }
    }

    /**
     * Uploads the first path and only recurses from the success callback, so the files go up one
     * at a time; for example, three paths give three uploads in a row. An empty list ends the
     * chain, and if an upload never reports success, no later path is uploaded.
     */
    private void uploadFile(final List<String> fileList) {
        if (fileList.size() > 0) {
            UploadDialog.uploadFile(this, fileList.get(0), 99, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    // replyFileAdapter is built by setReplyFile, here too if getData has not
                    // succeeded yet.
                    if (replyFileAdapter == null) {
                        setReplyFile();
                    }
                    replyFileAdapter.addTag(fileInfo);
                    setReplyFileVisibility();

                    // The head is removed before recursing so the next call uploads the next path;
                    // this changes the caller's list.
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with removal in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The lesson is identified by the timetable code, the week date and the teacher id, the
        // same values save sends back.
        params.put("lessonTypeId", timetable.getCode());
        params.put("weekDate", date);
        params.put("teacherId", user.getId());
        httpClient.post("/openclass/TimeTableScore", params, new HttpBaseHandler<OpenClassScore>(this) {
            @Override
            public BaseResult<OpenClassScore> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<OpenClassScore>>() {
                });
            }

            @Override
            public void onSuccess(OpenClassScore result, Header[] headers) {
                // Clears and refills the shared list so the adapter shows the new rows after
                // notifyDataSetChanged.
                scoreSubItemList.clear();
                scoreSubItemList.addAll(result.getScoreSubItemList());
                mAdapter.notifyDataSetChanged();
                scoreTeaMarkOpinion = result.getScoreTeaMarkOpinion();
                timetableTeaMarkOpinion = result.getTimetableTeaMarkOpinion();
                mletDescription.setContentText(scoreTeaMarkOpinion.getContent());
                if (scoreTeaMarkOpinion.getFileList() != null) {
                    // Saved attachments are appended to replyFileList, which starts empty, before
                    // its adapter is built.
                    replyFileList.addAll(scoreTeaMarkOpinion.getFileList());
                }
                setReplyFile();
                // The stateful layout shows its empty view when no score items come back.
                if (scoreSubItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

                // Copies earlier answers onto the check items: each check takes the result of the
                // first entry with a matching id. For example, a check with id 7 and an entry with
                // checkId 7 that is true gets "true". Checks with no match keep their value.
                if (result.getTimetableTeaMarkCheckList() != null && result.getTimetableTeaMarkCheckList().size() > 0 && scoreSubItemList.size() > 0) {
                    for (ScoreSubItem sub : scoreSubItemList) {
                        if (sub.getScoreSubItemCheckList() != null) {
                            for (ScoreSubItemCheck check : sub.getScoreSubItemCheckList()) {
                                for (TimetableTeaMarkCheck tmc : result.getTimetableTeaMarkCheckList()) {
                                    if (tmc.getCheckId() == check.getId()) {
                                        check.setCheckResult(tmc.isTrue() ? "true" : "false");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                classCount = result.getClassCount();
                // The count dialog opens on its own after loading when there are counts to show.
                showCountDialog();
                setReply();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh animation when the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }


    /**
     * The reply section appears only when an opinion was returned; the reply description is shown
     * only when the reply comment is not empty as well.
     */
    private void setReply() {
        if (timetableTeaMarkOpinion != null) {
            llReplyShow.setVisibility(View.VISIBLE);
            tvReadTime.setText(timetableTeaMarkOpinion.getReadTimeStr());
            if (StringUtil.isNotEmpty(timetableTeaMarkOpinion.getReplyComment())) {
                tvReplyComment.setVisibility(View.VISIBLE);
                tvReplyComment.setText("对于评课建议：" + timetableTeaMarkOpinion.getReplyComment());
                if (StringUtil.isNotEmpty(timetableTeaMarkOpinion.getReplyDescribe())) {
                    tvReplyDescribe.setText(timetableTeaMarkOpinion.getReplyDescribe());
                    tvReplyDescribe.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void setReplyFile() {
        // Rebuilt over replyFileList, with at most 5 items allowed.
        replyFileAdapter = new AttachFlowAdapter(this, replyFileList, true);
        replyFileAdapter.setMaxCount(5);
        tfReplyFile.setAdapter(replyFileAdapter);
        setReplyFileVisibility();
    }

    private void setReplyFileVisibility() {
        // The attachment row is hidden while the adapter holds no items.
        if (replyFileAdapter.getCount() > 0) {
            llReplyFile.setVisibility(View.VISIBLE);
        } else {
            llReplyFile.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in this order and the first failure shows its toast and stops. An empty
     * opinion stops first, then any check item without an answer, then any row without a score,
     * then any score above its row's maximum. markScore must be integer text; for example "8"
     * against a maximum of 10 passes, and "12" fails.
     */
    private void save() {
        if (mletDescription.getContentText().length() == 0) {
            CommonUtils.showToast("请填写评课意见");
            return;
        }

        boolean validScore = true;
        boolean scoreWithinMax = true;

        for (ScoreSubItem sub : scoreSubItemList) {
            if (StringUtil.isEmpty(sub.getMarkScore())) {
                validScore = false;
            } else {
                if (Integer.parseInt(sub.getMarkScore()) > sub.getScore()) {
                    scoreWithinMax = false;
                }
            }
            if (sub.getScoreSubItemCheckList() != null && sub.getScoreSubItemCheckList().size() > 0) {
                for (ScoreSubItemCheck check : sub.getScoreSubItemCheckList()) {
                    if (StringUtil.isEmpty(check.getCheckResult())) {
                        CommonUtils.showToast("请设置核准指标答案");
                        return;
                    }
                }
            }
        }
        if (!validScore) {
            CommonUtils.showToast("请填写全部项分值");
            return;
        }

        if (!scoreWithinMax) {
            CommonUtils.showToast("请填分值不能超过项目分值");
            return;
        }

        RequestParams params = new RequestParams();
        // This id comes from the opinion loaded by getData.
        params.put("Id", scoreTeaMarkOpinion.getId());
        params.put("LessonTypeId", timetable.getCode());
        params.put("WeekDate", date);
        params.put("TeacherId", user.getId());
        params.put("content", mletDescription.getContentText());

        // ItemId, SubId and Score share one index per row, so the three values at index i belong
        // to the same score item.
        int index = 0;

        List<ScoreSubItemCheck> checkList = new ArrayList<>();
        for (ScoreSubItem sub : scoreSubItemList) {
            params.put("ItemId[" + index + "]", sub.getItemId());
            params.put("SubId[" + index + "]", sub.getId());
            params.put("Score[" + index + "]", sub.getMarkScore());
            index++;
            if (sub.getScoreSubItemCheckList() != null) {
                checkList.addAll(sub.getScoreSubItemCheckList());
            }
        }


        if (replyFileList != null && replyFileList.size() > 0) {
            int fileIndex = 0;
            for (FileInfo fi : replyFileList) {
                params.put("FileName[" + fileIndex + "]", fi.getName());
                params.put("FilePath[" + fileIndex + "]", fi.getPath());
                fileIndex++;
            }
        }

        // Check answers from all rows are flattened in list order under their own index; for
        // example, row A with checks c1 and c2 and row B with c3 give CheckId[0]=c1, [1]=c2,
        // [2]=c3.
        int checkIndex = 0;
        if (checkList.size() > 0) {
            for (ScoreSubItemCheck check : checkList) {
                params.put("CheckId[" + checkIndex + "]", check.getId());
                params.put("CheckResult[" + checkIndex + "]", check.getCheckResult());
                checkIndex++;
            }
        }

        // IsSendMsg is only sent when the switch is on; when the switch is off it is left out.
        if (stvSend.getSwitchIsChecked()) {
            params.put("IsSendMsg", true);
        }

        httpClient.post("/openclass/SaveTimetableScore", params, new HttpBaseHandler<Integer>(this) {
            @Override
            public BaseResult<Integer> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("保存成功");
                // Closing the page on success means an unchanged form is not posted twice.
                TeacherTimetableScoreActivity.this.finish();
            }
        });
    }

    /**
     * Does nothing without counts to show. The dialog is built once with the classCount of that
     * moment and reused on later taps.
     */
    private void showCountDialog() {
        if (classCount == null || classCount.getSourceList() == null || classCount.getSourceList().size() == 0) {
            return;
        }
        if (timetableCountDialog == null) {
            timetableCountDialog = new TimetableCountDialog(this, classCount);
        }
        timetableCountDialog.show();
    }
}

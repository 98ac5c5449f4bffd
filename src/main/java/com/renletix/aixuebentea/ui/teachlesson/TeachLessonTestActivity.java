/*
 * Shows a lesson item that holds a test: an optional content pane above a list of question views,
 * with the teacher's answers sent to the server. On start it reads the lesson and item from the
 * intent and calls StartLessonItem. Only on success does it call getData, and that result is
 * handed to initExam, which builds the questions, so lessonTestDetail exists only after that chain
 * completes. Answers come back through ITestItemListener: a single question is saved at once by
 * onSaveItem, while file answers pass through a picker, onActivityResult and uploadFile. The whole
 * test is posted by saveExam after check joins every answer. While the screen is resumed, a
 * Handler reruns a runnable every five seconds to record study time locally.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.db.LessonItemTimeDao;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonTestAnswer;
import com.renletix.aixuebentea.model.lesson.LessonTestDetail;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.teachlesson.widget.test.ITestItemListener;
import com.renletix.aixuebentea.ui.teachlesson.widget.test.TestItemView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.renletix.aixuebentea.utils.UploadStudyTimeUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TeachLessonTestActivity extends BaseTitleBarActivity implements ITestItemListener {
    @Bind(R.id.rvContent)
    RelativeLayout rvContent;
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.save)
    TextView save;
    /**
     * Question views in display order. Index i is question number i + 1, and check walks them by
     * index. initExam rebuilds this list from scratch.
     */
    private List<TestItemView> examItemViewList = new ArrayList<>();
    private LessonItem lessonItem;
    private LessonTestDetail lessonTestDetail;
    /**
     * examItemIds, results and resultFiles are comma-joined strings built by check and posted by
     * saveExam. They hold complete data only after check has returned an empty string.
     */
    private String examItemIds;
    private String results;
    private String resultFiles;
    /**
     * The question whose picture or file pick is in progress. It is set before a picker starts and
     * read when the result arrives in uploadFile or setFile.
     */
    private TestItemView currentView;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    LessonItemTimeDao lessonItemTimeDao;
    private Handler mHandler;
    private Runnable mRunnable;
    private Lesson lesson;
    /**
     * Makes the runnable skip its first run after each start or resume, so five seconds are
     * recorded only once a full five-second interval has passed. onPause sets it back to true.
     */
    boolean isFirst = true;

    /**
     * initView reads both extras back with getSerializableExtra, so both must be given and must be
     * Serializable. The title, content and every request use them without a null check.
     */
    public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
        Intent intent = new Intent(context, TeachLessonTestActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
        context.startActivity(intent);
    }

    /**
     * With lessonTime 3 and recommendStudyTime 20 this builds 【课时3】, then the item name, then
     * (建议学习时间:20分钟). Each bracketed part is left out when its number is 0 or less.
     */
    @Override
    protected String getPageTitle() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (lessonItem.getLessonTime() > 0) {
            SpannableString lessonTimeString = new SpannableString("【课时" + lessonItem.getLessonTime() + "】");
            lessonTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0, lessonTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(lessonTimeString);
        }
        spannableStringBuilder.append(lessonItem.getName());
        if (lessonItem.getRecommendStudyTime() > 0) {
            spannableStringBuilder.append("(");
            spannableStringBuilder.append("建议学习时间:");
            SpannableString timeString = new SpannableString(lessonItem.getRecommendStudyTime()+"分钟");
            timeString.setSpan(new ForegroundColorSpan(Color.RED), 0, timeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(timeString);
            spannableStringBuilder.append(")");
        }
        return spannableStringBuilder.toString();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both extras must be read before initContent and startItem, which use them at once.
        // startItem answers asynchronously, so the question list appears later.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
        initContent();
        startItem();
        // The handler is posted right away. onResume removes it and posts it again, so only one
        // copy of the runnable is queued at a time.
        lessonItemTimeDao = new LessonItemTimeDao(this);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run after the first adds 5 seconds for this lesson and item, matching the
                // 5000 ms delay before the next run. The first run only starts the cycle.
                if(!isFirst){
                    lessonItemTimeDao.saveLessonItemTime(lesson.getId(), lessonItem.getId(), 5L);
                }
                isFirst = false;
                mHandler.postDelayed(this,5000);
            }
        };
        mHandler.post(mRunnable);
        //upload study time
        UploadStudyTimeUtil uploadStudyTimeUtil = new UploadStudyTimeUtil(this);
        uploadStudyTimeUtil.saveStudyTime();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The base title bar actions are replaced by one text action, which shows the content pane
        // again after iv_back has hidden it.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction("测练内容") {
            @Override
            public void performAction(View view) {
                rvContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A TaskContentFragment goes into flContent, and the pane is made visible, only when the item
     * has content. Otherwise rvContent keeps its layout visibility. commitAllowingStateLoss lets
     * the commit go through even after the activity's state has been saved.
     */
    private void initContent() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (!StringUtil.isEmpty(lessonItem.getContent())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getContent());
            TaskContentFragment taskContentFragment = new TaskContentFragment();
            taskContentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flContent, taskContentFragment);
            fragmentTransaction.commitAllowingStateLoss();
            rvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Everything is cleared first, so this can run again after saveExam refreshes lessonTestDetail
     * without doubling the question views.
     */
    private void initExam() {
        llExam.removeAllViews();
        examItemViewList.clear();
        examItemIds = "";
        results = "";
        resultFiles = "";
        //当前试卷是否是初次交卷
        boolean isFirstSaved = !lessonTestDetail.isFinish() || lessonTestDetail.getLessonTestItemList() == null || lessonTestDetail.getLessonTestAnswerList() == null || lessonTestDetail.getLessonTestItemList().size() != lessonTestDetail.getLessonTestAnswerList().size();
        if (lessonTestDetail.getLessonTestItemList() != null && !lessonTestDetail.getLessonTestItemList().isEmpty()) {
            for (int i = 0; i < lessonTestDetail.getLessonTestItemList().size(); i++) {
                TaskExamItem item = lessonTestDetail.getLessonTestItemList().get(i);
                LessonTestAnswer answer = null;
                // Answers are matched to items by comparing lessonTestItemId with the item id, and
                // the first match wins. An item with no match gets a null answer.
                if (lessonTestDetail.getLessonTestAnswerList() != null && !lessonTestDetail.getLessonTestAnswerList().isEmpty()) {
                    for (LessonTestAnswer myAnswer : lessonTestDetail.getLessonTestAnswerList()) {
                        if (myAnswer.getLessonTestItemId() == item.getId()) {
                            answer = myAnswer;
                            break;
                        }
                    }
                }
                TestItemView itemView = new TestItemView(this, item, answer, this, i + 1, lessonTestDetail.showDetail(), isFirstSaved, lessonTestDetail.showRightError());
                llExam.addView(itemView);
                examItemViewList.add(itemView);
            }
            // The save button changes only when there is at least one item. With no items it keeps
            // its earlier state.
            if (!isFirstSaved) {
                save.setVisibility(View.GONE);
            } else {
                save.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the views bound in the ViewBinder. The list button reopens the lesson's item list
     * and closes this screen.
     */
    @OnClick({R.id.save, R.id.llList, R.id.llPre, R.id.llNext, R.id.iv_back})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.llList://返回列表
                TeachLessonItemListActivity.actionStart(this, lesson);
                finish();
                break;
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.save://保存
                saveExam();
                break;
            case R.id.iv_back://隐藏内容
                rvContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_lesson_test;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Removing before posting keeps a single runnable queued. Because onPause removes it and
        // resets isFirst, paused time is not counted and the first run after resuming only
        // restarts the cycle.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
        isFirst = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Stops the timer so the runnable cannot run after the screen is gone.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onBrowserClick(TestItemView itemView) {
        currentView = itemView;
        // Request code 6 marks a file browser pick. onActivityResult passes the returned path to
        // uploadFile.
        FileBrowserActivity.actionStartForResult(this, 6, false);
    }

    @Override
    public void onPictureClick(TestItemView itemView) {
        currentView = itemView;
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Opens the image picker with an empty preselection, the camera allowed and at most one
        // image, under request code 1.
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(true).isCamera(true).maxSelectNum(1).forResult(1);
    }

    /**
     * Saves one question as soon as it changes. If both the text answer and the file are empty,
     * the stored feedback is cleared instead. If something is set but the item is of type 1 or 3
     * with an empty text answer, nothing is sent, because check also requires text for those
     * types. The reply goes only to the base handler.
     */
    @Override
    public void onSaveItem(TestItemView itemView) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lesson.getId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonTestItemId", itemView.getExamId());
        String url;
        if (StringUtil.isEmpty(itemView.getResult()) && StringUtil.isEmpty(itemView.getResultFile())) {
            url = "/lessonTeacher/ClearTestItemFeedback";
        } else {
            if ((itemView.getExamItemType() == 1 || itemView.getExamItemType() == 3) && StringUtil.isEmpty(itemView.getResult())) {
                return;
            }
            url = "/lessonTeacher/SaveTestItemFeedback";
            requestParams.put("result", itemView.getResult());
            requestParams.put("resultFile", itemView.getResultFile());
        }

        httpClient.post(url, requestParams, new HttpBaseHandler<LessonTestDetail>(this) {

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail result, Header[] headers) {
                super.onSuccess(result, headers);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("ExamItemView", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Only RESULT_OK results are handled. Code 1 comes from the image picker and uses the
        // first selected entry, and code 6 comes from the file browser with the file's location in
        // the path extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    if (intent == null) {
                        return;
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (selectList.size() > 0) {
                        uploadFile(selectList.get(0).getPath());
                    }

                    break;
                case 6:
                    uploadFile(intent.getStringExtra("path"));
                    break;
            }
        }
    }

    /**
     * Uploads only a file that exists and is not empty, passing 70 to UploadDialog as given. On
     * success the returned path becomes the current question's file answer, and that question is
     * saved at once through onSaveItem. currentView must therefore still be the question that
     * started the pick.
     */
    public void uploadFile(String file) {
        File fileObj = new File(file);
        if (fileObj.exists() && fileObj.length() > 0) {
            UploadDialog.uploadFile(this,
                    file,
                    70,
                    new UploadDialog.UploadSuccessListener() {

                        @Override
                        public void uploadSuccess(UploadResult result) {
                            currentView.setResultFile(result.getPath());
                            CommonUtils.showToast("上传成功");
                            onSaveItem(currentView);
                        }
                    });
        } else {
            CommonUtils.showToast("文件不存在");
        }
    }

    /**
     * Returns the first missing-answer message, or an empty string when every question is
     * answered, and fills the three joined strings as it goes. Types 1 and 3 need a text result,
     * and every other type needs a file. For example, ids 7 and 9 with results a and b and no
     * files give 7,9, then a,b, then null,null, because a null value joins as the text null.
     */
    public String check() {
        examItemIds = "";
        results = "";
        resultFiles = "";

        for (int i = 0; i < examItemViewList.size(); i++) {
            TestItemView itemView = examItemViewList.get(i);
            if (itemView.getExamItemType() == 1 || itemView.getExamItemType() == 3) {
                if (StringUtil.isEmpty(itemView.getResult())) {
                    return "请设置第" + (i + 1) + "答案";
                }
            } else {
                if (StringUtil.isEmpty(itemView.getResultFile())) {
                    return "请设置第" + (i + 1) + "答案附件";
                }
            }

            // The first entry gets no leading comma, and each later entry is appended after one.
            // The three strings keep the same positions for the same question.
            if (i == 0) {
                examItemIds = itemView.getExamId() + "";
            } else {
                examItemIds = examItemIds + "," + itemView.getExamId();
            }

            if (i == 0) {
                results = itemView.getResult() + "";
            } else {
                results = results + "," + itemView.getResult();
            }

            if (i == 0) {
                resultFiles = itemView.getResultFile() + "";
            } else {
                resultFiles = resultFiles + "," + itemView.getResultFile();
            }
        }
        return "";
    }

    public void saveExam() {
        // check must pass before anything is sent, because it is what fills examItemIds, results
        // and resultFiles.
        String checkResult = check();
        if (StringUtil.isNotEmpty(checkResult)) {
            CommonUtils.showToast(checkResult);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lesson.getId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonTestItemId", examItemIds);
        requestParams.put("result", results);
        requestParams.put("resultFile", resultFiles);

        httpClient.post("/lessonTeacher/SaveTestWithShowResult", requestParams, new HttpBaseHandler<LessonTestDetail>(this) {

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail result, Header[] headers) {
                super.onSuccess(result, headers);
                // The local detail is patched with the server's answers and display flags and
                // marked finished rather than replaced. initExam then redraws, and once the item
                // and answer lists match in size, the save button hides.
                lessonTestDetail.setShowRightError(result.showRightError());
                lessonTestDetail.setShowDetail(result.showDetail());
                lessonTestDetail.setLessonTestAnswerList(result.getLessonTestAnswerList());
                lessonTestDetail.setIsFinish(true);
                initExam();
                // The completion check runs only after a successful save.
                checkUserFinish();
            }
        });
    }

    private void checkUserFinish() {
        RequestParams requestParams = new RequestParams();
        // The lesson id here comes from lessonItem, not from lesson.
        requestParams.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lessonTeacher/CheckUserFinish", requestParams, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                Integer.parseInt(result);
            }
        });
    }

    /**
     * Stores the path as the current question's file answer. Unlike uploadFile, it does not save
     * the question to the server.
     */
    public void setFile(String resultFile, String fileName, String fileId) {
        currentView.setResultFile(resultFile);
    }


    /**
     * First step of loading. It marks the item as started on the server and calls getData only on
     * success, so the test is never fetched if the start request fails.
     */
    private void startItem() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lessonTeacher/StartLessonItem", requestParams, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.add("itemId", String.valueOf(lessonItem.getId()));
        httpClient.post("/lessonTeacher/getTest", requestParams, new HttpBaseHandler<LessonTestDetail>(this) {

            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail result, Header[] headers) {
                // Stores the detail that initExam, check and saveExam rely on, then builds the
                // question views.
                lessonTestDetail = result;
                initExam();
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // Closes the screen when the test cannot be loaded, since nothing can be shown
                // without it.
                finish();
            }
        });
    }

    /**
     * Asks the server for the item before this one, opens it in TeachLessonDetailActivity and
     * closes this screen.
     */
    public void preItem() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lesson.getId());
        requestParams.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/PreItem", requestParams, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonTestActivity.this, lesson, result);
                finish();
            }
        });
    }

    /**
     * The server chooses the next item, which is opened in TeachLessonDetailActivity and replaces
     * this screen.
     */
    public void nextItem() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lesson.getId());
        requestParams.put("itemId", lessonItem.getId());
        httpClient.post("/lessonTeacher/NextItem", requestParams, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                TeachLessonDetailActivity.actionStart(TeachLessonTestActivity.this, lesson, result);
                finish();
            }
        });
    }
}

/*
 * Landscape screen where a teacher marks one student's answer sheet item by item. getData posts
 * the paper and student ids and builds one view per answered item, all hidden. It indexes the
 * views by a "question_item" key and fills a number list that a spinner and a list share through
 * one adapter. Choosing an entry, or pressing previous or next, hides the shown view and reveals
 * the chosen one. Saving posts the score, remark and up to five attachment paths, then jumps to
 * the item the server names next. Finishing either opens the next student in a fresh instance or
 * returns a total score to the caller.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.pen.UgeeNoteLandActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingLandView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionLandView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionLandView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseLandView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 题卡批阅页，横屏
 */
public class PaperMarkLandActivity extends BaseTitleBarActivity implements IQuestionItemListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    /**
     * Paper and student come from the launching intent; the student's name is replaced by the name
     * in the loaded mark data.
     */
    private Paper paperInfo;
    private MarkUser userInfo;
    private PaperItem paperItem;
    private int groupId = 0;//组id
    /**
     * Keys in display order, one for each built item view, kept in step with qNumberList, so a
     * spinner or list position is also an index into this list.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    /**
     * currentCount and currentItemCount together form the key of the item view now shown; every
     * lookup rebuilds the key as number + "_" + item number.
     */
    private int currentCount;//当前题号
    private int currentItemCount;//当前子题号
    private int questionCount;
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private boolean isRemark = false;//是否是二次修改
    /**
     * Sent back to the caller in the result extras so it can find the row that was marked.
     */
    private int index;//批阅的位置

    /**
     * Plain start with no result expected; finishMark uses this form to move on to the next
     * student.
     */
    public static void actionStart(Context context, Paper paperInfo, MarkUser userInfo, boolean isRemark, int groupId) {
        Intent intent = new Intent(context, PaperMarkLandActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    /**
     * Opens at the item given by paperItem; getData lets that item override the position the
     * server reports.
     */
    public static void actionStart(Context context, Paper paperInfo, MarkUser userInfo, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkLandActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so this form must be called from an activity; the result
     * comes back under request code 1.
     */
    public static void actionStartForResult(Context context, Paper paperInfo, MarkUser userInfo, long groupId, boolean isRemark, int index) {
        Intent intent = new Intent(context, PaperMarkLandActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        // initView reads the group id as an int extra
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, (int) groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent,1);
    }

    public static void actionStartForResult(Context context, Paper paperInfo, MarkUser userInfo, long groupId, boolean isRemark, int index, PaperItem paperItem) {
        Intent intent = new Intent(context, PaperMarkLandActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
        // initView reads the group id as an int extra
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, (int) groupId);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
        ((Activity) context).startActivityForResult(intent,1);
    }

    @Override
    protected String getPageTitle(){
        // When the student has no name yet, the title shows only the paper name; getData sets the
        // full title once data arrives.
        if(StringUtil.isNotEmpty(userInfo.getUserName())){
            return userInfo.getUserName() + " - " + paperInfo.getName();
        }
        return paperInfo.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the intent is read so the marking screen fills the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (MarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        paperItem = (PaperItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
        isRemark = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK,false);
        groupId = getIntent().getIntExtra(ConstantsUtil.BUNDLE_GROUP_ID,0);
        index = getIntent().getIntExtra("index",0);
        // One adapter backs both the spinner and the list; its list is empty until getData fills
        // qNumberList and notifies it.
        spinnerCurrent.setOnItemSelectedListener(this);
        lvCurrent.setOnItemClickListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        lvCurrent.setAdapter(adapter);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_land;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base actions with a single text action that closes this screen and returns
        // the current position.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_vertical)){
            @Override
            public void performAction(View view) {
                // Result code 1002 carries the student, remark flag, group, index and the shown
                // question and item numbers, so the caller can reopen marking at the same item.
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("isremark",isRemark);
                intent.putExtra("groupId",groupId);
                intent.putExtra("index",index);
                PaperItem paperItem = new PaperItem();
                paperItem.setQuestionNumber(currentCount);
                paperItem.setQuestionItemNumber(currentItemCount);
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
                setResult(1002,intent);
                finish();
            }
        });
    }

    @Override
    protected void setScreenOrientation() {

    }

    /**
     * Builds a vertical offset that scrolls the selected row into view. It measures row 0 as a
     * template, adds the divider, and multiplies by the selected position. For example, rows 40 px
     * high with a 1 px divider and position 5 give -(5 × 41) = -205. Every row is assumed to match
     * row 0 in height.
     */
    private int getCenterY() {
        View focusedChild = adapter.getView(0, null, lvCurrent);
        focusedChild.measure(0,0);
        int h = focusedChild.getMeasuredHeight() + lvCurrent.getDividerHeight();
        return - (adapter.getSelectedPosition() * h);
    }

    @Override
    public void onLeftClicked(){
        // Clears the shared remark flag on MarkStudentListActivity whenever the user leaves by the
        // title bar back arrow or the system back key.
        MarkStudentListActivity.isRemark = false;
        super.onLeftClicked();
    }

    @Override
    public void onBackPressed(){
        MarkStudentListActivity.isRemark = false;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the application's activity list while visible and removes it
        // on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnMarkSave, R.id.btnMarkFinish})
    public void onClick(View view) {
        // All four buttons arrive here through the view binder; previous and next only move the
        // selection, while save and finish call the server.
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", "" + position);
        // Spinner selection path: hides the old item view, points the counters at the chosen entry
        // and shows its view. Unlike onItemClick, it does not move the list highlight or update
        // the buttons.
        QuestionNumber qNumber = qNumberList.get(position);
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("onItemClick", "" + position);
        // List click path, also reached from performItemClick in setCurrentView, getData and
        // saveMark. Besides swapping the shown view, it moves the adapter highlight and updates
        // the previous and next buttons.
        QuestionNumber qNumber = qNumberList.get(position);
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        currentItemCount = qNumber.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
        setBtnStatus(position);
    }

    /**
     * Previous is off only at position 0; next is off at the last key. For example, with 10 keys,
     * position 9 disables next.
     */
    private void setBtnStatus(int index) {
        if (index == 0) {
            btnPre.setEnabled(false);
        } else {
            btnPre.setEnabled(true);
        }
        if (index < qKeyList.size() - 1) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Returns null when the counters name a key that has no built view, for example before getData
     * has run.
     */
    private QuestionItemView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    /**
     * Steps one key forward or back from the shown item and clamps at both ends, so previous on
     * the first item reselects that same item. If the current key is not in the list, nothing
     * moves.
     */
    private void setCurrentView(boolean isNext) {
        String currentKey = currentCount + "_" + currentItemCount;
        int index = qKeyList.indexOf(currentKey);
        if (index == -1) {
            return;
        }
        if (isNext) {
            if (index < qKeyList.size() - 1) {
                index += 1;
            }
        } else {
            if (index > 0) {
                index -= 1;
            }
        }
        // Drives the spinner and the list together; the synthetic item click runs onItemClick,
        // which swaps the view and updates the buttons.
        spinnerCurrent.setSelection(index);
        lvCurrent.performItemClick(lvCurrent.getChildAt(index), index,
                lvCurrent.getItemIdAtPosition(index));
        adapter.setSelectedPosition(index);
        adapter.notifyDataSetInvalidated();
        lvCurrent.setSelectionFromTop(index, getCenterY());
    }

    @Override
    public void onMarkBrowserClicked() {
        // At most five attachments are allowed for each item, so the picker is capped at what
        // remains: with 3 files attached, up to 2 more can be chosen.
        int num = getCurrentView().getMarkFileCount();
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(5 - num)
                .forResult(1);
    }

    @Override
    public void onMarkPictureClicked() {
        PictureActivity.ActionStartForResult(this,3);
    }

    @Override
    public void onMarkPenClicked() {
        Intent intent = new Intent(PaperMarkLandActivity.this, UgeeNoteLandActivity.class);
        // The current item's result file is passed to the pen screen only after mark data has
        // loaded; either way the drawn file returns under request code 5.
        if (paperAnswer != null) {
            intent.putExtra("resultFile", getCurrentView().getResultFile());
        }
        startActivityForResult(intent, 5);
    }

    @Override
    public void onMarkSpeakClicked() {
        // The recorded clip is uploaded as soon as recording stops; the dialog cannot be cancelled
        // by tapping outside it.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String filePath) {
                List<String> fileList = new ArrayList<>();
                fileList.add(filePath);
                uploadFile(fileList);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onImgClick(String imgPath) {
        // Only images open in the pen screen for drawing over; other attachments are ignored here.
        if (CommonUtils.isImg(imgPath)) {
            Intent intent = new Intent(PaperMarkLandActivity.this, UgeeNoteLandActivity.class);
            intent.putExtra("markFile", imgPath);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onImageEditClick(List<String> imgList, int position) {
        // The edited image returns under REQ_EDIT_IMAGE and is uploaded like any other mark file.
        IMGEditActivity.actionStart(this, imgList, position, REQ_EDIT_IMAGE);
    }

    PaperAnswer paperAnswer;

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPictureClicked() {
    }

    @Override
    public void onPenClicked() {

    }

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.lvCurrent)
    ListView lvCurrent;
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    Button btnMarkFinish;
    @Bind(R.id.llMarkSave)
    LinearLayout llMarkSave;
    private Uri imgUri;
    private final int REQ_EDIT_IMAGE = 0x7d1;

    private Uri getOutputMediaFileUri(String filename) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "GGJZ");
        mediaStorageDir.mkdirs();
        File mediaFile = new File(mediaStorageDir, filename);
        return Uri.fromFile(mediaFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Each request code turns the returned path or
        // paths into a list and passes it to uploadFile, which attaches the uploaded files to the
        // item shown at that time.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Code 1 is the multi-picker from onMarkBrowserClicked; every chosen path is
                    // uploaded in order.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    final List<String> pathList = new ArrayList<>();
                    for (LocalMedia file : selectList) {
                        pathList.add(file.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case 3:
                    List<String> file = new ArrayList<>();
                    file.add(PictureActivity.getPath(data));
                    uploadFile(file);
                    break;
                case 5:
                    // Codes 5 and REQ_EDIT_IMAGE upload only when a non-empty path came back.
                    String markFile = data.getStringExtra("file_path");
                    if(!StringUtil.isEmpty(markFile)){
                        List<String> fileList = new ArrayList<>();
                        fileList.add(markFile);
                        uploadFile(fileList);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imgFile = data.getStringExtra("imagePath");
                    if(!StringUtil.isEmpty(imgFile)) {
                        List<String> fileList = new ArrayList<>();
                        fileList.add(imgFile);
                        uploadFile(fileList);
                    }
                    break;
            }

        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     *获得总成绩
     */
    private void getTotalScore(){
        // Asks the server for the student's total on this paper; it runs only after finishing a
        // remark with no next student.
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("stuId",Long.toString(userInfo.getUserId()));
        httpClient.post("/paper/PaperStudentScore", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                BaseResult<String> result = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<String>>() {
                        });
                return result;
            }

            @Override
            public void onSuccess(String sumScore, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra("score",sumScore);
                intent.putExtra("index",index);
                intent.putExtra("isremark",true);
                // -1 equals RESULT_OK; the caller receives the new score and the row index, with
                // the remark flag set to true.
                setResult(-1,intent);
                finish();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The remark flag always goes to the server; the group id is sent only when it is not 0,
        // the default read from the intent.
        params.put("id", paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("isRemark",isRemark);
        if(groupId != 0)
            params.put("groupId",groupId);
        httpClient.post("/paper/GetMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                BaseResult<PaperAnswer> result = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
                return result;
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                userInfo.setUserName(paperAnswer.getStuName());
                mTitleBar.setTitle(userInfo.getUserName() + " - " + paperInfo.getName());
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's current position is the default start; a paperItem passed in by the
                // caller wins over it.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();

                //list页面传过来位置
                if(paperItem != null){
                    currentCount = paperItem.getQuestionNumber();
                    currentItemCount = paperItem.getQuestionItemNumber();
                }

                questionCount = paperAnswer.getQuestionCount();
                // Builds one view per question item in server order. A key, such as "3_2" for item
                // 2 of question 3, is added to both the view map and qKeyList only when a view was
                // built.
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        // Label shown in the spinner and list: question 3 with several items gives
                        // "3 (2)" for the second item, and a question with a single item gives "3
                        // " with no bracket.
                        String showNumber = question.getNumber() + " "
                                + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        Answer answer = new Answer();
                        boolean isAnswered = false;
                        // Uses the first answer whose question id matches the item; with no match
                        // an empty Answer is used. The item counts as answered only when that
                        // answer's total score is non-zero.
                        for (Answer qAnswer : answerList) {
                            if (qAnswer.getQuestionId() == questionItem.getId()) {
                                answer = qAnswer;
                                isAnswered = qAnswer.getTotalScore() != 0;
                                break;
                            }
                        }
                        QuestionItemView questionItemView = null;
                        // Types 1 to 4 pick the choice, blank filling, other and true or false
                        // views; any other type gets no view and is left out of navigation
                        // altogether.
                        switch (questionItem.getType()) {
                            case 1:
                                questionItemView = new ChoiceQuestionLandView(PaperMarkLandActivity.this);
                                break;
                            case 2:
                                questionItemView = new BlankFillingLandView(PaperMarkLandActivity.this);
                                break;
                            case 3:
                                questionItemView = new OtherQuestionLandView(PaperMarkLandActivity.this);
                                break;
                            case 4:
                                questionItemView = new TrueFalseLandView(PaperMarkLandActivity.this);
                                break;
                        }
                        if (questionItemView != null) {
                            // Each view starts hidden; only the selected one is later made
                            // visible.
                            questionItemView.setVisibility(View.GONE);
                            // Status 1 or a remark puts every view in mode 2 and shows the save
                            // bar, otherwise mode 4 with the bar hidden. The condition does not
                            // change inside the loop, so all items share one mode.
                            if (paperAnswer.getStatus() == 1 || isRemark) {
                                questionItemView.setData(questionItem, answer, showNumber, 2);
                                llMarkSave.setVisibility(View.VISIBLE);
                            } else {
                                questionItemView.setData(questionItem, answer, showNumber, 4);
                                llMarkSave.setVisibility(View.GONE);
                            }
                            questionItemView.setListener(PaperMarkLandActivity.this);
                            PaperMarkLandActivity.this.question.addView(questionItemView);
                            questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                            qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(question.getNumber());
                            questionNumber.setQuestionItemNumber(questionItem.getNumber());
                            questionNumber.setShowNumber(showNumber);
                            questionNumber.setAnswered(isAnswered);
                            qNumberList.add(questionNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

                // Shows the starting item through the same path as a list click; if its key was
                // not built, every view stays hidden.
                int selectIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (selectIndex != -1) {
                    spinnerCurrent.setSelection(selectIndex);
                    lvCurrent.performItemClick(lvCurrent.getChildAt(selectIndex), selectIndex,
                            lvCurrent.getItemIdAtPosition(selectIndex));
                    adapter.setSelectedPosition(selectIndex);
                    adapter.notifyDataSetInvalidated();
                    lvCurrent.setSelectionFromTop(selectIndex, getCenterY());
                }
                // When the server has already marked this paper automatically and the status is 1,
                // the user is offered to finish marking at once.
                if(paperAnswer.isAutoMark() && paperAnswer.getStatus() == 1){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }
            }
        });
    }

    private void saveMark() {
        String currentKey = currentCount + "_" + currentItemCount;
        // The position is captured before the request so the callback updates the saved item's row
        // even if the user has moved on.
        final int index = qKeyList.indexOf(currentKey);
        final QuestionItemView qView = getCurrentView();
        String score = qView.getScore();
        // An empty score skips both checks and is sent as it is.
        if(StringUtil.isNotEmpty(score)){
            // Accepts 0, or a whole number from 1 to 999 with no leading zero, each optionally
            // followed by .0 or .5. For example, "12.5" passes, while "12.3", "012" and "1000" are
            // rejected.
            String version = "((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$";
            if(!score.matches(version)){
                Toast.makeText(this, "分数格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            double totalScore = Double.parseDouble(score);
            // The score must also not exceed the item's full score: 8.5 on a 6-point item is
            // refused with a toast.
            if(totalScore > qView.getQuestionItem().getScore()){
                Toast.makeText(this, "分数不能超过" + qView.getQuestionItem().getScore(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.add("paperId", Long.toString(paperInfo.getId()));
        params.add("QuestionId", Long.toString(qView.getQuestionItem().getId()));
        params.add("StuId",Long.toString(userInfo.getUserId()));
        params.add("Score", qView.getScore());
        params.add("Mark", qView.getMark());
        String markFileStr = qView.getMarkFile();
        String[] markFileList = null;
        // Comma-separated attachments become MarkFile1, MarkFile2 and so on. For example, "a,b"
        // fills MarkFile1 and MarkFile2, and the loop below sends MarkFile3 to MarkFile5 as empty
        // strings, so five slots always go out when there are five or fewer files.
        if (StringUtil.isNotEmpty(markFileStr)) {
            markFileList = markFileStr.split(",");
            for (int i = 0; i < markFileList.length; i++) {
                params.add("MarkFile" + (i + 1), markFileList[i]);
            }
        }
        int count = (markFileList == null ? 0 : markFileList.length);
        for (int i = count; i < 5; i++) {
            params.put("MarkFile" + (i + 1), "");
        }
        httpClient.post("/paper/saveMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                BaseResult<PaperAnswer> result = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
                return result;
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Marks the saved item as done in the list before moving on, even if another
                // item is current by now.
                qView.showScore();
                if(index != -1) {
                    qNumberList.get(index).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }

                // The server names the next item to mark; if that key is not among the built
                // views, the user is asked to finish instead.
                int index1 = qKeyList.indexOf(result.getCurrentCount() + "_" + result.getCurrentItemCount());
                if(index1 == -1){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }else {
                    spinnerCurrent.setSelection(index1);
                    lvCurrent.performItemClick(lvCurrent.getChildAt(index1), index1,
                            lvCurrent.getItemIdAtPosition(index1));
                    adapter.setSelectedPosition(index1);
                    adapter.notifyDataSetInvalidated();
                    lvCurrent.setSelectionFromTop(index1, getCenterY());
                }
            }
        });
    }

    private void finishMark() {
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("stuId", Long.toString(userInfo.getUserId()));
        httpClient.post("/paper/finishMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {

            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseString) {
                BaseResult<PaperAnswer> result = JSON.parseObject(responseString,
                        new TypeReference<BaseResult<PaperAnswer>>() {
                        });
                return result;
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // The next student comes from the data loaded when this screen opened, not from
                // this response. A non-zero id opens a new instance for that student with the same
                // remark flag and group, then closes this one.
                if (paperAnswer.getNextStuId() != 0) {
                    MarkStudentListActivity.isRemark = false;
                    MarkUser userInfo = new MarkUser();
                    userInfo.setUserId(paperAnswer.getNextStuId());
                    userInfo.setUserName(paperAnswer.getNextStuName());
                    PaperMarkLandActivity.actionStart(PaperMarkLandActivity.this, paperInfo, userInfo, isRemark,groupId);
                    PaperMarkLandActivity.this.finish();
                } else {
                    // With no next student, a remark fetches and returns the new total, and any
                    // other mark simply closes the screen.
                    if(isRemark) {
                        getTotalScore();
                    }else{
                        PaperMarkLandActivity.this.finish();
                    }
                }
            }
        });
    }

    public void setMarkFile(String filePath) {
        // Adds the path to whatever item view is shown at the moment the upload completes.
        QuestionItemView questionItemView = getCurrentView();
        questionItemView.addMarkAttachFile(filePath);
    }


    /**
     * Uploads the files one at a time: the head is sent, and only after it succeeds is its path
     * attached, the head removed and the rest uploaded. The passed list is emptied in the process,
     * and an empty list ends the chain.
     */
    private void uploadFile(final List<String> fileList){
        if(fileList.size() > 0){
            UploadDialog.uploadFile(mContext, fileList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setMarkFile(result.getPath());
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }
}

/*
 * Lets the user edit the list of timed questions attached to a course file. The questions are
 * loaded from the server and each one gets its own editor view. One view is shown at a time,
 * picked with the spinner or the previous and next buttons, and the user can add choice or
 * true/false questions, delete the shown one, attach an image, and save the checked list back.
 * questionList is the model, and setData rebuilds every view, map entry and spinner entry from it,
 * keyed by the question's 1-based number as a string. Edits live in the views until
 * getQuestionItem is called, so every path that changes or saves the list calls it first, because
 * setData throws the old views away.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestion;
import com.renletix.aixuebentea.model.resource.CourseTimeQuestionItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.resource.receiver.CourseQuestionRefreshReceiver;
import com.renletix.aixuebentea.ui.resource.widget.ChoiceCourseTimeQuestionAddView;
import com.renletix.aixuebentea.ui.resource.widget.CourseTimeQuestionAddView;
import com.renletix.aixuebentea.ui.resource.widget.ICourseTimeQuestionItemAddViewListener;
import com.renletix.aixuebentea.ui.resource.widget.TrueFalseCourseTimeQuestionAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddCourseTimeQuestionActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, ICourseTimeQuestionItemAddViewListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    /**
     * 1-based number of the question being shown, or 0 when the list is empty, and turned into a
     * string it is the key for questionHashMap and qKeyList.
     */
    private int currentCount;
    private int questionCount;
    private long courseId;
    private int courseType;
    private String filePath;
    private long userId;
    /**
     * Option letters by position, so option i is correct when the rightKey contains
     * selectOptions[i]; setData and save both index it by option position.
     */
    private String[] selectOptions = new String[] { "A", "B", "C", "D", "E", "F", "G","H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private String[] selectTrueFalse = new String[] { "T", "F"};
    /**
     * Question keys in display order, with each position matching the same spinner position and
     * the same qNumberList entry.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, CourseTimeQuestionAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private List<CourseTimeQuestion> questionList = new ArrayList<>();
    /**
     * The question whose image pick is in progress, set in onChooseImage and checked when the
     * upload finishes.
     */
    private CourseTimeQuestion uploadQuestion;

    /**
     * Puts the extras that initView reads back; this overload sends no user id, so it reads as 0
     * and the requests leave userId out.
     */
    public static void actionStart(Context context, long courseId, int courseType, String filePath) {
        Intent intent = new Intent(context, AddCourseTimeQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, courseId);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, courseType);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, filePath);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, long courseId, int courseType, String filePath, long userId) {
        Intent intent = new Intent(context, AddCourseTimeQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, courseId);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, courseType);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, filePath);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_course_time_question;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_lesson_question);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 0, or to null for the file path.
        courseId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        courseType = getIntent().getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
        filePath = getIntent().getStringExtra(ConstantsUtil.BUNDLE_FLAG);
        userId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_USER, 0);

        spinnerCurrent.setOnItemSelectedListener(this);
        // The adapter holds qNumberList itself, so setData refills that same list and only has to
        // notify.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);

        getData();
    }

    @OnClick({R.id.tvSave, R.id.tvDelete, R.id.tvAdd1, R.id.tvAdd2, R.id.tvOpen, R.id.btnPre, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.tvOpen:
                DownloadUtil.downloadOrOpen(mContext, filePath);
                break;
            case R.id.tvSave:
                save();
                break;
            case R.id.tvDelete:
                // Nothing is deleted when the list is already empty.
                if (questionList.size() == 0) {
                    Toast.makeText(this, "当前没有题目", Toast.LENGTH_SHORT).show();
                } else {
                    questionList = getQuestionItem();
                    // The shown question's key gives its qNumberList position, and its number
                    // minus 1 is its position in questionList because setData numbers questions
                    // 1..n in list order. For example, showing question 3 of 4 removes index 2,
                    // renumbers the rest, and setData(3) shows the old fourth question; deleting
                    // question 4 of 4 calls setData(4), which is clamped to 3.
                    int qNumIndex = qKeyList.indexOf(currentCount + "");
                    QuestionNumber qNumber = qNumberList.get(qNumIndex);
                    int index = qNumber.getQuestionNumber() - 1;
                    questionList.remove(index);

                    setNumber();
                    setData(qNumber.getQuestionNumber());
                }
                break;
            case R.id.tvAdd1:
                // Type 0 adds a choice question and type 1 a true/false one, and setData(size)
                // then jumps to the new last question.
                addQuestion(0);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd2:
                addQuestion(1);
                setNumber();
                setData(questionList.size());
                break;
        }
    }

    /**
     * Posts the course id and type, plus the user id when it is not 0, and replaces questionList
     * with the reply. The first question is then shown, or the empty placeholder if there are
     * none.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("courseid", courseId);
        params.put("coursetype", courseType);
        if (userId != 0) {
            params.put("userId", userId);
        }
        httpClient.post("/course/GetCourseTimeQuestionList", params, new HttpBaseHandler<List<CourseTimeQuestion>>(this) {
            @Override
            public BaseResult<List<CourseTimeQuestion>> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<List<CourseTimeQuestion>>>(){});
            }

            @Override
            public void onSuccess(List<CourseTimeQuestion> result, Header[] headers) {
                questionList.clear();
                questionList.addAll(result);
                setData(1);
                // With no local file path, the cloud link is fetched so the open button has
                // something to open.
                if (StringUtil.isEmpty(filePath)) {
                    getCloudUrl();
                }
            }
        });
    }

    private void getCloudUrl() {
        RequestParams params = new RequestParams();
        params.put("id", courseId);
        params.put("type", courseType);
        httpClient.post("/course/GetYfyDownLoadUrl", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Until this reply comes in, the open button is given the earlier empty path.
                filePath = result;
            }
        });
    }

    /**
     * Position i indexes qNumberList, which lines up with qKeyList. The view for the old
     * currentCount is hidden before currentCount moves, so only one editor stays visible.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        Log.e("ParperAnswerActivity", i + "");
        QuestionNumber qNumber = qNumberList.get(i);
        CourseTimeQuestionAddView addView = questionHashMap.get(currentCount + "");
        if (addView != null) {
            addView.setVisibility(View.GONE);
        }
        currentCount = qNumber.getQuestionNumber();
        addView = questionHashMap.get(currentCount + "");
        addView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Moves one place in qKeyList and stays put at either end, then lets onItemSelected swap the
     * visible view.
     */
    private void setCurrentView(boolean isNext) {
        String key = currentCount + "";
        int index = qKeyList.indexOf(key);
        if (isNext) {
            if (index != -1 &&  index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the forResult(1) call in onChooseImage, and only the first picked
        // file is uploaded.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                uploadFile(selectList.get(0).getPath());
            }
        }
    }

    /**
     * Rebuilds all views and indexes from questionList and selects question number, which is
     * clamped into range: with 3 questions, 5 becomes 3, and with none it becomes 0.
     */
    public void setData(int number) {
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        if (questionList.size() == 0) {
            number = 0;
        } else {
            if (number > questionList.size()) {
                number = questionList.size();
            }
        }
        currentCount = number;
        questionCount = questionList.size();
        int addNumber = 0;
        // Questions are numbered 1..n in list order, and each option's isRight is worked out again
        // from the rightKey letters. For example, "AC" marks options 0 and 2.
        for (CourseTimeQuestion questionItem : questionList) {
            addNumber++;
            questionItem.setNumber(addNumber);
            for (int i=0; i<questionItem.getItemList().size(); i++) {
                CourseTimeQuestionItem item = questionItem.getItemList().get(i);
                item.setIsRight(questionItem.getRightKey().contains(selectOptions[i]));
            }
            CourseTimeQuestionAddView v = null;
            // A question type other than 0 or 1 still gets a number but no view, so it is left out
            // of the spinner and the key list.
            switch (questionItem.getQuestionType()) {
                case 0:
                    v  = new ChoiceCourseTimeQuestionAddView(mContext, questionItem, this);
                    break;
                case 1:
                    v  = new TrueFalseCourseTimeQuestionAddView(mContext, questionItem, this);
                    break;
            }
            if (v != null) {
                // Every view starts hidden, and onItemSelected shows the selected one.
                v.setVisibility(View.GONE);
                question.addView(v);
                questionHashMap.put(questionItem.getNumber() + "", v);
                qKeyList.add(questionItem.getNumber() + "");

                QuestionNumber qNumber = new QuestionNumber();
                qNumber.setQuestionCount(questionCount);
                qNumber.setQuestionNumber(questionItem.getNumber());
                qNumber.setShowNumber(questionItem.getNumber() + "");
                qNumber.setAnswered(false);
                qNumberList.add(qNumber);
            }
        }
        adapter.notifyDataSetChanged();
        //通过反射重置 mOldSelectedPosition，使相同位置的 setSelection 也会触发 onItemSelected
        try {
            // If the field can't be reached, the stack trace is printed and a selection at the
            // same position may not call onItemSelected, which leaves every view hidden.
            Field mOldSelectedPosition = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            mOldSelectedPosition.setAccessible(true);
            mOldSelectedPosition.setInt(spinnerCurrent, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With an empty list currentCount is 0, so indexOf gives -1.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + ""));
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits are pulled from the views before the list grows. The temporary number equals the old
     * size and is fixed by setNumber. A choice question starts with two empty options, the least
     * that save accepts, and an empty rightKey so none is marked right.
     */
    private void addQuestion(int questionType) {
        questionList = getQuestionItem();
        CourseTimeQuestion question = new CourseTimeQuestion();
        question.setNumber(questionList.size());
        question.setQuestionType(questionType);
        question.setRightKey("");
        if (questionType == 0) {
            question.getItemList().add(new CourseTimeQuestionItem());
            question.getItemList().add(new CourseTimeQuestionItem());
        }
        questionList.add(question);
    }

    /**
     * Renumbers questions 1..n in list order after an add or delete, so numbers match positions
     * again.
     */
    private void setNumber() {
        int i =0 ;
        while (i < questionList.size()) {
            CourseTimeQuestion item = questionList.get(i);
            i++;
            item.setNumber(i);
        }
    }

    private void uploadFile(String filePath) {
        // Keeps hold of the view shown when the upload starts. The result is applied only if the
        // question waiting for an image still has that view's number, so a finished upload does
        // not land on some other question.
        final CourseTimeQuestionAddView currentView = questionHashMap.get(currentCount + "");
        if (currentView == null) {
            return;
        }
        UploadDialog.uploadFile(this, filePath, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                if (uploadQuestion != null && uploadQuestion.getNumber() == currentView.getQuestion().getNumber()) {
                    currentView.setFilePath(result.getPath());
                }
            }
        });
    }

    /**
     * Calls updateData on each question's view and returns questionList itself, not a copy, so
     * callers that assign the result keep the same list.
     */
    private List<CourseTimeQuestion> getQuestionItem() {
        List<CourseTimeQuestion> itemList = questionList;
        for (CourseTimeQuestion QCourseTimeQuestionItem : itemList) {
            CourseTimeQuestionAddView v = questionHashMap.get(QCourseTimeQuestionItem.getNumber() + "");
            if (v != null) {
                v.updateData();
            }
        }
        return itemList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp's list while it is resumed and taken out in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onChooseImage(CourseTimeQuestion question) {
        uploadQuestion = question;
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList)
                .previewImage(false).isCamera(false).maxSelectNum(1).forResult(1);
    }

    /**
     * Checks questions in order and stops at the first failure with a toast that gives its 1-based
     * position, and then no request is sent. Course id, type and rightKey are written into each
     * question as it passes the checks.
     */
    private void save() {
        List<CourseTimeQuestion> list = getQuestionItem();
        for (int i = 0; i < list.size(); i++) {
            CourseTimeQuestion question = list.get(i);
            question.setCourseId(courseId);
            question.setCourseType(courseType);
            String rightKey = "";
            if (StringUtil.isEmpty(question.getQuestionContent()) && StringUtil.isEmpty(question.getFilePath())) {
                CommonUtils.showToast("第" + (i + 1) + "个问题内容不能为空");
                return;
            }
            // For choice questions there must be at least two options and every one must have
            // text. The rightKey is built from the letters of the options marked right, so options
            // 0 and 2 give "AC".
            if (question.getQuestionType() == 0) {
                if (question.getItemList() == null || question.getItemList().size() < 2) {
                    CommonUtils.showToast("第" + (i + 1) + "个问题至少需要设置两个不同的选项。");
                    return;
                }
                for (int j = 0; j < question.getItemList().size(); j++) {
                    CourseTimeQuestionItem item = question.getItemList().get(j);
                    if (StringUtil.isEmpty(item.getItemContent())) {
                        CommonUtils.showToast("第" + (i + 1) + "个问题选项不能为空");
                        return;
                    }
                    if (item.isRight()) {
                        rightKey += selectOptions[j];
                    }
                }
            } else if (question.getQuestionType() == 1) {
                // A true/false question keeps the rightKey its view set and may hold only one
                // character.
                rightKey = question.getRightKey();
                if (rightKey.length() > 1) {
                    CommonUtils.showToast("第" + (i + 1) + "题不能设置2个正确答案");
                    return;
                }
            }
            if (StringUtil.isEmpty(rightKey)) {
                CommonUtils.showToast("请设置第" + (i + 1) + "个问题的正确答案");
                return;
            }
            question.setRightKey(rightKey);
        }

        RequestParams params = new RequestParams();
        params.put("courseid", courseId);
        params.put("coursetype", courseType);
        if (userId != 0) {
            params.put("userId", userId);
        }
        // questionList is the same object as list, so the checked rightKeys go into the request.
        params.put("list", JSON.toJSONString(questionList));
        httpClient.post("/course/SaveCourseTimeQuestion", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String jsonData) {
                return JSON.parseObject(jsonData, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // After a save, a refresh broadcast goes out before the screen closes.
                CommonUtils.showToast("保存成功");
                CourseQuestionRefreshReceiver.sendBroadcast(mContext);
                AddCourseTimeQuestionActivity.this.finish();
            }
        });
    }
}

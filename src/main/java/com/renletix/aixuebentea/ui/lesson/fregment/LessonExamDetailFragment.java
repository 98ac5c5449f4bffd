/*
 * Shows one student's marked answers for a lesson exam, one question item at a time. getData
 * fetches the questions and the student's answers and builds a hidden view for each item of a
 * supported type inside the question container. It records each view under a number_itemNumber key
 * in questionHashMap, in qKeyList for ordering and in qNumberList for the spinner. The spinner is
 * where items are switched: onItemSelected hides the current view, updates currentCount and
 * currentItemCount, and shows the new one. The previous and next buttons only move the spinner
 * selection. The first selection comes from the server's current position, unless a paper item
 * passed in the arguments overrides it.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonExamMarkDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonExamDetailFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;

    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;

    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    /**
     * Spinner adapter over qNumberList, which starts empty and is filled in place by getData.
     */
    QuestionSpinnerAdapter adapter;
    @Bind(R.id.userName)
    TextView userName;

    private LessonItem lessonItem;
    private PaperItem paperItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Keys in the order their views were added. Entries are appended together with qNumberList, so
     * a key's index is also its spinner position.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps number_itemNumber keys to their views, e.g. "2_1" for item 1 of question 2.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();

    private List<QuestionNumber> qNumberList = new ArrayList<>();
    LessonExamMarkDetail paperAnswer;

    /**
     * currentCount and currentItemCount together name the item shown; they form the key that
     * getCurrentView reads.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    private boolean isRemark = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_exam_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        // The paper item is optional here; when present, it decides which item is selected first
        // after loading.
        paperItem = (PaperItem) getArguments().getSerializable(ConstantsUtil.BUNDLE_MARK_ITEM);
        userName.setText(lessonUserFeedback.getUserName());
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(getActivity(), qNumberList);
        // The adapter starts over an empty list; getData fills qNumberList and then notifies the
        // adapter.
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.btnNext, R.id.btnPre})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // position indexes qNumberList, whose order matches qKeyList, so this entry's numbers give
        // the key of the view to show.
        QuestionNumber questionNumber = qNumberList.get(position);
        QuestionItemView currentView = getCurrentView();
        // The previously shown view is hidden before the counters change; the null check covers a
        // key that has no view.
        if (currentView != null) {
            currentView.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        currentItemCount = questionNumber.getQuestionItemNumber();
        currentView = getCurrentView();
        currentView.setVisibility(View.VISIBLE);
        // Storing the selected position and notifying the adapter redraws the spinner rows with
        // it.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private QuestionItemView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // Finds the shown item's place in the ordering and steps by one, clamped at both ends;
        // e.g. next from the last of 5 keys leaves the index at 4.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index = index + 1;
            }
        } else {
            if (index != -1 && index > 0) {
                index = index - 1;
            }
        }
        // Only the spinner is moved; the actual view swap happens in onItemSelected.
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetMarkData", requestParams, new HttpBaseHandler<LessonExamMarkDetail>(getActivity()) {
            @Override
            public BaseResult<LessonExamMarkDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonExamMarkDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamMarkDetail data, Header[] headers) {
                paperAnswer = data;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                if (paperItem != null) {
                    currentCount = paperItem.getQuestionNumber();
                    currentItemCount = paperItem.getQuestionItemNumber();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questionList) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem questionItem = question.getItemList().get(i);
                        // The label is the question number, plus the one-based item index in
                        // parentheses when the question has several items. For example, the second
                        // of two items in question 3 gives "3 (2)", and a single-item question 3
                        // gives "3 " with a trailing space.
                        String questionName = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // Starts as a fresh empty Answer, so setData receives an Answer object
                        // even when the student has none for this item.
                        Answer answer = new Answer();
                        boolean isAnswer = true;
                        // The first answer for this item is used; it counts as answered only with a non-zero score
                        for (Answer answer1 : answerList) {
                            if (answer1.getLessonExamId() == questionItem.getId()) {
                                answer = answer1;
                                if (answer1.getTotalScore() != 0) {
                                    break;
                                }
                                isAnswer = false;
                                break;
                            }
                        }
                        // If no answer matched, answer is still the fresh one. contains reports
                        // false for it unless an element of answerList compares equal, so the item
                        // is marked unanswered.
                        if (answer != null && !answerList.contains(answer)) {
                            isAnswer = false;
                        }
                        QuestionItemView view = null;

                        // Item types 1 to 4 each pick a view class. Any other type leaves view
                        // null, and that item gets no view, key or spinner entry.
                        switch (questionItem.getType()) {
                            case 1:
                                view = new ChoiceQuestionView(getActivity());
                                break;
                            case 2:
                                view = new BlankFillingView(getActivity());
                                break;
                            case 3:
                                view = new OtherQuestionView(getActivity());
                                break;
                            case 4:
                                view = new TrueFalseView(getActivity());
                                break;
                        }
                        if (view != null) {
                            // Each view starts hidden; onItemSelected is what makes one visible.
                            view.setVisibility(View.GONE);
                            view.setData(questionItem, answer, questionName,4);
                            LessonExamDetailFragment.this.question.addView(view);
                            // The same key goes into the map and the ordering list. The
                            // QuestionNumber appended next gives the spinner the same order.
                            questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), view);
                            qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(question.getNumber());
                            questionNumber.setQuestionItemNumber(questionItem.getNumber());
                            questionNumber.setShowNumber(questionName);
                            questionNumber.setAnswered(isAnswer);
                            qNumberList.add(questionNumber);
                        }
                    }
                }
                // The adapter is notified before selecting, so the spinner holds the new rows when
                // the position is applied.
                adapter.notifyDataSetChanged();
                // position is -1 when the starting key has no view, for example when it names an
                // item of a type that got no view.
                int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                spinnerCurrent.setSelection(position);
            }
        });
    }
}

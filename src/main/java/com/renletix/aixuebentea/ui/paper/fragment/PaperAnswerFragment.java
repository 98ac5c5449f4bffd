/*
 * Shows one student's answers to a paper, one question item at a time. initView reads the paper,
 * the student and an optional starting item from the arguments, then getData posts to the server;
 * its success handler builds a hidden view per question item inside the question container and
 * fills two parallel lists, qKeyList of "questionNumber_itemNumber" keys and qNumberList of
 * spinner entries. The spinner drives what is visible: onItemSelected hides the view for the
 * current key, moves currentCount and currentItemCount to the chosen entry and shows that view.
 * The previous and next buttons only change the spinner's selection.
 */
package com.renletix.aixuebentea.ui.paper.fragment;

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
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperAnswerFragment extends BaseFragment implements IQuestionItemListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    /**
     * Sent with the request only when non-zero.
     */
    private long groupId = 0;
    private MarkUser userInfo;
    private Paper paper;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;


    /**
     * Keys in the order views were added; index i here is the same entry as qNumberList index i
     * and spinner position i, which is what lets setCurrentView turn a key into a spinner
     * position.
     */
    private List<String> qKeyList = new ArrayList<>();
    PaperAnswer paperAnswer;
    private PaperItem paperItem;
    /**
     * currentCount and currentItemCount together name the visible item; getCurrentView builds its
     * map key from them.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paper_answer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        paper = (Paper) bundle.getSerializable(ConstantsUtil.BUNDLE);
        userInfo = (MarkUser) bundle.getSerializable(ConstantsUtil.BUNDLE_MARK_USER);
        paperItem = (PaperItem) bundle.getSerializable(ConstantsUtil.BUNDLE_MARK_ITEM);

        userName.setText(userInfo.getUserName());
        spinnerCurrent.setOnItemSelectedListener(this);
        // The adapter is created over the still-empty qNumberList; getData fills the list and then
        // calls notifyDataSetChanged.
        adapter = new QuestionSpinnerAdapter(getActivity(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }


    @OnClick({R.id.btnNext, R.id.btnPre})
    public void onClick(View view) {
        switch (view.getId()) {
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
        // position indexes qNumberList directly because the spinner's adapter shows that list.
        QuestionNumber number = qNumberList.get(position);
        QuestionItemView oldView = getCurrentView();
        // The old view is hidden before the counts are moved, since getCurrentView finds a view
        // only through the current counts.
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        currentCount = number.getQuestionNumber();
        currentItemCount = number.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private QuestionItemView getCurrentView() {
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // Steps one place through qKeyList from the current key; at the first or last item the
        // index stays put, so the spinner keeps its selection. Example with keys 1_1, 1_2, 2_1 and
        // current 1_2: next gives index 2 (2_1), previous gives 0 (1_1).
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1 && index < qKeyList.size() - 1) {
                index++;
            }
        } else {
            if (index != -1 && index > 0) {
                index--;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        params.put("studentId", userInfo.getUserId());
        if (groupId != 0) {
            params.put("groupId", groupId);
        }
        AppHttpClient.getHttpClient(getActivity()).post("/paper/GetMarkData", params, new HttpBaseHandler<PaperAnswer>(getActivity()) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer data, Header[] headers) {
                paperAnswer = data;
                List<Question> questions = paperAnswer.getQuestionList();
                List<Answer> answers = paperAnswer.getAnswerList();
                // The server's current position is the default start; a PaperItem passed in the
                // arguments overrides it.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                if (paperItem != null) {
                    currentCount = paperItem.getQuestionNumber();
                    currentItemCount = paperItem.getQuestionItemNumber();
                }
                questionCount = paperAnswer.getQuestionCount();
                for (Question question : questions) {
                    for (int i = 0; i < question.getItemList().size(); i++) {
                        QuestionItem item = question.getItemList().get(i);
                        // Question 3 with one item shows "3 " and with two items shows "3 (1)" and
                        // "3 (2)"; the suffix counts position in the item list, not the item's own
                        // number.
                        String showNumber = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        // An empty Answer is passed to the view when none in the answer list has
                        // this item's id; the first match wins.
                        Answer answer = new Answer();
                        // answered only when a matching answer has a non-zero score
                        boolean isAnswered = false;
                        for (Answer tempAnswer : answers) {
                            if (tempAnswer.getQuestionId() == item.getId()) {
                                answer = tempAnswer;
                                if (answer.getTotalScore() != 0) {
                                    isAnswered = true;
                                }
                                break;
                            }
                        }

                        QuestionItemView mQuestionItemView = null;
                        // Types 1 to 4 pick the view class; any other type gets no view, no key
                        // and no spinner entry, so that item can't be reached.
                        switch (item.getType()) {
                            case 1:
                                mQuestionItemView = new ChoiceQuestionView(getActivity());
                                break;
                            case 2:
                                mQuestionItemView = new BlankFillingView(getActivity());
                                break;
                            case 3:
                                mQuestionItemView = new OtherQuestionView(getActivity());
                                break;
                            case 4:
                                mQuestionItemView = new TrueFalseView(getActivity());
                                break;
                        }
                        if (mQuestionItemView != null) {
                            // Every view starts hidden; only the one chosen through the spinner is
                            // made visible.
                            mQuestionItemView.setVisibility(View.GONE);
                            mQuestionItemView.setData(item, answer, showNumber, 4);
                            mQuestionItemView.setListener(PaperAnswerFragment.this);
                            PaperAnswerFragment.this.question.addView(mQuestionItemView);
                            // Key and spinner entry are added only for a created view and in the
                            // same step, so qKeyList and qNumberList keep the same length and
                            // order.
                            questionHashMap.put(question.getNumber() + "_" + item.getNumber(), mQuestionItemView);
                            qKeyList.add(question.getNumber() + "_" + item.getNumber());
                            QuestionNumber qNumber = new QuestionNumber();
                            qNumber.setQuestionCount(questionCount);
                            qNumber.setQuestionNumber(question.getNumber());
                            qNumber.setQuestionItemNumber(item.getNumber());
                            qNumber.setShowNumber(showNumber);
                            qNumber.setAnswered(isAnswered);
                            qNumberList.add(qNumber);
                        }

                    }
                }
                adapter.notifyDataSetChanged();
                // Selecting the start key after the adapter has its entries lets onItemSelected
                // reveal that item's view.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

            }
        });
    }

    /**
     * The question views report pen, picture, image, browser and mark actions through these
     * callbacks; this fragment acts on none of them.
     */
    @Override
    public void onPenClicked() {

    }

    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onImageEditClick(List<String> imgList, int imgPosition) {

    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onMarkPenClicked() {

    }

    @Override
    public void onMarkPictureClicked() {

    }

    @Override
    public void onMarkSpeakClicked() {

    }

    @Override
    public void onMarkBrowserClicked() {

    }

    @Override
    public void onImgClick(String images) {

    }
}

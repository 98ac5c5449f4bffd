/*
 * Lets the user edit a list of choice questions passed in through the intent, one
 * ChoiceItemAddView per question, and returns the edited list as the activity result. setData
 * rebuilds every view from questionList, numbers questions from 1, and refills three structures
 * kept in step: questionHashMap keyed by number string, qKeyList of those keys, and qNumberList
 * backing the spinner. The spinner selection decides which single view is visible, and the
 * previous/next buttons only move that selection. Add, delete and save first call getQuestionItem
 * so each view's edits are copied into the model before setData discards the views.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.app.Activity;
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

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceOption;
import com.renletix.aixuebentea.model.lesson.LessonGameChoiceQuestion;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.game.ChoiceItemAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课堂互动游戏选择题设置界面
 */
public class LessonAddGameChoiceItemActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    /**
     * Same order as qNumberList, so an index here equals a spinner position.
     */
    private List<String> qKeyList = new ArrayList();//当前标签的题目key
    private HashMap<String, ChoiceItemAddView> questionHashMap = new HashMap();//所有题目
    /**
     * 1-based number of the visible question, or 0 when the list is empty.
     */
    private int currentCount;//当前题号
    private int questionCount;//总题目数量
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    QuestionSpinnerAdapter adapter;
    private List<QuestionNumber> qNumberList = new ArrayList();
    private List<LessonGameChoiceQuestion> questionList=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_choice_item;
    }

    @Override
    protected String getPageTitle() {
        return "添加题目";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Callers are expected to supply the list through actionStartForResult, because setData
        // reads its size.
        questionList = (List<LessonGameChoiceQuestion>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        setData(1);
    }

    /**
     * context must be an Activity because of the cast below, and the list must be Serializable at
     * runtime.
     */
    public static void actionStartForResult(Context context, List<LessonGameChoiceQuestion> questioins, int requestCode){
        Intent intent=new Intent(context,LessonAddGameChoiceItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questioins);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.tvSave,R.id.tvDelete,R.id.tvAdd1,R.id.btnPre,R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvSave:
                save();
                break;
            case R.id.tvDelete:
                if(questionList.size()==0) {
                    Toast.makeText(this, "当前没有分类", Toast.LENGTH_SHORT).show();
                }else{
                    // Edits are synced before removal because setData rebuilds the views from the
                    // model. Example: with three questions and question 2 shown, qKeyList index 1
                    // gives number 2, element 1 is removed, and setData(2) then shows the former
                    // question 3.
                    questionList=getQuestionItem();
                    int index=qKeyList.indexOf(""+currentCount);
                    QuestionNumber qn = qNumberList.get(index);
                    index=qn.getQuestionNumber()-1;
                    questionList.remove(index);
                    setNumber();
                    setData(qn.getQuestionNumber());
                }
                break;
            case R.id.tvAdd1:
                addQuestion();
                setNumber();
                // If the 20-question cap blocked the add, this still re-renders and jumps to the
                // last question.
                setData(this.questionList.size());
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber questionNumber = qNumberList.get(position);
        ChoiceItemAddView cv = questionHashMap.get(currentCount + "");
        if (cv != null) {
            cv.setVisibility(View.GONE);
        }
        currentCount = questionNumber.getQuestionNumber();
        questionHashMap.get(currentCount + "").setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 设置当前显示的view
     * @param isNext  是否是下一页
     */
    private void setCurrentView(boolean isNext){
        // At either end the index is left unchanged, so next on the last question reselects the
        // same position; if currentCount is not found, -1 is passed on.
        int index=qKeyList.indexOf(currentCount+"");
        if(isNext){
            if(index!=-1&&index<qKeyList.size()-1){
                index+=1;
            }
        }else{
            if(index!=-1&&index>0){
                index-=1;
            }
        }
        spinnerCurrent.setSelection(index);
    }

    /**
     * Only logs the codes before delegating.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The parameter shadows the field and is clamped before being stored. Example: 5 requested
     * with 3 questions stores 3; an empty list stores 0.
     */
    public void setData(int currentCount){
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<LessonGameChoiceQuestion> questionList=this.questionList;
        if(questionList.size()==0){
            currentCount=0;
        }else if(currentCount>questionList.size()){
            currentCount=questionList.size();
        }
        this.currentCount = currentCount;
        questionCount = questionList.size();
        int index=0;
        // Renumbers questions 1..n, replacing any numbers set by the caller or by addQuestion.
        for(LessonGameChoiceQuestion qu : questionList){
            index+=1;
            qu.setNumber(index);
            ChoiceItemAddView tv = new ChoiceItemAddView(mContext, qu);
            tv.setVisibility(View.GONE);
            question.addView(tv);
            questionHashMap.put(qu.getNumber() + "", tv);
            qKeyList.add(qu.getNumber() + "");
            QuestionNumber qn = new QuestionNumber();
            qn.setQuestionCount(questionCount);
            qn.setQuestionNumber(qu.getNumber());
            qn.setShowNumber(qu.getNumber() + "");
            qn.setAnswered(false);
            qNumberList.add(qn);
        }
        adapter.notifyDataSetChanged();
        // 重置旧的选中位置，保证再次选中同一位置时也会回调onItemSelected
        try {
            Field mOldSelctedPosition = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            mOldSelctedPosition.setAccessible(true);
            mOldSelctedPosition.setInt(spinnerCurrent, AdapterView.INVALID_POSITION);
        }catch (Exception e){
            // On failure the error is only printed, and reselecting the previous position may then
            // leave every view hidden.
            e.printStackTrace();
        }
        // All views were added hidden; onItemSelected reveals the one at this position.
        spinnerCurrent.setSelection(qKeyList.indexOf(this.currentCount + ""));
        if(questionCount>0){
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        }else{
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 增加题目
     */
    private void addQuestion(){
        questionList=getQuestionItem();
        // The cap is checked after syncing, so the count includes every current question.
        if(questionList.size()>=20){
            CommonUtils.showToast("最多添加20道题目");
            return;
        }
        LessonGameChoiceQuestion qu=new LessonGameChoiceQuestion();
        // This holds the old size, a 0-based value; setNumber and setData renumber it from 1
        // afterwards.
        qu.setNumber(questionList.size());
        questionList.add(qu);
    }

    /**
     * 设置序号
     */
    private void setNumber(){
        // Assigns 1-based numbers by list position so they are contiguous after a removal.
        for(int i=0;i<questionList.size();i++){
            LessonGameChoiceQuestion qu=questionList.get(i);
            qu.setNumber(i+1);
        }
    }

    /**
     * 获取题目信息
     */
    private List<LessonGameChoiceQuestion> getQuestionItem(){
        // Views are looked up by each question's number, so this must run before any renumbering.
        // It returns the field's own list, not a copy.
        List<LessonGameChoiceQuestion> questionList=this.questionList;
        for(LessonGameChoiceQuestion qu : questionList){
            ChoiceItemAddView tv = questionHashMap.get(qu.getNumber() + "");
            if(tv!=null){
                tv.updateData();
            }
        }
        return questionList;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Stops at the first failing check, with a toast naming the 1-based question.
     */
    private void save(){
        List<LessonGameChoiceQuestion> questionList=getQuestionItem();
        if(questionList.size()==0){
            CommonUtils.showToast("请添加题目");
            return;
        }
        for(int i=0;i<questionList.size();i++){
            LessonGameChoiceQuestion qu=questionList.get(i);
            if(StringUtil.isEmpty(qu.getContent())){
                CommonUtils.showToast("第"+(i+1)+"题内容不能为空");
                return;
            }
            // Each question needs at least two options.
            if(qu.getOptionList()==null||qu.getOptionList().size()<2){
                CommonUtils.showToast("第"+(i+1)+"个分类至少需要设置两个不同的选项。");
                return;
            }
            int rCount=0;
            for(int j=0;j<qu.getOptionList().size();j++){
                LessonGameChoiceOption option=(LessonGameChoiceOption) qu.getOptionList().get(j);
                if(StringUtil.isEmpty(option.getContent())){
                    CommonUtils.showToast("第"+(i+1)+"道题目，选项内容不能为空");
                    return;
                }
                if(option.isRight()){
                    rCount+=1;
                }
            }
            // The type comes from the number of right options: one gives 1, more than one gives 2.
            // Example: four options with two marked right gives rCount 2 and type 2.
            if(rCount==0){
                CommonUtils.showToast("第"+(i+1)+"题必须设置一个正确选项");
                return;
            }else if(rCount>1){
                qu.setType(2);
            }else{
                qu.setType(1);
            }
        }
        Intent intent=new Intent();
        // The same list instance, now with types set, is returned with RESULT_OK.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionList);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}

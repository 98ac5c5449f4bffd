/*
 * Edits a list of up to six game categories, showing one category per page, and returns the list
 * to the caller. The list arrives as a serializable extra. setData rebuilds one hidden
 * CategoryItemAddView per category, plus parallel lookups keyed by each category's 1-based number,
 * and the spinner selection decides which single view is visible. Add and delete first copy the
 * views' edits back into the models through getQuestionItem, then change the list, renumber it and
 * call setData again.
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
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.game.CategoryItemAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonAddGameCategoryItemActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener{

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.llAdd)
    LinearLayout llAdd;


    //题目个数
    private int questionCount;
    //当前呈现的题目
    private int currentCount;
    /**
     * setData fills qKeyList and qNumberList in the same order, so one index is both the spinner
     * position and the position of a number key. questionHashMap maps those same number strings to
     * their views.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap <String, CategoryItemAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;

    private List<LessonGameSuperCategory> questionList = new ArrayList<>();

    /**
     * The context is cast to Activity and the list to Serializable, so callers must pass an
     * activity and a serializable list. The edited list comes back under the same BUNDLE key.
     */
    public static void actionStartForResult(Context context, List<LessonGameSuperCategory> questionList, int requestCode){
        Intent intent = new Intent(context,LessonAddGameCategoryItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,(Serializable) questionList);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_super_category_item;
    }

    @Override
    protected String getPageTitle() {
        return "添加分类";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        questionList = (List<LessonGameSuperCategory>)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        // An empty incoming list is seeded with two named categories, numbered 1 and 2, so the
        // editor never opens blank.
        if (questionList.size() == 0){
            LessonGameSuperCategory tag1 = new LessonGameSuperCategory();
            tag1.setName("左边");
            tag1.setNumber(1);
            questionList.add(tag1);

            LessonGameSuperCategory tag2 = new LessonGameSuperCategory();
            tag2.setName("右边");
            tag2.setNumber(2);
            questionList.add(tag2);
        }
        spinnerCurrent.setOnItemSelectedListener(this);

        llAdd.setVisibility(View.GONE);

        adapter = new QuestionSpinnerAdapter(this,qNumberList);
        spinnerCurrent.setAdapter(adapter);

        setData(1);
    }


    @OnClick({R.id.btnPre, R.id.btnNext,R.id.tvSave,R.id.tvDelete,R.id.tvAdd1})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            // setData(size) shows the newly appended category. If addQuestion refuses at the
            // six-category cap, the list is still rebuilt and the last category is shown.
            case R.id.tvAdd1:
                addQuestion();
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvDelete:
                if (questionList.size() == 0){
                    Toast.makeText(LessonAddGameCategoryItemActivity.this,"当前没有分类",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Edits are synced into the models before removal, because setData discards the
                // views. For example, with three categories and number 3 showing, index 2 is
                // removed and setData(3) is clamped to 2, so the new last category is shown.
                questionList = getQuestionItem();
                int currentInd = qKeyList.indexOf(""+currentCount);
                QuestionNumber questionNumber = qNumberList.get(currentInd);
                int position = questionNumber.getQuestionNumber() - 1;
                questionList.remove(position);
                setNumber();
                setData(questionNumber.getQuestionNumber());
                break;
            case  R.id.tvSave:
                save();
                break;
        }
    }



    /**
     * Runs after setSelection, including the call at the end of setData. It hides the view for the
     * old currentCount when one is mapped, then makes the selected number current and shows that
     * view. The position indexes qNumberList directly because the adapter was built over that list
     * in the same order.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity",position+"");
        QuestionNumber num = qNumberList.get(position);
        CategoryItemAddView currentView = questionHashMap.get(""+currentCount);
        if (currentView != null){
            currentView.setVisibility(View.GONE);
        }
        currentCount = num.getQuestionNumber();
        currentView = questionHashMap.get(""+currentCount);
        currentView.setVisibility(View.VISIBLE);
    }

    //通过题号标记条件查找当前条
    private void setCurrentView(boolean next){
        // Moves the current number's index by one step. At either end the index stays the same, so
        // Previous on the first page or Next on the last leaves the same page showing.
        int currentInd = qKeyList.indexOf(""+currentCount);
        int resultPosition = currentInd;
        if (next){
            if (currentInd != -1 && currentInd < qKeyList.size() - 1){
                resultPosition = currentInd + 1;
            }
        }else{
            if (currentInd != -1 && currentInd > 0){
                resultPosition = currentInd - 1;
            }
        }
        spinnerCurrent.setSelection(resultPosition);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode","resultCode:"+resultCode);
        Log.e("requestCode","requestCode:"+requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * paperQuestionCount is the 1-based number to show. It is clamped down to the list size, or
     * set to 0 for an empty list, so asking for 5 with three categories shows 3.
     */
    public void setData(int paperQuestionCount){
        question.removeAllViews();//避免加入重复的view
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<LessonGameSuperCategory> categoryList = questionList;
        if (categoryList.size() == 0){
            paperQuestionCount = 0;
        }else if (paperQuestionCount > categoryList.size()){
            paperQuestionCount = categoryList.size();
        }
        currentCount = paperQuestionCount;

        questionCount = categoryList.size();
        int i = 0;

        // Every category is renumbered 1..n here as well. Each view starts hidden, and only the
        // spinner selection later reveals one.
        for(LessonGameSuperCategory questionInfo : categoryList){
            i++;
            questionInfo.setNumber(i);
            CategoryItemAddView questionView = new CategoryItemAddView(mContext, questionInfo,false);
            questionView.setVisibility(View.GONE);

            question.addView(questionView);
            questionHashMap.put(""+questionInfo.getNumber(), questionView);
            qKeyList.add(""+questionInfo.getNumber());
            QuestionNumber questionNumber = new QuestionNumber();
            questionNumber.setQuestionCount(questionCount);
            questionNumber.setQuestionNumber(questionInfo.getNumber());
            questionNumber.setShowNumber(""+questionInfo.getNumber());
            questionNumber.setAnswered(false);//设置未答题
            qNumberList.add(questionNumber);
        }

        adapter.notifyDataSetChanged();
        try {
            // AdapterView fires onItemSelected only when the new position differs from the one it
            // remembers. Setting its private mOldSelectedPosition to -1 makes the next
            // setSelection fire even for the same index, so one freshly built view is shown. If
            // the field cannot be reached, the exception is printed and the rebuild continues.
            Field mOldSelectedPosition = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            mOldSelectedPosition.setAccessible(true);
            mOldSelectedPosition.setInt(spinnerCurrent, -1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        spinnerCurrent.setSelection(qKeyList.indexOf(""+currentCount));  //会调用到onItemSelected事件

        if (questionCount > 0){
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        }else{
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The six-category cap is checked against the list after its edits are synced. The number
     * given to the new category here is overwritten when onClick calls setNumber.
     */
    private void addQuestion() {
        questionList = getQuestionItem();
        if (questionList.size() >= 6){
            CommonUtils.showToast("最多添加6个分类");
            return;
        }
        LessonGameSuperCategory tag1 = new LessonGameSuperCategory();
        tag1.setNumber(questionList.size());
        questionList.add(tag1);
    }

    private void setNumber(){
        int i = 0;
        for (LessonGameSuperCategory questionInfo : questionList){
            i++;
            questionInfo.setNumber(i);
        }
    }

    /**
     * Returns the field list itself, not a copy, after each view writes its edits into its
     * category via updateData. Views are found by the number keys from the last setData, so this
     * must run before setNumber changes the numbers.
     */
    private List<LessonGameSuperCategory> getQuestionItem(){
        List<LessonGameSuperCategory> questionInfoList = questionList;
        for(LessonGameSuperCategory questionInfo : questionInfoList){
            CategoryItemAddView questionView = questionHashMap.get(""+questionInfo.getNumber());
            if (questionView != null){
                questionView.updateData();
            }

        }
        return questionInfoList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }



    /**
     * Validation stops at the first failure and shows a toast with the category's 1-based
     * position. The list must be non-empty, each category needs a name and at least two child
     * items, and every child item needs text. Only when every check passes is the list returned
     * with RESULT_OK and the screen finished.
     */
    private void save() {
        List<LessonGameSuperCategory> categoryList = getQuestionItem();
        if (categoryList.size() == 0){
            CommonUtils.showToast("请添加分类");
            return;
        }
        for (int i = 0; i< categoryList.size(); i++){
            LessonGameSuperCategory superCategory = categoryList.get(i);
            if (StringUtil.isEmpty(superCategory.getName())){
                CommonUtils.showToast("第" + (i + 1) + "个分类内容不能为空");
                return;
            }
            if (superCategory.getChildList() == null || superCategory.getChildList().size() < 2){
                CommonUtils.showToast("第" + (i + 1) + "个分类至少需要设置两个不同的项。");
                return;
            }
            for (int j = 0; j< superCategory.getChildList().size(); j++){
                LessonGameSuperCategoryItem superCategoryItem = superCategory.getChildList().get(j);
                if (StringUtil.isEmpty(superCategoryItem.getText())){
                    CommonUtils.showToast("第" + (i + 1) + "个分类，项名称不能为空");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra(ConstantsUtil.BUNDLE,(Serializable) categoryList);
        setResult(RESULT_OK,intent);
        finish();
    }

}

/*
 * Shows a grid of question numbers for one lesson item and opens a comparison screen for the
 * number the user taps. actionStart packs the item and a list of user feedback into the intent,
 * and initView reads both back, attaches the adapter to numberList and posts the item id and type
 * to the server. The reply refills numberList in place, so the adapter, which holds that same
 * list, redraws on notifyDataSetChanged. A tap is routed by item type: 5 goes to the questionnaire
 * comparison, 6 to the discussion comparison and 8 to the question comparison, each given the
 * chosen number.
 */
package com.renletix.aixuebentea.ui.studyshow.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonItemNumberAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonItemNumberActivity extends BaseTitleBarActivity {
    @Bind(R.id.gridView)
    NoScrollGridView gridView;

    LessonItem lessonItem;
    private List<LessonUserFeedback> userList=new ArrayList<>();
    List<Integer> numberList=new ArrayList<>();
    LessonItemNumberAdapter adapter;

    /**
     * The list is cast to Serializable for putExtra, so a list implementation that is not
     * serializable throws ClassCastException here.
     */
    public static void actionStart(Context context, LessonItem lessonItem,List<LessonUserFeedback> userList){
        Intent intent=new Intent(context,LessonItemNumberActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, (Serializable) userList);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Relies on lessonItem having been read from the intent in initView before the title is
        // requested.
        return lessonItem.getName()+" - 选择题号";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem=(LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Unchecked cast: the extra comes back as whatever serializable list actionStart stored.
        userList =(List<LessonUserFeedback>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);

        // The adapter keeps this same numberList object, which is why onSuccess clears and refills
        // it instead of assigning a new list.
        adapter=new LessonItemNumberAdapter(this,numberList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid cell's item is the Integer number itself; item types other than 5, 6
                // and 8 ignore the tap.
                Integer number=(Integer)parent.getAdapter().getItem(position);
                if(lessonItem.getItemType()==5){
                    LessonQuestionnaireCompareActivity.actionStart(LessonItemNumberActivity.this,lessonItem,userList,number);
                }else if(lessonItem.getItemType()==6){
                    LessonDiscussCompareActivity.actionStart(LessonItemNumberActivity.this,lessonItem,userList,number);
                }else if(lessonItem.getItemType()==8){
                    LessonQuestionCompareActivity.actionStart(LessonItemNumberActivity.this,lessonItem,userList,number);
                }
            }
        });
        getData();
    }

    private void getData(){
        RequestParams params=new RequestParams();
        params.put("lessonItemId",lessonItem.getId());
        params.put("itemtype",lessonItem.getItemType());
        httpClient.post("/lesson/GetLessonItemNumberList", params, new HttpBaseHandler<List<Integer>>(this) {
            @Override
            public BaseResult<List<Integer>> getBaseResult(String s) {
                return JSON.parseObject(s,new TypeReference<BaseResult< List<Integer>>>(){});
            }

            @Override
            public void onSuccess(List<Integer> numberList, Header[] headers) {
                // The parameter shadows the field, so the outer instance is named explicitly;
                // clearing first makes a reload replace the numbers rather than append to them.
                LessonItemNumberActivity.this.numberList.clear();
                LessonItemNumberActivity.this.numberList.addAll(numberList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume and is removed only in onDestroy, keeping
        // addActivity and removeActivity paired.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_item_number;
    }
}

/*
 * Lists a lesson item's exam questions with their marked and unmarked counts, and can filter them
 * by question type. During view setup the adapter is attached and the type list is requested. When
 * the types arrive, a tab strip is built and the question list is fetched. Tapping a tab sets or
 * clears questionTypeId and fetches again. Every resume after the first also fetches again. Public
 * methods that take a row item open the marking, image-marking or question-detail screens.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonExamQuestionMarkListAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.QuestionType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamQuestionMarkListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.hsv_container)
    LinearLayout hsvContainer;
    @Bind(R.id.hsv)
    HorizontalScrollView hsv;

    /**
     * Read from the intent extra in initView. The page title and both requests read its fields.
     */
    private LessonItem lessonItem;
    /**
     * Built over questionMarkItemList. getData refills that list in place rather than replacing
     * it, then notifies this adapter.
     */
    LessonExamQuestionMarkListAdapter adapter;
    private List<QuestionType> questionTypeList = new ArrayList<>();
    private List<LessonExamQuestionMark> questionMarkItemList = new ArrayList<>();
    /**
     * Zero means no type filter, and getData then leaves out the questionType parameter.
     */
    private int questionTypeId = 0;

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamQuestionMarkListActivity.class);
        // Stored as a serializable extra under ConstantsUtil.BUNDLE, which initView casts back to
        // LessonItem.
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The item's name is joined to the localized question-mark label with " - ".
        return lessonItem.getName() + " - " + getString(R.string.question_mark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_exam_question_mark_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
    }

    private void initListView() {
        adapter = new LessonExamQuestionMarkListAdapter(this, questionMarkItemList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only the type request is started here. Its success handler calls getData, so questions
        // load only after the types have arrived.
        getQuestionType();
    }

    private boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // The first resume skips the fetch because the request chain started in initView is
        // already loading. Later resumes fetch again with the current filter.
        if(isFirst){
            isFirst = false;
        }else{
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LessonExamQuestionMark markItem = (LessonExamQuestionMark) parent.getAdapter().getItem(position);
        // When the marked and unmarked counts sum to zero, nobody answered and a toast says so.
        // Any unmarked answer gives the not-fully-marked toast. For example, 2 unmarked and 3
        // marked shows that toast, while 0 unmarked and 5 marked does nothing.
        if (markItem.getUnMarkCount() + markItem.getMarkCount() > 0) {
            if (markItem.getUnMarkCount() != 0) {
                CommonUtils.showToast("该题没有批阅完成");
            }
        } else {
            CommonUtils.showToast("未答题");
        }
    }

    public void toMark(LessonExamQuestionMark item){
        LessonExamQuestionMarkNewActivity.actionStart(this, item, lessonItem);
    }

    public void toImageMark(LessonExamQuestionMark item, boolean isMarked) {
        List<LessonExamQuestionMark> list = new ArrayList<>();
        // Only items of type 2 or 3 from the current, possibly filtered, list go to the
        // image-marking screen. The last argument is true when the chosen item has no unmarked
        // answers left.
        for(LessonExamQuestionMark questionMark : questionMarkItemList){
            if(questionMark.getType() == 2 || questionMark.getType() == 3){
                list.add(questionMark);
            }
        }
        LessonExamImageMarkActivity.actionStart(this, lessonItem, item, list, isMarked, item.getUnMarkCount() == 0);
    }

    public void toQuestion(LessonExamQuestionMark item) {
        ErrorQuestionRank questionRank = new ErrorQuestionRank();
        // Both the lesson exam id and the rank id are set to the item's id.
        questionRank.setLessonExamId(item.getId());
        questionRank.setId(item.getId());
        questionRank.setNumberMsg(item.getNumberMsg());
        questionRank.setType(item.getType());
        LessonExamItemDetailActivity.actionStart(mContext, questionRank, false);
    }

    private void getQuestionType() {
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getId());
        // Posts the lesson item id. On success the type list is replaced, the tabs are rebuilt,
        // and only then is the question list requested.
        httpClient.post("/Lesson/GetLessonExamTypeList", params, new HttpBaseHandler<List<QuestionType>>(this) {
            @Override
            public BaseResult<List<QuestionType>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<QuestionType>>>() {
                });
            }

            @Override
            public void onSuccess(List<QuestionType> data, Header[] headers) {
                super.onSuccess(data, headers);
                questionTypeList.clear();
                questionTypeList.addAll(data);
                setQuestionType();
                getData();
            }

        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", lessonItem.getLessonId());
        if(questionTypeId != 0) {
            params.put("questionType", questionTypeId);
        }
        httpClient.post("/Lesson/GetLessonExamQuestionMarkList", params, new HttpBaseHandler<List<LessonExamQuestionMark>>(this) {

            @Override
            public BaseResult<List<LessonExamQuestionMark>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonExamQuestionMark>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonExamQuestionMark> data, Header[] headers) {
                // The contents are swapped in place so the adapter's list stays the same object.
                // An empty result switches the stateful layout to its empty view.
                questionMarkItemList.clear();
                questionMarkItemList.addAll(data);
                adapter.notifyDataSetChanged();
                if (questionMarkItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    private void setQuestionType() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Existing tabs are removed first so that rebuilding does not duplicate them.
        hsvContainer.removeAllViews();
        // The strip is shown only when there are at least two types. With one type or none it is
        // hidden and no tab can change the filter.
        if(questionTypeList != null && questionTypeList.size() > 1) {
            for (int i = 0; i < questionTypeList.size(); i++) {
                final QuestionType questionType = questionTypeList.get(i);
                View tv = inflater.inflate(R.layout.question_type_tab_tv, null);
                // The type id is kept as the view's tag and unboxed back to int in onClick.
                tv.setTag(questionType.getId());
                TextView textView = (TextView) tv.findViewById(R.id.name);
                textView.setText(questionType.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int currQuestionTypeId = (int) v.getTag();
                        // Every tab is deselected first, so after the branch below at most one tab
                        // is selected.
                        for(int j = 0; j < hsvContainer.getChildCount(); j++){
                            hsvContainer.getChildAt(j).setSelected(false);
                        }
                        // clicking the selected tab again clears the type filter
                        if (questionTypeId == currQuestionTypeId) {
                            // If type 4 is selected and its tab is tapped again, the filter
                            // returns to 0 and no tab stays selected. Tapping type 7 instead sets
                            // the filter to 7.
                            questionTypeId = 0;
                            v.setSelected(false);
                        } else {
                            questionTypeId = currQuestionTypeId;
                            v.setSelected(true);
                        }
                        // Each tap fetches again with the new filter, including when the filter
                        // was just cleared.
                        getData();
                    }
                });
                hsvContainer.addView(tv);
            }
            hsv.setVisibility(View.VISIBLE);
        }else{
            hsv.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a grid of class lessons fetched from the server and opens group scoring for a chosen class
 * and lesson. initView reads grades from preferences, writes today's date and binds the grid to
 * classLessonList, then requests the lesson types. That reply fills the lesson list, builds both
 * popups and asks for the current grade's classes. Every onResume refetches the class lessons that
 * drive the grid and the empty state. Tapping a grid item, or the score button once a class and
 * lesson are set, passes the current selection fields to GroupScoreActivity.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.subgroupevaluate.GradeClassAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassInfo;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubgroupEvaluateActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.gvClass)
    GridView gvClass;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvLesson)
    SuperTextView stvLesson;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    List<ClassInfo> classList = new ArrayList<>();
    List<Grade> gradeInfoList = new ArrayList<>();
    List<SelectListItem> lessonList = new ArrayList<>();
    /**
     * Shared with the grid adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same list.
     */
    List<ClassLesson> classLessonList = new ArrayList<>();
    GradeClassAdapter adapter;
    /**
     * Current selection sent to GroupScoreActivity; an empty classCode or a lesson of "0" means
     * nothing is chosen yet, which the score button checks.
     */
    long classId = 0;
    String classCode = "", className = "", lesson = "0", lessonName = "";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SubgroupEvaluateActivity.class);
        context.startActivity(intent);
    }

    String gradeCode;
    /**
     * Both popups stay null until the lesson-type request succeeds, so taps on stvGrade or
     * stvLesson before then do nothing.
     */
    private XUISimplePopup gradePopup;
    private XUISimplePopup lessonPopup;
    /**
     * Built in the same order as gradeInfoList and lessonList, so a popup position indexes
     * straight into those lists.
     */
    List<AdapterItem> gradeItemList = new ArrayList<>();
    List<AdapterItem> lessonItemList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subgroup_evaluate;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.subgroup_evaluate);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gradeInfoList = PreferenceUtil.getGrade();
        // gradeCode starts as the user's stored grade and is the value getData later sends.
        gradeCode = PreferenceUtil.getUserGrade();
        // Pattern gives year, month, day and the full weekday name in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE");
        Date date = new Date(System.currentTimeMillis());
        tvDate.setText(simpleDateFormat.format(date));

        // Each grade becomes a popup item; the one whose code matches gradeCode is shown on
        // stvGrade, and if none matches stvGrade keeps its layout text.
        for (int i = 0; i < gradeInfoList.size(); i++) {
            gradeItemList.add(new AdapterItem(gradeInfoList.get(i).getName()));
            if (gradeInfoList.get(i).getCode().equals(gradeCode)) {
                stvGrade.setRightString(gradeInfoList.get(i).getName());
            }
        }

        adapter = new GradeClassAdapter(this, classLessonList);
        gvClass.setAdapter(adapter);

        gvClass.setOnItemClickListener(this);
        // Class lessons are not loaded here; onResume, which follows creation, fetches them.
        getLessonData();
    }

    private void initMenuPopup() {
        gradePopup = new XUISimplePopup<>(this, gradeItemList)
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Picking a grade updates the label and gradeCode, then reloads that
                        // grade's classes through getData.
                        stvGrade.setRightString(gradeInfoList.get(position).getName());
                        gradeCode = gradeInfoList.get(position).getCode();
                        getData();
                    }
                })
                .setHasDivider(true);
        lessonPopup = new XUISimplePopup<>(this, lessonItemList)
                .create(0, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // A lesson pick only updates the label and the lesson fields the score
                        // button sends; it makes no request.
                        stvLesson.setRightString("第" + lessonList.get(position).getText());
                        lesson = lessonList.get(position).getValue();
                        lessonName = lessonList.get(position).getText();
                    }
                })
                .setHasDivider(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it is an entry of classLessonList.
        ClassLesson classLesson = (ClassLesson) parent.getAdapter().getItem(position);
        // Classes without a group leader stop here with a toast and leave the current selection
        // unchanged.
        if (!classLesson.isGroupLeader()) {
            Toast.makeText(SubgroupEvaluateActivity.this, "班级未完成分组或未设置小组长，请联系该班班主任", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped item overwrites the whole selection before launching, so a later tap on the
        // score button reuses it.
        classId = classLesson.getId();
        classCode = classLesson.getClassCode();
        className = classLesson.getClassName();
        lesson = classLesson.getLessonCode();
        lessonName = classLesson.getLessonName();
        GroupScoreActivity.actionStart(SubgroupEvaluateActivity.this, classId, classCode, className, lesson, lessonName);
    }

    @OnClick({R.id.tvScore, R.id.stvGrade, R.id.stvLesson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvScore: {
                // Example: before any grid tap classCode is "" and a toast asks for a class; after
                // a tap, lesson holds that item's code, so both checks pass unless the code is
                // "0".
                if (classCode.equals("")) {
                    CommonUtils.showToast("请选择班级");
                    return;
                }
                if (lesson.equals("0")) {
                    CommonUtils.showToast("请选择课节");
                    return;
                }
                GroupScoreActivity.actionStart(SubgroupEvaluateActivity.this, classId, classCode, className, lesson, lessonName);
                break;
            }
            case R.id.stvGrade: {
                if (gradePopup != null) {
                    gradePopup.show(view);
                }
                break;
            }
            case R.id.stvLesson: {
                if (lessonPopup != null) {
                    lessonPopup.show(view);
                }
                break;
            }
        }
    }

    /**
     * 获取课节列表
     */
    private void getLessonData() {
        RequestParams params = new RequestParams();
        // No parameters are sent; the reply is parsed by getBaseResult into a list of selectable
        // lesson items.
        httpClient.post("/ClassScore/GetLessonTypeList", params, new HttpBaseHandler<List<SelectListItem>>(mContext) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> list, Header[] headers) {
                lessonList.clear();
                lessonList.addAll(list);
                for (int i = 0; i < lessonList.size(); i++) {
                    // Each label gets the same prefix that the lesson popup writes onto stvLesson.
                    lessonItemList.add(new AdapterItem("第" + lessonList.get(i).getText()));
                }
                // Popups are built only now because lessonPopup needs lessonItemList filled;
                // getData then uses the gradeCode set in initView.
                initMenuPopup();
                getData();
            }
        });
    }

    private void getClassLesson() {
        RequestParams params = new RequestParams();
        httpClient.post("/ClassScore/GetClassLesson", params, new HttpBaseHandler<List<ClassLesson>>(mContext) {
            @Override
            public BaseResult<List<ClassLesson>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassLesson>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassLesson> list, Header[] headers) {
                // Clear-then-add keeps the adapter's list reference; an empty reply switches the
                // stateful layout to its empty view, otherwise the content is shown.
                classLessonList.clear();
                classLessonList.addAll(list);
                adapter.notifyDataSetChanged();
                if (classLessonList.size() == 0) {
                    mLlStateful.showEmpty("当日暂无任课");
                } else {
                    mLlStateful.showContent();
                }

            }
        });
    }

    /**
     * 获取班级列表
     */
    private void getData() {
        RequestParams params = new RequestParams();
        // Sends the grade chosen in initView or in the grade popup.
        params.put("gradeCode", gradeCode);
        httpClient.post("/ClassScore/GetGradeClassList", params, new HttpBaseHandler<List<ClassInfo>>(mContext) {
            @Override
            public BaseResult<List<ClassInfo>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ClassInfo>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassInfo> list, Header[] headers) {
                // Replaces the grade's classes in place before the adapter is told to refresh.
                classList.clear();
                classList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Runs on every resume, so the grid refreshes when returning from GroupScoreActivity.
        getClassLesson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onResume.
        ProjectApp.removeActivity(this);
    }
}

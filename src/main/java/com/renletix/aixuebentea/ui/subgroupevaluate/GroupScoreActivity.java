/*
 * Shows a class's groups in a grid so a teacher can pick a score for each group, then posts those
 * scores to the server. initView reads the class and lesson extras, hands the shared lists to the
 * adapter and calls getScore. getScore loads the allowed score options and only then calls
 * getData, which loads the groups and maps each group's current score to a position in those
 * options. onClick turns each position back into a score value, and addScore posts the values in
 * group order and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.subgroupevaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.subgroupevaluate.ClassGroupAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupScoreActivity extends BaseTitleBarActivity {

    @Bind(R.id.gvGroup)
    GridView gvGroup;
    @Bind(R.id.tvScoreTeaName)
    TextView tvScoreTeaName;

    ClassGroupAdapter adapter;

    long classId = 0;
    String classCode = "";
    String className = "";
    /**
     * Replaced in initView by the lesson extra, which is null if the extra was not supplied.
     */
    String lesson = "0";
    String lessonName = "";
    List<ClassGroup> classGroupList = new ArrayList<>();
    /**
     * scoreData holds the server's score options; scoreList and scoreItemList hold display labels
     * with an extra zero entry in front, so label index i matches scoreData index i - 1.
     */
    List<SelectListItem> scoreData = new ArrayList<>();
    List<String> scoreList = new ArrayList<>();
    List<String> selectScoreList = new ArrayList<>();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set once when the activity object is created, so loads and saves send that day, formatted by
     * simpleDateFormat as year-month-day.
     */
    Date date = new Date(System.currentTimeMillis());
    List<AdapterItem> scoreItemList = new ArrayList<>();


    /**
     * courseCode and courseName go under the lesson keys, and initView reads them back into lesson
     * and lessonName.
     */
    public static void actionStart(Context context, long classId, String classCode, String className, String courseCode, String courseName) {
        Intent intent = new Intent(context, GroupScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, classId);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_CODE, classCode);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_NAME, className);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_CODE, courseCode);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_NAME, courseName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return className + "-" + "第" + lessonName + "-" + "打分";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_CLASS_ID, 0);
        classCode = getIntent().getStringExtra(ConstantsUtil.BUNDLE_CLASS_CODE);
        className = getIntent().getStringExtra(ConstantsUtil.BUNDLE_CLASS_NAME);
        lesson = getIntent().getStringExtra(ConstantsUtil.BUNDLE_LESSON_CODE);
        lessonName = getIntent().getStringExtra(ConstantsUtil.BUNDLE_LESSON_NAME);
        // The lists are still empty here; the network callbacks fill them in place and then call
        // notifyDataSetChanged.
        adapter = new ClassGroupAdapter(this, classGroupList, scoreList, scoreItemList);
        gvGroup.setAdapter(adapter);

        // Only the score options are requested here, because getData's position matching reads
        // scoreData and so has to run after it.
        getScore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_score;
    }

    @OnClick(R.id.tvScore)
    public void onClick(View v) {
        if (v.getId() == R.id.tvScore) {
            selectScoreList.clear();
            for (ClassGroup classGroup : classGroupList) {
                // A position of p selects scoreData entry p - 1; for example, with option values
                // "1","2","3", position 2 sends "2". A position of 0 means the leading zero label.
                if (classGroup.getPosition() > 0) {
                    selectScoreList.add(scoreData.get(classGroup.getPosition() - 1).getValue());
                } else {
                    selectScoreList.add("0");
                }
            }
            addScore();
        }
    }

    private void addScore() {
        // The list is empty only when no groups were loaded, since onClick adds one entry per
        // group.
        if (selectScoreList.size() == 0) {
            CommonUtils.showToast("无分组数据");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classId);
        requestParams.put("ClassCode", classCode);
        // Scores are sent as indexed keys Score[0], Score[1], … in the same order as
        // classGroupList.
        for (int i = 0; i < selectScoreList.size(); i++) {
            requestParams.put("Score[" + i + "]", selectScoreList.get(i));
        }
        requestParams.put("lesson", lesson);
        requestParams.put("date", simpleDateFormat.format(date));
        httpClient.post("/ClassScore/Save", requestParams, new HttpBaseHandler<String>(mContext) {

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("保存成功");
                // On a successful save the screen closes; failure handling is left to
                // HttpBaseHandler.
                GroupScoreActivity.this.finish();
            }
        });
    }

    private void getScore() {
        RequestParams requestParams = new RequestParams();

        httpClient.post("/ClassScore/GetScoreList", requestParams, new HttpBaseHandler<List<SelectListItem>>(mContext) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                scoreData.clear();
                scoreData.addAll(data);
                // The zero label goes first so that a group's position can index straight into
                // these label lists.
                scoreList.add("0分");
                scoreItemList.add(new AdapterItem("0分"));
                for (SelectListItem selectListItem : scoreData) {
                    scoreItemList.add(new AdapterItem(selectListItem.getText()));
                    scoreList.add(selectListItem.getText());
                }
                // Groups are loaded only after the options arrive, so every group can be matched
                // against a filled scoreData.
                getData();
            }
        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classId);
        requestParams.put("lesson", lesson);
        requestParams.put("createTime", simpleDateFormat.format(date));
        httpClient.post("/ClassScore/GetClassGroupScore", requestParams, new HttpBaseHandler<List<ClassGroup>>(mContext) {

            @Override
            public BaseResult<List<ClassGroup>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<ClassGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassGroup> data, Header[] headers) {
                classGroupList.clear();
                classGroupList.addAll(data);
                String scoreTeaName = "";
                for (int i = 0; i < classGroupList.size(); i++) {
                    // If several groups carry a scorer name, the last non-null one in list order
                    // is shown.
                    if (classGroupList.get(i).getScoreTeaName() != null) {
                        scoreTeaName = classGroupList.get(i).getScoreTeaName();
                    }
                    for (int j = 0; j < scoreData.size(); j++) {
                        // The numeric score is turned into a string and compared with each option
                        // value; for example, a score of 3 matches the option whose value is "3"
                        // at j = 2 and gets position 3. If nothing matches, the group's position
                        // is left as it was.
                        if ((classGroupList.get(i).getScore() + "").equals(scoreData.get(j).getValue())) {
                            classGroupList.get(i).setPosition(j + 1);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                tvScoreTeaName.setText("打分人：" + scoreTeaName);
                // The label is hidden when no group had a scorer name.
                if (scoreTeaName.isEmpty()) {
                    tvScoreTeaName.setVisibility(View.GONE);
                }

                // An empty group list gives nothing to score, so a message is shown and the screen
                // closes.
                if (classGroupList.size() == 0) {
                    CommonUtils.showToast("班级未分组，请联系此班班主任");
                    GroupScoreActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the application on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}

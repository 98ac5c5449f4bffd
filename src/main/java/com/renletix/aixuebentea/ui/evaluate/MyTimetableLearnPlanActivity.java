/*
 * Edits the learn-plan attachment for one timetable entry and one week. actionStart passes the
 * Timetable and the date as extras. initView reads them back, attaches the adapter over
 * fileInfoList, and seeds learnPlanId and filePath from the first timetable item's existing plan.
 * That pair changes when a plan is picked in SelectLearnPlanActivity or when its chip is removed.
 * save posts the current pair with the lesson code and date, then broadcasts a refresh and closes
 * on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.boardcastreceiver.AttachRemoveReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.evaluate.broadcast.MyTimeTableRefreshRefreshReceiver;
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.renletix.aixuebentea.ui.task.SelectLearnPlanActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyTimetableLearnPlanActivity extends BaseTitleBarActivity {
    /**
     * Passed to the adapter and compared with the flag of each attach-removal broadcast; only a
     * matching flag clears the chosen plan.
     */
    private static final int TAG_TYPE = 34;
    /**
     * Request code for SelectLearnPlanActivity, matched again in onActivityResult.
     */
    private static final int REQ_LEARN_PLAN = 344;

    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;

    AttachFlowAdapter adapter;
    Timetable timetable;
    private AttachRemoveReceiver attachRemoveReceiver;

    private String nowDate;
    private String filePath;
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private String lessonTypeId;
    /**
     * 0 stands for no plan chosen and is posted as is by save.
     */
    private long learnPlanId = 0;

    /**
     * initView reads both extras back, and setData dereferences the timetable at once, so a null
     * timetable cannot be passed here.
     */
    public static void actionStart(Context context, Timetable timetable, String nowDate) {
        Intent intent = new Intent(context, MyTimetableLearnPlanActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_START_DATE, nowDate);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_timetable_learn_plan;
    }

    @Override
    protected String getPageTitle() {
        return "电子导学案";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        timetable = (Timetable) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        nowDate = intent.getStringExtra(ConstantsUtil.BUNDLE_START_DATE);
        initTagAdapter();
        setData();

        // The receiver stays registered until onDestroy unregisters it.
        attachRemoveReceiver = AttachRemoveReceiver.register(this, new AttachRemoveReceiver.OnAttachRemoveListener() {
            @Override
            public void onAttachRemove(int flag) {
                // After a matching removal, save posts learnPlanId 0 and an empty FilePath; the
                // chip list itself is left to the adapter.
                if (flag == TAG_TYPE) {
                    learnPlanId = 0;
                    filePath = "";
                }
            }
        });
    }

    private void initTagAdapter() {
        // The adapter is built over fileInfoList, and changes to that list are pushed to the view
        // only by notifyDataChanged.
        adapter = new AttachFlowAdapter(this, fileInfoList, true, TAG_TYPE);
        tfFile.setAdapter(adapter);
    }

    private void setData() {
        lessonTypeId = timetable.getCode();
        TimetableTeaLearnPlan timetableTeaLearnPlan;
        // Only the first item of the timetable's list is read, so that list must hold at least one
        // item here.
        timetableTeaLearnPlan = timetable.getTimeTableList().get(0).getTimetableTeaLearnPlan();
        // The id is taken only together with a non-empty path, so a plan record without a file
        // leaves learnPlanId at 0 and filePath null.
        if (timetableTeaLearnPlan != null && StringUtil.isNotEmpty(timetableTeaLearnPlan.getFilePath())) {
            learnPlanId = timetableTeaLearnPlan.getLearnPlanId();
            filePath = timetableTeaLearnPlan.getFilePath();
        }
        // Clearing first keeps one chip for the current plan instead of stacking a new chip on
        // each call.
        if (StringUtil.isNotEmpty(filePath)) {
            fileInfoList.clear();
            fileInfoList.add(new FileInfo("学案", filePath));
            adapter.notifyDataChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        AttachRemoveReceiver.unregister(this, attachRemoveReceiver);
    }

    @OnClick({R.id.llSave, R.id.llImportLearnPlan, R.id.llAddLearnPlan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.llImportLearnPlan:
                // The picked plan comes back in onActivityResult under REQ_LEARN_PLAN.
                SelectLearnPlanActivity.actionStartForResult(this, null, true, REQ_LEARN_PLAN);
                break;
            case R.id.llAddLearnPlan:
                // Started without a result request, so a plan created there is not taken over by
                // this screen.
                LearnPlanAddActivity.actionStart(this, (Folder) null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current plan as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_LEARN_PLAN:
                    Resource resource = (Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    // learnPlanId and filePath are replaced even when the resource has no word
                    // file, while the chip list is rebuilt only for a non-empty path.
                    learnPlanId = resource.getId();
                    filePath = resource.getWordFile();
                    if (StringUtil.isNotEmpty(filePath)) {
                        fileInfoList.clear();
                        fileInfoList.add(new FileInfo("学案", filePath));
                        adapter.notifyDataChanged();
                    }
                    break;
            }
        }
    }

    private void save() {
        RequestParams params = new RequestParams();
        params.put("LessonTypeId", timetable.getCode());
        params.put("WeekDate", nowDate);
        // Both values are sent as held, including 0 and an empty or null path after a removal.
        params.put("learnPlanId", learnPlanId);
        params.put("FilePath", filePath);

        //首项带有 TeaHelp 且 Id 为 0 时，附带其教师 Id
        if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null && timetable
                .getTimeTableList().get(0).getTimetableTeaHelp() != null && timetable.getTimeTableList().get(0)
                .getId() == 0) {
            // Example: if the first item has Id 0 and a TeaHelp record, its teacher id goes out as
            // userId; if its Id is non-zero, or the list is empty, no userId is posted.
            params.put("userId", timetable.getTimeTableList().get(0).getTimetableTeaHelp()
                    .getTeacherId());
        }

        // The handler parses the response body as a BaseResult of String through fastjson, and
        // onSuccess receives the parsed data.
        AppHttpClient.getHttpClient(this).post("/openClass/SaveTimetableTeaLearnPlan",
                params, new HttpBaseHandler<String>(this) {
                    @Override
                    public BaseResult<String> getBaseResult(String responseString) {
                        return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        // The refresh broadcast is sent before finish, so listeners of
                        // MyTimeTableRefreshRefreshReceiver hear of the saved plan.
                        CommonUtils.showToast("操作成功");
                        //发送广播
                        MyTimeTableRefreshRefreshReceiver.sendBroadcast(MyTimetableLearnPlanActivity.this);
                        finish();
                    }
                });
    }
}

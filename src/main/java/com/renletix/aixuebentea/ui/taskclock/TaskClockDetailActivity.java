/*
 * Shows the details of one task clock: the launcher passes a TaskClock, the screen asks the server
 * for the full record by its id, and then it fills titled rows, switches and tag rows from the
 * reply. initView runs in a fixed order: it reads the intent extra, creates the three tag
 * adapters, then sends the request, so the adapters already exist when the response arrives. On
 * success the server's TaskClock replaces the intent copy, and setData copies its fields into the
 * bound views. Groups and check users are first reduced to lists of names by setGroup and
 * setCheckUser. The unit row and the group-check and check-user sections are hidden with GONE when
 * the record says they don't apply.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockCheckUser;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.stvIsNeedSubmitData)
    Switch stvIsNeedSubmitData;
    @Bind(R.id.stvUnit)
    SuperTextView stvUnit;
    @Bind(R.id.stvIsAllowResubmit)
    Switch stvIsAllowResubmit;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvPeriod)
    SuperTextView stvPeriod;
    @Bind(R.id.stvFrequency)
    SuperTextView stvFrequency;
    @Bind(R.id.stvSendMsgTime)
    SuperTextView stvSendMsgTime;
    @Bind(R.id.stvSubmitType)
    SuperTextView stvSubmitType;
    @Bind(R.id.llCheckUser)
    LinearLayout llCheckUser;
    @Bind(R.id.llIsGroupCheck)
    LinearLayout llIsGroupCheck;
    @Bind(R.id.ftlCheckUser)
    FlowTagLayout ftlCheckUser;
    @Bind(R.id.stvIsGroupCheck)
    Switch stvIsGroupCheck;

    
    /**
     * Rebuilt from each detail response. setGroup turns it into tag names.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    List<FileInfo> fileInfoList = new ArrayList<>();//文件列表
    /**
     * Filled from the response's check-user entries and read by setCheckUser.
     */
    private List<User> selectCheckUserList = new ArrayList<>();

    /**
     * Starts as the copy from the launching intent, whose id drives the detail request. onSuccess
     * then replaces it with the server's record.
     */
    private TaskClock taskClock;

    private AttachFlowAdapter attachFlowAdapter;
    private FlowTagAdapter groupTagAdapter;
    private FlowTagAdapter checkUserTagAdapter;

    /**
     * Puts the whole TaskClock into the intent under ConstantsUtil.BUNDLE. initView reads it back
     * with getSerializableExtra, so the key must match and TaskClock must be Serializable.
     */
    public static void actionStart(Context context, TaskClock taskClock) {
        Intent intent = new Intent(context, TaskClockDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskclock_detail;
    }

    /**
     * Dereferences taskClock, so it must already be set when the title is requested. The title is
     * the name followed by a fixed suffix.
     */
    @Override
    protected String getPageTitle() {
        return taskClock.getName() + " - 详细";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        // The adapters are created before the request goes out so that setData never finds them
        // null when the reply comes back.
        initTagAdapter();

        getData();
    }

    private void initTagAdapter() {
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tfFile.setAdapter(attachFlowAdapter);

        groupTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(groupTagAdapter);

        checkUserTagAdapter = new FlowTagAdapter(this);
        ftlCheckUser.setAdapter(checkUserTagAdapter);
    }

    /**
     * Posts only the task's id to the detail endpoint.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskClock.getId());
        httpClient.post("/taskClock/GetDetail", params,  new HttpBaseHandler<TaskClock>(this) {
            @Override
            public BaseResult<TaskClock> getBaseResult(String str) {
                return JSON.parseObject(str, new TypeReference<BaseResult<TaskClock>>() {
                });
            }

            @Override
            public void onSuccess(TaskClock data, Header[] headers) {
                // After this replacement, setData and later reads use the server's record instead
                // of the intent copy.
                taskClock = data;

                setData();
            }
        });
    }

    private void setData() {
        stvTitle.setRightString(taskClock.getName());
        stvSubject.setRightString(taskClock.getSubjectName());
        stvFolder.setRightString(taskClock.getFolderName());

        tvDesc.setText(taskClock.getDescribe());
        attachFlowAdapter.addTag(taskClock.getFileList());

        stvIsNeedSubmitData.setChecked(taskClock.isNeedSubmitData());

        // The unit row appears only when submitting data is required. Otherwise GONE also removes
        // the space it takes up.
        if (taskClock.isNeedSubmitData()) {
            stvUnit.setRightString(taskClock.getUnitName());
            stvUnit.setVisibility(View.VISIBLE);
        } else {
            stvUnit.setVisibility(View.GONE);
        }

        // Cleared first so that a repeated response doesn't add the same groups twice. Each
        // TaskClockGroup is copied into a Group that carries only its id and name.
        selectGroupList.clear();
        for (TaskClockGroup taskClockGroup : taskClock.getGroupList()) {
            Group group = new Group();
            group.setId(taskClockGroup.getGroupId());
            group.setName(taskClockGroup.getGroupName());
            selectGroupList.add(group);
        }

        setGroup();

        // The switch is set only in the true branch, where it is always checked. When group check
        // is off, the whole section is hidden instead.
        if(taskClock.isGroupCheck()) {
            stvIsGroupCheck.setChecked(taskClock.isGroupCheck());
            llIsGroupCheck.setVisibility(View.VISIBLE);
        } else {
            llIsGroupCheck.setVisibility(View.GONE);
        }

        // A null or empty check-user list hides the section. Otherwise each entry becomes a User,
        // and the users' names are shown as tags.
        if (taskClock.getCheckUserList() != null && taskClock.getCheckUserList().size() > 0) {
            for (TaskClockCheckUser checkUser : taskClock.getCheckUserList()) {
                selectCheckUserList.add(new User(checkUser));
            }
            setCheckUser();

            llCheckUser.setVisibility(View.VISIBLE);
        } else {
            llCheckUser.setVisibility(View.GONE);
        }

        stvIsAllowResubmit.setChecked(taskClock.isAllowResubmit());

        stvStartTime.setRightString(taskClock.getStartDateStr());
        // String concatenation turns the period value into its text form for the row.
        stvPeriod.setRightString(taskClock.getPeriod() + "");
        stvFrequency.setRightString(taskClock.getFrequencyStr());
        stvSendMsgTime.setRightString(taskClock.getSendMsgTime());
        stvSubmitType.setRightString(taskClock.getSubmitTypeStr());
    }


    private void setCheckUser() {
        // The adapter is cleared before adding, so the tags match the list exactly. There is one
        // tag per user, holding the user's name, in list order.
        checkUserTagAdapter.clearData();
        if (selectCheckUserList != null) {
            List<String> tags = new ArrayList<>();
            for (User user : selectCheckUserList) {
                tags.add(user.getName());
            }
            checkUserTagAdapter.addTags(tags);
        }
    }

    private void setGroup() {
        // Same pattern as setCheckUser: clear first, then add one name tag per group in list
        // order.
        groupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> tags = new ArrayList<>();
            for (Group group : selectGroupList) {
                tags.add(group.getName());
            }
            groupTagAdapter.addTags(tags);
        }
    }

    @Override
    protected void onResume() {
        // Calls the base class's addActivity on every resume. onDestroy calls removeActivity once,
        // when the activity ends.
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

/*
 * Shows one recitation task in detail. actionStart puts the task into the intent, and initView
 * reads it back, attaches an attachment adapter to tfFile and posts the task id to
 * /taskrecite/Detail. The reply replaces taskRecite and is rendered by setDetail and setFile.
 * Three header rows (description, group students and resources) each expand or collapse the view
 * below them through onClick. taskRecite is the state every method shares, and it is null until
 * initView runs.
 */
package com.renletix.aixuebentea.ui.taskrecite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.taskrecite.TaskRecite;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskReciteDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvDesc)
    SuperTextView stvDesc;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.stvGroupStu)
    SuperTextView stvGroupStu;
    @Bind(R.id.tvGroupStu)
    TextView tvGroupStu;
    @Bind(R.id.stvResource)
    SuperTextView stvResource;
    @Bind(R.id.llResource)
    LinearLayout llResource;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;

    /**
     * Created in initView over fileInfoList. setFile clears it and adds the server's attachments,
     * so it must exist before the detail reply arrives.
     */
    AttachFlowAdapter fileTagAdapter;
    List<FileInfo> fileInfoList = new ArrayList<>();
    private TaskRecite taskRecite;

    /**
     * The task is stored as a Serializable extra and read back with getSerializableExtra, so the
     * new screen works on its own deserialized instance, not the caller's object.
     */
    public static void actionStart(Context context, TaskRecite taskRecite) {
        Intent intent = new Intent(context, TaskReciteDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskRecite);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads taskRecite, which is null until initView assigns it from the intent.
        return taskRecite.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskrecite_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra is stored under ConstantsUtil.BUNDLE by actionStart, and taskRecite must be set
        // before anything below reads it.
        taskRecite = (TaskRecite)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        fileTagAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tfFile.setAdapter(fileTagAdapter);
        getData();
    }

    /**
     * Fills every field from taskRecite; called only after the server's copy has replaced the one
     * passed in the intent.
     */
    private void setDetail() {
        tvName.setText(taskRecite.getName());
        // A marquee only scrolls on a single-line TextView that is selected or focused.
        // setSelected(true) starts it without the view having to take focus.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);

        stvSubject.setRightString(taskRecite.getSubjectName());
        stvFolder.setRightString(taskRecite.getFolderName());
        stvStartTime.setRightString(taskRecite.getExamTimeStr());
        tvDesc.setText(taskRecite.getDescribe());
        tvGroupStu.setText(taskRecite.getGroupStuNames());
        setFile();
    }

    @OnClick({R.id.stvDesc, R.id.stvGroupStu, R.id.stvResource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvDesc:
                // The current visibility decides the direction, so the first tap reverses whatever
                // the layout sets initially. The arrow points right when collapsed and down when
                // expanded.
                if (tvDesc.getVisibility() == View.VISIBLE) {
                    stvDesc.setRightIcon(R.drawable.arrow_right);
                    tvDesc.setVisibility(View.GONE);
                } else {
                    stvDesc.setRightIcon(R.drawable.arrow_down);
                    tvDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvGroupStu:
                if (tvGroupStu.getVisibility() == View.VISIBLE) {
                    stvGroupStu.setRightIcon(R.drawable.arrow_right);
                    tvGroupStu.setVisibility(View.GONE);
                } else {
                    stvGroupStu.setRightIcon(R.drawable.arrow_down);
                    tvGroupStu.setVisibility(View.VISIBLE);
                }
                break;
            // setFile hides this header when the task has no files, so this branch can only be
            // reached when there are attachments.
            case R.id.stvResource:
                if (llResource.getVisibility() == View.VISIBLE) {
                    stvResource.setRightIcon(R.drawable.arrow_right);
                    llResource.setVisibility(View.GONE);
                } else {
                    stvResource.setRightIcon(R.drawable.arrow_down);
                    llResource.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setFile() {
        // Clearing first keeps a repeated reply from appending the same attachments twice.
        // getFileList() must not be null here. An empty list hides both the resource header and
        // its panel, while three files, for example, become three tags.
        fileTagAdapter.clear();
        if (taskRecite.getFileList().size() > 0) {
            fileTagAdapter.addTag(taskRecite.getFileList());
        } else {
            stvResource.setVisibility(View.GONE);
            llResource.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the base class on every resume; onDestroy removes it again.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Asks for the full detail by id. On success taskRecite is replaced, so the title still reflects
     * the intent extra while the fields show the server's data.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", taskRecite.getId());
        // Only the id of the intent's task is sent; every other field shown comes from the reply.
        httpClient.post("/taskrecite/Detail", params, new HttpBaseHandler<TaskRecite>(mContext) {
            @Override
            public BaseResult<TaskRecite> getBaseResult(String resultJson) {
                // An anonymous TypeReference keeps the generic BaseResult<TaskRecite> type at
                // runtime, so fastjson can build the nested TaskRecite instead of a plain map.
                return JSON.parseObject(resultJson, new TypeReference<BaseResult<TaskRecite>>() {
                });
            }

            @Override
            public void onSuccess(TaskRecite result, Header[] headers) {
                // super.onSuccess runs first. Then the reply becomes the shared task before
                // setDetail reads it.
                super.onSuccess(result, headers);
                taskRecite = result;
                setDetail();
            }
        });
    }

}

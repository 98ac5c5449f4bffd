/*
 * Shows one lesson plan read-only. initView reads the plan id from the launching Intent, sets up
 * the file tag list and posts the id to "/lessonplan/Detail". On success the plan and its file
 * list are stored in fields, and setData copies them into the views. Tapping a file tag downloads
 * or opens that file at the resource root URL plus its stored path. fileInfoList is shared by
 * setResourceFile and the tag click listener, so a tag's position indexes that list directly.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.resource.LessonPlanDetail;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPlanDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.ftlFile)
    FlowTagLayout ftlFile;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.switchShare)
    Switch switchShare;
    @Bind(R.id.tvDescript)
    TextView tvDescript;
    /**
     * Read from the Intent extra and defaults to 0 when the extra is absent. It is sent as is in
     * the detail request.
     */
    private long id;
    private Resource resource;
    private List<FileInfo> fileInfoList;
    private FlowTagAdapter fileAdapter;

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_lessonplan_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lessonplan_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);

        // The adapter must be attached before getData, because setResourceFile clears and refills
        // it when the response arrives.
        fileAdapter = new FlowTagAdapter(this);
        ftlFile.setAdapter(fileAdapter);
        ftlFile.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Position maps straight into fileInfoList because setResourceFile adds one tag
                // per FileInfo in the same order. For example, tapping the second tag opens the
                // path of fileInfoList.get(1).
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + fileInfoList.get(position).getPath());
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/lessonplan/Detail", params, new HttpBaseHandler<LessonPlanDetail>(this) {
            @Override
            public BaseResult<LessonPlanDetail> getBaseResult(String content) {
                // The anonymous TypeReference keeps the LessonPlanDetail type argument, so
                // fastjson can build the generic BaseResult wrapper.
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonPlanDetail>>() {});
            }

            @Override
            public void onSuccess(LessonPlanDetail data, Header[] headers) {
                resource = data.getLessonPlan();
                fileInfoList = data.getLessonPlanFileList();
                setData();
            }
        });
    }

    private void setData() {
        // A response with no plan leaves every view at its layout default and adds no file tags.
        if (resource != null) {
            stvName.setRightString(resource.getName());
            stvSubject.setRightString(resource.getSubjectName());
            tvDescript.setText(resource.getDescription());
            // The node row is shown only when a node name exists, and is removed from the layout
            // otherwise.
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            } else {
                stvNode.setVisibility(View.GONE);
            }
            // The switch only mirrors the stored share flag. Nothing here sends a change back to
            // the server.
            switchShare.setChecked(resource.isShare());
            setResourceFile();
        }
    }

    private void setResourceFile() {
        // Clearing first stops a repeated load from appending duplicate tags. A null file list
        // leaves the tag list empty.
        fileAdapter.clearData();
        if (fileInfoList != null) {
            List<String> nameList = new ArrayList<>();
            for (FileInfo fileInfo : fileInfoList) {
                nameList.add(fileInfo.getName());
            }
            fileAdapter.addTags(nameList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Puts the id under ConstantsUtil.BUNDLE, the key that initView reads back.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, LessonPlanDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }
}

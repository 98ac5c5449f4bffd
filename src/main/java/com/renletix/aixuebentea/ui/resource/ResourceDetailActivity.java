/*
 * Shows the details of one resource. The id arrives in the launching intent, and initView reads
 * it, sets up the file tag list and calls getData, which posts the id to the detail endpoint. On
 * success, the returned resource and file list are kept in fields, and setData fills the name,
 * subject, description, optional node row and share switch. It then calls setResourceFile to list
 * the file names as tags. Tapping a tag downloads or opens the file at the same position in
 * fileInfoList.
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
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.resource.ResourceDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源其它身份教师都详情
 */
public class ResourceDetailActivity extends BaseTitleBarActivity {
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
    private FlowTagAdapter fileAdapter;
    private long id;
    private Resource resource;
    private List<FileInfo> fileInfoList;

    /**
     * Stores the resource id under ConstantsUtil.BUNDLE, the same key initView reads it back from.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_other_title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is missing, id falls back to 0, and that value is still posted by getData.
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        fileAdapter = new FlowTagAdapter(this);
        ftlFile.setAdapter(fileAdapter);
        ftlFile.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tag positions match fileInfoList indexes because setResourceFile adds one name
                // per entry, in order. The file's stored path is appended to the resource root
                // URL.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + fileInfoList.get(position).getPath());
            }
        });
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // The handler parses the raw response with fastjson into a BaseResult holding a
        // ResourceDetail. onSuccess receives that ResourceDetail.
        httpClient.post("/resource/Detail", params, new HttpBaseHandler<ResourceDetail>(this) {
            @Override
            public BaseResult<ResourceDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ResourceDetail>>() {
                });
            }

            @Override
            public void onSuccess(ResourceDetail result, Header[] headers) {
                resource = result.getResource();
                fileInfoList = result.getResourceFileList();
                setData();
            }
        });
    }

    private void setData() {
        // If the response carries no resource, nothing is filled in, and the file tags are not set
        // either.
        if (resource != null) {
            stvName.setRightString(resource.getName());
            stvSubject.setRightString(resource.getSubjectName());
            tvDescript.setText(resource.getDescription());
            // The node row is shown only when the node name is non-empty; otherwise it is hidden
            // and takes no space.
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            } else {
                stvNode.setVisibility(View.GONE);
            }
            switchShare.setChecked(resource.isShare());
            setResourceFile();
        }
    }

    private void setResourceFile() {
        // Clearing first stops a repeated load from stacking duplicate tags. A null file list
        // leaves the tag area empty.
        fileAdapter.clearData();
        if (fileInfoList != null) {
            List<String> list = new ArrayList<>();
            for (FileInfo fileInfo : fileInfoList) {
                list.add(fileInfo.getName());
            }
            fileAdapter.addTags(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself with the base class on every resume, and onDestroy removes
        // it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}

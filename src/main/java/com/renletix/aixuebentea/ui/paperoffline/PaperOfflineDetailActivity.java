/*
 * Shows one offline paper: its name, subject, folder, exam time, description, group students and
 * attached files. actionStart passes a serializable PaperOffline in the intent, and initView reads
 * it, sets up the file tag list and at once requests the full record by id. When the response
 * arrives it replaces the paper field, and setDetail fills every view, with setFile building the
 * file tags. Three header rows collapse and expand their sections through onClick, and tapping a
 * file tag downloads or opens that file.
 */
package com.renletix.aixuebentea.ui.paperoffline;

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
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineDetailActivity extends BaseTitleBarActivity
{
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
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;

    /**
     * Starts as the copy from the intent, whose id drives the detail request, and is replaced by
     * the server's copy on success. The tag click and setDetail read whichever copy is current.
     */
    private PaperOffline paper;
    FlowTagAdapter fileTagAdapter;

    public static void actionStart(Context context, PaperOffline paper) {
        Intent intent = new Intent(context, PaperOfflineDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_paperoffline_detail;
    }

    @Override
    protected String getPageTitle()
    {
        return paper.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Must run before getData, which reads paper.getId().
        paper = (PaperOffline)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        fileTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(fileTagAdapter);
        ftlResource.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position indexes paper.getFileList() directly, which works because setFile adds
                // one tag per file in list order. The URL is the resource root followed by the
                // file's path.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + paper.getFileList().get(position).getPath());
            }
        });
        getData();
    }

    private void setDetail() {
        tvName.setText(paper.getName());
        // A marquee only scrolls on a single-line TextView that is selected or focused, so these
        // calls belong together.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE); //开启滚动
        tvName.setSingleLine(true);
        tvName.setSelected(true); // 设置滚动为true
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        stvSubject.setRightString(paper.getSubjectName());
        stvFolder.setRightString(paper.getFolderName());
        stvStartTime.setRightString(paper.getExamTimeStr());
        tvDesc.setText(paper.getDescribe());
        tvGroupStu.setText(paper.getGroupStuNames());
        setFile();
    }

    /**
     * Each header toggles its section between GONE and VISIBLE based on the section's current
     * state, with a right arrow when collapsed and a down arrow when expanded. The result of the
     * first tap therefore depends on the visibility set in the layout.
     */
    @OnClick({R.id.stvDesc, R.id.stvGroupStu, R.id.stvResource})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvDesc:
                if(tvDesc.getVisibility() == View.VISIBLE) {
                    stvDesc.setRightIcon(R.drawable.arrow_right);
                    tvDesc.setVisibility(View.GONE);
                } else {
                    stvDesc.setRightIcon(R.drawable.arrow_down);
                    tvDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvGroupStu:
                if(tvGroupStu.getVisibility() == View.VISIBLE) {
                    stvGroupStu.setRightIcon(R.drawable.arrow_right);
                    tvGroupStu.setVisibility(View.GONE);
                } else {
                    stvGroupStu.setRightIcon(R.drawable.arrow_down);
                    tvGroupStu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvResource:
                if(llResource.getVisibility() == View.VISIBLE) {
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
        // Clearing first keeps tags from doubling if setFile runs again.
        fileTagAdapter.clearData();
        if (paper.getFileList().size() > 0) {
            List<String> fileStrs = new ArrayList<>();
            for (FileInfo file : paper.getFileList()) {
                fileStrs.add(file.getName());
            }
            fileTagAdapter.addTags(fileStrs);
        } else {
            // With no files the header is hidden too, so a tap cannot reopen the resource section.
            stvResource.setVisibility(View.GONE);
            llResource.setVisibility(View.GONE);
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
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the id is sent; the full record comes back in the response.
        params.put("id", paper.getId());
        httpClient.post("/paperoffline/Detail", params, new HttpBaseHandler<PaperOffline>(mContext) {
            @Override
            public BaseResult<PaperOffline> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic type, so fastjson builds a
                // PaperOffline inside the BaseResult rather than a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperOffline>>(){});
            }

            @Override
            public void onSuccess(PaperOffline paper, Header[] headers) {
                super.onSuccess(paper, headers);
                // The parameter shadows the field, hence the qualified this. It must be assigned
                // before setDetail, which reads the field.
                PaperOfflineDetailActivity.this.paper = paper;
                setDetail();
            }
        });
    }
}

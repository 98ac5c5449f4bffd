/*
 * Shows one paper's details. The caller passes a Paper through actionStart, initView reads it back
 * from the intent, attaches adapters over empty lists to the three tag layouts, and asks the
 * server for the full record by id. When the reply arrives, the server's Paper replaces the
 * intent's copy and setDetail fills the rows and the file, node and schedule tag lists. Clicks on
 * the rows expand or collapse sections, open the paper file or question list, or fetch the score
 * ranking and open its first or last entry.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.renletix.aixuebentea.adapter.paper.NodeFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperDetailActivity extends BaseTitleBarActivity{
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvDesc)
    SuperTextView stvDesc;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.stvPdf)
    SuperTextView stvPdf;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvAvgScore)
    SuperTextView stvAvgScore;
    @Bind(R.id.stvMaxScore)
    SuperTextView stvMaxScore;
    @Bind(R.id.stvMinScore)
    SuperTextView stvMinScore;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvShare)
    SuperTextView stvShare;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.stvSchedule)
    SuperTextView stvSchedule;
    @Bind(R.id.llNode)
    LinearLayout llNode;
    @Bind(R.id.llSchedule)
    LinearLayout llSchedule;
    @Bind(R.id.tfNode)
    TagFlowLayout tfNode;
    @Bind(R.id.tfSchedule)
    TagFlowLayout tfSchedule;
    private Paper paper;
    private AttachFlowAdapter fileAdapter;
    /**
     * These lists are handed to the adapters in initAdapter. setDetail refills fileList in place
     * and then calls notifyDataChanged, rather than assigning a new list.
     */
    private List<FileInfo> fileList = new ArrayList<>();
    private NodeFlowAdapter nodeFlowAdapter;
    private List<TreeData> selectNodeList = new ArrayList<>();
    private ScheduleFlowAdapter scheduleFlowAdapter;
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    /**
     * The Paper travels as an extra under ConstantsUtil.BUNDLE, and initView reads it back with
     * getSerializableExtra. Only the paper's id and name are used before the server's reply
     * arrives.
     */
    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        context.startActivity(intent);
    }
    /**
     * This method dereferences paper, so it throws a NullPointerException if the title is
     * requested before initView has read the intent.
     */
    @Override
    protected String getPageTitle() {
        return paper.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here: paper must be read before getData posts its id, and the adapters
        // must exist before setDetail, run from the reply, adds tags to them.
        paper = (Paper)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initAdapter();
        getData();
    }
    private void initAdapter() {
        fileAdapter = new AttachFlowAdapter(this,fileList,false);
        tfFile.setAdapter(fileAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(this,selectNodeList,false);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(this,selectScheduleList,false);
        tfSchedule.setAdapter(scheduleFlowAdapter);
    }
    private void setDetail() {
        tvName.setText(paper.getName());
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        // A marquee only scrolls while the TextView is selected and single-line, so these calls
        // together make a long name scroll instead of being cut off.
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        stvSubject.setRightString(paper.getSubjectName());
        stvStartTime.setRightString(StringUtil.dateToString(paper.getStartTime(),"yyyy-MM-dd HH:mm"));
        stvEndTime.setRightString(StringUtil.dateToString(paper.getEndTime(),"yyyy-MM-dd HH:mm"));
        tvDesc.setText(paper.getDescription());
        // The PDF row is only ever shown here and never hidden, so when the paper has no file path
        // its visibility is whatever the layout gives it.
        if (StringUtil.isNotEmpty(paper.getFilePath())) {
            stvPdf.setVisibility(View.VISIBLE);
        }
        stvAnswerType.setRightString(paper.getAnswerTypeName());
        stvAvgScore.setRightString(paper.getAvgScore());
        stvMaxScore.setRightString(paper.getMaxScore());
        stvMinScore.setRightString(paper.getMinScore());
        stvDesc.setRightIcon(R.drawable.arrow_right);
        tvDesc.setVisibility(View.GONE);
        // Attachments replace the contents of fileList before the adapter is notified, so only the
        // files from this reply show. A null or empty attachment list hides the stvFile row
        // instead.
        if (paper.getPaperFileList() != null && paper.getPaperFileList().size() > 0) {
            fileList.clear();
            fileList.addAll(paper.getPaperFileList());
            fileAdapter.notifyDataChanged();
            stvFile.setVisibility(View.VISIBLE);
        }else {
            stvFile.setVisibility(View.GONE);
        }
        stvShare.setRightString(paper.isShare() ? "是" : "否");
        if (paper.getPaperNodeList() != null && paper.getPaperNodeList().size() > 0) {
            // Each PaperNode is copied into a new TreeData with its id, title, path and
            // system-category flag, because nodeFlowAdapter holds TreeData tags. A null or empty
            // node list hides the whole llNode section instead.
            for (PaperNode paperNode: paper.getPaperNodeList() ) {
                TreeData treeData = new TreeData();
                treeData.setId(paperNode.getNodeId());
                treeData.setTitle(paperNode.getNodeName());
                treeData.setPath(paperNode.getNodePath());
                treeData.setIsSystemCategory(paperNode.isSystemCategory());
                nodeFlowAdapter.addTag(treeData);
            }
        }else {
            llNode.setVisibility(View.GONE);
        }
        if (paper.getPaperScheduleList() != null && paper.getPaperScheduleList().size() > 0) {
            for (SelectSchedule schedule: paper.getPaperScheduleList()) {
                // Each schedule object from the paper is changed in place: its detail id is copied
                // into the schedule-detail id before the object is added as a tag.
                schedule.setScheduleDetailId(schedule.getDetailId());
                scheduleFlowAdapter.addTag(schedule);
            }
        }else {
            llSchedule.setVisibility(View.GONE);
        }
    }
    /**
     * One handler serves eight views, chosen by id. Four of the ids toggle a section: a VISIBLE
     * body is hidden and gets a right arrow, and any other body is shown and gets a down arrow.
     * For example, setDetail leaves tvDesc GONE, so the first tap on stvDesc shows it.
     */
    @OnClick({R.id.stvDesc, R.id.stvPdf, R.id.stvMaxScore, R.id.stvMinScore, R.id.stvFile, R.id.stvNode, R.id.stvSchedule, R.id.stvQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvDesc:
                if(tvDesc.getVisibility() == View.VISIBLE){
                    stvDesc.setRightIcon(R.drawable.arrow_right);
                    tvDesc.setVisibility(View.GONE);
                }else {
                    stvDesc.setRightIcon(R.drawable.arrow_down);
                    tvDesc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvPdf:
                // The file link is plain concatenation of the resource root URL and the paper's
                // relative path.
                DownloadUtil.downloadOrOpen(mContext,AppHttpClient.getResourceRootUrl()+paper.getFilePath());
                break;
            case R.id.stvMaxScore:
               GetScoreRank(true);
                break;
            case R.id.stvMinScore:
                GetScoreRank(false);
                break;
            case R.id.stvFile:
                if(llFile.getVisibility() == View.VISIBLE){
                    stvFile.setRightIcon(R.drawable.arrow_right);
                    llFile.setVisibility(View.GONE);
                }else {
                    stvFile.setRightIcon(R.drawable.arrow_down);
                    llFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvNode:
                if(tfNode.getVisibility() == View.VISIBLE){
                    stvNode.setRightIcon(R.drawable.arrow_right);
                    tfNode.setVisibility(View.GONE);
                }else {
                    stvNode.setRightIcon(R.drawable.arrow_down);
                    tfNode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvSchedule:
                if(tfSchedule.getVisibility() == View.VISIBLE){
                    stvSchedule.setRightIcon(R.drawable.arrow_right);
                    tfSchedule.setVisibility(View.GONE);
                }else {
                    stvSchedule.setRightIcon(R.drawable.arrow_down);
                    tfSchedule.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvQuestion:
                PaperQuestionDetailActivity.actionStart(PaperDetailActivity.this,paper);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, while removeActivity runs once on destroy.
        addActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Posts the paper id and, on success, replaces paper with the parsed Paper and fills the views
     * through setDetail. Only onSuccess is overridden here, so on failure paper keeps the intent's
     * copy and the rows are not filled.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", paper.getId());
        httpClient.post("/paper/GetPaperInfo", params, new HttpBaseHandler<Paper>(mContext) {
            @Override
            public BaseResult<Paper> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson builds
                // a Paper inside the BaseResult instead of a plain map.
                return JSON.parseObject(response, new TypeReference<BaseResult<Paper>>() {});
            }
            @Override
            public void onSuccess(Paper data, Header[] headers) {
                super.onSuccess(data, headers);
                paper = data;
                setDetail();
            }
        });
    }

    /**
     * Asks the server for the paper's score ranking and opens PaperMarkNewActivity on one entry:
     * the first entry when isMax is true, the last otherwise. With three entries, max opens index
     * 0 and min opens index 2; with one entry, both open the same user. An empty list opens
     * nothing, and the list is used in the order the server returns it.
     */
    private void GetScoreRank(boolean isMax){
        RequestParams params = new RequestParams();
        params.put("paperId", paper.getId());
        httpClient.post("/paper/GetScoreRankList", params, new HttpBaseHandler<List<MarkUser>>(PaperDetailActivity.this) {
            @Override
            public BaseResult<List<MarkUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<MarkUser>>>() {});
            }
            @Override
            public void onSuccess(List<MarkUser> data, Header[] headers) {
                super.onSuccess(data, headers);
                if (data.size() > 0) {
                    if (isMax) {
                        PaperMarkNewActivity.actionStart(PaperDetailActivity.this, paper, data.get(0),false,0L);
                    } else {
                        PaperMarkNewActivity.actionStart(PaperDetailActivity.this, paper, data.get(data.size() - 1),false,0L);
                    }
                }
            }
        });
    }
}

/*
 * Shows one learn package fetched by id and lets the user download its attached courses and
 * resources. initView reads the id, attaches adapters and tap listeners to the two tag layouts,
 * then calls getData, which posts to the detail endpoint. On success, setData fills the name,
 * subject and node rows and the share switch, fills both tag layouts, and embeds fragments for the
 * package content and the exam content. A tapped tag's position is used as an index into
 * selectCourseList or selectResourceList, because each adapter receives names in the same order as
 * its list. The chosen item's id is sent to a download endpoint, and the returned URL is passed to
 * DownloadUtil.
 */
package com.renletix.aixuebentea.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.LearnPackageCourse;
import com.renletix.aixuebentea.model.resource.LearnPackageDetail;
import com.renletix.aixuebentea.model.resource.LearnPackageResource;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.ExamDetailFragment;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LearnPackageDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvName)
    SuperTextView stvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvNode)
    SuperTextView stvNode;
    @Bind(R.id.switchShare)
    Switch switchShare;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    /**
     * Created in initView; setCourse fills its tags in the same order as selectCourseList.
     */
    FlowTagAdapter courseTagAdapter;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    FlowTagAdapter resourceTagAdapter;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llExam)
    LinearLayout llExam;

    /**
     * Learn package id from the launching intent, or 0 if the extra is missing; it is sent as-is
     * to the detail request.
     */
    private long id;
    /**
     * Holds the full reply for its course, resource and exam item lists; resource holds the
     * package's own fields.
     */
    private LearnPackageDetail learnPackageDetail;
    private Resource resource;
    /**
     * Filled by setData from the detail's lists and indexed by tag position in the click handlers;
     * setData appends to them without clearing.
     */
    private List<Course> selectCourseList = new ArrayList<>();
    private List<Resource> selectResourceList = new ArrayList<>();
    /**
     * Shared by setContent and setExamContent to run their fragment transactions.
     */
    private FragmentManager fm=getSupportFragmentManager();
    /**
     * Declared as an ArrayList, which implements Serializable, so the cast in setExamContent
     * succeeds when the list goes into the fragment arguments.
     */
    private List<TaskExamItem> learnPackageExamItemList = new ArrayList<>();

    /**
     * Puts the id under ConstantsUtil.BUNDLE, the same key initView reads back with getLongExtra.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, LearnPackageDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learnpackage_detail;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_learnpackage_title);
    }

    /**
     * Adapters and listeners are set before getData, so the tags added when the reply arrives have
     * an adapter to go into.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        courseTagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(courseTagAdapter);
        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(resourceTagAdapter);
        ftlCourse.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                downloadCourse(position);
            }
        });
        ftlResource.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                downloadResource(position);
            }
        });
        getData();
    }

    /**
     * A courseType of 0 posts only the id to /course/download; any other type posts to
     * /task/GetYfyDownLoadUrl and adds the type. For example, type 2 sends the id plus type=2 to
     * the second endpoint.
     */
    private void downloadCourse(int position) {
        final Course info = selectCourseList.get(position);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", info.getId());
        String url = "/course/download";
        if (info.getCourseType() != 0) {
            url = "/task/GetYfyDownLoadUrl";
            requestParams.put("type", info.getCourseType());
        }
        AppHttpClient.getHttpClient(mContext).post(url, requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String url, Header[] headers) {
                // Only plain courses return a path relative to the resource root
                if (info.getCourseType() == 0) {
                    url = AppHttpClient.getResourceRootUrl() + url;
                }
                // For other course types, the server's string is used unchanged as the URL to
                // fetch or open.
                DownloadUtil.downloadOrOpen(mContext, url);
            }
        });
    }

    /**
     * Unlike courses, each resource uses the same single endpoint, and its returned path is
     * prefixed with the resource root every time.
     */
    private void downloadResource(int position) {
        Resource info = selectResourceList.get(position);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/resource/download", requestParams, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String url, Header[] headers) {
                url = AppHttpClient.getResourceRootUrl() + url;
                DownloadUtil.downloadOrOpen(mContext, url);
            }
        });
    }

    /**
     * The handler parses the JSON envelope with fastjson into BaseResult<LearnPackageDetail>, and
     * the unwrapped detail is passed to onSuccess.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        httpClient.post("/learnpackage/Detail", requestParams, new HttpBaseHandler<LearnPackageDetail>(LearnPackageDetailActivity.this) {
            @Override
            public BaseResult<LearnPackageDetail> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LearnPackageDetail>>() {
                });
            }

            @Override
            public void onSuccess(LearnPackageDetail result, Header[] headers) {
                // Both fields are assigned before setData, because it checks resource first and
                // then reads learnPackageDetail's lists.
                resource = result.getLearnPackage();
                learnPackageDetail = result;
                setData();
            }
        });
    }

    /**
     * Does nothing if the reply has no package. A null or empty course or resource list leaves its
     * tag layout unfilled.
     */
    private void setData() {
        if (resource != null) {
            stvName.setRightString(resource.getName());
            stvSubject.setRightString(resource.getSubjectName());
            setContent();
            if (StringUtil.isNotEmpty(resource.getNodeName())) {
                stvNode.setRightString(resource.getNodeName());
                stvNode.setVisibility(View.VISIBLE);
            } else {
                stvNode.setVisibility(View.GONE);
            }
            switchShare.setChecked(resource.isShare());
            // The exam items are copied before setExamContent runs at the end, because that method
            // bundles this list into the fragment arguments.
            if(learnPackageDetail.getExamItemList()!=null){
                learnPackageExamItemList.clear();
                learnPackageExamItemList.addAll(learnPackageDetail.getExamItemList());
            }
            // Each LearnPackageCourse is converted to a Course, the type that downloadCourse reads
            // its id and course type from.
            if (learnPackageDetail.getCourseList() != null && learnPackageDetail.getCourseList().size() > 0) {
                for (LearnPackageCourse course : learnPackageDetail.getCourseList()) {
                    selectCourseList.add(new Course(course));
                }
                setCourse();
            }
            if (learnPackageDetail.getResourceList() != null && learnPackageDetail.getResourceList().size() > 0) {
                for (LearnPackageResource resource : learnPackageDetail.getResourceList()) {
                    selectResourceList.add(new Resource(resource));
                }
                setResource();
            }
            setExamContent();
        }
    }
    /**
     * If the package has content, it is wrapped in a TaskExam, and a TaskExamContentFragment built
     * from it replaces whatever is in flContent. commitAllowingStateLoss lets the commit run from
     * the network callback even after the activity's state has been saved. Empty content hides
     * llContent instead.
     */
    private void setContent() {
        if(resource!=null&& StringUtil.isNotEmpty(resource.getContent()))
        {
            FragmentTransaction fmTrn=fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(resource.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE,taskExam);
            TaskExamContentFragment examDetailFragment = new TaskExamContentFragment();
            examDetailFragment.setArguments(bundle);
            fmTrn.replace(R.id.flContent,examDetailFragment);
            fmTrn.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        }
        else{
            llContent.setVisibility(View.GONE);
        }
    }
    /**
     * Follows the same pattern as setContent, but places an ExamDetailFragment in flExamContent
     * and also passes the exam item list under BUNDLE_TASK_EXAM_ITEM.
     */
    private void setExamContent() {
        if(resource!=null&& StringUtil.isNotEmpty(resource.getExamContent()))
        {
            FragmentTransaction fmTrn=fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(resource.getExamContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE,taskExam);
            bundle.putSerializable(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM,(Serializable) learnPackageExamItemList);
            ExamDetailFragment examDetailFragment = new ExamDetailFragment();
            examDetailFragment.setArguments(bundle);
            fmTrn.replace(R.id.flExamContent,examDetailFragment);
            fmTrn.commitAllowingStateLoss();
            llExam.setVisibility(View.VISIBLE);
        }
        else{
            llExam.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the adapter, then adds one name per course in list order, so tag position n matches
     * selectCourseList index n.
     */
    private void setCourse() {
        courseTagAdapter.clearData();
        if (selectCourseList != null) {
            List<String> list = new ArrayList<>();
            for (Course item : selectCourseList) {
                list.add(item.getName());
            }
            courseTagAdapter.addTags(list);
        }
    }

    /**
     * Same as setCourse, keeping resource tag positions aligned with selectResourceList indices
     * for downloadResource.
     */
    private void setResource() {
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> list = new ArrayList<>();
            for (Resource item : selectResourceList) {
                list.add(item.getName());
            }
            resourceTagAdapter.addTags(list);
        }
    }

    /**
     * addActivity runs on every resume, so it can be called several times for one instance;
     * removeActivity in onDestroy is its counterpart.
     */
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
}

/*
 * Shows one task's full detail from a Task passed in the launch intent, by requesting /task/Detail
 * with that task's id and filling a page of collapsible sections from the returned TaskDetail.
 * initView wires adapters to lists the activity owns and then starts the request. setDetail does
 * nothing until the response has stored taskDetail; it then fills the header, hands the content
 * and exam text to fragments, and calls one helper per section that hides the section when its
 * data is empty. Tapping a section header runs onClick, which toggles that section's body. Tapping
 * a course tag runs downloadCourse, which asks the server for a path and opens it through
 * DownloadUtil.
 */
package com.renletix.aixuebentea.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.renletix.aixuebentea.adapter.resource.CourseQuestionFlowAdapter;
import com.renletix.aixuebentea.adapter.schedule.ScheduleFlowAdapter;
import com.renletix.aixuebentea.adapter.task.TaskEbookListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.model.task.TaskDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskResource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.ui.task.fregment.ExamDetailFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.containerContent)
    FrameLayout containerContent;
    @Bind(R.id.stvGroupStu)
    SuperTextView stvGroupStu;
    @Bind(R.id.tvGroupStu)
    TextView tvGroupStu;
    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.stvResource)
    SuperTextView stvResource;
    @Bind(R.id.llCourse)
    LinearLayout llCourse;
    @Bind(R.id.llResource)
    LinearLayout llResource;
    @Bind(R.id.ftlCourse)
    TagFlowLayout ftlCourse;
    @Bind(R.id.tfResourceFile)
    TagFlowLayout tfResourceFile;
    @Bind(R.id.stvEbook)
    SuperTextView stvEbook;
    @Bind(R.id.llEbook)
    LinearLayout llEbook;
    @Bind(R.id.lvEbook)
    XUIWrapContentListView lvEbook;
    @Bind(R.id.stvExamContent)
    SuperTextView stvExamContent;
    @Bind(R.id.llExamContent)
    LinearLayout llExamContent;
    @Bind(R.id.containerExamContent)
    FrameLayout containerExamContent;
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

    /**
     * Summary passed in through actionStart. Only its id (for the request) and its name (for the
     * title) are read; every other value on the page comes from taskDetail.
     */
    private Task task;
    /**
     * Null until the detail request succeeds. setDetail's null check relies on this, and the
     * section helpers read it without checking, so they must only run from setDetail.
     */
    private TaskDetail taskDetail;
    private NodeFlowAdapter nodeFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    /**
     * These lists are given to their adapters in initView and then changed in place, so the
     * adapters see new items without being replaced. Reassigning a field to a new list would leave
     * its adapter showing the old one.
     */
    private List<TreeData> selectNodeList = new ArrayList<>();
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    private List<Course> selectCourseList = new ArrayList<>();
    CourseQuestionFlowAdapter courseTagAdapter;
    TaskEbookListAdapter ebookAdapter;
    private List<LessonEbook> ebookList = new ArrayList<>();

    /**
     * initView reads the extra back with getSerializableExtra under the same key, so Task must be
     * Serializable and both ends must use ConstantsUtil.BUNDLE.
     */
    public static void actionStart(Context context, Task task){
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Uses the summary's name because the detail may not have arrived yet; task is filled from
        // the intent in initView.
        return task.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This has to come first: getData reads task's id.
        task = (Task) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        courseTagAdapter = new CourseQuestionFlowAdapter(TaskDetailActivity.this, selectCourseList, false);
        ftlCourse.setAdapter(courseTagAdapter);
        // The index is the tag's position in selectCourseList, which setCourse builds in the same
        // order as taskDetail's course list. downloadCourse can therefore use it on that list
        // directly; for example, tapping the third tag downloads getCourseList().get(2).
        courseTagAdapter.setImageClickListener(new CourseQuestionFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<Course> imageList, int index) {
                downloadCourse(index);
            }
        });
        ebookAdapter = new TaskEbookListAdapter(this, ebookList);
        lvEbook.setAdapter(ebookAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(this, selectNodeList, false);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(this, selectScheduleList, false);
        tfSchedule.setAdapter(scheduleFlowAdapter);
        // getData only starts an asynchronous request, so the setDetail call right after it
        // normally finds taskDetail still null and returns. The actual fill runs from onSuccess.
        getData();
        setDetail();
    }

    private void getData(){
        // Without a task no request is sent, and the page keeps whatever the layout shows by
        // default.
        if(task == null){
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.get("/task/Detail", params, new HttpBaseHandler<TaskDetail>(this) {
            @Override
            public BaseResult<TaskDetail> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds a
                // TaskDetail inside the BaseResult instead of a generic map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<TaskDetail>>(){});
            }

            @Override
            public void onSuccess(TaskDetail data, Header[] headers) {
                // The field must be stored before setDetail runs, or its null check would stop it.
                taskDetail = data;
                setDetail();
            }
        });
    }

    private void setDetail(){
        if(taskDetail == null){
            return;
        }
        tvName.setText(taskDetail.getTask().getName());
        // A marquee only scrolls on a single-line TextView that is selected, so these calls
        // together make an overlong name scroll instead of being cut off.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        stvSubject.setRightString(taskDetail.getTask().getSubjectName());
        // Both times use a 24-hour pattern, so a start at five past two in the afternoon prints
        // 14:05 after the date.
        stvStartTime.setRightString(StringUtil.dateToString(taskDetail.getTask().getStartTime(), "yyyy-MM-dd HH:mm"));
        stvEndTime.setRightString(StringUtil.dateToString(taskDetail.getTask().getEndTime(), "yyyy-MM-dd HH:mm"));

        // The content goes to a TaskContentFragment in containerContent. replace removes any
        // fragment already in that container rather than stacking a second one.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskDetail.getTask().getTaskContent());
        TaskContentFragment detailFragment = new TaskContentFragment();
        detailFragment.setArguments(bundle);
        ft.replace(R.id.containerContent, detailFragment);
        // commitAllowingStateLoss lets this run from the network callback even after the
        // activity's state has been saved, where commit would throw. The cost is that this
        // transaction may not be restored with that state.
        ft.commitAllowingStateLoss();
        tvGroupStu.setText(taskDetail.getGroupStuNames());
        setCourse();
        setResource();
        setEbook();
        setExam();
        // Shows one of two fixed labels chosen by isShare().
        stvShare.setRightString(taskDetail.getTask().isShare() ? "是" : "否");
        // Each PaperNode is copied into a TreeData, the item type NodeFlowAdapter was built with.
        // A missing or empty list hides the whole node section instead.
        if(taskDetail.getTaskNodeList() != null && taskDetail.getTaskNodeList().size() > 0){
            for(PaperNode node: taskDetail.getTaskNodeList()){
                TreeData treeData = new TreeData();
                treeData.setId(node.getNodeId());
                treeData.setTitle(node.getNodeName());
                treeData.setPath(node.getNodePath());
                treeData.setIsSystemCategory(node.isSystemCategory());
                nodeFlowAdapter.addTag(treeData);
            }
        }else{
            llNode.setVisibility(View.GONE);
        }
        if(taskDetail.getTaskScheduleList() != null && taskDetail.getTaskScheduleList().size() > 0){
            for(SelectSchedule schedule: taskDetail.getTaskScheduleList()){
                // Copies the server's detail id into scheduleDetailId before the record reaches
                // the adapter.
                schedule.setScheduleDetailId(schedule.getDetailId());
                scheduleFlowAdapter.addTag(schedule);
            }
        }else{
            llSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds selectCourseList with one Course per TaskCourse, in the same order, so tag
     * positions match course list positions. An empty list hides both the header and the body. The
     * course list is read without a null check, so the detail has to carry one.
     */
    private void setCourse(){
        selectCourseList.clear();
        if(taskDetail.getCourseList().size() > 0){
            for(TaskCourse taskCourse: taskDetail.getCourseList()){
                Course course = new Course(taskCourse);
                selectCourseList.add(course);
            }
        }else{
            stvCourse.setVisibility(View.GONE);
            llCourse.setVisibility(View.GONE);
        }
        // The refresh runs even when the list ended up empty, so tags from an earlier fill are
        // dropped.
        courseTagAdapter.notifyDataChanged();
    }

    /**
     * Unlike setCourse, this builds a new AttachFlowAdapter over the resource file list on each
     * call. It sets visibility in both directions, so a later call with data shows a section that
     * an earlier call hid.
     */
    private void setResource(){
        if(taskDetail.getResourceFileList() != null && taskDetail.getResourceFileList().size() > 0){
            AttachFlowAdapter attachAdapter = new AttachFlowAdapter(TaskDetailActivity.this, taskDetail.getResourceFileList(), false);
            tfResourceFile.setAdapter(attachAdapter);
            stvResource.setVisibility(View.VISIBLE);
            llResource.setVisibility(View.VISIBLE);
        }else{
            stvResource.setVisibility(View.GONE);
            llResource.setVisibility(View.GONE);
        }
    }

    /**
     * Copies into ebookList rather than giving the adapter the detail's list, because the adapter
     * was created over ebookList in initView.
     */
    private void setEbook(){
        if(taskDetail.getEbookList() != null && taskDetail.getEbookList().size() > 0){
            ebookList.clear();
            ebookList.addAll(taskDetail.getEbookList());
            ebookAdapter.notifyDataSetChanged();
            stvEbook.setVisibility(View.VISIBLE);
            llEbook.setVisibility(View.VISIBLE);
        }else{
            stvEbook.setVisibility(View.GONE);
            llEbook.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty exam text gets an ExamDetailFragment. A TaskExam carries that text, and the
     * item list travels under its own key.
     */
    private void setExam(){
        if(StringUtil.isNotEmpty(taskDetail.getTask().getExamContent())){
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam exam = new TaskExam();
            exam.setExamContent(taskDetail.getTask().getExamContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, exam);
            // putSerializable takes a Serializable, so the list is cast. The cast is checked at
            // run time against whatever list object getExamItemList returns.
            bundle.putSerializable(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM, (Serializable) taskDetail.getExamItemList());
            ExamDetailFragment examFragment = new ExamDetailFragment();
            examFragment.setArguments(bundle);
            ft.replace(R.id.containerExamContent, examFragment);
            ft.commitAllowingStateLoss();
        }else{
            stvExamContent.setVisibility(View.GONE);
            llExamContent.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the eight headers toggles its body. A body that is VISIBLE becomes GONE and gets a
     * right arrow; anything else, GONE or INVISIBLE, becomes VISIBLE with a down arrow. For
     * example, tapping stvContent while llContent shows hides llContent and sets arrow_right.
     */
    @OnClick({R.id.stvContent, R.id.stvGroupStu, R.id.stvCourse, R.id.stvResource,
                R.id.stvEbook, R.id.stvExamContent, R.id.stvNode, R.id.stvSchedule})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.stvContent:
                if(llContent.getVisibility() == View.VISIBLE){
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    llContent.setVisibility(View.GONE);
                }else{
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    llContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvGroupStu:
                if(tvGroupStu.getVisibility() == View.VISIBLE){
                    stvGroupStu.setRightIcon(R.drawable.arrow_right);
                    tvGroupStu.setVisibility(View.GONE);
                }else{
                    stvGroupStu.setRightIcon(R.drawable.arrow_down);
                    tvGroupStu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvCourse:
                if(llCourse.getVisibility() == View.VISIBLE){
                    stvCourse.setRightIcon(R.drawable.arrow_right);
                    llCourse.setVisibility(View.GONE);
                }else{
                    stvCourse.setRightIcon(R.drawable.arrow_down);
                    llCourse.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvResource:
                if(llResource.getVisibility() == View.VISIBLE){
                    stvResource.setRightIcon(R.drawable.arrow_right);
                    llResource.setVisibility(View.GONE);
                }else{
                    stvResource.setRightIcon(R.drawable.arrow_down);
                    llResource.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvEbook:
                if(llEbook.getVisibility() == View.VISIBLE){
                    stvEbook.setRightIcon(R.drawable.arrow_right);
                    llEbook.setVisibility(View.GONE);
                }else{
                    stvEbook.setRightIcon(R.drawable.arrow_down);
                    llEbook.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvExamContent:
                if(llExamContent.getVisibility() == View.VISIBLE){
                    stvExamContent.setRightIcon(R.drawable.arrow_right);
                    llExamContent.setVisibility(View.GONE);
                }else{
                    stvExamContent.setRightIcon(R.drawable.arrow_down);
                    llExamContent.setVisibility(View.VISIBLE);
                }
                break;
            // These two cases toggle the tag layouts tfNode and tfSchedule, not llNode and
            // llSchedule, which setDetail hides outright when their lists are empty.
            case R.id.stvNode:
                if(tfNode.getVisibility() == View.VISIBLE){
                    stvNode.setRightIcon(R.drawable.arrow_right);
                    tfNode.setVisibility(View.GONE);
                }else{
                    stvNode.setRightIcon(R.drawable.arrow_down);
                    tfNode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvSchedule:
                if(tfSchedule.getVisibility() == View.VISIBLE){
                    stvSchedule.setRightIcon(R.drawable.arrow_right);
                    tfSchedule.setVisibility(View.GONE);
                }else{
                    stvSchedule.setRightIcon(R.drawable.arrow_down);
                    tfSchedule.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Finds the tapped course by position in taskDetail's course list. For type 0 only the id is
     * posted to /course/download, and the returned path is relative. Any other type also sends the
     * type, goes to /task/GetYfyDownLoadUrl, and uses the returned string as the full URL.
     */
    private void downloadCourse(int index){
        // The entry is final so onSuccess can check its type again when the response arrives.
        final TaskCourse info = taskDetail.getCourseList().get(index);
        RequestParams params = new RequestParams();
        params.put("id", info.getCourseId());
        String requestUrl = "/course/download";

        if(info.getCourseType() != 0){
            params.put("type", info.getCourseType());
            requestUrl = "/task/GetYfyDownLoadUrl";
        }

        AppHttpClient.getHttpClient(mContext).post(requestUrl, params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String path, Header[] headers) {
                // For example, type 0 with a returned path of /files/a.pdf opens the resource root
                // followed by /files/a.pdf. For any other type the returned string is opened as it
                // is.
                String url = AppHttpClient.getResourceRootUrl() + path;
                if(info.getCourseType() != 0){
                    url = path;
                }
                DownloadUtil.downloadOrOpen(mContext, url);
            }
        });
    }

    /**
     * Same flow as a type-0 course download, for an entry of taskDetail's resource list (not the
     * resource file list shown in tfResourceFile). It posts the resource id to /resource/download
     * and always prefixes the returned path with the resource root.
     */
    private void downloadResource(int index){
        final TaskResource info = taskDetail.getResourceList().get(index);
        RequestParams params = new RequestParams();
        params.put("id", info.getResourceId());
        AppHttpClient.getHttpClient(mContext).post("/resource/download", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String path, Header[] headers) {
                String url = AppHttpClient.getResourceRootUrl() + path;
                DownloadUtil.downloadOrOpen(mContext, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, so one instance can pass through it many times, while
        // onDestroy calls removeActivity once.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

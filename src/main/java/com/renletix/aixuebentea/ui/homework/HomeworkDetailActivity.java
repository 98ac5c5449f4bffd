/*
 * Shows the read-only details of one homework. The Homework passed in the launch intent supplies
 * the title and the id, the id is sent to /homework/Detail, and the HomeworkDetail that comes back
 * fills every section of the screen. initView builds adapters over the activity's own lists before
 * the request goes out, so setDetail and its helpers setCourse, setResource and setEbook can fill
 * them once the response arrives. Header rows expand or collapse their section in onClick. Tapping
 * a course tag's image resolves a download address for that course and passes it to DownloadUtil.
 */
package com.renletix.aixuebentea.ui.homework;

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
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkCourse;
import com.renletix.aixuebentea.model.homework.HomeworkDetail;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.paper.PaperNode;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.schedule.SelectSchedule;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds on BaseTitleBarActivity, which supplies the layout and title hooks, the initView entry
 * point, httpClient, mContext and the addActivity/removeActivity registry used below.
 */
public class HomeworkDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llFileChild)
    LinearLayout llFileChild;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.stvEbook)
    SuperTextView stvEbook;
    @Bind(R.id.llEbook)
    LinearLayout llEbook;
    @Bind(R.id.lvEbook)
    XUIWrapContentListView lvEbook;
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
     * Created once in initView over fileInfoList; setDetail adds the homework's files to it as
     * tags.
     */
    AttachFlowAdapter attachFlowAdapter;
    TaskEbookListAdapter ebookAdapter;
    /**
     * Shows selectCourseList; its image-click callback passes a position that downloadCourse uses
     * as an index into the detail's course list.
     */
    CourseQuestionFlowAdapter courseTagAdapter;
    private NodeFlowAdapter nodeFlowAdapter;
    private ScheduleFlowAdapter scheduleFlowAdapter;
    /**
     * Stays null until the detail request succeeds; setDetail returns at once while it is null.
     */
    private HomeworkDetail homeworkDetail;
    /**
     * Read from the launch intent in initView; only its id and name are used directly.
     */
    private Homework homework;
    /**
     * These lists are handed to adapters in initView, so code that changes them in place, such as
     * setCourse and setEbook, must notify the matching adapter afterwards.
     */
    private List<FileInfo> fileInfoList = new ArrayList<>();
    private List<TreeData> selectNodeList = new ArrayList<>();
    private List<SelectSchedule> selectScheduleList = new ArrayList<>();
    private List<Course> selectCourseList = new ArrayList<>();
    private List<LessonEbook> ebookList = new ArrayList<>();

    /**
     * Puts the homework into the intent under ConstantsUtil.BUNDLE, the key initView reads it back
     * from with getSerializableExtra.
     */
    public static void actionStart(Context context, Homework homework) {
        Intent intent = new Intent(context, HomeworkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // The title comes from the homework in the intent, not from the fetched detail, so it does
        // not wait for the request.
        return homework.getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    /**
     * Reads the homework first because getData needs its id, then attaches adapters to the flow
     * layouts and list so the later response has views to fill.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        homework = (Homework) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, false);
        tfFile.setAdapter(attachFlowAdapter);
        courseTagAdapter = new CourseQuestionFlowAdapter(this, selectCourseList, false);
        ftlCourse.setAdapter(courseTagAdapter);
        // The position indexes homeworkDetail.getCourseList() directly; this only works because
        // setCourse builds exactly one Course per HomeworkCourse, in the same order.
        courseTagAdapter.setImageClickListener(new CourseQuestionFlowAdapter.OnImageClickListener() {
            @Override
            public void onClick(List<Course> courseList, int postion) {
                downloadCourse(postion);
            }
        });
        ebookAdapter = new TaskEbookListAdapter(HomeworkDetailActivity.this, ebookList);
        lvEbook.setAdapter(ebookAdapter);
        nodeFlowAdapter = new NodeFlowAdapter(HomeworkDetailActivity.this, selectNodeList, false);
        tfNode.setAdapter(nodeFlowAdapter);
        scheduleFlowAdapter = new ScheduleFlowAdapter(HomeworkDetailActivity.this, selectScheduleList, false);
        tfSchedule.setAdapter(scheduleFlowAdapter);

        // getData starts the request, and the real fill happens in its onSuccess. The setDetail
        // call right after it does nothing unless homeworkDetail was already set, and on a fresh
        // instance that field is null.
        getData();
        setDetail();
    }

    private void getData() {
        // Without a homework there is no id to ask for, so no request is sent and the sections
        // keep their layout defaults.
        if (homework == null) {
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("id", homework.getId());
        // The handler is built with this activity. getBaseResult tells it how to parse the body:
        // fastjson turns it into BaseResult<HomeworkDetail>, and the anonymous TypeReference keeps
        // the generic type.
        httpClient.get("/homework/Detail", requestParams, new HttpBaseHandler<HomeworkDetail>(this) {
            @Override
            public BaseResult<HomeworkDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<HomeworkDetail>>() {
                });
            }

            @Override
            public void onSuccess(HomeworkDetail result, Header[] headers) {
                // Stores the detail before calling setDetail, whose null check would otherwise
                // skip the fill.
                homeworkDetail = result;
                setDetail();
            }
        });
    }

    /**
     * Copies the fetched detail into the views. Plain values are written first, then the content
     * fragment, then the course, resource and e-book sections, then node and schedule tags. Each
     * list section is hidden when its list is null or empty.
     */
    private void setDetail() {
        if (homeworkDetail == null) {
            return;
        }

        tvName.setText(homeworkDetail.getHomework().getName());
        // A marquee in a TextView only scrolls when the view is single-line and selected, and
        // these focus settings let it keep scrolling.
        tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvName.setSingleLine(true);
        tvName.setSelected(true);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        stvSubject.setRightString(homeworkDetail.getHomework().getSubjectName());
        stvAnswerType.setRightString(homeworkDetail.getAnswerTypeName());
        // Start and end times share the pattern yyyy-MM-dd HH:mm: four-digit year, two-digit
        // month, day, 24-hour hour and minute.
        stvStartTime.setRightString(StringUtil.dateToString(homeworkDetail.getHomework().getStartTime(), "yyyy-MM-dd HH:mm"));
        stvEndTime.setRightString(StringUtil.dateToString(homeworkDetail.getHomework().getEndTime(), "yyyy-MM-dd HH:mm"));

        // The file section is shown only when there is at least one homework file; otherwise the
        // whole llFile wrapper is hidden, header included.
        if (homeworkDetail.getHomeworkFileList() != null && homeworkDetail.getHomeworkFileList().size() > 0) {
            attachFlowAdapter.addTag(homeworkDetail.getHomeworkFileList());
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }

        // The homework content goes into a new TaskContentFragment as a Serializable argument.
        // replace swaps out any fragment already in containerContent.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, homeworkDetail.getHomework().getContent());
        TaskContentFragment fragment = new TaskContentFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.containerContent, fragment);
        // commitAllowingStateLoss lets the commit go ahead even if the response arrives after the
        // activity's state has been saved, where a plain commit would throw; the fragment may then
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        tvGroupStu.setText(homeworkDetail.getGroupStuNames());
        setCourse();
        setResource();
        setEbook();
        // The share flag is shown as one of two fixed words, chosen by isShare().
        stvShare.setRightString(homeworkDetail.getHomework().isShare() ? "是" : "否");

        // Each PaperNode becomes a TreeData, copying id, name as title, path and the
        // system-category flag, because that is the type NodeFlowAdapter takes. With no nodes,
        // only llNode is hidden, and its visibility is never set back to visible here.
        if (homeworkDetail.getHomeworkNodeList() != null && homeworkDetail.getHomeworkNodeList().size() > 0) {
            for (PaperNode node : homeworkDetail.getHomeworkNodeList()) {
                TreeData treeData = new TreeData();
                treeData.setId(node.getNodeId());
                treeData.setTitle(node.getNodeName());
                treeData.setPath(node.getNodePath());
                treeData.setIsSystemCategory(node.isSystemCategory());
                nodeFlowAdapter.addTag(treeData);
            }
        } else {
            llNode.setVisibility(View.GONE);
        }

        if (homeworkDetail.getHomeworkScheduleList() != null && homeworkDetail.getHomeworkScheduleList().size() > 0) {
            for (SelectSchedule schedule : homeworkDetail.getHomeworkScheduleList()) {
                // Each schedule's detail id is copied into its scheduleDetailId field before the
                // same object is added as a tag.
                schedule.setScheduleDetailId(schedule.getDetailId());
                scheduleFlowAdapter.addTag(schedule);
            }
        } else {
            llSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Clears selectCourseList and rebuilds it with one Course per HomeworkCourse, in order.
     * Example: three courses give positions 0 to 2 in both lists, so position 1 from the tag
     * adapter selects the second HomeworkCourse in downloadCourse. notifyDataChanged runs in both
     * branches, so an empty result also redraws.
     */
    private void setCourse() {
        selectCourseList.clear();
        if (homeworkDetail.getCourseList().size() > 0) {
            for (HomeworkCourse homeworkCourse : homeworkDetail.getCourseList()) {
                Course course = new Course(homeworkCourse);
                selectCourseList.add(course);
            }
        } else {
            // With no courses, both the header and its body are hidden, so the stvCourse toggle
            // cannot be reached.
            stvCourse.setVisibility(View.GONE);
            llCourse.setVisibility(View.GONE);
        }
        courseTagAdapter.notifyDataChanged();
    }

    /**
     * Unlike the other sections, resources get a new AttachFlowAdapter built directly over the
     * detail's list, replacing any earlier adapter on tfResourceFile. The header and body are set
     * visible or gone together.
     */
    private void setResource() {
        if (homeworkDetail.getResourceFileList() != null && homeworkDetail.getResourceFileList().size() > 0) {
            AttachFlowAdapter adapter = new AttachFlowAdapter(HomeworkDetailActivity.this, homeworkDetail.getResourceFileList(), false);
            tfResourceFile.setAdapter(adapter);
            stvResource.setVisibility(View.VISIBLE);
            llResource.setVisibility(View.VISIBLE);
        } else {
            stvResource.setVisibility(View.GONE);
            llResource.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the detail's e-books into ebookList, the list ebookAdapter was built over, then
     * notifies the adapter. When there are none, ebookList is left as it was and only the section
     * is hidden.
     */
    private void setEbook() {
        if (homeworkDetail.getEbookList() != null && homeworkDetail.getEbookList().size() > 0) {
            ebookList.clear();
            ebookList.addAll(homeworkDetail.getEbookList());
            ebookAdapter.notifyDataSetChanged();
            stvEbook.setVisibility(View.VISIBLE);
            llEbook.setVisibility(View.VISIBLE);
        } else {
            stvEbook.setVisibility(View.GONE);
            llEbook.setVisibility(View.GONE);
        }
    }

    /**
     * Each case collapses or expands the section under one header. The current state is read from
     * that section's visibility, not kept in a field. Collapsing shows the right arrow and
     * expanding shows the down arrow. The toggled view is the inner part, such as llFileChild or
     * tfNode, so an outer wrapper that setDetail hid stays hidden.
     */
    @OnClick({R.id.stvFile, R.id.stvEbook, R.id.stvContent, R.id.stvGroupStu, R.id.stvCourse, R.id.stvResource, R.id.stvNode, R.id.stvSchedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvFile:
                // Example: if the file list is showing, a tap sets the right arrow and hides
                // llFileChild; the next tap finds it GONE, so it sets the down arrow and shows it
                // again.
                if (llFileChild.getVisibility() == (View.VISIBLE)) {
                    stvFile.setRightIcon(R.drawable.arrow_right);
                    llFileChild.setVisibility(View.GONE);
                } else {
                    stvFile.setRightIcon(R.drawable.arrow_down);
                    llFileChild.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvEbook:
                if (llEbook.getVisibility() == (View.VISIBLE)) {
                    stvEbook.setRightIcon(R.drawable.arrow_right);
                    llEbook.setVisibility(View.GONE);
                } else {
                    stvEbook.setRightIcon(R.drawable.arrow_down);
                    llEbook.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvContent:
                if (llContent.getVisibility() == (View.VISIBLE)) {
                    stvContent.setRightIcon(R.drawable.arrow_right);
                    llContent.setVisibility(View.GONE);
                } else {
                    stvContent.setRightIcon(R.drawable.arrow_down);
                    llContent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvGroupStu:
                // Group students have no wrapper layout, so the text view itself is shown or
                // hidden.
                if (tvGroupStu.getVisibility() == (View.VISIBLE)) {
                    stvGroupStu.setRightIcon(R.drawable.arrow_right);
                    tvGroupStu.setVisibility(View.GONE);
                } else {
                    stvGroupStu.setRightIcon(R.drawable.arrow_down);
                    tvGroupStu.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvCourse:
                if (llCourse.getVisibility() == (View.VISIBLE)) {
                    stvCourse.setRightIcon(R.drawable.arrow_right);
                    llCourse.setVisibility(View.GONE);
                } else {
                    stvCourse.setRightIcon(R.drawable.arrow_down);
                    llCourse.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvResource:
                if (llResource.getVisibility() == (View.VISIBLE)) {
                    stvResource.setRightIcon(R.drawable.arrow_right);
                    llResource.setVisibility(View.GONE);
                } else {
                    stvResource.setRightIcon(R.drawable.arrow_down);
                    llResource.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvNode:
                // The node and schedule headers toggle the flow layouts directly; llNode and
                // llSchedule are only changed in setDetail.
                if (tfNode.getVisibility() == (View.VISIBLE)) {
                    stvNode.setRightIcon(R.drawable.arrow_right);
                    tfNode.setVisibility(View.GONE);
                } else {
                    stvNode.setRightIcon(R.drawable.arrow_down);
                    tfNode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.stvSchedule:
                if (tfSchedule.getVisibility() == (View.VISIBLE)) {
                    stvSchedule.setRightIcon(R.drawable.arrow_right);
                    tfSchedule.setVisibility(View.GONE);
                } else {
                    stvSchedule.setRightIcon(R.drawable.arrow_down);
                    tfSchedule.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Registers this activity with the base class each time it resumes; onDestroy removes it
        // again.
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Looks up the course at the tapped position and picks an endpoint by course type. Type 0
     * posts only the id to /course/download; any other type posts id and type to
     * /task/GetYfyDownLoadUrl, so type 2 would send type=2 there. The request goes through
     * AppHttpClient.getHttpClient(mContext), not the inherited httpClient.
     */
    private void downloadCourse(int position) {
        final HomeworkCourse course = homeworkDetail.getCourseList().get(position);
        RequestParams params = new RequestParams();
        params.put("id", course.getCourseId());
        String url = "/course/download";
        if (course.getCourseType() != 0) {
            url = "/task/GetYfyDownLoadUrl";
            params.put("type", course.getCourseType());
        }

        // course is final so the callback can read its type again when the response arrives.
        AppHttpClient.getHttpClient(mContext).post(url, params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                // The response body is parsed into BaseResult<String>, and onSuccess receives that
                // string, which is a download address.
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Only local courses return a relative path; other types return a full URL
                if (course.getCourseType() == 0) {
                    result = AppHttpClient.getResourceRootUrl() + result;
                }
                // result is a complete address in both branches here and is passed to
                // DownloadUtil.downloadOrOpen with the activity context.
                DownloadUtil.downloadOrOpen(mContext, result);
            }
        });
    }
}

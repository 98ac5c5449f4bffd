/*
 * Screen for creating or editing one task item: a title, rich content, a set of answer types, and
 * lists of chosen courses and resources. An item with id 0 is treated as new; any other id
 * triggers a fetch from /pbltask/GetTaskItem whose result replaces pblTaskItem and fills the views
 * through setTask. Courses, resources and content are picked in other activities started for a
 * result and merged back in onActivityResult by request code, while answer types are chosen in a
 * multi-choice dialog. save validates through check, posts the fields as indexed form parameters,
 * broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskCourse;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskResource;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.pbltask.receiver.PblTaskItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.ui.task.SelectResourceActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvAnswerType)
    SuperTextView stvAnswerType;
    @Bind(R.id.stvCourse)
    SuperTextView stvCourse;
    @Bind(R.id.stvResource)
    SuperTextView stvResource;
    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    @Bind(R.id.ftlResource)
    FlowTagLayout ftlResource;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.llContent)
    LinearLayout llContent;

    /**
     * The item being edited. It starts as the one passed in by actionStart and is replaced by the
     * server copy once getData succeeds; its answerType holds comma-separated positions in
     * answerTypeNames.
     */
    private PblTaskItem pblTaskItem;
    /**
     * Request codes for the three picker screens; onActivityResult switches on them to decide
     * which state to update.
     */
    private final int REQ_COURSE = 1;
    private final int REQ_RESOURCE = 2;
    private final int REQ_CONTENT = 3;
    /**
     * The current picks. They are handed to the picker screens as the starting selection, replaced
     * wholesale by what those screens return, and sent by save.
     */
    private List<Course> selectCourseList = new ArrayList();
    private List<Resource> selectResourceList = new ArrayList();
    private Folder selectFolder;
    private FragmentManager fm = getSupportFragmentManager();
    FlowTagAdapter courseTagAdapter;
    FlowTagAdapter resourceTagAdapter;
    /**
     * Answer-type labels. A label's position in this array is the value stored in answerType and
     * sent to the server, so the third label is type 2.
     */
    private String[] answerTypeNames = new String[]{"图片", "视频", "语音", "文档"};

    /**
     * The item travels as a Serializable extra under ConstantsUtil.BUNDLE, and initView reads it
     * back from there.
     */
    public static void actionStart(Context context, PblTaskItem pblTaskItem) {
        Intent intent = new Intent(context, PblTaskItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, pblTaskItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 marks an item not yet saved, so the add title is shown instead of the edit
        // one.
        if (pblTaskItem.getId() == 0) {
            return getString(R.string.pbl_task_add_item);
        }
        return getString(R.string.pbl_task_edit_item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pbl_task_item_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initTagAdapter must run before getData can complete, because setTask fills the tag
        // adapters when the fetch returns.
        pblTaskItem = (PblTaskItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initTagAdapter();
        // A new item has nothing stored on the server, so the form starts empty.
        if (pblTaskItem.getId() != 0) {
            getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvCourse, R.id.stvResource, R.id.stvAnswerType})
    public void onClick(View view) {
        // Every clickable view lands here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvCourse:
                SelectCourseActivity.actionStartForResult(this, selectCourseList, selectFolder, REQ_COURSE);
                break;
            case R.id.stvResource:
                SelectResourceActivity.actionStartForResult(this, selectResourceList, selectFolder, REQ_RESOURCE);
                break;
            case R.id.stvAnswerType:
                // Starts with no preselection. If answerType is set, for example "1,3", it becomes
                // [1, 3], so the dialog opens with those two labels already checked.
                Integer[] indices = new Integer[]{};
                if (StringUtil.isNotEmpty(pblTaskItem.getAnswerType())) {
                    String[] types = pblTaskItem.getAnswerType().split(",");
                    indices = new Integer[types.length];
                    for (int i = 0; i < types.length; i++) {
                        indices[i] = CommonUtils.parseInt(types[i]);
                    }
                }
                new MaterialDialog.Builder(this)
                        .title(R.string.select_pbl_task_item_answer_type)
                        .items(answerTypeNames)
                        .itemsCallbackMultiChoice(indices, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // Rebuilds both strings from the checked positions in order,
                                // joined by commas. Checking positions 0 and 2 gives typeIds "0,2"
                                // and typeNames made of labels 0 and 2, while checking none leaves
                                // both empty.
                                String typeNames = "";
                                String typeIds = "";
                                for (int index : which) {
                                    if (StringUtil.isEmpty(typeIds)) {
                                        typeIds = index + "";
                                    } else {
                                        typeIds += "," + index;
                                    }
                                    if (StringUtil.isEmpty(typeNames)) {
                                        typeNames = answerTypeNames[index];
                                    } else {
                                        typeNames += "," + answerTypeNames[index];
                                    }
                                }
                                // Only the in-memory item changes here; nothing reaches the server
                                // until save.
                                pblTaskItem.setAnswerType(typeIds);
                                pblTaskItem.setAnswerTypeNames(typeNames);
                                stvAnswerType.setRightString(StringUtil.isEmpty(typeNames) ? "" : typeNames);
                                return false;
                            }
                        })
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .show();
                break;
            case R.id.stvContent:
                // Passes the current content, or an empty string when there is none, so the
                // content screen starts from what is already set.
                SetTaskContentActivity.actionStartForResult(this, "阶段内容", StringUtil.isNotEmpty(pblTaskItem.getContent()) ? pblTaskItem.getContent() : "", REQ_CONTENT);
                break;
        }
    }

    /**
     * Fills the form from a fetched item. Each TaskCourse gets its name copied from its course
     * name before conversion, because setCourse reads Course names for the labels. Entries are
     * appended to the selection lists, which are still empty right after initView.
     */
    private void setTask() {
        stvTitle.setCenterEditString(pblTaskItem.getName());
        setTaskContent();
        stvAnswerType.setRightString(pblTaskItem.getAnswerTypeNames());
        if (pblTaskItem.getCourseList() != null) {
            if (pblTaskItem.getCourseList().size() > 0) {
                for (TaskCourse taskCourse : pblTaskItem.getCourseList()) {
                    taskCourse.setName(taskCourse.getCourseName());
                    selectCourseList.add(new Course(taskCourse));
                }
                setCourse();
            }
        }
        if (pblTaskItem.getResourceList() != null) {
            if (pblTaskItem.getResourceList().size() > 0) {
                for (TaskResource taskResource : pblTaskItem.getResourceList()) {
                    selectResourceList.add(new Resource(taskResource));
                }
                setResource();
            }
        }
    }

    /**
     * Shows the content by placing a TaskExamContentFragment, built from a TaskExam that carries
     * the content, into flContent; with no content the container is hidden.
     */
    private void setTaskContent() {
        if (pblTaskItem != null && StringUtil.isNotEmpty(pblTaskItem.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(pblTaskItem.getContent());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flContent, fragment);
            // commitAllowingStateLoss lets the swap go through even after the activity state has
            // been saved, as can happen from a network callback, at the cost of the change being
            // lost on restore.
            ft.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Each FlowTagLayout gets its own adapter. setCourse and setResource later replace only that
     * adapter's tags.
     */
    private void initTagAdapter() {
        courseTagAdapter = new FlowTagAdapter(this);
        ftlCourse.setAdapter(courseTagAdapter);
        resourceTagAdapter = new FlowTagAdapter(this);
        ftlResource.setAdapter(resourceTagAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. A returned list replaces the selection outright
        // rather than adding to it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_COURSE:
                    selectCourseList = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setCourse();
                    break;
                case REQ_RESOURCE:
                    selectResourceList = (List<Resource>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setResource();
                    break;
                case REQ_CONTENT:
                    pblTaskItem.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    // Re-renders the content container with the returned text and hides it if that
                    // text is empty.
                    setContent(pblTaskItem.getContent(), R.id.flContent, llContent);
                    break;
            }
        }
    }

    /**
     * Clears the tags first so the names shown always match the current list exactly; a null list
     * leaves the tag row empty.
     */
    private void setCourse() {
        courseTagAdapter.clearData();
        if (selectCourseList != null) {
            List<String> tags = new ArrayList<>();
            for (Course course : selectCourseList) {
                tags.add(course.getName());
            }
            courseTagAdapter.addTags(tags);
        }
    }

    private void setResource() {
        resourceTagAdapter.clearData();
        if (selectResourceList != null) {
            List<String> tags = new ArrayList();
            for (Resource resource : selectResourceList) {
                tags.add(resource.getName());
            }
            resourceTagAdapter.addTags(tags);
        }
    }

    private void setContent(String content, int contentId, LinearLayout linearLayout) {
        if (StringUtil.isNotEmpty(content)) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(content);
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment fragment = new TaskExamContentFragment();
            fragment.setArguments(bundle);
            ft.replace(contentId, fragment);
            ft.commitAllowingStateLoss();
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full item by id; on success the result replaces pblTaskItem before setTask reads
     * it.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", pblTaskItem.getId());
        httpClient.get("/pbltask/GetTaskItem", params, new HttpBaseHandler<PblTaskItem>(this) {
            @Override
            public BaseResult<PblTaskItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PblTaskItem>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItem result, Header[] headers) {
                pblTaskItem = result;
                setTask();
            }
        });
    }

    /**
     * Fields are sent as indexed names such as CourseId[0], CourseName[0] and CourseType[0]. With
     * answerType "0,2" this adds AnswerTypeItem[0]=0 and AnswerTypeItem[1]=2.
     */
    private void save() {
        if (check()) {
            RequestParams params = new RequestParams();
            params.put("Id", pblTaskItem.getId());
            params.put("TaskId", pblTaskItem.getTaskId());
            // The title comes from the edit field rather than pblTaskItem, so typed text is saved
            // even if nothing else changed.
            params.put("Name", stvTitle.getCenterEditValue());
            params.put("Content", pblTaskItem.getContent());
            // check has already rejected an empty answerType, so the split yields at least one
            // element.
            String[] types = pblTaskItem.getAnswerType().split(",");
            int i = 0;
            for (String type : types) {
                params.put("AnswerTypeItem[" + i + "]", type);
                i++;
            }
            i = 0;
            for (Course course : selectCourseList) {
                params.put("CourseId[" + i + "]", course.getId());
                params.put("CourseName[" + i + "]", course.getName());
                params.put("CourseType[" + i + "]", course.getCourseType());
                i++;
            }
            i = 0;
            for (Resource resource : selectResourceList) {
                params.put("ResourceId[" + i + "]", resource.getId());
                i++;
            }
            httpClient.post("/pblTask/SaveTaskItem", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String content) {
                    return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                    });
                }

                // Only after the server confirms does the broadcast through
                // PblTaskItemRefreshReceiver go out, and then the screen closes.
                @Override
                public void onSuccess(Long result, Header[] headers) {
                    super.onSuccess(result, headers);
                    PblTaskItemRefreshReceiver.sendBroadcast(PblTaskItemEditActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * Checks the title, then the content, then the answer type, and toasts only the first one
     * missing before returning false. Courses and resources may be empty.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_item_title);
            return false;
        }
        if (StringUtil.isEmpty(pblTaskItem.getContent())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_item_content);
            return false;
        }
        if (StringUtil.isEmpty(pblTaskItem.getAnswerType())) {
            CommonUtils.showToast(R.string.please_input_pbl_task_item_answer_type);
            return false;
        }
        return true;
    }
}

/*
 * Shows the students of one task video, passed in as a Serializable extra, with their completion
 * state, filtered by class and by name. initView reads the task video, sets up the filters and the
 * adapter, and then fetches all school classes. That response keeps only classes whose code starts
 * with the video's grade code and then makes the first student query. Picking a class, clearing it
 * with the right icon, or searching runs getData again, and each reply replaces the whole list.
 * Tapping a row opens the feedback screen for that student.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.taskvideo.TaskVideoStudentAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.model.taskvideo.TaskVideoStudent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoStudentActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener{

    /**
     * The task video is stored under ConstantsUtil.BUNDLE, the key initView reads it back from.
     */
    public static void actionStart(Context context, TaskVideo taskVideo) {
        Intent intent = new Intent(context, TaskVideoStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskVideo);
        context.startActivity(intent);
    }

    @Bind(R.id.stvClass)
    SuperTextView stvClass;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listView)
    ListView listView;

    TaskVideo taskVideo;
    /**
     * Classes offered in the picker, filled by getAllSchoolClass after filtering by grade.
     */
    List<Group> gradeClassList = new ArrayList<>();
    /**
     * null means no class filter, and getData then leaves ClassCode out of the request.
     */
    private Group selectClass;
    TaskVideoStudentAdapter adapter;
    List<TaskVideoStudent> taskVideoStudentList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        // Uses taskVideo, so it must not be called before initView assigns it from the intent.
        return taskVideo.getName() + " - 完成情况";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskVideo = (TaskVideo) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initGradeAndSubject();
        initSearch();
        adapter = new TaskVideoStudentAdapter(mContext, taskVideoStudentList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getAllSchoolClass();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });

        // The search keeps the current class filter and replaces the whole list, since this screen
        // has no paging.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    private void initGradeAndSubject() {
        // The right icon only acts as a clear button while a class is selected; with no selection,
        // tapping it does nothing. The icon switches between add and icon_clear to show which
        // state applies.
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView i) {
                if (selectClass != null) {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                    getData();
                }
            }
        });
    }

    @Override
    public void showKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvClass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvClass:
                // Preselects the index of the current class in the dialog, or the first entry when
                // no class is chosen.
                int select = 0;
                String[] gradeClassStringArr = new String[gradeClassList.size()];
                for (int i = 0; i < gradeClassList.size(); i++) {
                    gradeClassStringArr[i] = gradeClassList.get(i).getName();
                    if (selectClass != null && selectClass.getCode() == gradeClassList.get(i).getCode()) {
                        select = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        TaskVideoStudentActivity.this,
                        getString(R.string.qiangda_select_class),
                        gradeClassStringArr,
                        select,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a dialog index outside the current class list.
                                if (which >= gradeClassList.size()) {
                                    return;
                                }
                                // Choosing the class that is already selected returns without a
                                // new request.
                                if (selectClass != null && selectClass.getCode().equals(gradeClassList.get(which).getCode())) {
                                    return;
                                }
                                selectClass = gradeClassList.get(which);
                                stvClass.setRightString(selectClass.getName());
                                stvClass.setRightIcon(R.drawable.icon_clear);
                                getData();
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the row's student from the adapter and opens the feedback screen with that student
        // and this task video.
        TaskVideoStudent taskVideoStudent = (TaskVideoStudent)parent.getAdapter().getItem(position);
        TaskVideoStudentFeedbackActivity.actionStart(TaskVideoStudentActivity.this, taskVideo, taskVideoStudent);
    }

    private void getAllSchoolClass() {
        RequestParams params = new RequestParams();
        httpClient.post("/Group/GetAllSchoolClassList", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> result, Header[] headers) {
                // A class is kept only if its code begins with the video's grade code; with no
                // task video every class is kept. getData runs after filtering even when no class
                // matched.
                gradeClassList.clear();
                for (Group groupForClass : result) {
                    if(taskVideo!=null){
                        if(groupForClass.getCode().startsWith(taskVideo.getGradeCode())) {
                            gradeClassList.add(groupForClass);
                        }
                    }else{
                        gradeClassList.add(groupForClass);
                    }
                }
                getData();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // taskId is always sent, ClassCode only when a class is selected, and userName is the
        // trimmed search text, which may be empty.
        params.put("taskId", taskVideo.getId());
        if(selectClass!=null){
            params.put("ClassCode", selectClass.getCode());
        }
        params.put("userName", etSearch.getText().toString().trim());
        httpClient.post("/taskvideo/GetStudentList", params, new HttpBaseHandler<List<TaskVideoStudent>>(this) {
            @Override
            public BaseResult<List<TaskVideoStudent>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<TaskVideoStudent>>>() {
                });
            }

            @Override
            public void onSuccess(List<TaskVideoStudent> result, Header[] headers) {
                // Each reply replaces the whole list rather than appending to it.
                taskVideoStudentList.clear();
                taskVideoStudentList.addAll(result);
                adapter.notifyDataSetChanged();
            }
        });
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
}

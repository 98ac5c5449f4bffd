/*
 * Lets the user add or edit a video task: title, grade, subject, folder and description.
 * `initView` reads the id extra (0 for a new task), loads the grade and subject lists from
 * preferences, and calls `getData`. `getData` posts `/taskvideo/Add` and, on success, stores the
 * returned record and fills the form through `setData`. Taps on the grade, subject and folder rows
 * open pickers that update the `select*` fields and the row text. `save` needs the loaded record
 * and a passing `check`, posts `/taskvideo/Save`, broadcasts a refresh, then finishes.
 */
package com.renletix.aixuebentea.ui.taskvideo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.taskvideo.TaskVideo;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.taskvideo.receiver.TaskVideoRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskVideoAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.stvFolder)
    SuperTextView stvFolder;
    @Bind(R.id.mletDescription)
    MultiLineEditText mletDescription;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    /**
     * Taken from the launch intent; 0 means the screen is creating a task rather than editing one.
     */
    private long taskId = 0;
    /**
     * Null until `getData` succeeds; `save` refuses to run while it is null.
     */
    private TaskVideo taskVideo;
    private Subject selectSubject;
    private Grade selectGrade;
    private Folder selectFolder;
    private int selectType = 0;
    /**
     * Created on the first folder tap and reused for later taps.
     */
    private FolderDialog folderDialog;
    List<Subject> subjectList = new ArrayList();
    List<Grade> gradeList = new ArrayList();
    /**
     * Passing id 0 opens the screen in add mode. Both `getPageTitle` and `initView` read this same
     * extra.
     */
    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, TaskVideoAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taskvideo_add;
    }

    @Override
    protected String getPageTitle() {
        // Id 0 gives the "add" title; any other id gives the "edit" title.
        if (getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0) == 0) {
            return getString(R.string.taskvideo_add);
        } else {
            return getString(R.string.taskvideo_edit);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        // The pickers build their item arrays from these cached lists.
        gradeList = PreferenceUtil.getGrade();
        subjectList = PreferenceUtil.getSubject();
        // The same request runs for new and existing ids. The server's record is what fills the
        // form and supplies the Id used on save.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with `removeActivity` in `onDestroy`.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.stvGrade, R.id.stvSubject, R.id.stvFolder, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGrade: {
                // Items are the grade names. `select` stays 0 when nothing is chosen or no code
                // matches, so the first grade is preselected. For example, if `selectGrade`'s code
                // equals that of `gradeList[2]`, the dialog opens on index 2.
                String[] items = new String[gradeList.size()];
                int select = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    items[i] = gradeList.get(i).getName();
                    if (selectGrade != null) {
                        if (selectGrade.getCode().equals(gradeList.get(i).getCode())) {
                            select = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_grade), items, select,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index beyond the list.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                // Choosing the grade already selected (same code) changes nothing.
                                if (selectGrade != null) {
                                    if (selectGrade.getCode().equals(gradeList.get(which).getCode())) {
                                        return;
                                    }
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            }case R.id.stvSubject: {
                String[] items = new String[subjectList.size()];
                int select = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    items[i] = subjectList.get(i).getName();
                    // Subject preselection matches by name, while the choice handler below
                    // compares by code.
                    if (selectSubject != null && selectSubject.getName()!=null) {
                        if (selectSubject.getName().equals(subjectList.get(i).getName())) {
                            select = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_subject), items, select,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= subjectList.size()) {
                                    return;
                                }
                                // Tapping the subject that is already selected (same code) leaves
                                // the state unchanged.
                                if (selectSubject != null) {
                                    if (selectSubject.getCode().equals(subjectList.get(which).getCode())) {
                                        return;
                                    }
                                }
                                selectSubject = subjectList.get(which);
                                stvSubject.setRightString(selectSubject.getName());
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            }case R.id.stvFolder:{
                // The first open builds the dialog around the current folder. Later opens refresh
                // its tree with the current `selectFolder` instead of rebuilding it.
                if (folderDialog == null) {
                    folderDialog = new FolderDialog(mContext, selectFolder, 0);
                } else {
                    folderDialog.refreshTree(selectFolder);
                }
                // The listener is set again on each open. The chosen folder becomes the one sent
                // by `save`.
                folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
                    @Override
                    public void onSelectFolder(Folder folder) {
                        selectFolder = folder;
                        stvFolder.setRightString(folder.getName());
                    }
                });
                folderDialog.show();
                break;

            }case R.id.llSave:{
                save();
                break;
            }
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getData() {
        RequestParams params = new RequestParams();
        // Sends 0 for a new task.
        params.put("id",taskId);
        httpClient.post("/taskvideo/Add", params, new HttpBaseHandler<TaskVideo>(this) {
            @Override
            public BaseResult<TaskVideo> getBaseResult(String string) {
                return JSON.parseObject(string, new TypeReference<BaseResult<TaskVideo>>(){});
            }

            @Override
            public void onSuccess(TaskVideo dt, Header[] headers) {
                // The record is stored before `setData`, which reads every field from it.
                taskVideo = dt;
                setData();
            }
        });
    }

    private void setData() {
        stvTitle.setCenterEditString(taskVideo.getName());
        stvSubject.setRightString(taskVideo.getSubjectName());
        // Seeds the selections from the loaded record, so `save` sends the existing subject and
        // grade codes when the user picks nothing.
        selectSubject = new Subject(taskVideo.getSubjectCode(),taskVideo.getSubjectName());
        stvGrade.setRightString(taskVideo.getGradeName());
        selectGrade = new Grade(taskVideo.getGradeCode(),taskVideo.getGradeName());
        // The folder is set only when the record has a non-empty folder name. Otherwise
        // `selectFolder` stays null, and `check` blocks saving until a folder is picked.
        if (taskVideo.getFolderName() != null && taskVideo.getFolderName().length()>0){
            selectFolder = new Folder(taskVideo.getFolderId(),taskVideo.getFolderName(),taskVideo.getFolderPath());
            stvFolder.setRightString(taskVideo.getFolderName());
        }
        mletDescription.setContentText(taskVideo.getDescribe());
    }

    private void save() {
        // A null record means `getData` has not succeeded yet; the toast asks the user to retry.
        if (taskVideo == null) {
            CommonUtils.showToast("数据加载失败，请重试");
            return;
        }
        if (check()) {
            RequestParams params = new RequestParams();
            // The Id comes from the loaded record, not from `taskId`, so a new task uses whatever
            // Id the Add response carried.
            params.put("Id", taskVideo.getId());
            params.put("Name", stvTitle.getCenterEditValue());
            // `check` does not test `selectGrade`. Once `taskVideo` is non-null, `setData` has
            // already assigned it.
            params.put("gradeCode", selectGrade.getCode());
            params.put("subjectCode", selectSubject.getCode());
            params.put("folderId", selectFolder.getId());
            params.put("describe",mletDescription.getContentText());
            httpClient.post("/taskvideo/Save", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String string) {
                    return JSON.parseObject(string, new TypeReference<BaseResult<Long>>(){});
                }

                @Override
                public void onSuccess(Long dt, Header[] headers) {
                    super.onSuccess(dt, headers);
                    CommonUtils.showToast("保存成功");
                    // A new task (`taskId` 0) always broadcasts false; an edited task broadcasts
                    // its record's publish flag.
                    TaskVideoRefreshReceiver.sendBroadcast(TaskVideoAddActivity.this, taskId == 0 ? false : taskVideo.isPublish());
                    finish();
                }

            });
        }
    }
    /**
     * Tests the title, subject and folder in that order. It toasts the first missing one and
     * returns false; it returns true only when all three are present.
     */
    private boolean check() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入闯关名称");
            return false;
        }

        if (selectSubject == null) {
            CommonUtils.showToast(R.string.please_set_subject);
            return false;
        }
        if (selectFolder == null) {
            CommonUtils.showToast(R.string.please_select_folder);
            return false;
        }
        return true;
    }

}

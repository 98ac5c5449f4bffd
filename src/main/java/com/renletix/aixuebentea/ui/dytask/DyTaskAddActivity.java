/*
 * Screen for creating a dytask, or editing one passed in the launch intent. initView reads the
 * optional DyTask, and setDyTask copies its title, send date, order, files and classes into the
 * views. Clicks open a class picker, a content editor, a date dialog or an upload dialog. Their
 * results come back through onActivityResult, which updates selectDyTaskClass, the task's content
 * or the attachment list. save posts the form to "/dytask/save" or "/dytask/send" and closes the
 * screen on success. selectDyTaskClass is the single source for both the class tags and the
 * classCode parameters.
 */
package com.renletix.aixuebentea.ui.dytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.dytask.DyTask;
import com.renletix.aixuebentea.model.dytask.DyTaskClass;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DyTaskAddActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvContent)
    SuperTextView stvContent;
    /**
     * Null means no send date is chosen; otherwise it holds the "yyyy-MM-dd" text shown on
     * stvSendDate.
     */
    private String sendDate;
    @Bind(R.id.stvSendDate)
    SuperTextView stvSendDate;
    @Bind(R.id.stvOrder)
    SuperTextView stvOrder;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.ftlClass)
    FlowTagLayout ftlClass;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llSend)
    LinearLayout llSend;
    private AttachFlowAdapter attachFlowAdapter;
    private FlowTagAdapter classTagAdapter;
    /**
     * Request codes that onActivityResult uses to tell the class picker and the content editor
     * apart from the upload requests.
     */
    private final int REQ_CONTENT = 1001;
    private final int REQ_CLASS = 1002;
    /**
     * Null while adding; after a content edit it holds at least the content, which save reads from
     * here rather than from a view.
     */
    private DyTask dyTask;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Handed to attachFlowAdapter when it is built; save reads the file names and paths from this
     * list.
     */
    List<FileInfo> fileInfoList = new ArrayList<>();
    List<DyTaskClass> selectDyTaskClass = new ArrayList<>();
    /**
     * Scratch list for passing the class selection to the picker and reading it back; it is
     * rebuilt before each launch.
     */
    List<SelectListItem> selectListItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dytask_add;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DyTaskAddActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, DyTask dyTask) {
        Intent intent = new Intent(context, DyTaskAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, dyTask);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(dyTask == null ? R.string.dytask_add : R.string.dytask_edit);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before setDyTask, because a null extra is what marks the screen as adding
        // rather than editing.
        dyTask = (DyTask) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        tfFile.setAdapter(attachFlowAdapter);
        classTagAdapter = new FlowTagAdapter(this);
        ftlClass.setAdapter(classTagAdapter);

        setDyTask();
        // Tapping the right icon clears a chosen date. Nothing happens when no date is set, so the
        // "add" icon stays as it is.
        stvSendDate.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(sendDate != null) {
                    sendDate = null;
                    stvSendDate.setRightString("");
                    stvSendDate.setRightIcon(R.drawable.add);
                }
            }
        });
    }

    /**
     * Fills the form from an existing task; when adding it returns at once and the form stays
     * empty.
     */
    private void setDyTask() {
        if(dyTask == null) {
            return;
        }
        // INVISIBLE rather than GONE hides the send button while editing and keeps its space in
        // the layout.
        llSend.setVisibility(View.INVISIBLE);
        stvTitle.setCenterEditString(dyTask.getTitle());
        setContent();
        if(StringUtil.isNotEmpty(dyTask.getSendDateStr())) {
            stvSendDate.setRightString(dyTask.getSendDateStr());
            stvSendDate.setRightIcon(R.drawable.icon_clear);
            sendDate = dyTask.getSendDateStr();
        }
        // Appending "" turns the order number into the text the edit field expects.
        stvOrder.setCenterEditString(dyTask.getOrderNumber() + "");
        attachFlowAdapter.addTag(dyTask.getFileList());
        // A task with no classes gets an empty list, so later loops over selectDyTaskClass never
        // meet null.
        selectDyTaskClass = dyTask.getClassList() != null ? dyTask.getClassList() : new ArrayList<DyTaskClass>();
        setClass();
    }

    /**
     * Rebuilds the class tags from scratch with one tag per selected class name, so a new
     * selection replaces the old tags instead of adding to them.
     */
    private void setClass() {
        classTagAdapter.clearData();

        if(selectDyTaskClass != null) {
            List<String> tags = new ArrayList<>();
            for (DyTaskClass dyTaskClass: selectDyTaskClass) {
                tags.add(dyTaskClass.getClassName());
            }
            classTagAdapter.addTags(tags);
        }
    }

    @OnClick({R.id.stvContent, R.id.stvSendDate, R.id.llSave, R.id.llSend, R.id.stvFile, R.id.stvClass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save(false);
                break;
            case R.id.llSend:
                save(true);
                break;
            case R.id.stvClass:
                // The picker is started with the current selection, rebuilt from
                // selectDyTaskClass, so it opens with those classes already marked.
                selectListItems.clear();
                for (DyTaskClass dyTaskClass: selectDyTaskClass) {
                    selectListItems.add(new SelectListItem(dyTaskClass.getClassName(), dyTaskClass.getClassCode()));
                }
                SelectClassActivity.actionStartForResult(this, selectListItems, REQ_CLASS);
                break;
            case R.id.stvContent:
                SetTaskContentActivity.actionStartForResult(this,
                        "添加德育任务内容",
                        dyTask != null ? dyTask.getContent() : "",
                        REQ_CONTENT);
                break;
            case R.id.stvFile:
                UploadDialog.showUploadDialog(this, 10, true, true, false, false, true, true);
                break;
            case R.id.stvSendDate:
                // With a date already shown, the dialog starts on that day: a midnight time is
                // appended before parsing. With an empty label it starts on the current date.
                DateTimeDialog.showDateDialog(this, stvSendDate.getRightString().length() > 0 ? StringUtil.stringToDate(stvSendDate.getRightString() + " 00:00:00") : new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        // Only the date part is kept, so sendDate and the label always hold
                        // "yyyy-MM-dd" text.
                        sendDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                        stvSendDate.setRightString(sendDate);
                        stvSendDate.setRightIcon(R.drawable.icon_clear);
                    }
                });
                break;
        }
    }

    /**
     * isSend picks the endpoint: false for llSave goes to "/dytask/save", true for llSend goes to
     * "/dytask/send"; the parameters are the same either way.
     */
    private void save(boolean isSend) {
        String url = "/dytask/save";
        if(isSend) {
            url = "/dytask/send";
        }
        RequestParams params = new RequestParams();
        // With no task, id 0 and issend 0 are sent along with empty content.
        params.put("id", dyTask != null ? dyTask.getId() : 0L);
        params.put("issend", dyTask != null ? dyTask.getIsSend() : 0);
        params.put("content", dyTask != null ? dyTask.getContent() : "");
        params.put("title", stvTitle.getCenterEditValue());
        // The label is sent rather than sendDate, so a cleared date goes out as an empty string.
        params.put("sendDate", stvSendDate.getRightString());
        params.put("OrderNumber", stvOrder.getCenterEditValue());
        int i = 0;
        // Files go out as indexed pairs: two attachments give FileName[0], FilePath[0],
        // FileName[1] and FilePath[1].
        for(FileInfo fileInfo: fileInfoList) {
            params.put("FileName[" + i + "]", fileInfo.getName());
            params.put("FilePath[" + i + "]", fileInfo.getPath());
            i++;
        }
        i = 0;
        for(DyTaskClass dyTaskClass: selectDyTaskClass) {
            params.put("classCode[" + i + "]", dyTaskClass.getClassCode());
            i++;
        }
        httpClient.post(url, params, new HttpBaseHandler<String>(DyTaskAddActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The screen closes only after the server reports success; on any other outcome
                // the form stays open with its input.
                DyTaskAddActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, and every branch below can use data without a
        // null check.
        if(resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQ_CLASS:
                // The returned items replace the whole class selection; selectDyTaskClass is
                // cleared and refilled, then the tags are redrawn.
                selectListItems = (List<SelectListItem>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                selectDyTaskClass.clear();
                for(SelectListItem selectListItem: selectListItems) {
                    selectDyTaskClass.add(new DyTaskClass(selectListItem.getValue(), selectListItem.getText()));
                }
                setClass();
                break;
            case REQ_CONTENT:
                // When adding, a blank task is created here so the edited content has a place to
                // live until save reads it.
                if(dyTask == null) {
                    dyTask = new DyTask();
                }
                dyTask.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;

            case UploadDialog.REQ_IMAGE:// 图片选择
                // All picked images are uploaded one after another, in the order the picker
                // returned them.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> filePaths = new ArrayList<>();
                for (LocalMedia localMedia: selectList) {
                    filePaths.add(localMedia.getPath());
                }
                uploadFile(filePaths);
                break;

            case UploadDialog.REQ_VIDEO:// video
                String videoPath = VideoFileActivity.getPath(data);
                List<String> videoList = new ArrayList<>();
                videoList.add(videoPath);
                uploadFile(videoList);
                break;
            case UploadDialog.REQ_PICTURE:// picture
                String picturePath = PictureActivity.getPath(data);
                List<String> pictureList = new ArrayList<>();
                pictureList.add(picturePath);
                uploadFile(pictureList);
                break;
            case UploadDialog.REQ_FILE:// file browser
                uploadFile(FileBrowserActivity.getPathList(data));
                break;
            // Nothing is uploaded when the returned path is empty.
            case UploadDialog.REQ_COURSE:// single path returned as a string extra
                String returnedPath = data.getStringExtra(ConstantsUtil.BUNDLE);
                if(StringUtil.isNotEmpty(returnedPath)) {
                    List<String> returnedList = new ArrayList<>();
                    returnedList.add(returnedPath);
                    uploadFile(returnedList);
                }
                break;

        }
    }

    /**
     * Shows the task's content by wrapping it in a TaskExam as exam content for
     * TaskExamContentFragment; with no task or empty content the block is hidden.
     */
    private void setContent() {
        if(dyTask != null && StringUtil.isNotEmpty(dyTask.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bd = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(dyTask.getContent());
            bd.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bd);
            // replace rather than add, so editing content again swaps out the old fragment instead
            // of stacking a second one.
            ft.replace(R.id.flContent, taskExamContentFragment);
            // commitAllowingStateLoss lets the transaction run even when this is reached from
            // onActivityResult after the state has been saved, where a plain commit would throw.
            ft.commitAllowingStateLoss();

            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the paths one at a time: it sends the first path and, in the success callback, adds
     * it as a tag, removes it from the list and calls itself again. With three paths that gives
     * three uploads in sequence, and the chain ends when the list is empty. Only the success
     * callback continues the chain, and the list passed in is consumed by the removals.
     */
    private void uploadFile(List<String> fileList) {
        if (fileList.size() > 0) {
            UploadDialog.uploadFile(this, fileList.get(0), 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPath(uploadResult.getPath());
                    fileInfo.setName(uploadResult.getName());
                    attachFlowAdapter.addTag(fileInfo);
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onDestroy, so the activity stays in the base
        // class's list while it is alive.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}

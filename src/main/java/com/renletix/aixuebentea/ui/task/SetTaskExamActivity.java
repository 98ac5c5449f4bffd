/*
 * Lets the user write an exam prompt in a rich-text editor and build a list of up to twenty exam
 * items, then returns both to the calling screen as an activity result. A caller starts it through
 * actionStartForResult with existing HTML and items, and initView rebuilds one ExamItemView per
 * item. The add buttons append new items, and Save checks every item before returning.
 * examItemViewList and examItems are kept in step by position, and currentView remembers which
 * item an upload belongs to, because the picker result and the upload both complete later. Picked
 * images go to uploadFile, which then places the uploaded path into either the editor or an item.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.dialog.color.ChooseColorDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.RichEditor;
import com.renletix.aixuebentea.ui.widget.taskexam.ExamItemView;
import com.renletix.aixuebentea.ui.widget.taskexam.IExamItemListener;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SetTaskExamActivity extends BaseTitleBarActivity implements IExamItemListener {
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    @Bind(R.id.et_edit_diary_content)
    RichEditor mEtEditDiaryContent;
    private Uri imgUri;
    private ExamItemView currentView;
    /**
     * Parallel to examItems: position i in both lists refers to the same exam item, and additions
     * and removals update both lists together.
     */
    private List<ExamItemView> examItemViewList = new ArrayList<>();
    private List<TaskExamItem> examItems = new ArrayList<>();
    private String examContent;
    /**
     * Heading level applied to the editor for text size, kept within 1..7 by the size buttons,
     * with 4 as the default.
     */
    private int fontSize = 4;
    private static final int REQ_ATTACH = 1;
    public static final int REQ_INSERT_IMAGE = 10;
    private static final String TMP_CAMERA_IMAGE_NAME_2 = "tmp_camera_img2.jpg";
    private static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";

    /**
     * context is cast to Activity to start for a result, so it must be one. The list is cast to
     * Serializable, which holds for an ArrayList. The caller receives the result in
     * onActivityResult under requestCode, with the same two extra keys.
     */
    public static void actionStartForResult(Context context, String examContent, List<TaskExamItem> examItems, int requestCode) {
        Intent intent = new Intent(context, SetTaskExamActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, examContent);
        intent.putExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM, (Serializable) examItems);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_task_examl;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_exam);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        examContent = intent.getStringExtra(ConstantsUtil.BUNDLE);
        examItems = (List<TaskExamItem>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM);
        examContent = examContent == null ? "" : examContent;
        // Stored HTML carries a {SERVER_PATH} placeholder, which is replaced with the resource
        // root so that resource URLs resolve in the editor.
        mEtEditDiaryContent.setHtml(examContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));
        // Item views are numbered from 1, so examItems index 0 is shown as number 1.
        for (int i = 0; i < examItems.size(); i++) {
            ExamItemView examItemView = new ExamItemView(this, examItems.get(i), this, i + 1);
            llExam.addView(examItemView);
            examItemViewList.add(examItemView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("ExamItemView", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the first selected file is used, since both pickers are opened with
                // maxSelectNum(1). REQ_ATTACH uploads an answer file for currentView, and
                // REQ_INSERT_IMAGE uploads an image for the editor.
                case REQ_ATTACH:
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList == null || resultList.size() <= 0) {
                        return;
                    }
                    uploadFile(resultList.get(0).getPath(), false);
                    break;
                case REQ_INSERT_IMAGE:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias != null && medias.size() > 0) {
                        uploadFile(medias.get(0).getPath(), true);
                    }
                    break;
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Every id listed here has a listener set by the view
     * binder.
     */
    @OnClick({R.id.tvAddChoose, R.id.tvAddOther, R.id.tvSave, R.id.btn_rich_bar_bold, R.id.btn_rich_bar_strike_through,
            R.id.btn_rich_bar_bullet, R.id.btn_rich_bar_list_number, R.id.btn_rich_bar_text_color,
            R.id.btn_rich_bar_insert_image, R.id.btn_rich_bar_underline, R.id.btn_rich_bar_text_size,
            R.id.tv_default_text_size, R.id.btn_rich_bar_text_size_increase, R.id.btn_rich_bar_text_size_decrease})
    public void onClick(View view) {
        switch (view.getId()) {
            // The choice button creates type 1 items and the other button creates type 2 items.
            // Save treats type 1 as needing a text answer and any other type as needing an answer
            // file.
            case R.id.tvAddChoose:
                addExam(1);
                break;
            case R.id.tvAddOther:
                addExam(2);
                break;
            case R.id.tvSave:
                // Save checks in order: editor content, then at least one item, then each item's
                // answer. The first failure shows a toast and leaves the screen open.
                if (StringUtil.isEmpty(mEtEditDiaryContent.getHtml())) {
                    Toast.makeText(this, "请输入测练内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (examItems.size() == 0) {
                    Toast.makeText(this, "请设置测练题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean flag = true;
                // Stops at the first incomplete item and names it by its 1-based position. For
                // example, a missing answer at index 2 is reported as question 3.
                for (int i = 0; i < examItems.size(); i++) {
                    if (examItems.get(i).getType() == 1) {
                        if (examItems.get(i).getResult() == null || examItems.get(i).getResult().isEmpty()) {
                            flag = false;
                            Toast.makeText(this, "请设置第" + (i + 1) + "题答案", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    } else {
                        if (examItems.get(i).getResultFile() == null || examItems.get(i).getResultFile().isEmpty()) {
                            flag = false;
                            Toast.makeText(this, "请设置第" + (i + 1) + "题答案附件", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                }
                // Returns the editor's current HTML together with examItems, whose entries are the
                // items the ExamItemViews were built with.
                if (flag) {
                    Intent intent = new Intent();
                    intent.putExtra(ConstantsUtil.BUNDLE, mEtEditDiaryContent.getHtml());
                    intent.putExtra(ConstantsUtil.BUNDLE_TASK_EXAM_ITEM, (Serializable) examItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_rich_bar_bold:
                mEtEditDiaryContent.setBold();
                break;
            case R.id.btn_rich_bar_strike_through:
                mEtEditDiaryContent.setStrikeThrough();
                break;
            case R.id.btn_rich_bar_bullet:
                mEtEditDiaryContent.setBullets();
                break;
            case R.id.btn_rich_bar_list_number:
                mEtEditDiaryContent.setNumbers();
                break;
            case R.id.btn_rich_bar_text_color:
                ChooseColorDialog.showChooseColorDialog(this, new ChooseColorDialog.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int color) {
                        mEtEditDiaryContent.setTextColor(color);
                    }
                });
                break;
            case R.id.btn_rich_bar_insert_image:
                mEtEditDiaryContent.focusEditor();
                List<LocalMedia> selectionMedias = new ArrayList<>();
                // Single-image picker with the camera turned off. Its result comes back in
                // onActivityResult as REQ_INSERT_IMAGE.
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectionMedias)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(REQ_INSERT_IMAGE);
                break;
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_text_size:
                // The size panel and its divider are toggled together, so both are shown or both
                // are hidden.
                if (lin_rich_bar_text_size.getVisibility() == View.VISIBLE) {
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                } else {
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_default_text_size:
                fontSize = 4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            // a lower heading level means larger text
            case R.id.btn_rich_bar_text_size_increase:
                // Clamped at 1: from the default 4, three presses reach level 1, and further
                // presses just reapply 1.
                if (fontSize > 1) {
                    fontSize--;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_decrease:
                // Clamped at 7: from the default 4, three presses reach level 7, and further
                // presses just reapply 7.
                if (fontSize < 7) {
                    fontSize++;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
        }
    }

    private void addExam(int type) {
        // The limit check counts examItems, so once twenty items exist nothing is added. A new
        // item starts with an item count of 4 and an empty answer and answer file.
        if (examItems.size() == 20) {
            Toast.makeText(this, "最多只能添加20题", Toast.LENGTH_SHORT).show();
            return;
        }
        TaskExamItem examItem = new TaskExamItem();
        examItem.setItemCount(4);
        examItem.setType(type);
        examItem.setResult("");
        examItem.setResultFile("");
        // The new view is numbered size + 1, so with three items it is shown as number 4. It also
        // becomes currentView.
        currentView = new ExamItemView(this, examItem, this, examItemViewList.size() + 1);
        llExam.addView(currentView);
        examItemViewList.add(currentView);
        // Adding the view's own item keeps examItems in step with examItemViewList.
        examItems.add(currentView.getExamItem());
    }

    @Override
    public void onRemoveItem(ExamItemView examItemView) {
        // Both lists drop the entry at the position the removed view reports through getIndex. The
        // layout is then rebuilt so the remaining items are renumbered from 1; for example, after
        // removing number 2 of 3, the former number 3 is shown as 2.
        llExam.removeAllViews();
        examItemViewList.remove(examItemView.getIndex());
        examItems.remove(examItemView.getIndex());
        for (int i = 0; i < examItemViewList.size(); i++) {
            currentView = new ExamItemView(this, examItemViewList.get(i).getExamItem(), this, i + 1);
            llExam.addView(currentView);
        }
    }

    @Override
    public void onAttachClick(ExamItemView examItemView) {
        // Records which item the coming upload belongs to, since uploadFile's callback writes the
        // answer file to currentView.
        currentView = examItemView;
        mEtEditDiaryContent.focusEditor();
        List<LocalMedia> selectionMedias = new ArrayList<>();
        // Unlike the editor's image button, this picker allows the camera. Its result comes back
        // as REQ_ATTACH.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectionMedias)
                .previewImage(false)
                .isCamera(true)
                .maxSelectNum(1)
                .forResult(REQ_ATTACH);
    }

    /**
     * editFlag chooses the target: true inserts the image into the editor, and false sets the
     * answer file on currentView. currentView is read when the upload succeeds, not when the
     * upload starts.
     */
    public void uploadFile(String path, final boolean editFlag) {
        UploadDialog.uploadFile(this, path, 9, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                if (editFlag) {
                    // The editor gets a full URL, built by prefixing the resource root to the
                    // returned path, whereas the item stores the path exactly as the upload
                    // returned it.
                    mEtEditDiaryContent.insertImage(AppHttpClient.getResourceRootUrl() + uploadResult.getPath(), "");
                } else {
                    currentView.setResultFile(uploadResult.getPath());
                }
            }
        });
    }
}

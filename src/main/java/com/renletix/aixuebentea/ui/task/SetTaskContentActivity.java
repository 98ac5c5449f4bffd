/*
 * Opens an HTML rich-text editor whose content is handed back to the calling activity as a result.
 * A caller starts it through one of the actionStartForResult helpers, which put the starting HTML,
 * an optional title and an optional text-only flag in the intent; initView reads them, expands the
 * server path placeholder and fills the editor. A single click handler applies formatting, steps a
 * heading-based text size, opens a one-image picker or saves. Picked images come back in
 * onActivityResult, are uploaded, and the returned path is inserted as an image at the resource
 * root URL.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.RichEditor;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SetTaskContentActivity extends BaseTitleBarActivity {

    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    @Bind(R.id.btn_rich_bar_insert_image)
    ImageButton btn_rich_bar_insert_image;


    @Bind(R.id.et_edit_diary_content)
    RichEditor mEtEditDiaryContent;

    /**
     * Passed to the picture selector and matched in onActivityResult to tell its result apart from
     * others.
     */
    private final static int REQ_INSERT_IMAGE = 1;
    /**
     * Heading level kept in the range 1 to 7 by the size buttons; 4 is the default restored by the
     * default-size label.
     */
    private int fontSize = 4;
    /**
     * Empty until initView sets it to the intent title or the add-content string.
     */
    private String title = "";
    private String taskContent;
    /**
     * When true, initView hides the insert-image button so only text can be edited.
     */
    private boolean onlyTxt = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_task_content;
    }

    /**
     * context is cast to Activity, so a non-activity context throws ClassCastException; the saved
     * HTML returns under ConstantsUtil.BUNDLE with RESULT_OK.
     */
    public static void actionStartForResult(Context context, String taskContent, int reqCode) {
        Intent intent = new Intent(context, SetTaskContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskContent);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    public static void actionStartForResult(Context context, String title, String taskContent, int reqCode) {
        Intent intent = new Intent(context, SetTaskContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskContent);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    /**
     * Same as the other helpers, plus the flag that removes image insertion.
     */
    public static void actionStartForResult(Context context, String title, String taskContent, boolean onlyTxt, int reqCode) {
        Intent intent = new Intent(context, SetTaskContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskContent);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_EDIT_ONLY_TXT, onlyTxt);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskContent = intent.getStringExtra(ConstantsUtil.BUNDLE);
        // Null becomes empty so the placeholder replace below cannot fail on a missing extra.
        taskContent = taskContent == null ? "" : taskContent;
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        onlyTxt = intent.getBooleanExtra(ConstantsUtil.BUNDLE_EDIT_ONLY_TXT, false);
        // A missing title falls back to the add-content string, so the page title is never null.
        title = title == null ? getString(R.string.add_content) : title;

        // Expand the server path placeholder to the resource root URL
        mEtEditDiaryContent.setHtml(taskContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));

        if (onlyTxt) {
            btn_rich_bar_insert_image.setVisibility(View.GONE);
        } else {
            btn_rich_bar_insert_image.setVisibility(View.VISIBLE);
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

    @OnClick({R.id.tvSave, R.id.btn_rich_bar_bold, R.id.btn_rich_bar_strike_through, R.id.btn_rich_bar_bullet,
            R.id.btn_rich_bar_list_number, R.id.btn_rich_bar_insert_image, R.id.btn_rich_bar_text_color,
            R.id.btn_rich_bar_underline, R.id.btn_rich_bar_text_size, R.id.tv_default_text_size,
            R.id.btn_rich_bar_text_size_decrease, R.id.btn_rich_bar_text_size_increase})
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_text_size:
                // Toggles the size row and its divider together so they always share one
                // visibility.
                if (lin_rich_bar_text_size.getVisibility() == View.VISIBLE) {
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                } else {
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_default_text_size:
                // Resets to level 4 and applies it at once.
                fontSize = 4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            // A higher heading level means smaller text
            case R.id.btn_rich_bar_text_size_decrease:
                if (fontSize < 7) fontSize++;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_increase:
                // Example: from 2 an increase gives 1; at 1 it stays 1 and is reapplied.
                if (fontSize > 1) --fontSize;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_insert_image:
                // The editor is focused before the picker opens, and the empty list means no image
                // starts preselected.
                mEtEditDiaryContent.focusEditor();
                List<LocalMedia> selectList = new ArrayList<LocalMedia>();
                // One image at most, no camera; the choice arrives in onActivityResult under
                // REQ_INSERT_IMAGE.
                ImageSelectorUtil.getPictureSelector(SetTaskContentActivity.this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(REQ_INSERT_IMAGE);
                break;
            case R.id.tvSave:
                // Empty HTML shows a prompt and keeps the screen open instead of returning a
                // result.
                if (StringUtil.isEmpty(mEtEditDiaryContent.getHtml())) {
                    Toast.makeText(SetTaskContentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Intent data = new Intent();
                    // The HTML is returned as the editor holds it, so URLs expanded from the
                    // placeholder in initView stay expanded.
                    data.putExtra(ConstantsUtil.BUNDLE, mEtEditDiaryContent.getHtml());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other requests are ignored; only an OK result for the image request goes
        // on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_INSERT_IMAGE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Only the first selected item is used, matching the single-image limit set on
                    // the picker.
                    String path = selectList.get(0).getPath();
                    // The value 11 is passed to the upload dialog unchanged; the listener runs
                    // only when the upload succeeds.
                    UploadDialog.uploadFile(SetTaskContentActivity.this, path, 11, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            // The image URL is the resource root URL joined directly to the
                            // returned path, with an empty second argument.
                            mEtEditDiaryContent.insertImage(AppHttpClient.getResourceRootUrl() + uploadResult.getPath(), "");
                        }
                    });
                }
            }
        }
    }

}

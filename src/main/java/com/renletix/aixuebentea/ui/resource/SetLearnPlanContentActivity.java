/*
 * Screen for editing a learning-plan description as HTML in a RichEditor, returning the result to
 * the calling activity. actionStartForResult passes in the current HTML, and initView loads it
 * into the editor after swapping the server placeholder for the resource root URL. onClick is the
 * single handler for save and every toolbar button, applying formatting directly to the editor.
 * Inserting an image takes two steps: onClick opens the picker, and onActivityResult uploads the
 * chosen file and then inserts its URL.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.RichEditor;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SetLearnPlanContentActivity extends BaseTitleBarActivity {
    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    @Bind(R.id.et_edit_diary_content)
    protected RichEditor mEtEditDiaryContent;

    /**
     * Incoming HTML read from the intent. It is never null after initView.
     */
    private String taskContent;

    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    protected static final int REQ_INSERT_IMAGE = 1;
    /**
     * Value passed to setHeading. It starts at 4 and the size buttons keep it within 1 to 7.
     */
    private int fontSize = 4;

    /**
     * The context must be an Activity because of the cast below, otherwise a ClassCastException is
     * thrown. The result arrives in the caller's onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, String content, int requestCode){
        Intent intent = new Intent(context, SetLearnPlanContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, content);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.resource_learnplan_desc_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taskContent = getIntent().getStringExtra(ConstantsUtil.BUNDLE);
        // A missing extra becomes an empty string, so the replace call below cannot hit a null.
        taskContent = taskContent == null ? "" : taskContent;
        // Every "{SERVER_PATH}" is replaced with the resource root URL. For example,
        // src="{SERVER_PATH}/a.png" becomes the root URL followed by "/a.png".
        mEtEditDiaryContent.setHtml(taskContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_task_content;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on every resume and removed only when it is
        // destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.tvSave, R.id.btn_rich_bar_bold, R.id.btn_rich_bar_strike_through, R.id.btn_rich_bar_bullet,
            R.id.btn_rich_bar_list_number, R.id.btn_rich_bar_underline, R.id.btn_rich_bar_text_color, R.id.btn_rich_bar_text_size, R.id.btn_rich_bar_insert_image, R.id.btn_rich_bar_text_size_increase, R.id.tv_default_text_size, R.id.btn_rich_bar_text_size_decrease})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tvSave:
                // Saving is refused with a toast when StringUtil.isEmpty reports the editor HTML
                // as empty. Otherwise the HTML is returned under ConstantsUtil.BUNDLE with
                // RESULT_OK.
                if(StringUtil.isEmpty(mEtEditDiaryContent.getHtml())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, mEtEditDiaryContent.getHtml());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_rich_bar_bold:
                mEtEditDiaryContent.setBold();
                break;
            case R.id.btn_rich_bar_strike_through:
                mEtEditDiaryContent.setStrikeThrough();
                break;
            case R.id.btn_rich_bar_text_color:
                // The colour is applied later, from the dialog's callback, not during this click.
                ChooseColorDialog.showChooseColorDialog(this, new ChooseColorDialog.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int color) {
                        mEtEditDiaryContent.setTextColor(color);
                    }
                });
                break;
            case R.id.btn_rich_bar_bullet:
                mEtEditDiaryContent.setBullets();
                break;
            case R.id.btn_rich_bar_list_number:
                mEtEditDiaryContent.setNumbers();
                break;
            case R.id.btn_rich_bar_insert_image:
                mEtEditDiaryContent.focusEditor();
                List<LocalMedia> mediaList = new ArrayList<>();
                // The picker starts with an empty preselection, no camera and at most one image.
                // Its result comes back to onActivityResult under REQ_INSERT_IMAGE.
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(mediaList).previewImage(false).isCamera(false).maxSelectNum(1).forResult(REQ_INSERT_IMAGE);
                break;
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_text_size:
                // The size panel and its divider are always shown or hidden together.
                if(lin_rich_bar_text_size.getVisibility() == View.VISIBLE){
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                }
                else{
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_default_text_size:
                fontSize = 4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_increase:
                // The increase button lowers the value and stops at 1. Starting from 4, three
                // presses give 1, and a fourth press sends 1 again.
                if(fontSize > 1){
                    fontSize --;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_text_size_decrease:
                // The decrease button raises the value and stops at 7. Every press still calls
                // setHeading, even when the value is already at the limit.
                if(fontSize < 7) {
                    fontSize++;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_INSERT_IMAGE:
                    List<LocalMedia> imagelist = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected image is uploaded. On success it is inserted as the
                    // resource root URL plus the path returned by the upload, with an empty second
                    // argument.
                    if (imagelist != null && imagelist.size() > 0) {
                        UploadDialog.uploadFile(SetLearnPlanContentActivity.this, imagelist.get(0).getPath(), 4, new UploadDialog.UploadSuccessListener() {
                            @Override
                            public void uploadSuccess(UploadResult result) {
                                mEtEditDiaryContent.insertImage(AppHttpClient.getResourceRootUrl() + result.getPath(), "");
                            }
                        });
                    }
                    break;
            }
        }
    }
}

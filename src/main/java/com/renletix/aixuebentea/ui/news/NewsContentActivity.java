/*
 * Edits an ordered list of news content items (text paragraphs, or uploaded image and video files)
 * received from the caller and returned to it as a Serializable extra with RESULT_OK. Adding or
 * editing goes through another screen. addNewItem, chooseImage and setContent first record the
 * target index in position and whether it is an edit in isEditModel. onActivityResult and
 * uploadFile then read those two fields to decide whether to change an existing item or insert a
 * new one. Picked files are uploaded one after another, and each upload's result path is stored on
 * an item. The adapter shares newsContentList, so each change ends with notifyDataSetChanged.
 */
package com.renletix.aixuebentea.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.news.NewsContentAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.SetTaskTextActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsContentActivity extends BaseTitleBarActivity {

    /**
     * Request code for the text editors; 1 and 2 are used directly for the image picker and the
     * video screen.
     */
    private static final int REQ_TEXT = 2003;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.listview)
    ListView listView;
    private NewsContentAdapter adapter;
    private boolean isEditModel = false;
    private List<NewsContent> newsContentList = new ArrayList<>();
    private boolean showHtmlEditor;
    /**
     * Index targeted by the next result: the item to change in edit mode, or the insert index when
     * adding, where a value past the end means append.
     */
    private int position = -1;
    private String title;

    public static void actionStartForResult(Context context, List<NewsContent> newsContentList, int requestCode) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        // This overload always enables the rich editor and passes no title, so initView falls back
        // to its default title.
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, List<NewsContent> newsContentList, String title, boolean showHtmlEditor, int requestCode) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, showHtmlEditor);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_content;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Items are edited in this list and reach the caller only through the result intent built
        // on save.
        newsContentList = (List<NewsContent>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // A missing flag means the plain text editor is used.
        showHtmlEditor = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, false);
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        if (StringUtil.isEmpty(title)) {
            title = "编辑新闻内容";
        }
        initListView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.image_preview)) {
            @Override
            public void performAction(View view) {
                // Preview needs at least one item; a missing or empty list shows a toast instead.
                if (newsContentList == null || newsContentList.size() == 0) {
                    CommonUtils.showToast("至少添加一个段落才能预览");
                    return;
                }
                NewsContentPreviewActivity.actionStart(NewsContentActivity.this, newsContentList);
            }
        });
    }

    @Override
    public void onLeftClicked() {
        // Back asks before leaving: yes returns the list exactly as the save button does, and no
        // falls through to the inherited back handling without setting a result.
        DialogLoader.getInstance().showConfirmDialog(mContext, "是否保存新闻内容？",
                mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent_result = new Intent();
                        intent_result.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
                        setResult(RESULT_OK, intent_result);
                        finish();
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NewsContentActivity.super.onLeftClicked();
                    }
                });
    }

    private void initListView() {
        adapter = new NewsContentAdapter(this, newsContentList);
        listView.setAdapter(adapter);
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

    @OnClick({R.id.imgAdd, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAdd:
                // The header add button uses index 0, so the new item goes to the top of the list.
                addNewItem(view, 0);
                break;
            case R.id.llSave:
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void addNewItem(View view, int index) {
        // Adding always clears edit mode; index is the insert point for whatever the chosen screen
        // returns.
        isEditModel = false;
        position = index;
        new XUISimplePopup<>(mContext, new String[]{mContext.getString(R.string.image_text),
                mContext.getString(R.string.upload_image), mContext.getString(R.string.upload_video)})
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    // The position parameter here is the tapped popup row and shadows the field,
                    // so the field keeps the index set above.
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Options are matched by their displayed titles, so the labels given to
                        // the popup and these comparisons must use the same strings.
                        if (item.getTitle().equals(mContext.getString(R.string.image_text))) {
                            if (showHtmlEditor) {
                                SetTaskContentActivity.actionStartForResult(NewsContentActivity.this, "编辑文字", "", true, REQ_TEXT);
                            } else {
                                SetTaskTextActivity.actionStartForResult(NewsContentActivity.this, "编辑文字", "", REQ_TEXT);
                            }
                        } else if (item.getTitle().equals(mContext.getString(R.string.upload_image))) {
                            List<LocalMedia> selectList = new ArrayList<>();
                            // Up to nine images can be added at once; uploadFile uploads and
                            // inserts each one in order.
                            ImageSelectorUtil.getPictureSelector(NewsContentActivity.this)
                                    .selectionMedia(selectList)
                                    .previewImage(false)
                                    .isCamera(true)
                                    .maxSelectNum(9)
                                    .forResult(1);
                        } else if (item.getTitle().equals(mContext.getString(R.string.upload_video))) {
                            VideoFileActivity.actionStartForResult(NewsContentActivity.this, 2);
                        }
                    }
                })
                .setHasDivider(true)
                .show(view);
    }

    public void chooseImage(int position) {
        isEditModel = true;
        this.position = position;
        NewsContent newsContent = newsContentList.get(position);
        // Type 1 marks a video, matching how uploadFile sets the type, so a video item is replaced
        // through the video screen and any other item through a one-image picker.
        if (newsContent.getContentType() == 1) {
            VideoFileActivity.actionStartForResult(NewsContentActivity.this, 2);
        } else {
            List<LocalMedia> selectList = new ArrayList<>();
            ImageSelectorUtil.getPictureSelector(this)
                    .selectionMedia(selectList)
                    .previewImage(false)
                    .isCamera(true)
                    .maxSelectNum(1)
                    .forResult(1);
        }
    }

    public void setContent(int position) {
        isEditModel = true;
        this.position = position;
        NewsContent newsContent = newsContentList.get(position);
        if (showHtmlEditor) {
            // The current text is handed to the editor so the user edits it rather than starting
            // blank.
            SetTaskContentActivity.actionStartForResult(this, "编辑文字", newsContent.getContent(), true, REQ_TEXT);
        } else {
            SetTaskTextActivity.actionStartForResult(this, "编辑文字", newsContent.getContent(), REQ_TEXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_TEXT:
                    // The edited text comes back under the same BUNDLE key used for the list.
                    String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (isEditModel) {
                        // An edit index that no longer fits the list is ignored rather than
                        // throwing.
                        if (position <= newsContentList.size() - 1) {
                            NewsContent newsContent = newsContentList.get(position);
                            newsContent.setContent(content);
                        }
                    } else {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setContent(content);
                        newsContent.setContentType(0);
                        // Example: with three items, position 5 appends as the fourth item while
                        // position 0 inserts at the front; a new text item always has type 0.
                        if (position > newsContentList.size() - 1) {
                            newsContentList.add(newsContent);
                        } else {
                            newsContentList.add(position, newsContent);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Every selected file's path is gathered and uploaded in selection order.
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        imageList.add(media.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case 2:
                    //视频上传
                    List<String> pathList = new ArrayList<>();
                    // The video screen yields one path, which goes through the same upload chain
                    // as images.
                    pathList.add(VideoFileActivity.getPath(data));
                    uploadFile(pathList);
                    break;
            }
        }
    }

    private void uploadFile(final List<String> imageList) {
        // An empty list ends the chain. Each call uploads only the head path, and the next call is
        // made from the success callback after that head is removed.
        if (imageList.size() > 0) {
            UploadDialog.uploadFile(this, imageList.get(0), 20, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    if (isEditModel) {
                        if (position <= newsContentList.size() - 1) {
                            NewsContent newsContent = newsContentList.get(position);
                            // In edit mode only the file path is replaced; the item's type is
                            // kept.
                            newsContent.setFilePath(result.getPath());
                        }
                    } else {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setFilePath(result.getPath());
                        // New items are typed from the uploaded path: 1 for video, 0 otherwise.
                        newsContent.setContentType(CommonUtils.isVedio(result.getPath()) ? 1 : 0);
                        if (position > newsContentList.size() - 1) {
                            newsContentList.add(newsContent);
                        } else {
                            newsContentList.add(position, newsContent);
                        }
                        // Advancing position keeps a multi-image batch in order: starting at 0
                        // with three images, they land at indexes 0, 1 and 2, ahead of the old
                        // first item.
                        position++;
                    }
                    adapter.notifyDataSetChanged();
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }
}

/*
 * Screen for adding or editing a class space post within a group: it loads the detail from the
 * server and lets the user set a title, a category, a thumbnail and a list of text or media
 * content items. Content items come back from NewsContentActivity, and the thumbnail comes from
 * the image picker, both through onActivityResult. Both results write into the shared classSpace
 * object, and getContent turns its items into an HTML string shown by an embedded
 * TaskExamContentFragment. save checks the title, category and content, then sends the fields plus
 * one indexed entry per content item, and on success returns RESULT_OK to the caller.
 */
package com.renletix.aixuebentea.ui.classspace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.news.NewsContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceEditActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    /**
     * Request code for the content editor; it differs from the code 1 used by the image picker so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQ_MULT_CONTENT = 0x7D2;
    /**
     * Kept for the activity's lifetime; setClassSpaceContent opens each fragment transaction on
     * it.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Null until the detail loads or a content or thumbnail result creates it; every edit writes
     * here and save reads from here.
     */
    private ClassSpace classSpace;
    private Group group;
    /**
     * Set by the category dialog or rebuilt from the loaded detail; save refuses to post while it
     * is null.
     */
    private ClassSpaceCategory selectCategory;

    /**
     * Add-mode entry: no ClassSpace extra is passed, so initView leaves classSpace null. context
     * must be an Activity, or the cast throws ClassCastException.
     */
    public static void actionStartForResult(Context context, Group group, int requestCode) {
        Intent intent = new Intent(context, ClassSpaceEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP, group);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Edit-mode entry: the passed ClassSpace supplies the id that getData requests the detail for.
     */
    public static void actionStartForResult(Context context, Group group, ClassSpace classSpace, int requestCode) {
        Intent intent = new Intent(context, ClassSpaceEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, classSpace);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP, group);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_space_edit;
    }

    @Override
    protected String getPageTitle() {
        // A null classSpace gives the fixed add-mode label; otherwise the existing title is
        // followed by an edit suffix.
        return classSpace == null ? "新增" : classSpace.getTitle() + " - 修改";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classSpace = (ClassSpace) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_GROUP);
        // Runs in add mode too, where the request carries id 0.
        getData();
    }

    @OnClick({R.id.llSave, R.id.stvCategory, R.id.stvContent, R.id.llPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvCategory:
                // Names come from the locally stored category list, and the current choice is
                // matched by id rather than by object, because setDetail builds selectCategory as
                // a new object. With ids [3, 5, 8] and a selected id of 5, selectIndex becomes 1;
                // with no match the dialog preselects index 0.
                final List<ClassSpaceCategory> classSpaceCategoryList = PreferenceUtil.getClassSpaceCategory();
                final String[] strings = new String[classSpaceCategoryList.size()];
                int selectIndex = 0;
                for (int i = 0; i < classSpaceCategoryList.size(); i++) {
                    strings[i] = classSpaceCategoryList.get(i).getName();
                    if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(i).getId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category),
                        strings, selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index past the list and a re-pick of the current
                                // category, so only a real change updates selectCategory and the
                                // label.
                                if (which >= classSpaceCategoryList.size()) {
                                    return;
                                }
                                if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(which).getId()) {
                                    return;
                                }
                                selectCategory = classSpaceCategoryList.get(which);
                                stvCategory.setRightString(selectCategory.getName());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvContent:
                // Copies the current items so the editor starts from them; with nothing set yet it
                // opens with an empty list.
                List<NewsContent> newsContentList = new ArrayList<>();
                if (classSpace != null && classSpace.getClassSpaceContentList() != null) {
                    newsContentList.addAll(classSpace.getClassSpaceContentList());
                }
                NewsContentActivity.actionStartForResult(this, newsContentList, "编辑内容", false, REQ_MULT_CONTENT);
                break;
            case R.id.llPhoto:
                List<LocalMedia> selectMediaList = new ArrayList<>();
                // One image at most, with no camera and no preview; request code 1 routes the pick
                // to the matching case in onActivityResult.
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectMediaList)
                        .previewImage(false)//是否可预览图片
                        .isCamera(false)//是否显示拍照按钮
                        .maxSelectNum(1)//最大图片选择数量
                        .forResult(1);
                break;
        }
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

    private void getData() {
        // Stays 0 when no ClassSpace was passed in.
        long id = 0;
        if (classSpace != null) {
            id = classSpace.getId();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        httpClient.post("/classSpace/getDetail", requestParams, new HttpBaseHandler<ClassSpace>(this) {
            @Override
            public BaseResult<ClassSpace> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<ClassSpace>>() {
                });
            }

            @Override
            public void onSuccess(ClassSpace data, Header[] headers) {
                // The server copy replaces the one from the intent, and setDetail fills the views
                // from it.
                classSpace = data;
                setDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave classSpace and the views unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_MULT_CONTENT:
                // A ClassSpace is created on the first content result so the edited list has
                // somewhere to live before any detail or thumbnail exists.
                if (classSpace == null) {
                    classSpace = new ClassSpace();
                }
                // A null extra becomes an empty list, so getContent yields an empty string and
                // setClassSpaceContent hides the content area.
                List<NewsContent> newsContentList = (List<NewsContent>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (newsContentList == null) {
                    newsContentList = new ArrayList<>();
                }
                classSpace.setClassSpaceContentList(newsContentList);
                classSpace.setContent(getContent(newsContentList));
                setClassSpaceContent();
                break;
            case 1:
                // thumbnail picked in the image selector
                List<LocalMedia> selectMediaList = PictureSelector.obtainMultipleResult(data);
                List<String> list = new ArrayList<>();
                for (LocalMedia localMedia : selectMediaList) {
                    list.add(localMedia.getPath());
                }
                // An empty pick returns before any upload starts; only the first path is uploaded.
                if (list.size() == 0) {
                    return;
                }
                // The thumbnail is set only after the upload succeeds, and it stores the path
                // returned by the upload rather than the local file path.
                UploadDialog.uploadFile(ClassSpaceEditActivity.this, list.get(0), 20, new UploadDialog.UploadSuccessListener() {
                    @Override
                    public void uploadSuccess(UploadResult uploadResult) {
                        if (classSpace == null) {
                            classSpace = new ClassSpace();
                        }
                        classSpace.setThumbnail(uploadResult.getPath());
                        setPhoto();
                    }
                });
                break;
        }
    }

    /**
     * For each item, appends a div holding its text when that is non-empty. It then appends a
     * video or img element when CommonUtils classifies the file path, with the src set to the
     * resource root URL plus the path. An item with text "Hi" and a path that isImg accepts gives
     * a text div followed by an img div; a path neither check accepts adds nothing. A null list
     * gives an empty string.
     */
    private String getContent(List<NewsContent> newsContentList) {
        String content = "";
        if (newsContentList == null) {
            return content;
        }
        for (NewsContent newsContent : newsContentList) {
            if (StringUtil.isNotEmpty(newsContent.getContent())) {
                content += "<div style=\"margin-top:16px;\">" + newsContent.getContent() + "</div>";
            }
            if (StringUtil.isNotEmpty(newsContent.getFilePath())) {
                if (CommonUtils.isVedio(newsContent.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><video controls=\"controls\" src=\"" + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() + "\" width=\"100%\"></video></div>";
                } else if (CommonUtils.isImg(newsContent.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:100%;\"  src=\"" + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() + "\" /></div>";
                }
            }
        }
        return content;
    }

    private void setDetail() {
        if (classSpace == null) {
            return;
        }
        // Content is rebuilt locally from the item list rather than taken from the response, so
        // the preview and save both use this client-side HTML.
        classSpace.setContent(getContent(classSpace.getClassSpaceContentList()));
        // The category is rebuilt from the detail's id and name, so in edit mode save passes the
        // category check without opening the dialog.
        selectCategory = new ClassSpaceCategory();
        selectCategory.setId(classSpace.getCategoryId());
        selectCategory.setName(classSpace.getCategoryName());
        stvTitle.setCenterEditString(classSpace.getTitle());
        stvCategory.setRightString(classSpace.getCategoryName());
        setPhoto();
        setClassSpaceContent();
    }

    private void setPhoto() {
        if (classSpace == null || !StringUtil.isNotEmpty(classSpace.getThumbnail())) {
            return;
        }
        String thumbnail = classSpace.getThumbnail();
        // A path starting with "/" is taken as relative to the resource root and prefixed with it;
        // any other value is loaded as given.
        ImageViewUtil.loadImage(this, thumbnail.startsWith("/") ? AppHttpClient.getResourceRootUrl() + thumbnail : thumbnail, imgPhoto);
    }

    private void setClassSpaceContent() {
        // Empty content hides the whole content area instead of showing an empty fragment.
        if (classSpace == null || !StringUtil.isNotEmpty(classSpace.getContent())) {
            llContent.setVisibility(View.GONE);
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle args = new Bundle();
        // The HTML is wrapped as a TaskExam's exam content so TaskExamContentFragment can render
        // it.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(classSpace.getContent());
        args.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(args);
        // replace removes the fragment shown before, so each new content result swaps the preview
        // instead of stacking another one.
        transaction.replace(R.id.flContent, taskExamContentFragment);
        // Unlike commit, commitAllowingStateLoss does not throw when this runs after the
        // activity's state was saved, as can happen from a network or activity-result callback.
        transaction.commitAllowingStateLoss();
        llContent.setVisibility(View.VISIBLE);
    }

    private void save() {
        String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (selectCategory == null) {
            CommonUtils.showToast("请设置分类");
            return;
        }
        // Content is checked through the built HTML, so items with neither text nor a recognized
        // media path count as no content.
        if (classSpace == null || StringUtil.isEmpty(classSpace.getContent())) {
            CommonUtils.showToast("请设置内容");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", classSpace.getId());
        requestParams.put("Title", title);
        requestParams.put("CategoryId", selectCategory.getId());
        requestParams.put("SchoolClassId", group.getId());
        requestParams.put("Content", classSpace.getContent());
        // Thumbnail is sent only when one has been set.
        if (StringUtil.isNotEmpty(classSpace.getThumbnail())) {
            requestParams.put("Thumbnail", classSpace.getThumbnail());
        }
        if (classSpace.getClassSpaceContentList() != null) {
            for (int i = 0; i < classSpace.getClassSpaceContentList().size(); i++) {
                NewsContent newsContent = classSpace.getClassSpaceContentList().get(i);
                // Each item adds three parameters under the same index, with missing text or path
                // sent as an empty string, so the FilePath, ContentItem and ContentType entries
                // stay aligned. For two items the keys run FilePath[0], ContentItem[0],
                // ContentType[0], FilePath[1], and so on.
                requestParams.put("FilePath[" + i + "]", StringUtil.isNotEmpty(newsContent.getFilePath()) ? newsContent.getFilePath() : "");
                requestParams.put("ContentItem[" + i + "]", StringUtil.isNotEmpty(newsContent.getContent()) ? newsContent.getContent() : "");
                requestParams.put("ContentType[" + i + "]", newsContent.getContentType());
            }
        }
        httpClient.post("/classSpace/save", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // RESULT_OK tells the screen that started this one for a result that the post was
                // saved.
                setResult(RESULT_OK);
                ClassSpaceEditActivity.this.finish();
            }
        });
    }
}

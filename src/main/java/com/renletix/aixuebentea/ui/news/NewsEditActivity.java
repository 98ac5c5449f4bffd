/*
 * Creates or edits a news item and posts it to the server. initView reads an optional News from
 * the intent, then getData fetches the item's detail and related schools, and setNews fills the
 * form from the response. Pickers, dialogs and sub-activities write their results into shared
 * fields (news, videoPath, filePath, viewState, selectGrade, selectSchool, selectPublisher, the
 * two selected categories, publishTimeStr); uploads store a server path only after UploadDialog
 * reports success. save() validates those fields, sends them to the save endpoint and finishes
 * with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.RelativeSchoolNewsCategoryDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.School;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.model.news.NewsAndCategory;
import com.renletix.aixuebentea.model.news.NewsCategory;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.model.news.NewsUser;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Layout, title, initView, mContext, httpClient and the addActivity/removeActivity helpers all
 * come from BaseTitleBarActivity, since they are overridden or used here but not declared.
 */
public class NewsEditActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvViewState)
    SuperTextView stvViewState;
    @Bind(R.id.stvTop)
    SuperTextView stvTop;
    @Bind(R.id.stvStudentComment)
    SuperTextView stvStudentComment;
    @Bind(R.id.stvPublish)
    SuperTextView stvPublish;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    @Bind(R.id.stvAttach)
    SuperTextView stvAttach;
    @Bind(R.id.stvSchool)
    SuperTextView stvSchool;
    @Bind(R.id.stvRelativeCategory)
    SuperTextView stvRelativeCategory;
    @Bind(R.id.stvPublisher)
    SuperTextView stvPublisher;
    @Bind(R.id.stvSync)
    SuperTextView stvSync;
    @Bind(R.id.llSync)
    LinearLayout llSync;
    @Bind(R.id.stvPublishTime)
    SuperTextView stvPublishTime;
    /**
     * Used by setNewsContent to swap the content preview fragment into flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The item being edited. It is null for a new item until getData's response, an upload or a
     * content result creates or replaces it, and getData overwrites it with the server's copy.
     */
    private News news;
    private List<NewsCategory> newsCategoryList = new ArrayList<NewsCategory>();
    private CategoryDialog categoryDialog;
    private RelativeSchoolNewsCategoryDialog relativeSchoolNewsCategoryDialog;
    /**
     * Request codes for the content editors and the attachment picker. The photo and video pickers
     * use the literals 1 and 2 in onClick instead, and all of these must stay distinct because
     * onActivityResult switches on them.
     */
    private static final int REQ_CONTENT = 2001;
    private static final int REQ_MULT_CONTENT = 2002;
    private static final int REQ_FILE = 2020;
    /**
     * Server-relative paths of the uploaded video and attachment. An empty string means none, and
     * the resource root URL is prepended whenever one is opened.
     */
    private String videoPath = "";
    private String filePath = "";
    /**
     * Visibility index: 0 all, 1 teachers only, 2 students only, matching getViewStateName. Only 2
     * shows the grade row and keeps a grade.
     */
    private int viewState = 0;
    private Grade selectGrade;
    /**
     * Sync state for the related-school feature. The school list comes from getData, and choosing
     * a school clears the chosen category and publisher and reloads the publisher list.
     */
    private List<School> relativeSchoolList = new ArrayList<>();
    private School selectSchool = null;
    private List<NewsUser> relativePublisherList = new ArrayList<>();
    private NewsUser selectPublisher = null;
    private NewsCategory selectNewsCategory;
    private NewsCategory selectRelativeNewsCategory;
    /**
     * Publish time as the text from StringUtil.dateToString. save refuses an empty value, so a new
     * item needs a pick from the date dialog.
     */
    private String publishTimeStr = "";

    /**
     * The context must be an Activity because it is cast to call startActivityForResult. With no
     * extra, news stays null in initView until getData's response arrives.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, NewsEditActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the item under ConstantsUtil.BUNDLE as a serializable extra, which initView reads back;
     * getData then uses its id to load the full detail.
     */
    public static void actionStartForResult(Context context, News data, int requestCode) {
        Intent intent = new Intent(context, NewsEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, data);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_edit;
    }

    /**
     * Shows the add title when news is null, otherwise the item's title followed by the edit
     * suffix.
     */
    @Override
    protected String getPageTitle() {
        return news == null ? "新增新闻" : news.getTitle() + " - 修改新闻";
    }

    /**
     * news is read from the intent before getData so that its id is in the request. The sync
     * switch listener shows llSync only while the switch is on, and getData runs last, after the
     * row listeners are in place.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        news = (News) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initGrade();
        initAttach();
        stvSync.setSwitchCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llSync.setVisibility(View.VISIBLE);
                } else {
                    llSync.setVisibility(View.GONE);
                }
            }
        });
        getData();
    }

    /**
     * Sets up stvFile's right text and right icon. With a video set, the text opens it by full URL
     * and the icon clears it; with none, both act as a tap on the row, which opens the video
     * picker through onClick.
     */
    private void initGrade() {
        stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(videoPath)) {
                    // videoPath is server-relative, so the resource root URL is prepended before
                    // it is downloaded or opened.
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + videoPath);
                } else {
                    stvFile.performClick();
                }
            }
        });
        stvFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(videoPath)) {
                    videoPath = "";
                    setVideoStatus();
                } else {
                    stvFile.performClick();
                }
            }
        });
    }

    /**
     * Mirrors videoPath in the row: the uploaded label with a clear icon when set, the
     * not-uploaded label with an add icon when empty. It must be called after every change to
     * videoPath, or the row shows stale state.
     */
    private void setVideoStatus() {
        if (StringUtil.isNotEmpty(videoPath)) {
            stvFile.setRightString(getString(R.string.upload_sure));
            stvFile.setRightIcon(R.drawable.icon_clear);
            stvFile.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            stvFile.setRightString(getString(R.string.upload_no));
            stvFile.setRightIcon(R.drawable.add);
            stvFile.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }

    }

    /**
     * Same pattern as the video row, applied to filePath on stvAttach. Clearing the path drops the
     * attachment from the next save, because save sends FilePath only when it is non-empty.
     */
    private void initAttach() {
        stvAttach.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(filePath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + filePath);
                } else {
                    stvAttach.performClick();
                }
            }
        });
        stvAttach.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(filePath)) {
                    filePath = "";
                    setAttach();
                } else {
                    stvAttach.performClick();
                }
            }
        });
    }

    /**
     * Mirror of setVideoStatus for filePath; call it after every change to filePath.
     */
    private void setAttach() {
        if (StringUtil.isNotEmpty(filePath)) {
            stvAttach.setRightString(getString(R.string.upload_sure));
            stvAttach.setRightIcon(R.drawable.icon_clear);
            stvAttach.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            stvAttach.setRightString(getString(R.string.upload_no));
            stvAttach.setRightIcon(R.drawable.add);
            stvAttach.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    /**
     * Handles every id in this list; the generated binder attaches the debounced listeners that
     * call it.
     */
    @OnClick({R.id.llPhoto, R.id.stvFile, R.id.stvGrade, R.id.stvAttach, R.id.stvCategory, R.id.llSave, R.id.stvContent,
            R.id.stvViewState, R.id.stvSchool, R.id.stvRelativeCategory, R.id.stvPublisher, R.id.stvPublishTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPhoto:
                // An empty preselection, no camera and maxSelectNum(1) make the picker return at
                // most one image under request code 1, which onActivityResult uploads as the
                // thumbnail.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(1);
                break;
            case R.id.stvFile:
                // Request code 2 is handled by the case 2 branch of onActivityResult, which
                // uploads the chosen video.
                VideoFileActivity.actionStartForResult(mContext, 2);
                break;
            case R.id.stvAttach:
                DocumentFileActivity.actionStartForResult(mContext, REQ_FILE);
                break;
            case R.id.stvContent:
                // This HTML is passed only to the single-text editor; the item-list editor gets
                // the content list instead.
                String content = "";
                if (news != null) {
                    content = news.getContent();
                }
                // News that only has plain content is edited as a single text; otherwise edit the content items
                if (news != null && (news.getNewsContentList() == null || news.getNewsContentList().size() <= 0) && !StringUtil.isEmpty(news.getContent())) {
                    SetTaskContentActivity.actionStartForResult(this, getString(R.string.add_news_content), content, REQ_CONTENT);
                } else {
                    // The editor receives a new list holding the same items. Its result replaces
                    // news's list and rebuilds the HTML content in onActivityResult.
                    List<NewsContent> contentList = new ArrayList<>();
                    if (news != null && news.getNewsContentList() != null) {
                        contentList.addAll(news.getNewsContentList());
                    }
                    NewsContentActivity.actionStartForResult(this, contentList, REQ_MULT_CONTENT);
                }

                break;
            case R.id.stvCategory:
                // The dialog is created once and then refreshed with the current selection, so its
                // tree persists across opens. The listener is set again on every open.
                if (categoryDialog == null) {
                    categoryDialog = new CategoryDialog(mContext, selectNewsCategory);
                } else {
                    categoryDialog.refreshTree(selectNewsCategory);
                }
                categoryDialog.setOnSelectCategoryListener(new CategoryDialog.OnSelectNewsCategoryListener() {
                    @Override
                    public void onSelectCategory(NewsCategory category) {
                        // Picking the already selected id is ignored, so the label is not
                        // rewritten.
                        if (selectNewsCategory != null && selectNewsCategory.getId() == category.getId()) {
                            return;
                        }
                        selectNewsCategory = category;
                        stvCategory.setRightString(category.getName());
                    }
                });
                categoryDialog.show();
                break;
            case R.id.stvGrade:
                // An "all" entry with an empty code is inserted at index 0 ahead of the cached
                // grades, so the index shifts by one. For example, if selectGrade matches the
                // cached grade at index 2, the dialog preselects 3; with no match it preselects
                // the "all" entry. Choosing "all" sets a grade with an empty code, and save then
                // omits gradeCode.
                List<Grade> cachedGradeList = PreferenceUtil.getGrade();
                final List<Grade> gradeList = cachedGradeList != null ? cachedGradeList : new ArrayList<Grade>();
                if (gradeList != null) {
                    gradeList.add(0, new Grade("", getString(R.string.view_state_all)));
                }

                String[] items = new String[gradeList.size()];
                int defaultGradeIndex = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    items[i] = gradeList.get(i).getName();
                    if (selectGrade != null && StringUtil.isNotEmpty(selectGrade.getCode()) && selectGrade.getCode().equals(gradeList.get(i).getCode())) {
                        defaultGradeIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_grade),
                        items,
                        defaultGradeIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores any index outside the list, so only real rows change the
                                // selection.
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );

                break;
            case R.id.stvViewState:
                // viewState indexes viewStateNames directly; a stored value past the end falls
                // back to 0 as the preselection.
                int defaultSelectIndex = viewState;
                final String[] viewStateNames = new String[]{"不限", "仅老师", "仅学生"};
                if (defaultSelectIndex >= viewStateNames.length) {
                    defaultSelectIndex = 0;
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.view_state),
                        viewStateNames,
                        defaultSelectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= viewStateNames.length) {
                                    return;
                                }
                                // Reselecting the current state is ignored, so an existing grade
                                // is not cleared.
                                if (viewState == which) {
                                    return;
                                }
                                viewState = which;
                                stvViewState.setRightString(viewStateNames[which]);
                                // Only students-only (2) keeps a grade. Any other state clears
                                // selectGrade, resets its label and hides the row, so save sends
                                // no gradeCode.
                                if (viewState == 2) {
                                    stvGrade.setVisibility(View.VISIBLE);
                                } else {
                                    selectGrade = null;
                                    stvGrade.setRightString(getString(R.string.view_state_all));
                                    stvGrade.setVisibility(View.GONE);
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );

                break;
            case R.id.stvSchool:
                // Schools match only when both getId and getSchoolId agree, the same pair that
                // save joins into RelativeSchoolId. With no match the first school is preselected.
                String[] schoolStrs = new String[relativeSchoolList.size()];
                int defaultSchoolIndex = 0;
                for (int i = 0; i < relativeSchoolList.size(); i++) {
                    schoolStrs[i] = relativeSchoolList.get(i).getName();
                    if (selectSchool != null &&
                            selectSchool.getId() == relativeSchoolList.get(i).getId()
                            && selectSchool.getSchoolId() == relativeSchoolList.get(i).getSchoolId()) {
                        defaultSchoolIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_relative_school),
                        schoolStrs,
                        defaultSchoolIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= relativeSchoolList.size()) {
                                    return;
                                }
                                // A new school invalidates the category dialog, the chosen related
                                // category and the chosen publisher. Dropping the dialog makes the
                                // next open build one for this school, and getPublisher refills
                                // the publisher list.
                                relativeSchoolNewsCategoryDialog = null;
                                selectSchool = relativeSchoolList.get(which);
                                stvSchool.setRightString(selectSchool.getName());
                                selectRelativeNewsCategory = null;
                                stvRelativeCategory.setRightString(getString(R.string.not_set));
                                selectPublisher = null;
                                stvPublisher.setRightString(getString(R.string.not_set));
                                relativePublisherList.clear();
                                getPublisher();
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.stvRelativeCategory:
                // The related category is loaded for the chosen school, so without one only a
                // toast is shown.
                if (selectSchool == null) {
                    CommonUtils.showToast("请设置同步学校");
                    return;
                }
                if (relativeSchoolNewsCategoryDialog == null) {
                    relativeSchoolNewsCategoryDialog = new RelativeSchoolNewsCategoryDialog(mContext, selectSchool, selectRelativeNewsCategory);
                } else {
                    relativeSchoolNewsCategoryDialog.refreshTree(selectRelativeNewsCategory);
                }
                relativeSchoolNewsCategoryDialog.setOnSelectCategoryListener(new RelativeSchoolNewsCategoryDialog.OnSelectNewsCategoryListener() {
                    @Override
                    public void onSelectCategory(NewsCategory category) {
                        if (selectRelativeNewsCategory != null && selectRelativeNewsCategory.getId() == category.getId()) {
                            return;
                        }
                        selectRelativeNewsCategory = category;
                        stvRelativeCategory.setRightString(selectRelativeNewsCategory.getName());
                    }
                });
                relativeSchoolNewsCategoryDialog.show();
                break;
            case R.id.stvPublisher:
                if (selectSchool == null) {
                    CommonUtils.showToast("请设置同步学校");
                    return;
                }
                // relativePublisherList is filled asynchronously by getPublisher. Until that
                // request succeeds, the dialog has no entries.
                String[] userStrs = new String[relativePublisherList.size()];
                int defaultUserIndex = 0;
                for (int i = 0; i < relativePublisherList.size(); i++) {
                    userStrs[i] = relativePublisherList.get(i).getUserName();
                    if (selectPublisher != null && selectPublisher.getUserId() == relativePublisherList.get(i).getUserId()) {
                        defaultUserIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_relative_publisher),
                        userStrs,
                        defaultUserIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= relativePublisherList.size()) {
                                    return;
                                }
                                selectPublisher = relativePublisherList.get(which);
                                stvPublisher.setRightString(selectPublisher.getUserName());
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                break;
            case R.id.stvPublishTime:
                // Starts the dialog at now for a new item, otherwise at the item's createTime.
                Date selectDate = new Date();
                if (news != null && news.getCreateTime() != null) {
                    selectDate = news.getCreateTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, selectDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date selectTime) {
                        // The label and publishTimeStr use the same dateToString format, and save
                        // sends publishTimeStr as PublishTime.
                        stvPublishTime.setRightString(StringUtil.dateToString(selectTime));
                        publishTimeStr = StringUtil.dateToString(selectTime);
                    }
                });
                break;
            case R.id.llSave:
                save();
                break;
            default:
                break;
        }

    }

    /**
     * Registers this activity through the base helper on every resume; onDestroy pairs it with
     * removeActivity.
     */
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

    /**
     * Sends the selected school's two ids, getSchoolId as relativeSchoolId and getId as schoolId.
     * On success the list is replaced with the response; until then it stays as the caller left
     * it, which is cleared.
     */
    private void getPublisher() {
        if (selectSchool == null) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("relativeSchoolId", selectSchool.getSchoolId());
        params.put("schoolId", selectSchool.getId());
        httpClient.post("/news/GetSchoolNewsPublisher", params, new HttpBaseHandler<List<NewsUser>>(this) {
            @Override
            public BaseResult<List<NewsUser>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<NewsUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<NewsUser> list, Header[] headers) {
                relativePublisherList.clear();
                relativePublisherList.addAll(list);
            }
        });
    }

    /**
     * Sends id 0 when there is no item yet. The response replaces news, supplies the related
     * schools and drives setNews, so any edits made before it arrives are overwritten. The sync
     * switch is shown only when at least one related school exists.
     */
    private void getData() {
        long newsId = 0;
        if (news != null) {
            newsId = news.getId();
        }

        RequestParams params = new RequestParams();
        params.put("id", newsId);
        httpClient.post("/news/getNewsDetail", params, new HttpBaseHandler<NewsAndCategory>(this) {
            @Override
            public BaseResult<NewsAndCategory> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<NewsAndCategory>>() {
                });
            }

            @Override
            public void onSuccess(NewsAndCategory newsAndCategory, Header[] headers) {
                news = newsAndCategory.getNews();
                newsCategoryList = newsAndCategory.getNewsCategoryList();
                relativeSchoolList.clear();
                relativeSchoolList.addAll(newsAndCategory.getRelativeSchoolList());
                if (relativeSchoolList.size() > 0) {
                    stvSync.setVisibility(View.VISIBLE);

                } else {
                    stvSync.setVisibility(View.GONE);
                }
                setNews();
            }
        });
    }

    /**
     * Cancelled or failed results are ignored. Each upload branch stores the returned server path
     * only inside the success callback, so a failed upload leaves the previous value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected image is uploaded, and an empty selection returns
                    // without any change.
                    List<String> photoList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        photoList.add(media.getPath());
                    }
                    if (photoList.size() == 0) {
                        return;
                    }
                    UploadDialog.uploadFile(this, photoList.get(0), 20, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            // A new item gets a News object here so the thumbnail is kept until
                            // save, which reads it from news.
                            if (news == null) {
                                news = new News();
                            }
                            news.setThumbnail(result.getPath());
                            setPhoto();
                        }
                    });
                    break;
                case 2:
                    String path = VideoFileActivity.getPath(data);
                    UploadDialog.uploadFile(this, path, 20, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            videoPath = result.getPath();
                            setVideoStatus();
                        }
                    });
                    break;
                case REQ_FILE:
                    // The picker returns a comma-separated path string, and only the first path is
                    // uploaded; for example, "a.pdf,b.doc" uploads a.pdf.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] paths = data.getStringExtra("path").split(",");
                        if (paths.length > 0) {
                            UploadDialog.uploadFile(this, paths[0], 20, new UploadDialog.UploadSuccessListener() {
                                @Override
                                public void uploadSuccess(UploadResult result) {
                                    filePath = result.getPath();
                                    setAttach();
                                }
                            });
                        }
                    }
                    break;
                // The single text replaces news's content directly and refreshes the preview; the
                // item list is left untouched.
                case REQ_CONTENT:
                    if (news == null) {
                        news = new News();
                    }
                    news.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setNewsContent();
                    break;
                case REQ_MULT_CONTENT:
                    if (news == null) {
                        news = new News();
                    }
                    // A missing list becomes empty, which gives empty content from getContent and
                    // hides the preview.
                    List<NewsContent> newsContentList = (List<NewsContent>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (newsContentList == null) {
                        newsContentList = new ArrayList<>();
                    }
                    news.setNewsContentList(newsContentList);
                    // The HTML is rebuilt from the items so that the content string, the preview
                    // and the items sent by save describe the same item.
                    news.setContent(getContent(newsContentList));
                    setNewsContent();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds HTML from the items: each item adds an indented text div if it has text, then a
     * centered video or img tag when CommonUtils recognises its file. Other file types are left
     * out of the HTML but are still sent as items by save. For example, text "Hi" with file
     * "/a.mp4" gives a text div followed by a video tag whose src is the resource root plus
     * "/a.mp4"; an empty list returns "".
     */
    private String getContent(List<NewsContent> newsContentList) {
        String content = "";
        for (NewsContent item : newsContentList) {
            if (StringUtil.isNotEmpty(item.getContent())) {
                content += "<div style=\"margin-top:16px;text-indent: 2em;\">" + item.getContent() + "</div>";
            }
            if (StringUtil.isNotEmpty(item.getFilePath())) {
                if (CommonUtils.isVedio(item.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><video controls=\"controls\" src=\"" + AppHttpClient.getResourceRootUrl() + item.getFilePath() + "\" width=\"100%\"></video></div>";
                } else if (CommonUtils.isImg(item.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:100%;\"  src=\"" + AppHttpClient.getResourceRootUrl() + item.getFilePath() + "\" /></div>";
                }
            }
        }
        return content;
    }

    /**
     * Rebuilds selectNewsCategory from the item's category id, name and path, so save and the
     * category dialog see the current category without a lookup. The paths, view state, grade and
     * switches are copied into fields first, then the dependent rows are refreshed.
     */
    private void setNews() {
        if (news == null) {
            return;
        }
        selectNewsCategory = new NewsCategory();
        selectNewsCategory.setId(news.getCategoryId());
        selectNewsCategory.setName(news.getCategoryName());
        selectNewsCategory.setPath(news.getCategoryPath());
        stvTitle.setCenterEditString(news.getTitle());
        stvCategory.setRightString(news.getCategoryName());
        stvTop.setSwitchIsChecked(news.isTop());
        stvStudentComment.setSwitchIsChecked(news.studentComment());
        stvPublish.setSwitchIsChecked(news.isPublish());
        stvPublishTime.setRightString(StringUtil.dateToString(news.getCreateTime()));
        // publishTimeStr is taken from createTime, so an existing item passes save's publish-time
        // check without a new pick.
        publishTimeStr = StringUtil.dateToString(news.getCreateTime());
        videoPath = news.getVideoPath();
        setVideoStatus();
        filePath = news.getFilePath();
        setAttach();
        viewState = news.getViewState();
        stvViewState.setRightString(getViewStateName(news.getViewState()));
        // A grade is restored only when both its code and name are present; otherwise selectGrade
        // keeps its previous value.
        if (StringUtil.isNotEmpty(news.getGradeName()) && StringUtil.isNotEmpty(news.getGradeCode())) {
            selectGrade = new Grade(news.getGradeCode(), news.getGradeName());
            stvGrade.setRightString(news.getGradeName());
        }
        // Uses the same rule as the view-state dialog: the grade row is visible only for state 2.
        if (news.getViewState() == 2) {
            stvGrade.setVisibility(View.VISIBLE);
        } else {
            stvGrade.setVisibility(View.GONE);
        }
        setPhoto();
        setNewsContent();

    }

    /**
     * Unknown states give an empty label.
     */
    private String getViewStateName(int viewState) {
        String viewStateStr = "";
        switch (viewState) {
            case 0:
                viewStateStr = getString(R.string.view_state_all);
                break;
            case 1:
                viewStateStr = getString(R.string.view_state_tea);
                break;
            case 2:
                viewStateStr = getString(R.string.view_state_stu);
                break;
            default:
                break;
        }
        return viewStateStr;
    }

    /**
     * Thumbnails starting with "/" are server-relative and get the resource root prepended; any
     * other value, such as a full URL, is loaded as given. With no thumbnail the image is left
     * unchanged.
     */
    private void setPhoto() {
        if (news == null || StringUtil.isEmpty(news.getThumbnail())) {
            return;
        }
        String thumbnail = news.getThumbnail();
        if (thumbnail.startsWith("/")) {
            thumbnail = AppHttpClient.getResourceRootUrl() + thumbnail;
        }
        ImageViewUtil.loadImage(this, thumbnail, imgPhoto);
    }

    /**
     * Shows the HTML content by wrapping it in a TaskExam for TaskExamContentFragment; replace
     * removes any earlier preview. commitAllowingStateLoss lets this run from network and result
     * callbacks after state may have been saved, at the cost that the change can be lost on
     * restore.
     */
    private void setNewsContent() {
        if (news == null || StringUtil.isEmpty(news.getContent())) {
            llContent.setVisibility(View.GONE);
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(news.getContent());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.flContent, taskExamContentFragment);
        fragmentTransaction.commitAllowingStateLoss();
        llContent.setVisibility(View.VISIBLE);
    }

    /**
     * Checks title, category, content and publish time in that order, then the three sync fields
     * when the switch is on. The first failure shows a toast and stops, and once the content check
     * passes news is non-null for the rest of the method.
     */
    private void save() {
        String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入新闻标题");
            return;
        }
        if (selectNewsCategory == null) {
            CommonUtils.showToast("请设置新闻分类");
            return;
        }
        if (news == null || StringUtil.isEmpty(news.getContent())) {
            CommonUtils.showToast("请设置新闻内容");
            return;
        }
        if (StringUtil.isEmpty(publishTimeStr)) {
            CommonUtils.showToast("请设置发布时间");
            return;
        }
        boolean isSync = stvSync.getSwitchIsChecked();
        if (isSync) {
            if (selectSchool == null) {
                CommonUtils.showToast("请设置同步学校");
                return;
            }
            if (selectSchool != null && selectRelativeNewsCategory == null) {
                CommonUtils.showToast("请设置同步新闻分类");
                return;
            }
            if (selectSchool != null && selectPublisher == null) {
                CommonUtils.showToast("请设置同步新闻发布人");
                return;
            }
        }


        // Video, file, grade and thumbnail are sent only when non-empty, while the switches, view
        // state and publish time are always sent.
        RequestParams params = new RequestParams();
        params.put("Id", news.getId());
        params.put("Title", title);
        params.put("CategoryId", selectNewsCategory.getId());
        params.put("Content", news.getContent());
        if (StringUtil.isNotEmpty(videoPath)) {
            params.put("videoPath", videoPath);
        }
        if (StringUtil.isNotEmpty(filePath)) {
            params.put("FilePath", filePath);
        }
        params.put("ViewState", viewState);
        if (selectGrade != null && StringUtil.isNotEmpty(selectGrade.getCode())) {
            params.put("gradeCode", selectGrade.getCode());
        }
        params.put("IsPublish", stvPublish.getSwitchIsChecked());
        params.put("PublishTime", publishTimeStr);
        params.put("IsTop", stvTop.getSwitchIsChecked());
        params.put("StudentComment", stvStudentComment.getSwitchIsChecked());
        if (StringUtil.isNotEmpty(news.getThumbnail())) {
            params.put("Thumbnail", news.getThumbnail());
        }
        // Sync fields are sent only when the switch is on, and validation has then already
        // required a school and a category. RelativeSchoolId joins getSchoolId and getId with "_";
        // for example, 12 and 5 give "12_5".
        if (selectPublisher != null && isSync) {
            params.put("RelativeSchoolId", selectSchool.getSchoolId() + "_" + selectSchool.getId());
            params.put("RelativeSchoolCategoryId", selectRelativeNewsCategory.getId());
            params.put("RelativePublisher", selectPublisher.getUserId());
        }
        // Items are sent as indexed parallel fields, so newsFilePath[i], NewsContentItem[i] and
        // newsContentType[i] describe the same item. A missing path or text is sent as "".
        if (news.getNewsContentList() != null) {
            for (int i = 0; i < news.getNewsContentList().size(); i++) {
                NewsContent newsContent = news.getNewsContentList().get(i);
                params.put("newsFilePath[" + i + "]", StringUtil.isNotEmpty(newsContent.getFilePath()) ? newsContent.getFilePath() : "");
                params.put("NewsContentItem[" + i + "]", StringUtil.isNotEmpty(newsContent.getContent()) ? newsContent.getContent() : "");
                params.put("newsContentType[" + i + "]", newsContent.getContentType());
            }
        }


        httpClient.post("/news/save", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<String>>() {
                });
            }

            // RESULT_OK lets the opener know to refresh, and finish closes this screen after the
            // toast.
            @Override
            public void onSuccess(String successMsg, Header[] headers) {
                super.onSuccess(successMsg, headers);
                CommonUtils.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        });


    }
}

/*
 * Shows a paged list of forum posts fetched from the server, filtered by grade, star score, search
 * keyword and tag. `initView` reads the list type from the intent, builds the title bar, list and
 * spinners, and registers a receiver for post changes before requesting page 1. `getData` posts
 * the current filters and the `page` counter to an endpoint chosen by `forumType`. Its success
 * callback either replaces or appends to `forumPostList`, which the adapter reads directly, and
 * advances `page`. Any filter change goes through `loadData`, which resets `page` to 1, while
 * load-more reuses the counter. Spinner listeners are attached only after the first successful
 * load, and the tag list is fetched lazily on the first tap of the tag row.
 */
package com.renletix.aixuebentea.ui.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebentea.adapter.forum.ForumPostAdapter;
import com.renletix.aixuebentea.boardcastreceiver.ForumReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.model.forum.ForumPostTag;
import com.renletix.aixuebentea.model.forum.ForumPostType;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ForumActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.titlebar)
    TitleBar mTitleBar;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerStar)
    Spinner spinnerStar;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llMyPost)
    LinearLayout llMyPost;
    @Bind(R.id.llCollectPost)
    LinearLayout llCollectPost;
    @Bind(R.id.llCommentPost)
    LinearLayout llCommentPost;
    @Bind(R.id.stvTag)
    SuperTextView stvTag;

    /**
     * Registered in `initView` and unregistered in `onDestroy`, so post-change callbacks stop once
     * the screen is gone.
     */
    private ForumReceiver forumReceiver;

    /**
     * Index of the next page to request: set back to 1 to reload from the top, and incremented
     * only when a returned page is non-empty.
     */
    private int page = 1;
    /**
     * Chooses the list endpoint in `getData`; it is 0 when the intent carries no type.
     */
    private int forumType = 0;
    /**
     * Stays true until the first successful load attaches the spinner listeners; if every load
     * fails, spinner changes never reach `onItemSelected`.
     */
    private boolean isFirst = true;
    private ItemSpinnerAdapter starAdapter;
    private ItemSpinnerAdapter gradeAdapter;
    /**
     * Holds the value of the chosen spinner item; the placeholder item's empty value means the
     * filter is left out of the request.
     */
    private String selectGrade;
    private String selectStar;
    List<Grade> gradeList = PreferenceUtil.getGrade();
    List<SelectListItem> spGradeList = new ArrayList<>();
    List<SelectListItem> starList = new ArrayList<>();
    private ForumPostAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * `notifyDataSetChanged` instead of being replaced.
     */
    private List<ForumPost> forumPostList = new ArrayList<>();
    /**
     * When null, no `TagId` is sent and the tag row shows "not set" with an add icon.
     */
    private ForumPostTag selectTag = null;
    private List<ForumPostTag> tagList = new ArrayList<>();
    /**
     * Becomes true only after a successful tag fetch, so a failed fetch is retried on the next
     * tap.
     */
    private boolean isLoadTag = false;
    /**
     * Without an extra, `initView` falls back to type 0.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ForumActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int forumType) {
        Intent intent = new Intent(context, ForumActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, forumType);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        forumType = getIntent().getIntExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, 0);
        initTitleBar();
        initRefreshLayout();
        initSelect();
        initSearch();
        // Post-level changes reload the list from page 1, while count and score changes patch the
        // matching loaded post by id without any network call.
        forumReceiver = ForumReceiver.register(this, new ForumReceiver.IForumPostListener() {
            @Override
            public void onPostChange() {
                page = 1;
                getData();
            }

            @Override
            public void onPostModify(ForumPost forumPost) {
                page = 1;
                getData();
            }

            @Override
            public void onCommentCountChange(ForumPost forumPost) {
                if (forumPost != null) {
                    // Only the first post with a matching id is updated before the loop breaks; if
                    // the post is not loaded, nothing changes.
                    for (ForumPost f : forumPostList) {
                        if (f.getId() == forumPost.getId()) {
                            f.setCommentCount(forumPost.getCommentCount());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onViewCountChange(ForumPost forumPost) {
                if (forumPost != null) {
                    for (ForumPost f : forumPostList) {
                        if (f.getId() == forumPost.getId()) {
                            f.setWatchCount(forumPost.getWatchCount());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onStarChange(ForumPost forumPost) {
                if (forumPost != null) {
                    for (ForumPost f : forumPostList) {
                        if (f.getId() == forumPost.getId()) {
                            f.setScore(forumPost.getScore());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
        // `page` is still 1 here, so this fetches the first page.
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum;
    }

    protected void initTitleBar() {
        mTitleBar.removeAllActions();
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        mTitleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_home) {
            @Override
            public void performAction(View view) {
                onToHomeClicked();
            }
        });
    }

    private void initSelect() {
        // Index 0 of each spinner is a placeholder with an empty value; the other star items send
        // their value strings ("3", "4") as the `score` parameter.
        starList.add(new SelectListItem("选择评分", ""));
        starList.add(new SelectListItem("4星", "3"));
        starList.add(new SelectListItem("5星", "4"));
        starAdapter = new ItemSpinnerAdapter(this, starList);
        spinnerStar.setAdapter(starAdapter);
        spGradeList.add(new SelectListItem("选择年级", ""));
        for (Grade grade: gradeList) {
            spGradeList.add(new SelectListItem(grade.getName(), grade.getCode()));
        }
        gradeAdapter = new ItemSpinnerAdapter(this, spGradeList);
        spinnerGrade.setAdapter(gradeAdapter);

    }

    private void initRefreshLayout() {
        // The adapter shares `forumPostList`, so every change `getData` makes to the list shows up
        // after `notifyDataSetChanged`.
        mAdapter = new ForumPostAdapter(this, forumPostList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // The list cannot be touched while a refresh or load-more is running, so a tap cannot land
        // on a row that is about to be replaced.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is cleared and then requested again inside `showKeyBoard`, which makes the
                // soft keyboard open even when the field already had focus.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView .OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search from page 1 and is
                // consumed; other actions return false and keep their default behavior.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvTag.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView rightImageView) {
                // The right icon does two jobs: with a tag set it clears the filter and reloads,
                // and with no tag it acts like a tap on the row, which goes through `onClick`.
                if (selectTag != null) {
                    selectTag = null;
                    stvTag.setRightString(getString(R.string.not_set));
                    stvTag.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvTag.performClick();
                }
            }
        });
    }
    @Override
    public void showKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }
    //hide keyboard
    public void hideKeyBoard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Search focus is cleared whichever view was passed in, because the keyboard is only
        // hidden after a search from `etSearch`.
        etSearch.clearFocus();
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
        // Unregistering here stops a late broadcast from calling `getData` on a destroyed screen.
        ForumReceiver.unregister(this, forumReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // The item is read from the adapter at the tapped position and passed to the detail
        // screen.
        ForumPost selectPost = (ForumPost) parent.getAdapter().getItem(pos);
        ForumPostDetailActivity.actionStart(this, selectPost);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The two spinners share this listener: the chosen value is stored for whichever one
        // changed, and either change restarts the list at page 1. Picking the placeholder stores
        // "" and so removes that filter.
        switch (parent.getId()) {
            case R.id.spinnerGrade:
                selectGrade = ((SelectListItem)(parent.getAdapter().getItem(position))).getValue();
                break;
            case R.id.spinnerStar:
                selectStar = ((SelectListItem)(parent.getAdapter().getItem(position))).getValue();
                break;
        }
        loadData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * This single handler serves all five ids bound by the view binder and tells them apart by id.
     */
    @OnClick({R.id.llMyPost, R.id.llCollectPost, R.id.llCommentPost, R.id.llAdd, R.id.stvTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMyPost:
                ForumPostListActivity.actionStart(mContext, ForumPostType.ME);
                break;
            case R.id.llCollectPost:
                ForumPostListActivity.actionStart(mContext, ForumPostType.COLLECT);
                break;
            case R.id.llCommentPost:
                ForumPostListActivity.actionStart(mContext, ForumPostType.COMMENT);
                break;
            case R.id.llAdd:
                ForumPostAddActivity.actionStart(this);
                break;
            case R.id.stvTag:
                // The first tap fetches the tags, and the fetch's success shows the dialog; later
                // taps reuse the cached `tagList`.
                if (!isLoadTag) {
                    loadTag();
                } else {
                    showSelectTag();
                }
                break;
        }
    }

    private void getData() {
        // The request always sends `pageSize` 10 and the current keyword, even when it is empty.
        // Grade, score and tag are added only when set. Any `forumType` other than ME or COLLECT
        // falls back to the general list endpoint.
        Log.i("ForumTest", "getData");
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (StringUtil.isNotEmpty(selectGrade)) {
            params.put("gradeCode", selectGrade);
        }
        if (StringUtil.isNotEmpty(selectStar)) {
            params.put("score", selectStar);
        }
        params.put("Keyword", etSearch.getText());
        if (selectTag != null) {
            params.put("TagId", selectTag.getId());
        }
        String slug = "/ForumPost/GetForumPostList";
        if (forumType == ForumPostType.ALL) {
            slug = "/ForumPost/GetForumPostList";
        } else if (forumType == ForumPostType.ME) {
            slug = "/ForumPost/GetMyForumPostList";
        } else if (forumType == ForumPostType.COLLECT) {
            slug = "/ForumPost/GetCollectForumPostList";
        }
        httpClient.post(slug, params, new HttpBaseHandler<PageList<ForumPost>>(this) {
            @Override
            public BaseResult<PageList<ForumPost>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<ForumPost>>>(){});
            }

            @Override
            public void onSuccess(PageList<ForumPost> pageList, Header[] headers) {
                // For example, page 1 returns 10 posts, so the list is replaced and `page` becomes
                // 2. A load-more then asks for page 2, and if that comes back empty, `page` stays
                // 2 and the "all loaded" toast is shown because the list is not empty.
                if (page == 1) {
                    forumPostList.clear();
                }
                forumPostList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                if (!pageList.getList().isEmpty()) {
                    page++;
                }  else {
                    if (!forumPostList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                // The stateful layout switches to its empty state only when no posts are loaded at
                // all, not when a later page is empty.
                if (forumPostList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }

                // Listeners are attached after the spinners' adapters are set and a first list has
                // arrived, so the spinners' initial selection does not set off a reload.
                if (isFirst) {
                    spinnerGrade.setOnItemSelectedListener(ForumActivity.this);
                    spinnerStar.setOnItemSelectedListener(ForumActivity.this);
                    isFirst = false;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The refresh or load-more indicator is closed in `onFinish` rather than in
                // `onSuccess`, so it also ends after a failed request.
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Every filter or search change goes through here, so results always restart at page 1.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    private void loadTag() {
        // This local client hides the inherited `httpClient` field used by `getData`.
        AppHttpClient httpClient = AppHttpClient.getHttpClient(this);
        httpClient.get("/ForumPost/getTagList", null, new HttpBaseHandler<List<ForumPostTag>>(this) {
            @Override
            public BaseResult<List<ForumPostTag>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ForumPostTag>>>(){});
            }

            @Override
            public void onSuccess(List<ForumPostTag> forumPostTagList, Header[] headers) {
                isLoadTag = true;
                tagList.clear();
                tagList.addAll(forumPostTagList);
                showSelectTag();
            }
        });
    }

    private void showSelectTag() {
        // If no tag is selected, or the selected tag is not in `tagList`, the dialog preselects
        // index 0.
        final String[] tagNames = new String[tagList.size()];
        int selectIndex = 0;
        for (int i = 0; i < tagList.size(); i++) {
            tagNames[i] = tagList.get(i).getName();
            if (selectTag != null && selectTag.getId() == tagList.get(i).getId()) {
                selectIndex = i;
            }
        }
        DialogLoader.getInstance().showSingleChoiceDialog(ForumActivity.this, getString(R.string.select_tag), tagNames, selectIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Indices outside the tag array are ignored.
                        if (which >= tagNames.length) {
                            return;
                        }
                        // Choosing the tag that is already selected does nothing. A different tag
                        // updates the label, switches the icon to clear, and reloads from page 1.
                        if (selectTag == null || selectTag.getId() != tagList.get(which).getId()) {
                            selectTag = tagList.get(which);
                            stvTag.setRightString(tagNames[which]);
                            stvTag.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
    }
}

/*
 * Shows a paged, filterable list of forum posts and opens a post's detail screen on tap. initView
 * reads the list type and optional user from the launching intent, shows the search and date rows
 * only for some types, and runs the first load. Every fetch goes through getData, which builds the
 * request from the shared filter state (grade, star, tag, dates, keyword, user) and the page
 * counter, then appends to or replaces forumPostList. Filter changes go through loadData, which
 * resets to page 1. Pull-to-refresh also restarts at page 1, while load-more keeps the already
 * advanced counter.
 */
package com.renletix.aixuebentea.ui.forum;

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
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebentea.adapter.forum.ForumPostAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.model.forum.ForumPostTag;
import com.renletix.aixuebentea.model.forum.ForumPostType;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumPostListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvStar)
    SuperTextView stvStar;
    @Bind(R.id.stvTag)
    SuperTextView stvTag;
    @Bind(R.id.etSerarch)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.llSearch)
    LinearLayout llSearch;
    @Bind(R.id.llSearchTxt)
    LinearLayout llSearchTxt;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    /**
     * A null value means no grade filter; in that case getData leaves gradeCode out of the
     * request.
     */
    private Grade selectGrade;
    /**
     * Index into starNames, or -1 when no star filter is set; getData turns it into a score
     * parameter.
     */
    private int selectStar = -1;//0四星,1五星
    /**
     * Number of the next page to request. onSuccess advances it only when a page came back
     * non-empty, and loadData or onRefresh put it back to 1.
     */
    private int page = 1;
    private ForumPostAdapter mAdapter;
    /**
     * Read from the intent in initView. It chooses the title, which filter rows are shown, and
     * which list URL getData posts to.
     */
    private int forumType = 0;
    private String[] starNames = {"4星", "5星"};
    /**
     * The same list object is handed to the adapter, so onSuccess changes it in place and only has
     * to call notifyDataSetChanged.
     */
    private List<ForumPost> forumPostList = new ArrayList<>();
    private ForumPostTag selectTag = null;
    private List<ForumPostTag> tagList = new ArrayList<>();
    /**
     * Set only after a tag request succeeds. A failed request leaves it false, so the next tap on
     * stvTag fetches the tags again.
     */
    private boolean isLoadTag = false;
    /**
     * Optional user from the intent. When present, getData adds userId, and getPageTitle uses its
     * name for the USER type.
     */
    private User user;

    public static void actionStart(Context context, int forumType) {
        Intent intent = new Intent(context, ForumPostListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, forumType);
        context.startActivity(intent);
    }

    /**
     * This overload is the one that supplies user, which the USER title dereferences.
     */
    public static void actionStart(Context context, int forumType, User user) {
        Intent intent = new Intent(context, ForumPostListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, forumType);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_post_list;
    }

    /**
     * Picks the title from forumType and returns an empty string for any type that none of the
     * branches match.
     */
    @Override
    protected String getPageTitle() {
        if (forumType == 0) {
            return getString(R.string.learn_forum);
        } else if (forumType == ForumPostType.ME) {
            return getString(R.string.my_post_list);
        } else if (forumType == ForumPostType.COLLECT) {
            return getString(R.string.collect_post_list);
        } else if (forumType == ForumPostType.USER) {
            return user.getName() + " - " + getString(R.string.my_post_list);
        } else if (forumType == ForumPostType.COMMENT) {
            return getString(R.string.my_comment_list);
        }
        return "";
    }

    /**
     * The extras must be read before initRefreshLayout and getData, because both depend on
     * forumType and user.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        forumType = getIntent().getIntExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, 0);
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initRefreshLayout();
        // The search bar appears only for COLLECT, COMMENT and ME, and only those types get the
        // clear/open behaviour from initSearch. ME hides the keyword box but keeps the filter row.
        if (forumType == ForumPostType.COLLECT || forumType == ForumPostType.COMMENT || forumType == ForumPostType.ME) {
            initSearch();
            llSearch.setVisibility(View.VISIBLE);
            if (forumType == ForumPostType.ME) {
                llSearchTxt.setVisibility(View.GONE);
            } else {
                llSearchTxt.setVisibility(View.VISIBLE);
            }
        }
        // The date range row is shown only for the COMMENT type. Its fields are still sent for
        // every type, empty when unset.
        if (forumType == ForumPostType.COMMENT) {
            llTime.setVisibility(View.VISIBLE);
        } else {
            llTime.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * Attaches the adapter and the item click handler, and wires the refresh gestures to getData.
     */
    private void initRefreshLayout() {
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
        // Content is disabled while a refresh or load is running, so the user can't tap rows while
        // the list is being replaced or extended.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Each filter's right icon acts as a toggle. When the filter is set, a tap clears it, restores
     * the "not set" text and add icon, and reloads. When it is unset, performClick sends the tap
     * to onClick, which opens the picker.
     */
    private void initSearch() {
        stvGrade.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectGrade != null) {
                    selectGrade = null;
                    stvGrade.setRightString(getString(R.string.not_set));
                    stvGrade.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvGrade.performClick();
                }
            }
        });
        stvStar.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (selectStar != -1) {
                    selectStar = -1;
                    stvStar.setRightString(getString(R.string.not_set));
                    stvStar.setRightIcon(R.drawable.add);
                    loadData();
                } else {
                    stvStar.performClick();
                }
            }
        });
        stvTag.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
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
        // Focus is cleared here so that showKeyBoard can request it again and the soft keyboard
        // comes up on each tap.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        // Only the keyboard's search action reloads and hides the keyboard. Any other action
        // returns false so the default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * Hides the keyboard using the window token of v, then always clears focus from etSearch,
     * whichever view was passed in.
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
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
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ForumPost forumPost = (ForumPost) parent.getAdapter().getItem(position);
        ForumPostDetailActivity.actionStart(this, forumPost);
    }

    /**
     * Filters that are set only when chosen (grade, star, user, tag) are added only when present.
     * Dates and keyword are always sent, even when empty. Example: no filters on page 1 sends
     * pageIndex 1, pageSize 10, two empty dates and the keyword text.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        if (selectGrade != null) {
            params.put("gradeCode", selectGrade.getCode());
        }
        // Maps the star index to a score: index 0 sends 3 and index 1 sends 4.
        if (selectStar != -1) {
            if (selectStar == 0) {
                params.put("score", 3);
            } else if (selectStar == 1) {
                params.put("score", 4);
            }
        }
        if (user != null) {
            params.put("userId", user.getId());
        }
        params.put("StartDate",  etStartDate.getText().toString());
        params.put("EndDate",  etEndDate.getText().toString());
        params.put("Keyword", etSearch.getText());
        if (selectTag != null) {
            params.put("TagId", selectTag.getId());
        }
        // Starts from the general list URL and keeps it for any type that none of the branches
        // match.
        String url = "/ForumPost/GetForumPostList";
        if (forumType == ForumPostType.ALL || forumType == ForumPostType.USER) {
            url = "/ForumPost/GetForumPostList";
        } else if (forumType == ForumPostType.ME) {
            url = "/ForumPost/GetMyForumPostList";
        } else if (forumType == ForumPostType.COLLECT) {
            url = "/ForumPost/GetCollectForumPostList";
        } else if (forumType == ForumPostType.COMMENT) {
            url = "/ForumPost/GetCommentForumPostList";
        }
        httpClient.post(url, params, new HttpBaseHandler<PageList<ForumPost>>(this) {

            @Override
            public BaseResult<PageList<ForumPost>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<ForumPost>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ForumPost> forumPostPageList, Header[] headers) {
                if (page == 1) {
                    forumPostList.clear();
                }
                forumPostList.addAll(forumPostPageList.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                if (!forumPostPageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (!forumPostList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The empty state is chosen from the whole accumulated list, not from this
                // response alone.
                if (forumPostList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refreshLayout);
            }
        });
    }

    /**
     * Every filter change comes through here. Resetting to page 1 makes onSuccess clear the old
     * results instead of appending to them.
     */
    private void loadData() {
        page = 1;
        getData();
    }

    @OnClick({R.id.etStartDate, R.id.imgClearStartDate, R.id.etEndDate, R.id.imgClearEndDate, R.id.stvGrade, 
            R.id.stvStar, R.id.stvTag, R.id.imgShowStartDate, R.id.imgShowEndDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etStartDate:
            case R.id.imgShowStartDate:
                selectStartDate();
                break;
            case R.id.imgClearStartDate:
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.etEndDate:
            case R.id.imgShowEndDate:
                selectEndDate();
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.stvGrade:
                selectGrade();
                break;
            case R.id.stvStar:
                selectStar();
                break;
            case R.id.stvTag:
                // Tags are fetched lazily on the first tap. After a successful fetch, later taps
                // reuse tagList without another request.
                if (!isLoadTag) {
                    loadTag();
                } else {
                    showSelectTag();
                }
                break;
        }
    }

    /**
     * The picker opens on today's date unless the field already holds a yyyy-MM-dd value. Midnight
     * is appended to that value before parsing. The chosen date is written back in the same
     * format, the clear icon is shown, and the list reloads.
     */
    private void selectStartDate() {
        Date startDate = new Date();
        if (etStartDate.getText().toString().length() > 0) {
            startDate = StringUtil.stringToDate(etStartDate.getText().toString() + " 00:00:00");
        }
        DateTimeDialog.showDateDialog(this, startDate, new DateTimeDialog.OnSelectDateTimeListener() {
            @Override
            public void onSelectDateTime(Date date) {
                String selectDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                etStartDate.setText(selectDate);
                imgClearStartDate.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }

    /**
     * Works the same way as selectStartDate, but reads and writes the end date field and its clear
     * icon.
     */
    private void selectEndDate() {
        Date startDate = new Date();
        if (etEndDate.getText().toString().length() > 0) {
            startDate = StringUtil.stringToDate(etEndDate.getText().toString() + " 00:00:00");
        }
        DateTimeDialog.showDateDialog(this, startDate, new DateTimeDialog.OnSelectDateTimeListener() {
            @Override
            public void onSelectDateTime(Date date) {
                String selectDate = StringUtil.dateToString(date, "yyyy-MM-dd");
                etEndDate.setText(selectDate);
                imgClearEndDate.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }

    /**
     * Grades come from stored preferences. The dialog pre-highlights the grade whose code matches
     * the current selection, or index 0 when none matches.
     */
    private void selectGrade() {
        final List<Grade> gradeList = PreferenceUtil.getGrade();
        String[] gradeNames = new String[gradeList.size()];
        int selectIdx = 0;
        for (int i = 0; i < gradeList.size(); i++) {
            gradeNames[i] = gradeList.get(i).getName();
            if (selectGrade != null && selectGrade.getCode().equals(gradeList.get(i).getCode())) {
                selectIdx = i;
            }
        }
        DialogLoader.getInstance().showSingleChoiceDialog(
                this,
                getString(R.string.select_grade),
                gradeNames,
                selectIdx,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returns when the index is at or past the end of the list. Picking the
                        // grade already selected changes nothing and does not reload.
                        if (which >= gradeList.size()) {
                            return;
                        }
                        if (selectGrade == null
                                || !selectGrade.getCode().equals(gradeList.get(which).getCode())) {
                            selectGrade = gradeList.get(which);
                            stvGrade.setRightString(selectGrade.getName());
                            stvGrade.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                },
                getString(R.string.yes),
                getString(R.string.no)
        );
    }

    private void selectStar() {
        // With no star chosen, the dialog highlights index 0. Otherwise the stored index is itself
        // the row to highlight.
        int selectIdx = 0;
        if (selectStar != -1) {
            selectIdx = selectStar;
        }
        DialogLoader.getInstance().showSingleChoiceDialog(
                this,
                getString(R.string.select_star),
                starNames,
                selectIdx,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= starNames.length) {
                            return;
                        }
                        // Reloads only when the chosen index differs from the current one, so
                        // reselecting the same star does nothing.
                        if (selectStar == -1 || selectStar != which) {
                            selectStar = which;
                            stvStar.setRightString(starNames[selectStar]);
                            stvStar.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                },
                getString(R.string.yes),
                getString(R.string.no)
        );
    }

    private void loadTag() {
        // Requests the tag list with no parameters. A successful response replaces tagList and
        // opens the picker right away, so the first tap flows straight into the dialog.
        AppHttpClient.getHttpClient(this).get("/ForumPost/getTagList", null, new HttpBaseHandler<List<ForumPostTag>>(this) {


            @Override
            public BaseResult<List<ForumPostTag>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<ForumPostTag>>>(){});
            }

            @Override
            public void onSuccess(List<ForumPostTag> customForumPostTagList, Header[] headers) {
                isLoadTag = true;
                tagList.clear();
                tagList.addAll(customForumPostTagList);
                showSelectTag();
            }
        });

    }

    /**
     * Builds the names from tagList and pre-highlights the tag whose id matches selectTag,
     * defaulting to index 0.
     */
    private void showSelectTag() {
        String[] tagNames = new String[tagList.size()];
        int selectIdx = 0;
        for (int i = 0; i < tagList.size(); i++) {
            tagNames[i] = tagList.get(i).getName();
            if (selectTag != null && selectTag.getId() == tagList.get(i).getId()) {
                selectIdx = i;
            }
        }
        DialogLoader.getInstance().showSingleChoiceDialog(
                this,
                getString(R.string.select_tag),
                tagNames,
                selectIdx,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= tagNames.length) {
                            return;
                        }
                        // Reloads only when the picked tag's id differs from the current one. The
                        // label comes from tagNames at the same index.
                        if (selectTag == null
                                || selectTag.getId() != tagList.get(which).getId()) {
                            selectTag = tagList.get(which);
                            stvTag.setRightString(tagNames[which]);
                            stvTag.setRightIcon(R.drawable.icon_clear);
                            loadData();
                        }
                    }
                },
                getString(R.string.yes),
                getString(R.string.no)
        );
    }
}
